/*
 * Checks UtilLogo.writeFile. A valid PNG logo must be written to the target and read back with its
 * width of 4. A file that is not an image must make writeFile return false and leave the earlier
 * target as it was.
 */
package com.valdetra.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilLogoTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Closes the stream in finally even when decoding throws; BitmapFactory returns null for data
	 * it cannot read.
	 */
	private static Bitmap decode(File file) throws Exception {
		FileInputStream in = new FileInputStream(file);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}

	@Test
	public void aNewLogoReplacesTheOneThePowerViewShowsAndABrokenOneDoesNot() throws Exception {
		File logo = dir.newFile("logo.png");
		// A 4x2 red bitmap, so a decoded width of 4 identifies this logo.
		Bitmap bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		FileOutputStream out = new FileOutputStream(logo);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// Target path under the temporary root, so nothing outside it is written.
		File shown = new File(dir.getRoot(), "sdcard/logo.bmp");

		UtilLogo.getInstance().setLogo(logo.getPath());
		assertTrue(UtilLogo.getInstance().writeFile(logo.getPath(), shown.getPath()));
		assertEquals(4, decode(shown).getWidth());

		File broken = dir.newFile("logo.bmp");
		// Text bytes under a .bmp name; writeFile must refuse them, and the target must still
		// decode with width 4 from the first write.
		new FileOutputStream(broken).write("not an image".getBytes());
		UtilLogo.getInstance().setLogo(broken.getPath());
		assertFalse(UtilLogo.getInstance().writeFile(broken.getPath(), shown.getPath()));
		assertEquals(4, decode(shown).getWidth());
	}
}
