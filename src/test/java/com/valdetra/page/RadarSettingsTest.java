/*
 * Checks that picking a radar style and pressing the hide switch on the back page's radar settings
 * both persist, through FuncSet and a system property, and update the back page's own fields.
 * Codes 65, 27 and 12 are pushed with 1 before the settings are opened.
 */
package com.valdetra.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemProperties;

import app.App;
import app.data.FinalAppCtrl;

import com.valdetra.util.FuncSet;

import launcher.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RadarSettingsTest {

	@Test
	public void theRadarStyleAndTheHideSwitchAreSavedAndApplied() {
		Host host = new Host();
		host.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		host.mainService.push(0, 65, new int[] { 1 }, null, null);
		host.mainService.push(0, 27, new int[] { 1 }, null, null);
		host.mainService.push(0, 12, new int[] { 1 }, null, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		App.mPageBack.showRadarSet(true);
		// The third choice is expected to give style 2, so choices count from one and styles from
		// zero.
		App.uiApp_BackCar.getPage(3).findViewById(FinalAppCtrl.RadarChoice_3).performClick();
		assertEquals(2, FuncSet.getRadarStyle());
		assertEquals(2, App.mPageBack.iRadarStyle);

		// One click from the start value must turn hiding on: the persisted property reads "1" and
		// radarHide is 1.
		App.uiApp_BackCar.getPage(3).findViewById(FinalAppCtrl.Set_Radar_Hide).performClick();
		assertEquals("1", SystemProperties.get("persist.fyt.hideRadar"));
		assertEquals(1, App.mPageBack.radarHide);
	}
}
