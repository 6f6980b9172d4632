/*
 * Checks the forward-driving radar. With codes 27 and 13 on, probe readings pushed as codes 14 and
 * 21 must show on the full-screen radar. Code 12 with 1 must then hide its content and remove its
 * window.
 */
package com.valdetra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.valdetra.radar.RadarView;
import com.valdetra.us.R;

import launcher.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UIRadarTest {

	@Test
	public void drivingForwardWithTheRadarOnShowsItsReadingsUntilReversing() {
		Host host = new Host();
		host.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		host.mainService.push(0, 27, new int[] { 1 }, null, null);
		host.mainService.push(0, 13, new int[] { 1 }, null, null);
		// Code 14 carries 3 and code 21 carries 9; the asserts below fix how these appear on the
		// radar.
		host.mainService.push(0, 14, new int[] { 3 }, null, null);
		host.mainService.push(0, 21, new int[] { 9 }, null, null);
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(UIRadar.getInstance().bIsContentShow);
		View window = null;
		// The last window that holds full_screen_radar_new is kept. If none does, window stays
		// null and the cast below throws NullPointerException.
		for (View view : Host.windows()) {
			if (view.findViewById(R.id.full_screen_radar_new) != null) {
				window = view;
			}
		}
		RadarView radar = (RadarView) window.findViewById(R.id.full_screen_radar_new);
		// probe 14 draws on radar 0 and probe 21 on radar 7, both in 8 steps
		assertEquals(2, radar.getRadarIntensity(0));
		assertEquals(7, radar.getRadarIntensity(7));

		// Code 12 with 1 must end the radar's content and remove its window.
		host.mainService.push(0, 12, new int[] { 1 }, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(UIRadar.getInstance().bIsContentShow);
		assertFalse(Host.windows().contains(window));
	}
}
