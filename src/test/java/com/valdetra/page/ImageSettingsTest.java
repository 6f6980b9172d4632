/*
 * Opens the image settings page from btn_img_set on the back page, moves the brightness JSeekBar
 * to 15 and checks that Main 36 is sent with four values. The page is then closed and reopened,
 * and the new seek bar must still show 15.
 */
package com.valdetra.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.App;
import app.data.FinalAppCtrl;

import com.pelvoto.core.frame.ctrl.JSeekBar;
import com.valdetra.us.R;

import launcher.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ImageSettingsTest {

	@Test
	public void aChangeOnTheImagePageIsSentAndKept() {
		Host host = new Host();
		host.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Main 69 at 1 comes before Main 12 here, as in the other back-page tests that need the
		// image controls.
		host.mainService.push(0, 69, new int[] { 1 }, null, null);
		host.mainService.push(0, 12, new int[] { 1 }, null, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		App.mPageBack.mVgCarFull.findViewById(R.id.btn_img_set).performClick();
		assertNotNull(App.mPageBack.mViewSetImg);
		JSeekBar bright = (JSeekBar) App.mPageBack.mViewSetImg.findViewById(FinalAppCtrl.Image_SeekBar_Bright);
		bright.setProgress(15);
		// onStopTrackingTouch is called by hand, as a finished drag would call it, so that the
		// change is sent.
		bright.onStopTrackingTouch(bright);
		// brightness 15 of 20: 5 steps of 4 over the middle, saturation and contrast at theirs
		assertEquals("Main 36 [1, 132, 128, 134] null null", host.mainService.commands.get(host.mainService.commands.size() - 1));

		App.mPageBack.showImgSet(false);
		App.mPageBack.showImgSet(true);
		// The seek bar is looked up again after reopening, so the 15 must come from the kept
		// setting and not from the old view.
		bright = (JSeekBar) App.mPageBack.mViewSetImg.findViewById(FinalAppCtrl.Image_SeekBar_Bright);
		assertEquals(15, bright.getValue());
	}
}
