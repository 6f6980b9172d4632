/*
 * With the customer service's package installed before the start, the app must register its
 * callback there under the VISS code within 2 s.
 */
package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldatro.customer.util.ConstUtil;

import launcher.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CustomerServiceStartTest {

	@Test
	public void withTheCustomerServiceInstalledTheStartRegistersTheCallbackThere() {
		// Installing comes first so that the start finds the package.
		Host.install(ConstUtil.SERVICE_PACKAGENAME);
		Host host = new Host();
		host.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(host.customerService.registered.contains(ConstUtil.APP2SERVER_VISS));
	}
}
