package com.pelvoto.core.ipc.module.main;

import com.pelvoto.core.ipc.module.Module;
import com.pelvoto.core.ipc.module.ModuleProxy;
import com.pelvoto.core.ipc.module.UiNotifyEvent;

public class Sound extends Module {
	public static final int[] DATA = new int[20];
	public static final ModuleProxy PROXY = new ModuleProxy(MODULE_SOUND);
	public static final UiNotifyEvent mUiNotifyEvent = new UiNotifyEvent();

	private static final Sound INSTANCE = new Sound();

	private Sound() {
		super(MODULE_SOUND, DATA, PROXY, mUiNotifyEvent);
	}

	public static Sound getInstance() {
		return INSTANCE;
	}
}
