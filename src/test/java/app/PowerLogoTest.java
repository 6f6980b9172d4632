/*
 * Checks when the power logo window (JViewPower) and the black overlay (a TextView window) appear
 * and go. Update 3 set to 1 with acc off shows both, and acc on removes both after customer 21's
 * delay. The last pushes check that both also go while the unit is off.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelvoto.core.frame.ctrl.JViewPower;

import launcher.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

import standin.ShareProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PowerLogoTest {

	/**
	 * Returns the first window of the given type among the host's windows, or null when none
	 * shows.
	 */
	private static View window(Class<?> type) {
		for (View view : Host.windows()) {
			if (type.isInstance(view)) {
				return view;
			}
		}
		return null;
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void theLogoAndTheBlackOverlayGoAfterTheCustomersDelay() {
		Host host = new Host();
		// Customer 21 picks the built-in logo and the delay checked below.
		ShareProvider.VALUES.put("9", "21");
		host.start();
		idle(2000);
		host.mainService.push(0, 3, new int[] { 1 }, null, null);
		host.mainService.push(0, 1, new int[] { 0 }, null, null);
		idle(500);
		assertNotNull(window(TextView.class));
		View logo = window(JViewPower.class);
		Bitmap screen = Bitmap.createBitmap(logo.getWidth(), logo.getHeight(), Bitmap.Config.ARGB_8888);
		logo.draw(new Canvas(screen));
		// the built-in logo of customer 21, drawn over the black
		assertEquals(Color.rgb(98, 205, 39), screen.getPixel(logo.getWidth() / 2, logo.getHeight() / 2));

		host.mainService.push(0, 3, new int[] { 0 }, null, null);
		host.mainService.push(0, 1, new int[] { 1 }, null, null);
		// Both windows go between 2.9 s and 3.1 s after acc on.
		idle(2900);
		assertNotNull(window(TextView.class));
		assertNotNull(window(JViewPower.class));
		idle(200);
		assertNull(window(TextView.class));
		assertNull(window(JViewPower.class));

		// reversing with the unit off: the overlays give way to the camera
		host.mainService.push(0, 3, new int[] { 1 }, null, null);
		host.mainService.push(0, 1, new int[] { 0 }, null, null);
		idle(500);
		assertNotNull(window(TextView.class));
		// Updates 65 and 12 are set to 1 while the overlay shows; 500 ms later neither window is
		// left.
		host.mainService.push(0, 65, new int[] { 1 }, null, null);
		host.mainService.push(0, 12, new int[] { 1 }, null, null);
		idle(500);
		assertNull(window(TextView.class));
		assertNull(window(JViewPower.class));
	}
}
