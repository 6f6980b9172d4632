/*
 * Handles three broadcast actions. One stores a new CAN bus id on App, another hides the floating
 * radar window and flags it as removed by another display, and the last refreshes the car mode
 * from an integer extra.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.App;

import com.pelvoto.core.ipc.module.main.Main;

public class MyReceiver extends BroadcastReceiver {

	public static final String ACTION_CANBUSID_CHANGE = "com.fyt.changecanbusid";

	public static final String ACTION_FOURCAMERA2_STAUS = "FOURCAMERA2_BROADCAST_RECV";

	// 用于测试
	public static final String Action_For_Test = "com.qa.test.us";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		String action = intent.getAction();
		if (action == null) {
			return;
		}
		if (ACTION_CANBUSID_CHANGE.equals(action)) {
			Object canbusId = intent.getExtra("canbusid");
			if (canbusId instanceof Integer) {
				App.realCanbusId = (Integer) canbusId;
				// Only the id 1638644 triggers update439DJRongweiI5H; any other integer is just
				// stored, and a non-Integer extra changes nothing.
				if (App.realCanbusId == 1638644) {
					// 更新业务
					App.getApp().getPageBack().update439DJRongweiI5H();
				}
			}

		}
		// The canbus check is not chained with else, but the action strings differ, so at most one
		// branch runs for any intent.
		if (ACTION_FOURCAMERA2_STAUS.equals(action)) {
			Object showExtra = intent.getExtra("Show", false);
			// A missing or non-Boolean Show extra counts as false and clears the flag.
			boolean show = showExtra instanceof Boolean && (Boolean) showExtra;
			if (show) {
				Log.i("qattt", "FOURCAMERA2 show===");
				if (App.getApp().mFloatRadarWindow != null) {
					App.getApp().mFloatRadarWindow.show(false);
				}
				// The flag is set even when no radar window exists to hide.
				App.getApp().mFloatRadarWindowRemoveByOther = true;
			} else {
				Log.i("qattt", "FOURCAMERA2 hide===");
				App.getApp().mFloatRadarWindowRemoveByOther = false;
			}
		} else if (action.equals(Action_For_Test)) {
			Log.i("qa", "com.valdetra.us get test=============================================");
			Object value = intent.getExtra("value");
			if (value instanceof Integer) {
				App.getApp().refreshCarMode((Integer) value);
			}
		}

	}

	/**
	 * Sends cmd with 0 when Main.DATA[uCode] is nonzero and with 1 when it is zero, so it asks for
	 * the opposite of the current value; uCode must be a valid index into Main.DATA.
	 */
	public void SwitchMain(int uCode, int cmd) {
		if (Main.DATA[uCode] != 0) {
			Main.PROXY.cmd(cmd, 0);
		} else {
			Main.PROXY.cmd(cmd, 1);
		}

	}

}
