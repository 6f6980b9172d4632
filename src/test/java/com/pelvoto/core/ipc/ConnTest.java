/*
 * Tests Conn, which binds to the service named by ACTION_SERVICE and PACKAGE_SERVICE, registers
 * each module's update codes, routes incoming updates into that module's DATA and its notifier on
 * the main thread, and forwards PROXY commands. Robolectric's bindService is pointed at
 * MainService's remote, whose registrations and commands lists record what Conn sent. The Before
 * hook binds again for each test, and connectedMain counts onConnected_Main so that a reconnect
 * can be seen.
 */
package com.pelvoto.core.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.pelvoto.core.ipc.module.main.Canbus;
import com.pelvoto.core.ipc.module.main.Main;
import com.pelvoto.core.ipc.module.main.Sound;
import com.pelvoto.core.ipc.module.main.Tpms;
import com.pelvoto.core.util.InterfaceApp;
import com.pelvoto.core.util.IUiNotify;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ServerUi_RegCode;
import standin.MainService;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnTest {
	/**
	 * Each test instance gets its own MainService, so the recorded lists start empty.
	 */
	private final MainService.Remote service = new MainService().getRemote();
	private final ComponentName component = new ComponentName(Conn.PACKAGE_SERVICE, MainService.class.getName());
	/**
	 * Counts onConnected_Main calls, one per successful bind.
	 */
	private int connectedMain;
	private Conn conn;

	@Before
	public void bind() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Conn.ACTION_SERVICE).setPackage(Conn.PACKAGE_SERVICE);
		// Tells the shadow application which component and binder to hand back when Conn binds
		// with this intent, and without it the bind never connects.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, service);
		// Only onConnected_Main is counted. The other callbacks return fixed answers that these
		// tests don't depend on.
		conn = new Conn(app, new InterfaceApp() {
			public void onConnected_Main() {
				connectedMain++;
			}

			public void requestAppIdRight() {
			}

			public boolean isAppTop() {
				return false;
			}

			public boolean isFixVideoId(int videoId) {
				return false;
			}
		});
		// Each call pairs a module with its code list. Registrations are recorded in this order,
		// Main first and Tpms last, which fixes the indices checked below.
		conn.addObserver(Main.getInstance(), ServerUi_RegCode.mRegister_Main);
		conn.addObserver(Canbus.getInstance(), ServerUi_RegCode.mRegister_Canbus);
		conn.addObserver(Sound.getInstance(), ServerUi_RegCode.mRegister_Sound);
		conn.addObserver(Tpms.getInstance(), ServerUi_RegCode.mRegister_Tpms);
		// Runs the queued onServiceConnected, which registers the codes and calls
		// onConnected_Main.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void connectingRegistersTheCodesOfEachModule() {
		assertEquals(1, connectedMain);
		// The sum is written per group: 41 entries before the first Canbus one at index 41, then
		// 10 up to Tpms, and Tpms's single code last at index 51.
		assertEquals(41 + 10 + 1, service.registrations.size());
		assertEquals("Main 0", service.registrations.get(0));
		assertEquals("Canbus 1037", service.registrations.get(41));
		assertEquals("Tpms 1", service.registrations.get(51));
	}

	@Test
	public void anUpdateLandsInDataAndReachesTheNotifierOnTheMainThread() {
		final List<String> seen = new ArrayList<String>();
		Main.mUiNotifyEvent.uiNotify = new IUiNotify() {
			public void onNotify(int updateCode, int[] ints, float[] flts, String[] strs) {
				// Proves that updates reach the notifier on the main looper, not on the thread
				// that pushed them.
				assertTrue(Looper.myLooper() == Looper.getMainLooper());
				seen.add(updateCode + "=" + Main.DATA[updateCode]);
			}
		};
		// The Canbus notifier is cleared so that only Main's updates land in seen, while
		// Canbus.DATA still updates.
		Canbus.mUiNotifyEvent.uiNotify = null;
		service.push(0, 12, new int[] { 1 }, null, null);
		// The string-only update still reaches the notifier, but Main.DATA[127] reads 0 because it
		// carries no ints.
		service.push(0, 127, null, null, new String[] { "0123" });
		service.push(1, 1000, new int[] { 7 }, null, null);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, Main.DATA[12]);
		assertEquals(7, Canbus.DATA[1000]);
		assertEquals(java.util.Arrays.asList("12=1", "127=0"), seen);
		// a code nobody registered is not delivered
		service.push(0, 5, new int[] { 9 }, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		// Code 5 was never registered, so DATA[5] keeps its 0.
		assertEquals(0, Main.DATA[5]);
	}

	@Test
	public void commandsReachTheService() {
		Main.PROXY.cmd(76);
		Canbus.PROXY.cmd(1031, 2);
		Sound.PROXY.cmd(13, new int[] { 1 }, null, null);
		// Missing arguments are recorded as null, and cmd(1031, 2) arrives as a one-element int
		// array.
		assertEquals(java.util.Arrays.asList("Main 76 null null null", "Canbus 1031 [2] null null", "Sound 13 [1] null null"),
				service.commands);
	}

	@Test
	public void afterADisconnectItBindsAgainAndRegistersAgain() {
		// Calling the callback directly acts as a dropped connection.
		conn.onServiceDisconnected(component);
		Main.PROXY.cmd(76);
		// A command sent while disconnected is dropped rather than queued, since only one command
		// shows after the rebind.
		assertTrue(service.commands.isEmpty());

		// Idling runs the rebind that Conn schedules. It registers all 52 codes again, so each one
		// appears twice, and onConnected_Main fires a second time.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, connectedMain);
		assertEquals(2 * 52, service.registrations.size());
		assertEquals(2, Collections.frequency(service.registrations, "Canbus 1000"));
		Main.PROXY.cmd(76);
		assertEquals(1, service.commands.size());
	}
}
