/*
 * Checks that code 2 with 1 brings up the time standby view, drawn with its clock over the photo
 * from the standby folder, and that code 2 with 0 removes it. The photo and a shared setting are
 * put in place before the app starts, since both are read at its start.
 */
package com.valdetra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valdetra.us.R;

import launcher.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import standin.ShareProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StandByTest {
	/**
	 * A fixed path in the standby folder the app reads, outside any temporary folder, so
	 * removePhoto deletes it after each test.
	 */
	private final File mPhoto = new File("/mnt/sdcard/standby/bg.png");

	@After
	public void removePhoto() {
		mPhoto.delete();
	}

	@Test
	public void standbyShowsTheCustomersViewUntilItEnds() throws Exception {
		mPhoto.getParentFile().mkdirs();
		Files.copy(new File("src/main/res/drawable/power_hy.png").toPath(), mPhoto.toPath(), StandardCopyOption.REPLACE_EXISTING);
		Host host = new Host();
		// Set after new Host(), which clears VALUES, and before start(), so the app reads "2" for
		// key "9" when it starts.
		ShareProvider.VALUES.put("9", "2");
		host.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		host.mainService.push(0, 2, new int[] { 1 }, null, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// The standby view is expected to be the topmost window, the last in windows().
		View standby = Host.windows().get(Host.windows().size() - 1);
		assertTrue(standby instanceof StandByView_Time);
		// Drawn into a bitmap of the view's own size so single pixels can be compared.
		Bitmap screen = Bitmap.createBitmap(standby.getWidth(), standby.getHeight(), Bitmap.Config.ARGB_8888);
		standby.draw(new Canvas(screen));
		// the clock over the photo of the standby folder
		assertTrue(((TextView) standby.findViewById(R.id.time)).getText().length() > 0);
		// The screen's pixel at 10,10 is compared with the photo's first pixel, which expects the
		// photo under that point with no clock text over it.
		assertEquals(BitmapFactory.decodeFile(mPhoto.getPath()).getPixel(0, 0), screen.getPixel(10, 10));

		// Code 2 with 0 ends standby; one idle must be enough to remove the window.
		host.mainService.push(0, 2, new int[] { 0 }, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(Host.windows().contains(standby));
	}
}
