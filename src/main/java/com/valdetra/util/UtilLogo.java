/*
 * setLogo has to run before writeFile for the same path. It decodes only the image bounds and
 * remembers the path when they are not both above 0; writeFile then refuses to copy that path.
 */
package com.valdetra.util;

import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Puts a new power logo in place. setLogo checks that the new logo is an image; a logo that isn't
 * one is not copied over the one in place. A copy goes to a temporary file first and replaces the
 * target only when complete.
 */
public class UtilLogo {
	private static final String TAG = "UtilLogo";
	private static final UtilLogo INSTANCE = new UtilLogo();
	/**
	 * Path of the last logo that setLogo found to be no image, or null after a good one; only the
	 * latest setLogo counts.
	 */
	private String mStrBadLogo;

	public static UtilLogo getInstance() {
		return INSTANCE;
	}

	public synchronized void setLogo(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			InputStream in = new FileInputStream(path);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (Exception e) {
			Log.e(TAG, "read " + path, e);
		}
		// A file that can't be opened or decoded leaves the bounds at 0 or -1, so it is marked bad
		// too.
		mStrBadLogo = options.outWidth > 0 && options.outHeight > 0 ? null : path;
	}

	/**
	 * Copies src to dst; returns false when nothing was copied.
	 */
	public synchronized boolean writeFile(String src, String dst) {
		if (src.equals(mStrBadLogo)) {
			Log.w(TAG, src + " is no image, the logo stays");
			return false;
		}
		File target = new File(dst);
		// The temporary file sits beside the target, so renameTo moves it within one directory.
		File tmp = new File(dst + ".tmp");
		try {
			if (target.getParentFile() != null) {
				target.getParentFile().mkdirs();
			}
			InputStream in = new FileInputStream(src);
			OutputStream out = new FileOutputStream(tmp);
			try {
				byte[] buf = new byte[8192];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			} finally {
				in.close();
				out.close();
			}
			return tmp.renameTo(target);
		} catch (Exception e) {
			Log.e(TAG, "copy " + src + " to " + dst, e);
			// Removes a partial copy; the target is left as it was.
			tmp.delete();
			return false;
		}
	}
}
