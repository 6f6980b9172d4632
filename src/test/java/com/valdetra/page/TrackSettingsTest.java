/*
 * Exercises the track settings page. A finished slider drag moves the guide lines and updates its
 * label, and a high warning line pushes the safe line up. Closing the page saves the track data as
 * JSON that readNewTrackData reads back, and the default button resets the lines. The stored
 * "track" entry is read before each test and written back after, so storage is left as found.
 */
package com.valdetra.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.App;
import app.data.FinalAppCtrl;

import com.pelvoto.core.frame.ctrl.JSeekBar;
import com.valdetra.back.TrackView;
import com.valdetra.util.DataWithSDCard;

import launcher.Host;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TrackSettingsTest {
	/**
	 * The "track" entry as it was before the test; null is written back as "".
	 */
	private String mSaved;

	/** The unit's own track data is put back afterwards. */
	@Before
	public void keepTheSavedData() {
		mSaved = DataWithSDCard.getInstance().readData("track");
	}

	@After
	public void restoreTheSavedData() {
		DataWithSDCard.getInstance().saveData("track", mSaved == null ? "" : mSaved);
	}

	/**
	 * Sets the value, then fires onStopTrackingTouch as the end of a real drag would; the page's
	 * saving and redrawing are expected on that event.
	 */
	private static void slide(int id, int progress) {
		JSeekBar bar = (JSeekBar) App.mPageBack.mViewSetTrack.findViewById(id);
		bar.setProgress(progress);
		bar.onStopTrackingTouch(bar);
	}

	/**
	 * Relies on each slider's label having the id one above the slider's own; if the layout breaks
	 * that numbering, this finds the wrong view or null.
	 */
	private static String label(int id) {
		return ((TextView) App.mPageBack.mViewSetTrack.findViewById(id + 1)).getText().toString();
	}

	@Test
	public void aChangeIsSavedAndReadBackAndDefaultRestoresTheLines() throws Exception {
		Host host = new Host();
		host.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		host.mainService.push(0, 23, new int[] { 1 }, null, null);
		host.mainService.push(0, 12, new int[] { 1 }, null, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		TrackView track = (TrackView) App.mPageBack.mCarTrack;

		App.mPageBack.showTrackSet(true);
		// each label shows its slider's value, the scale's too
		JSeekBar scale = (JSeekBar) App.mPageBack.mViewSetTrack.findViewById(FinalAppCtrl.TrackSet_SeekBar_Scale);
		assertEquals("" + scale.getValue(), label(FinalAppCtrl.TrackSet_SeekBar_Scale));

		slide(FinalAppCtrl.TrackSet_SeekBar_CarWidth, 300);
		// The track width is the slider value plus the TRACK base, so 300 gives TRACK + 300.
		assertEquals(Page_TrackSet.TRACK + 300, (int) track.getTrack());
		assertEquals("300", label(FinalAppCtrl.TrackSet_SeekBar_CarWidth));

		// the offset dragged away and back to its saved value moves the lines back too
		slide(FinalAppCtrl.TrackSet_SeekBar_HorOffset, App.iOffsetProgress + 100);
		// Dragging away first makes the return a real change; the lines must follow it back, not
		// just keep the last value.
		slide(FinalAppCtrl.TrackSet_SeekBar_HorOffset, App.iOffsetProgress);
		// The offset is the view width times the progress in thousandths; for example, width 800
		// and progress 500 give 400.
		assertEquals(track.getWidth() * App.iOffsetProgress / 1000, (int) track.getOffsetX());

		// a warning line over the safe line pushes the safe line up, slider and label with it
		int warning = (int) track.getSafeLine() + 2 - Page_TrackSet.WarningLine;
		// The slider value is chosen so that warning + WarningLine lands 2 above the current safe
		// line. For example, a safe line at 100 and a WarningLine base of 10 give slider value 92
		// and a warning line at 102.
		slide(FinalAppCtrl.TrackSet_SeekBar_WarningLine, warning);
		// The safe line is expected to move to one above the warning line, 102 + 1 = 103 in that
		// example, so its slider reads 103 minus the SafeLine base.
		int safe = warning + Page_TrackSet.WarningLine + 1 - Page_TrackSet.SafeLine;
		assertEquals(safe + Page_TrackSet.SafeLine, (int) track.getSafeLine());
		assertEquals("" + safe, label(FinalAppCtrl.TrackSet_SeekBar_SafeLine));
		assertEquals(safe, ((JSeekBar) App.mPageBack.mViewSetTrack.findViewById(FinalAppCtrl.TrackSet_SeekBar_SafeLine)).getValue());

		// Closing the page is what writes the JSON read next.
		App.mPageBack.showTrackSet(false);
		JSONObject saved = new JSONObject(DataWithSDCard.getInstance().readData("track"));
		assertEquals(Page_TrackSet.TRACK + 300, saved.getInt("new_Track_Data_Track"));
		// -1 clears the field, so the assert below can only pass if readNewTrackData set it from
		// storage.
		App.iTrack = -1;
		App.getApp().readNewTrackData();
		assertEquals(Page_TrackSet.TRACK + 300, App.iTrack);

		App.mPageBack.showTrackSet(true);
		// RecoverDefault must put the width back to DEFAULT_Track, whatever was dragged before.
		App.mPageBack.mViewSetTrack.findViewById(FinalAppCtrl.TrackSet_Btn_RecoverDefault).performClick();
		assertEquals(Page_TrackSet.DEFAULT_Track, (int) track.getTrack());
	}
}
