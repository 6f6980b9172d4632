package com.pelvoto.core.ipc.module.main;

import com.pelvoto.core.ipc.module.Module;
import com.pelvoto.core.ipc.module.ModuleProxy;
import com.pelvoto.core.ipc.module.UiNotifyEvent;

/**
 * The Canbus module: the car id, camera modes and the car's own reversing data.
 */
public class Canbus extends Module {
	public static final int[] DATA = new int[1200];
	public static final ModuleProxy PROXY = new ModuleProxy(MODULE_CANBUS);
	public static final UiNotifyEvent mUiNotifyEvent = new UiNotifyEvent();

	private static final Canbus INSTANCE = new Canbus();

	private Canbus() {
		super(MODULE_CANBUS, DATA, PROXY, mUiNotifyEvent);
	}

	public static Canbus getInstance() {
		return INSTANCE;
	}
}
