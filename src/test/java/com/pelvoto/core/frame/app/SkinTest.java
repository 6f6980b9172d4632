/*
 * Checks that a resource zip named after MyUi.STR_TAG overrides the app's own drawable and string.
 * The test writes a zip holding res/drawable/rect_btn.png and a strings.xml that redefines
 * set_track, starts the Host, and reads the track-set button from page 2 of uiApp_BackCar. The
 * After hook deletes the zip so that later tests in the same run find no skin.
 */
package com.pelvoto.core.frame.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.TextView;

import app.App;
import app.data.FinalAppCtrl;

import launcher.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SkinTest {
	/**
	 * The name is the resource path, then "res_", MyUi.STR_TAG and ".zip", so any change to the
	 * tag changes which file is picked up.
	 */
	private static final File SKIN = new File(ZipUtil.Path_ZipResource + "res_" + MyUi.STR_TAG + ".zip");

	@After
	public void removeSkin() {
		SKIN.delete();
	}

	@Test
	public void theSkinsDrawableAndStringComeBeforeTheAppsOwn() throws Exception {
		// FileOutputStream fails when the parent directory is missing, and in a fresh run it may
		// not exist yet.
		SKIN.getParentFile().mkdirs();
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(SKIN));
		// the car picture (60x130) stands in for the skin's button
		zip.putNextEntry(new ZipEntry("res/drawable/rect_btn.png"));
		zip.write(Files.readAllBytes(new File("src/main/res/drawable/car.png").toPath()));
		zip.putNextEntry(new ZipEntry("res/values/strings.xml"));
		zip.write("<resources><string name=\"set_track\">Lines of the skin</string></resources>".getBytes("UTF-8"));
		// Closing writes the zip's directory, and without it the archive can't be read when Host
		// starts.
		zip.close();
		Host host = new Host();
		host.start();
		// Lets two seconds of posted startup work run before the page is built.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		TextView button = (TextView) App.uiApp_BackCar.loadPage(true, 2).findViewById(FinalAppCtrl.Image_Btn_TrackSet);
		assertEquals("Lines of the skin", button.getText().toString());
		// The height of 130 matches the picture written into the zip, so the background came from
		// the skin and not from the app.
		assertEquals(130, ((BitmapDrawable) button.getBackground().getCurrent()).getBitmap().getHeight());
	}
}
