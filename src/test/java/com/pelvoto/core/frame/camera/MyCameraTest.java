/*
 * Tests the MyCamera singleton against Robolectric's ShadowCamera. setPreview opens the camera
 * whose id comes from MyCameraUtil.mInterfaceGetCameraId, sizes the preview and sets the display
 * orientation. A second setPreview while the camera is open reuses it. Because MyCamera is a
 * singleton and the id source is static, the After hook shuts the camera down and clears the id
 * source so that each test starts with the camera closed.
 */
package com.pelvoto.core.frame.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.pelvoto.core.util.InterfaceGetCameraId;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyCameraTest {

	@After
	public void release() {
		MyCamera.getInstance().shutDown();
		MyCameraUtil.mInterfaceGetCameraId = null;
	}

	private static Camera camera() {
		// mCamera is private, so the helper reads it by reflection, and renaming that field breaks
		// every assertion that uses it.
		return ReflectionHelpers.getField(MyCamera.getInstance(), "mCamera");
	}

	@Test
	public void aPreviewOpensTheCameraAtTheDecodersSizeAndRotation() {
		// These two properties carry the preview size, and 720 and 576 are read back from the
		// camera's parameters below.
		ShadowSystemProperties.override("sys.fyt.sub.vc_a.w", "720");
		ShadowSystemProperties.override("sys.fyt.sub.vc_a.h", "576");
		// Returning 8 lets the test check through ShadowCamera.getLastOpenedCameraId that the id
		// was taken from this interface.
		MyCameraUtil.mInterfaceGetCameraId = new InterfaceGetCameraId() {
			public int getCameraId() {
				return 8;
			}
		};
		SurfaceTexture surface = new SurfaceTexture(0);
		MyCamera.getInstance().setPreview(surface, 1, 90);

		assertTrue(MyCamera.getInstance().isCameraOpen());
		assertEquals(8, ShadowCamera.getLastOpenedCameraId());
		Camera camera = camera();
		assertEquals(720, camera.getParameters().getPreviewSize().width);
		assertEquals(576, camera.getParameters().getPreviewSize().height);
		assertEquals(90, shadowOf(camera).getDisplayOrientation());
		assertTrue(shadowOf(camera).isPreviewing());
	}

	@Test
	public void aPreviewWhileOpenReusesTheCameraAndShutDownReleasesItOnce() {
		// No properties are overridden and no id source is set here, yet a width of 720 is
		// expected below, so that is the size MyCamera ends up with on its own.
		MyCamera.getInstance().setPreview(new SurfaceTexture(0), 1, 0);
		Camera camera = camera();
		MyCamera.getInstance().setPreview(new SurfaceTexture(0), 1, 180);
		// assertSame shows that the second setPreview did not reopen the camera, and only the
		// orientation moves to 180.
		assertSame(camera, camera());
		assertEquals(180, shadowOf(camera).getDisplayOrientation());
		assertEquals(720, camera.getParameters().getPreviewSize().width);

		MyCamera.getInstance().shutDown();
		assertFalse(MyCamera.getInstance().isCameraOpen());
		assertTrue(shadowOf(camera).isReleased());
		// A second shutDown on a closed camera must not throw, and the camera stays closed.
		MyCamera.getInstance().shutDown();
		assertFalse(MyCamera.getInstance().isCameraOpen());
	}
}
