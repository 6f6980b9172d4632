/*
 * Sends MyReceiver.Action_For_Test with value 5 to the app and expects the receiver to log get
 * test under the tag qa once the main looper has run.
 */
package broadcast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

	@Test
	public void theTestActionReachesTheReceiver() {
		App.getApp().sendBroadcast(new Intent(MyReceiver.Action_For_Test).putExtra("value", 5));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("qa").toString().contains("get test"));
	}
}
