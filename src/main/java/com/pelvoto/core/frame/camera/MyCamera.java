/*
 * One shared instance holds the open Camera. Either setPreview overload goes through open, which
 * records the channel and rotation in MyCameraUtil. open opens the camera only when none is open,
 * otherwise stops the running preview, and then sets preview size and orientation. The overload
 * then attaches its surface and starts the preview. shutDown stops and releases the camera, so the
 * next setPreview opens it again.
 */
package com.pelvoto.core.frame.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The reversing camera: opens the camera of the video channel, previews it into the surface it is
 * given at the decoder's size and the rotation asked for, and releases it on shutDown. A preview
 * asked for while the camera is open moves to the new surface without opening it again.
 */
public class MyCamera {
	/** CamcorderProfile qualities of the CVBS inputs (PAL, NTSC) where the platform has them. */
	public static int QUALITY_CVBSP;
	public static int QUALITY_CVBSN;
	private static final String TAG = "MyCamera";
	private static MyCamera sInstance;
	private Camera mCamera;

	/**
	 * Created on first use; synchronized so that two threads can't create two instances.
	 */
	public static synchronized MyCamera getInstance() {
		if (sInstance == null) {
			sInstance = new MyCamera();
		}
		return sInstance;
	}

	public boolean isCameraOpen() {
		return mCamera != null;
	}

	public void setPreview(SurfaceHolder holder, int idVideo, int iDegree) {
		// Null means the camera couldn't be opened; the failure is already logged and nothing is
		// previewed.
		Camera camera = open(idVideo, iDegree);
		if (camera != null) {
			try {
				camera.setPreviewDisplay(holder);
				camera.startPreview();
			} catch (IOException e) {
				Log.e(TAG, "preview", e);
			}
		}
	}

	public void setPreview(SurfaceTexture surface, int idVideo, int iDegree) {
		Camera camera = open(idVideo, iDegree);
		if (camera != null) {
			try {
				camera.setPreviewTexture(surface);
				camera.startPreview();
			} catch (IOException e) {
				Log.e(TAG, "preview", e);
			}
		}
	}

	private Camera open(int idVideo, int iDegree) {
		MyCameraUtil.idVideo = idVideo;
		MyCameraUtil.iDegree = iDegree;
		if (mCamera == null) {
			// Camera 0 unless MyCameraUtil names another.
			int id = MyCameraUtil.mInterfaceGetCameraId != null ? MyCameraUtil.mInterfaceGetCameraId.getCameraId() : 0;
			try {
				mCamera = Camera.open(id);
			} catch (RuntimeException e) {
				Log.e(TAG, "open camera " + id, e);
				return null;
			}
		} else {
			// Stopping the running preview first lets the size, orientation and surface change on
			// the camera that is already open.
			mCamera.stopPreview();
		}
		// The size is read from system properties on every call, so a changed input size takes
		// effect at the next setPreview.
		int[] size = MyCameraUtil.getSystemPropSize();
		Camera.Parameters parameters = mCamera.getParameters();
		parameters.setPreviewSize(size[0], size[1]);
		mCamera.setParameters(parameters);
		mCamera.setDisplayOrientation(iDegree);
		return mCamera;
	}

	public void shutDown() {
		if (mCamera != null) {
			// release frees the camera for other users, and clearing the field makes the next
			// setPreview open it anew. A second shutDown does nothing.
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}
}
