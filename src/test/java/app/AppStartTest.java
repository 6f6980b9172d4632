/*
 * Puts settings into ShareProvider and starts the app. It checks that key 9 becomes the customer
 * id, key 10 the platform id, and uiid both the chip id and App.uiId. It then checks that the
 * registrations with the main service, the acc on and the bind of ServiceMain follow.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelvoto.core.frame.app.MyApplication;
import com.pelvoto.core.ipc.module.main.Main;
import com.valdetra.us.ActiveManager;
import com.valdetra.us.ServiceMain;

import launcher.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import standin.ShareProvider;

/**
 * The lazy application is created only on first use, so the values put in before host.start are
 * the ones the start reads.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStartTest {

	@Test
	public void theStartReadsItsSettingsConnectsAndRegistersThenSendsAccOn() {
		Host host = new Host();
		ShareProvider.VALUES.put("9", "75");
		ShareProvider.VALUES.put("10", "17");
		ShareProvider.VALUES.put("uiid", "3");
		host.start();

		assertEquals(1, Main.mConf_PlatForm);
		assertEquals(75, MyApplication.mIdCustomer);
		assertEquals(17, MyApplication.mIdPlatForm);
		assertEquals(3, MyApplication.mIdChip);
		assertEquals(3, App.uiId);
		assertNotNull(App.mPageBack);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// After 2 s the test expects exactly 52 registrations, among them Canbus code 1046.
		assertEquals(41 + 10 + 1, host.mainService.registrations.size());
		assertTrue(host.mainService.registrations.contains("Canbus 1046"));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		// No activation server property is set in this test, so activation ends false.
		assertFalse(ActiveManager.sActivated);
		assertTrue(ShadowLog.getLogsForTag("ReceiverMain").toString().contains("acc on"));
		assertNotNull(Robolectric.setupService(ServiceMain.class).onBind(new Intent()));
	}
}
