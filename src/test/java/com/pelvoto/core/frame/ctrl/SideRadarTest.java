/*
 * Robolectric test that starts the launcher host with native graphics, feeds readings through its
 * main service, and checks the bar radar views. It renders each view into a bitmap and counts
 * pixels, first as one reading moves near and then far, then after the view's height is doubled.
 */
package com.pelvoto.core.frame.ctrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.App;

import launcher.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SideRadarTest {

	/**
	 * The pixels of the view's drawing that are mostly red, those that are not transparent, and
	 * the first row that is not.
	 */
	private static int[] draw(View view) {
		// The bitmap starts fully transparent, so only what the view paints is counted; top keeps
		// the bitmap height when nothing is painted.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		int red = 0, seen = 0, top = bitmap.getHeight();
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				int c = bitmap.getPixel(x, y);
				if (Color.alpha(c) != 0) {
					seen++;
					top = Math.min(top, y);
					// A pixel counts as red only with red above 200 and green and blue below 60,
					// so dim or orange shades are left out.
					if (Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60) {
						red++;
					}
				}
			}
		}
		return new int[] { red, seen, top };
	}

	private static void push(Host host, int code, int value) {
		host.mainService.push(0, code, new int[] { value }, null, null);
	}

	@Test
	public void theBarRadarOfTheBackPageDrawsTheReadings() {
		// Set before the host is built and started, so it is already in place for anything read
		// during start-up.
		ShadowSystemProperties.override("persist.fyt.usenewradar", "false");
		Host host = new Host();
		host.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		push(host, 27, 1);
		push(host, 12, 1);
		for (int code = 14; code <= 21; code++) {
			push(host, code, 10);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, App.mRadar8s.size());
		assertEquals(1, App.mRadarDrawLeft4s.size());
		assertEquals(1, App.mRadarDrawRight4s.size());
		assertTrue(App.mCarLefts.get(0).isShown());
		JRadar8 radar8 = App.mRadar8s.get(0);
		JRadarDrawLeft4 left = App.mRadarDrawLeft4s.get(0);
		// With every reading at 10, radar8 shows no red and the left bar paints no pixel at all.
		assertEquals(0, draw(radar8)[0]);
		assertEquals(0, draw(left)[1]);

		// the front-left probe at its nearest: its first line turns red, and the left bar lights
		// all its rings, two of them red
		push(host, 14, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(draw(radar8)[0] > 0);
		int[] near = draw(left);
		assertTrue(near[0] > 0);

		push(host, 14, 5);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, draw(radar8)[0]);
		int[] far = draw(left);
		assertEquals(0, far[0]);
		// A farther reading still paints something, but fewer pixels than the nearest one did.
		assertTrue(far[1] > 0 && far[1] < near[1]);

		// in a view twice as tall as its picture, the picture is centred
		int height = radar8.getHeight();
		int top = draw(radar8)[2];
		ViewGroup.LayoutParams lp = radar8.getLayoutParams();
		lp.height = 2 * height;
		radar8.setLayoutParams(lp);
		shadowOf(Looper.getMainLooper()).idle();
		// Doubling the height moves the first painted row down by half the old height: with a
		// height of 100 and a top of 20, the new top must be 70, give or take 2 pixels.
		assertEquals(top + height / 2, draw(radar8)[2], 2);
	}
}
