package com.valdetra.page;

import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.os.SystemProperties;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.App;
import com.pelvoto.core.frame.ctrl.JRadar8;
import com.pelvoto.core.ipc.module.main.Main;
import com.valdetra.back.TrackView;
import com.valdetra.radar.RadarView;
import com.valdetra.radar.ShadowRadarView;
import com.valdetra.us.R;
import java.util.ArrayList;
import java.util.List;

public class PageBack implements View.OnClickListener, View.OnTouchListener, TrackView.OnLoadingListener {
    /**
     * Each Int_n equals 1 << n, so these are single-bit masks that can be OR-ed together without
     * overlapping.
     */
    public static final int Int_2 = 4;
    public static final int Int_3 = 8;
    public static final int Int_4 = 16;
    public static final int Int_5 = 32;
    public static final int Int_6 = 64;
    public static final int Int_7 = 128;

    public final String PATH_LOCAL = "/mnt/sdcard/reverse";
    public int idDrawableCarTrack = R.drawable.dl1;
    public TypedArray mTypedArrayCarTrack_Left, mTypedArrayCarTrack_Right;

    /**
     * Field initializers call App.getApp(), so the App instance must exist before PageBack is
     * built. Integer division truncates: a 1024-pixel-wide screen gives 256, and a 1030-pixel one
     * also gives 257.
     */
    int unit = App.getApp().getScreenWidth() / 4;
    int h = App.getApp().getScreenHeight();
    int w = App.getApp().getScreenWidth();
    int unitw = 300;

    int unith = 150;

    int iRadarStyle = 0;

    public View mVgCarFull;
    View mVgCarLeft, mVgUiZhan, mViewChoiceTrack, mTvPrompt, mViewSetTrack, mViewSetImg, mViewQuanjing_XianDai;
    View mViewQuanjing_XianDai_Front, mViewQuanjing_XianDai_Rear;
    public View mView439DJRongweiI5H;
    View mViewSetRadar, mViewMangquWarn, mViewMangquWarn_Left, mViewMangquWarn_Right;
    View mBtnCameraF, mBtnCameraFA, mBtnCameraFR, mBtnCameraR, mBtnCameraL, mBtnCameraRA, mBtnCameraHA,
            mBtnCameraVA, mBtnCameraRear, mBtnCameraRearLeft, mBtnCameraRearRight, mBtnCameraZoomIn, mBtnCameraZoomOut,
            mBtn_lz_volvo_xc60_10_zoomin, mBtn_lz_volvo_xc60_10_btn, mText_back_camera_5_frlr_2,
            mBtn_pa_ram_22_h_back, mBtn_pa_ram_22_h_buttons,
            mBtn_pa_ram_22_h_zoomin, mBtn_pa_ram_22_h_zoomout, mBtn_pa_dorango_13_18_h_Front,
            mBtn_pa_dorango_13_18_h_Back, mBtn_pa_dorango_13_18_h_Rear, mBtn_pa_dorango_13_18_h_Clean,
            mBtn_pa_dorango_13_18_h_ZoomIn, mBtn_pa_dorango_13_18_h_ZoomOut, mBtn_lz_jaguar_xfl_pace_btn1,
            mBtn_lz_jaguar_xfl_pace_btn2;
    View mBtnBcStandard, mBtnBcWide, mBtnBcOverlook, mBtnBcClose, mBtnBcLine;
    View mBtnCameraAll, mBtnCamera360, mLayCamera, mBtnCameraAssiLine;
    ViewGroup mLayCameraMode1, mLayCameraMode2;
    View mView439DJRongweiI5HAction;

    View mBtnTrack, mBtnCamera, mBtnBack, mBtn_camera_p1, mBtn_camera_rab;
    Button mBtnImgSet;
    public LinearLayout mLayCanbusCommon;

    ImageButton d_up, d_down, d_left, d_right, btn_front, btn_v_park, btn_h_park, btn_pa, btnZoom, d_left_down, d_right_down, btn_up_down;
    TextView btn_back, btn_cancle, btn_start;
    TextView text_info;
    ImageView text_tips,kayan_11_17_mode1,kayan_11_17_mode2,kayan_11_17_mode3,kayan_11_17_mode4,kayan_11_17_mode5,kayan_11_17_mode6;
    LinearLayout layout_nessean, layout_back_learn, layout_zoom, layout_direction_ctl;
    LinearLayout kayan_11_17_page1,kayan_11_17_page2;
    View kayan_11_17_page1_left,kayan_11_17_page1_right,kayan_11_17_page2_left,kayan_11_17_page2_right;
    View kayan_11_17_page1_back,kayan_11_17_page1_front,kayan_11_17_page2_back,kayan_11_17_page2_front;
    public static int angle = 1;
    View mVCS75, mvBusBack, mvPanorama, mvPrompt;
    View transparent;

    View mLayoutTouchRzc15_18btn1, mLayoutTouchRzc15_18btn2;
    View mRadarLayout;//雷达图层
    public float radarScale = 0.6f;//初始缩放比例
    View mBackCarImagePrompt = null, mCarTrack = null, mBackTrackLine = null;
    TextView mTxtBackCarPrompt = null;
    TextView mTxtRightCameraMode = null;
    TextView mTxtNosignal = null;
    TextView mTxtReverseTip = null;

    Button mBtnBackCamera1 = null;
    Button mBtnLifan820Rzc = null;
    Button mBtnPanorama = null;
    Button mBtnBusBack = null;
    ImageButton mBtnToyotaBack = null;
    View mViewBlack = null, mTexture = null;
    JRadar8 vRadar8 = null;
    View mTxtRadarChoice = null;
    View mLayoutTouchRzc17Crv = null;

    View mBtn_rzc_tuguan_l_20_h_two_side_mode;
    View mBtn_rzc_tuguan_l_20_h_left_view_mode;
    View mBtn_rzc_tuguan_l_20_h_right_view_mode;
    View mBtn_rzc_tuguan_l_20_h_close_all_mode;
    View btn_rzc_tuguan_l_20_h_img_all_mode;
    View btn_rzc_tuguan_l_20_h_img_front_mode;
    View btn_rzc_tuguan_l_20_h_img_back_mode;
    View mBtn_rzc_tuguan_l_20_h_horizontal_parking;
    View mBtn_rzc_tuguan_l_20_h_vertical_parking;
    View mBtn_rzc_tuguan_l_20_h_horizontal_traffic;
    View mBtn_rzc_tuguan_l_20_h_distance_detection;
    public List<View> rzc_tuguan_l_20_h_views = new ArrayList<View>();
    public static int tzc_tuguan_l_20_h_ui_num = 8;

    boolean bIsAssiLineOn = false;
    boolean bIsRevState = false;
    boolean bIsTP2825 ;
    /*雷达部分*/
    public final static int radar_Area_Top = 0;
    public final static int radar_Area_Left = 1;
    public final static int radar_Area_Bottom = 2;
    public final static int radar_Area_Right = 3;
    public final static int radar_Area_Center = 4;
    public static int DEGREE_SCALE_MAX = -1;   //最大角度
    public static int ANGLE_MAX = 40;
    public static boolean get_Angle_Max_From_Server = false;
    /**
     * These views are static, so every PageBack shares them. They stay referenced after any single
     * instance is dropped.
     */
    public static View mRadarNewLeft = null;
    public static View mSizeSet = null;
    public static RadarView radarView = null;
    public static ShadowRadarView shadowRadarView = null;

    int mRadarOn = 1;
    int radarHide = 0;

    boolean radarViewHasImg = true;
    boolean radarViewIsClick = false;
    boolean radarViewSetMode = false;
    float start_x = 0.0f;
    float start_y = 0.0f;
    float start_left = 0.0f;
    float start_top = 0.0f;
    float start_right = 0.0f;
    float start_bottom = 0.0f;
    double start_x_dis = 0.0;
    double start_y_dis = 0.0;
    long secondPointActionUp = 0L;
    Button mRadarNewSave = null;
    Button mRadarNewQuit = null;
    Button mRadarNewDefault = null;
    // default position and size of the radar view
    int defaultTop = 107;
    int defaultLeft = 67;
    int defaultRight = 220;
    int defaultBottom = 377;
    int defaultWidth = 287;
    int defaultHeight = 484;
    int defaultX = 34;
    int defaultY = 118;
    boolean defaultHasImg = true;

    WindowManager.LayoutParams windowParams;

    /*镜头控制界面*/
    public static View mBtnCameraStandard, mBtnCameraWide, mBtnCameraOverlook;
    /**
     * The property is read once, when the class loads, and defaults to true if unset. Later
     * changes are not picked up while the process lives.
     */
    public static boolean btn_pop_camera_flip = SystemProperties.getBoolean("persist.fyt.camera_flip", true);
    int zoom = 0;// 缩放级别
    public boolean bFore = false;

    View mBtnCamera_track_rzc_xp1_18yuanjingsuv_h,
            mBtnCamera_3d_rzc_xp1_18yuanjingsuv_h,
            mBtnCamera_steer_rzc_xp1_18yuanjingsuv_h;

    /**
     * Static state shared by all PageBack instances. It starts at -1 and false until something
     * sets it.
     */
    public static int idCarLeft = -1;
    public static int idViewCurrent = -1;
    public static boolean isAllCarMode = false;

    int[] idViewCamera = new int[]{R.id.vs_back_camera_1, R.id.vs_back_camera_2, R.id.vs_back_camera_3,
            R.id.vs_back_camera_4, R.id.vs_back_camera_5, R.id.vs_back_camera_5frlr, R.id.vs_lifan820_rzc,
            R.id.vs_15yidong_fyt, R.id.vs_back_camera_toyota4, R.id.vs_back_camera_toyota_corner4,
            R.id.vs_back_camera4_assiline_back, R.id.vs_back_camera4_back, R.id.vs_back_camera4_kx7,
            R.id.vs_back_camera_track, R.id.vs_back_camera_bc, R.id.vs_back_lay_rzc17crv,
            R.id.vs_back_rzc4_psa_19_408_h, R.id.vs_back_rzc4_psa_17_3008_h, R.id.vs_back_pa_dorango_13_18_h,
            R.id.vs_back_tzc_tuguan_l_20_h, R.id.vs_back_lz_volvo_xc60_10_h, R.id.vs_back_rzc_15_18_ruijie,
            R.id.vs_back_camera_3_widescreen, R.id.vs_back_lz_jaguar_xfl_pace,
            R.id.vs_back_camera_5_rzc_xp1_18yuanjingsuv_h, R.id.vs_back_camera_7_pa_ram_22_h,
            R.id.vs_back_camera_5frlr_2, R.id.vs_back_camera_subarru_18_19crosstrek,
            R.id.vs_back_camera_11_17_kayan, R.id.vs_back_camera_wc2_proton_x50_22_h,
            R.id.vs_back_camera_tangdu_lr_rangerover_13};

    /**
     * Sized from idViewCamera, so mViewCamera[i] always lines up with idViewCamera[i]. New ids
     * only need adding to the id list.
     */
    View[] mViewCamera = new View[idViewCamera.length];

    /**
     * Each value equals the matching radar_Area constant plus 8: top 0 becomes 8, left 1 becomes
     * 9, bottom 2 becomes 10, and right 3 becomes 11. Keep the two groups in the same order.
     */
    public int cmd_top = 8;
    public int cmd_left = 9;
    public int cmd_bottom = 10;
    public int cmd_right = 11;

    /**
     * Colours are resolved once, per instance, at construction. colorList1 holds four red, four
     * yellow and four green entries. colorList2 holds four blue, four yellow and four red entries.
     */
    private int[] colorList1 = new int[]{App.getApp().getResources().getColor(R.color.red),
            App.getApp().getResources().getColor(R.color.red), App.getApp().getResources().getColor(R.color.red),
            App.getApp().getResources().getColor(R.color.red), App.getApp().getResources().getColor(R.color.yellow),
            App.getApp().getResources().getColor(R.color.yellow),
            App.getApp().getResources().getColor(R.color.yellow),
            App.getApp().getResources().getColor(R.color.yellow),
            App.getApp().getResources().getColor(R.color.green),
            App.getApp().getResources().getColor(R.color.green),
            App.getApp().getResources().getColor(R.color.green),
            App.getApp().getResources().getColor(R.color.green)};
    private int[] colorList2 = new int[]{App.getApp().getResources().getColor(R.color.blue),
            App.getApp().getResources().getColor(R.color.blue), App.getApp().getResources().getColor(R.color.blue),
            App.getApp().getResources().getColor(R.color.blue),
            App.getApp().getResources().getColor(R.color.yellow),
            App.getApp().getResources().getColor(R.color.yellow),
            App.getApp().getResources().getColor(R.color.yellow),
            App.getApp().getResources().getColor(R.color.yellow), App.getApp().getResources().getColor(R.color.red),
            App.getApp().getResources().getColor(R.color.red), App.getApp().getResources().getColor(R.color.red),
            App.getApp().getResources().getColor(R.color.red)};
    /**
     * Holds 17 entries, while the other two lists hold 12. Indexing code must respect each list's
     * own length.
     */
    private int[] colorList3 = new int[]{App.getApp().getResources().getColor(R.color.red3),
            App.getApp().getResources().getColor(R.color.red3), App.getApp().getResources().getColor(R.color.red3),
            App.getApp().getResources().getColor(R.color.red3), App.getApp().getResources().getColor(R.color.red3),
            App.getApp().getResources().getColor(R.color.red3), App.getApp().getResources().getColor(R.color.red3),
            App.getApp().getResources().getColor(R.color.red3), App.getApp().getResources().getColor(R.color.red3),
            App.getApp().getResources().getColor(R.color.red3), App.getApp().getResources().getColor(R.color.red3),
            App.getApp().getResources().getColor(R.color.red3), App.getApp().getResources().getColor(R.color.red3),
            App.getApp().getResources().getColor(R.color.red3), App.getApp().getResources().getColor(R.color.red3),
            App.getApp().getResources().getColor(R.color.red3), App.getApp().getResources().getColor(R.color.red3)};

    public PageBack() {
        for (int i = 0; i < mViewCamera.length; i++) {
            mViewCamera[i] = null;
        }
        Log.i("zl","====PageBack==new=PageBack==");
        // Java runs every field initializer, including the runnables and handlers declared below,
        // before this body, so initBaseView can already use them.
        initBaseView();
    }

    Runnable mRunnable_CheckSignal = new Runnable() {
        @Override
        public void run() {
            handleSignal();
        }
    };

    /**
     * The hot-plug callback and the periodic check both go through handleSignal, so the signal
     * logic stays in one place.
     */
    App.UsbCameraHotPlug mUsbCameraHotPlug = new App.UsbCameraHotPlug() {
        @Override
        public void onPlug(boolean plugIn) {
            handleSignal();
        }
    };

    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * builds PageBack, and construction must happen on a thread that has one. Message 0 enters set
     * mode and shows the three buttons. Message 1 leaves set mode and saves. Message 2 leaves set
     * mode and reloads the stored data, dropping edits. Message 3 restores defaults but stays in
     * set mode. Any other code is ignored.
     */
    Handler setNewRadarSetMode = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Log.i("zl", "====setNewRadarSetMode==msg.what==" + msg.what);
            if (msg.what == 0){
                Log.i("zl", "====setNewRadarSetMode==进入设置模式===");
                radarViewSetMode = true;
                // mRadarNewSave, mRadarNewQuit and mRadarNewDefault start as null, so they must be
                // assigned before messages 0, 1 or 2 are sent.
                mRadarNewSave.setVisibility(View.VISIBLE);
                mRadarNewQuit.setVisibility(View.VISIBLE);
                mRadarNewDefault.setVisibility(View.VISIBLE);
            }else if(msg.what == 1){
                radarViewSetMode = false;
                mRadarNewSave.setVisibility(View.GONE);
                mRadarNewQuit.setVisibility(View.GONE);
                mRadarNewDefault.setVisibility(View.GONE);
                saveRadarData();
                Log.i("hzq", toStringRadarData());
            }else if(msg.what == 2){
                radarViewSetMode = false;
                mRadarNewSave.setVisibility(View.GONE);
                mRadarNewQuit.setVisibility(View.GONE);
                mRadarNewDefault.setVisibility(View.GONE);
                readRadarData();
            }else if(msg.what == 3){
                defaultRadarData();
            }
        }
    };
    
    public Runnable mRunnable_DelayInitCamera = new Runnable() {
        @Override
        public void run() {
            initCamera();
        }
    };

    Runnable_initCamera mRunnable_initCamera = null;

    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            // mCarTrack starts as null, so it must be assigned before any message reaches this
            // handler.
            Log.i("hzq", "mCarTrack.getVisibility = "+mCarTrack.getVisibility());
        };
    };
    
    Runnable mRunnable_RefreshSignal = new Runnable() {
        @Override
        public void run() {
            // Types 1 and 3 also require DATA[12] to be nonzero before the prompt shows. Type 2
            // depends only on the USB plug state. Any other type leaves the prompt as it was.
            switch (Main.getBackCameraType()) {
                case 0:
                    showNoSignal(Main.DATA[69] == 0 && isNeedShow());
                    break;
                case 1:
                    showNoSignal(Main.DATA[69] == 0 && Main.DATA[12] != 0 && isNeedShow());
                    break;
                case 2:
                    showNoSignal(!App.getApp().mPlugIn);
                    break;
                case 3:
                    showNoSignal(Main.DATA[69] == 0 && Main.DATA[12] != 0 && isNeedShow());
                    break;
                default:
                    break;
            }
            // This depends only on DATA[69] and not on the camera type, so it can differ from the
            // no-signal prompt for type 2.
            if (mTxtReverseTip != null) {
                if (Main.DATA[69] == 0) {
                    mTxtReverseTip.setVisibility(View.VISIBLE);
                } else {
                    mTxtReverseTip.setVisibility(View.GONE);
                }
            }
        }
    };

    Handler handler_systemui = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

}
