/*
 * Radar settings page that picks one of three radar styles, toggles radar hiding and returns to
 * the image settings panel. init registers this page as the click listener of its five controls,
 * so clicks reach onClick. resume mirrors App.mPageBack's iRadarStyle and radarHide onto the
 * controls, and each click forwards to the back page, doing nothing when there is none.
 */
package com.valdetra.page;

import android.os.SystemProperties;
import android.util.Log;
import android.view.View;

import app.App;
import app.data.FinalAppCtrl;

import com.pelvoto.core.frame.ctrl.JCheckBox;
import com.pelvoto.core.frame.ctrl.JPage;
import com.pelvoto.core.frame.ctrl.JSwitchButton;
import com.pelvoto.core.frame.ctrl.JText;
import com.pelvoto.core.frame.page.MyPage;

public class Page_RadarChoice extends MyPage implements View.OnClickListener {
	JCheckBox mCheckBox_RadarChoice1,mCheckBox_RadarChoice2,mCheckBox_RadarChoice3;
	JText mBack;
	JSwitchButton mHideRadar;
	public Page_RadarChoice(JPage p) {
		super(p, App.uiApp_BackCar);
	}
	@Override
	public void init() {
		mCheckBox_RadarChoice1 = (JCheckBox) getPage().findViewById(FinalAppCtrl.RadarChoice_1);
		mCheckBox_RadarChoice2 = (JCheckBox) getPage().findViewById(FinalAppCtrl.RadarChoice_2);
		mCheckBox_RadarChoice3 = (JCheckBox) getPage().findViewById(FinalAppCtrl.RadarChoice_3);
		mBack=(JText) getPage().findViewById(FinalAppCtrl.Radar_Back);
		mHideRadar=(JSwitchButton) getPage().findViewById(FinalAppCtrl.Set_Radar_Hide);
		setOnClickListener(mCheckBox_RadarChoice1);
		setOnClickListener(mCheckBox_RadarChoice2);
		setOnClickListener(mCheckBox_RadarChoice3);
		setOnClickListener(mHideRadar);
		setOnClickListener(mBack);
	}
	 /**
	  * Skips null views so a layout missing a control does not break init.
	  */
	 public void setOnClickListener(View view) {
	        if (view != null) {
	            view.setOnClickListener(this);
	        }
	    }
	@Override
	public void resume() {
		updateRadarChoice();
	}
	public void updateRadarChoice(){
		// Style 0, 1 or 2 checks exactly one box; any other value leaves all three unchecked, and
		// without a back page the controls keep their last state.
		if(App.mPageBack!=null){
			if(mCheckBox_RadarChoice1!=null){
				mCheckBox_RadarChoice1.setChecked(App.mPageBack.iRadarStyle==0
						);
			}
			if(mCheckBox_RadarChoice2!=null){
				mCheckBox_RadarChoice2.setChecked(App.mPageBack.iRadarStyle==1);
			}
			if(mCheckBox_RadarChoice3!=null){
				mCheckBox_RadarChoice3.setChecked(App.mPageBack.iRadarStyle==2);
			}
			if(mHideRadar!=null){
				mHideRadar.setChecked(App.mPageBack.radarHide==1);
			}

		}
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// A style click refreshes the boxes through PageBack.setRadarStyle; resume refreshes them all.
		case FinalAppCtrl.RadarChoice_1:
			if(App.mPageBack!=null){
				App.mPageBack.setRadarStyle(0);
			}
			break;
		case FinalAppCtrl.RadarChoice_2:
			if(App.mPageBack!=null){
				App.mPageBack.setRadarStyle(1);

			}
			break;
		case FinalAppCtrl.RadarChoice_3:
			if(App.mPageBack!=null){
				App.mPageBack.setRadarStyle(2);				
			}
			break;
		// Returns to the image settings panel on the back page.
		case FinalAppCtrl.Radar_Back:
			if(App.mPageBack!=null){
				App.mPageBack.showImgSet(true);
				
			}
			break;
		case FinalAppCtrl.Set_Radar_Hide:
		if(App.mPageBack!=null){
			JSwitchButton view = (JSwitchButton) v;
			boolean isCheck = view.isChecked();
			
			Log.d("jdoe","ojnclick");
			// A checked switch stores radarHide 0 and writes "0" to the hide property, an
			// unchecked one stores 1 and "1", and updateRadarHide receives the negated switch
			// state after both are written.
			App.mPageBack.radarHide = isCheck?0:1;
            SystemProperties.set("persist.fyt.hideRadar",
                    !isCheck ? "1" : "0");
			
			App.mPageBack.updateRadarHide(!isCheck);
				
			}
		break;
		default:
			break;
		}
		
	}

}
