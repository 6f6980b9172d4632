/*
 * Checks the two floating control windows. A car id is set through Canbus 1037 and 1000, Main 69
 * and 12 are set, and then Main 81 shows FloatSetImg next to Float2d3d, which is already shown.
 * Clicking the mode window must send Canbus 1005 with 1, and touching the image window must open
 * page 2 of uiApp_BackCar. The button lookup depends on Host.windows() keeping the order in which
 * windows were added.
 */
package com.pelvoto.core.frame.ctrl.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import app.App;

import launcher.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatControlsTest {

	/**
	 * Sends a down and an up at (10, 10) with one timestamp, which makes a tap, and then idles so
	 * that whatever the up posts runs before the caller asserts.
	 */
	private static void touch(View view) {
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theFloatingControlsSendTheNextCameraModeAndOpenTheImagePage() {
		Host host = new Host();
		host.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The same value goes under both Canbus codes, as the other page tests do when they pick a
		// car.
		host.mainService.push(1, 1037, new int[] { 852364 }, null, null);
		host.mainService.push(1, 1000, new int[] { 852364 }, null, null);
		host.mainService.push(0, 69, new int[] { 1 }, null, null);
		host.mainService.push(0, 12, new int[] { 1 }, null, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		host.mainService.push(0, 81, new int[] { 1 }, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(App.getApp().mFloat2d3d.bShow);
		assertTrue(App.getApp().mFloatSetImg.bShow);
		List<View> windows = Host.windows();
		// Float2D3D came first, FloatSetImg with code 81
		Button mode = (Button) windows.get(windows.size() - 2), image = (Button) windows.get(windows.size() - 1);

		mode.performClick();
		// The service records each command as module, code, ints, floats and strings, and the last
		// entry is what the click sent.
		assertEquals("Canbus 1005 [1] null null", host.mainService.commands.get(host.mainService.commands.size() - 1));

		touch(image);
		// getPage(2) is non-null only once the touch has built the image page.
		assertNotNull(App.uiApp_BackCar.getPage(2));
	}
}
