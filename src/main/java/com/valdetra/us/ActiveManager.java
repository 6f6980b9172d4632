/*
 * Asks the server once for each startActivation call, from a new thread, and stores the answer in
 * sActivated.
 */
package com.valdetra.us;

import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The app's activation: it asks the activation server (the URL in persist.fyt.active.server)
 * whether this device is activated. Only an answer 200 "ok" activates it; no server, no answer or
 * any other answer leaves it not activated. It runs on its own thread.
 */
public class ActiveManager {
	public static final String PROP_SERVER = "persist.fyt.active.server";
	private static final String TAG = "ActiveManager";
	/**
	 * Volatile because the worker thread writes it while other threads read it; it stays false
	 * until an answer comes.
	 */
	public static volatile boolean sActivated = false;

	public void startActivation() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				sActivated = requestActivation();
				Log.i(TAG, sActivated ? "activated" : "not activated");
			}
		}, TAG).start();
	}

	private boolean requestActivation() {
		String server = SystemProperties.get(PROP_SERVER, "");
		if (TextUtils.isEmpty(server)) {
			return false;
		}
		HttpURLConnection conn = null;
		try {
			// The device serial is URL-encoded into the device query parameter.
			conn = (HttpURLConnection) new URL(server + "?device=" + URLEncoder.encode(Build.SERIAL, "UTF-8")).openConnection();
			// Each timeout is 5 s, so an unreachable server ends the thread with false instead of
			// leaving it blocked.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			InputStream in = conn.getInputStream();
			byte[] buf = new byte[16];
			int len = in.read(buf);
			in.close();
			// One read of up to 16 bytes must give exactly the two bytes ok; a body such as okay
			// reads 4 bytes and gives false.
			return len == 2 && buf[0] == 'o' && buf[1] == 'k';
		} catch (Exception e) {
			Log.w(TAG, "activation server " + server, e);
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
