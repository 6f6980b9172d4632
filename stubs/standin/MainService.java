package standin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.valdetra.ipc.IModuleCallback;
import com.valdetra.ipc.IRemoteService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the head unit's main service, another program that commands the car's MCU and CAN
 * bus. It takes the registrations of the app's modules, records and prints each command they
 * send, and pushes an update to the callbacks registered for its code when the launcher or a test
 * asks it to. The last value pushed for a code goes to a callback that registers for it later.
 */
public class MainService extends Service {
	public static final String[] MODULES = { "Main", "Canbus", "Sound", "Tpms" };

	private final Remote mRemote = new Remote();

	@Override
	public IBinder onBind(Intent intent) {
		return mRemote;
	}

	public Remote getRemote() {
		return mRemote;
	}

	public static class Remote extends IRemoteService.Stub {
		private final HashMap<String, List<IModuleCallback>> mCallbacks = new HashMap<String, List<IModuleCallback>>();
		private final HashMap<String, Object[]> mValues = new HashMap<String, Object[]>();
		/** "Main 12" for each registration, in the order they came. */
		public final List<String> registrations = new ArrayList<String>();
		/** "Main 36 [1, 5, 5, 5] null null" for each command, in the order they came. */
		public final List<String> commands = new ArrayList<String>();

		@Override
		public synchronized void register(int module, IModuleCallback callback, int updateCode, int update) {
			String key = MODULES[module] + " " + updateCode;
			registrations.add(key);
			List<IModuleCallback> list = mCallbacks.get(key);
			if (list == null) {
				mCallbacks.put(key, list = new ArrayList<IModuleCallback>());
			}
			for (IModuleCallback cb : list) {
				if (cb.asBinder() == callback.asBinder()) {
					return;
				}
			}
			list.add(callback);
			Object[] value = mValues.get(key);
			if (update == 1 && value != null) {
				send(callback, updateCode, value);
			}
		}

		@Override
		public synchronized void cmd(int module, int cmdCode, int[] ints, float[] flts, String[] strs) {
			String line = MODULES[module] + " " + cmdCode + " " + Arrays.toString(ints) + " " + Arrays.toString(flts) + " "
					+ Arrays.toString(strs);
			commands.add(line);
			System.out.println("main service got: " + line);
		}

		/**
		 * Pushes an update of module (0 Main, 1 Canbus, 2 Sound, 3 Tpms) to its registered callbacks.
		 */
		public synchronized void push(int module, int updateCode, int[] ints, float[] flts, String[] strs) {
			String key = MODULES[module] + " " + updateCode;
			Object[] value = new Object[] { ints, flts, strs };
			mValues.put(key, value);
			List<IModuleCallback> list = mCallbacks.get(key);
			if (list != null) {
				for (IModuleCallback cb : new ArrayList<IModuleCallback>(list)) {
					if (!send(cb, updateCode, value)) {
						list.remove(cb);
					}
				}
			}
		}

		private static boolean send(IModuleCallback cb, int updateCode, Object[] value) {
			try {
				cb.update(updateCode, (int[]) value[0], (float[]) value[1], (String[]) value[2]);
				return true;
			} catch (RemoteException e) {
				return false;
			}
		}
	}
}
