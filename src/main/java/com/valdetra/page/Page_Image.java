/*
 * Shows and edits three image values (brightness, color, contrast) kept by FuncSet, plus switches
 * for radar position and radar mode and shortcuts to the track and radar settings panels of the
 * back-car page. resume runs initData to copy the saved values into the three int fields, then
 * updateDisp pushes them onto the seek bars and labels and shows or hides the track-setting
 * controls. Seek-bar clicks update the matching field and label on every change, but call
 * FuncSet.setImage, always with all three current values, only once the bar is no longer held.
 * Recover-default resets FuncSet, then RECOVER rereads and redraws after a short delay.
 */
package com.valdetra.page;

import android.os.SystemProperties;
import android.util.Log;
import android.view.View;

import app.App;
import app.data.FinalAppCtrl;

import com.pelvoto.core.frame.ctrl.JPage;
import com.pelvoto.core.frame.ctrl.JSeekBar;
import com.pelvoto.core.frame.ctrl.JSwitchButton;
import com.pelvoto.core.frame.ctrl.JText;
import com.pelvoto.core.frame.page.MyPage;
import com.pelvoto.core.util.HandlerUI;
import com.valdetra.back.TrackView;
import com.valdetra.jni.SyuJniNative;
import com.valdetra.util.FuncSet;

public class Page_Image extends MyPage
{
    JSeekBar mSeekBar_Bright, mSeekBar_Color, mSeekBar_Contrast;
    JText mTxt_Bright, mTxt_Color, mTxt_Contrast;
    View mViewSpace, mViewTrackSet, mViewRadarSet;
    JSwitchButton mViewReverse;

    /**
     * Working copies of the saved values; every setImage call sends all three, so they must be
     * loaded by initData before the first seek-bar click.
     */
    int iBright, iColor, iContrast;

    public Page_Image(JPage p)
    {
        super(p, App.uiApp_BackCar);
    }

    @Override
    public void init()
    {
        // Any lookup may return null when the layout lacks that control, which is why every later
        // use is null-checked.
        mSeekBar_Bright = (JSeekBar) getPage().findViewById(FinalAppCtrl.Image_SeekBar_Bright);
        mSeekBar_Color = (JSeekBar) getPage().findViewById(FinalAppCtrl.Image_SeekBar_Color);
        mSeekBar_Contrast = (JSeekBar) getPage().findViewById(FinalAppCtrl.Image_SeekBar_Contrast);

        mTxt_Bright = (JText) getPage().findViewById(FinalAppCtrl.Image_Txt_Bright);
        mTxt_Color = (JText) getPage().findViewById(FinalAppCtrl.Image_Txt_Color);
        mTxt_Contrast = (JText) getPage().findViewById(FinalAppCtrl.Image_Txt_Contrast);

        mViewSpace = getPage().findViewById(FinalAppCtrl.Image_View_Space);

        mViewTrackSet = getPage().findViewById(FinalAppCtrl.Image_Btn_TrackSet);

        mViewRadarSet = getPage().findViewById(FinalAppCtrl.Image_Btn_Radarset);
        mViewReverse = (JSwitchButton) getPage().findViewById(FinalAppCtrl.Set_Radar_Reverse);
    }

    @Override
    public void resume()
    {
        initData();
        updateDisp();
    }

    public void initData()
    {
        // Assumes getSaveVal returns at least three entries, in the order brightness, color,
        // contrast.
        int[] saveVal = FuncSet.getInst().getSaveVal();
        iBright = saveVal[0];
        iColor = saveVal[1];
        iContrast = saveVal[2];
    }

    public void updateDisp()
    {
        if (mSeekBar_Bright != null)
        {
            mSeekBar_Bright.setProgress(iBright);
        }
        if (mSeekBar_Color != null)
        {
            mSeekBar_Color.setProgress(iColor);
        }
        if (mSeekBar_Contrast != null)
        {
            mSeekBar_Contrast.setProgress(iContrast);
        }

        if (mTxt_Bright != null)
        {
            mTxt_Bright.setText("" + iBright);
        }
        if (mTxt_Color != null)
        {
            mTxt_Color.setText("" + iColor);
        }
        if (mTxt_Contrast != null)
        {
            mTxt_Contrast.setText("" + iContrast);
        }

        // The space and track-setting button are shown only when App.mPageBack exists and its
        // mCarTrack is a TrackView that is currently visible; a missing back page or a hidden
        // track view gives GONE for both.
        int iVisibitity = View.VISIBLE;
        if (App.mPageBack == null)
        {
            iVisibitity = View.GONE;
        }
        else if (!(App.mPageBack.mCarTrack instanceof TrackView)
                || App.mPageBack.mCarTrack.getVisibility() != View.VISIBLE)
        {
            iVisibitity = View.GONE;
        }
        if (mViewSpace != null)
        {
            mViewSpace.setVisibility(iVisibitity);
        }
        if (mViewTrackSet != null)
        {
            mViewTrackSet.setVisibility(iVisibitity);
        }
        // The switch follows the system property: it is checked when the stored value contains
        // "1", and the default "0" leaves it unchecked.
        if (mViewReverse != null)
        {
            String isRadarCheck = SystemProperties
                    .get("persist.fyt.tzy.radarPos", "0");
            mViewReverse.setChecked(isRadarCheck.contains("1"));
        }
    }

    /**
     * Same steps as resume, posted 120 ms after setDefault so the page redraws from the values
     * read after the reset.
     */
    Runnable RECOVER = new Runnable()
    {
        @Override
        public void run()
        {
            initData();
            updateDisp();
        }
    };

    @Override
    public void ResponseClick(View v)
    {
        int id = v.getId();
        switch (id)
        {
            case FinalAppCtrl.Image_SeekBar_Bright:
            {
                JSeekBar seekBar = (JSeekBar) v;
                iBright = seekBar.getValue();

                if (mTxt_Bright != null)
                {
                    mTxt_Bright.setText("" + iBright);
                }

                // bClickDown is true while the bar is held, so during a drag only the label
                // changes and setImage runs when a click arrives with it false.
                if (!seekBar.bClickDown)
                {
                    FuncSet.getInst().setImage(iBright, iColor, iContrast);
                }
            }
                break;
            case FinalAppCtrl.Image_SeekBar_Color:
            {
                JSeekBar seekBar = (JSeekBar) v;
                iColor = seekBar.getValue();
                if (mTxt_Color != null)
                {
                    mTxt_Color.setText("" + iColor);
                }
                if (!seekBar.bClickDown)
                {
                    FuncSet.getInst().setImage(iBright, iColor, iContrast);
                }
            }

                break;
            case FinalAppCtrl.Image_SeekBar_Contrast:
            {
                JSeekBar seekBar = (JSeekBar) v;
                iContrast = seekBar.getValue();
                if (mTxt_Contrast != null)
                {
                    mTxt_Contrast.setText("" + iContrast);
                }
                if (!seekBar.bClickDown)
                {
                    FuncSet.getInst().setImage(iBright, iColor, iContrast);
                }
            }

                break;
            case FinalAppCtrl.Image_Btn_RecoverDefault:
            {
                // Only the reset is immediate; the fields and controls stay stale until RECOVER
                // runs on the UI handler.
                FuncSet.getInst().setDefault();
                HandlerUI.getInstance().postDelayed(RECOVER, 120);
            }

                break;
            case FinalAppCtrl.Image_Btn_TrackSet:
                // Both panel buttons delegate to the back page and do nothing when it does not
                // exist.
                if (App.mPageBack != null)
                {
                    App.mPageBack.showTrackSet(true);
                }
                break;
            case FinalAppCtrl.Image_Btn_Radarset:
                if (App.mPageBack != null)
                {
                    App.mPageBack.showRadarSet(true);
                }
                break;
            case FinalAppCtrl.Set_Radar_Reverse:
            {
                JSwitchButton view = (JSwitchButton) v;
                boolean isCheck = view.isChecked();
                // Steps run only with a back page: update the radar position on screen, store the
                // choice as "1" or "0" in the property that updateDisp reads, send JNI command
                // 253, then reapply the radar mode layout when the mode property reads "1".
                if (App.mPageBack != null)
                {
                    App.mPageBack.updateRadarPos(isCheck);
                    SystemProperties.set("persist.fyt.tzy.radarPos",
                            isCheck ? "1" : "0");
                    SyuJniNative.getInstance().syu_jni_command(253, null, null);
                    String isRadar = SystemProperties.get("persist.fyt.mode_radar", "0");
                    Log.i("zl","======isRadar======"+isRadar);
                    if(isRadar.equals("1")){
                    	Log.i("zl","==========isCheck=="+isCheck);
                    	App.mPageBack.updateModeRadar(true);
                    }
                }
            }

                break;
            case FinalAppCtrl.Set_Mode_Radar:
            {
                JSwitchButton view = (JSwitchButton) v;
                boolean isCheck = view.isChecked();
                Log.i("zl","======Set_Mode_Radar===isCheck=="+isCheck);
                // The mode is applied on screen first, then stored as "1" or "0" and followed by
                // the same JNI command; without a back page nothing is stored.
                if (App.mPageBack != null)
                {
                    App.mPageBack.updateModeRadar(isCheck);
                    SystemProperties.set("persist.fyt.mode_radar",isCheck ? "1" : "0");
                    SyuJniNative.getInstance().syu_jni_command(253, null, null);
                }
            }
                break;
            default:
                break;
        }
    }
}
