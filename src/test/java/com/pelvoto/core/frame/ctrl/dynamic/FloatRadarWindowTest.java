/*
 * Checks FloatRadarWindow. With persist.fyt.showfloatradar set to true, Main 27 and a Main 163
 * string naming a listed radar device make the window visible as the last Host window, sized by
 * dp2px at 432 by 922 dp times radarScale. A rear distance on module 3 must appear as text in the
 * window. Naming a different device hides the radar and removes its window.
 */
package com.pelvoto.core.frame.ctrl.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.App;

import launcher.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FloatRadarWindowTest {

	/**
	 * Searches the view tree depth-first and returns true at the first TextView whose text equals
	 * the given string.
	 */
	private static boolean shows(View view, String text) {
		if (view instanceof TextView) {
			return text.equals(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void aListedRadarDeviceShowsTheFloatingRadarAtItsOwnSizeWithTheDistance() {
		ShadowSystemProperties.override("persist.fyt.showfloatradar", "true");
		Host host = new Host();
		App app = (App) host.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		host.mainService.push(0, 27, new int[] { 1 }, null, null);
		// Code 163 carries the device name as its only string. The window is shown for this name
		// and hidden for the other name pushed further down.
		host.mainService.push(0, 163, null, null, new String[] { "RadarTianCheng#9600" });
		host.mainService.push(0, 14, new int[] { 3 }, null, null);
		shadowOf(Looper.getMainLooper()).idle();

		FloatRadarWindow radar = app.mFloatRadarWindow;
		assertTrue(radar.getVisible());
		View window = Host.windows().get(Host.windows().size() - 1);
		// Both sides of the comparison go through dp2px, so changing the density or radarScale
		// moves them together.
		assertEquals(app.dp2px(432.0f * radar.radarScale), window.getWidth());
		assertEquals(app.dp2px(922.0f * radar.radarScale), window.getHeight());

		// 120 cm to the rear (not the front row): the rear row shows 120 + 20
		host.mainService.push(3, 1, new int[] { 0, 120, 0 }, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		// The tree search keeps the assertion independent of which TextView holds the rear value.
		assertTrue(shows(window, "140"));

		host.mainService.push(0, 163, null, null, new String[] { "RadarOther#9600" });
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(radar.getVisible());
		// Hiding must take the view out of Host.windows() and not only make it invisible.
		assertFalse(Host.windows().contains(window));
	}
}
