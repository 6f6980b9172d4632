package com.valdetra.radar;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import com.valdetra.us.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
		view.setRadar(1, 3);

		assertEquals(3, view.getRadarIntensity(1));
		assertEquals(0xFFFF0000, view.colorAt(0));
		assertEquals(yellow, view.colorAt(5));
		assertEquals(green, view.colorAt(42));
		assertEquals(-1, view.getRadarIntensity(99));
	}

	@Test(expected = IllegalArgumentException.class)
	public void aColourListShorterThanTheRingsIsRefused() {
		new RadarView(RuntimeEnvironment.getApplication()).setWarningColorList(new int[] { 0, 0 }, true);
	}
}
