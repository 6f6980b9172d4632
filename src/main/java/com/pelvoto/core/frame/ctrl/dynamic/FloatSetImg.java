/*
 * Shows a draggable floating button in an overlay window that opens the image settings on the back
 * page when tapped. The show method checks system properties, the platform and the app's state,
 * then picks either the show or the hide runnable. It runs that runnable directly on the UI
 * thread, or posts it there from other threads. The show runnable builds the button and its layout
 * parameters once and adds them to the shared window manager, and the hide runnable removes the
 * same view. Both runnables check and set bShow, so the view is never added twice in a row or
 * removed when absent.
 */
package com.pelvoto.core.frame.ctrl.dynamic;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import app.App;

import com.pelvoto.core.ipc.module.main.Main;
import com.valdetra.us.R;
import com.valdetra.util.PlatForm;

public class FloatSetImg implements View.OnClickListener {
    /**
     * Created on the first show and reused on later shows; lp holds its window position, and drags
     * change lp in place.
     */
    private Button mBtn = null;
    private WindowManager.LayoutParams lp = null;
    /**
     * True while the button is attached to the window manager.
     */
    public boolean bShow = false;

    public Runnable mRunnable_Show = new Runnable() {
        @Override
        public void run() {

            // Nothing is shown while the app is not in front, and a show call while the button is
            // already shown is ignored.
            if (App.getApp().isAppTop()) {
                if (bShow) {
                    return;
                }
            } else {
                return;
            }

            if (App.sWindowManager != null) {
                if (null == mBtn) {
                    mBtn = new Button(App.getApp());
                    mBtn.setClickable(true);
                    mBtn.setOnClickListener(App.getApp().mFloatSetImg);
                    updateBackground();

                    lp = new WindowManager.LayoutParams();
                    int idLayOut = App.getApp().getLayoutId();

                    int fixType = App.getApp().getFixType(idLayOut);
                    String plat;
                    plat = android.os.SystemProperties.get("sys.fyt.platform", "");
                    if (TextUtils.isEmpty(plat)) {
                        plat = android.os.SystemProperties.get("ro.fyt.platform", "");
                    }
                    // For these three platform values the overlay window type is one above the
                    // value the layout reports.
                    if ("6315".equals(plat) || "6316".equals(plat) || "6316N".equals(plat)) {
                        fixType += 1;
                    }
                    lp.type = fixType;
                    // The window is neither focusable nor touch modal, so keys and touches outside
                    // the button still reach the windows below.
                    lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    lp.format = PixelFormat.RGBA_8888;
                    lp.width = App.getApp().dp2px(80);
                    lp.height = App.getApp().dp2px(80);
                    // Starts near the right edge: on a 1920 px wide screen where 100 dp is 150 px,
                    // x is 1770.
                    lp.x = App.getApp().getScreenWidth() - App.getApp().dp2px(100);
                    lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

                    // With CENTER_VERTICAL gravity, y is an offset from the vertical centre, so a
                    // negative value moves the button up; in vertical screen mode the offset comes
                    // from the back page window instead of the screen height.
                    if(App.isVerScreen) {
                        WindowManager.LayoutParams layParams = App.mPageBack.getWindowParams();
                        lp.y = -((layParams.y + layParams.height) / 2 - mBtn.getHeight());
                    } else {
                        lp.y = -(App.getApp().getScreenHeight() / 2 - mBtn.getHeight());
                    }

                    mBtn.setOnTouchListener(new View.OnTouchListener() {
                        int lastX;
                        int lastY;
                        // This is the same object as lp, so a later addView keeps the position
                        // left by drags.
                        WindowManager.LayoutParams lpParams = lp;

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            boolean bConsume = false;
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    mBtn.setBackgroundResource(R.drawable.img_set_p);
                                    lastX = (int) event.getRawX();
                                    lastY = (int) event.getRawY();
                                    bConsume = true;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    float x = event.getRawX();
                                    float y = event.getRawY();
                                    int dx = (int) (x - lastX);
                                    int dy = (int) (y - lastY);

                                    // Moves the button by the raw pointer delta since the last
                                    // event, then clamps it.
                                    lpParams.x += dx;
                                    lpParams.y += dy;

                                    // This is the vertical limit around the centre: a 1080 px
                                    // screen with an 80 px button gives 460, or 300 in vertical
                                    // screen mode.
                                    int hMax = App.getApp().getScreenHeight() / 2 - mBtn.getHeight();
                                    if (App.isVerScreen) {
                                        hMax = App.getApp().getScreenHeight() / 2 - mBtn.getHeight() - 160;
                                    }

                                    // 检测边界
                                    if (lpParams.x < 0) {
                                        lpParams.x = 0;
                                    } else if (lpParams.x > App.getApp().getScreenWidth() - mBtn.getWidth()) {
                                        // Keeps the whole button on screen horizontally; for
                                        // example, x is at most 1840 on a 1920 px screen with an
                                        // 80 px button.
                                        lpParams.x = App.getApp().getScreenWidth() - mBtn.getWidth();
                                    }

                                    if (lpParams.y < -hMax) {
                                        lpParams.y = -hMax;
                                    } else if (lpParams.y > hMax) {
                                        lpParams.y = hMax;
                                    }

                                    // The last point stores the raw pointer position, not the
                                    // clamped window position.
                                    lastX = (int) x;
                                    lastY = (int) y;

                                    App.sWindowManager.updateViewLayout(mBtn, lpParams);

                                    break;
                                case MotionEvent.ACTION_CANCEL:
                                case MotionEvent.ACTION_UP:
                                    mBtn.setBackgroundResource(R.drawable.img_set);
                                    // A release within 300 ms of the press counts as a tap and
                                    // triggers onClick; ACTION_CANCEL follows the same path.
                                    if (Math.abs(event.getEventTime() - event.getDownTime()) < 300) {
                                        mBtn.performClick();
                                    }

                                    break;
                            }
                            return bConsume;
                        }
                    });
                }

                if (mBtn != null) {
                    bShow = true;
                    App.sWindowManager.addView(mBtn, lp);
                }
            }
        }
    };

    public Runnable mRunnable_Hide = new Runnable() {
        @Override
        public void run() {
            if (bShow && mBtn != null) {
                bShow = false;
                App.sWindowManager.removeView(mBtn);
            }
        }
    };

    public void show(boolean bShow) {
        // A real-platform value of 0x331 disables the button completely, as the no-float-icon
        // property does below.
        int iRealPlatForm = android.os.SystemProperties.getInt("ro.fyt.realplatform", 0);
        switch (iRealPlatForm) {
            case 0x331:{
                return;
            }
        }

        boolean bNoFloatIco = android.os.SystemProperties.getBoolean("persist.syu.nofloatico",false);
        if (bNoFloatIco){
            return;
        }

        Runnable runnable = null;
        // Showing also needs a non-radar page and one of the two PlatForm checks to pass;
        // otherwise even show(true) hides the button.
        if (bShow && !App.getApp().isPageRadarType() && (PlatForm.is360NeedSendTouch() || PlatForm.isNeedSendTouchCanbus())) {
            runnable = mRunnable_Show;
        } else {
            runnable = mRunnable_Hide;
        }

        if (null != runnable) {
            // View changes on the window manager must run on the UI thread, so calls from other
            // threads post the runnable instead.
            if (Looper.getMainLooper() == Looper.myLooper()) {//UI线程
                runnable.run();
            } else {// 子线程
                Main.postRunnable_Ui(true, runnable);
            }
        }
    }

    public void updateBackground() {
        if (null != mBtn) {
            // Sets the normal background, which the touch handler swaps for the pressed image
            // while a finger is down.
            mBtn.setBackgroundResource(R.drawable.btn_img_set);
        }
    }

    @Override
    public void onClick(View v) {
        // When there is no back page, a tap does nothing.
        if (null != App.mPageBack) {
            App.mPageBack.showImgSet(true);
        }
    }
}
