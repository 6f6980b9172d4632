/*
 * Checks that too little free space after a wipe shows a DialogStorageReboot with a delayed reboot
 * posted on HandlerUI. Closing the dialog with the back key must dismiss it and remove that posted
 * reboot.
 */
package com.valdetra.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemProperties;

import com.pelvoto.core.util.HandlerUI;

import launcher.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StorageRebootTest {

	@Test
	public void theRebootPromptClosedByTheUserCancelsTheReboot() throws Exception {
		// 40 MB free after a system update: under the 100 MB reboot
		SystemProperties.set("sys.wipe_data", "true");
		// 10,240 blocks of 4096 bytes are 40 MB free of 4 GB, on both the data directory and
		// external storage.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1024 * 1024, 10 * 1024, 10 * 1024);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1024 * 1024, 10 * 1024, 10 * 1024);
		Host host = new Host();
		host.start();
		// Six seconds of clock, then up to about 5 s of real time, for the reboot dialog to become
		// the latest dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof DialogStorageReboot); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		DialogStorageReboot reboot = (DialogStorageReboot) ShadowDialog.getLatestDialog();
		assertTrue(reboot.isShowing());
		// RUN_DELAY still waiting on HandlerUI is the pending reboot; its removal below is what
		// shows no reboot will follow.
		assertTrue(HandlerUI.getInstance().hasCallbacks(reboot.RUN_DELAY));

		// closed with the back key, as with its cancel button: no reboot follows
		reboot.onBackPressed();
		assertFalse(reboot.isShowing());
		assertFalse(HandlerUI.getInstance().hasCallbacks(reboot.RUN_DELAY));
	}
}
