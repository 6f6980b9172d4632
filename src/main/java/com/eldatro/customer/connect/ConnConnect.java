/*
 * Binds this app to a separately installed service and keeps one shared AIDL proxy connected to
 * it. connect() schedules the CONNECT runnable, which calls bindService and reschedules itself
 * every second while mTaskBinder is still null. onServiceConnected stores the binder, which ends
 * those retries, and registers the callback. onServiceDisconnected clears the binder, unregisters
 * the callback and starts retrying again. All of this runs through the single INSTANCE, whose
 * mTaskBinder field decides whether retrying continues.
 */
package com.eldatro.customer.connect;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.eldatro.customer.aidl.CallbackTask;
import com.eldatro.customer.aidl.ITaskBinder;
import com.eldatro.customer.aidl.RemoteProxy;

import static com.eldatro.customer.util.ConstUtil.APP2SERVER_VISS;
import static com.eldatro.customer.util.ConstUtil.SERVICE_NAME;
import static com.eldatro.customer.util.ConstUtil.SERVICE_PACKAGENAME;

//连接已安装的服务
public class ConnConnect implements ServiceConnection {

    private static final ConnConnect INSTANCE = new ConnConnect();//单例
    private final RemoteProxy REMOTE_PROXY = new RemoteProxy();//aidl客户端代理对象
    /**
     * The action comes from SERVICE_NAME, and the runnable adds the service package before each
     * bind attempt.
     */
    private final Intent INTENT = new Intent(SERVICE_NAME);//绑定的意图
    private ITaskBinder mTaskBinder;

    private final Runnable CONNECT = new Runnable() {
        @Override
        public void run() {
            // Once onServiceConnected has set mTaskBinder, this check fails and the runnable stops
            // rescheduling itself.
            if (mTaskBinder == null) {
                INTENT.setPackage(SERVICE_PACKAGENAME);
                TheApp.getInstance().bindService(INTENT, INSTANCE, Context.BIND_AUTO_CREATE);
                TheApp.postDelayed(this, 1000);
            }
        }
    };

    public static ConnConnect getInstance() {
        return INSTANCE;
    }

    public RemoteProxy getRemoteProxy() {
        return REMOTE_PROXY;
    }

    //尝试重连
    public static void connect() {
        TheApp.postDelayedSingle(INSTANCE.CONNECT, 0);
    }

    //连接成功
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iServiceBinder) {
        // The binder goes into both the field, which halts retries, and the proxy before the
        // callback is registered, so the registration has a target.
        REMOTE_PROXY.setTaskBinder(mTaskBinder = ITaskBinder.Stub.asInterface(iServiceBinder));
        CallbackTask callback = CallbackTask.getInstance();
        try {
            REMOTE_PROXY.registerCallback(callback, APP2SERVER_VISS);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    //连接断开
    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Clearing mTaskBinder here lets the connect() call at the end run the retry loop again.
        REMOTE_PROXY.setTaskBinder(mTaskBinder = null);
        CallbackTask callback = CallbackTask.getInstance();
        try {
            REMOTE_PROXY.unregisterCallback(callback, APP2SERVER_VISS);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        connect();
    }

}
