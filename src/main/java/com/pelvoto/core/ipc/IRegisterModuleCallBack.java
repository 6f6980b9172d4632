package com.pelvoto.core.ipc;

import com.valdetra.ipc.IModuleCallback;

/**
 * Registers a module's callback for the update codes it wants, each time its module is joined to
 * the main service.
 */
public interface IRegisterModuleCallBack {
	void register(IModuleCallback callback);
}
