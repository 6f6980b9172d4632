/*
 * Provides registrars that subscribe a given module callback to fixed lists of update codes on the
 * Main, Canbus and Tpms proxies. Each registrar walks its array in order and calls register with
 * the code and a third argument of 1, so a callback passed to mRegister_Main receives every listed
 * Main code. mRegister_Sound has an empty body and subscribes nothing.
 */
package app;

import com.pelvoto.core.ipc.IRegisterModuleCallBack;
import com.pelvoto.core.ipc.module.main.Canbus;
import com.pelvoto.core.ipc.module.main.Main;
import com.pelvoto.core.ipc.module.main.Tpms;
import com.valdetra.ipc.IModuleCallback;

public class ServerUi_RegCode {
	/**
	 * Entries are passed to register exactly as listed, so the 0 that appears both first and near
	 * the end is registered twice for the same callback.
	 */
	final static int CODE_Main[] = new int[] { 0, 12, 81, 65, 27, 23, 3, 110, 101, 1, 28, 13, 14, 15, 16, 17, 97, 94, 96, 95, 18, 19, 20,
			21, 93, 90, 92, 91, 68, 69, 70, 2, 41, 45, 24, 129, 127, 134, 135, 0, 163 };
	final static int CODE_Canbus[] = new int[] { 1037, 1013, 1000, 101, 67, 1009, 1039, 1040, 1020, 1046 };
	final static int CODE_Tpms[] = new int[] { 1 };

	public static IRegisterModuleCallBack mRegister_Main = new IRegisterModuleCallBack() {
		public void register(IModuleCallback callback) {
			for (int updateCode : CODE_Main) {
				Main.PROXY.register(callback, updateCode, 1);
			}
		}
	};

	public static IRegisterModuleCallBack mRegister_Canbus = new IRegisterModuleCallBack() {
		public void register(IModuleCallback callback) {
			for (int updateCode : CODE_Canbus) {
				Canbus.PROXY.register(callback, updateCode, 1);
			}
		}
	};

	public static IRegisterModuleCallBack mRegister_Sound = new IRegisterModuleCallBack() {
		public void register(IModuleCallback callback) {
		}
	};

	public static IRegisterModuleCallBack mRegister_Tpms = new IRegisterModuleCallBack() {
		public void register(IModuleCallback callback) {
			for (int updateCode : CODE_Tpms) {
				Tpms.PROXY.register(callback, updateCode, 1);
			}
		}
	};

}
