package com.valdetra.page;

import android.os.SystemProperties;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.App;
import com.pelvoto.core.frame.ctrl.JPage;
import com.pelvoto.core.ipc.module.main.Canbus;
import com.pelvoto.core.ipc.module.main.Main;
import com.valdetra.back.TrackView;
import com.valdetra.radar.RadarView;
import com.valdetra.us.R;
import com.valdetra.util.FuncSet;
import com.valdetra.util.PlatForm;
import java.util.Locale;

/**
 * This class drives the reverse camera screen. It applies stored track line settings when the
 * track view loads, updates the parking and zoom controls from incoming data, and opens or closes
 * the settings panels inside the car assist layer.
 */
public class PageBack implements View.OnClickListener, View.OnTouchListener, TrackView.OnLoadingListener {

    /**
     * Settings panels are added to this view only when it is a ViewGroup.
     */
    public View mVgCarFull; //车辅层

    View mViewSetImg;
    View mViewSetRadar;
    /**
     * These fields are static, so they are shared by every PageBack instance.
     */
    public static RadarView radarView;
    public static View mRadarNewLeft=null; //雷达
    LinearLayout layout_direction_ctl;
    LinearLayout layout_zoom;
    LinearLayout layout_nessean;
    LinearLayout layout_back_learn;
    TextView btn_back;
    TextView btn_start;

    TextView btn_cancle;
    ImageButton btn_up_down;
    ImageButton btn_pa;
    ImageButton btn_h_park;//横
    ImageButton btn_v_park;//竖
    ImageButton btnZoom;
    ImageButton d_up;
    ImageButton d_down;
    ImageButton d_left;
    ImageButton d_right;
    ImageButton d_left_down;
    ImageButton d_right_down;
    TextView text_info;

    ImageButton btn_front;

    ImageView text_tips;
    int iRadarStyle;
    int zoom;
    @Override
    public void onLoaded(TrackView pTrackView) {
        App.getApp().readNewTrackData();
        Log.i("zlBack","====onLoaded===App.iTrack==="+App.iTrack+
                "==iCameraHeight=="+App.iCameraHeight);
        if(App.iTrack!=-1){//轨迹线类型
            pTrackView.setTrack(App.iTrack);
        }else{
            pTrackView.setTrack(Page_TrackSet.DEFAULT_Track);
        }
        if(App.iCameraHeight!=-1){//摄像头高度
            pTrackView.setCameraHeight(App.iCameraHeight);
        }else{
            pTrackView.setCameraHeight(Page_TrackSet.DEFAULT_CameraHeight);
        }
        if(App.iCameraAngle!=-1){//摄像头水平角度
            pTrackView.setCameraAngle(App.iCameraAngle);
        }else{
            pTrackView.setCameraAngle(Page_TrackSet.DEFAULT_CameraAngle);
        }
        if(App.iChcAngle!=-1){//前后摄像头角度
            pTrackView.setChcAngle(App.iChcAngle);
        }else{
            pTrackView.setChcAngle(Page_TrackSet.DEFAULT_ChcAngle);
        }
        if(App.iOffsetProgress!=-1){//轨迹线水平偏移
            // iOffsetProgress is in thousandths of the view width. It is multiplied before
            // dividing so integer math keeps precision: 250 on a 1280 px view gives 250*1280/1000
            // = 320 px. Before layout getWidth() returns 0, so the offset comes out as 0.
            pTrackView.setOffsetX(App.iOffsetProgress*pTrackView.getWidth()/1000);
        }else{
            // Only the offset default is written back into App, so later reads of
            // App.iOffsetProgress see the default instead of -1.
            App.iOffsetProgress=Page_TrackSet.DEFAULT_OffsetProgress;
            pTrackView.setOffsetX(Page_TrackSet.DEFAULT_OffsetProgress*pTrackView.getWidth()/1000);
        }
        if(App.iMinDis!=-1){//起始距离
            pTrackView.setMinDis(App.iMinDis);
        }else{
            pTrackView.setMinDis(Page_TrackSet.DEFAULT_MinDis);
        }
        if(App.iWarningLine!=-1){//警戒线
            pTrackView.setWarningLine(App.iWarningLine);
        }else{
            pTrackView.setWarningLine(Page_TrackSet.DEFAULT_WarningLine);
        }
        if(App.iSafeLine!=-1){//安全线
            pTrackView.setSafeLine(App.iSafeLine);
        }else{
            pTrackView.setSafeLine(Page_TrackSet.DEFAULT_SafeLine);
        }
        if(App.iPointCnt!=-1){//点数量
            pTrackView.setPointCnt(App.iPointCnt);
        }else{
            pTrackView.setPointCnt(Page_TrackSet.DEFAULT_PointCnt);
        }
        if(App.iTrackLength!=-1){//轨迹线长度
            pTrackView.setTrackLength(App.iTrackLength);
        }else{
            pTrackView.setTrackLength(Page_TrackSet.DEFAULT_TrackLength);
        }
        if(App.iTScale!=-1){//缩放
            Log.i("zlBack","======onLoaded==App.iTScale="+App.iTScale);
            // iTScale is kept in tenths, so 10 gives a scale of 1.0f and 15 gives 1.5f.
            pTrackView.setScale(App.iTScale/10f);
        }else{
            pTrackView.setScale(Page_TrackSet.DEFAULT_TScale/10f);
        }

        // Only types 1 and 2 change the track type. Any other value keeps whatever type the view
        // already has.
        switch (App.iTrackType){
            case 1://benz
                pTrackView.setType(com.valdetra.back.Module.Track.BENZ);
                return;
            case 2://audi
                pTrackView.setType(com.valdetra.back.Module.Track.AUDI);
                return;
        }
    }
    Button mBtnLifan820Rzc;
    public void setBackground_BtnLifan820Rzc(){
        if (mBtnLifan820Rzc != null) {
            int id = -1;
            // With a four-camera state, values 2-5 pick the camera icon and any other value keeps
            // the current background. Otherwise 0 gives the horizontal image and any other value
            // gives the vertical one.
            if (PlatForm.isExistCameraState4()) {
                switch (Canbus.DATA[1013]) {
                    case 2:
                        id = R.drawable.camera_f_p;
                        break;
                    case 3:
                        id = R.drawable.camera_rr_p;
                        break;
                    case 4:
                        id = R.drawable.camera_l_p;
                        break;
                    case 5:
                        id = R.drawable.camera_r_p;
                        break;
                }
            } else {
                if (Canbus.DATA[1013] == 0) {
                    id = R.drawable.back_video_hor;
                } else {
                    id = R.drawable.back_video_ver;
                }
            }
            // An id of -1 means no image was chosen, so the background is left as it was.
            if (id != -1) {
                mBtnLifan820Rzc.setBackgroundResource(id);
            }
        }
    }

    public void getData_ZhiHang(int[] ints) {
        // Only the layout named here reacts to this data. Every other layout ignores it.
        switch (App.getApp().getLayoutId()) {
            case R.layout.ui_locus_5009_zhihang:
                if (ints != null) {
                    // The low byte of ints[0] selects the panel. 0x10 updates zoom and hides the
                    // other panel, 0x20 does the reverse, and other values change nothing. A
                    // non-null array must hold at least one element.
                    switch (ints[0] & 0xff) {
                        case 0x10:
                            setVisibility(layout_nessean, View.GONE);
                            update_zoom(ints);
                            break;
                        case 0x20:
                            setVisibility(layout_zoom, View.GONE);
                            update_nessean(ints);
                            break;
                    }
                }
                break;
        }
    }

    private void update_zoom(int[] ints) {
        // Bits 8-15 carry the show flag and bits 16-23 carry the zoom level. For example,
        // 0x00010110 gives type 0x10, bShow 1 and zoom 1.
        int bShow = (ints[0] >> 8) & 0xff;
        int m_data = (ints[0] >> 16) & 0xff;
        if (bShow == 1) {
            setVisibility(layout_zoom, View.VISIBLE);
        } else {
            setVisibility(layout_zoom, View.GONE);
        }
        this.zoom = m_data;
        if (btnZoom != null) {
            // Any nonzero zoom level shows the button as selected.
            btnZoom.setSelected(zoom==0?false:true);
        }
    }
    private void update_nessean(int[] ints) {
        // Only a show flag of 1 makes the panel visible. Any other value hides it.
        int bShow = (ints[0] >> (4 * 2)) & 0xff;
        // Bits 16-23 choose the control mode passed to showUI.
        int data_1 = (ints[0] >> (4 * 4)) & 0xff;
        int data_2 = (ints[0] >> (4 * 8)) & 0xff;
        int data_3 = (ints[0] >> (4 * 12)) & 0xff;
        int data_4 = (ints[0] >> (4 * 16)) & 0xff;
        setVisibility(layout_nessean, bShow==1?View.VISIBLE:View.GONE);

        showUI(data_1);
        setDirectionUI(data_2);
        showTpis(data_3);
        setBackgroundResource(btn_front, data_4==0?R.drawable.front:R.drawable.rear);
    }
    private void showTpis(int data_3) {
        // The icon is hidden first, so any code without an icon below leaves it hidden.
        setVisibility(text_tips, View.INVISIBLE);
        switch (data_3) {
            case 0x00:
                if (text_info != null) {
                    text_info.setText("");
                }
                break;
            case 0x01:
            case 0x02:
            case 0x03:
            case 0x04:
            case 0x05:
            case 0x06:
            case 0x07:
            case 0x08:
            case 0x09:
            case 0x0A:
            case 0x0B:
            case 0x0C:
            case 0x0D:
            case 0x0E:
            case 0x12:
            case 0x13:
            case 0x14:
            case 0x15:
            case 0x16:
            case 0x17:
            case 0x18:
            case 0x19:
            case 0x1A:
            case 0x1B:
            case 0x1C:
            case 0x1D:
            case 0x22:
            case 0x23:
            case 0x24:
            case 0x25:
            case 0x27:
            case 0x28:
            case 0x42:
            case 0x43:
            case 0x45:
            case 0x4C:
            case 0x4D:
            case 0x4E:
            case 0x4F:
                App.getApp().getString("str_" + String.format(Locale.US, "%02X", data_3));
                break;
        }

        if (text_tips != null) {
            // Codes 0x13-0x1D and 0x22-0x25 show the warning icon. 0x4D shows up, 0x4E shows down,
            // and 0x4C or 0x4F show stop.
            switch (data_3) {
                case 0x13:
                case 0x14:
                case 0x15:
                case 0x16:
                case 0x17:
                case 0x18:
                case 0x19:
                case 0x1A:
                case 0x1B:
                case 0x1C:
                case 0x1D:
                case 0x22:
                case 0x23:
                case 0x24:
                case 0x25:
                    text_tips.setVisibility(View.VISIBLE);
                    text_tips.setBackgroundResource(R.drawable.warning);
                    break;
                case 0x4D:
                    text_tips.setVisibility(View.VISIBLE);
                    text_tips.setBackgroundResource(R.drawable.up);
                    break;
                case 0x4E:
                    text_tips.setVisibility(View.VISIBLE);
                    text_tips.setBackgroundResource(R.drawable.down);
                    break;
                case 0x4C:
                case 0x4F:
                    text_tips.setVisibility(View.VISIBLE);
                    text_tips.setBackgroundResource(R.drawable.stop);
                    break;
            }
        }
    }
    private void setBackgroundResource(View view, int resid) {
        if (view != null) {
            view.setBackgroundResource(resid);
        }
    }
    private void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
    public void setOnClickListener(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }
    private void setOnTouchListener(View view) {
        if (view != null) {
            view.setOnTouchListener(this);
        }
    }
    private void setDirectionUI(int data_2) {
        // A cleared bit marks that direction as selected and disables its button, and a set bit
        // enables it. The masks are 0x80 up, 0x40 down, 0x20 left, 0x10 right, 0x08 right-down and
        // 0x04 left-down. For example, 0x80 leaves only up enabled.
        boolean up = (data_2 & 0x80) == 0;
        if (d_up != null) {
            d_up.setSelected(up);
            d_up.setEnabled(!up);
        }

        boolean down = (data_2 & 0x40) == 0;
        if (d_down != null) {
            d_down.setSelected(down);
            d_down.setEnabled(!down);
        }

        boolean left = (data_2 & 0x20) == 0;
        if (d_left != null) {
            d_left.setSelected(left);
            d_left.setEnabled(!left);
        }

        boolean right = (data_2 & 0x10) == 0;
        if (d_right != null) {
            d_right.setSelected(right);
            d_right.setEnabled(!right);
        }

        boolean right_down = (data_2 & 0x08) == 0;
        if (d_right_down != null) {
            d_right_down.setSelected(right_down);
            d_right_down.setEnabled(!right_down);
        }

        boolean left_down = (data_2 & 0x04) == 0;
        if (d_left_down != null) {
            d_left_down.setSelected(left_down);
            d_left_down.setEnabled(!left_down);
        }
    }
    private void showUI(int data_1) {
        // Each mode sets every control explicitly, so the result does not depend on the previous
        // mode. Values other than 0-5 and 255 leave all views as they were. INVISIBLE keeps a
        // control's space in the layout, while GONE releases it.
        switch (data_1) {
            case 0:
                setVisibility(btn_pa, View.INVISIBLE);
                setVisibility(layout_direction_ctl, View.INVISIBLE);
                setVisibility(btn_cancle, View.INVISIBLE);
                setVisibility(btn_start, View.INVISIBLE);
                setVisibility(btn_back, View.GONE);
                setVisibility(btn_v_park, View.GONE);
                setVisibility(btn_h_park, View.GONE);
                setVisibility(btn_up_down, View.GONE);
                setVisibility(layout_back_learn, View.GONE);
                break;
            case 1:
                setVisibility(btn_pa, View.GONE);
                setVisibility(layout_direction_ctl, View.INVISIBLE);
                setVisibility(btn_cancle, View.VISIBLE);
                setVisibility(btn_start, View.INVISIBLE);
                setVisibility(btn_back, View.GONE);
                setVisibility(btn_v_park, View.VISIBLE);
                setVisibility(btn_h_park, View.GONE);
                setVisibility(btn_up_down, View.GONE);
                setVisibility(layout_back_learn, View.GONE);
                break;
            case 2:
                setVisibility(btn_pa, View.GONE);
                setVisibility(layout_direction_ctl, View.INVISIBLE);
                setVisibility(btn_cancle, View.VISIBLE);
                setVisibility(btn_start, View.INVISIBLE);
                setVisibility(btn_back, View.GONE);
                setVisibility(btn_v_park, View.VISIBLE);
                setVisibility(btn_h_park, View.GONE);
                setVisibility(btn_up_down, View.GONE);
                setVisibility(layout_back_learn, View.GONE);
                break;
            case 3:
                setVisibility(btn_pa, View.GONE);
                setVisibility(layout_direction_ctl, View.INVISIBLE);
                setVisibility(btn_cancle, View.VISIBLE);
                setVisibility(btn_start, View.VISIBLE);
                setVisibility(btn_back, View.GONE);
                setVisibility(btn_v_park, View.GONE);
                setVisibility(btn_h_park, View.VISIBLE);
                setVisibility(btn_up_down, View.VISIBLE);
                setVisibility(layout_back_learn, View.GONE);
                break;
            case 4:
                setVisibility(btn_pa, View.GONE);
                setVisibility(layout_direction_ctl, View.VISIBLE);
                setVisibility(btn_cancle, View.VISIBLE);
                setVisibility(btn_start, View.VISIBLE);
                setVisibility(btn_back, View.VISIBLE);
                setVisibility(btn_v_park, View.GONE);
                setVisibility(btn_h_park, View.GONE);
                setVisibility(btn_up_down, View.GONE);
                setVisibility(layout_back_learn, View.GONE);
                break;
            case 5:
                setVisibility(btn_pa, View.GONE);
                setVisibility(layout_direction_ctl, View.INVISIBLE);
                setVisibility(btn_cancle, View.VISIBLE);
                setVisibility(btn_start, View.INVISIBLE);
                setVisibility(btn_back, View.INVISIBLE);
                setVisibility(btn_v_park, View.GONE);
                setVisibility(btn_h_park, View.GONE);
                setVisibility(btn_up_down, View.GONE);
                setVisibility(layout_back_learn, View.GONE);
                break;
            // Mode 255 hides all parking controls and shows only the learning layout.
            case 255:
                setVisibility(btn_pa, View.GONE);
                setVisibility(layout_direction_ctl, View.GONE);
                setVisibility(btn_cancle, View.GONE);
                setVisibility(btn_start, View.GONE);
                setVisibility(btn_back, View.GONE);
                setVisibility(btn_v_park, View.GONE);
                setVisibility(btn_h_park, View.GONE);
                setVisibility(btn_up_down, View.GONE);
                setVisibility(layout_back_learn, View.VISIBLE);
                break;
        }

    }
    //显示图像设置
    public void showImgSet(boolean bShow) {
        int val = SystemProperties.getInt("ro.fyt.realplatform", 0);
        // On platform 817 this method neither shows nor removes the image settings panel.
        switch(val){
            case 817:
                break;
            default:
                if(bShow){
                    // The panel loads only when Main.DATA[69] is 1 and it is not already shown, so
                    // repeated calls do not stack panels. The radar and track panels are closed
                    // first so only one settings panel is open at a time.
                    if(Main.DATA[69]==1 && mViewSetImg==null){
                        showRadarSet(false);
                        showTrackSet(false);
                        mViewSetImg = App.uiApp_BackCar.loadPage(true, 2);
                        if(mViewSetImg instanceof JPage){
                            ((JPage)mViewSetImg).resume();
                        }
                        RelativeLayout.LayoutParams layoutParamsList = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParamsList.addRule(RelativeLayout.CENTER_IN_PARENT);
                        mViewSetImg.setLayoutParams(layoutParamsList);
                        // The panel is attached only when mVgCarFull is a ViewGroup.
                        if(mVgCarFull instanceof ViewGroup){
                            ((ViewGroup)mVgCarFull).addView(mViewSetImg);
                        }
                    }
                }else{
                    if(mViewSetImg != null){
                        ViewParent vp = mViewSetImg.getParent();
                        if(vp instanceof ViewGroup){
                            ((ViewGroup)vp).removeView(mViewSetImg);
                            // The field is cleared only after the view has been detached from a
                            // ViewGroup parent. A panel that never got a parent stays referenced,
                            // so a later show call does nothing.
                            mViewSetImg = null;
                        }
                    }
                }
                break;
        }
    }

    //显示雷达设置
    public void showRadarSet(boolean bShow) {
        // The radar style is refreshed on every call, including hide calls.
        iRadarStyle = FuncSet.getRadarStyle();
        if(bShow){
            // Hiding the other panels never calls back into this method with true, so these calls
            // cannot loop.
            if(mViewSetRadar == null){
                showImgSet(false);
                showTrackSet(false);
                mViewSetRadar = App.uiApp_BackCar.loadPage(true, 3);
                if(mViewSetRadar instanceof JPage){
                    ((JPage)mViewSetRadar).resume();
                }
                RelativeLayout.LayoutParams layoutParamsList = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParamsList.addRule(RelativeLayout.CENTER_IN_PARENT);
                mViewSetRadar.setLayoutParams(layoutParamsList);
                if (mVgCarFull instanceof ViewGroup) {
                    ((ViewGroup) mVgCarFull).addView(mViewSetRadar);
                }
            }

        }else{
            if(mViewSetRadar != null){
                ViewParent vp = mViewSetRadar.getParent();
                if(vp instanceof ViewGroup){
                    ((ViewGroup)vp).removeView(mViewSetRadar);
                    mViewSetRadar = null;
                }
            }
        }
    }
    //雷达 左右坐标
    public void updateModeRadar(boolean isRadarLeft){
        if (isRadarLeft){//雷达在左边
            // Positions change only on these screen sizes and only after mRadarNewLeft has been
            // set. On any other screen the method does nothing.
            if((App.getApp().getScreenWidth()==1920||App.getApp().getScreenWidth()==1805||App.getApp().getScreenWidth()==1800|| App.getApp().getScreenWidth()==1828)
                    &&(App.getApp().getScreenHeight()==720||App.getApp().getScreenHeight()==662)){
                // Only this branch moves mRadarNewLeft. The other branch moves radarView alone.
                if(mRadarNewLeft!=null){
                    mRadarNewLeft.setX(0);
                    if(radarView!=null){
                        radarView.setX(1480);
                    }
                    // Any "1" anywhere in the property value turns on the narrowed track, so both
                    // "1" and "10" count.
                    String isRadarCheck = SystemProperties.get("persist.fyt.tzy.radarPos", "0");
                    Log.i("zl","====updateModeRadar==isRadarLeft=="+isRadarLeft+
                            "===isRadarCheck==="+isRadarCheck+"==contains==="+isRadarCheck.contains("1"));
                    if(isRadarCheck.contains("1")){
                        // The track is scaled to about two thirds of its width and shifted by 310
                        // px. This branch uses -310 and the other branch uses +310, so the two
                        // sides stay mirrored.
                        App.track_scaleX = 0.671f;
                        App.track_posX = -310f;
                        setTrackScaleX();
                        setTrackPosX();
                    }
                }
            }
        }else{//雷达在右边
            if((App.getApp().getScreenWidth()==1920||App.getApp().getScreenWidth()==1805||App.getApp().getScreenWidth()==1800|| App.getApp().getScreenWidth()==1828)
                    &&(App.getApp().getScreenHeight()==720||App.getApp().getScreenHeight()==662)){
                if(mRadarNewLeft!=null){
                    if(radarView!=null){
                        radarView.setX(130);
                    }
                    String isRadarCheck = SystemProperties.get("persist.fyt.tzy.radarPos", "0");
                    if(isRadarCheck.contains("1")) {
                        App.track_scaleX = 0.669f;
                        App.track_posX = 310f;
                        setTrackScaleX();
                        setTrackPosX();
                    }
                }
            }
        }
    }

}
