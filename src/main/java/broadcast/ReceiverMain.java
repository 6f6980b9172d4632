/*
 * Logs the two local acc broadcasts, acc on and acc off, under the tag ReceiverMain. Any other
 * action is received and ignored.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * The app's local acc on/off events.
 */
public class ReceiverMain extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The literal comes first, so a null action matches neither branch.
		if ("local.action.accon".equals(action)) {
			Log.i("ReceiverMain", "acc on");
		} else if ("local.action.accoff".equals(action)) {
			Log.i("ReceiverMain", "acc off");
		}
	}
}
