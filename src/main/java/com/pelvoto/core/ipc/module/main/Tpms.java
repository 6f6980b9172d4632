package com.pelvoto.core.ipc.module.main;

import com.pelvoto.core.ipc.module.Module;
import com.pelvoto.core.ipc.module.ModuleProxy;
import com.pelvoto.core.ipc.module.UiNotifyEvent;

public class Tpms extends Module {
	public static final int[] DATA = new int[20];
	public static final ModuleProxy PROXY = new ModuleProxy(MODULE_TPMS);
	public static final UiNotifyEvent mUiNotifyEvent = new UiNotifyEvent();

	private static final Tpms INSTANCE = new Tpms();

	private Tpms() {
		super(MODULE_TPMS, DATA, PROXY, mUiNotifyEvent);
	}

	public static Tpms getInstance() {
		return INSTANCE;
	}
}
