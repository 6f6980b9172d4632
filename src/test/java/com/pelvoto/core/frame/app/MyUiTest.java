/*
 * Builds pages with MyUi from their XML descriptions. It checks what each loaded page holds, the
 * order of the app's calls and how clicks reach the page's notify. The anonymous InterfaceUi maps
 * page 2 to set_img and logs each InitPage. For page 2 only, it sets a MyPage notify that logs
 * init and every click into events. A skin archive replaces the built-in description, so it is
 * deleted after each test.
 */
package com.pelvoto.core.frame.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import app.data.FinalAppCtrl;
import app.data.FinalAppType;

import com.pelvoto.core.frame.ctrl.JButton;
import com.pelvoto.core.frame.ctrl.JPage;
import com.pelvoto.core.frame.ctrl.JSeekBar;
import com.pelvoto.core.frame.ctrl.JSwitchButton;
import com.pelvoto.core.frame.ctrl.JText;
import com.pelvoto.core.frame.page.MyPage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyUiTest {
	private static final File SKIN = new File(ZipUtil.Path_ZipResource + "res_" + MyUi.STR_TAG + ".zip");
	/**
	 * Call log shared by the notify and the asserts; JUnit's new instance for each test starts it
	 * empty.
	 */
	final List<String> events = new ArrayList<String>();

	/** The app's part: which description each page has, and the code behind page 2. */
	final InterfaceUi app = new InterfaceUi() {
		public void InitMapPage(MyUi ui) {
			ui.mMapPage.put(2, "set_img");
		}

		public void InitPage(final JPage page) {
			events.add("InitPage " + page.getId());
			if (page.getId() == 2) {
				page.setNotify(new MyPage(page, page.ui) {
					public void init() {
						// Logs whether the page's views are already built when init runs; the
						// first test expects true.
						events.add("init " + (getPage().findViewById(FinalAppCtrl.Image_SeekBar_Bright) != null));
					}

					public void ResponseClick(View v) {
						// A switch also logs its checked state as the notify sees it.
						events.add("click " + v.getId() + (v instanceof JSwitchButton ? " " + ((JSwitchButton) v).isChecked() : ""));
					}
				});
			}
		}

		public View createUiItemOtherWay(JPage page, MyUiItem item) {
			// CanBtn items are built here as JButton; every other type returns null.
			return item.getType() == FinalAppType.CanBtn ? new JButton(page) : null;
		}

		public void setProperty(View child) {
		}
	};

	@After
	public void removeSkin() {
		SKIN.delete();
		// Clearing mHashMapZipFile as well keeps the deleted skin from being used by the next
		// test.
		ZipUtil.mHashMapZipFile.clear();
	}

	@Test
	public void aPageIsBuiltFromItsDescriptionThenStarted() {
		MyUi ui = new MyUi(RuntimeEnvironment.getApplication(), app, FinalAppType.class, FinalAppCtrl.class);
		JPage page = ui.loadPage(true, 2);

		assertEquals(2, page.getId());
		assertTrue(page.findViewById(FinalAppCtrl.Image_SeekBar_Bright) instanceof JSeekBar);
		// The built-in set_img gives the bright seek bar 20 steps.
		assertEquals(20, ((JSeekBar) page.findViewById(FinalAppCtrl.Image_SeekBar_Bright)).getMax());
		assertTrue(page.findViewById(FinalAppCtrl.Image_Txt_Bright) instanceof JText);
		assertEquals("Default", ((TextView) page.findViewById(FinalAppCtrl.Image_Btn_RecoverDefault)).getText().toString());
		// InitPage runs before the notify's init, and each runs once.
		assertEquals(java.util.Arrays.asList("InitPage 2", "init true"), events);
		assertSame(page, ui.getPage(2));
		ui.removePage(2);
		assertNull(ui.getPage(2));
	}

	@Test
	public void clicksReachTheNotifyAndASwitchTurnsOverFirst() {
		JPage page = new MyUi(RuntimeEnvironment.getApplication(), app, FinalAppType.class, FinalAppCtrl.class).loadPage(true, 2);
		page.findViewById(FinalAppCtrl.Image_Btn_TrackSet).performClick();
		page.findViewById(FinalAppCtrl.Set_Radar_Reverse).performClick();
		page.findViewById(FinalAppCtrl.Set_Radar_Reverse).performClick();

		// The first two entries are InitPage 2 and init true. The switch reads true on the first
		// click and false on the second, so it has turned over before the notify runs.
		assertEquals(java.util.Arrays.asList("click 37", "click 108 true", "click 108 false"), events.subList(2, 5));
	}

	@Test
	public void aDescriptionInTheSkinArchiveComesFirst() throws Exception {
		SKIN.getParentFile().mkdirs();
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(SKIN));
		zip.putNextEntry(new ZipEntry("res/raw/set_img.xml"));
		// This description holds only a CanBtn item and a PDFView item.
		zip.write(("<page rect=\"0,0,100,100\"><item type=\"CanBtn\" id=\"Image_Btn_TrackSet\" rect=\"0,0,50,50\" text=\"7\"/>"
				+ "<item type=\"PDFView\" id=\"Image_View_Space\" rect=\"0,0,50,50\"/></page>").getBytes("UTF-8"));
		zip.close();

		JPage page = new MyUi(RuntimeEnvironment.getApplication(), app, FinalAppType.class, FinalAppCtrl.class).loadPage(true, 2);
		assertTrue(page.findViewById(FinalAppCtrl.Image_Btn_TrackSet) instanceof JButton);
		// The PDFView item yields no view with this id, and nothing from the built-in description
		// is added.
		assertNull(page.findViewById(FinalAppCtrl.Image_View_Space));
		assertNull(page.findViewById(FinalAppCtrl.Image_SeekBar_Bright));
	}

	@Test
	public void aPageWithoutADescriptionIsEmptyButThere() {
		JPage page = new MyUi(RuntimeEnvironment.getApplication(), app, FinalAppType.class, FinalAppCtrl.class).loadPage(true, 99);
		assertEquals(99, page.getId());
		assertEquals(0, page.getChildCount());
		// Page 99 has no mapped description and no notify, so InitPage is its only call and no
		// init follows.
		assertEquals(java.util.Arrays.asList("InitPage 99"), events);
	}
}
