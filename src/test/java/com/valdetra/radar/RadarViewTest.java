/*
 * Checks RadarView on its own under a plain Application: colour lists, intensity lookup,
 * out-of-range radars and a list that is too short. With the full app on a portrait screen, it
 * also checks that the radar page sits directly under the back page window and is exactly as tall
 * as its radar.
 */
package com.valdetra.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import app.App;

import com.valdetra.us.R;

import launcher.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RadarViewTest {

	@Test
	public void ringsTakeTheWarningColoursOfTheAppResources() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int red = res.getColor(R.color.red), yellow = res.getColor(R.color.yellow), green = res.getColor(R.color.green);
		RadarView view = new RadarView(RuntimeEnvironment.getApplication());
		// the back page's 3D list: near rings red, then yellow, far rings green
		view.setWarningColorList(new int[] { red, red, red, red, yellow, yellow, yellow, yellow, green, green }, true);
		// Radar 1 gets intensity 3, which getRadarIntensity must return unchanged.
		view.setRadar(1, 3);

		assertEquals(3, view.getRadarIntensity(1));
		// Index 0 is compared with the literal opaque-red ARGB value and 5 with the yellow
		// resource. Index 42, far past the list's ten entries, must still give green.
		assertEquals(0xFFFF0000, view.colorAt(0));
		assertEquals(yellow, view.colorAt(5));
		assertEquals(green, view.colorAt(42));
		// A radar index the view does not have gives -1 rather than an exception.
		assertEquals(-1, view.getRadarIntensity(99));
	}

	@Test(expected = IllegalArgumentException.class)
	public void aColourListShorterThanTheRingsIsRefused() {
		// Two colours are fewer than the view's rings, so setWarningColorList must throw
		// IllegalArgumentException.
		new RadarView(RuntimeEnvironment.getApplication()).setWarningColorList(new int[] { 0, 0 }, true);
	}

	@Test
	@Config(application = App.class, qualifiers = "w600dp-h1024dp-port-mdpi")
	public void onAPortraitScreenTheRadarPageIsAsHighAsItsRadarBelowTheBackPage() {
		Host host = new Host();
		host.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		host.mainService.push(0, 27, new int[] { 1 }, null, null);
		host.mainService.push(0, 12, new int[] { 1 }, null, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		// The radar page is whichever window holds ver_screen_radar_new; get() fails the test if
		// no window does.
		View page = Host.windows().stream().filter(w -> w.findViewById(R.id.ver_screen_radar_new) != null).findFirst().get();
		RadarView radar = (RadarView) page.findViewById(R.id.ver_screen_radar_new);
		assertTrue(radar.isShown());
		assertEquals(radar.getHeight(), page.getHeight());
		int[] at = new int[2];
		page.getLocationOnScreen(at);
		// The page's top must equal the back window's y plus its height, so it starts right where
		// the back page ends, and its bottom must stay within the 1024 px screen.
		WindowManager.LayoutParams back = App.mPageBack.getWindowParams();
		assertEquals(back.y + back.height, at[1]);
		assertTrue(at[1] + page.getHeight() <= 1024);
	}
}
