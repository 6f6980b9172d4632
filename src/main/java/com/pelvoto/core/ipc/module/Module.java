package com.pelvoto.core.ipc.module;

import com.pelvoto.core.util.HandlerUI;
import com.valdetra.ipc.IModuleCallback;

/**
 * A module of the main service as the app sees it: the callback the service pushes its updates
 * to. An update is handled on the main thread: its first int is kept in the module's DATA, then
 * the app's notifier is called.
 */
public abstract class Module extends IModuleCallback.Stub {
	public static final int MODULE_MAIN = 0;
	public static final int MODULE_CANBUS = 1;
	public static final int MODULE_SOUND = 2;
	public static final int MODULE_TPMS = 3;

	private final int mModuleId;
	private final int[] mData;
	private final ModuleProxy mProxy;
	private final UiNotifyEvent mUiNotifyEvent;

	protected Module(int moduleId, int[] data, ModuleProxy proxy, UiNotifyEvent uiNotifyEvent) {
		mModuleId = moduleId;
		mData = data;
		mProxy = proxy;
		mUiNotifyEvent = uiNotifyEvent;
	}

	public int getModuleId() {
		return mModuleId;
	}

	public ModuleProxy getProxy() {
		return mProxy;
	}

	@Override
	public void update(final int updateCode, final int[] ints, final float[] flts, final String[] strs) {
		HandlerUI.getInstance().post(new Runnable() {
			@Override
			public void run() {
				onUpdate(updateCode, ints, flts, strs);
			}
		});
	}

	protected void onUpdate(int updateCode, int[] ints, float[] flts, String[] strs) {
		if (ints != null && ints.length > 0 && updateCode >= 0 && updateCode < mData.length) {
			mData[updateCode] = ints[0];
		}
		mUiNotifyEvent.onNotify(updateCode, ints, flts, strs);
	}
}
