package com.pelvoto.core.util;

/**
 * What the IPC side asks of the app.
 */
public interface InterfaceApp {
	/**
	 * Called once the Main module is joined to the main service and has registered its codes.
	 */
	void onConnected_Main();

	void requestAppIdRight();

	boolean isAppTop();

	boolean isFixVideoId(int videoId);
}
