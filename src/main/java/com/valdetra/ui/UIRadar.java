/*
 * Builds the radar window once and afterwards only adds it to or removes it from the window
 * manager. bIsContentShow records which of the two happened last, so repeated show or hide calls
 * do nothing. Before adding the view, showRadar prepares the probes of the new radar, sets the
 * menu and draws the current readings. refreshNewRadar can be called again while the radar shows.
 */
package com.valdetra.ui;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.App;

import com.pelvoto.core.ipc.module.main.Main;
import com.valdetra.radar.RadarView;
import com.valdetra.us.R;
import com.valdetra.util.PlatForm;

/**
 * The radar shown over everything while driving forward with the radar on: the new radar view
 * (persist.fyt.usenewradar, on by default) or the bars of the eight probes, and a menu to hide it.
 */
public class UIRadar implements View.OnClickListener {
	private static UIRadar sInstance;
	public boolean bIsContentShow = false;
	private View mView;
	private RadarView mNewRadar;

	public static UIRadar getInstance() {
		if (sInstance == null) {
			sInstance = new UIRadar();
		}
		return sInstance;
	}

	public void showRadar() {
		if (!bIsContentShow) {
			if (mView == null) {
				// The layout is chosen at the first show only; a later change of App.bIsNewRadar
				// keeps the view already built.
				mView = LayoutInflater.from(App.getApp()).inflate(App.bIsNewRadar ? R.layout.ui_radar_new : R.layout.ui_radar, null);
				mView.findViewById(R.id.btn_close).setOnClickListener(this);
				mNewRadar = (RadarView) mView.findViewById(R.id.full_screen_radar_new);
				// Only the new layout holds a RadarView; with the old one mNewRadar stays null and
				// the methods that touch it return early.
				if (mNewRadar != null) {
					mNewRadar.setCarImage(App.getApp().getResources().getDrawable(R.drawable.car_modle), 1f);
					for (int i = 0; i < 16; i++) {
						// Probe i gets 8 or 6 steps when it is listed in the compress sets, else
						// 10; refreshNewRadar scales by the same rule.
						mNewRadar.setup(i, App.New_Radar_Compress_Max_8.contains(i) ? 8 : App.New_Radar_Compress_Max_6.contains(i) ? 6 : 10, -1);
					}
					setNewRadarSideVisible(App.radarViewIsFullView);
				}
			}
			setVisibility_RadarMenus();
			refreshNewRadar();
			App.sWindowManager.addView(mView, getWindowParams());
			bIsContentShow = true;
		}
	}

	public void hideRadar() {
		if (bIsContentShow) {
			App.sWindowManager.removeView(mView);
			bIsContentShow = false;
		}
	}

	private WindowManager.LayoutParams getWindowParams() {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.flags = 16777512;
		params.format = PixelFormat.RGBA_8888;
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.type = App.getApp().getFixType(App.getApp().getLayoutId());
		return params;
	}

	/**
	 * Draws each probe's reading (Main.DATA) on its place of the new radar; a reading out of 0..9
	 * clears it, and a probe shown only in the full view keeps its look until then.
	 */
	public void refreshNewRadar() {
		if (mNewRadar == null) {
			return;
		}
		for (int valid : App.New_Radar_Id_Map.keySet()) {
			int id = App.New_Radar_Id_Map.get(valid);
			// && binds before ||, so a full-view-only probe is skipped outside the full view, and
			// any index past the end of Main.DATA is skipped as well.
			if (App.New_Radar_Only_Show_In_Full.contains(id) && !App.radarViewIsFullView || valid >= Main.DATA.length) {
				continue;
			}
			int val = Main.DATA[valid];
			if (val >= 0 && val < 10) {
				mNewRadar.enableRadar(id, true);
				int max = App.New_Radar_Compress_Max_8.contains(id) ? 8 : App.New_Radar_Compress_Max_6.contains(id) ? 6 : 10;
				// Scales the 0..9 reading to the probe's steps: 5 on a 6-step probe gives
				// round(3.0)=3, and 9 on an 8-step probe gives round(7.2)=7.
				mNewRadar.setRadar(id, Math.round(val * max / 10f));
			} else {
				mNewRadar.setRadar(id, -1);
			}
		}
	}

	public void setVisibility_RadarMenus() {
		if (mView != null) {
			mView.findViewById(R.id.lay_radar_menu).setVisibility(PlatForm.isExistRadarMenu() ? View.VISIBLE : View.GONE);
		}
	}

	public void setNewRadarSideVisible(boolean visible) {
		if (mNewRadar != null) {
			for (int radarId : App.radarsNeedHide) {
				mNewRadar.enableRadar(radarId, visible);
			}
		}
	}

	@Override
	public void onClick(View v) {
		hideRadar();
	}
}
