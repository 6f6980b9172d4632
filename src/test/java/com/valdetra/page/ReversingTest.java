/*
 * Checks the reversing screen. After setup codes and code 12 with 1, the full background and the
 * back page's car view must be on screen, with the camera open and the car image and radar shown.
 * Code 12 with 0 must then remove both windows and close the camera.
 */
package com.valdetra.page;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.App;

import com.pelvoto.core.frame.camera.MyCamera;
import com.valdetra.us.R;

import launcher.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReversingTest {

	/**
	 * Moves the main looper's clock forward by ms, running every message due by then.
	 */
	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void reversingShowsTheCameraViewWithGuideLinesAndRadarAndStoppingHidesIt() {
		Host host = new Host();
		host.start();
		idle(2000);
		host.mainService.push(0, 65, new int[] { 1 }, null, null);
		host.mainService.push(0, 69, new int[] { 1 }, null, null);
		host.mainService.push(0, 70, new int[] { 0 }, null, null);
		host.mainService.push(0, 23, new int[] { 1 }, null, null);
		host.mainService.push(0, 27, new int[] { 1 }, null, null);
		host.mainService.push(0, 12, new int[] { 1 }, null, null);
		idle(1000);
		// SurfaceView surfaces are only created when Host.createSurfaces fires their callbacks;
		// the idle after it runs whatever those callbacks posted before the checks.
		Host.createSurfaces();
		idle(1000);

		assertTrue(Host.windows().contains(App.mBackgroundFull));
		// Held so the same view can be checked for removal once code 12 goes back to 0.
		View back = App.mPageBack.mVgCarFull;
		assertTrue(Host.windows().contains(back));
		assertTrue(MyCamera.getInstance().isCameraOpen());
		assertTrue(back.findViewById(R.id.iv_car).isShown());
		assertTrue(back.findViewById(R.id.radar_new).isShown());

		// Code 12 with 0 is expected to undo everything that code 12 with 1 brought up.
		host.mainService.push(0, 12, new int[] { 0 }, null, null);
		idle(1000);
		assertFalse(Host.windows().contains(back));
		assertFalse(Host.windows().contains(App.mBackgroundFull));
		assertFalse(MyCamera.getInstance().isCameraOpen());
	}
}
