package com.pelvoto.core.ipc.module;

import android.os.RemoteException;
import android.util.Log;

import com.valdetra.ipc.IModuleCallback;
import com.valdetra.ipc.IRemoteService;

/**
 * A module's way to the main service. Conn sets the remote while it is bound; until then, and
 * after a disconnect, registrations and commands are dropped.
 */
public class ModuleProxy {
	private final int mModule;
	private IRemoteService mRemote;

	public ModuleProxy(int module) {
		mModule = module;
	}

	public void setRemote(IRemoteService remote) {
		mRemote = remote;
	}

	public void register(IModuleCallback callback, int updateCode, int update) {
		IRemoteService remote = mRemote;
		if (remote != null) {
			try {
				remote.register(mModule, callback, updateCode, update);
			} catch (RemoteException e) {
				Log.w("ModuleProxy", "register " + mModule + ":" + updateCode, e);
			}
		}
	}

	public void cmd(int cmdCode) {
		cmd(cmdCode, null, null, null);
	}

	public void cmd(int cmdCode, int value) {
		cmd(cmdCode, new int[] { value }, null, null);
	}

	public void cmd(int cmdCode, int[] ints, float[] flts, String[] strs) {
		IRemoteService remote = mRemote;
		if (remote != null) {
			try {
				remote.cmd(mModule, cmdCode, ints, flts, strs);
			} catch (RemoteException e) {
				Log.w("ModuleProxy", "cmd " + mModule + ":" + cmdCode, e);
			}
		}
	}
}
