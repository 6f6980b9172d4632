/*
 * Checks two prompts. Code 45 with 2 must open a DialogNaviPrompt whose message is bt_error_reset.
 * Faking low free space on the data directory must then lead, in time, to a DialogStorageClear
 * being shown.
 */
package com.valdetra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import app.App;

import com.valdetra.us.R;

import launcher.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PromptsTest {

	@Test
	public void aPromptShowsForItsCodeAndFullStorageAsksToClear() throws Exception {
		Host host = new Host();
		host.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Code 45 with the value 2 selects the prompt; a single idle is enough for it to show.
		host.mainService.push(0, 45, new int[] { 2 }, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog bt = ShadowDialog.getLatestDialog();
		assertTrue(bt instanceof DialogNaviPrompt && bt.isShowing());
		assertEquals(App.getApp().getString(R.string.bt_error_reset), ((TextView) bt.findViewById(R.id.tv_message)).getText().toString());

		// 300 MB free of 4 GB: under the 500 MB warning, over the 100 MB reboot
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1024 * 1024, 75 * 1024, 75 * 1024);
		// The clock is moved 4 s ahead; the loop then gives other threads up to about 5 s of real
		// time for the clear dialog to become the latest.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof DialogStorageClear); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(ShadowDialog.getLatestDialog() instanceof DialogStorageClear);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
