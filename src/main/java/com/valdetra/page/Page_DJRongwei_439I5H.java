/*
 * Drives a back-camera page that has a collapsible action panel with a 2D or 3D sub-panel. Some
 * clicks change local state (whether the panel shows, the current type) and redraw through
 * updateCtrlState. Other clicks send a numeric camera mode through FuncSet, and the two type
 * buttons do both.
 */
package com.valdetra.page;

import android.view.View;

import app.App;
import app.data.FinalAppCtrl;

import com.pelvoto.core.frame.ctrl.JButton;
import com.pelvoto.core.frame.ctrl.JPage;
import com.pelvoto.core.frame.page.MyPage;
import com.valdetra.util.FuncSet;

public class Page_DJRongwei_439I5H extends MyPage{

	/**
	 * 2D倒车页面
	 */
	public static final int Type_2D = 1;
	/**
	 * 3D倒车页面
	 */
	public static final int Type_3D = 2;

	View mViewAction;
	View mViewAction2D;
	View mViewAction3D;
	JButton mBtn2D;
	JButton mBtn3D;
	View mView2D3D;
	
	/**
	 * The page starts with the panel shown and in 2D. Both values are kept only in this page.
	 */
	boolean bShowAction = true;
	int mType = Type_2D;
	
	public Page_DJRongwei_439I5H(JPage page) {
		super(page, App.uiApp_BackCar);
	}
	@Override
	public void init() { 
		// Views are looked up by control id; any that is missing stays null and updateCtrlState
		// skips it.
		mViewAction = getPage().findViewById(FinalAppCtrl.DJRongwei_439I5H_Action);
		mViewAction2D = getPage().findViewById(FinalAppCtrl.DJRongwei_439I5H_2DAction);
		mViewAction3D = getPage().findViewById(FinalAppCtrl.DJRongwei_439I5H_3DAction);
		
		mBtn2D = (JButton)getPage().findViewById(FinalAppCtrl.DJRongwei_439I5H_2D);
		mBtn3D = (JButton)getPage().findViewById(FinalAppCtrl.DJRongwei_439I5H_3D);
		mView2D3D = getPage().findViewById(FinalAppCtrl.DJRongwei_439I5H_2D_3D);
		
		updateCtrlState();
	}
	
	/**
	 * The 2D sub-panel shows only when the panel is shown and the type is 2D. The 3D sub-panel
	 * shows when the panel is shown and the type is anything else, and hiding the panel hides all
	 * three. Exactly one type button has focus, whether or not the panel shows.
	 */
	public void updateCtrlState() {
		int iVisibility;
		iVisibility = bShowAction?View.VISIBLE:View.GONE;
		if(mViewAction!=null) {
			mViewAction.setVisibility(iVisibility);
		}
		
		iVisibility = (bShowAction && mType == Type_2D)?View.VISIBLE:View.GONE;
		if(mViewAction2D!=null) {
			mViewAction2D.setVisibility(iVisibility);
		}
		
		iVisibility = (bShowAction && mType != Type_2D)?View.VISIBLE:View.GONE;
		if(mViewAction3D!=null) {
			mViewAction3D.setVisibility(iVisibility);
		}
		
		boolean bFocus2D = mType == Type_2D;
		
		if(mBtn2D!=null) {
			mBtn2D.setFocus(bFocus2D);
		}
		
		if(mBtn3D!=null) {
			mBtn3D.setFocus(!bFocus2D);
		}
	}
	@Override
	public void ResponseClick(View v) {
		int id = v.getId();
		switch (id) {
		case FinalAppCtrl.DJRongwei_439I5H_ActionShowHide:
			// Changes only visibility; no camera mode is sent.
			bShowAction = !bShowAction;
			updateCtrlState();
			break;
		case FinalAppCtrl.DJRongwei_439I5H_2D:
			// The type buttons send 13 for 2D and 14 for 3D, then redraw.
			mType = Type_2D;
			FuncSet.getInst().setCameraMode(13);
			updateCtrlState();
			break;
		case FinalAppCtrl.DJRongwei_439I5H_3D:
			mType = Type_3D;
			FuncSet.getInst().setCameraMode(14);
			updateCtrlState();
			break;
		// Direction buttons send codes 1 to 12 and leave mType and visibility unchanged.
		case FinalAppCtrl.DJRongwei_439I5H_2DUp:
			FuncSet.getInst().setCameraMode(1);
			break;
		case FinalAppCtrl.DJRongwei_439I5H_2DDown:
			FuncSet.getInst().setCameraMode(2);
			break;
		case FinalAppCtrl.DJRongwei_439I5H_2DLeft:
			FuncSet.getInst().setCameraMode(3);
			break;
		case FinalAppCtrl.DJRongwei_439I5H_2DRight:
			FuncSet.getInst().setCameraMode(4);
			break;
		case FinalAppCtrl.DJRongwei_439I5H_3DUp:
			FuncSet.getInst().setCameraMode(5);
			break;
		case FinalAppCtrl.DJRongwei_439I5H_3DDown:
			FuncSet.getInst().setCameraMode(6);
			break;
		case FinalAppCtrl.DJRongwei_439I5H_3DLeft:
			FuncSet.getInst().setCameraMode(7);
			break;
		case FinalAppCtrl.DJRongwei_439I5H_3DRight:
			FuncSet.getInst().setCameraMode(8);
			break;
		case FinalAppCtrl.DJRongwei_439I5H_3DLeftUp:
			FuncSet.getInst().setCameraMode(9);
			break;
		case FinalAppCtrl.DJRongwei_439I5H_3DLeftDown:
			FuncSet.getInst().setCameraMode(10);
			break;
		case FinalAppCtrl.DJRongwei_439I5H_3DRightUp:
			FuncSet.getInst().setCameraMode(11);
			break;
		case FinalAppCtrl.DJRongwei_439I5H_3DRightDown:
			FuncSet.getInst().setCameraMode(12);
			break;

		default:
			break;
		}
	}
}
