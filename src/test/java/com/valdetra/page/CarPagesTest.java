/*
 * Switches between two car ids through Canbus 1037 and 1000 and checks that the back page rebuilds
 * for each. The first id shows Quanjing_Rear, and its Rear1 button sends Canbus 1005 with 5. The
 * second id drops those views and shows the DJRongwei panel, whose 2DUp button sends 1005 with 1.
 * A canbus-id broadcast then hides that panel's 2D/3D switch.
 */
package com.valdetra.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.App;
import app.data.FinalAppCtrl;

import launcher.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CarPagesTest {

	/**
	 * Pushes the id under both codes and idles so that the page swaps before any lookup.
	 */
	private static void car(Host host, int id) {
		host.mainService.push(1, 1037, new int[] { id }, null, null);
		host.mainService.push(1, 1000, new int[] { id }, null, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String lastCommand(Host host) {
		return host.mainService.commands.get(host.mainService.commands.size() - 1);
	}

	@Test
	public void eachCarShowsItsPageWhoseButtonsSendCameraModes() {
		Host host = new Host();
		host.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		host.mainService.push(0, 12, new int[] { 1 }, null, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View back = App.mPageBack.mVgCarFull;

		car(host, 1311075);
		// Canbus 1013 at 1 comes before Quanjing_Rear is checked as shown.
		host.mainService.push(1, 1013, new int[] { 1 }, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(back.findViewById(FinalAppCtrl.Quanjing_Rear).isShown());
		back.findViewById(FinalAppCtrl.Quanjing_Rear1).performClick();
		assertEquals("Canbus 1005 [5] null null", lastCommand(host));

		car(host, 14025143);
		// The result is null and not merely hidden, because the second car's page no longer holds
		// the first car's views.
		assertNull(back.findViewById(FinalAppCtrl.Quanjing_Rear));
		assertTrue(back.findViewById(FinalAppCtrl.DJRongwei_439I5H_ActionShowHide).isShown());
		back.findViewById(FinalAppCtrl.DJRongwei_439I5H_2DUp).performClick();
		assertEquals("Canbus 1005 [1] null null", lastCommand(host));

		// the car's real id, told by broadcast, has no 2D/3D switch
		assertEquals(View.VISIBLE, back.findViewById(FinalAppCtrl.DJRongwei_439I5H_2D_3D).getVisibility());
		// The broadcast's canbusid alone turns the 2D/3D switch to GONE, and the other panel views
		// are not checked.
		App.getApp().sendBroadcast(new Intent("com.fyt.changecanbusid").putExtra("canbusid", 1638644));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, back.findViewById(FinalAppCtrl.DJRongwei_439I5H_2D_3D).getVisibility());
	}
}
