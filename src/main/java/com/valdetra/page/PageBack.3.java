package com.valdetra.page;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.App;
import app.data.FinalAppCtrl;
import app.data.FinalAppType;
import com.pelvoto.core.frame.app.MyUi;
import com.pelvoto.core.frame.ctrl.JPage;
import com.pelvoto.core.ipc.module.main.Canbus;
import com.pelvoto.core.util.FuncUtils;
import com.valdetra.back.TrackView;
import com.valdetra.us.R;
import com.valdetra.util.PlatForm;

/**
 * Back-camera page controller that wires the reverse-camera views to this object as click, touch
 * and track-loading listener. reConfigView() can be called again: views found earlier are kept,
 * and views whose lookup failed are looked up again on the next call.
 */
public class PageBack implements View.OnClickListener, View.OnTouchListener, TrackView.OnLoadingListener {
    
    /**
     * Checked for existence first. Only then is PATH_CONFIG_BIN tried as a fallback source.
     */
    private static final String PATH_CONFIG = "/sdcard/Can_Back.ogg";
    private static final String PATH_CONFIG_BIN = "/sdcard/Can_Back.bin";
    private static final String NAME_DATA_ID = "can_";

    /**
     * Static, so these three references are shared by all instances. They are overwritten each
     * time a camera layout is rebound.
     */
    public static View mBtnCameraOverlook;
    public static View mBtnCameraStandard;
    public static View mBtnCameraWide;
    /**
     * -1 means no camera layout is selected.
     */
    public static int idViewCurrent = -1;
    ImageButton btnZoom;
    TextView btn_back;
    TextView btn_cancle;
    ImageButton btn_front;
    ImageButton btn_h_park;
    ImageButton btn_pa;
    View btn_rzc_tuguan_l_20_h_img_all_mode;
    View btn_rzc_tuguan_l_20_h_img_back_mode;
    View btn_rzc_tuguan_l_20_h_img_front_mode;
    TextView btn_start;
    ImageButton btn_up_down;
    ImageButton btn_v_park;
    ImageButton d_down;
    ImageButton d_left;
    ImageButton d_left_down;
    ImageButton d_right;
    ImageButton d_right_down;
    ImageButton d_up;
    ImageView kayan_11_17_mode1;
    ImageView kayan_11_17_mode2;
    ImageView kayan_11_17_mode3;
    ImageView kayan_11_17_mode4;
    ImageView kayan_11_17_mode5;
    ImageView kayan_11_17_mode6;
    LinearLayout kayan_11_17_page1;
    View kayan_11_17_page1_back;
    View kayan_11_17_page1_front;
    View kayan_11_17_page1_left;
    View kayan_11_17_page1_right;
    LinearLayout kayan_11_17_page2;
    View kayan_11_17_page2_back;
    View kayan_11_17_page2_front;
    View kayan_11_17_page2_left;
    View kayan_11_17_page2_right;
    LinearLayout layout_back_learn;
    LinearLayout layout_direction_ctl;
    LinearLayout layout_nessean;
    LinearLayout layout_zoom;
    View mBtnBack;
    View mBtnBcClose;
    View mBtnBcLine;
    View mBtnBcOverlook;
    View mBtnBcStandard;
    View mBtnBcWide;
    View mBtnCamera;
    View mBtnCamera360;
    View mBtnCameraAll;
    View mBtnCameraAssiLine;
    View mBtnCameraF;
    View mBtnCameraFA;
    View mBtnCameraFR;
    View mBtnCameraHA;
    View mBtnCameraL;
    View mBtnCameraR;
    View mBtnCameraRA;
    View mBtnCameraRear;
    View mBtnCameraRearLeft;
    View mBtnCameraRearRight;
    View mBtnCameraVA;
    View mBtnCameraZoomIn;
    View mBtnCameraZoomOut;
    View mBtnCamera_3d_rzc_xp1_18yuanjingsuv_h;
    View mBtnCamera_steer_rzc_xp1_18yuanjingsuv_h;
    View mBtnCamera_track_rzc_xp1_18yuanjingsuv_h;
    Button mBtnImgSet;
    View mBtnTrack;
    View mBtn_camera_p1;
    View mBtn_camera_rab;
    View mBtn_lz_jaguar_xfl_pace_btn1;
    View mBtn_lz_jaguar_xfl_pace_btn2;
    View mBtn_lz_volvo_xc60_10_btn;
    View mBtn_lz_volvo_xc60_10_zoomin;
    View mBtn_pa_dorango_13_18_h_Back;
    View mBtn_pa_dorango_13_18_h_Clean;
    View mBtn_pa_dorango_13_18_h_Front;
    View mBtn_pa_dorango_13_18_h_Rear;
    View mBtn_pa_dorango_13_18_h_ZoomIn;
    View mBtn_pa_dorango_13_18_h_ZoomOut;
    View mBtn_pa_ram_22_h_back;
    View mBtn_pa_ram_22_h_buttons;
    View mBtn_pa_ram_22_h_zoomin;
    View mBtn_pa_ram_22_h_zoomout;
    View mBtn_rzc_tuguan_l_20_h_close_all_mode;
    View mBtn_rzc_tuguan_l_20_h_distance_detection;
    View mBtn_rzc_tuguan_l_20_h_horizontal_parking;
    View mBtn_rzc_tuguan_l_20_h_horizontal_traffic;
    View mBtn_rzc_tuguan_l_20_h_left_view_mode;
    View mBtn_rzc_tuguan_l_20_h_right_view_mode;
    View mBtn_rzc_tuguan_l_20_h_two_side_mode;
    View mBtn_rzc_tuguan_l_20_h_vertical_parking;
    View mLayCamera;
    ViewGroup mLayCameraMode1;
    ViewGroup mLayCameraMode2;
    public LinearLayout mLayCanbusCommon;
    View mLayoutTouchRzc15_18btn1;
    View mLayoutTouchRzc15_18btn2;
    View mText_back_camera_5_frlr_2;
    View mTvPrompt;
    View mVCS75;
    /**
     * Must be set before reConfigView() is called, since every lookup goes through it without a
     * null check.
     */
    public View mVgCarFull;
    View mVgUiZhan;
    View mvBusBack;
    View mvPanorama;
    View mvPrompt;
    TextView text_info;
    ImageView text_tips;
    View mBackCarImagePrompt;
    View mCarTrack;
    View mBackTrackLine;
    TextView mTxtBackCarPrompt;
    
    /**
     * Reconfigures the back page views for the current canbus and layout.
     * */
    public void reConfigView() {
        // The button is always hidden, but its click listener is still set on every call.
        if (mBtnImgSet == null) {
            mBtnImgSet = (Button) mVgCarFull.findViewById(R.id.btn_img_set);
        }
        if (mBtnImgSet != null) {
            mBtnImgSet.setVisibility(View.GONE);
            mBtnImgSet.setOnClickListener(this);
        }
        
        // The text color is chosen only on the first successful lookup. A change in the page type
        // later does not recolor it.
        if (mTxtNosignal == null) {
            mTxtNosignal = (TextView) mVgCarFull.findViewById(R.id.tv_nosignal);
            if (mTxtNosignal != null) {
                if (App.getApp().isPageHeadAndRadarType()) {
                    mTxtNosignal.setTextColor(Color.rgb(16, 184, 232));
                } else {
                    mTxtNosignal.setTextColor(Color.GREEN);
                }
            }
        }
        if (mTxtReverseTip == null) {
            mTxtReverseTip = (TextView) mVgCarFull.findViewById(R.id.tv_reverse_tip);
        }
        if (mCarTrack == null) {
            mCarTrack = mVgCarFull.findViewById(R.id.iv_car);
            // The loading listener is registered only when the found view is a TrackView, and only
            // on the call that first finds it.
            if (mCarTrack instanceof TrackView) {
                TrackView track = (TrackView) mCarTrack;
                track.setmLoadingListener(this);
            }
            
        }
        if (mBackTrackLine == null) {
            mBackTrackLine = mVgCarFull.findViewById(R.id.iv_backtrackline);
        }
        if (mLayCanbusCommon == null) {
            mLayCanbusCommon = (LinearLayout) mVgCarFull.findViewById(R.id.lay_canbus_common);
        }
        if (mLayCanbusCommon != null) {
            int canbus = Canbus.DATA[1000];
            // Clearing first keeps repeated calls from stacking a second page from the archive
            // under the first.
            mLayCanbusCommon.removeAllViews();
            
            // try to read page xml
            String path = PATH_CONFIG;
            // The .bin archive is tried only when the .ogg file exists and yields no entry for
            // this canbus. If the .ogg file is absent, neither archive is read and the common
            // layout ends up empty.
            if (FuncUtils.isFileExist(PATH_CONFIG)) {
                MyUi myUi = new MyUi(App.getApp(), App.getApp(), FinalAppType.class, FinalAppCtrl.class);
                // The entry name is the prefix followed by the canbus value, e.g. canbus 917900
                // reads entry "can_917900".
                String xml = myUi.mZip4jUtilFunc.getRawFromZip(path, NAME_DATA_ID + canbus);
                if (TextUtils.isEmpty(xml)) {
                    path = PATH_CONFIG_BIN;
                    xml = myUi.mZip4jUtilFunc.getRawFromZip(path, NAME_DATA_ID + canbus);
                }
                if (!TextUtils.isEmpty(xml)) {
                    // Records which of the two archives actually supplied the xml, since it may be
                    // the .bin fallback rather than PATH_CONFIG.
                    myUi.mStrZip = path;
                    JPage view = myUi.getPageFromXml(xml);
                    if (view != null) {
                        mLayCanbusCommon.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
            
            // Visibility follows the result: a missing archive, an empty entry or a null page
            // leaves no children and the layout is set to GONE.
            if (mLayCanbusCommon.getChildCount() > 0) {
                mLayCanbusCommon.setVisibility(View.VISIBLE);
            } else {
                mLayCanbusCommon.setVisibility(View.GONE);
            }
        }
        int id = App.getApp().getLayoutId();
        switch (id) {
            case R.layout.ui_locus_5009:
            case R.layout.ui_locus_5009_no_track: {
                // When the platform needs 360 touches sent, this branch returns from the whole
                // method. That skips the rest of this case and also the button lookups after the
                // switch, so none of those four buttons get bound in that mode.
                if (!PlatForm.is360NeedSendTouch()) {
                    int index = getFixIndex();
                    // camera res
                    if (index >= 0 && index < idViewCamera.length) {
                        // Lookups and listener binding run only when the selected camera layout
                        // changes or its stub has not been inflated yet. Otherwise every field
                        // below keeps the views bound on an earlier call. idViewCurrent is static,
                        // so this check is shared by every PageBack instance.
                        if (idViewCurrent != idViewCamera[index] || mViewCamera[index] == null) {
                            idViewCurrent = idViewCamera[index];
                        
                            Log.i("devlog", "idViewCurrent = " + idViewCurrent);
                            // Other camera layouts are hidden before the selected one is made
                            // visible, so at most one of them shows.
                            for (int j = 0; j < mViewCamera.length; j++) {
                                if (j != index) {
                                    setVisibility(mViewCamera[j], View.GONE);
                                }
                            }
                            if (mViewCamera[index] == null) {
                                // A ViewStub can be inflated only once, and afterwards its id no
                                // longer finds a ViewStub. The null check on mViewCamera[index]
                                // keeps this line from running twice for the same index.
                                mViewCamera[index] = ((ViewStub) mVgCarFull.findViewById(idViewCamera[index])).inflate();
                            }
                            
                            // Every field below is reassigned from the newly shown layout. A field
                            // whose id is absent from that layout becomes null even if an earlier
                            // layout had that view.
                            if (mViewCamera[index] != null ) {
                                View v1 = mViewCamera[index];
                                setVisibility(v1, View.VISIBLE);
                                mLayoutTouchRzc15_18btn1 = v1.findViewById(R.id.btn_rzc_15_18_ruijie_btn1);
                                setOnTouchListener(mLayoutTouchRzc15_18btn1);
                                mLayoutTouchRzc15_18btn2 = v1.findViewById(R.id.btn_rzc_15_18_ruijie_btn2);
                                setOnTouchListener(mLayoutTouchRzc15_18btn2);
                                mLayCamera = (ViewGroup) v1.findViewById(R.id.lay_camera);
                                mLayCameraMode1 = (ViewGroup) v1.findViewById(R.id.lay_camera_mode1);
                                setOnTouchListener(mLayCameraMode1);
                                mLayCameraMode2 = (ViewGroup) v1.findViewById(R.id.lay_camera_mode2);
                                mBtnToyotaBack = (ImageButton) v1.findViewById(R.id.btn_toyota_back);
                                setOnClickListener(mBtnToyotaBack);
                                mBtnCamera = v1.findViewById(R.id.btn_camera_mode2);
                                setOnClickListener(mBtnCamera);
                                mBtnTrack = v1.findViewById(R.id.btn_camera_track);
                                setOnClickListener(mBtnTrack);
                                mBtnCameraWide = v1.findViewById(R.id.btn_camera_wide);
                                setOnClickListener(mBtnCameraWide);
                                mBtnCameraStandard = v1.findViewById(R.id.btn_camera_standard);
                                setOnClickListener(mBtnCameraStandard);
                                mBtnCameraOverlook = v1.findViewById(R.id.btn_camera_overlook);
                                setOnClickListener(mBtnCameraOverlook);
                                mBtnCameraAll = v1.findViewById(R.id.btn_camera_all);
                                setOnClickListener(mBtnCameraAll);
                                mBtnCameraZoomIn = v1.findViewById(R.id.btn_camera_zoomin);
                                setOnClickListener(mBtnCameraZoomIn);
                                mBtnCameraZoomOut = v1.findViewById(R.id.btn_camera_zoomout);
                                setOnClickListener(mBtnCameraZoomOut);
                                mBtnCameraF = v1.findViewById(R.id.btn_camera_front);
                                setOnClickListener(mBtnCameraF);
                                mBtnCameraRear = v1.findViewById(R.id.btn_camera_rear);
                                setOnClickListener(mBtnCameraRear);
                                mBtnCameraL = v1.findViewById(R.id.btn_camera_left);
                                setOnClickListener(mBtnCameraL);
                                mBtnCameraR = v1.findViewById(R.id.btn_camera_right);
                                setOnClickListener(mBtnCameraR);
                                mBtnCameraAssiLine = v1.findViewById(R.id.btn_camera_assiline);
                                setOnClickListener(mBtnCameraAssiLine);
                                mBtnBack = v1.findViewById(R.id.btn_camera_back);
                                setOnClickListener(mBtnBack);
                                mBtnCameraRearLeft = v1.findViewById(R.id.btn_camera_rearleft);
                                setOnClickListener(mBtnCameraRearLeft);
                                mBtnCameraRearRight = v1.findViewById(R.id.btn_camera_rearright);
                                setOnClickListener(mBtnCameraRearRight);
                                mBtnCameraFA = v1.findViewById(R.id.btn_camera_f_a);
                                setOnClickListener(mBtnCameraFA);
                                mBtnCameraFR = v1.findViewById(R.id.btn_camera_f_r);
                                setOnClickListener(mBtnCameraFR);
                                mBtnCameraRA = v1.findViewById(R.id.btn_camera_r_a);
                                setOnClickListener(mBtnCameraRA);
                                mBtnCameraHA = v1.findViewById(R.id.btn_camera_h_a);
                                setOnClickListener(mBtnCameraHA);
                                mBtnCameraVA = v1.findViewById(R.id.btn_camera_v_a);
                                setOnClickListener(mBtnCameraVA);
                                mBtnCamera360 = v1.findViewById(R.id.btn_camera_360);
                                setOnClickListener(mBtnCamera360);
                                mBtnBcWide = v1.findViewById(R.id.btn_bc_wide);
                                setOnClickListener(mBtnBcWide);
                                mBtnBcStandard = v1.findViewById(R.id.btn_bc_standard);
                                setOnClickListener(mBtnBcStandard);
                                mBtnBcOverlook = v1.findViewById(R.id.btn_bc_overlook);
                                setOnClickListener(mBtnBcOverlook);
                                mBtnBcLine = v1.findViewById(R.id.btn_bc_line);
                                setOnClickListener(mBtnBcLine);
                                mBtnBcClose = v1.findViewById(R.id.btn_bc_close);
                                setOnClickListener(mBtnBcClose);
                                mBtn_pa_dorango_13_18_h_Back = v1.findViewById(R.id.btn_pa_dorango_13_18_h_back);
                                setOnClickListener(mBtn_pa_dorango_13_18_h_Back);
                                mBtn_pa_dorango_13_18_h_Clean = v1.findViewById(R.id.btn_pa_dorango_13_18_h_clean);
                                setOnTouchListener(mBtn_pa_dorango_13_18_h_Clean);
                                mBtn_pa_dorango_13_18_h_ZoomIn = v1.findViewById(R.id.btn_pa_dorango_13_18_h_zoomin);
                                setOnClickListener(mBtn_pa_dorango_13_18_h_ZoomIn);
                                mBtn_pa_dorango_13_18_h_ZoomOut = v1.findViewById(R.id.btn_pa_dorango_13_18_h_zoomout);
                                setOnClickListener(mBtn_pa_dorango_13_18_h_ZoomOut);
                                mBtn_pa_dorango_13_18_h_Front = v1.findViewById(R.id.btn_pa_dorango_13_18_h_front);
                                setOnClickListener(mBtn_pa_dorango_13_18_h_Front);
                                mBtn_pa_dorango_13_18_h_Rear = v1.findViewById(R.id.btn_pa_dorango_13_18_h_rear);
                                setOnClickListener(mBtn_pa_dorango_13_18_h_Rear);
                                // These five buttons are always hidden when the layout is bound.
                                // The Back button is the only one of the group left as the layout
                                // declares it.
                                if (mBtn_pa_dorango_13_18_h_Clean != null) {
                                    mBtn_pa_dorango_13_18_h_Clean.setVisibility(View.GONE);
                                }
                                if (mBtn_pa_dorango_13_18_h_ZoomIn != null) {
                                    mBtn_pa_dorango_13_18_h_ZoomIn.setVisibility(View.GONE);
                                }
                                if (mBtn_pa_dorango_13_18_h_ZoomOut != null) {
                                    mBtn_pa_dorango_13_18_h_ZoomOut.setVisibility(View.GONE);
                                }
                                if (mBtn_pa_dorango_13_18_h_Front != null) {
                                    mBtn_pa_dorango_13_18_h_Front.setVisibility(View.GONE);
                                }
                                if (mBtn_pa_dorango_13_18_h_Rear != null) {
                                    mBtn_pa_dorango_13_18_h_Rear.setVisibility(View.GONE);
                                }

                                // tuguan l 20 h views
                                mBtn_rzc_tuguan_l_20_h_vertical_parking = v1.findViewById(R.id.btn_rzc_tuguan_l_20_h_vertical_parking);
                                setOnClickListener(mBtn_rzc_tuguan_l_20_h_vertical_parking);
                                mBtn_rzc_tuguan_l_20_h_horizontal_parking = v1.findViewById(R.id.btn_rzc_tuguan_l_20_h_horizontal_parking);
                                setOnClickListener(mBtn_rzc_tuguan_l_20_h_horizontal_parking);
                                mBtn_rzc_tuguan_l_20_h_distance_detection = v1.findViewById(R.id.btn_rzc_tuguan_l_20_h_distance_detection);
                                setOnClickListener(mBtn_rzc_tuguan_l_20_h_distance_detection);
                                mBtn_rzc_tuguan_l_20_h_horizontal_traffic = v1.findViewById(R.id.btn_rzc_tuguan_l_20_h_horizontal_traffic);
                                setOnClickListener(mBtn_rzc_tuguan_l_20_h_horizontal_traffic);
                                mBtn_rzc_tuguan_l_20_h_right_view_mode = v1.findViewById(R.id.btn_rzc_tuguan_l_20_h_right_view_mode);
                                setOnClickListener(mBtn_rzc_tuguan_l_20_h_right_view_mode);
                                mBtn_rzc_tuguan_l_20_h_left_view_mode = v1.findViewById(R.id.btn_rzc_tuguan_l_20_h_left_view_mode);
                                setOnClickListener(mBtn_rzc_tuguan_l_20_h_left_view_mode);
                                mBtn_rzc_tuguan_l_20_h_two_side_mode = v1.findViewById(R.id.btn_rzc_tuguan_l_20_h_two_side_mode);
                                setOnClickListener(mBtn_rzc_tuguan_l_20_h_two_side_mode);
                                mBtn_rzc_tuguan_l_20_h_close_all_mode = v1.findViewById(R.id.btn_rzc_tuguan_l_20_h_close_all_mode);
                                setOnClickListener(mBtn_rzc_tuguan_l_20_h_close_all_mode);
                                btn_rzc_tuguan_l_20_h_img_all_mode = v1.findViewById(R.id.btn_rzc_tuguan_l_20_h_img_all_mode);
                                btn_rzc_tuguan_l_20_h_img_front_mode = v1.findViewById(R.id.btn_rzc_tuguan_l_20_h_img_front_mode);
                                btn_rzc_tuguan_l_20_h_img_back_mode = v1.findViewById(R.id.btn_rzc_tuguan_l_20_h_img_back_mode);

                                // Cleared before refilling so the list holds only the eight views
                                // of the current layout, in this fixed order.
                                rzc_tuguan_l_20_h_views.clear();
                                rzc_tuguan_l_20_h_views.add(mBtn_rzc_tuguan_l_20_h_vertical_parking);
                                rzc_tuguan_l_20_h_views.add(mBtn_rzc_tuguan_l_20_h_horizontal_parking);
                                rzc_tuguan_l_20_h_views.add(mBtn_rzc_tuguan_l_20_h_distance_detection);
                                rzc_tuguan_l_20_h_views.add(mBtn_rzc_tuguan_l_20_h_horizontal_traffic);
                                rzc_tuguan_l_20_h_views.add(mBtn_rzc_tuguan_l_20_h_right_view_mode);
                                rzc_tuguan_l_20_h_views.add(mBtn_rzc_tuguan_l_20_h_left_view_mode);
                                rzc_tuguan_l_20_h_views.add(mBtn_rzc_tuguan_l_20_h_two_side_mode);
                                rzc_tuguan_l_20_h_views.add(mBtn_rzc_tuguan_l_20_h_close_all_mode);

                                // Runs after the list has been rebuilt from the current layout.
                                reset_tzc_tuguan_l_20_h_carmodel_size(true);

                                // The refresh calls run only when the camera type is 21. For every
                                // other type the tuguan buttons keep their layout state.
                                if(PlatForm.getCameraType()==21){
                                    refresh_tzc_tuguan_l_20_h_btn(4);
                                    refresh_tzc_tuguan_l_20_h_mode_btn(0,4);
                                }
                                View elogdata_imgset = v1.findViewById(R.id.btn_bc_imgset);
                                setOnClickListener(elogdata_imgset);
                                View uiback_camera_port_btn = v1.findViewById(R.id.btn_camera_port);
                                setOnClickListener(uiback_camera_port_btn);
                                View uiback_camera_land_btn = v1.findViewById(R.id.btn_camera_land);
                                setOnClickListener(uiback_camera_land_btn);
                                View uiback_camera_nolocus_btn = v1.findViewById(R.id.btn_camera_nolocus);
                                setOnClickListener(uiback_camera_nolocus_btn);
                                View uiback_pa_maps_160w6_cleanbtn = v1.findViewById(R.id.btn_mode_auto);
                                setOnClickListener(uiback_pa_maps_160w6_cleanbtn);
                                View pa_maps_160w6_modes = v1.findViewById(R.id.btn_mode_standard);
                                setOnClickListener(pa_maps_160w6_modes);
                                View pa_maps_160w6_modem = v1.findViewById(R.id.btn_mode_zoom);
                                setOnClickListener(pa_maps_160w6_modem);
                                View pa_maps_160w6_model = v1.findViewById(R.id.btn_mode_180);
                                setOnClickListener(pa_maps_160w6_model);
                                View pa_maps_btn1 = v1.findViewById(R.id.btn_3008_360);
                                setOnClickListener(pa_maps_btn1);
                                View pa_maps_btn2 = v1.findViewById(R.id.btn_3008_front);
                                setOnClickListener(pa_maps_btn2);
                                View pa_maps_btn = v1.findViewById(R.id.btn_3008_rear);
                                setOnClickListener(pa_maps_btn);
                                mBtn_lz_volvo_xc60_10_btn = v1.findViewById(R.id.btn_lz_volvo_xc60_10_btn);
                                setOnClickListener(mBtn_lz_volvo_xc60_10_btn);
                                mBtn_lz_volvo_xc60_10_zoomin = v1.findViewById(R.id.btn_lz_volvo_xc60_10_zoomin);
                                setOnClickListener(mBtn_lz_volvo_xc60_10_zoomin);
                                mBtn_lz_jaguar_xfl_pace_btn1 = v1.findViewById(R.id.btn_ui_back_lz_jaguar_xfl_pace_btn1);
                                setOnTouchListener(mBtn_lz_jaguar_xfl_pace_btn1);
                                 mBtn_lz_jaguar_xfl_pace_btn2 = v1.findViewById(R.id.btn_ui_back_lz_jaguar_xfl_pace_btn2);
                                setOnTouchListener(mBtn_lz_jaguar_xfl_pace_btn2);
  
                                mBtnCamera_3d_rzc_xp1_18yuanjingsuv_h= v1.findViewById(R.id.btn_camera_3d_rzc_xp1_18yuanjingsuv_h);
                                setOnClickListener(mBtnCamera_3d_rzc_xp1_18yuanjingsuv_h);
                                mBtnCamera_track_rzc_xp1_18yuanjingsuv_h= v1.findViewById(R.id.btn_camera_track_rzc_xp1_18yuanjingsuv_h);
                                setOnClickListener(mBtnCamera_track_rzc_xp1_18yuanjingsuv_h);
                                mBtnCamera_steer_rzc_xp1_18yuanjingsuv_h= v1.findViewById(R.id.btn_camera_steer_rzc_xp1_18yuanjingsuv_h);
                                setOnClickListener(mBtnCamera_steer_rzc_xp1_18yuanjingsuv_h);
  
                                // Must come after mBtnToyotaBack has been reassigned from the
                                // current layout.
                                setVisibility_ToyotaBack();
                                mBtn_pa_ram_22_h_buttons = v1.findViewById(R.id.ui_back_camera_7_pa_ram_22_h_buttons);
                                mBtn_pa_ram_22_h_zoomin = v1.findViewById(R.id.btn_back_camera_7_pa_ram_22_h_zoomin);
                                setOnClickListener(mBtn_pa_ram_22_h_zoomin);
                                mBtn_pa_ram_22_h_zoomout = v1.findViewById(R.id.btn_back_camera_7_pa_ram_22_h_zoomout);
                                setOnClickListener(mBtn_pa_ram_22_h_zoomout);
                                mBtn_pa_ram_22_h_back = v1.findViewById(R.id.btn_back_camera_7_pa_ram_22_h_back);
                                setOnClickListener(mBtn_pa_ram_22_h_back);
                                // extra right margin on 1080x1920 screens
                                if(App.getApp().getScreenWidth() == 1080 &&App.getApp().getScreenHeight() == 1920){
                                    if(mBtn_pa_ram_22_h_zoomin!=null){
                                        // The cast assumes the parent is a LinearLayout. Any other
                                        // parent type would throw here.
                                        LinearLayout.LayoutParams rllp = (LinearLayout.LayoutParams) mBtn_pa_ram_22_h_zoomin.getLayoutParams();
                                        if(rllp==null){
                                            // With no params yet, the current size is used, and it
                                            // is 0 before the view's first layout pass. The
                                            // rightMargin value is in pixels.
                                            rllp = new LinearLayout.LayoutParams(mBtn_pa_ram_22_h_zoomin.getWidth(),mBtn_pa_ram_22_h_zoomin.getHeight());
                                        }
                                        rllp.rightMargin = 20;
                                        mBtn_pa_ram_22_h_zoomin.setLayoutParams(rllp);
                                    }

                                    if(mBtn_pa_ram_22_h_zoomout!=null){
                                        LinearLayout.LayoutParams rllp = (LinearLayout.LayoutParams) mBtn_pa_ram_22_h_zoomout.getLayoutParams();
                                        if(rllp==null){
                                            rllp = new LinearLayout.LayoutParams(mBtn_pa_ram_22_h_zoomout.getWidth(),mBtn_pa_ram_22_h_zoomout.getHeight());
                                        }
                                        rllp.rightMargin = 20;
                                        mBtn_pa_ram_22_h_zoomout.setLayoutParams(rllp);
                                    }

                                    if(mBtn_pa_ram_22_h_back!=null){
                                        LinearLayout.LayoutParams rllp = (LinearLayout.LayoutParams) mBtn_pa_ram_22_h_back.getLayoutParams();
                                        if(rllp==null){
                                            rllp = new LinearLayout.LayoutParams(mBtn_pa_ram_22_h_back.getWidth(),mBtn_pa_ram_22_h_back.getHeight());
                                        }
                                        rllp.rightMargin = 20;
                                        mBtn_pa_ram_22_h_back.setLayoutParams(rllp);
                                    }

                                }
                                mBtn_camera_rab = v1.findViewById(R.id.btn_camera_rab);
                                setOnClickListener(mBtn_camera_rab);
                                mBtn_camera_p1 = v1.findViewById(R.id.btn_camera_p1);
                                setOnClickListener(mBtn_camera_p1);
 
                                mText_back_camera_5_frlr_2 = v1.findViewById(R.id.back_camera_5_frlr_2_text);
                                if(mText_back_camera_5_frlr_2!=null ){
                                    LinearLayout.LayoutParams flp = (LinearLayout.LayoutParams) mText_back_camera_5_frlr_2.getLayoutParams();
                                    // Integer math with the multiply done first. On 1024x600, w =
                                    // 1024*2/3 = 682 and h = 600/10 = 60. On 1080x1920, w = 720
                                    // and h = 192.
                                    int w = App.getApp().getScreenWidth()*2/3;
                                    int h = App.getApp().getScreenHeight()/10;
                                    if(flp==null){
                                          flp = new LinearLayout.LayoutParams(w,h);
                                    }else{
                                         flp.width = w;
                                         flp.height = h;
                                    }
                                    // Size and gravity are set even though the view is hidden
                                    // right after. They take effect whenever other code shows it.
                                    flp.gravity = Gravity.TOP | Gravity.END;
                                    mText_back_camera_5_frlr_2.setLayoutParams(flp);
                                    mText_back_camera_5_frlr_2.setVisibility(View.GONE);
                                }

                                // kayan 11 17
                                kayan_11_17_mode1 = (ImageView)v1.findViewById(R.id.lay_11_17_kayan_mode1);
                                setOnClickListener(kayan_11_17_mode1);
                                 kayan_11_17_mode2 = (ImageView)v1.findViewById(R.id.lay_11_17_kayan_mode2);
                                setOnClickListener(kayan_11_17_mode2);
                                kayan_11_17_mode3 = (ImageView)v1.findViewById(R.id.lay_11_17_kayan_mode3);
                                setOnClickListener(kayan_11_17_mode3);
                                 kayan_11_17_mode4 = (ImageView)v1.findViewById(R.id.lay_11_17_kayan_mode4);
                                setOnClickListener(kayan_11_17_mode4);
                                 kayan_11_17_mode5 = (ImageView)v1.findViewById(R.id.lay_11_17_kayan_mode5);
                                setOnClickListener(kayan_11_17_mode5);
                                kayan_11_17_mode6 = (ImageView)v1.findViewById(R.id.lay_11_17_kayan_mode6);
                                setOnClickListener(kayan_11_17_mode6);
                                // Field names and view ids differ here. page1 front/back map to
                                // left_top/left_bottom, and page2 front/back/left/right map to
                                // left/right/mid_bottom/mid_top.
                                kayan_11_17_page1_front = v1.findViewById(R.id.lay_11_17_kayan_page1_left_top);
                                setOnClickListener(kayan_11_17_page1_front);
                                kayan_11_17_page1_back = v1.findViewById(R.id.lay_11_17_kayan_page1_left_bottom);
                                setOnClickListener(kayan_11_17_page1_back);
                                 kayan_11_17_page1_left = v1.findViewById(R.id.lay_11_17_kayan_page1_left_mid_left);
                                setOnClickListener(kayan_11_17_page1_left);
                                 kayan_11_17_page1_right = v1.findViewById(R.id.lay_11_17_kayan_page1_left_mid_right);
                                setOnClickListener(kayan_11_17_page1_right);
                                 kayan_11_17_page2_front = v1.findViewById(R.id.lay_11_17_kayan_page2_left);
                                setOnClickListener(kayan_11_17_page2_front);
                                kayan_11_17_page2_back = v1.findViewById(R.id.lay_11_17_kayan_page2_right);
                                setOnClickListener(kayan_11_17_page2_back);
                                 kayan_11_17_page2_left = v1.findViewById(R.id.lay_11_17_kayan_page2_mid_bottom);
                                setOnClickListener(kayan_11_17_page2_left);
                                 kayan_11_17_page2_right = v1.findViewById(R.id.lay_11_17_kayan_page2_mid_top);
                                setOnClickListener(kayan_11_17_page2_right);
                                kayan_11_17_page1 = (LinearLayout) v1.findViewById(R.id.lay_11_17_kayan_page1);
                                kayan_11_17_page2 = (LinearLayout) v1.findViewById(R.id.lay_11_17_kayan_page2);
                            }
                        }
                    } else {
                        // When the index is out of range, every camera layout is hidden. Resetting
                        // to -1 makes the next valid index fail the idViewCurrent comparison, so
                        // that index is rebound even if it was shown before.
                        idViewCurrent = -1;
                        for (int j = 0; j < mViewCamera.length; j++) {
                            setVisibility(mViewCamera[j], View.GONE);
                        }
                    }
                    
                    // camera zoom res
                    int visibilityTemp = View.GONE;
                    // The zoom buttons are shown only for canbus 917900 and hidden for every other
                    // value. This runs on every call, even when the camera layout was not rebound.
                    switch (Canbus.DATA[1000]) {
                        case 917900:
                            visibilityTemp = View.VISIBLE;
                            break;
                        default:
                            break;
                    }
                    // These may still hold views from the last bound layout when the index was out
                    // of range, so that layout's zoom buttons can still be changed.
                    if (mBtnCameraZoomIn != null) {
                        mBtnCameraZoomIn.setVisibility(visibilityTemp);
                    }
                    if (mBtnCameraZoomOut != null) {
                        mBtnCameraZoomOut.setVisibility(visibilityTemp);
                    }
                    
                    // panorama
                    if (mvPanorama == null) {
                        // Inflated at most once, and only while the panorama check passes. Nothing
                        // in this method hides it again.
                        if (isShowBackPanroama()) {
                            mvPanorama = ((ViewStub) mVgCarFull.findViewById(R.id.vs_panorama)).inflate();
                        }
                    }
                    
                    // prompt by text
                    if (mTvPrompt == null) {
                        if (PlatForm.isExistTextPrompt()) {
                            // The stub is inflated only once. The prompt text is set only at that
                            // moment, not on later calls.
                            mTvPrompt = ((ViewStub) mVgCarFull.findViewById(R.id.vs_tv_prompt)).inflate();
                            mTxtBackCarPrompt = (TextView) mTvPrompt.findViewById(R.id.tv_prompt);
                            setText_BackCarPrompt();
                        }
                    }
                    // Both prompt views are hidden on every call regardless of when they were
                    // inflated.
                    if (mTvPrompt != null) {
                        mTvPrompt.setVisibility(View.GONE);
                    }
                    if (mTxtBackCarPrompt != null) {
                        mTxtBackCarPrompt.setVisibility(View.GONE);
                    }
                    
                    // prompt by image
                    if (mvPrompt == null) {
                        if (PlatForm.isExistImagePrompt()) {
                            // Inflated once. The background is applied only on that first call.
                            mvPrompt = ((ViewStub) mVgCarFull.findViewById(R.id.vs_iv_prompt)).inflate();
                            mBackCarImagePrompt = mvPrompt.findViewById(R.id.iv_prompt);
                            setBackground_CarImagePrompt();
                        }
                    }
                    
                    // CS75
                    if (mVCS75 == null) {
                        if (PlatForm.isExistRightModePrompt()) {
                            // Inflated once. Visibility and text of the right-camera mode are set
                            // only at inflation time.
                            mVCS75 = ((ViewStub) mVgCarFull.findViewById(R.id.vs_cs75_wc)).inflate();
                            mTxtRightCameraMode = (TextView) mVCS75.findViewById(R.id.tv_rightcamera_mode);
                            setVisibility_RightCameraMode();
                            setText_RightCameraMode();
                        }
                    }
                    
                    // bus back
                    if (mvBusBack == null) {
                        if (PlatForm.isQLTCBUS()) {
                            // The bus back view is inflated only when App.isVerScreen is false. It
                            // stays null, and the check is repeated on each call, while that flag
                            // is true.
                            if(!App.isVerScreen){
    						mvBusBack = ((ViewStub) mVgCarFull.findViewById(R.id.vs_bus_back)).inflate();
                            }
                        }
                    }
                } else {
                    return;
                }
            }
                break;
            case R.layout.ui_locus_5009_zhihang: {
                // The zhihang stub is inflated and its buttons bound only once. Later calls with
                // this layout change nothing.
                if (mVgUiZhan == null) {
                    mVgUiZhan = ((ViewStub) mVgCarFull.findViewById(R.id.vs_ui_zhihang)).inflate();
                    layout_zoom = (LinearLayout) mVgUiZhan.findViewById(R.id.layout_zoom);
                    layout_nessean = (LinearLayout) mVgUiZhan.findViewById(R.id.layout_nessean);
                    layout_direction_ctl = (LinearLayout) mVgUiZhan.findViewById(R.id.layout_direction_ctl);
                    layout_back_learn = (LinearLayout) mVgUiZhan.findViewById(R.id.layout_back_learn);
                    
                    text_info = (TextView) mVgUiZhan.findViewById(R.id.text_info);
                    text_tips = (ImageView) mVgUiZhan.findViewById(R.id.text_tips);
                    
                    // btn_front is looked up but gets no listener here.
                    btn_front = (ImageButton) mVgUiZhan.findViewById(R.id.btn_front);
                    btnZoom = (ImageButton) mVgUiZhan.findViewById(R.id.btn_zoom);
                    setOnClickListener(btnZoom);
                    d_left_down = (ImageButton) mVgUiZhan.findViewById(R.id.d_left_down);
                    setOnClickListener(d_left_down);
                    d_right_down = (ImageButton) mVgUiZhan.findViewById(R.id.d_right_down);
                    setOnClickListener(d_right_down);
                    d_left = (ImageButton) mVgUiZhan.findViewById(R.id.d_left);
                    setOnClickListener(d_left);
                    d_up = (ImageButton) mVgUiZhan.findViewById(R.id.d_up);
                    setOnClickListener(d_up);
                    d_right = (ImageButton) mVgUiZhan.findViewById(R.id.d_right);
                    setOnClickListener(d_right);
                    d_down = (ImageButton) mVgUiZhan.findViewById(R.id.d_down);
                    setOnClickListener(d_down);
                    btn_v_park = (ImageButton) mVgUiZhan.findViewById(R.id.btn_v_park);
                    setOnClickListener(btn_v_park);
                    btn_h_park = (ImageButton) mVgUiZhan.findViewById(R.id.btn_h_park);
                    setOnClickListener(btn_h_park);
                    btn_pa = (ImageButton) mVgUiZhan.findViewById(R.id.btn_pa);
                    setOnClickListener(btn_pa);
                    btn_up_down = (ImageButton) mVgUiZhan.findViewById(R.id.btn_up_down);
                    setOnClickListener(btn_up_down);
                    btn_cancle = (TextView) mVgUiZhan.findViewById(R.id.btn_cancle);
                    setOnClickListener(btn_cancle);
                    btn_start = (TextView) mVgUiZhan.findViewById(R.id.btn_start);
                    setOnClickListener(btn_start);
                    btn_back = (TextView) mVgUiZhan.findViewById(R.id.btn_back);
                    setOnClickListener(btn_back);
                }
            }
                break;
            default:
                break;
        }
        // These lookups run for every layout id except the 360-touch early return. Each one
        // repeats on later calls until its view is found.
        if (mBtnBackCamera1 == null) {
            mBtnBackCamera1 = (Button) mVgCarFull.findViewById(R.id.btn_back_camera_1);
            setOnClickListener(mBtnBackCamera1);
        }
        if (mBtnLifan820Rzc == null) {
            mBtnLifan820Rzc = (Button) mVgCarFull.findViewById(R.id.btn_lifan820_rzc);
            setOnClickListener(mBtnLifan820Rzc);
        }
        if (mBtnBusBack == null) {
            mBtnBusBack = (Button) mVgCarFull.findViewById(R.id.btn_bus_back);
            setOnClickListener(mBtnBusBack);
        }
        if (mBtnPanorama == null) {
            mBtnPanorama = (Button) mVgCarFull.findViewById(R.id.btn_panorama);
            setOnTouchListener(mBtnPanorama);
        }
        
    }
}
