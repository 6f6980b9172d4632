/*
 * Sets car id 128 through Canbus 1037 and 1000 and checks the back page's camera buttons. The
 * standard, wide and overlook buttons are shown, and clicking standard sends Canbus 1005 with 1.
 * Canbus 1013 chooses which button gets its pressed drawable, and Canbus 1020 sets the right
 * camera's mode text. Canbus 1009 shows the panorama button at the top right with the mode text
 * directly under it.
 */
package com.valdetra.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.App;

import com.valdetra.us.R;

import launcher.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CameraModesTest {

	private static int look(View view) {
		// Identifies a background by the resource id its shadow drawable was created from, which
		// tells the test which drawable a button has.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void aCarsCameraButtonsSendItsModesAndShowTheOneInUse() {
		Host host = new Host();
		host.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		host.mainService.push(0, 12, new int[] { 1 }, null, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// car 128: the three camera views, and the right camera's mode told in words
		host.mainService.push(1, 1037, new int[] { 128 }, null, null);
		host.mainService.push(1, 1000, new int[] { 128 }, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		View back = App.mPageBack.mVgCarFull;
		View standard = back.findViewById(R.id.btn_camera_standard), wide = back.findViewById(R.id.btn_camera_wide);
		assertTrue(standard.isShown() && wide.isShown() && back.findViewById(R.id.btn_camera_overlook).isShown());

		standard.performClick();
		assertEquals("Canbus 1005 [1] null null", host.mainService.commands.get(host.mainService.commands.size() - 1));

		host.mainService.push(1, 1013, new int[] { 1 }, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		// With 1013 at 1, standard takes camera_standard_p while wide keeps its normal drawable.
		// At 0 the two swap.
		assertEquals(R.drawable.camera_standard_p, look(standard));
		assertEquals(R.drawable.btn_camera_wide, look(wide));
		host.mainService.push(1, 1013, new int[] { 0 }, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.btn_camera_standard, look(standard));
		assertEquals(R.drawable.camera_wide_p, look(wide));

		TextView mode = (TextView) back.findViewById(R.id.tv_rightcamera_mode);
		host.mainService.push(1, 1020, new int[] { 1 }, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		// With 1020 at 1 the mode text is mode_overloovk, and at 0 it is mode_standard.
		assertEquals(App.getApp().getString(R.string.mode_overloovk), mode.getText().toString());
		host.mainService.push(1, 1020, new int[] { 0 }, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(App.getApp().getString(R.string.mode_standard), mode.getText().toString());

		// the panorama button at the top right, the right camera's mode under it
		host.mainService.push(1, 1009, new int[] { 1 }, null, null);
		// Advances 100 ms so that the newly shown button is laid out before positions are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View panorama = back.findViewById(R.id.btn_panorama);
		assertTrue(panorama.isShown());
		// Both right edges equal the page width, and the mode text's top meets the panorama's
		// bottom.
		assertEquals(back.getWidth(), panorama.getRight());
		assertEquals(back.getWidth(), mode.getRight());
		assertEquals(panorama.getBottom(), mode.getTop());
	}
}
