/*
 * Turns two broadcast actions carrying int arrays into updates sent through Main: radar sensor
 * levels and a reverse steering angle. The first element of each array acts as a gate, so nothing
 * is sent while it is zero or the array is too short.
 */
package com.valdetra.us;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelvoto.core.ipc.module.main.Main;
import com.valdetra.util.PlatForm;

public class HiworldReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			if (action.equals("eldatro.service.intent.action.ACTION_RADAR_INFO")) {
				int[] radars = intent.getIntArrayExtra("param");
				if (radars != null && radars.length >= 9 && radars[0] != 0) {
					for (int i = 1; i < radars.length; ++i) {
						if (radars[i] >= 0 && radars[i] <= 6) {
							// Levels 0–6 are stretched onto 0–9 with truncating math, e.g. 4
							// becomes 36/6 = 6; 7 becomes 10, and any other value passes through
							// unchanged.
							radars[i] = radars[i] * 9 / 6;
						} else if (radars[i] == 7) {
							radars[i] = 10;
						}
						// Elements 1–4 go to radar ids 18–21 and later elements to ids from 14 up,
						// e.g. element 8 goes to id 17.
						if (i < 5) {
							Main.updateRadar(17 + i, new int[] { radars[i] },
									null, null);
						} else {
							Main.updateRadar(9 + i, new int[] { radars[i] },
									null, null);
						}
					}
				}
			} else if (action.equals("eldatro.service.intent.action.ACTION_REVERSE_TRACK")) {
				int[] tracks = intent.getIntArrayExtra("param");
				if (tracks != null && tracks.length >= 2 && tracks[0] != 0) {
					// Readings above 32768 are moved negative, e.g. 65000 becomes -535; the result
					// is then clamped to ±540.
					tracks[1] = tracks[1] > 32768 ? tracks[1] - 65535
							: tracks[1];
					if (tracks[1] < -540) {
						tracks[1] = -540;
					}
					if (tracks[1] > 540) {
						tracks[1] = 540;
					}
					int value = tracks[1];
					// The clamped range becomes a step index, e.g. angle 0 gives 540/15 = 36 on a
					// 0–72 scale, or 540/27 = 20 on 0–40.
					if(PlatForm.getCustomerTrackMax() == 70){
						value = (value + 540) / 15 ; 
					} else {
						value = (value + 540) / 27 ;
					}
					Main.updateSteerAngle(41, new int[] { value },
							null, null);
				}
			}
		}
	}
}
