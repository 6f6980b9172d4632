package com.pelvoto.core.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.pelvoto.core.ipc.module.Module;
import com.pelvoto.core.util.HandlerUI;
import com.pelvoto.core.util.InterfaceApp;
import com.valdetra.ipc.IRemoteService;

import java.util.ArrayList;

/**
 * The connection to the head unit's main service. It binds until the service answers with its
 * binder (trying again each second), then joins each module to it: the module's PROXY gets the
 * service and the module's registrar registers the module for its update codes. When the service
 * goes away the proxies are cut off and the binding starts over; the next connection registers
 * everything again.
 */
public class Conn implements ServiceConnection, IBinder.DeathRecipient {
	public static final String ACTION_SERVICE = "com.valdetra.ipc.MAIN_SERVICE";
	public static final String PACKAGE_SERVICE = "com.valdetra.ms";

	private final Context mContext;
	private final InterfaceApp mApp;
	private final ArrayList<Module> mModules = new ArrayList<Module>();
	private final ArrayList<IRegisterModuleCallBack> mRegisters = new ArrayList<IRegisterModuleCallBack>();
	private IRemoteService mService;

	private final Runnable CONNECT = new Runnable() {
		@Override
		public void run() {
			if (mService == null) {
				Intent intent = new Intent(ACTION_SERVICE);
				intent.setPackage(PACKAGE_SERVICE);
				try {
					mContext.bindService(intent, Conn.this, Context.BIND_AUTO_CREATE);
				} catch (Exception e) {
					Log.w("Conn", "bind", e);
				}
				HandlerUI.getInstance().postDelayed(this, 1000);
			}
		}
	};

	public Conn(Context context, InterfaceApp app) {
		mContext = context;
		mApp = app;
		connect();
	}

	private void connect() {
		HandlerUI.getInstance().removeCallbacks(CONNECT);
		HandlerUI.getInstance().post(CONNECT);
	}

	public void addObserver(Module module, IRegisterModuleCallBack register) {
		mModules.add(module);
		mRegisters.add(register);
		if (mService != null) {
			join(module, register);
		}
	}

	private void join(Module module, IRegisterModuleCallBack register) {
		module.getProxy().setRemote(mService);
		register.register(module);
		if (module.getModuleId() == Module.MODULE_MAIN) {
			mApp.onConnected_Main();
			mApp.requestAppIdRight();
		}
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		if (binder == null || mService != null) {
			return;
		}
		try {
			binder.linkToDeath(this, 0);
		} catch (RemoteException e) {
			return;
		}
		mService = IRemoteService.Stub.asInterface(binder);
		HandlerUI.getInstance().removeCallbacks(CONNECT);
		for (int i = 0; i < mModules.size(); i++) {
			join(mModules.get(i), mRegisters.get(i));
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		if (mService != null) {
			mService.asBinder().unlinkToDeath(this, 0);
			mService = null;
			for (Module module : mModules) {
				module.getProxy().setRemote(null);
			}
			connect();
		}
	}

	@Override
	public void binderDied() {
		HandlerUI.getInstance().post(new Runnable() {
			@Override
			public void run() {
				onServiceDisconnected(null);
			}
		});
	}
}
