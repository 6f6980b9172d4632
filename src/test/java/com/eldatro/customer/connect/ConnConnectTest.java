/*
 * Binds the customer service under TheApp and checks that the callback is registered under the
 * VISS code, both at the start and again after a disconnect.
 */
package com.eldatro.customer.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.eldatro.customer.util.ConstUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import standin.CustomerService;

@RunWith(RobolectricTestRunner.class)
@Config(application = TheApp.class)
public class ConnConnectTest {

	@Test
	public void theStartBindsTheCustomerServiceAndRegistersTheCallback() {
		// the start already tries to bind; the service answers from the next try on
		CustomerService service = new CustomerService();
		Intent intent = new Intent(ConstUtil.SERVICE_NAME).setPackage(ConstUtil.SERVICE_PACKAGENAME);
		ComponentName component = new ComponentName(ConstUtil.SERVICE_PACKAGENAME, CustomerService.class.getName());
		// Robolectric hands this binder to any bindService with this explicit intent, so the
		// connection receives the service's own binder.
		shadowOf(TheApp.getInstance()).setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The set drops repeated registrations, so the list shows that VISS was the only code
		// used, however often it was registered.
		assertEquals(Arrays.asList(ConstUtil.APP2SERVER_VISS), new ArrayList<Integer>(new HashSet<Integer>(service.registered)));

		// after a disconnect it binds again and registers again
		service.registered.clear();
		// Calling onServiceDisconnected directly triggers the rebind path without stopping the
		// service.
		ConnConnect.getInstance().onServiceDisconnected(component);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(service.registered.contains(ConstUtil.APP2SERVER_VISS));
	}
}
