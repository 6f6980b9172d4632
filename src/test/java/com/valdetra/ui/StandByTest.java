package com.valdetra.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

import standin.ShareProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StandByTest {

	@Test
	public void standbyShowsTheCustomersViewUntilItEnds() {
		Host host = new Host();
		ShareProvider.VALUES.put("9", "3");
		host.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		host.mainService.push(0, 2, new int[] { 1 }, null, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		View standby = Host.windows().get(Host.windows().size() - 1);
		assertTrue(standby instanceof StandByView_SHA);
		Bitmap screen = Bitmap.createBitmap(standby.getWidth(), standby.getHeight(), Bitmap.Config.ARGB_8888);
		standby.draw(new Canvas(screen));
		// a frame of its animation in the middle of the black
		assertNotEquals(Color.BLACK, screen.getPixel(standby.getWidth() / 2, standby.getHeight() / 2));

		host.mainService.push(0, 2, new int[] { 0 }, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(Host.windows().contains(standby));
	}
}
