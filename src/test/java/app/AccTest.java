/*
 * Pushes update code 1 of module 0 through host.mainService and records every local accon and
 * accoff broadcast. Acc off (0) must be broadcast at once. Acc on (1) must start the OBD service
 * and be broadcast only 3 s later.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.eldatro.customer.util.ConstUtil;

import launcher.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccTest {

	@Test
	public void accOffIsSentAtOnceAndAccOnThreeSecondsAfterTheObdServiceStarts() {
		Host host = new Host();
		App app = (App) host.start();
		// Two seconds let the app's start finish before the receiver is registered and the first
		// push is sent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		final List<String> acc = new ArrayList<String>();
		IntentFilter filter = new IntentFilter("local.action.accon");
		filter.addAction("local.action.accoff");
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				acc.add(intent.getAction());
			}
		}, filter);

		host.mainService.push(0, 1, new int[] { 0 }, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[local.action.accoff]", acc.toString());

		// Clears the services started so far, so the next started service is the one acc on
		// started.
		shadowOf(app).clearStartedServices();
		host.mainService.push(0, 1, new int[] { 1 }, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		Intent obd = shadowOf(app).getNextStartedService();
		assertEquals(ConstUtil.SERVICE_NAME, obd.getAction());
		assertEquals(ConstUtil.SERVICE_PACKAGENAME, obd.getPackage());
		// At 2.9 s only the accoff is recorded; 100 ms more reaches 3 s and adds the accon.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertEquals(1, acc.size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("[local.action.accoff, local.action.accon]", acc.toString());
	}
}
