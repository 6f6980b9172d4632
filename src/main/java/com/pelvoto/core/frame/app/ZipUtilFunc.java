/*
 * Looks up drawables, raw text, strings, string arrays and animations for a MyUi inside a zip
 * archive chosen by that UI's tag. Each method builds the path from ZipUtil.Path_ZipResource,
 * "res_", ui.getStrTag() and ".zip", then hands it to a new ZipUtil made from mContext. No other
 * state is shared between calls.
 */
package com.pelvoto.core.frame.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import java.util.HashMap;

public class ZipUtilFunc {

	/**
	 * Public and read on every call, so reassigning it changes the context that later lookups use.
	 */
	public Context mContext;

	public ZipUtilFunc(Context context) {
		mContext = context;
	}

	public Drawable getDrawable(MyUi ui, String fileName,
			HashMap<String, Drawable> mapDrawables, HashMap<String, Drawable> tmpMapDrawables) {
		Drawable result;

		ZipUtil ex = new ZipUtil(this.mContext);
		// For a tag of "main", the archive is Path_ZipResource followed by res_main.zip.
		String pathFileZip = ZipUtil.Path_ZipResource + "res_" + ui.getStrTag() + ".zip";
		result = ex.getDrawableFromZip(ui, pathFileZip, fileName, mapDrawables, tmpMapDrawables);
		return result;
	}
	
	public String getRaw(MyUi ui, String fileName) {
		String result = null;

		ZipUtil ex = new ZipUtil(this.mContext);
		String pathFileZip = ZipUtil.Path_ZipResource + "res_" + ui.getStrTag() + ".zip";
		result = ex.getRawFromZip(pathFileZip, fileName);
		return result;
	}
	
	public String getString(MyUi ui, String key) {
		String s;

		ZipUtil ex = new ZipUtil(this.mContext);
		String pathFileZip = ZipUtil.Path_ZipResource + "res_" + ui.getStrTag() + ".zip";
		s = ex.getStringFromZip(ui, pathFileZip, key );
		return s;
	}
	
	public String[] getStringArray(MyUi ui, String key) {
		String[] ret;

		ZipUtil ex = new ZipUtil(this.mContext);
		String pathFileZip = ZipUtil.Path_ZipResource + "res_" + ui.getStrTag() + ".zip";
		ret = ex.getStringArrayFromZip(ui, pathFileZip, key );
		return ret;
	}

	public Animation loadAnimation(MyUi ui, String animationFile) {
		Animation ani;

		ZipUtil ex = new ZipUtil(this.mContext);
		String pathFileZip = ZipUtil.Path_ZipResource + "res_" + ui.getStrTag() + ".zip";
		ani = ex.loadAnimation(ui, pathFileZip, animationFile );
		return ani;
	}

}
