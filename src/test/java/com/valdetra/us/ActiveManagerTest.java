/*
 * Points ActiveManager at a local ActivationServer through the PROP_SERVER system property. It
 * checks that exactly one request arrives and that sActivated stays false when the server refuses.
 */
package com.valdetra.us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

import standin.ActivationServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActiveManagerTest {

	@Test
	public void theServerRefusesAndTheDeviceStaysNotActivated() throws Exception {
		ActivationServer server = new ActivationServer();
		try {
			ShadowSystemProperties.override(ActiveManager.PROP_SERVER, server.getUrl());
			new ActiveManager().startActivation();
			// Activation runs off the test thread, so this polls up to 100 times 50 ms for the
			// first request.
			for (int i = 0; i < 100 && server.requests.isEmpty(); i++) {
				Thread.sleep(50);
			}
			// The extra 200 ms lets any second request or the activation result land before the
			// count and flag are checked.
			Thread.sleep(200);
			assertEquals(1, server.requests.size());
			assertFalse(ActiveManager.sActivated);
		} finally {
			// Stopped in finally so the server does not outlive a failed assert.
			server.stop();
		}
	}
}
