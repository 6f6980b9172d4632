/*
 * Checks how the back page reacts to Main 69, the signal code. With a signal, the camera opens and
 * tv_nosignal is gone. When the signal is lost, the camera closes at once, but the prompt shows
 * only after more than two seconds. When the signal returns, the camera reopens and the prompt
 * hides.
 */
package com.valdetra.page;

import static org.junit.Assert.assertEquals;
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
public class CameraSignalTest {

	/**
	 * Calls Host.createSurfaces before every idle so that surfaces the page asked for exist, then
	 * advances virtual time by ms.
	 */
	private static void idle(long ms) {
		Host.createSurfaces();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void losingTheSignalClosesTheCameraAndPromptsAfterItsDelayAndTheSignalReopensIt() {
		Host host = new Host();
		host.start();
		idle(2000);
		host.mainService.push(0, 65, new int[] { 1 }, null, null);
		host.mainService.push(0, 69, new int[] { 1 }, null, null);
		host.mainService.push(0, 70, new int[] { 0 }, null, null);
		host.mainService.push(0, 12, new int[] { 1 }, null, null);
		idle(1000);
		idle(2000);
		View prompt = App.mPageBack.mVgCarFull.findViewById(R.id.tv_nosignal);
		assertTrue(MyCamera.getInstance().isCameraOpen());
		assertEquals(View.GONE, prompt.getVisibility());

		host.mainService.push(0, 69, new int[] { 0 }, null, null);
		// An idle of 0 runs only what is already due, so the camera closes without any delay.
		idle(0);
		assertFalse(MyCamera.getInstance().isCameraOpen());
		idle(2000);
		assertEquals(View.GONE, prompt.getVisibility());
		// The prompt is still gone at 2000 ms and visible at 2600 ms, so its delay lies between
		// the two.
		idle(600);
		assertEquals(View.VISIBLE, prompt.getVisibility());

		host.mainService.push(0, 69, new int[] { 1 }, null, null);
		idle(3000);
		assertTrue(MyCamera.getInstance().isCameraOpen());
		assertEquals(View.GONE, prompt.getVisibility());
	}
}
