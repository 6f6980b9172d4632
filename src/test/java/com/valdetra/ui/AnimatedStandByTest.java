/*
 * Robolectric test on a portrait screen that starts the host with one shared value set and pushes
 * a code that brings up the standby window. It renders the window, finds the painted rows in the
 * middle column, and compares their centre with the centre of the first child.
 */
package com.valdetra.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import launcher.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

import standin.ShareProvider;

/** Customer 3's animated standby; a class of its own because it needs a portrait screen from the start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w600dp-h1024dp-port-mdpi")
public class AnimatedStandByTest {

	@Test
	public void theAnimatedStandbyDrawsItsPictureOverItsTouchAreaOnAPortraitScreen() {
		Host host = new Host();
		// Stored before host.start, so the value is already there when the host starts.
		ShareProvider.VALUES.put("9", "3");
		host.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		host.mainService.push(0, 2, new int[] { 1 }, null, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// The newest window is taken as the standby, and the cast fails if another window was
		// opened after it.
		StandByView_SHA standby = (StandByView_SHA) Host.windows().get(Host.windows().size() - 1);
		Bitmap screen = Bitmap.createBitmap(standby.getWidth(), standby.getHeight(), Bitmap.Config.ARGB_8888);
		standby.draw(new Canvas(screen));
		int top = -1, bottom = -1;
		for (int y = 0; y < screen.getHeight(); y++) {
			if (screen.getPixel(screen.getWidth() / 2, y) != Color.BLACK) {
				bottom = y;
				top = top < 0 ? y : top;
			}
		}
		// the picture's centre is where a touch presses it
		View touchArea = standby.getChildAt(0);
		// The check allows 3 pixels: for a touch area from 400 to 600 the centre is 500, so
		// picture rows from 410 to 596 (centre 503) pass.
		assertEquals((touchArea.getTop() + touchArea.getBottom()) / 2, (top + bottom) / 2, 3);
	}
}
