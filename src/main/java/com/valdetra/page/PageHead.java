/*
 * Shows a header view as a separate overlay window through `App.sWindowManager`. The layout is
 * inflated once at construction, with a dedicated variant for 1280-high screens. `show` and `hide`
 * use `bFore` so the view is added or removed only when that matches its current state.
 * `getWindowParams` sizes the strip from the screen height and navigation bar. A touch-down on the
 * header dismisses the back page's popup if one is open.
 */
package com.valdetra.page;

import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import app.App;

import com.pelvoto.core.util.FuncUtils;
import com.valdetra.us.R;

public class PageHead implements View.OnTouchListener{

    Button mBtnImgSet;
    View mView;
    public boolean bFore = false;
    
    public PageHead() {
        initBaseView();
    }

    
    protected void initBaseView() {
        // The layout is chosen only by an exact height of 1280. Every other height uses the
        // default layout.
        if(App.getApp().getScreenHeight() == 1280) {
            mView = LayoutInflater.from(App.getApp()).inflate(R.layout.ui_head_1280, null);
        }else {
            mView = LayoutInflater.from(App.getApp()).inflate(R.layout.ui_head, null);
        }
        mView.setOnTouchListener(this);
    }
    
    public void show() {
        if(!bFore){
            Log.i("zlBack", "===show=addView==getWindowParams===");
            // Adding a view that is already attached fails in `WindowManager`, so `bFore` guards
            // against a second add.
            App.sWindowManager.addView(mView, getWindowParams());
            bFore = true;
        }
    }
    
    public void hide() {
        if(bFore){
            // `removeView` is only called on a view this class has added, which `bFore` tracks.
            App.sWindowManager.removeView(mView);
            bFore = false;
        }
    }
    
    public WindowManager.LayoutParams getWindowParams() {
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        // Because the window is not focusable, key input goes elsewhere. Because it is not
        // touch-modal, touches outside this strip reach the windows behind it.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.gravity = Gravity.LEFT|Gravity.TOP;

        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // On a 1920-high screen the height is fixed at 340 when com.valdetra.air is installed.
        // Otherwise it is reduced by the navigation bar: 240 - 48 = 192 on other screens with a 48
        // px bar.
        if(App.getApp().getScreenHeight() == 1920) {
            if(FuncUtils.isAppInstalled(App.getApp(), "com.valdetra.air"))
                mParams.height = 340;
            else
                mParams.height = 400-FuncUtils.getNavigationBarHeight(App.getApp());
        }else {
            mParams.height = 240-FuncUtils.getNavigationBarHeight(App.getApp());
        }
        
        int idLayOut = App.getApp().getLayoutId();
        // The window type comes from the app's current layout id, so it follows whatever
        // `getFixType` returns for that layout.
        mParams.type = App.getApp().getFixType(idLayOut);
        return mParams;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean bRet = false;
        switch (event.getAction()) {  
        case MotionEvent.ACTION_DOWN: 
            // The down event is consumed only when a popup was actually hidden. Otherwise `false`
            // lets the view handle it normally.
            if(App.mPageBack!=null && App.mPageBack.hidePopView()){
                bRet = true;
            }
            break;  
        default:
            break;
        }
        return bRet;
    }
    
}
