/*
 * Checks that the lock page shows over a photo from the lock-screen folder, sends the typed digits
 * back to the main service, and leaves the screen when the host clears it. The photo is copied in
 * before the host starts. It is deleted after each test, so the next run finds the folder as it
 * was.
 */
package com.valdetra.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import app.App;
import app.data.FinalAppCtrl;

import launcher.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenTest {
	/**
	 * Lives in App.Path_LockScreen, the folder the app scans for lock photos; deleting it in
	 * removePhoto keeps later tests from picking it up.
	 */
	private final File mPhoto = new File(App.Path_LockScreen, "photo.png");

	@After
	public void removePhoto() {
		mPhoto.delete();
	}

	@Test
	public void theLockPageTakesThePinOverAPhotoFromTheLockFolder() throws Exception {
		mPhoto.getParentFile().mkdirs();
		// a 16x16 picture
		Files.copy(new File("src/main/res/drawable/power_hy.png").toPath(), mPhoto.toPath(), StandardCopyOption.REPLACE_EXISTING);
		Host host = new Host();
		host.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Code 127 carries the string 4321 and code 129 the value 1; once both are handled, the
		// lock view is expected among the windows.
		host.mainService.push(0, 127, null, null, new String[] { "4321" });
		host.mainService.push(0, 129, new int[] { 1 }, null, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// the folder is scanned on a thread of its own
		for (int i = 0; i < 50 && App.mListPhotoLockScreen.isEmpty(); i++) {
			// Real sleep gives the scanning thread time to run, and idle then runs whatever it
			// posted to the main looper. After 50 tries (about 5 s) the loop gives up and lets the
			// asserts report the failure.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(Host.windows().contains(App.mLockView));
		// 16 is the copied picture's width, so a match shows the background came from the folder's
		// photo.
		assertEquals(16, ((BitmapDrawable) App.mLockView.getBackground()).getBitmap().getWidth());

		// Keys 1 to 4 are clicked in that order, and the last command sent must be code 127
		// carrying "1234", the digits in click order.
		for (int key : new int[] { FinalAppCtrl.LockScreen_1, FinalAppCtrl.LockScreen_2, FinalAppCtrl.LockScreen_3, FinalAppCtrl.LockScreen_4 }) {
			App.mLockView.findViewById(key).performClick();
		}
		assertEquals("Main 127 [0] null [1234]", host.mainService.commands.get(host.mainService.commands.size() - 1));

		// Code 129 with 0 must clear bEnterLockView and leave no window on screen at all.
		host.mainService.push(0, 129, new int[] { 0 }, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(App.bEnterLockView);
		assertTrue(Host.windows().isEmpty());
	}
}
