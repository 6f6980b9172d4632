package com.valdetra.page;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;

import app.App;

import com.pelvoto.core.frame.app.MyApplication;
import com.pelvoto.core.frame.ctrl.JCanBtn;
import com.pelvoto.core.frame.ctrl.JRadar8;
import com.pelvoto.core.ipc.module.main.Canbus;
import com.pelvoto.core.ipc.module.main.Main;
import com.pelvoto.core.util.FuncUtils;
import com.pelvoto.core.util.share.ShareHandler;
import com.valdetra.back.TrackView;
import com.valdetra.radar.RadarView;
import com.valdetra.radar.ShadowRadarView;
import com.valdetra.us.R;
import com.valdetra.util.FuncSet;
import com.valdetra.util.PlatForm;

/**
 * Static fields are shared by every instance and are only reassigned by initBaseView, so they keep
 * the views from the latest call. idCarLeft is -1 when no side radar is used.
 */
public class PageBack implements View.OnClickListener, View.OnTouchListener, TrackView.OnLoadingListener {
    public static View mRadarNewLeft = null;
    public static View mSizeSet = null;
    public static RadarView radarView = null;
    public static ShadowRadarView shadowRadarView = null;
    public static int idCarLeft = -1;
    View mRadarLayout;
    public View mVgCarFull;
    View mVgCarLeft;
    int iRadarStyle;
    View mViewBlack;
    View mTexture;
    JRadar8 vRadar8;
    View mTxtRadarChoice;
    Button mRadarNewSave;
    Button mRadarNewQuit;
    Button mRadarNewDefault;
    Handler setNewRadarSetMode;

    /**
     * Inflates the reverse page and its ViewStubs. Each call inflates a fresh root, so each stub
     * is inflated at most once per root. ViewStub.inflate throws if the stub has already left its
     * parent.
     */
    protected void initBaseView() {
        int idLayOut = App.getApp().getLayoutId();
        Log.i("zl", "===initBaseView===========" + idLayOut);
        mVgCarFull = LayoutInflater.from(App.getApp()).inflate(idLayOut, null);
        mVgCarFull.setOnTouchListener(this);

        switch (idLayOut) {
            case R.layout.ui_locus_2009:
            case R.layout.ui_locus_5009:
            case R.layout.ui_locus_5009_no_track:
            case R.layout.ui_locus_5009_zhihang: {
                // The camera view stub defaults to vs_cameratextureview. Platforms 6 and 7 always
                // keep that default.
                int id = R.id.vs_cameratextureview;

                switch (Main.mConf_PlatForm) {
                    case 6:
                    case 7: {
                        break;
                    }
                    default: {
                        boolean camera_flip = SystemProperties.getBoolean("persist.fyt.camera_flip", true);
                        if (App.mMirrorCamera == 0 || SystemProperties.getBoolean("persist.fyt.mirrorcamera2", false)) {
                            id = R.id.vs_cameratexture;
                        }
                        // This check runs after the mirror check and wins over it. Platform "823"
                        // or camera_flip false always falls back to vs_cameratextureview.
                        if (SystemProperties.get("ro.fyt.realplatform", "").equals("823") || !camera_flip) {
                            id = R.id.vs_cameratextureview;
                        }
                        break;
                    }
                }
                ((ViewStub) mVgCarFull.findViewById(id)).inflate();
                break;
            }
        }
        switch (idLayOut) {
            case R.layout.ui_locus_5009:
            case R.layout.ui_locus_5009_no_track:
            case R.layout.ui_locus_5009_zhihang: {
                // An MQB UI always uses the track image, whatever the platform. Otherwise
                // platforms 6 and 8 use the track view and the rest use the image. The null checks
                // skip layouts that lack the stub.
                if (PlatForm.isUIMQB() == 1) {
                    ((ViewStub) mVgCarFull.findViewById(R.id.vs_trackimg)).inflate();
                } else {
                    switch (Main.mConf_PlatForm) {
                        case 6:
                        case 8: {
                            ViewStub viewStub = (ViewStub) mVgCarFull.findViewById(R.id.vs_trackview);
                            if (viewStub != null) {
                                viewStub.inflate();
                            }
                            break;
                        }
                        default: {
                            ViewStub viewStub_img = (ViewStub) mVgCarFull.findViewById(R.id.vs_trackimg);
                            if (viewStub_img != null) {
                                viewStub_img.inflate();
                            }
                            break;
                        }
                    }
                }
                break;
            }
        }


        if (idLayOut == R.layout.ui_locus_5009 || idLayOut == R.layout.ui_locus_5009_no_track) {
            switch (Main.mConf_PlatForm) {
                case 5: {
                    switch (MyApplication.mIdCustomer) {
                        case 63:
                        case 94: {
                            // The reverse tip is shown only for the 5009 layouts on platform 5,
                            // for customers 63 or 94, and only when this property is exactly 1.
                            if (SystemProperties.getInt("persist.fyt.dzsj.backhint", 0) == 1) {
                                ((ViewStub) mVgCarFull.findViewById(R.id.vs_reverse_tip)).inflate();
                            }
                            break;
                        }
                    }
                    break;
                }
            }
        }
        // This lookup runs after the stubs above are inflated, so views they add can be found.
        mTexture = mVgCarFull.findViewById(R.id.camera_textureview);
        if (App.getApp().isPageHeadAndRadarType()) {
            mVgCarFull.setBackgroundColor(Color.rgb(5, 17, 39));
        } else {
            mVgCarFull.setBackgroundColor(Color.BLACK);
        }
        mViewBlack = mVgCarFull.findViewById(R.id.black_view);
        if (mViewBlack != null) {
            if (App.getApp().isPageHeadAndRadarType()) {
                mViewBlack.setBackgroundColor(Color.rgb(26, 38, 59));
            } else {
                mViewBlack.setBackgroundColor(Color.rgb(1, 1, 1));
            }
        }

        if (!App.getApp().isPageRadarType()) {
            switch (idLayOut) {
                case R.layout.ui_locus_5009:
                case R.layout.ui_locus_5009_no_track: {
                    switch (MyApplication.mIdCustomer) {
                        case 21:
                        case 25:
                            idCarLeft = R.id.vs_back_radar_jyt;
                            break;
                        default:
                            if (PlatForm.isUIMQB() == 1) {
                                idCarLeft = R.id.vs_back_radar_bc;
                            } else {
                                if (PlatForm.isCanbusRadar16()) {
                                    idCarLeft = R.id.vs_back_radar_16;
                                } else {
                                    idCarLeft = R.id.vs_back_radar_syu;
                                }
                            }
                            break;
                    }
                    break;
                }
                case R.layout.ui_locus_5009_zhihang: {
                    idCarLeft = R.id.vs_back_radar_syu;
                    break;
                }
            }
        } else {
            // A radar-type page never has a side radar. Layouts not listed above leave the static
            // idCarLeft as the previous call set it.
            idCarLeft = -1;
        }
        Log.i("zl", "===initBaseView=isSupportSizeSet==" + App.getApp().isSupportSizeSet());
        if (App.getApp().isSupportSizeSet()) {
            // initSizeSet runs on the inflated panel before it is hidden. The panel starts out
            // GONE.
            mSizeSet = ((ViewStub) mVgCarFull.findViewById(R.id.vs_camera_size_set)).inflate();

            if (mSizeSet != null) {
                initSizeSet();
                mSizeSet.setVisibility(View.GONE);
            }
        }

        if (idCarLeft != -1) {
            Log.i("zl", "===App.bIsNewRadar===" + App.bIsNewRadar);
            if (App.bIsNewRadar) {
                mRadarNewLeft = ((ViewStub) mVgCarFull.findViewById(R.id.vs_camera_new)).inflate();
                shadowRadarView = mRadarNewLeft.findViewById(R.id.radar_shadow_new);
                radarView = mRadarNewLeft.findViewById(R.id.radar_new);
                mRadarLayout = mRadarNewLeft.findViewById(R.id.radar_layout);
                ViewGroup.LayoutParams params = mRadarNewLeft.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                Log.i("zlBack", "===App.bIsNewRadar=App.getApp().getScreenWidth()==" + App.getApp().getScreenWidth() + "=====App.getApp().getScreenHeight()====" + App.getApp().getScreenHeight());
                // Known panel sizes snap to a fixed width. For example 1828x720 and 1800x720 both
                // get 1920, and 1600x720 gets 1600. Any other screen uses its own width.
                if ((App.getApp().getScreenWidth() == 1920 || App.getApp().getScreenWidth() == 1828 || App.getApp().getScreenWidth() == 1800) && App.getApp().getScreenHeight() == 720) {
                    params.width = 1920;
                } else if (App.getApp().getScreenWidth() == 1600 && App.getApp().getScreenHeight() == 720) {
                    params.width = 1600;
                } else if (App.getApp().getScreenWidth() == 1280 && App.getApp().getScreenHeight() == 480) {
                    params.width = 1280;
                } else {
                    params.width = App.getApp().getScreenWidth();
                }
                mRadarNewLeft.setLayoutParams(params);

                // The buttons post 1 for save, 2 for quit and 3 for default to setNewRadarSetMode.
                // That handler is not assigned here and must be set before any of these buttons is
                // clicked.
                mRadarNewSave = mRadarNewLeft.findViewById(R.id.btn_radar_new_save);
                Log.i("zl", "===initBaseView=mRadarNewSave==" + mRadarNewSave);
                if (mRadarNewSave != null) {
                    mRadarNewSave.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.i("zl", "===initBaseView=onClick=mRadarNewSave(1)=");
                            setNewRadarSetMode.sendEmptyMessage(1);
                        }
                    });
                }

                mRadarNewQuit = mRadarNewLeft.findViewById(R.id.btn_radar_new_quit);
                if (mRadarNewQuit != null) {
                    mRadarNewQuit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.i("zl", "===initBaseView=onClick=mRadarNewQuit(2)=");
                            setNewRadarSetMode.sendEmptyMessage(2);
                        }
                    });
                }

                mRadarNewDefault = mRadarNewLeft.findViewById(R.id.btn_radar_new_default);
                if (mRadarNewDefault != null) {
                    mRadarNewDefault.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.i("zl", "===initBaseView=onClick=mRadarNewDefault(3)=");
                            setNewRadarSetMode.sendEmptyMessage(3);
                        }
                    });
                }
            } else {
                Log.i("zl", "===initBaseView=mVgCarFull=");
                mVgCarLeft = ((ViewStub) mVgCarFull.findViewById(idCarLeft)).inflate();
            }
        }

        Log.i("zl", "===initBaseView=App.bIsNewRadar=" + App.bIsNewRadar);
        // This runs even when idCarLeft is -1. The NEW path then relies on the static radar views,
        // which may still hold views from an earlier call.
        if (App.bIsNewRadar) {
            initCarLeft_NEW();
        } else {
            initCarLeft_SYU();
        }
        String isRadarCheck = SystemProperties.get("persist.fyt.tzy.radarPos", "0");
        Log.i("zl", "==updateRadarPos==persist.fyt.tzy.radarPos===isRadarCheck=====" + isRadarCheck);
        // contains("1") means any value with a 1 in it counts as on, e.g. "10" or "21".
        updateRadarPos(isRadarCheck.contains("1"));
        updateModeRadar(SystemProperties.get("persist.fyt.mode_radar", "0").contains("1"));
    }

    public void initCarLeft_NEW() {
        if (radarView != null) {
            setOnTouchListener(radarView);
            setOnClickListener(radarView);
        }
        if (shadowRadarView != null) {
            setOnTouchListener(shadowRadarView);
            setOnClickListener(shadowRadarView);
        }


        iRadarStyle = FuncSet.getRadarStyle();
        setRadarStyle(iRadarStyle);
    }

    public void initCarLeft_SYU() {
        if (mVgCarLeft != null) {
            iRadarStyle = FuncSet.getRadarStyle();
            mTxtRadarChoice = mVgCarLeft.findViewById(R.id.tv_radarchoicetext);
            vRadar8 = (JRadar8) mVgCarLeft.findViewById(R.id.view_radar8);
            if (vRadar8 != null) {
                if (PlatForm.isNeedScale()) {
                    ViewGroup.LayoutParams lp = vRadar8.getLayoutParams();

                    // This expects fixed pixel sizes. For example a width of 300 at a scale of 1.5
                    // gives 450.
                    lp.width = Math.round(lp.width * App.radarScale_w);
                    lp.height = Math.round(lp.height * App.radarScale_h);
                    vRadar8.setLayoutParams(lp);
                }
            }
            setOnClickListener(vRadar8);
            setVisibility_RadarChoice();
        }
    }

    public void setVisibility_CarLeft() {
        int visibility;
        // The side radar is shown only while Main.DATA[27] is nonzero.
        if (Main.DATA[27] != 0) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        setVisibility(mVgCarLeft, visibility);
    }

    public void setVisibility_RadarChoice() {
        switch (MyApplication.mIdCustomer) {
            case 63:
            case 94: {
                setVisibility(mTxtRadarChoice, View.GONE);
                break;
            }
            default: {
                setVisibility(mTxtRadarChoice, View.VISIBLE);
                break;
            }
        }
    }

    public WindowManager.LayoutParams getWindowParams() {
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        // NOT_FOCUSABLE together with NOT_TOUCH_MODAL lets touches outside this window reach the
        // windows behind it.
        mParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.gravity = Gravity.TOP | Gravity.LEFT;

        int idLayOut = App.getApp().getLayoutId();
        mParams.type = App.getApp().getFixType(idLayOut);

        // Position and size are adjusted only when iDegreeRotateVertical is 0. Otherwise the
        // full-screen defaults above stay.
        if (App.iDegreeRotateVertical == 0) {
            switch (idLayOut) {
                case R.layout.ui_locus_5009:
                case R.layout.ui_locus_5009_no_track:
                case R.layout.ui_locus_5009_zhihang: {
                    if (App.isVerScreen) {
                        int statusHeight = FuncUtils.getStatusHeight(App.getApp());
                        Log.i("zlback", "======PageBack====statusHeight======" + statusHeight);
                        // 有状态栏
                        if (statusHeight > 100 && statusHeight < App.getApp().getScreenHeight()) {
                            if (MyApplication.mIdCustomer == 41) {
                                mParams.width = 768;
                                mParams.height = 1024;
                                mParams.y = 0;
                                mParams.gravity = Gravity.CENTER;
                            } else {
                                if (ShareHandler.isThirdVerUI()) {
                                    mParams.y = App.getApp().getResources().getDimensionPixelSize(R.dimen.locus_y);
                                    mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                }else{
                                    if (App.getApp().getScreenWidth() >= 800) {
                                        mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    } else {
                                        mParams.width = App.getApp().getResources().getDimensionPixelSize(R.dimen.locus_width);
                                    }
                                    mParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                                }

                                mParams.height = App.getApp().getResources().getDimensionPixelSize(R.dimen.locus_height);
                                if(!ShareHandler.isThirdVerUI()) {
                                    // This centres the window between the status bar and the
                                    // navigation bar. For example status 120, screen 1920, nav 80
                                    // and height 900 give 60 + 960 - 40 - 450 = 530.
                                    mParams.y = (FuncUtils.getStatusHeight(App.getApp()) / 2
                                            + App.getApp().getScreenHeight() / 2)
                                            - FuncUtils.getNavigationBarHeight(App.getApp()) / 2
                                            - mParams.height / 2;
                                }
                            }
                        } else {
                            Log.i("zlback", "======PageBack====mPageHead======" + App.mPageHead);
                            // 无状态栏时需减去headback高度
                            mParams.gravity = Gravity.LEFT | Gravity.TOP;
                            if (App.mPageHead != null) {
                                WindowManager.LayoutParams layParamsHead = App.mPageHead.getWindowParams();
                                // The window sits directly under the page head. Its height uses
                                // integer math, so a 1920 screen gives 650 and a 1280 screen gives
                                // 433.
                                mParams.y = layParamsHead.y + layParamsHead.height;
                                mParams.height = App.getApp().getScreenHeight() * 650 / 1920;
                            } else {
                                if (App.getApp().getScreenWidth() == 1200 && App.getApp().getScreenHeight() == 1600) {
                                    mParams.height = 900;
                                    mParams.y = 0;
                                } else {
                                    mParams.height = App.getApp().getResources().getDimensionPixelSize(R.dimen.locus_height);
                                    // This y is worked out from locus_height. It is not recomputed
                                    // when the height is replaced below, except above 1600, where
                                    // y is reset to 0.
                                    mParams.y = App.getApp().getScreenHeight() / 2
                                            - mParams.height / 2
                                            - 165 - FuncUtils.getNavigationBarHeight(App.getApp()) / 2;
                                    // 超高清
                                    int height = App.getApp().getScreenHeight();
                                    if (height > 1280 && height <= 1600) {
                                        mParams.height = App.getApp().getResources().getDimensionPixelSize(R.dimen.max_width);
                                    } else if (height > 1600) {
                                        mParams.height = 900;
                                        mParams.y = 0;
                                    }
                                }
                            }
                        }
                    } else {
                        Log.i("zl", "======PageBack==========");
                        if (App.getApp().getScreenWidth() == 1280 && App.getApp().getScreenHeight() < 720) {
                            mParams.height = WindowManager.LayoutParams.MATCH_PARENT;

                            boolean isExistWindow = ShareHandler.is1280Split();
                            int splitWidth = 980;

                            // Canbus value 448 always forces a split window 800 wide at x 90, even
                            // when is1280Split is false.
                            switch (Canbus.DATA[1000]) {
                                case 448: {
                                    splitWidth = 800;
                                    isExistWindow = true;
                                    mParams.x = 90;
                                    break;
                                }
                            }

                            // Without a split the window spans the full width. With a split it is
                            // 980 wide, or 800 in the 448 case.
                            mParams.width = isExistWindow ? splitWidth : WindowManager.LayoutParams.MATCH_PARENT;
                        } else {
                            mParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                        }
                    }
                    break;
                }
                case R.layout.ui_locus_5009_mcu: {
                    if (App.isVerScreen) {
                        int statusHeight = FuncUtils.getStatusHeight(App.getApp());
                        mParams.y = statusHeight;
                        mParams.height = App.getApp().getResources().getDimensionPixelSize(R.dimen.locus_height);
                    } else {
                        mParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    }
                    break;
                }
            }
        }

        // The runtime platform property wins, and the read-only one is used only when that is
        // empty.
        String plat = SystemProperties.get("sys.fyt.platform", "");
        if (TextUtils.isEmpty(plat)) {
            plat = SystemProperties.get("ro.fyt.platform", "");
        }
        // Only a MATCH_PARENT height is stretched to 1.033 times the screen; the cast truncates,
        // so a 720 screen gives 743. Fixed heights are left as they are.
        if (("3003".equals(plat)) && mParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            mParams.height = (int) ((float) App.getApp().getScreenHeight() * (float) 1.033);
        }
        return mParams;
    }

    /**
     * Maps a camera type to an index: types 1 to 5 give 0 to 4, and 6 and 7 both give 5. Other
     * types give type - 2, e.g. 8 gives 6, while 0 gives -2.
     */
    public static int getFixIndex() {
        int iFixIndex = 0;
        int iCameraType = PlatForm.getCameraType();
        switch (iCameraType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5: {
                iFixIndex = iCameraType - 1;
                break;
            }
            case 6:
            case 7: {
                iFixIndex = 5;
                break;
            }
            default: {
                iFixIndex = iCameraType - 2;
                break;
            }
        }
        return iFixIndex;
    }

    public void invalidateCanBtn(ViewGroup viewGroup) {
        if (viewGroup != null) {
            int iCnt = viewGroup.getChildCount();

            for (int i = 0; i < iCnt; i++) {
                View view = viewGroup.getChildAt(i);

                // A ViewGroup is descended into rather than invalidated, so a JCanBtn that is
                // itself a ViewGroup is only descended into. A null group is ignored.
                if (view instanceof ViewGroup) {
                    invalidateCanBtn((ViewGroup) view);
                } else if (view instanceof JCanBtn) {
                    ((JCanBtn) view).invalidate();
                }
            }
        }
    }
}
