/*
 * Sends radar readings as update 14, together with the four-camera broadcast. It checks that the
 * floating radar window shows on a reading, hides when the four-camera view shows, and stays
 * hidden on new readings meanwhile. It must show again on a reading after the view is gone.
 */
package broadcast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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
public class FourCameraTest {

	private static void reading(Host host, int value) {
		host.mainService.push(0, 14, new int[] { value }, null, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Each broadcast is followed by idle, so the receiver has run before the next assert.
	 */
	private static void fourCamera(boolean show) {
		App.getApp().sendBroadcast(new Intent("FOURCAMERA2_BROADCAST_RECV").putExtra("Show", show));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theFloatingRadarStaysAwayWhileTheFourCameraViewShows() {
		// This property switches the floating radar on; it is set before the start so that the app
		// reads it.
		ShadowSystemProperties.override("persist.fyt.showfloatradar", "true");
		Host host = new Host();
		App app = (App) host.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		host.mainService.push(0, 27, new int[] { 1 }, null, null);
		host.mainService.push(0, 163, null, null, new String[] { "RadarTianCheng#9600" });
		reading(host, 3);
		assertTrue(app.mFloatRadarWindow.getVisible());

		fourCamera(true);
		assertFalse(app.mFloatRadarWindow.getVisible());
		reading(host, 2);
		assertFalse(app.mFloatRadarWindow.getVisible());

		fourCamera(false);
		reading(host, 4);
		assertTrue(app.mFloatRadarWindow.getVisible());
	}
}
