/*
 * Checks that steering input bends TrackView's guide lines. After the back page is shown through
 * Main 23 and 12, a Main 41 update with the data, scale and range sets track.angle, and so does a
 * reverse-track broadcast.
 */
package com.valdetra.back;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.App;

import com.valdetra.us.R;

import launcher.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SteeringTest {

	@Test
	public void theSteeringAngleBendsTheGuideLinesWithinTheRangeGiven() {
		Host host = new Host();
		App app = (App) host.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		host.mainService.push(0, 23, new int[] { 1 }, null, null);
		host.mainService.push(0, 12, new int[] { 1 }, null, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		TrackView track = (TrackView) App.mPageBack.mVgCarFull.findViewById(R.id.iv_car);

		// data 25 of a 100 scale over 70 degrees, given by the head unit: 35 - 17.5, not doubled
		host.mainService.push(0, 41, new int[] { 25, 100, 70 }, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		// The expected -18 is the 17.5 from the comment above, signed and rounded to a whole
		// degree.
		assertEquals(-18f, track.angle, 0f);

		// 270 of +-540 on the default 40 degrees: (270 + 540) / 27 = 30, (20 - 30) * 2 = -20
		app.sendBroadcast(new Intent("eldatro.service.intent.action.ACTION_REVERSE_TRACK").putExtra("param", new int[] { 1, 270 }));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(20f, track.angle, 0f);
	}
}
