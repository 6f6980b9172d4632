package com.pelvoto.core.util;

/**
 * Names the camera that shows the reversing video on platforms where it isn't the default one.
 */
public interface InterfaceGetCameraId {
	int getCameraId();
}
