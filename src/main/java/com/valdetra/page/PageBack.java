/*
 * Builds and drives a full-screen reverse-camera overlay. The constructor inflates the layout and
 * picks the camera, track and radar stubs, reConfigView binds the per-car panel chosen by
 * getFixIndex, and show() and hide() add and remove the root view through App.sWindowManager.
 * initCamera posts a Runnable_initCamera that sizes and mirrors mTexture, retrying every 50 ms
 * until a surface exists, then starts the preview. Clicks and touches become FuncSet camera modes
 * or checksummed Canbus.PROXY frames, and the update methods repaint buttons from Main.DATA and
 * Canbus.DATA. show() reads windowParams, which only showConfigView sets, so showConfigView must
 * run before the first show().
 */
package com.valdetra.page;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.App;
import app.data.FinalAppCtrl;
import app.data.FinalAppType;
import com.pelvoto.core.frame.app.MyApplication;
import com.pelvoto.core.frame.app.MyUi;
import com.pelvoto.core.frame.camera.MyCamera;
import com.pelvoto.core.frame.camera.MyCameraUtil;
import com.pelvoto.core.frame.ctrl.JCameraTexture;
import com.pelvoto.core.frame.ctrl.JCameraTextureView;
import com.pelvoto.core.frame.ctrl.JCanBtn;
import com.pelvoto.core.frame.ctrl.JPage;
import com.pelvoto.core.frame.ctrl.JRadar8;
import com.pelvoto.core.frame.ctrl.JTrackView;
import com.pelvoto.core.frame.page.IPageNotify;
import com.pelvoto.core.ipc.module.main.Canbus;
import com.pelvoto.core.ipc.module.main.Main;
import com.pelvoto.core.util.FuncUtils;
import com.pelvoto.core.util.InterfaceGetCameraId;
import com.pelvoto.core.util.IpcUtil;
import com.pelvoto.core.util.share.ShareHandler;
import com.valdetra.back.TrackView;
import com.valdetra.back.TrackView.OnLoadingListener;
import com.valdetra.jni.ToolsJni;
import com.valdetra.radar.RadarView;
import com.valdetra.radar.ShadowRadarView;
import com.valdetra.us.R;
import com.valdetra.util.DataWithSDCard;
import com.valdetra.util.FuncSet;
import com.valdetra.util.PlatForm;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static fields are shared by every instance and are only reassigned by initBaseView, so they keep
 * the views from the latest call. idCarLeft is -1 when no side radar is used.
 *
 * Back-camera page controller that wires the reverse-camera views to this object as click, touch
 * and track-loading listener. reConfigView() can be called again: views found earlier are kept,
 * and views whose lookup failed are looked up again on the next call.
 *
 * Shows the reverse-camera overlay as a window through App.sWindowManager. bFore records whether
 * mVgCarFull is attached, so show() and hide() each run once per visible period.
 *
 * The reversing camera page. It turns clicks into camera mode and CAN commands, and manages the
 * radar style and the popup settings views.
 *
 * Touch router for the reverse-camera page. It picks a handler by the touched view's id, and the
 * return value tells Android whether the event was consumed.
 *
 * Drives the reverse-camera page: the car-track overlay, the no-signal text and the camera-mode
 * buttons, all read from Main.DATA and Canbus.DATA.
 *
 * This class drives the reverse camera screen. It applies stored track line settings when the
 * track view loads, updates the parking and zoom controls from incoming data, and opens or closes
 * the settings panels inside the car assist layer.
 *
 * Back-camera page controller. It places the track, radar and settings overlays, and shows per-car
 * camera buttons driven by Canbus.DATA.
 */
public class PageBack implements View.OnClickListener, View.OnTouchListener, TrackView.OnLoadingListener {

    /**
     * Powers of two, each with exactly one of bits 2 to 7 set, so any of them can be tested
     * against a value with a bitwise AND.
     */
    public static final int Int_2 = 4;
    public static final int Int_3 = 8;
    public static final int Int_4 = 16;
    public static final int Int_5 = 32;
    public static final int Int_6 = 64;
    public static final int Int_7 = 128;

    /**
     * Folder that holds per-angle track pictures named after the angle value, for example 20.png.
     * setBackground_CarTrack spells the same folder out as its own string literal, so the lookup
     * there does not read this field.
     */
    public final String PATH_LOCAL = "/mnt/sdcard/reverse";
    /**
     * Fallback track drawable, used when neither a picture from the reverse folder nor an entry of
     * the typed arrays applies. initConfig_CarTrack reassigns it per customer and platform, so its
     * value is whatever the last initConfig_CarTrack call chose.
     */
    public int idDrawableCarTrack = R.drawable.dl1;
    /**
     * Left and right track picture arrays loaded by initRes_CarTrack on each show().
     * setBackground_CarTrack indexes them with the absolute offset from the centre angle minus
     * one, so an offset of 1 reads entry 0 and offsets past the end read the last entry. Both stay
     * null until a track view exists.
     */
    public TypedArray mTypedArrayCarTrack_Left, mTypedArrayCarTrack_Right;

    /**
     * Screen metrics read once, when the instance is built, so a later screen change is not seen
     * by onTouch. unit is a quarter of the width and splits the bottom strip of the four-camera
     * layout into zones 0 to 3: with a 1024-pixel width unit is 256, so x = 600 gives zone 2.
     */
    int unit = App.getApp().getScreenWidth() / 4;
    int h = App.getApp().getScreenHeight();
    int w = App.getApp().getScreenWidth();
    /**
     * unitw by unith is the size of each corner hot zone for the corner camera layout in onTouch.
     * On a 1024x600 screen a touch with x below 300 and y below 150 selects zone 0, and one with x
     * above 724 and y above 450 selects zone 3.
     */
    int unitw = 300;

    int unith = 150;

    // 雷达样式
    int iRadarStyle = 0;

    /**
     * Root view of the overlay. Every lookup, stub inflation and popup page goes into it, it
     * carries this object as touch listener, and it is the view handed to App.sWindowManager in
     * show() and hide().
     */
    public View mVgCarFull;
    // mViewSetImg: 摄像头上层菜单摄像头设置
    View mVgCarLeft, mVgUiZhan, mViewChoiceTrack, mTvPrompt, mViewSetTrack, mViewSetImg, mViewQuanjing_XianDai;
    View mViewQuanjing_XianDai_Front, mViewQuanjing_XianDai_Rear;
    public View mView439DJRongweiI5H;
    // mViewSetRadar: 摄像头上层菜单雷达设置
    // mViewMangquWarn: 盲区预警
    // mViewMangquWarn_Left: 盲区左右
    // mViewMangquWarn_Right: 盲区左右
    View mViewSetRadar, mViewMangquWarn, mViewMangquWarn_Left, mViewMangquWarn_Right;
    View mBtnCameraF, mBtnCameraFA, mBtnCameraFR, mBtnCameraR, mBtnCameraL, mBtnCameraRA, mBtnCameraHA,
            mBtnCameraVA, mBtnCameraRear, mBtnCameraRearLeft, mBtnCameraRearRight, mBtnCameraZoomIn, mBtnCameraZoomOut,
            mBtn_lz_volvo_xc60_10_zoomin, mBtn_lz_volvo_xc60_10_btn, mText_back_camera_5_frlr_2,
            mBtn_pa_ram_22_h_back, mBtn_pa_ram_22_h_buttons,
            mBtn_pa_ram_22_h_zoomin, mBtn_pa_ram_22_h_zoomout, mBtn_pa_dorango_13_18_h_Front,
            mBtn_pa_dorango_13_18_h_Back, mBtn_pa_dorango_13_18_h_Rear, mBtn_pa_dorango_13_18_h_Clean,
            mBtn_pa_dorango_13_18_h_ZoomIn, mBtn_pa_dorango_13_18_h_ZoomOut, mBtn_lz_jaguar_xfl_pace_btn1,
            mBtn_lz_jaguar_xfl_pace_btn2;
    // mBtnBcClose: 展开收起雷达按钮
    View mBtnBcStandard, mBtnBcWide, mBtnBcOverlook, mBtnBcClose, mBtnBcLine;
    // mLayCamera: 摄像头按钮列表
    View mBtnCameraAll, mBtnCamera360, mLayCamera, mBtnCameraAssiLine;
    // mLayCameraMode2: 摄像头上层菜单布局
    ViewGroup mLayCameraMode1, mLayCameraMode2;
    View mView439DJRongweiI5HAction;

    View mBtnTrack, mBtnCamera, mBtnBack, mBtn_camera_p1, mBtn_camera_rab;
    Button mBtnImgSet;
    public LinearLayout mLayCanbusCommon;

    // btn_h_park: 横
    // btn_v_park: 竖
    ImageButton d_up, d_down, d_left, d_right, btn_front, btn_v_park, btn_h_park, btn_pa, btnZoom, d_left_down, d_right_down, btn_up_down;
    TextView btn_back, btn_cancle, btn_start;
    TextView text_info;
    ImageView text_tips,kayan_11_17_mode1,kayan_11_17_mode2,kayan_11_17_mode3,kayan_11_17_mode4,kayan_11_17_mode5,kayan_11_17_mode6;
    LinearLayout layout_nessean, layout_back_learn, layout_zoom, layout_direction_ctl;
    LinearLayout kayan_11_17_page1,kayan_11_17_page2;
    View kayan_11_17_page1_left,kayan_11_17_page1_right,kayan_11_17_page2_left,kayan_11_17_page2_right;
    View kayan_11_17_page1_back,kayan_11_17_page1_front,kayan_11_17_page2_back,kayan_11_17_page2_front;
    /**
     * Last angle handed to a TrackView by setBackground_CarTrack, kept static so all instances
     * share it. Its sign decides which way a zero angle is nudged, so the track view never
     * receives exactly 0.
     */
    public static int angle = 1;
    View mVCS75, mvBusBack, mvPanorama, mvPrompt;
    View transparent;

    View mLayoutTouchRzc15_18btn1, mLayoutTouchRzc15_18btn2;
    View mRadarLayout;//雷达图层
    /**
     * Scale passed with every car image set on the radar views, in the tap toggle of set mode as
     * well as in the read and default paths.
     */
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
    /**
     * mTexture: Holds either a JCameraTexture or a JCameraTextureView. Run() stops early while it is null.
     */
    View mViewBlack = null, mTexture = null;
    // Radar8影像页对象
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
    /**
     * Eight parking-mode buttons in a fixed order: 0 vertical parking, 1 horizontal parking, 2
     * distance detection, 3 horizontal traffic, 4 right view, 5 left view, 6 two-side, 7 close
     * all. The refresh methods address buttons by these indices and do nothing unless the list
     * holds exactly the count in the static field below.
     */
    public List<View> rzc_tuguan_l_20_h_views = new ArrayList<View>();
    /**
     * Expected size of that button list, 8. It also serves as the base of a camera mode in
     * onTouch: for one canbus id a quick tap on the radar view sends this value plus the region
     * from getEventLocation, so a tap on the car area, region 4, sends 12.
     */
    public static int tzc_tuguan_l_20_h_ui_num = 8;

    /**
     * Mirrors bit 14 of Canbus.DATA[1013] as decoded by updateCameraMode. The assist-line button
     * sends mode 8 while it is set and 7 otherwise, so each click asks for the opposite of the
     * last decoded state.
     */
    boolean bIsAssiLineOn = false;
    /**
     * Set by handleBackCarState from Canbus.DATA[101] == 1; while true updateCameraMode and
     * handleBackCarState draw the front button with the rear icons.
     */
    boolean bIsRevState = false;
    /**
     * Refreshed on each show(); when true the first signal check is posted after 3500 ms instead
     * of 2000 ms.
     */
    boolean bIsTP2825 ;
    /*雷达部分*/
    public final static int radar_Area_Top = 0;
    public final static int radar_Area_Left = 1;
    public final static int radar_Area_Bottom = 2;
    public final static int radar_Area_Right = 3;
    public final static int radar_Area_Center = 4;
    /**
     * When positive, getAngleByData multiplies raw steering data by ANGLE_MAX / DEGREE_SCALE_MAX
     * before centring, and in server mode initConfig_CarTrack uses half of it as the centre value.
     * At -1 neither happens.
     */
    public static int DEGREE_SCALE_MAX = -1;   //最大角度
    /**
     * Full span of track angles; half of it is the centre value written to Main.DATA[41].
     * initConfig_CarTrack overwrites it per customer with 40, 52 or 70 unless server mode is on,
     * and the value 70 also stops getAngleByData from doubling its result.
     */
    public static int ANGLE_MAX = 40;
    /**
     * When true, initConfig_CarTrack keeps ANGLE_MAX and DEGREE_SCALE_MAX as they were set
     * elsewhere, and getAngleByData skips its doubling step.
     */
    public static boolean get_Angle_Max_From_Server = false;
    public static View mRadarNewLeft = null;
    public static View mSizeSet = null;
    public static RadarView radarView = null;
    public static ShadowRadarView shadowRadarView = null;

    /**
     * Only 0 and 1 are acted on. Other values are stored but start no animation.
     */
    // 雷达区域显示 0：收起  1：展开
    int mRadarOn = 1;
    /**
     * Read only by updateRadarPos: 1 selects the branch that also clears the new radar's
     * background, any other value the plain branch.
     */
    int radarHide = 0;

    /**
     * Whether the new radar view currently shows the car image. The tap toggle, defaultRadarData
     * and readRadarData set it, and saveRadarData writes it to storage.
     */
    boolean radarViewHasImg = true;
    /**
     * Set on the down event in radar set mode and cleared by any move, so only a tap without
     * movement toggles the car image on the following up event.
     */
    boolean radarViewIsClick = false;
    /**
     * True between the long-press message 0 and a save or quit message. While it is set, onTouch
     * treats the radar view as an editor for position and size and returns false for its events.
     */
    boolean radarViewSetMode = false;
    float start_x = 0.0f;
    float start_y = 0.0f;
    float start_left = 0.0f;
    float start_top = 0.0f;
    float start_right = 0.0f;
    float start_bottom = 0.0f;
    // 两点横向间距
    double start_x_dis = 0.0;
    // 两点纵向间距
    double start_y_dis = 0.0;
    /**
     * Time of the last ACTION_POINTER_UP in set mode. A one-finger drag within 500 ms after it is
     * ignored, so the moment a pinch turns into a single touch does not make the radar jump.
     */
    long secondPointActionUp = 0L;
    Button mRadarNewSave = null;
    Button mRadarNewQuit = null;
    Button mRadarNewDefault = null;
    // default position and size of the radar view
    int defaultTop = 107;
    /**
     * Default radar rectangle, size and position for defaultRadarData and the fallbacks in
     * readRadarData. getDefaultData overwrites these literals with screen-scaled values each time
     * show() or a show*RadarView method runs, always before message 2 reads them.
     */
    int defaultLeft = 67;
    int defaultRight = 220;
    int defaultBottom = 377;
    int defaultWidth = 287;
    int defaultHeight = 484;
    int defaultX = 34;
    int defaultY = 118;
    boolean defaultHasImg = true;

    /**
     * Window layout from getWindowParams, cached by showConfigView and read and adjusted by
     * show(). It stays null until showConfigView has run.
     */
    WindowManager.LayoutParams windowParams;

    /*镜头控制界面*/
    public static View mBtnCameraStandard, mBtnCameraWide, mBtnCameraOverlook;
    /**
     * Camera-flip choice read from persist.fyt.camera_flip when the class loads, default true. The
     * size-set radio group writes both this field and the property, and Runnable_initCamera reads
     * the property again on each setup.
     */
    public static boolean btn_pop_camera_flip = SystemProperties.getBoolean("persist.fyt.camera_flip", true);
    /**
     * Zoom state from the last zoom frame handled by update_zoom. The zoom button sends 0x13 while
     * it is 0 and 0x12 otherwise, so a click asks for the opposite state.
     */
    int zoom = 0;// 缩放级别
    public boolean bFore = false;

    View mBtnCamera_track_rzc_xp1_18yuanjingsuv_h,
            mBtnCamera_3d_rzc_xp1_18yuanjingsuv_h,
            mBtnCamera_steer_rzc_xp1_18yuanjingsuv_h;

    public static int idCarLeft = -1;
    /**
     * ViewStub id of the camera panel now shown, or -1 when the fix index is out of range. Being
     * static, it is shared with every instance, and most highlight and click mappings switch on
     * it.
     */
    public static int idViewCurrent = -1;
    /**
     * Set when the eight-button panel is refreshed with id 4. The next touch outside an open
     * settings box is turned into a direction command by sendCmdForAllCarMode, after which onTouch
     * clears it, so it arms exactly one command.
     */
    public static boolean isAllCarMode = false;

    /**
     * Camera panel stubs in the order getFixIndex relies on: camera types 1 to 5 map to entries 0
     * to 4, types 6 and 7 both to entry 5, and higher types to the type minus 2, so type 8 lands
     * on entry 6 and type 21 on entry 19.
     */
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
     * Inflated panel for each entry of idViewCamera, filled lazily by reConfigView. A null entry
     * means that stub was never inflated; an inflated panel is only hidden, never dropped.
     */
    View[] mViewCamera = new View[idViewCamera.length];

    /**
     * Camera modes that sendCmdForAllCarMode sends for the four triangles of the screen. All four
     * are above zero, which the final check in that method requires before sending.
     */
    public int cmd_top = 8;
    public int cmd_left = 9;
    public int cmd_bottom = 10;
    public int cmd_right = 11;

    /**
     * Twelve warning colours for the 3D radar style: four red, four yellow, then four green,
     * handed to radarView.setWarningColorList by setRadarStyle.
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
    /**
     * Twelve colours for the 2D style in a different progression: four blue, four yellow, then
     * four red.
     */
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
     * Seventeen identical red3 entries used for the shadow radar style.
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

    /**
     * Each construction inflates a fresh layout through initBaseView and rewrites the static radar
     * views, idCarLeft and mSizeSet, so the latest instance owns them. The loop only restates the
     * null entries the array already has.
     */
    public PageBack() {
        for (int i = 0; i < mViewCamera.length; i++) {
            mViewCamera[i] = null;
        }
        Log.i("zl","====PageBack==new=PageBack==");
        initBaseView();
    }

    /**
     * Posted by show() 2000 or 3500 ms after attaching. handleSignal then waits another 2500 ms,
     * so the first no-signal decision comes 4500 or 6000 ms after show().
     */
    Runnable mRunnable_CheckSignal = new Runnable() {
        @Override
        public void run() {
            handleSignal();
        }
    };

    /**
     * Registered as the USB camera plug listener in show() and removed in hide(). Each plug change
     * restarts the 2500 ms signal refresh instead of deciding at once.
     */
    App.UsbCameraHotPlug mUsbCameraHotPlug = new App.UsbCameraHotPlug() {
        @Override
        public void onPlug(boolean plugIn) {
            handleSignal();
        }
    };

    /**
     * Radar editor state machine. Message 0, posted 3000 ms after a press on the radar and removed
     * on release, turns set mode on and shows the three buttons. 1 leaves set mode and saves the
     * layout, 2 leaves it and reloads the saved layout, and 3 resets to the defaults but stays in
     * set mode so editing can go on.
     */
    Handler setNewRadarSetMode = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Log.i("zl", "====setNewRadarSetMode==msg.what==" + msg.what);
            if (msg.what == 0){
                Log.i("zl", "====setNewRadarSetMode==进入设置模式===");
                radarViewSetMode = true;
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
    
    /**
     * Runs the no-argument initCamera; initCamera(int) posts this runnable with the requested
     * delay.
     */
    public Runnable mRunnable_DelayInitCamera = new Runnable() {
        @Override
        public void run() {
            initCamera();
        }
    };

    /**
     * The pending camera setup. shutDown and initCamera call stopRun on it and drop it before
     * anything new is posted, so a retry already queued ends without effect.
     */
    Runnable_initCamera mRunnable_initCamera = null;

    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            Log.i("hzq", "mCarTrack.getVisibility = "+mCarTrack.getVisibility());
        };
    };
    
    /**
     * Decides no-signal by Main.getBackCameraType(): type 0 needs Main.DATA[69] == 0 and
     * isNeedShow(), types 1 and 3 also need Main.DATA[12] != 0, type 2 follows the USB plug flag,
     * and other types leave the text as it is. The reverse tip follows Main.DATA[69] == 0 alone,
     * the same value isNeedShutDown reports as reason 1.
     */
    Runnable mRunnable_RefreshSignal = new Runnable() {
        @Override
        public void run() {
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



    /**
     * Inflates the layout from App.getLayoutId(), then inflates only the stubs this device needs:
     * one camera surface, one track view, an optional reverse tip, the size-set panel and a radar.
     * A stub can be inflated only once, so the choices made here fix mTexture and the radar views
     * for the life of this instance.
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
                int id = R.id.vs_cameratextureview;

                switch (Main.mConf_PlatForm) {
                    case 6:
                    case 7: {
                        break;
                    }
                    default: {
                        // Platforms 6 and 7 keep the texture view. Elsewhere the non-view texture
                        // is chosen when no mirroring is configured or mirrorcamera2 is on, and
                        // real platform 823 or a disabled flip switches back to the texture view.
                        // The later test wins, so mirror 0 with flip off still ends on
                        // vs_cameratextureview.
                        boolean camera_flip = SystemProperties.getBoolean("persist.fyt.camera_flip", true);
                        if (App.mMirrorCamera == 0 || SystemProperties.getBoolean("persist.fyt.mirrorcamera2", false)) {
                            id = R.id.vs_cameratexture;
                        }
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
        // Track stub choice: the image stub when the UI-variant check returns 1, the drawn
        // TrackView stub on platforms 6 and 8, and the image stub otherwise. The null checks keep
        // layouts without a given stub from failing.
        switch (idLayOut) {
            case R.layout.ui_locus_5009:
            case R.layout.ui_locus_5009_no_track:
            case R.layout.ui_locus_5009_zhihang: {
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


        // The reverse tip stub exists only on platform 5 for customers 63 and 94 with
        // persist.fyt.dzsj.backhint set to 1. Elsewhere mTxtReverseTip stays null and the signal
        // refresh skips it.
        if (idLayOut == R.layout.ui_locus_5009 || idLayOut == R.layout.ui_locus_5009_no_track) {
            switch (Main.mConf_PlatForm) {
                case 5: {
                    switch (MyApplication.mIdCustomer) {
                        case 63:
                        case 94: {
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
        // Looked up only after the surface stub is inflated. Layouts without one leave mTexture
        // null, and Runnable_initCamera then does nothing.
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

        // Side radar stub for non-radar page types: customers 21 and 25 get their own stub,
        // otherwise the UI-variant and canbus-radar checks pick among three others. Radar page
        // types get -1 and no side radar at all.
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
            idCarLeft = -1;
        }
        Log.i("zl", "===initBaseView=isSupportSizeSet==" + App.getApp().isSupportSizeSet());
        // The size-set panel is inflated hidden and its buttons are wired once by initSizeSet;
        // resizeCamera later relies on this panel existing.
        if (App.getApp().isSupportSizeSet()) {
            mSizeSet = ((ViewStub) mVgCarFull.findViewById(R.id.vs_camera_size_set)).inflate();

            if (mSizeSet != null) {
                initSizeSet();
                mSizeSet.setVisibility(View.GONE);
            }
        }

        if (idCarLeft != -1) {
            Log.i("zl", "===App.bIsNewRadar===" + App.bIsNewRadar);
            // New-radar path: the shared static radar views come from this inflation, and the
            // container is forced to full height.
            if (App.bIsNewRadar) {
                mRadarNewLeft = ((ViewStub) mVgCarFull.findViewById(R.id.vs_camera_new)).inflate();
                shadowRadarView = mRadarNewLeft.findViewById(R.id.radar_shadow_new);
                radarView = mRadarNewLeft.findViewById(R.id.radar_new);
                mRadarLayout = mRadarNewLeft.findViewById(R.id.radar_layout);
                ViewGroup.LayoutParams params = mRadarNewLeft.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                Log.i("zlBack", "===App.bIsNewRadar=App.getApp().getScreenWidth()==" + App.getApp().getScreenWidth() + "=====App.getApp().getScreenHeight()====" + App.getApp().getScreenHeight());
                // Width table: 1920, 1828 and 1800 wide screens at 720 high all get a 1920-pixel
                // container, 1600x720 gets 1600, 1280x480 gets 1280 and any other screen its own
                // width. A 1828x720 screen therefore gets a container 92 pixels wider than itself.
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

                // The save, quit and default buttons only post messages 1, 2 and 3 to
                // setNewRadarSetMode, which does the actual work on the handler's thread.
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
        // initCarLeft_NEW works from the static radar views set above; when idCarLeft is -1 they
        // keep whatever an earlier instance left in them.
        if (App.bIsNewRadar) {
            initCarLeft_NEW();
        } else {
            initCarLeft_SYU();
        }
        // The position test uses contains("1"), so any value with a 1 in it, such as 10 or 01,
        // counts as true, while the default 0 counts as false. updateModeRadar below applies the
        // same test to its own property.
        String isRadarCheck = SystemProperties.get("persist.fyt.tzy.radarPos", "0");
        Log.i("zl", "==updateRadarPos==persist.fyt.tzy.radarPos===isRadarCheck=====" + isRadarCheck);
        updateRadarPos(isRadarCheck.contains("1"));
        updateModeRadar(SystemProperties.get("persist.fyt.mode_radar", "0").contains("1"));
    }

    /**
     * Hooks both new radar views to this object's touch and click handling; the radar_new case in
     * onTouch is where their events end up.
     */
    public void initCarLeft_NEW() {
        if (radarView != null) {
            setOnTouchListener(radarView);
            setOnClickListener(radarView);
        }
        if (shadowRadarView != null) {
            setOnTouchListener(shadowRadarView);
            setOnClickListener(shadowRadarView);
        }


        // iRadarStyle is loaded from FuncSet just before setRadarStyle is called with the same
        // value, so setRadarStyle skips its persisting branch and only applies the views for that
        // style.
        iRadarStyle = FuncSet.getRadarStyle();
        setRadarStyle(iRadarStyle);
    }

    /**
     * Old-radar path; it runs only when the side radar stub was inflated into mVgCarLeft,
     * otherwise nothing is bound.
     */
    public void initCarLeft_SYU() {
        if (mVgCarLeft != null) {
            iRadarStyle = FuncSet.getRadarStyle();
            mTxtRadarChoice = mVgCarLeft.findViewById(R.id.tv_radarchoicetext);
            vRadar8 = (JRadar8) mVgCarLeft.findViewById(R.id.view_radar8);
            if (vRadar8 != null) {
                // Scales the fixed layout size by App.radarScale_w and App.radarScale_h with
                // rounding: a 300-pixel width with a scale of 0.8 becomes 240.
                if (PlatForm.isNeedScale()) {
                    ViewGroup.LayoutParams lp = vRadar8.getLayoutParams();

                    lp.width = Math.round(lp.width * App.radarScale_w);
                    lp.height = Math.round(lp.height * App.radarScale_h);
                    vRadar8.setLayoutParams(lp);
                }
            }
            setOnClickListener(vRadar8);
            setVisibility_RadarChoice();
        }
    }

    /**
     * Shows the old side radar while Main.DATA[27] is non-zero, the same value
     * setVisibility_NewRadar tests for the new radar.
     */
    public void setVisibility_CarLeft() {
        int visibility;
        if (Main.DATA[27] != 0) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        setVisibility(mVgCarLeft, visibility);
    }

    /**
     * Customers 63 and 94 never see the radar-choice label; every other customer does.
     */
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

    /**
     * Builds fresh window parameters on each call. FLAG_NOT_FOCUSABLE with FLAG_NOT_TOUCH_MODAL
     * lets touches outside the window reach windows below it. Width and height start at
     * MATCH_PARENT and are narrowed only for the listed layouts while App.iDegreeRotateVertical is
     * 0; onTouch also calls this to find the window bottom.
     */
    public WindowManager.LayoutParams getWindowParams() {
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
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

        if (App.iDegreeRotateVertical == 0) {
            switch (idLayOut) {
                case R.layout.ui_locus_5009:
                case R.layout.ui_locus_5009_no_track:
                case R.layout.ui_locus_5009_zhihang: {
                    if (App.isVerScreen) {
                        // Portrait with a status bar taller than 100 px and shorter than the
                        // screen: customer 41 gets a fixed 768x1024 window centred with y 0,
                        // others a locus_height window placed either by the locus_y dimension or
                        // centred between the bars.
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
                                    // Centres the window between the status and navigation bars: a
                                    // 120 px status bar, a 1280 px screen, an 80 px navigation bar
                                    // and a 600 px height give 60 + 640 - 40 - 300 = 360.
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
                            // With no usable status bar the window sits right under the head
                            // window and takes 650/1920 of the screen height, so 650 px on a 1920
                            // px screen.
                            if (App.mPageHead != null) {
                                WindowManager.LayoutParams layParamsHead = App.mPageHead.getWindowParams();
                                mParams.y = layParamsHead.y + layParamsHead.height;
                                mParams.height = App.getApp().getScreenHeight() * 650 / 1920;
                            } else {
                                if (App.getApp().getScreenWidth() == 1200 && App.getApp().getScreenHeight() == 1600) {
                                    mParams.height = 900;
                                    mParams.y = 0;
                                } else {
                                    mParams.height = App.getApp().getResources().getDimensionPixelSize(R.dimen.locus_height);
                                    // y is computed from locus_height before the tall-screen
                                    // overrides below, so on screens 1281 to 1600 high the height
                                    // changes but y keeps its value. A 1280 px screen with a 600
                                    // px height and no navigation bar gets 640 - 300 - 165 = 175.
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
                        // 1280-wide landscape under 720 high: full height, and width 980 when
                        // ShareHandler reports split mode. Canbus id 448 always uses an 800-wide
                        // split window shifted 90 px to the right.
                        if (App.getApp().getScreenWidth() == 1280 && App.getApp().getScreenHeight() < 720) {
                            mParams.height = WindowManager.LayoutParams.MATCH_PARENT;

                            boolean isExistWindow = ShareHandler.is1280Split();
                            int splitWidth = 980;

                            switch (Canbus.DATA[1000]) {
                                case 448: {
                                    splitWidth = 800;
                                    isExistWindow = true;
                                    mParams.x = 90;
                                    break;
                                }
                            }

                            mParams.width = isExistWindow ? splitWidth : WindowManager.LayoutParams.MATCH_PARENT;
                        } else {
                            mParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                        }
                    }
                    break;
                }
                case R.layout.ui_locus_5009_mcu: {
                    // MCU-layout portrait windows start right under the status bar with
                    // locus_height; landscape keeps full height.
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

        // Platform 3003 stretches full-height windows to 1.033 times the screen height, truncated
        // to an int: a 720 px screen gives 743.
        String plat = SystemProperties.get("sys.fyt.platform", "");
        if (TextUtils.isEmpty(plat)) {
            plat = SystemProperties.get("ro.fyt.platform", "");
        }
        if (("3003".equals(plat)) && mParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            mParams.height = (int) ((float) App.getApp().getScreenHeight() * (float) 1.033);
        }
        return mParams;
    }

    /**
     * Maps PlatForm.getCameraType() onto idViewCamera: 1 to 5 become 0 to 4, 6 and 7 both become
     * 5, anything else becomes the type minus 2. Types 0 and 1 below that rule give -2 or less,
     * which reConfigView treats as no panel.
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

    /**
     * Walks the view tree depth first and invalidates every JCanBtn so each redraws from current
     * data; a null group is ignored.
     */
    public void invalidateCanBtn(ViewGroup viewGroup) {
        if (viewGroup != null) {
            int iCnt = viewGroup.getChildCount();

            for (int i = 0; i < iCnt; i++) {
                View view = viewGroup.getChildAt(i);

                if (view instanceof ViewGroup) {
                    invalidateCanBtn((ViewGroup) view);
                } else if (view instanceof JCanBtn) {
                    ((JCanBtn) view).invalidate();
                }
            }
        }
    }


    
    /**
     * Optional zip of per-canbus pages. reConfigView reads the entry named can_ plus the canbus id
     * and tries the .bin archive when the first one yields nothing.
     */
    private static final String PATH_CONFIG = "/sdcard/Can_Back.ogg";
    private static final String PATH_CONFIG_BIN = "/sdcard/Can_Back.bin";
    private static final String NAME_DATA_ID = "can_";
    
    /**
     * Reconfigures the back page views for the current canbus and layout.
     * */
    public void reConfigView() {
        // Each lookup below runs only while its field is still null, so repeated calls keep the
        // first views found and the listeners set on them.
        if (mBtnImgSet == null) {
            mBtnImgSet = (Button) mVgCarFull.findViewById(R.id.btn_img_set);
        }
        if (mBtnImgSet != null) {
            mBtnImgSet.setVisibility(View.GONE);
            mBtnImgSet.setOnClickListener(this);
        }
        
        // No-signal text colour follows the page theme: light blue on head-and-radar pages, green
        // otherwise. It is set only on the first successful lookup.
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
        // A drawn TrackView reports loading through onLoaded, which applies the stored track
        // settings; image-based tracks skip this.
        if (mCarTrack == null) {
            mCarTrack = mVgCarFull.findViewById(R.id.iv_car);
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
        // The common canbus page is rebuilt on every call: old views are removed first, so a
        // canbus id change swaps pages instead of stacking them. Canbus 123 reads the entry
        // can_123 from the .ogg archive, then from the .bin one. The container is hidden when no
        // page was added.
        if (mLayCanbusCommon != null) {
            int canbus = Canbus.DATA[1000];
            mLayCanbusCommon.removeAllViews();
            
            // try to read page xml
            String path = PATH_CONFIG;
            if (FuncUtils.isFileExist(PATH_CONFIG)) {
                MyUi myUi = new MyUi(App.getApp(), App.getApp(), FinalAppType.class, FinalAppCtrl.class);
                String xml = myUi.mZip4jUtilFunc.getRawFromZip(path, NAME_DATA_ID + canbus);
                if (TextUtils.isEmpty(xml)) {
                    path = PATH_CONFIG_BIN;
                    xml = myUi.mZip4jUtilFunc.getRawFromZip(path, NAME_DATA_ID + canbus);
                }
                if (!TextUtils.isEmpty(xml)) {
                    myUi.mStrZip = path;
                    JPage view = myUi.getPageFromXml(xml);
                    if (view != null) {
                        mLayCanbusCommon.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
            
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
                // When 360 touch forwarding is active the method returns here, skipping both the
                // camera panel and the four generic buttons at the end.
                if (!PlatForm.is360NeedSendTouch()) {
                    int index = getFixIndex();
                    // camera res
                    if (index >= 0 && index < idViewCamera.length) {
                        // The panel is rebound only when the fix index points at a different stub
                        // or that stub was never inflated. All other panels are hidden first, so
                        // exactly one stays visible.
                        if (idViewCurrent != idViewCamera[index] || mViewCamera[index] == null) {
                            idViewCurrent = idViewCamera[index];
                        
                            Log.i("devlog", "idViewCurrent = " + idViewCurrent);
                            for (int j = 0; j < mViewCamera.length; j++) {
                                if (j != index) {
                                    setVisibility(mViewCamera[j], View.GONE);
                                }
                            }
                            if (mViewCamera[index] == null) {
                                mViewCamera[index] = ((ViewStub) mVgCarFull.findViewById(idViewCamera[index])).inflate();
                            }
                            
                            if (mViewCamera[index] != null ) {
                                View v1 = mViewCamera[index];
                                setVisibility(v1, View.VISIBLE);
                                // findViewById returns null for buttons this panel lacks and the
                                // null-safe helpers then skip them, so one long list of lookups
                                // serves every panel.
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
                                // These five per-car buttons start hidden; setZoomInViewVisible,
                                // setZoomOutViewVisible and setFRViewVisible reveal them once the
                                // car reports its state.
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

                                // Rebuilt in the fixed order the refresh methods index, and
                                // cleared first so a rebind never leaves more than eight entries.
                                rzc_tuguan_l_20_h_views.clear();
                                rzc_tuguan_l_20_h_views.add(mBtn_rzc_tuguan_l_20_h_vertical_parking);
                                rzc_tuguan_l_20_h_views.add(mBtn_rzc_tuguan_l_20_h_horizontal_parking);
                                rzc_tuguan_l_20_h_views.add(mBtn_rzc_tuguan_l_20_h_distance_detection);
                                rzc_tuguan_l_20_h_views.add(mBtn_rzc_tuguan_l_20_h_horizontal_traffic);
                                rzc_tuguan_l_20_h_views.add(mBtn_rzc_tuguan_l_20_h_right_view_mode);
                                rzc_tuguan_l_20_h_views.add(mBtn_rzc_tuguan_l_20_h_left_view_mode);
                                rzc_tuguan_l_20_h_views.add(mBtn_rzc_tuguan_l_20_h_two_side_mode);
                                rzc_tuguan_l_20_h_views.add(mBtn_rzc_tuguan_l_20_h_close_all_mode);

                                // Sizes the mode images for the full-width layout before any state
                                // arrives; the close button refresh switches them later.
                                reset_tzc_tuguan_l_20_h_carmodel_size(true);

                                // Camera type 21 is the one that lands on this panel through
                                // getFixIndex. Its start state hides all eight buttons, shows the
                                // full-car image, arms isAllCarMode and selects button 0 with
                                // neither mode image shown.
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
  
                                // Applies the back button's visibility as soon as it is bound;
                                // show() repeats it later from fresh data.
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
                                    // On 1080x1920 screens these three buttons get a 20 px right
                                    // margin; existing layout params are reused, and new ones
                                    // start from the view's current size.
                                    if(mBtn_pa_ram_22_h_zoomin!=null){
                                        LinearLayout.LayoutParams rllp = (LinearLayout.LayoutParams) mBtn_pa_ram_22_h_zoomin.getLayoutParams();
                                        if(rllp==null){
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
                                    // The prompt text is sized to two thirds of the screen width
                                    // and a tenth of its height, 682x60 on 1024x600, anchored
                                    // top-right, and it starts hidden.
                                    int w = App.getApp().getScreenWidth()*2/3;
                                    int h = App.getApp().getScreenHeight()/10;
                                    if(flp==null){
                                          flp = new LinearLayout.LayoutParams(w,h);
                                    }else{
                                         flp.width = w;
                                         flp.height = h;
                                    }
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
                        // Out-of-range index: no panel at all, so every inflated panel is hidden
                        // and idViewCurrent becomes -1.
                        idViewCurrent = -1;
                        for (int j = 0; j < mViewCamera.length; j++) {
                            setVisibility(mViewCamera[j], View.GONE);
                        }
                    }
                    
                    // camera zoom res
                    int visibilityTemp = View.GONE;
                    // The generic zoom buttons appear only for canbus id 917900 and are hidden for
                    // every other id, on every call.
                    switch (Canbus.DATA[1000]) {
                        case 917900:
                            visibilityTemp = View.VISIBLE;
                            break;
                        default:
                            break;
                    }
                    if (mBtnCameraZoomIn != null) {
                        mBtnCameraZoomIn.setVisibility(visibilityTemp);
                    }
                    if (mBtnCameraZoomOut != null) {
                        mBtnCameraZoomOut.setVisibility(visibilityTemp);
                    }
                    
                    // panorama
                    if (mvPanorama == null) {
                        // The optional overlays below are inflated at most once; later calls only
                        // reset their visibility or text.
                        if (isShowBackPanroama()) {
                            mvPanorama = ((ViewStub) mVgCarFull.findViewById(R.id.vs_panorama)).inflate();
                        }
                    }
                    
                    // prompt by text
                    if (mTvPrompt == null) {
                        if (PlatForm.isExistTextPrompt()) {
                            mTvPrompt = ((ViewStub) mVgCarFull.findViewById(R.id.vs_tv_prompt)).inflate();
                            mTxtBackCarPrompt = (TextView) mTvPrompt.findViewById(R.id.tv_prompt);
                            setText_BackCarPrompt();
                        }
                    }
                    // The text prompt is kept hidden here, even right after setText_BackCarPrompt
                    // filled it.
                    if (mTvPrompt != null) {
                        mTvPrompt.setVisibility(View.GONE);
                    }
                    if (mTxtBackCarPrompt != null) {
                        mTxtBackCarPrompt.setVisibility(View.GONE);
                    }
                    
                    // prompt by image
                    if (mvPrompt == null) {
                        if (PlatForm.isExistImagePrompt()) {
                            mvPrompt = ((ViewStub) mVgCarFull.findViewById(R.id.vs_iv_prompt)).inflate();
                            mBackCarImagePrompt = mvPrompt.findViewById(R.id.iv_prompt);
                            setBackground_CarImagePrompt();
                        }
                    }
                    
                    // CS75
                    if (mVCS75 == null) {
                        if (PlatForm.isExistRightModePrompt()) {
                            mVCS75 = ((ViewStub) mVgCarFull.findViewById(R.id.vs_cs75_wc)).inflate();
                            mTxtRightCameraMode = (TextView) mVCS75.findViewById(R.id.tv_rightcamera_mode);
                            setVisibility_RightCameraMode();
                            setText_RightCameraMode();
                        }
                    }
                    
                    // bus back
                    if (mvBusBack == null) {
                        // The bus back view exists only in landscape; in portrait it is never
                        // inflated and the field stays null.
                        if (PlatForm.isQLTCBUS()) {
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
                // The direction-control layout is inflated once. Its buttons send raw frames from
                // the second switch of onClick, and its panels are driven by getData_ZhiHang.
                if (mVgUiZhan == null) {
                    mVgUiZhan = ((ViewStub) mVgCarFull.findViewById(R.id.vs_ui_zhihang)).inflate();
                    layout_zoom = (LinearLayout) mVgUiZhan.findViewById(R.id.layout_zoom);
                    layout_nessean = (LinearLayout) mVgUiZhan.findViewById(R.id.layout_nessean);
                    layout_direction_ctl = (LinearLayout) mVgUiZhan.findViewById(R.id.layout_direction_ctl);
                    layout_back_learn = (LinearLayout) mVgUiZhan.findViewById(R.id.layout_back_learn);
                    
                    text_info = (TextView) mVgUiZhan.findViewById(R.id.text_info);
                    text_tips = (ImageView) mVgUiZhan.findViewById(R.id.text_tips);
                    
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
        // These four are searched for in the whole layout on each call until found, since any
        // panel may contribute them.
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



	/**
	 * Shows the mode-2 button pressed while Canbus.DATA[1013] is non-zero, only on the two panels
	 * that carry it.
	 */
	public void setBackground_BtnCamera() {
		switch (idViewCurrent) {
		case R.id.vs_back_camera_track:
		case R.id.vs_back_camera_2:
			int idDrawAble;
			idDrawAble = R.drawable.camera_mode2_n;
			if(Canbus.DATA[1013] != 0){
				idDrawAble = R.drawable.camera_mode2_p;
			}
			setBackgroundResource(mBtnCamera, idDrawAble);
			break;
		}
	}
	/**
	 * Binds views for the current canbus and caches window parameters; show() relies on that
	 * cache.
	 */
	public void showConfigView(){
		reConfigView();
		windowParams = getWindowParams();
	}
	public void showmVgCarFull(){
		mVgCarFull.setVisibility(View.VISIBLE);
	}
	/**
	 * Attach sequence: return if already shown, set the texture scale, mirror and crop, configure
	 * the new radar, add the window, refresh every overlay from current data, schedule the first
	 * signal check and register the plug listener. bFore turns true only after all of that.
	 */
	public void show() {
		if (bFore) {
			return;
		}
		handler_systemui.sendEmptyMessage(0);
		Log.i("zl","====show==mTexture==="+mTexture);
		if(mTexture!=null) {
			String mPlatform = SystemProperties.get("sys.fyt.platform", "");
			if (TextUtils.isEmpty(mPlatform)) {
				mPlatform = SystemProperties.get("ro.fyt.platform", "");
			}
			// mirrorcamera2 disables the mirror handled here. In portrait the mirror is a plain
			// horizontal flip with scale -1 and no stretch.
			boolean setMirror = App.mMirrorCamera != 0;
			if(SystemProperties.getBoolean("persist.fyt.mirrorcamera2",false)){
				setMirror = false;
			}
			if (App.isVerScreen && setMirror) {
				Log.i("zl","setMirror==setMirrorsetMirrorsetMirrorsetMirror =2 ");
				mTexture.setScaleX(-1);
				mTexture.setScaleY(1);
			} else {
				float scaleX =1;
				float scaleY =1;
				// Landscape stretch: the listed platform strings stretch Y by 1.034482; platform 8
				// stretches both axes unless touches are forwarded or the page is a head-and-radar
				// type.
				if ("6315".equals(mPlatform) || "6316".equals(mPlatform) || "6316N".equals(mPlatform) || "6521".equals(mPlatform)||"6025".equals(mPlatform)) {
					scaleY = 1.034482F;
				} else {
					switch (Main.mConf_PlatForm) {
					case 8:
						if(!PlatForm.is360NeedSendTouch() && !PlatForm.isNeedSendTouchCanbus()&& !App.getApp().isPageHeadAndRadarType()){
							scaleX = 1.030181F;
							scaleY = 1.034482F;
						}
						break;
					}
				}
				
				// Platform 3003 stretches both axes and moves the picture up 8 px when
				// Main.DATA[24] is 1, otherwise right 12 px.
				if ("3003".equals(mPlatform)) {
					scaleX = 1.030181F;
					scaleY = 1.034482F;
					if (Main.DATA[24] == 1) {
						mTexture.setY(-8);
					} else {
						mTexture.setX(12);
					}
				}
				Log.i("zl","setMirror==setMirrorsetMirrorsetMirrorsetMirror =3 ");
				mTexture.setScaleX(scaleX);
				mTexture.setScaleY(scaleY);
			}
			
			// Optional crop rectangle "x,y,w,h" for the camera picture
			String m = SystemProperties.get("ro.fyt.rectback", "");
			// The crop needs four parts as checked by IpcUtil.strsOk, a non-negative origin and a
			// positive size. For "10,20,640,360" on 1280x720 both scales are 2, so the texture
			// moves to (-20, -40) and doubles, replacing the scales set above.
			String[] rectback = null;
			if (!TextUtils.isEmpty(m)) {
				rectback = m.split(",");
			}
			if (IpcUtil.strsOk(rectback, 4)) {
				int x = Integer.parseInt(rectback[0]);
				int y = Integer.parseInt(rectback[1]);
				int w = Integer.parseInt(rectback[2]);
				int h = Integer.parseInt(rectback[3]);
				if (x >= 0 && y >= 0 && w > 0 && h > 0) {
					float sx = App.getApp().getScreenWidth() * 1.0f / w;
					float sy = App.getApp().getScreenHeight() * 1.0f / h;
					mTexture.setX(-x * sx);
					mTexture.setY(-y * sy);
					Log.i("zl","setMirror==setMirrorsetMirrorsetMirrorsetMirror =4 ");
					mTexture.setScaleX(sx);
					mTexture.setScaleY(sy);
				}
			}
		}
		if(radarView!=null) {
			if (App.getApp().getScreenHeight() == 1200 && App.getApp().getScreenWidth() == 2000) {
				radarView.setSignalLine(8, 1);
			} else {
				radarView.setSignalLine(6, 1);
			}
			radarView.setOrientation(1);
			for (int i = 0; (i < 16); i++) {
				if (App.New_Radar_Compress_Max_8.contains(i)) {
					radarView.setup(i, 8, -1);
				} else if (App.New_Radar_Compress_Max_6.contains(i)) {
					radarView.setup(i, 6, -1);
				} else {
					radarView.setup(i, 10, -1);
				}
			}
			// getDefaultData runs before message 2 is handled, so any key missing from the saved
			// radar record falls back to screen-scaled defaults rather than the field literals.
			setNewRadarSideVisible(App.radarViewIsFullView);
			this.getDefaultData();
			setNewRadarSetMode.sendEmptyMessage(2);
			App.getApp().refreshNewRadar();
		}
		Log.i("zl","====show==mTexture==="+mTexture);
		// Closes the image popup when Main.DATA[69] is 0, the state in which showImgSet would not
		// open it either.
		handleSignal_LayoutCarFull();
		bIsTP2825 = ShareHandler.isTp2825();
		
		// persist.fyt.backupfullhigh places the window between the status and navigation bars,
		// overriding the cached height and y.
		if (SystemProperties.getBoolean("persist.fyt.backupfullhigh", false)) {
			windowParams.height = App.getApp().getScreenHeight() - FuncUtils.getNavigationBarHeight(App.getApp())
					- FuncUtils.getStatusHeight(App.getApp());
			windowParams.y = FuncUtils.getStatusHeight(App.getApp());
		}
		Log.i("zlBack","====addView==windowParams===");
        // The bFore check above keeps this from adding the same view twice, which the window
        // manager rejects.
        App.sWindowManager.addView(mVgCarFull, windowParams);
		if (MyApplication.mIdCustomer==41) {
			mVgCarFull.setBackgroundColor(Color.TRANSPARENT);
		}
		transparent = mVgCarFull.findViewById(R.id.transparent_view);
		if (transparent!=null) {
			if (MyApplication.mIdCustomer==41) {
				transparent.setVisibility(View.VISIBLE);
				setOnTouchListener(transparent);
			}else {
				transparent.setVisibility(View.GONE);
			}
		}
		// initRes_CarTrack must come before setBackground_CarTrack, which reads the typed arrays.
		// initConfig_CarTrack resets Main.DATA[41] to the centre angle, so the first track drawn
		// after show() is straight.
		initRes_CarTrack();
		initConfig_CarTrack();
		
		setBackground_BtnCamera();
		setBackground_BtnLifan820Rzc();
		setBackground_CarImagePrompt();
		setBackground_CarTrack();
		setText_BackCarPrompt();
		setText_RightCameraMode();
		setVisibility_BackCarImagePrompt();
		setVisibility_CarTrack();
		setVisibility_RightCameraMode();
		setVisibility_ToyotaBack();
		setVisibility_CarLeft();
		setVisibility_BtnPanoraMa();
		setVisibility_BtnCamera360();
		setVisibility_BtnCameraStandard();
		updateCameraMode();
		updateMangquWarn();
		updateQuanjingXianDai19AliH();
		update439DJRongweiI5H();
		handleBackCarState();
		if (mBackTrackLine != null) {
			if (ShareHandler.isShowTrackLine()) {
				mBackTrackLine.setVisibility(View.VISIBLE);
			} else {
				mBackTrackLine.setVisibility(View.GONE);
			}
		}
		// A refresh still pending from the previous visit is cancelled and the text reset before
		// the new check is scheduled.
		if (mTxtNosignal != null) {
			mTxtNosignal.removeCallbacks(mRunnable_RefreshSignal);
			mTxtNosignal.setVisibility(View.GONE);
			mTxtNosignal.setText(R.string.no_signal);
		}
		if (mTxtNosignal != null) {
			mTxtNosignal.removeCallbacks(mRunnable_CheckSignal);
			mTxtNosignal.postDelayed(mRunnable_CheckSignal, bIsTP2825 ? 3500 : 2000);
		}
		// 插拔
		App.getApp().setPlugListener(mUsbCameraHotPlug);
		
		bFore = true;


		// The debug float window follows whether the file /mnt/sdcard/d_back exists at the moment
		// of each show().
		boolean isShow = new File("/mnt/sdcard/d_back").exists();
		if (isShow) {
			App.getApp().mFloatDebug.show(true);
		} else {
			App.getApp().mFloatDebug.show(false);
		}
	}
	/**
	 * Same radar setup as in show(), for callers that need it without reattaching; it also reloads
	 * the saved layout through message 2.
	 */
	public void showRadarView(){
		if(radarView!=null) {
			if (App.getApp().getScreenHeight() == 1200 && App.getApp().getScreenWidth() == 2000) {
				radarView.setSignalLine(8, 1);
			} else {
				radarView.setSignalLine(6, 1);
			}
			radarView.setOrientation(1);
			for (int i = 0; (i < 16); i++) {
				if (App.New_Radar_Compress_Max_8.contains(i)) {
					radarView.setup(i, 8, -1);
				} else if (App.New_Radar_Compress_Max_6.contains(i)) {
					radarView.setup(i, 6, -1);
				} else {
					radarView.setup(i, 10, -1);
				}
			}
			setNewRadarSideVisible(App.radarViewIsFullView);
			this.getDefaultData();
			setNewRadarSetMode.sendEmptyMessage(2);
			App.getApp().refreshNewRadar();
		}
	}
	public void showShadowRadarView(){
		if(shadowRadarView!=null) {
			if (App.getApp().getScreenHeight() == 1200 && App.getApp().getScreenWidth() == 2000) {
				shadowRadarView.setSignalLine(8, -1);
			} else {
				shadowRadarView.setSignalLine(10, -1);
			}
			shadowRadarView.setOrientation(1);
			for (int i = 0; (i < 16); i++) {
				if (App.New_Radar_Compress_Max_8.contains(i)) {
					shadowRadarView.setup(i, 8, -1);
				} else if (App.New_Radar_Compress_Max_6.contains(i)) {
					shadowRadarView.setup(i, 6, -1);
				} else {
					shadowRadarView.setup(i, 10, -1);
				}
			}
			setNewRadarSideVisible(App.radarViewIsFullView);
			this.getDefaultData();
			setNewRadarSetMode.sendEmptyMessage(2);
			App.getApp().refreshNewRadar();
		}
	}

	/**
	 * Single-line variant: every channel gets 8 and 1 instead of the compress tables.
	 */
	public void showRadarViewSingleLine(){
		if(radarView!=null) {
			if (App.getApp().getScreenHeight() == 1200 && App.getApp().getScreenWidth() == 2000) {
				radarView.setSignalLine(8, 6);
			} else {
				radarView.setSignalLine(6, 6);
			}
			radarView.setOrientation(1);
			for (int i = 0; (i < 16); i++) {
				radarView.setup(i, 8, 1);
			}
			setNewRadarSideVisible(App.radarViewIsFullView);
			this.getDefaultData();
			setNewRadarSetMode.sendEmptyMessage(2);
			App.getApp().refreshNewRadar();
		}
	}
	/**
	 * Detach sequence; it returns early unless shown. Size values are saved only after a size
	 * setter set App.needSave, and the popups are closed before the view leaves the window.
	 */
	public void hide() {
		if (!bFore) {
			return;
		}
		// Save the current camera size settings before closing
		if(App.needSave){
			// Stored under cameraSize with six keys for scale, position, set mode and the black
			// cover.
			JSONObject jsonObject2 = new JSONObject();
			try {
				jsonObject2.put("Camera_Size_Data_ScaleX", App.track_scaleX);
				jsonObject2.put("Camera_Size_Data_ScaleY", App.track_scaleY);
				jsonObject2.put("Camera_Size_Data_PosX", App.track_posX);
				jsonObject2.put("Camera_Size_Data_PosY", App.track_posY);
				jsonObject2.put("Camera_Size_Data_Set_Mode", App.bSizeSet);
				jsonObject2.put("Camera_Size_Data_Show_Black",App.bBlack_YL);
				DataWithSDCard.getInstance().saveData("cameraSize", jsonObject2.toString());
			} catch (JSONException e1) {
				Log.i("hzq", Log.getStackTraceString(e1));
				e1.printStackTrace();
			}
		}
		showImgSet(false);
		showRadarSet(false);
		showTrackSet(false);
		// Signal callbacks are removed after detaching so none fires into a hidden page, and the
		// plug listener is cleared.
		App.sWindowManager.removeView(mVgCarFull);
		if (mTxtNosignal != null) {
			mTxtNosignal.removeCallbacks(mRunnable_CheckSignal);
			mTxtNosignal.removeCallbacks(mRunnable_RefreshSignal);
		}
		App.getApp().setPlugListener(null);
		bFore = false;
	}



	/* 点击回调 */
	@Override
	public void onClick(View v) {
		// Two passes over the clicked id: the first turns it into a camera mode, -1 meaning none,
		// and sends it through FuncSet.setCameraMode; the second sends checksummed frames for the
		// direction-control panel. The same button id can mean different mode numbers depending on
		// idViewCurrent and the PlatForm camera-mode flags.
		int id = v.getId();
		Log.i("hzq", "id click = " + id);
		int iCameraMode = -1;
		boolean bOd = isOD();
		switch (id) {
			case R.id.btn_camera_port:
				iCameraMode = 0;
				break;
			case R.id.btn_camera_land:
				// 横向影像切换
				iCameraMode = 1;
				break;
			case R.id.btn_camera_nolocus:
				// 无轨迹影像切换
				iCameraMode = 2;
				break;

			case R.id.btn_camera_front:
				// Front button by panel: on the assist-line panel 3; on the four-camera back panel
				// the three flags give 6, 5 or 4 in that priority; on the surround panels 0x41
				// under one flag or 0, and nothing at all when the no-send flag is set.
				switch (idViewCurrent) {
					case R.id.vs_back_camera4_assiline_back: // 倒车线映像
						iCameraMode = 3;
						break;
					case R.id.vs_back_camera4_back: { //倒车影像
						if (PlatForm.isExistCameraModeM50V()) {   
							iCameraMode = 6;
							break;
						} else if (PlatForm.isExistCameraModeSBDDFFullView()) {
							iCameraMode = 5;
						} else {
							iCameraMode = 4;
						}
					}
					break;
					case R.id.vs_back_camera_5frlr:
					case R.id.vs_back_camera_5frlr_2: {//前后左右全景:前视
						if (!PlatForm.isExistCameraModefrlrNoSendCmd()) {  
							if (PlatForm.isExistCameraModeBnrGS4H()) {
								iCameraMode = 0x41;
							} else {
								iCameraMode = 0;
							}
						}
					}
					break;
					case R.id.vs_back_camera_5_rzc_xp1_18yuanjingsuv_h:
						if (!PlatForm.isExistCameraModefrlrNoSendCmd()) {
							if (PlatForm.isExistCameraModeBnrGS4H()) {
								iCameraMode = 0x41;
							} else {
								iCameraMode = 0;
							}
						}
						break;
				}
				break;
			case R.id.btn_camera_rear: {
				// Rear button: 1 on the four-camera panel with the all button, 4 on the
				// assist-line panel, 3, 2 or 5 by flag on the back panel, and 0x43 or 1 on the
				// surround panels.
				switch (idViewCurrent) {
					case R.id.vs_back_camera4_kx7: {
						iCameraMode = 1;
					}
					break;
					case R.id.vs_back_camera4_assiline_back: { // 倒车线映像
						iCameraMode = 4;
					}
					break;
					case R.id.vs_back_camera4_back: { //倒车影像
						if (PlatForm.isExistCameraModeM50V()) {
							iCameraMode = 3;
						} else if (PlatForm.isExistCameraModeSBDDFFullView()) {
							iCameraMode = 2;
						} else {
							iCameraMode = 5;
						}
					}
					break;
					case R.id.vs_back_camera_5frlr:
					case R.id.vs_back_camera_5frlr_2: {//前后左右全景:后视
						if (!PlatForm.isExistCameraModefrlrNoSendCmd()) {
							if (PlatForm.isExistCameraModeBnrGS4H()) {
								iCameraMode = 0x43;
							} else {
								iCameraMode = 1;
							}
						}
					}
					break;
					case R.id.vs_back_camera_5_rzc_xp1_18yuanjingsuv_h:
						if (!PlatForm.isExistCameraModefrlrNoSendCmd()) {
							if (PlatForm.isExistCameraModeBnrGS4H()) {
								iCameraMode = 0x43;
							} else {
								iCameraMode = 1;
							}
						}
						break;
				}
			}
			break;

			case R.id.btn_camera_left:
				// Left button: 0x42 or 2 on the surround panels, 5 on the assist-line panel, and
				// on the back panel 5, 4, 2 or 6 as the four flag checks fall through.
				switch (idViewCurrent) {
					case R.id.vs_back_camera_5frlr:
					case R.id.vs_back_camera_5frlr_2: //前后左右全景
					{
						if (!PlatForm.isExistCameraModefrlrNoSendCmd()) {
							if (PlatForm.isExistCameraModeBnrGS4H()) {
								iCameraMode = 0x42;
								break;
							} else {
								iCameraMode = 2;
								break;
							}
						}
					}
					break;
					case R.id.vs_back_camera_5_rzc_xp1_18yuanjingsuv_h:
						if (!PlatForm.isExistCameraModefrlrNoSendCmd()) {
							if (PlatForm.isExistCameraModeBnrGS4H()) {
								iCameraMode = 0x42;
								break;
							} else {
								iCameraMode = 2;
								break;
							}
						}
						break;
					case R.id.vs_back_camera4_assiline_back: {
						// 倒车线映像
						iCameraMode = 5;
					}
					break;
					case R.id.vs_back_camera4_back: {
						//倒车影像
						if (PlatForm.isExistCameraModeM50V()) {
							iCameraMode = 5;
							break;
						} else if (PlatForm.isExistCameraModeSBDDFFullView()) {
							iCameraMode = 4;
							break;
						} else {
							if (PlatForm.isExistCameraModeBoRui()) {
								iCameraMode = 2; 
								break;
							} else {
								iCameraMode = 6;
							}
						}
					}
					break;
				}
				break;
			case R.id.btn_camera_right:
				// Right button: 0x44 or 3 on the surround panels, 6 on the assist-line panel, and
				// 4, 3 or 7 by flag on the back panel.
				switch (idViewCurrent) {
					case R.id.vs_back_camera_5frlr:
					case R.id.vs_back_camera_5frlr_2: //前后左右全景
					{
						if (!PlatForm.isExistCameraModefrlrNoSendCmd()) {
							if (PlatForm.isExistCameraModeBnrGS4H()) {
								iCameraMode = 0x44;
								break;
							} else {
								iCameraMode = 3;
								break;
							}
						}
					}
					break;
					case R.id.vs_back_camera_5_rzc_xp1_18yuanjingsuv_h:
						if (!PlatForm.isExistCameraModefrlrNoSendCmd()) {
							if (PlatForm.isExistCameraModeBnrGS4H()) {
								iCameraMode = 0x44;
								break;
							} else {
								iCameraMode = 3;
								break;
							}
						}
						break;
					case R.id.vs_back_camera4_assiline_back: // 倒车线映像
					{
						iCameraMode = 6;
					}
					break;
					case R.id.vs_back_camera4_back: { //倒车影像
						if (PlatForm.isExistCameraModeM50V()) {
							iCameraMode = 4;
							break;
						} else if (PlatForm.isExistCameraModeSBDDFFullView() || PlatForm.isExistCameraModeBoRui()) {
							iCameraMode = 3;
						} else {
							iCameraMode = 7;
						}
					}
					break;
				}
				break;
			case R.id.btn_camera_assiline:
			{
				// Sends the opposite of the decoded assist-line state, 8 while it is on and 7
				// while it is off.
				if (bIsAssiLineOn) {
					iCameraMode = 8;
				} else {
					iCameraMode = 7;
				}
			}
			break;
			case R.id.btn_camera_back:
				// Back button: 2 on the assist-line panel; on the back panel 2, 0, 1 or 3 as the
				// flag checks fall through.
				switch (idViewCurrent) {
					case R.id.vs_back_camera4_assiline_back: { // 倒车线映像
						iCameraMode = 2;
					}
					break;
					case R.id.vs_back_camera4_back: { //倒车影像
						if (PlatForm.isExistCameraModeM50V()) {
							iCameraMode = 2;
						} else if (PlatForm.isExistCameraModeSBDDFFullView()) {
							iCameraMode = 0;
						} else if (PlatForm.isExistCameraModeBoRui()) {
							iCameraMode = 1;
						} else {
							iCameraMode = 3;
						}
					}
					break;
				}
				break;

			case R.id.btn_camera_all:
				// The all button sends 3 on the three- and four-camera panels and 0 on the panel
				// that also has rear-left and rear-right; elsewhere it sends nothing.
				switch (idViewCurrent) {
					case R.id.vs_back_camera_3:
					case R.id.vs_back_camera_3_widescreen:
					case R.id.vs_back_camera_4:
						iCameraMode = 3;
						break;
					case R.id.vs_back_camera4_kx7:
						iCameraMode = 0;
				}
				break;

			case R.id.btn_camera_rearleft: //后左摄像头
				iCameraMode = 2;
				break;
			case R.id.btn_camera_rearright:
				iCameraMode = 3;
				break;

			case R.id.btn_back_camera_1:
				// 0x3f5 is 1013, the slot updateCameraMode reads as the current mode, so this
				// sends 0 while the mode is 1 and 1 otherwise.
				if (Canbus.DATA[0x3f5] == 1) {
					iCameraMode = 0;
				} else {
					iCameraMode = 1;
				}
				break;
			case R.id.lay_11_17_kayan_page1_left_mid_left: // 卡燕
			case R.id.lay_11_17_kayan_page2_mid_bottom:
				iCameraMode = 8;
				break;
			case R.id.lay_11_17_kayan_page1_left_mid_right:
			case R.id.lay_11_17_kayan_page2_mid_top:
				iCameraMode = 9;
				break;
			case R.id.lay_11_17_kayan_page1_left_top:
			case R.id.lay_11_17_kayan_page2_left:
				iCameraMode = 6;
				break;
			case R.id.lay_11_17_kayan_page1_left_bottom:
			case R.id.lay_11_17_kayan_page2_right:
				iCameraMode = 7;
				break;

			// The six mode images send 0 to 5, and the four direction areas, shared by both pages,
			// send 6 to 9.
			case R.id.lay_11_17_kayan_mode1:
				iCameraMode = 0;
				break;
			case R.id.lay_11_17_kayan_mode2:
				iCameraMode = 1;
				break;
			case R.id.lay_11_17_kayan_mode3:
				iCameraMode = 2;
				break;
			case R.id.lay_11_17_kayan_mode4:
				iCameraMode = 3;
				break;
			case R.id.lay_11_17_kayan_mode5:
				iCameraMode = 4;
				break;
			case R.id.lay_11_17_kayan_mode6:
				iCameraMode = 5;
				break;

			case R.id.btn_camera_standard: //高清
				iCameraMode = 1;
				break;
			case R.id.btn_camera_overlook: //俯视
				iCameraMode = 2;
				break;

			case R.id.btn_camera_wide:
			{
				// Wide sends 0 on the four-camera panel; elsewhere it sends 3 when the PlatForm
				// canbus check is true and 0 otherwise.
				if (idViewCurrent == R.id.vs_back_camera_4) {
					iCameraMode = 0;
				} else {
					if (PlatForm.isCanbusBJ40()) {
						iCameraMode = 3;
					} else {
						iCameraMode = 0;
					}
				}
			}
			break;
			case R.id.btn_camera_f_a: //前(assistance)
				iCameraMode = 0;
				break;
			case R.id.btn_camera_f_r: //前(red-light)
				iCameraMode = 1;
				break;
			case R.id.btn_camera_r_a: //后(assistance)
				iCameraMode = 2;
				break;
			case R.id.btn_camera_h_a:
				iCameraMode = 3;
				break;
			case R.id.btn_camera_v_a:
				iCameraMode = 4;
				break;
			case R.id.btn_camera_zoomin:
			case R.id.btn_pa_dorango_13_18_h_zoomin:
				iCameraMode = 0x20;
				break;

			case R.id.btn_camera_zoomout:
			case R.id.btn_pa_dorango_13_18_h_zoomout:
				iCameraMode = 0x21;
				break;
			case R.id.btn_camera_360: //360°
			{
				if (!PlatForm.isExistCameraModefrlrNoSendCmd())
				{
					iCameraMode = 4;//切换360°
				}
			}
			break;
			case R.id.btn_camera_track_rzc_xp1_18yuanjingsuv_h:
				iCameraMode = 4;//辅助线
				break;
			case R.id.btn_camera_steer_rzc_xp1_18yuanjingsuv_h:
				iCameraMode = 5;//转向
				break;
			case R.id.btn_camera_3d_rzc_xp1_18yuanjingsuv_h:
				iCameraMode = 6;//3D
				break;

			case R.id.btn_back_camera_7_pa_ram_22_h_zoomin:
				iCameraMode = 7; // 放大
				break;

			case R.id.btn_back_camera_7_pa_ram_22_h_zoomout:
				iCameraMode = 8; // 缩小
				break;

			case R.id.btn_back_camera_7_pa_ram_22_h_back:
				iCameraMode = 9; // 退出
				break;
			case R.id.btn_bc_close:
				// Toggles the camera list. changeRadarAreaShow ignores the request when the mode-2
				// layout is missing, and mRadarOn then stays as it was.
				if (mRadarOn == 1) {
					changeRadarAreaShow(0);
				} else {
					changeRadarAreaShow(1);
				}
				break;
			case R.id.btn_bc_wide: //雷达设置->广角
				iCameraMode = 1;
				break;
			case R.id.btn_bc_standard: //雷达设置->高清
			{
				// For the one canbus id isOD accepts, standard and overlook swap codes 2 and 3 and
				// the line button sends 9 instead of 0.
				if (bOd) {
					iCameraMode = 2;
				} else {
					iCameraMode = 3;
				}
			}
			break;
			case R.id.btn_bc_overlook: //雷达设置->俯视
			{
				if (bOd) {
					iCameraMode = 3;
				} else {
					iCameraMode = 2;
				}
			}
			break;
			case R.id.btn_bc_line:
			{
				if (bOd) {
					iCameraMode = 9;
				} else {
					iCameraMode = 0;
				}
			}
			break;
			case R.id.btn_bc_imgset: //图像设置
				showImgSet(true);
				break;
			case R.id.btn_camera_rab: //RAB
				iCameraMode = 0;
				break;
			case R.id.btn_camera_p1: //P1
				iCameraMode = 1;
				break;
			case R.id.btn_toyota_back: //倒车影像
				// Sends mode 4 directly instead of going through iCameraMode.
				FuncSet.getInst().setCameraMode(4);
				break;

			case R.id.btn_camera_mode2: //其它模式切换 0x2A
				iCameraMode = 42;
				break;

			case R.id.btn_camera_track:
				iCameraMode = 41;
				break;

			case R.id.btn_lifan820_rzc://力帆820 RZC
				if (!PlatForm.isExistCameraState4()) {
					if (Canbus.DATA[0x3f5] == 1) {
						iCameraMode = 0;
					} else {
						iCameraMode = 1;
					}
				}
				break;


			case R.id.btn_lz_volvo_xc60_10_btn: {
				iCameraMode = 0x10;
			}
			break;
			case R.id.btn_lz_volvo_xc60_10_zoomin: {
				iCameraMode = 0x11;
			}
			break;
			case R.id.btn_pa_dorango_13_18_h_back: //0x0F
				iCameraMode = 0x0F;
				break;
			case R.id.btn_pa_dorango_13_18_h_front: //前视 0x0C
				iCameraMode = 0x0C;
				break;
			case R.id.btn_pa_dorango_13_18_h_rear: //后视 0x0B
				iCameraMode = 0x0B;
				break;
			case R.id.btn_brakeset: //设置->刹车
			{
				// Brake setting toggles on command 1031: state 1 sends 2, state 2 sends 1, and any
				// other state sends nothing.
				switch (Canbus.DATA[1039]) {
					case 0x01:
						Canbus.PROXY.cmd(1031, 2);
						break;
					case 0x02:
						Canbus.PROXY.cmd(1031, 1);
						break;
				}
			}
			break;

			case R.id.view_radar8://Radar8影像页
				// Opens the radar style popup only while it is not already open.
				if (mViewSetRadar == null) {
					showRadarSet(true);
				}
				break;

			case R.id.btn_3008_360:
				iCameraMode = 0;
				break;
			case R.id.btn_3008_front:
				iCameraMode = 1;
				break;
			case R.id.btn_3008_rear:
				iCameraMode = 2;
				break;

			case R.id.btn_mode_auto:
				iCameraMode = 0;
				break;
			case R.id.btn_mode_standard:
				iCameraMode = 1;
				break;
			case R.id.btn_mode_zoom:
				iCameraMode = 2;
				break;
			case R.id.btn_mode_180:
				iCameraMode = 3;
				break;
			case R.id.btn_rzc_15_18_ruijie_btn1:
			case R.id.btn_rzc_15_18_ruijie_btn2:
				Log.i("zl", "===============btn_rzc_15_18_ruijie_btn======iCameraMode = 23=======");
				iCameraMode = 0x17;
				break;
			// The parking panel codes equal the button indices in the list built by reConfigView,
			// 0 for vertical parking through 7 for close all.
			case R.id.btn_rzc_tuguan_l_20_h_close_all_mode://关闭所有模式
				iCameraMode = 0x07;
				break;
			case R.id.btn_rzc_tuguan_l_20_h_vertical_parking://垂直泊车模式
				iCameraMode = 0x00;
				break;
			case R.id.btn_rzc_tuguan_l_20_h_horizontal_parking://水平泊车模式
				iCameraMode = 0x01;
				break;
			case R.id.btn_rzc_tuguan_l_20_h_horizontal_traffic://水平通车模式
				iCameraMode = 0x03;
				break;
			case R.id.btn_rzc_tuguan_l_20_h_distance_detection://车距检测模式
				iCameraMode = 0x02;
				break;
			case R.id.btn_rzc_tuguan_l_20_h_left_view_mode://左视模式
				iCameraMode = 0x05;
				break;
			case R.id.btn_rzc_tuguan_l_20_h_right_view_mode://右视模式
				iCameraMode = 0x04;
				break;
			case R.id.btn_rzc_tuguan_l_20_h_two_side_mode://双侧模式
				iCameraMode = 0x06;
				break;

			case R.id.btn_bus_back:
				if (PlatForm.isQLTCBUS()) {
					FuncSet.getInst().backVideo(0);
				}
				break;

			case R.id.btn_img_set:
				showImgSet(true);
				break;

			// These seven codes match the order in which the radar-panel update method selects the
			// same buttons from a reported code.
			case R.id.ui_back_camera_7_pa_ram_22_h_sur_cam_radar_button://环视雷达
				iCameraMode = 0;
				break;
			case R.id.ui_back_camera_7_pa_ram_22_h_left_mirror_radar_button://左镜雷达
				iCameraMode = 1;
				break;
			case R.id.ui_back_camera_7_pa_ram_22_h_right_mirror_radar_button://右镜雷达
				iCameraMode = 2;
				break;
			case R.id.ui_back_camera_7_pa_ram_22_h_forward_cam_radar_button://前视摄像头
				iCameraMode = 3;
				break;
			case R.id.ui_back_camera_7_pa_ram_22_h_rear_cam_radar_button://后视摄像头
				iCameraMode = 4;
				break;
			case R.id.ui_back_camera_7_pa_ram_22_h_aux_cam2_radar_button://副摄像头
				iCameraMode = 5;
				break;
			case R.id.ui_back_camera_7_pa_ram_22_h_tailer_surround_cam_radar_button:
				iCameraMode = 6;
				break;
		}

		Log.i("hzqus", "iCameraMode = " + iCameraMode);
		// Any id without a camera mode leaves -1, and nothing is sent.
		if (iCameraMode >= 0) {
			FuncSet.getInst().setCameraMode(iCameraMode);

		}

		// Direction-control frames are five values plus the byte CheckSum appends. For d_up the
		// sum after the first value is 0x83 + 0x02 + 0x48 + 0x01 = 0xCE, and 0xCE XOR 0xff = 0x31
		// is appended.
		switch (id) {
			case R.id.btn_zoom:
			{
				int nInputData = 0;
				// Zoom toggles: 0x13 while the last reported zoom is 0, 0x12 otherwise.
				if (zoom == 0) {
					nInputData = 0x13;
				} else {
					nInputData = 0x12;
				}
				int[] bRet = new int[]{0x2e, 0xc6, 0x02, 0xa3, nInputData};
				Canbus.PROXY.cmd(1013, CheckSum(bRet), null, null);
			}
			break;
			case R.id.d_left_down:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x4f, 1}), null, null);
				break;
			case R.id.d_left:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x4a, 1}), null, null);
				break;
			case R.id.d_up:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x48, 1}), null, null);
				break;
			case R.id.d_down:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x49, 1}), null, null);
				break;
			case R.id.d_right:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x4b, 1}), null, null);
				break;
			case R.id.d_right_down:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x4e, 1}), null, null);
				break;
			case R.id.btn_cancle:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x44, 1}), null, null);
				break;
			case R.id.btn_start:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x45, 1}), null, null);
				break;
			case R.id.btn_back:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x46, 1}), null, null);
				break;
			case R.id.btn_v_park:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x42, 1}), null, null);
				break;
			case R.id.btn_h_park:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x43, 1}), null, null);
				break;
			case R.id.btn_pa:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x41, 1}), null, null);
				break;
			case R.id.btn_up_down:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x47, 1}), null, null);
				break;
			default:
				break;
		}
	}

	// 复制数据并追加校验位：除首字节外各字节之和异或0xff
	public int[] CheckSum(int[] ints) {
		// The XOR flips only the low eight bits, so a sum above 255 keeps its high bits: the zoom
		// frame 0xc6 + 0x02 + 0xa3 + 0x13 = 0x17E gives 0x181. An empty array throws, because the
		// first value is read unconditionally.
		int temp = 0;
		int[] data = new int[ints.length + 1];
		data[0] = ints[0];
		for (int i = 1; i < ints.length; i++) {
			data[i] = ints[i];
			temp += ints[i];
		}
		temp ^= 0xff;
		data[ints.length] = temp;
		return data;
	}

	//手动触发展开收起雷达按钮
	public void changeRadarAreaShow(final int on) {
		// mRadarOn changes at once, but the list's visibility and the toggle icon change only when
		// the animation ends; without the mode-2 layout nothing changes.
		if (mLayCameraMode2 != null) {
			mRadarOn = on;
			if (on == 1) {
				Animation animShow = App.uiApp_BackCar.loadAnimation("right_show");
				animShow.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {

					}

					@Override
					public void onAnimationRepeat(Animation arg0) {

					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						setVisibility(mLayCamera, View.VISIBLE);
						setBackgroundResource(mBtnBcClose, R.drawable.btn_bc_show);
					}
				});
				mLayCameraMode2.startAnimation(animShow);
			} else if (on == 0) {
				Animation animShow = App.uiApp_BackCar.loadAnimation("right_miss");
				animShow.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {

					}

					@Override
					public void onAnimationRepeat(Animation arg0) {

					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						setVisibility(mLayCamera, View.GONE);
						setBackgroundResource(mBtnBcClose, R.drawable.btn_bc_hide);
					}
				});
				mLayCameraMode2.startAnimation(animShow);
			}
		}

	}

	public void setRadarStyle(int index) {

		// The style is stored and the old radar restyled only on a real change, but the new radar
		// views are restyled on every call when both exist.
		if (iRadarStyle != index) {
			iRadarStyle = index;
			updateRadarChoice();
			if (vRadar8 != null) {
				vRadar8.initStyle(index);
			}
			FuncSet.setRadarStyle(index);
		}
		// Styles 0 and 1 share radarView and differ in single-line drawing and colours; style 2
		// switches to the shadow view. Other indices change no view.
		if (shadowRadarView != null && radarView != null) {
			switch (index) {
				case 0://3D
				{
					shadowRadarView.setVisibility(View.GONE);
					radarView.setVisibility(View.VISIBLE);
					showRadarView();
					radarView.setDrawSingle(false);
					radarView.setWarningColorList(colorList1, true);
				}
				break;
				case 1://2D
				{
					shadowRadarView.setVisibility(View.GONE);
					radarView.setVisibility(View.VISIBLE);
					showRadarView();
					radarView.setDrawSingle(true);
					radarView.setWarningColorList(colorList2, true);
				}
				break;
				case 2: {
					shadowRadarView.setVisibility(View.VISIBLE);
					radarView.setVisibility(View.GONE);
					showShadowRadarView();
					shadowRadarView.setWarningColorList(colorList3, true);
				}
				break;
			}
		}
	}

	/**
	 * Uses screen coordinates with inclusive edges. A null view, such as a closed popup, never
	 * contains the point.
	 */
	public boolean isTouchPointInView(View view, int x, int y) {
		boolean bRet = false;
		if (view != null) {
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			int left = location[0];
			int top = location[1];
			int right = left + view.getWidth();
			int bottom = top + view.getHeight();
			if (y >= top && y <= bottom && x >= left && x <= right) {
				bRet = true;
			}
		}
		return bRet;
	}

	//关闭打开的主菜单子视图
	public boolean hidePopView() {
		// Closes only the first open popup in the order image, radar, track set, track choice and
		// reports whether one was closed, so each down event outside the popups closes one of
		// them.
		boolean bRet = true;
		if (mViewSetImg != null) {
			showImgSet(false);
			mViewSetImg = null;
		} else if (mViewSetRadar != null) {
			showRadarSet(false);
			mViewSetRadar = null;
		} else if (mViewSetTrack != null) {
			showTrackSet(false);
			mViewSetTrack = null;
		} else if (mViewChoiceTrack != null) {
			showChoiceTrack(false);
			mViewChoiceTrack = null;
		} else {
			bRet = false;
		}
		return bRet;
	}



	/**
	 * Returning true consumes the event. Touches inside an open settings box are consumed
	 * untouched; a down outside first closes one popup and is consumed; then either an armed
	 * all-car tap becomes a direction command or the view id picks a handler, with isHand false
	 * for ids that have no case.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean isHand = true;
		event.getPointerCount();

		int nowX = (int) event.getRawX();
		int nowY = (int) event.getRawY();
		if (isTouchPointInView(mViewSetRadar, nowX, nowY)
				|| isTouchPointInView(mViewSetImg, nowX, nowY)
				|| isTouchPointInView(mViewSetTrack, nowX, nowY)) {
			// 触摸点在设置框内，直接消费
		} else {
			// 点击轨迹或者图片配置框以外时，关闭配置框
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if(hidePopView()){
					return true;
				}
				break;
			}
			// Uses coordinates within the touched view, consumes the event and disarms the mode
			// after one command.
			if (isAllCarMode) {
				sendCmdForAllCarMode(event.getX(), event.getY());
				isAllCarMode = false;
			} else {
				int id = v.getId();
				Log.i("PageBack", "id ontouch = " + id);
				isHand = false;
				switch (id) {
				case R.id.transparent_view:
					isHand = true;
					break;
				case R.id.lay_touch_17crv:
					// Down and up events go to one of three 800x480 hit maps by the mode in
					// Canbus.DATA[1013]: 0 and 2 use the reverse map, 1 the around map, 3 the park
					// map. Events the map does not handle, and all other actions, fall to the view
					// itself.
					if (mLayoutTouchRzc17Crv != null) {
						if (event.getAction() == MotionEvent.ACTION_DOWN
								|| event.getAction() == MotionEvent.ACTION_UP) {
							isHand = false;
							switch (Canbus.DATA[1013]) {
							case 0:
							case 2:
								isHand = handlePageRevser(event);
								break;
							case 1:
								isHand = handlePageAround(event);
								break;
							case 3:
								isHand = handlePagePark(event);
								break;
							}
							if (isHand == true) {
								isHand = true;
							} else {
								isHand = mLayoutTouchRzc17Crv.onTouchEvent(event);
							}
						} else {
							isHand = mLayoutTouchRzc17Crv.onTouchEvent(event);
						}
					}
					break;
				case R.id.lay_camera_mode1:
					if (mLayCameraMode1 != null) {
						// Only the two four-camera panels get hot zones; on any other panel the
						// layout handles the touch.
						if ((idViewCurrent == R.id.vs_back_camera_toyota4)
								|| (idViewCurrent == R.id.vs_back_camera_toyota_corner4)) {
							if (idViewCurrent == R.id.vs_back_camera_toyota_corner4) {
								if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP) {
						           return mLayCameraMode1.onTouchEvent(event);
					            }    	
								// Corner zones of 300x150 on a 1024x600 screen: (100,50) is zone
								// 0, (100,500) zone 1, (900,50) zone 2 and (900,500) zone 3. Down
								// sends the zone with 1 and up with 0; moves go to the layout.
								int viewType = -1;
								int x = (int) event.getRawX();
								int y = (int) event.getRawY();
								if (x < unitw) {
									if (y < unith) {
										viewType = 0;
									} else if (y > h - unith) {
										viewType = 1;
									}
								} else if (x > (w - unitw)) {
									if (y < unith) {
										viewType = 2;
									} else if (y > h - unith) {
										viewType = 3;
									}
								}
								if (viewType < 0 || viewType > 3) {
									isHand = mLayCameraMode1.onTouchEvent(event);
								} else {
									FuncSet.getInst().setCameraMode(viewType,
											(event.getAction() == MotionEvent.ACTION_DOWN) ? 1
													: 0);
									isHand = true;
								}
							} else {
								int x = (int) event.getRawX();
								int y = (int) event.getRawY();
								int viewType = -1;
								WindowManager.LayoutParams lp = getWindowParams();
								// Height of the bottom strip in integer math: h / 600 truncates
								// first, so h 720 gives 80, h 1200 gives 160 and h 480 gives 0.
								// Touches above the strip, measured from the screen bottom for
								// full-height windows or the window bottom otherwise, go to the
								// layout.
								int l = Math.round(h / 600 * 80);
							
								if(lp.height==-1){
									if (y < h - l) {
										isHand = mLayCameraMode1.onTouchEvent(event);
										return isHand;
								}
								}else{
								if (y < (lp.y + lp.height - l)) {
									isHand = mLayCameraMode1.onTouchEvent(event);
									return isHand;
								   }
								 }
								// Inside the strip x / unit picks zone 0 to 3, and a touch exactly
								// at x = 0 is left to the layout.
								if (x > 0 && (viewType = x / unit) >= 0
										&& viewType <= 3) {
									FuncSet.getInst().setCameraMode(viewType,
											(event.getAction() == MotionEvent.ACTION_DOWN) ? 1
													: 0);
									isHand = true;
								} else {
									isHand = mLayCameraMode1.onTouchEvent(event);
								}
							}
						} else {
							isHand = mLayCameraMode1.onTouchEvent(event);
						}
					}
					break;
				// Press and release send separate modes, 8 and 9 here and 10 and 11 for the next
				// button, with nothing on moves.
				case R.id.btn_ui_back_lz_jaguar_xfl_pace_btn1:
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						FuncSet.getInst().setCameraMode(8);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						FuncSet.getInst().setCameraMode(9);
					}
					break;
				case R.id.btn_ui_back_lz_jaguar_xfl_pace_btn2:
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						FuncSet.getInst().setCameraMode(10);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						FuncSet.getInst().setCameraMode(11);
					}
					break;
				case R.id.btn_pa_dorango_13_18_h_clean:
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						FuncSet.getInst().setCameraMode(13);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						FuncSet.getInst().setCameraMode(14);
					}
					break;
				case R.id.btn_rzc_15_18_ruijie_btn1:
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						FuncSet.getInst().setCameraMode(12);
					}
					break;
				case R.id.btn_rzc_15_18_ruijie_btn2:
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						FuncSet.getInst().setCameraMode(13);
					}
					break;
				case R.id.btn_panorama:// 360全景
					// Release always ends the panorama with 0; press starts it with 1 only on
					// float screen type 1.
					int value = -1;
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						value = 0;// 退出全景
						break;
					case MotionEvent.ACTION_DOWN:
						if (PlatForm.isFloatScreenType1()) {
							value = 1;// 开启全景
						}
						break;
					}
					if (value >= 0) {
						FuncSet.getInst().setQuanJing(value);
					}
					break;
				case R.id.radar_new:
					Log.i("PageBackTouch", "====R.id.radar_new==bIsMcuReverse==");
					// Radar touches: MCU forwarding does not stop handling, 360 and vertical
					// canbus forwarding do and return false. Then set mode edits the radar,
					// otherwise a press held for 3 s enters set mode.
					if (radarView == null) {
						return false;
					}
					Log.i("PageBackTouch", "====R.id.radar_new==bIsMcuReverse=="
							+ App.bIsMcuReverse);
					if (App.bIsMcuReverse == true) {
						FuncSet.getInst().sendMcuTouch(event);
					}

					if (PlatForm.is360NeedSendTouch()) {
						FuncSet.getInst().sendMcuTouch800x480(event,
								mVgCarFull.getWidth(), mVgCarFull.getHeight());
						return false;
					}
					// 设置竖触屏时，获取触屏坐标，直接发送CANBUS
					Log.i("PageBackTouch", "====R.id.radar_new==isVerScreen=="
							+ App.isVerScreen + "===isNeedSendTouchCanbus=="
							+ PlatForm.isNeedSendTouchCanbus());
					if (App.isVerScreen && PlatForm.isNeedSendTouchCanbus()) {
						handleCanbusSendTouch(event);
						return false;
					}
					Log.i("PageBackTouch", "====R.id.radar_new==radarViewSetMode=="
							+ radarViewSetMode);
					if (radarViewSetMode == true) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							Log.i("PageBackTouch", "====R.id.radar_new=ACTION_MOVE=start_y=="
									+ start_y);
							start_y = event.getY();
							start_x = event.getX();
							radarViewIsClick = true;
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							// On release a tap with no move in between toggles the car image, and
							// secondPointActionUp is cleared so the next drag is not held back.
							if (secondPointActionUp > 0L) {
								secondPointActionUp = 0L;
							}
							start_y = 0;
							start_x = 0;
							if (radarViewIsClick) {
								if (radarViewHasImg) {
									radarView.setCarImage(null, radarScale);
									radarView.postInvalidate();
									radarViewHasImg = false;
								} else {
									radarView
											.setCarImage(
													App.getApp()
															.getResources()
															.getDrawable(
																	R.drawable.car_modle),
													radarScale);
									radarView.postInvalidate();
									radarViewHasImg = true;
								}
							}
							radarViewIsClick = false;
						} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
							// Two-finger move: the change in finger spread since the last event
							// grows the car rectangle and the view. A spread going from 100 to 120
							// pixels adds 20 to the right edge and to the width. Shrinking stops
							// once the rectangle is 30 wide or 50 high.
							int index_max = event.getPointerCount();
							if (index_max > 0 && start_x_dis > 0
									&& start_y_dis > 0) {
								double start_x_now = Math.abs(event.getX(1)
										- event.getX(0));
								double start_y_now = Math.abs(event.getY(1)
										- event.getY(0));
								double dis_x = start_x_now - start_x_dis;
								double dis_y = start_y_now - start_y_dis;
								start_x_dis = start_x_now;
								start_y_dis = start_y_now;
								RectF rectF = radarView.getCarModelRect();

								if (rectF.right - rectF.left <= 30 && dis_x < 0) {
									dis_x = 0;
								}
								if (rectF.bottom - rectF.top <= 50 && dis_y < 0) {
									dis_y = 0;
								}

								Log.i("PageBackTouch", "====R.id.radar_new=ACTION_MOVE=radarView=="
										+ radarView);
								radarView.setDrawRect(Math.round(rectF.left),
										Math.round(rectF.top),
										Math.round(rectF.right + (float) dis_x),
										Math.round(rectF.bottom
												+ (float) dis_y));
								LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) radarView
										.getLayoutParams();
								lp.width = lp.width + (int) Math.round(dis_x);
								lp.height = lp.height + (int) Math.round(dis_y);
								radarView.setLayoutParams(lp);
							} else {
								// One-finger move drags the view by the offset from where the
								// finger went down, in view coordinates.
								if (secondPointActionUp != 0
										&& (new Date().getTime() - secondPointActionUp) <= 500) {
									// 屏幕刚刚从两点变成一点，可能会造成误差，延迟处理500毫秒
								} else {
									radarView.setX(radarView.getX()
											+ (event.getX() - start_x));
									radarView.setY(radarView.getY()
											+ (event.getY() - start_y));
								}

							}
							radarViewIsClick = false;
						} else {
							// Bits 8 to 15 of the action hold the pointer index, so a second
							// finger going down records the starting spread between pointers 0 and
							// 1.
							int index = (int) ((event.getAction() & 0xff00)
									 >> 8); // 是第一个还是第二个点下
							Log.i("PageBackTouch", "====R.id.radar_new=event.getAction()=="
									+ event.getAction() + "==ACTION_MASK==255");
							switch (event.getAction() & 0xff) {
							case MotionEvent.ACTION_POINTER_DOWN:// 多个点按下
								if (index > 0) {
									// 记录第一个点和第二个点的间距
									start_x_dis = Math.abs(event.getX(1)
											- event.getX(0));
									start_y_dis = Math.abs(event.getY(1)
											- event.getY(0));
								}
								break;
							// 多个点抬起
							case MotionEvent.ACTION_POINTER_UP:
								// Lifting a finger resets the spread, restarts the drag origin and
								// timestamps the lift for the 500 ms guard.
								start_x_dis = 0;
								start_y_dis = 0;
								start_y = event.getY();
								start_x = event.getX();
								secondPointActionUp = new Date().getTime();
								break;
							}
						}
						// In set mode the radar never consumes its events.
						return false;
					}

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						start_y = event.getY();
						start_x = event.getX();
						Log.i("PageBackTouch", "====setNewRadarSetMode=ACTION_DOWN=start_y="
								+ start_y);
						// Long press: message 0 fires 3000 ms after the press unless the release
						// removes it first.
						setNewRadarSetMode.sendEmptyMessageDelayed(0, 3000);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						start_y = 0;
						start_x = 0;
						Log.i("PageBackTouch", "====setNewRadarSetMode=ACTION_UP=start_y="
								+ start_y);
						setNewRadarSetMode.removeMessages(0);

						switch (Canbus.DATA[1000]) {
						case 3473568: {
							// For canbus id 3473568 a tap shorter than 200 ms sends 8 plus the
							// region from getEventLocation, for example 12 for the car area.
							if (event.getEventTime() - event.getDownTime() < 200) {
								int viewType = getEventLocation(event.getX(),
										event.getY());
								FuncSet.getInst().setCameraMode(
										tzc_tuguan_l_20_h_ui_num + viewType);
							}
						}
							break;
						default:
							break;
						}
					}
					break;
				case R.id.layoutfull:
					Log.i("PageBackTouch", "===R.id.layoutfull===" + mVgCarFull);
					if (mVgCarFull == null) {
						return false;
					}
					// For canbus id 1507572 the top-right corner, x over 90 percent of the width
					// and y under a sixth of the height (1152 and 120 on 1280x720), sends mode 10
					// and skips all other handling.
					if(Canbus.DATA[1000] == 1507572){
						if(nowX > App.getApp().getScreenWidth() * 0.9 && nowY < App.getApp().getScreenHeight() / 6){
							FuncSet.getInst().setCameraMode(10);
							return false;
						}
					}
					Log.i("PageBackTouch", "===R.id.layoutfull===" + App.bIsMcuReverse);
					// After MCU forwarding, 360 and canbus forwarding each end handling; only
					// otherwise can a press open the image popup, and never for camera types 16
					// and 30.
					if (App.bIsMcuReverse == true) {
						FuncSet.getInst().sendMcuTouch(event);
					}
					Log.i("PageBackTouch", "===R.id.layoutfull==is360NeedSendTouch="
							+ PlatForm.is360NeedSendTouch());
					if (PlatForm.is360NeedSendTouch()) {
						FuncSet.getInst().sendMcuTouch800x480(event,
								mVgCarFull.getWidth(), mVgCarFull.getHeight());
						return false;
					}
					Log.i("PageBackTouch", "===R.id.layoutfull==isNeedSendTouchCanbus="
							+ PlatForm.isNeedSendTouchCanbus());
					if (PlatForm.isNeedSendTouchCanbus()) {
						handleCanbusSendTouch(event);
						return false;
					}
					if (PlatForm.getCameraType() != 16 && PlatForm.getCameraType() != 30) {
						showImgSet(event);
					}
					break;
				default:
					break;
				}
			}
		}
		
		// isHand is still true here for touches inside a popup and for all-car taps, and false for
		// ids without a handler.
		return isHand;
	}

	/**
	 * Restores the default layout. The car image is reloaded only when its state differs from the
	 * default, which avoids a redundant redraw.
	 */
	public void defaultRadarData() {
		if (radarView == null) {
			return;
		}
		radarView.setDrawRect(defaultLeft, defaultTop, defaultRight,
				defaultBottom);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) radarView.getLayoutParams();
		lp.width = defaultWidth;
		lp.height = defaultHeight;
		radarView.setLayoutParams(lp);
		radarView.setX(defaultX);
		radarView.setY(defaultY);

		if (radarViewHasImg != defaultHasImg) {
			if (defaultHasImg == true) {
				radarView.setCarImage(App.getApp().getResources()
						.getDrawable(R.drawable.car_modle), radarScale);
				radarView.postInvalidate();
				radarViewHasImg = defaultHasImg;
			} else {
				radarView.setCarImage(null, radarScale);
				radarView.postInvalidate();
				radarViewHasImg = false;
			}
		}
	}
	
	/**
	 * Opening closes the other popups and pins this page 630 px from the left, vertically centred
	 * (rule 15 is CENTER_VERTICAL); closing clears the field only when the view had a parent.
	 */
	public void showChoiceTrack(boolean ishow) {
		if (ishow) {
			if (mViewChoiceTrack == null) {
				showImgSet(false);
				showRadarSet(false);
				showTrackSet(false);
				mViewChoiceTrack = App.uiApp_BackCar.loadPage(true, FinalAppCtrl.Page_TrackChoice);
				if (mViewChoiceTrack instanceof JPage) {
					((JPage) mViewChoiceTrack).resume();
				}
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
				layoutParams.addRule(15);
				layoutParams.leftMargin = 630;
				mViewChoiceTrack.setLayoutParams(layoutParams);
				if (mVgCarFull instanceof ViewGroup) {
					((ViewGroup) mVgCarFull).addView(mViewChoiceTrack);
				}
			}
		} else if (mViewChoiceTrack != null) {
			ViewParent viewParent = mViewChoiceTrack.getParent();
			if (viewParent instanceof ViewGroup) {
				((ViewGroup) viewParent).removeView(mViewChoiceTrack);
				mViewChoiceTrack = null;
			}
		}
	}

	/**
	 * Stores the car rectangle, view size, position and image flag under the key radar, using the
	 * same names readRadarData looks up.
	 */
	public void saveRadarData() {
		if (radarView == null) {
			return;
		}
		RectF rectF = radarView.getCarModelRect();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("new_Radar_Data_Top", Math.round(rectF.top));
			jsonObject.put("new_Radar_Data_Right", Math.round(rectF.right));
			jsonObject.put("new_Radar_Data_Left", Math.round(rectF.left));
			jsonObject.put("new_Radar_Data_Bottom", Math.round(rectF.bottom));
			jsonObject.put("new_Radar_Data_Width", radarView.getWidth());
			jsonObject.put("new_Radar_Data_Height", radarView.getHeight());
			jsonObject.put("new_Radar_Data_X", Math.round(radarView.getX()));
			jsonObject.put("new_Radar_Data_Y", Math.round(radarView.getY()));
			jsonObject.put("new_Radar_Data_Car_Model", radarViewHasImg);

			DataWithSDCard.getInstance().saveData("radar",
					jsonObject.toString());
		} catch (JSONException e1) {
			Log.i("PageBack", Log.getStackTraceString(e1));
			e1.printStackTrace();
		}
	}

	public void readRadarData() {
		if (radarView == null) {
			return;
		}
		// Every value starts at its default, so a missing key, an empty record or a JSON error
		// partway keeps defaults for the rest, while keys read before the error still apply.
		int top = defaultTop;
		int right = defaultRight;
		int left = defaultLeft;
		int bottom = defaultBottom;
		int width = defaultWidth;
		int height = defaultHeight;
		int x = defaultX;
		int y = defaultY;
		boolean hasCarModel = defaultHasImg;
		try {
			String jsonStr = DataWithSDCard.getInstance().readData("radar");
			if (jsonStr == null || "".equals(jsonStr)) {
				// 没有取到。

			} else {
				JSONObject jsonObject = new JSONObject(jsonStr);
				if (jsonObject.has("new_Radar_Data_Top")) {
					top = jsonObject.getInt("new_Radar_Data_Top");
				}
				if (jsonObject.has("new_Radar_Data_Right")) {
					right = jsonObject.getInt("new_Radar_Data_Right");
				}
				if (jsonObject.has("new_Radar_Data_Left")) {
					left = jsonObject.getInt("new_Radar_Data_Left");
				}
				if (jsonObject.has("new_Radar_Data_Bottom")) {
					bottom = jsonObject.getInt("new_Radar_Data_Bottom");
				}
				if (jsonObject.has("new_Radar_Data_Width")) {
					width = jsonObject.getInt("new_Radar_Data_Width");
				}
				if (jsonObject.has("new_Radar_Data_Height")) {
					height = jsonObject.getInt("new_Radar_Data_Height");
				}
				if (jsonObject.has("new_Radar_Data_X")) {
					x = jsonObject.getInt("new_Radar_Data_X");
				}
				if (jsonObject.has("new_Radar_Data_Y")) {
					y = jsonObject.getInt("new_Radar_Data_Y");
				}
				if (jsonObject.has("new_Radar_Data_Car_Model")) {
					hasCarModel = jsonObject
							.getBoolean("new_Radar_Data_Car_Model");
				}
			}
		} catch (JSONException e1) {
			Log.i("PageBack", Log.getStackTraceString(e1));
			e1.printStackTrace();
		}

		// Values are applied only to a visible view, so a hidden style keeps its old layout.
		if (radarView.getVisibility() == View.VISIBLE) {
			radarView.setDrawRect(left, top, right, bottom);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) radarView.getLayoutParams();
			lp.width = width;
			lp.height = height;
			radarView.setLayoutParams(lp);
			radarView.setX(x);
			radarView.setY(y);

			if (hasCarModel == true) {
				radarView.setCarImage(App.getApp().getResources()
						.getDrawable(R.drawable.car_modle), radarScale);
				radarView.postInvalidate();
				radarViewHasImg = hasCarModel;
			} else {
				radarView.setCarImage(null, radarScale);
				radarView.postInvalidate();
				radarViewHasImg = false;
			}
		}

		if (shadowRadarView.getVisibility() == View.VISIBLE) {
			shadowRadarView.setDrawRect(left, top, right, bottom);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) radarView.getLayoutParams();
			lp.width = width;
			lp.height = height;
			shadowRadarView.setLayoutParams(lp);
			shadowRadarView.setX(x);
			shadowRadarView.setY(y);
			if (hasCarModel == true) {
				shadowRadarView.setCarImage(App.getApp().getResources()
						.getDrawable(R.drawable.car_modle), radarScale);
				shadowRadarView.postInvalidate();
				radarViewHasImg = hasCarModel;
			} else {
				shadowRadarView.setCarImage(null, radarScale);
				shadowRadarView.postInvalidate();
				radarViewHasImg = false;
			}
		}
	}


	
	/**
	 * Two touch protocols. With isDown1AndUp0, down sends 1 and up 0, and only while
	 * Canbus.DATA[67] is 1; without it, down sends 0 and up 1 at any time. Moves send 2 only when
	 * move forwarding is enabled.
	 */
	private void handleCanbusSendTouch(MotionEvent event) {
		int iSend = -1;

		boolean isDown1AndUp0 = PlatForm.isDown1AndUp0();
		if (isDown1AndUp0 == false || Canbus.DATA[67] == 1) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				iSend = isDown1AndUp0 ? 1 : 0;
				break;
			case MotionEvent.ACTION_MOVE:
				if (PlatForm.isNeedSendTouchMoveCanbus()) {
					iSend = 2;
				}
				break;
			case MotionEvent.ACTION_UP:
				iSend = isDown1AndUp0 ? 0 : 1;
				break;
			default:
				break;
			}
			if (iSend >= 0) {
				int x = (int) event.getX();
				int y = (int) event.getY();
				// With size setting supported, coordinates pass through FuncSet.calc_x and calc_y
				// so they follow the resized picture.
				if (App.getApp().isSupportSizeSet()) {
					x = Math.round(FuncSet.getInst().calc_x(event.getX()));
					y = Math.round(FuncSet.getInst().calc_y(event.getY()));
				}
				if (isDown1AndUp0) {
					FuncSet.getInst().send360TouchLY(iSend, x, y);
				} else {
					FuncSet.getInst().send360Touch(iSend, x, y);
				}
			}
		}
	}
	
	/**
	 * Opens the image popup on a press, except on 2009 platforms.
	 */
	private void showImgSet(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!ShareHandler.is2009(MyApplication.mIdPlatForm)) {
				showImgSet(true);
			}
			break;
		default:
			break;
		}
	}
	
	private boolean handlePagePark(MotionEvent event) {
		boolean bHandle = true;
		if (mVgCarFull != null) {
			int width = mVgCarFull.getWidth();
			int height = mVgCarFull.getHeight();
			if (width > 0 && height > 0) {
				/* touch position scaled to an 800x480 reference layout */
				int movedX = (int) (event.getX() * 800 / width);
				int movedY = (int) (event.getY() * 480 / height);
				int iSetMode = 0;

				// Zones are tested in order and the first match wins. A 1600x960 view touched at
				// (800,900) maps to (400,450), zone 5. Zone 6 overlaps zone 5, so their shared
				// strip goes to 5. Press sends the mode with 1, release with 0; unmatched or
				// unsized touches return false.
				if (movedX <= 780
						&& movedX >= 20
						&& movedY <= 345
						&& movedY >= 20) {
					iSetMode = 1;
				} else if (movedX <= 65
						&& movedX >= 0
						&& movedY <= 475
						&& movedY >= 410) {
					iSetMode = 2;
				} else if (movedX <= 220
						&& movedX >= 95
						&& movedY <= 475
						&& movedY >= 410) {
					iSetMode = 3;
				} else if (movedX <= 360
						&& movedX >= 240
						&& movedY <= 475
						&& movedY >= 410) {
					iSetMode = 4;
				} else if (movedX <= 470
						&& movedX >= 395
						&& movedY <= 475
						&& movedY >= 410) {
					iSetMode = 5;
				} else if (movedX <= 465
						&& movedX >= 385
						&& movedY <= 420
						&& movedY >= 360) {

					// Zone 6 is disabled in mode 0 and zone 7 in mode 2, and those touches return
					// false.
					if (Canbus.DATA[1013] == 0) {
						iSetMode = 0;
					} else {
						iSetMode = 6;
					}

				} else if (movedX <= 760
						&& movedX >= 670
						&& movedY <= 475
						&& movedY >= 425) {
					if (Canbus.DATA[1013] == 2) {
						iSetMode = 0;
					} else {
						iSetMode = 7;
					}
				}

				if (iSetMode != 0) {
					FuncSet.getInst().setCameraMode(
							iSetMode,
							event.getAction() == MotionEvent.ACTION_DOWN ? 1 : 0);
				} else {
					bHandle = false;
				}
			} else {
				bHandle = false;
			}
		} else {
			bHandle = false;
		}
		return bHandle;
	}
	
	private boolean handlePageAround(MotionEvent event) {
		boolean bHandle = true;
		// Same bottom-row zones as the park map but scaled from raw screen coordinates and the
		// screen size rather than the view size.
		int movedX = (int) (event.getRawX() * 800f / App.getApp().getScreenWidth());
		int movedY = (int) (event.getRawY() * 480f / App.getApp().getScreenHeight());
		int iSetMode = 0;
		if (movedX <= 780
				&& movedX >= 20
				&& movedY <= 345
				&& movedY >= 20) {
			iSetMode = 1;
		} else if (movedX <= 65
				&& movedX >= 0
				&& movedY <= 475
				&& movedY >= 410) {
			iSetMode = 2;
		} else if (movedX <= 220
				&& movedX >= 95
				&& movedY <= 475
				&& movedY >= 410) {
			iSetMode = 3;
		} else if (movedX <= 360
				&& movedX >= 240
				&& movedY <= 475
				&& movedY >= 410) {
			iSetMode = 4;
		} else if (movedX <= 470
				&& movedX >= 395
				&& movedY <= 475
				&& movedY >= 410) {
			iSetMode = 5;
		}
		
		if (iSetMode != 0) {
			FuncSet.getInst().setCameraMode(
					iSetMode,
					event.getAction() == MotionEvent.ACTION_DOWN ? 1 : 0);
		} else {
			bHandle = false;
		}
		
		return bHandle;
	}
	
	private boolean handlePageRevser(MotionEvent event) {
		boolean bHandle = true;
		int movedX = (int) (event.getRawX() * 800f / App.getApp().getScreenWidth());
		int movedY = (int) (event.getRawY() * 480f / App.getApp().getScreenHeight());
		int iSetMode = 0;
		// Reverse map in 800x480 units from raw screen coordinates: a bottom-left button, a row of
		// three small buttons, two large areas below them and a bar at the bottom right. On a
		// 1600x960 screen raw (300,300) maps to (150,150), mode 9.
		if (movedX <= 65
				&& movedX >= 0
				&& movedY <= 475
				&& movedY >= 410) {
			iSetMode = 2;
		} else if (movedX <= 107
				&& movedX >= 10
				&& movedY <= 170
				&& movedY >= 120) {
			iSetMode = 8;
		} else if (movedX <= 240
				&& movedX >= 140
				&& movedY <= 170
				&& movedY >= 120) {
			iSetMode = 9;
		} else if (movedX <= 370
				&& movedX >= 260
				&& movedY <= 170
				&& movedY >= 120) {
			iSetMode = 10;
		} else if (movedX <= 180
				&& movedX >= 10
				&& movedY <= 345
				&& movedY >= 200) {
			iSetMode = 11;
		} else if (movedX <= 370
				&& movedX >= 200
				&& movedY <= 345
				&& movedY >= 200) {
			iSetMode = 12;
		} else if (movedX <= 680
				&& movedX >= 505
				&& movedY <= 410
				&& movedY >= 375) {
			iSetMode = 13;
		}

		if (iSetMode != 0) {
			FuncSet.getInst().setCameraMode(
					iSetMode,
					event.getAction() == MotionEvent.ACTION_DOWN ? 1 : 0);
		} else {
			bHandle = false;
		}
		
		return bHandle;
	}
	
	/**
	 * Debug text of the current radar values, or a fixed message without a radar view.
	 */
	public String toStringRadarData() {
		String sReturn = null;
		if (radarView != null) {
			RectF rectF = radarView.getCarModelRect();
			sReturn = ("top = " + rectF.top + ", " + 
					"right = " + rectF.right + ", " + 
					"left = " + rectF.left + ", " + 
					"bottom = " + rectF.bottom + ", " + 
					"width = " + radarView.getWidth() + ", " + 
					"height = " + radarView.getHeight() + ", " + 
					"X = " + radarView.getX() + ", " + 
					"Y = " + radarView.getY() + ", " +
					"radarViewHasImg = " + radarViewHasImg);
		} else {
			sReturn = "radarView is null";
		}
		return sReturn;
	}
	
	/**
	 * Refreshes the radar choice page only while its popup is open.
	 */
	private void updateRadarChoice() {
		if (mViewSetRadar != null) {
			JPage pageRadarMode = App.uiApp_BackCar
					.getPage(FinalAppCtrl.Page_RadarChoice);
			if (pageRadarMode != null) {
				IPageNotify pn = pageRadarMode.getNotify();
				if (pn instanceof Page_RadarChoice) {
					((Page_RadarChoice)pn).updateRadarChoice();
				}
			}
		}
	}
	
	/**
	 * The first failing check wins: 1 for Main.DATA[69] == 0, 2 when App.isFixVideoId() is false,
	 * 3 for a negative Main.DATA[70]. 0 means the camera may run.
	 */
	public int isNeedShutDown() {
		int iReturn = 0;
		if (Main.DATA[69] == 0) {
			iReturn = 1;
		} else if (!App.getApp().isFixVideoId()) {
			iReturn = 2;
		} else if (Main.DATA[70] < 0) {
			iReturn = 3;
		}
		return iReturn;
	}
	
	/**
	 * Stops the camera behind a black cover when isNeedShutDown reports a reason; otherwise
	 * uncovers it and starts it.
	 */
	public void switchCamera() {
		int iNeedShutDown = isNeedShutDown();
		Log.i("zl", "==switchCamera=iNeedShutDown==" + iNeedShutDown);
		if (iNeedShutDown != 0) {
			shutDown();
			if (mViewBlack != null) {
				mViewBlack.setVisibility(View.VISIBLE);
			} 
		} else {
			if (mViewBlack != null) {
				mViewBlack.setVisibility(View.GONE);
			}
			initCamera();
		}
	}
	
	/**
	 * A standard change restarts the camera: shut down, uncover, then post the setup with a 0 ms
	 * delay. The ShareHandler debug flag skips all of it.
	 */
	public void onSignalNtscPal() {
		Log.i("zl", "==onSignalNtscPal==" + ShareHandler.isDebug2825());
		if (!ShareHandler.isDebug2825()) {
			shutDown();
			if (mViewBlack != null) {
				mViewBlack.setVisibility(View.GONE);
			}
			initCamera(0);
		}
	}
	
	/**
	 * Stops a pending setup before closing the camera, so a queued retry cannot reopen it.
	 */
	public void shutDown() {
		if (mRunnable_initCamera != null) {
			Main.removeRunnable_Ui(mRunnable_initCamera);
			mRunnable_initCamera.stopRun();
			mRunnable_initCamera = null;
		}
		if (MyCamera.getInstance().isCameraOpen()) {
			MyCamera.getInstance().shutDown();
		}
	}
	
	public void initCamera(int iDelayMs){
		Main.postRunnable_Ui(false, mRunnable_DelayInitCamera, iDelayMs);
	}
	
	/**
	 * Starts only when the camera is closed and Main.DATA[12] is non-zero. Any pending setup is
	 * stopped first and a new Runnable_initCamera is posted; both steps are skipped while
	 * isNeedShutDown reports a reason.
	 */
	public void initCamera() {
		Log.i("zl", "=======initCamera=isCameraOpen=" + MyCamera.getInstance().isCameraOpen());
		if (!MyCamera.getInstance().isCameraOpen()) {
			int iBackCar = Main.DATA[12];
			if (iBackCar != 0) {
				if (isNeedShutDown() == 0) {
					if (mRunnable_initCamera != null) {
						Main.removeRunnable_Ui(mRunnable_initCamera);
						mRunnable_initCamera.stopRun();
						mRunnable_initCamera = null;
					}
				}
				
				if (isNeedShutDown() == 0) {
					mRunnable_initCamera = new Runnable_initCamera();
					Main.postRunnable_Ui(false, mRunnable_initCamera, 0L);
				}
			}
		}
	}
	
	/**
	 * 100 ms when either decoder check in ShareHandler is true, 50 ms otherwise.
	 */
	public int getDelayMs() {
		boolean b2850 = ShareHandler.isTp2850();
		boolean b2825 = ShareHandler.isTp2825();
		return (b2825 || b2850) ? 100 : 50;
	}
	
	/**
	 * Maps a trimmed source rectangle onto the full view with ScaleToFit.CENTER, which keeps the
	 * aspect and centres. For a 1024x600 landscape NTSC view the source is (12,18) to (998,596),
	 * 986x578, so both axes scale by about 1.038. Main.DATA[70] == 0 selects NTSC.
	 */
	private void initRectF6025(JCameraTextureView camera) {
		if (camera != null) {
			int wView = camera.getWidth();
			int hView = camera.getHeight();
			final RectF rectNTSC, rectPAL;
			final RectF rectFull = new RectF(0, 0, wView, hView);
			if (App.isVerScreen) {
				rectNTSC = new RectF(14, 8, wView - 16, hView - 10);
				rectPAL = new RectF(2, 10, wView - 34, hView - 2);
			} else {
				rectNTSC = new RectF(12, 18, wView - 26, hView - 4);
				rectPAL = new RectF(0, 18, wView - 36, hView + 0);
			}

			int iNtsc = Main.DATA[70];
			try {
				boolean bNtsc = iNtsc == 0;
				Matrix matrix = new Matrix();
				if (bNtsc) {
					matrix.setRectToRect(rectNTSC, rectFull, Matrix.ScaleToFit.CENTER);
				} else {
					matrix.setRectToRect(rectPAL, rectFull, Matrix.ScaleToFit.CENTER);
				}
				camera.setTransform(matrix);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Hands a fixed video rectangle to native code, taller for PAL than for NTSC.
	 */
	private void initRectF_PX5(JCameraTextureView camera) {
		int iNtsc = Main.DATA[70];
		if (iNtsc == 0) {// ntsc 480
			ToolsJni.setVideoPos_Px5(new int[] { 16, 8, 696, 468 });
		} else {
			ToolsJni.setVideoPos_Px5(new int[] { 16, 4, 696, 568 });
		}
	}
	
	/**
	 * The visibility set from the prompt flag is overridden by the final GONE, so in effect this
	 * only fills the text for customers 3 and 23.
	 */
	public void setText_BackCarPrompt() {
		if (mTxtBackCarPrompt != null) {
			if (PlatForm.isExistTextPrompt()) {
				mTxtBackCarPrompt.setVisibility(View.VISIBLE);
			} else {
				mTxtBackCarPrompt.setVisibility(View.GONE);
			}

			switch (MyApplication.mIdCustomer) {
			case 3:
				mTxtBackCarPrompt.setText(R.string.check_surround);
				break;
			case 23:
				mTxtBackCarPrompt.setText(R.string.backcar_prompt);
				break;
			}
			
			/*文字默认不显示*/
			mTxtBackCarPrompt.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Standard text while Canbus.DATA[1020] is 0, overlook text for any other value.
	 */
	public void setText_RightCameraMode() {
		if (mTxtRightCameraMode != null) {
			if (Canbus.DATA[1020] == 0) {
				mTxtRightCameraMode.setText(R.string.mode_standard);
			} else {
				mTxtRightCameraMode.setText(R.string.mode_overloovk);
			}
		}
	}
	
	public void setVisibility_RightCameraMode() {
		if (mTxtRightCameraMode != null) {
			if (PlatForm.isExistRightModePrompt()) {
				mTxtRightCameraMode.setVisibility(View.VISIBLE);
			} else {
				mTxtRightCameraMode.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Hidden when the car leaves the panorama by itself or the mode is 0; visible otherwise.
	 */
	public void setVisibility_ToyotaBack() {
		if (mBtnToyotaBack != null) {
			if (PlatForm.isToyotaSelfExitQuanjing()
					|| Canbus.DATA[1013] == 0) {
				mBtnToyotaBack.setVisibility(View.GONE);
			} else {
				mBtnToyotaBack.setVisibility(View.VISIBLE);
			}
		}
	}
	
	public void setVisibility_BackCarImagePrompt() {
		if (mBackCarImagePrompt != null) {
			if (PlatForm.isExistImagePrompt()) {
				mBackCarImagePrompt.setVisibility(View.VISIBLE);
			} else {
				mBackCarImagePrompt.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Track visible only while Main.DATA[23] is 1 and the platform does not force it hidden.
	 */
	public void setVisibility_CarTrack() {
		if (mCarTrack != null) {
			if (Main.DATA[23] == 1
					&& (!PlatForm.isAlwaysHideTrack())) {
				mCarTrack.setVisibility(View.VISIBLE);
			} else {
				mCarTrack.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * New radar visible while Main.DATA[27] is non-zero, unless the platform always hides the
	 * radar.
	 */
	public void setVisibility_NewRadar() {
		/* 雷达 */
		if (mRadarNewLeft != null) {
			if (Main.DATA[27] != 0 && !PlatForm.isAlwaysHideRadar()) {
				mRadarNewLeft.setVisibility(View.VISIBLE);
			} else {
				mRadarNewLeft.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Chinese warning image for a zh locale, English for every other language.
	 */
	public void setBackground_CarImagePrompt() {
		if (mBackCarImagePrompt != null) {
			int idDrawAble = R.drawable.bg_warning_en;
			String language = Locale.getDefault().getLanguage();
			if (language.equalsIgnoreCase("zh")) {
				idDrawAble = R.drawable.bg_warning_zh;
			}
			mBackCarImagePrompt.setBackgroundResource(idDrawAble);
		}
	}
	
	/**
	 * Capture size. Without either decoder and off real platform 823, Main.DATA[70] picks the size
	 * and the argument is ignored, with 6322 boards halving the NTSC and PAL height to 240 and
	 * 288. Otherwise the argument picks it, 0 and 1 taking their width from getFixWidth. Unlisted
	 * values keep 720x480.
	 */
	public static int[] getSystemPropSize(int ntsc) {
		int[] arrIReturn = { 720, 480 };
		boolean is2825 = ShareHandler.isTp2825();
		boolean is2850 = ShareHandler.isTp2850();
				
		if(!is2825 &&  !is2850 && !SystemProperties.get("ro.fyt.realplatform","").equals("823")){
			switch (Main.DATA[70]) {
			case 0:
				arrIReturn[0] = 720;
				arrIReturn[1] = ShareHandler.is6322() ? 240 : 480;
				break;
			case 1:
				arrIReturn[0] = 720;
				arrIReturn[1] = ShareHandler.is6322() ? 288 : 576;
				break;
			case 8:
			case 9:
				arrIReturn[0] = 1280;
				arrIReturn[1] = 720;
				break;
			case 10:
				arrIReturn[0] = 720;
				arrIReturn[1] = 240;
				break;
			case 11:
				arrIReturn[0] = 720;
				arrIReturn[1] = 288;
				break;
			default:
				break;
			}
		}else{
			switch(ntsc){
			case 0:
				arrIReturn[0] = getFixWidth();
				arrIReturn[1] = 480;
				break;
			case 1:
				arrIReturn[0] = getFixWidth();
				arrIReturn[1] = 576;
				break;
			case 2:
				arrIReturn[0] = 1280;
				arrIReturn[1] = 720;
				break;
			case 3:
				arrIReturn[0] = 1280;
				arrIReturn[1] = 720;
				break;
			case 4:
				arrIReturn[0] = 1280;
				arrIReturn[1] = 720;
				break;
			case 5:
				arrIReturn[0] = 1280;
				arrIReturn[1] = 720;
				break;
			case 6:
			case 7:
				arrIReturn[0] = 1920;
				arrIReturn[1] = 1080;
				break;
			case 8:
			case 9:
				arrIReturn[0] = 1280;
				arrIReturn[1] = 720;
				break;
			case 10:
				arrIReturn[0] = 720;
				arrIReturn[1] = 240;
				break;
			case 11:
				arrIReturn[0] = 720;
				arrIReturn[1] = 288;
				break;
			default:
				break;
			}
		}
		return arrIReturn;
	}
	
	/**
	 * 960 except on platform 8 boards other than 6025, 6315 and 6316, which get 990.
	 */
	public static int getFixWidth(){
		int mWidth = 960;
		switch (Main.mConf_PlatForm) {
		case 8:
			String propPlatForm = SystemProperties.get("sys.fyt.platform", "");
			if (TextUtils.isEmpty(propPlatForm)) {
				propPlatForm = SystemProperties.get("ro.fyt.platform", "");
			}
            if ("6025".equals(propPlatForm) || "6315".equals(propPlatForm) || "6316".equals(propPlatForm)) {
                mWidth = 960;
            } else {
                mWidth = 990;
            }
			break;
		default:
			break;
		}
		return mWidth;
	}
	
	/**
	 * Sets Main.DATA[41] to the centre angle. Server mode uses half of DEGREE_SCALE_MAX when
	 * positive, else half of ANGLE_MAX; otherwise ANGLE_MAX and the fallback drawable come from
	 * screen type and customer. Customer 63 off platform 8 with a UI-variant value of 1 or more
	 * gets 52, so Main.DATA[41] becomes 26.
	 */
	public void initConfig_CarTrack() {
		if (mCarTrack != null) {
			Log.i("zlBack", "===initConfig_CarTrack=get_Angle_Max_From_Server=" + get_Angle_Max_From_Server);
			if (get_Angle_Max_From_Server) {
				Log.i("zlBack", "===initConfig_CarTrack=DEGREE_SCALE_MAX=" + DEGREE_SCALE_MAX);
				Main.DATA[41] = DEGREE_SCALE_MAX > 0 ? DEGREE_SCALE_MAX / 2
						: ANGLE_MAX / 2;
			} else {
				Log.i("zlBack", "===initConfig_CarTrack=mIdPlatForm=" + ShareHandler.isCarScreen(MyApplication.mIdPlatForm));
				if (ShareHandler.isCarScreen(MyApplication.mIdPlatForm)) {
					ANGLE_MAX = 70;
					idDrawableCarTrack = R.drawable.dl1;
				} else {
    				switch (MyApplication.mIdCustomer) {
    				case 66:
    				case 3:
    					ANGLE_MAX = 70;
    					idDrawableCarTrack = R.drawable.dl1;
    					break;
    				case 21:
    					ANGLE_MAX = 40;
    					idDrawableCarTrack = R.drawable.dlj1;
    					break;
    				case 13:
    					ANGLE_MAX = 40;
    					idDrawableCarTrack = R.drawable.dlj1;
    					break;
    				case 63:
    				case 94:
    					ANGLE_MAX = 40;
    					idDrawableCarTrack = R.drawable.dlj1;
    					switch (Main.mConf_PlatForm) {
    					case 8:
    						break;
    					default:
    						if (PlatForm.isUIMQB() >= 1) {
    							ANGLE_MAX = 52;
    							idDrawableCarTrack = R.drawable.dbcl0;
    						}
    						break;
    					}
    					break;
    				default:
    					ANGLE_MAX = 40;
    					idDrawableCarTrack = R.drawable.dl1;
    					break;
    				}
				}
				Main.DATA[41] = ANGLE_MAX / 2;
			}
		}
	}

	/**
	 * Picks left and right picture arrays by screen type and customer; 63 and 94 keep the default
	 * arrays unless the side radar stub is the bc one. The arrays are reloaded on every show().
	 */
	public void initRes_CarTrack() {
		if (mCarTrack != null) {
			int idLeft = R.array.arr_left, idRight = R.array.arr_right;
			if (ShareHandler.isCarScreen(MyApplication.mIdPlatForm)) {
				idLeft = R.array.arr_left_sha;
				idRight = R.array.arr_right_sha;
			} else {
				switch (MyApplication.mIdCustomer) {
				case 66:
				case 3:
					idLeft = R.array.arr_left_sha;
					idRight = R.array.arr_right_sha;
					break;
				case 21:
				case 13:
					idLeft = R.array.arr_left_jyt;
					idRight = R.array.arr_right_jyt;
					break;
				case 63:
				case 94:
					if (idCarLeft == R.id.vs_back_radar_bc) {
						idLeft = R.array.arr_left_bc;
						idRight = R.array.arr_right_bc;
					}
					break;
				default:
					idLeft = R.array.arr_left;
					idRight = R.array.arr_right;
					break;
				}
			}

			mTypedArrayCarTrack_Left = App.getApp().getResources()
					.obtainTypedArray(idLeft);
			mTypedArrayCarTrack_Right = App.getApp().getResources()
					.obtainTypedArray(idRight);
		}
	}
	
	/**
	 * Turns steering data into a signed angle around the centre. With ANGLE_MAX 40 and no scaling,
	 * data 10 gives 20 - 10 = 10, doubled to 20, and data 20 gives 0. With DEGREE_SCALE_MAX 80 in
	 * server mode, data 60 becomes 30, then -10, not doubled. ANGLE_MAX 70 is never doubled.
	 */
	public int getAngleByData(int iData) {
		float fAngle = iData;
		if (DEGREE_SCALE_MAX > 0) {
			fAngle *= (float) ANGLE_MAX / DEGREE_SCALE_MAX;
		}
		float iFixAngle = ANGLE_MAX / 2f - fAngle;
		if (ANGLE_MAX != 70) {
			if (!get_Angle_Max_From_Server) {
				iFixAngle *= 2;
			}
		}
		return Math.round(iFixAngle);
	}


	/**
	 * Draws the track for Main.DATA[41]. Drawn views receive an angle, a TrackView the negated
	 * one; image views pick a picture from the reverse folder, then the typed arrays, then the
	 * fallback drawable.
	 */
	@SuppressLint("NewApi")
	public void setBackground_CarTrack() {
		if (Main.DATA[41] < 0) {
			initConfig_CarTrack();
		}
		Log.i("zlBack", "===setBackground_CarTrack=initConfig_CarTrack==" + idDrawableCarTrack);
		int iAngle = Main.DATA[41];
		if (mCarTrack != null) {
			if (mCarTrack instanceof JTrackView) {
		      int iFixAngle = getAngleByData(iAngle);
		      ((JTrackView)mCarTrack).setAngle(iFixAngle);
			} else if (mCarTrack instanceof TrackView) {
			  int iFixAngle = getAngleByData(iAngle);
			  // A TrackView never gets exactly 0: after a positive angle it gets -0.01, otherwise
			  // +0.01, and angle is then stored as 0.
			  if ( iFixAngle == 0) {
				  if (angle > 0) {
					  ((TrackView)mCarTrack).setAngle(iFixAngle - 0.01f);
				  } else {
					  ((TrackView)mCarTrack).setAngle(iFixAngle + 0.01f);
				  }
			  } else {
				  iFixAngle = -iFixAngle;
				  ((TrackView)mCarTrack).setAngle(iFixAngle);
			  }
			  angle = iFixAngle;
			} else {
				TypedArray arrPic = null;
				int idPic = -1;
				BitmapDrawable bitmapDrawableCarTrack = null;
				if (PlatForm.isABRZCTianLai()) {
					 idPic = R.drawable.dab_en;
						if (Locale.getDefault().getLanguage().equalsIgnoreCase("zh")) {
				        	idPic = R.drawable.dab_zh;
				        }
				} else {
					//查看 /mnt/sdcard/reverse 目录下是否存在对应角度的倒车线图片
					String pPathShare = "/mnt/sdcard/reverse";
		          	File fShare = new File(pPathShare);
		          	String pPath = "/mnt/sdcard/reverse/" + iAngle + ".png";
		          	File fAngle = new File(pPath);
					// Negative data and the centre both show the centre picture: the file named
					// after ANGLE_MAX / 2, such as 20.png when ANGLE_MAX is 40, or the fallback
					// drawable.
					if (iAngle < 0 || iAngle == ANGLE_MAX / 2) {
						if (fShare.exists()) {
							iAngle = ANGLE_MAX / 2;
							pPath = "/mnt/sdcard/reverse/" + iAngle + ".png";
							fAngle = new File(pPath);
							if (fAngle.exists()) {
								bitmapDrawableCarTrack = new BitmapDrawable(App.getApp().getResources(), BitmapFactory.decodeFile(pPath));
							}
						}
						if (bitmapDrawableCarTrack == null) {
							idPic = idDrawableCarTrack;
						}
					} else {
						if (fShare.exists() && fAngle.exists()) {

							bitmapDrawableCarTrack = new BitmapDrawable(App.getApp().getResources(), BitmapFactory.decodeFile(pPath));

						} else {
							// Without a folder picture the offset from the centre picks the array:
							// ANGLE_MAX 40 and data 25 give offset 5, right entry 4; data 3 gives
							// offset -17, left entry 16, or the last entry when the array is
							// shorter. Offset 0 never reaches here.
							iAngle=iAngle-ANGLE_MAX / 2;
							if (iAngle > 0) {
								arrPic = mTypedArrayCarTrack_Right;
							} else {
								arrPic = mTypedArrayCarTrack_Left;
							}

							if (arrPic != null) {
								int rId = Math.abs(iAngle)-1;
								//超出数组长度时取最后一张

								if(rId>=arrPic.length()){
									rId=arrPic.length()-1;
								}
								idPic = arrPic.getResourceId(rId, idDrawableCarTrack);
							} else {
								idPic = idDrawableCarTrack;
							}
						}
					}
				}
				Log.i("zlBack", "===setBackground_CarTrack=idBackgroundResource==" + idPic);
				// idPic stays -1 only when a folder picture was decoded.
				if (idPic != -1) {
					mCarTrack.setBackgroundResource(idPic);
				} else {
					mCarTrack.setBackground(bitmapDrawableCarTrack);
				}
			}
		}
		// Customer 41 always compresses the track vertically by 0.46875, the same factor
		// Runnable_initCamera applies to its texture.
		if(MyApplication.mIdCustomer == 41 && mCarTrack != null){
			mCarTrack.setScaleY(0.46875f);
		}
	}
	/**
	 * True only when both the track flag and the radar flag used elsewhere, Main.DATA[23] and
	 * Main.DATA[27], are 0.
	 */
	public boolean isNeedShow() {
		return Main.DATA[23] == 0 && Main.DATA[27] == 0;
	}
	/**
	 * The ShareHandler debug flag keeps the text hidden; the root is invalidated so the change
	 * shows at once.
	 */
	private void showNoSignal(boolean flag) {
		if (mTxtNosignal != null) {
			if (ShareHandler.isDebug2825()) {
				mTxtNosignal.setVisibility(View.GONE);
			} else {
				mTxtNosignal.setVisibility(flag ? View.VISIBLE : View.GONE);
			}
			mTxtNosignal.getRootView().invalidate();
		}
	}
	/**
	 * Debounced: each call pushes the refresh 2500 ms out, so a burst of plug events is evaluated
	 * once.
	 */
	public void handleSignal() {
		if (mTxtNosignal != null) {
			mTxtNosignal.removeCallbacks(mRunnable_RefreshSignal);
			mTxtNosignal.postDelayed(mRunnable_RefreshSignal, 2500);
		}
	}
	public void handleSignal_LayoutCarFull() {
		if (Main.DATA[69] == 0) {
			showImgSet(false);
		}
	}
	/**
	 * Panorama for Canbus.DATA[1009] == 1 or canbus ids 152 and 165.
	 */
	private boolean isShowBackPanroama() {
		boolean isShowPan = Canbus.DATA[1009] == 1 
				|| Canbus.DATA[1000] == 152 
				|| Canbus.DATA[1000] == 165;
		return isShowPan;
	}
	public void setVisibility_BtnPanoraMa () {
		if (mBtnPanorama != null) {
			mBtnPanorama.setVisibility(isShowBackPanroama() ? View.VISIBLE : View.GONE);
		}
	}
	/**
	 * Only the surround panel reacts, and it serves camera types 6 and 7 alike; type 6 shows the
	 * 360 button and type 7 hides it.
	 */
	public void setVisibility_BtnCamera360 () {
		switch (idViewCurrent) {
		case R.id.vs_back_camera_3:
		case R.id.vs_back_camera_5:
		case R.id.vs_back_camera4_back:
	    case R.id.vs_back_camera4_assiline_back:
		default:
			break;
		case R.id.vs_back_camera_5frlr:
			if (mBtnCamera360 != null) {
				switch (PlatForm.getCameraType()) {
				case 6:
					mBtnCamera360.setVisibility(View.VISIBLE);
					break;
				case 7:
					mBtnCamera360.setVisibility(View.GONE);
					break;
				}
			}
			break;
		}
	}
	/**
	 * Three canbus ids hide the standard button on the two three-camera panels; all others show
	 * it.
	 */
	public void setVisibility_BtnCameraStandard () {
		switch (idViewCurrent) {
		default:
			break;
		case R.id.vs_back_camera_3:
		case R.id.vs_back_camera_3_widescreen:
			if (mBtnCameraStandard != null) {
				switch (Canbus.DATA[1000]) {
				case 1638843:
				case 1769915:
				case 1835451:
					mBtnCameraStandard.setVisibility(View.GONE);
					break;
				default:
					mBtnCameraStandard.setVisibility(View.VISIBLE);
					break;
				}
			}
			break;
		}
	}
	/**
	 * Draws the current mode from Canbus.DATA[1013] on the active panel: each button first gets
	 * its normal drawable, and the one matching the mode its pressed version.
	 */
	public void updateCameraMode() {
        switch (idViewCurrent) {
        // isOD panels swap codes 2 and 3 and use 9 instead of 0 for the line, matching the click
        // codes.
        case R.id.vs_back_camera_bc: {
            boolean bOd = isOD();
            int idDrawAbleWide = R.drawable.btn_bc_wide;
            int idDrawAbleStandard = R.drawable.btn_bc_standard;
            int idDrawAbleOverlook = R.drawable.btn_bc_overlook;
            int idDrawAbleLine = R.drawable.btn_bc_line;
            switch (Canbus.DATA[1013]) {
            case 0:
                if (!bOd) {
                    idDrawAbleLine = R.drawable.bc_line_p;
                }
                break;
            case 1:
                idDrawAbleWide = R.drawable.bc_wide_p;
                break;
            case 2:
                if (bOd) {
                    idDrawAbleStandard = R.drawable.bc_standard_p;
                    break;
                }
                idDrawAbleOverlook = R.drawable.bc_overlook_p;
                break;
            case 3:
                if (bOd) {
                    idDrawAbleOverlook = R.drawable.bc_overlook_p;
                    break;
                }
                idDrawAbleStandard = R.drawable.bc_standard_p;
                break;
            case 9:
                if (bOd) {
                    idDrawAbleLine = R.drawable.bc_line_p;
                }
                break;
            }
            setBackgroundResource(mBtnBcWide, idDrawAbleWide);
            setBackgroundResource(mBtnBcStandard, idDrawAbleStandard);
            setBackgroundResource(mBtnBcOverlook, idDrawAbleOverlook);
            setBackgroundResource(mBtnBcLine, idDrawAbleLine);
            break;
        }
        case R.id.vs_back_camera4_kx7: {
            int idDrawAbleAll = R.drawable.btn_camera_kx7_all;
            int idDrawAbleRear = R.drawable.btn_camera_kx7_rear;
            int idDrawAbleRearLeft = R.drawable.btn_camera_kx7_rearleft;
            int idDrawAbleRearRight = R.drawable.btn_camera_kx7_rearright;
            switch (Canbus.DATA[1013]) {
            case 0:
                idDrawAbleAll = R.drawable.camera_kx7_all_p;
                break;
            case 1:
                idDrawAbleRear = R.drawable.camera_kx7_rear_p;
                break;
            case 2:
                idDrawAbleRearLeft = R.drawable.camera_kx7_rearleft_p;
                break;
            case 3:
                idDrawAbleRearRight = R.drawable.camera_kx7_rearright_p;
                break;
            }
            setBackgroundResource(mBtnCameraAll, idDrawAbleAll);
            setBackgroundResource(mBtnCameraRear, idDrawAbleRear);
            setBackgroundResource(mBtnCameraRearLeft, idDrawAbleRearLeft);
            setBackgroundResource(mBtnCameraRearRight, idDrawAbleRearRight);
            break;
        }
        case R.id.vs_back_camera4_assiline_back: {
            // The low 4 bits hold the view and bit 14 the assist line: 0x4002 gives view 2, rear
            // pressed, with the assist line on.
            int d = Canbus.DATA[1013] & 0xF;
            int d2 = (Canbus.DATA[1013] >> 8) & 0xFF;
            bIsAssiLineOn = ((d2 >> 6) & 1) == 1;
            int idDrawableAssiLine = R.drawable.camera_assiline_n;
            if (bIsAssiLineOn) {
                idDrawableAssiLine = R.drawable.camera_assiline_p;
            }
            setBackgroundResource(mBtnCameraAssiLine, idDrawableAssiLine);
            int idDrawAbleF = R.drawable.btn_camera_f;
            int idDrawAbleRR = R.drawable.btn_camera_rr;
            int idDrawAbleL = R.drawable.btn_camera_l;
            int idDrawAbleR = R.drawable.btn_camera_r;
            switch (d) {
            case 1: // 前视视图
                idDrawAbleF = R.drawable.camera_f_p;
                break;
            case 2: // 后视
                idDrawAbleRR = R.drawable.camera_rr_p;
                break;
            case 3: // 左视图
                idDrawAbleL = R.drawable.camera_l_p;
                break;
            case 4: // 右视图
                idDrawAbleR = R.drawable.camera_r_p;
                break;
            }
            setBackgroundResource(mBtnCameraF, idDrawAbleF);
            setBackgroundResource(mBtnCameraRear, idDrawAbleRR);
            setBackgroundResource(mBtnCameraL, idDrawAbleL);
            setBackgroundResource(mBtnCameraR, idDrawAbleR);
            break;
        }
        // Skipped without a front button or with the no-highlight flag. Each mode flag has its own
        // codes for the pressed button, and the second flag also hides the mode-2 layout for codes
        // 1 and 2.
        case R.id.vs_back_camera4_back: {// 显示带前置摄像头的倒车
            if(mBtnCameraF == null || PlatForm.isExistCameraModefrlrNoHighlight()){
                break;
            }
            int idDrawableF = R.drawable.camera_f_n;
            int idDrawableRR = R.drawable.camera_frlr_n;
            int idDrawableL = R.drawable.camera_l_n;
            int idDrawableR = R.drawable.camera_r_n;
            // In the reversed state the front button uses the rear icons; handleBackCarState sets
            // that state.
            if(bIsRevState){
                idDrawableF = R.drawable.camera_rr_n;
            }
            int d = Canbus.DATA[1013] & 0xF;
            if(PlatForm.isExistCameraModeM50V()){
                switch (d) {
                case 4: {
                    idDrawableRR = R.drawable.camera_frlr_p;
                } break;
                case 5: {
                    idDrawableR = R.drawable.camera_r_p;
                } break;
                case 6: {
                    idDrawableL = R.drawable.camera_l_p;
                    break;
                }
                case 7: { // 前视视图
                    if(bIsRevState){
                        idDrawableF = R.drawable.camera_rr_p;
                        break;
                    }
                    idDrawableF = R.drawable.camera_f_p;
                } break;
                default:{
                    break;
                }
                }
            }else if (PlatForm.isExistCameraModeSBDDFFullView()) {
                switch (d) {
                case 7: { // 前视视图
                    if(bIsRevState){
                        idDrawableF = R.drawable.camera_rr_p;
                        break;
                    }
                    idDrawableF = R.drawable.camera_f_p;
                } break;
                case 11: { // 左视图
                    idDrawableL = R.drawable.camera_l_p;
                } break;
                case 13: { // 右视图
                    idDrawableR = R.drawable.camera_r_p;
                } break;
                case 14: {
                    idDrawableRR = R.drawable.camera_frlr_p;
                } break;
                default:{
                    break;
                }
                }
                switch (d) {
                case 1:
                case 2:
                    setVisibility(mLayCameraMode2, View.GONE);
                    break;

                default:
                    setVisibility(mLayCameraMode2, View.VISIBLE);
                    break;
                }
            }
            setBackgroundResource(mBtnCameraF, idDrawableF);
            setBackgroundResource(mBtnCameraRear, idDrawableRR);
            setBackgroundResource(mBtnCameraL, idDrawableL);
            setBackgroundResource(mBtnCameraR, idDrawableR);
        } break;
        case R.id.vs_back_camera_5frlr: {
            if(PlatForm.isExistCameraModefrlrNoHighlight()){
                break;
            }
            int idDrawAbleF = R.drawable.btn_camera_f;
            int idDrawAbleRR = R.drawable.btn_camera_rr;
            int idDrawAbleL = R.drawable.btn_camera_l;
            int idDrawAbleR = R.drawable.btn_camera_r;
            int idDrawAble360 = R.drawable.btn_camera_360;
            switch (Canbus.DATA[1013]) {
            case 0: // 前视图
                idDrawAbleF = R.drawable.camera_f_p;
                break;
            case 1:
                // Two canbus ids swap which button codes 1 and 3 highlight.
                switch (Canbus.DATA[1000]) {
                case 262557:
                case 524701:
                    idDrawAbleR = R.drawable.camera_r_p;
                    break;
                default:
                    idDrawAbleRR = R.drawable.camera_rr_p;
                    break;
                }
                break;
            case 2: // 左视图
                idDrawAbleL = R.drawable.camera_l_p;
                break;
            case 3:
                switch (Canbus.DATA[1000]) {
                case 262557:
                case 524701:
                    idDrawAbleRR = R.drawable.camera_rr_p;
                    break;
                default:
                    idDrawAbleR = R.drawable.camera_r_p;
                    break;
                }
                break;
            case 4: // 360全景
                idDrawAble360 = R.drawable.camera_360_p;
                break;
            }
            setBackgroundResource(mBtnCameraF, idDrawAbleF);
            setBackgroundResource(mBtnCameraRear, idDrawAbleRR);
            setBackgroundResource(mBtnCameraL, idDrawAbleL);
            setBackgroundResource(mBtnCameraR, idDrawAbleR);
            setBackgroundResource(mBtnCamera360, idDrawAble360);
        } break;
        // Five-button panel: codes 0 to 4 press the matching button in order.
        case R.id.vs_back_camera_5: {
            int idDrawAbleFA = R.drawable.btn_camera_f_a;
            int idDrawAbleFR = R.drawable.btn_camera_f_r;
            int idDrawAbleRA = R.drawable.btn_camera_r_a;
            int idDrawAbleHA = R.drawable.btn_camera_h_a;
            int idDrawAbleVA = R.drawable.btn_camera_v_a;
            switch (Canbus.DATA[1013]) {
            case 0:
                idDrawAbleFA = R.drawable.camera_f_a_p;
                break;
            case 1:
                idDrawAbleFR = R.drawable.camera_f_r_p;
                break;
            case 2:
                idDrawAbleRA = R.drawable.camera_r_a_p;
                break;
            case 3:
                idDrawAbleHA = R.drawable.camera_h_a_p;
                break;
            case 4:
                idDrawAbleVA = R.drawable.camera_v_a_p;
                break;
            }
            setBackgroundResource(mBtnCameraFA, idDrawAbleFA);
            setBackgroundResource(mBtnCameraFR, idDrawAbleFR);
            setBackgroundResource(mBtnCameraRA, idDrawAbleRA);
            setBackgroundResource(mBtnCameraHA, idDrawAbleHA);
            setBackgroundResource(mBtnCameraVA, idDrawAbleVA);
            break;
        }
        // The all button exists only on the four-camera panel. Codes 0 and 3 depend on a PlatForm
        // canbus check that also changes the wide-button code in onClick.
        case R.id.vs_back_camera_4:
        case R.id.vs_back_camera_3:
            setBackgroundResource(mBtnCameraStandard, R.drawable.btn_camera_standard);
            setBackgroundResource(mBtnCameraWide, R.drawable.btn_camera_wide);
            setBackgroundResource(mBtnCameraOverlook, R.drawable.btn_camera_overlook);
            if (idViewCurrent == R.id.vs_back_camera_4) {
                setBackgroundResource(mBtnCameraAll, R.drawable.btn_camera_all);
                if(PlatForm.isExistCameraModefrlrNoHighlight()){
                    break;
                }
            }
            switch (Canbus.DATA[1013]) {
            case 0:
            	// 北京40的没有广角
            	if (idViewCurrent == R.id.vs_back_camera_4 || !PlatForm.isCanbusBJ40()) {
            		setBackgroundResource(mBtnCameraWide, R.drawable.camera_wide_p);
            	}
                break;
            case 1: // 标准视角
                setBackgroundResource(mBtnCameraStandard, R.drawable.camera_standard_p);
                break;
            case 2: // 俯视
                setBackgroundResource(mBtnCameraOverlook, R.drawable.camera_overlook_p);
                break;
            case 3:
            	if (idViewCurrent == R.id.vs_back_camera_4) {
            		setBackgroundResource(mBtnCameraAll, R.drawable.camera_all_p);
            	} else if (PlatForm.isCanbusBJ40()){
            		setBackgroundResource(mBtnCameraWide, R.drawable.camera_wide_p);
            	}
                break;
            default:
                break;
            }
            break;
        // Widescreen panel: codes 0 and 3 both press the wide button.
        case R.id.vs_back_camera_3_widescreen:
            setBackgroundResource(mBtnCameraStandard, R.drawable.btn_camera_standard_widescreen);
            setBackgroundResource(mBtnCameraWide, R.drawable.btn_camera_wide_widescreen);
            setBackgroundResource(mBtnCameraOverlook, R.drawable.btn_camera_overlook_widescreen);
            switch (Canbus.DATA[1013]) {
            case 0:
                setBackgroundResource(mBtnCameraWide, R.drawable.btn_camera_wide_widescreen_p);
                break;
            case 1: // 标准视角
                setBackgroundResource(mBtnCameraStandard, R.drawable.btn_camera_standard_widescreen_p);
                break;
            case 2: // 俯视
                setBackgroundResource(mBtnCameraOverlook, R.drawable.btn_camera_overlook_widescreen_p);
                break;
            case 3:
                setBackgroundResource(mBtnCameraWide, R.drawable.btn_camera_wide_widescreen_p);
                break;
            }
            break;
        }
    }
	/**
	 * True only for canbus id 327720; it flips the standard, overlook and line codes in onClick
	 * and updateCameraMode.
	 */
	private boolean isOD() {
		boolean bOd = false;
		switch (Canbus.DATA[1000]) {
		case 327720:
			bOd = true;
			break;
		}
		return bOd;
	}
    /**
     * Refreshes bIsRevState from Canbus.DATA[101] and redraws the front button, pressed for code
     * 7, with rear icons while reversed.
     */
    public void handleBackCarState() {
        switch (idViewCurrent) {
        case R.id.vs_back_camera4_back: {
            if (PlatForm.isExistCameraModeSBDDFFullView() 
                    || PlatForm.isExistCameraModeM50V()) {
                bIsRevState = Canbus.DATA[101] == 1;
                int d = Canbus.DATA[1013] & 0xF;
                int idDrawableF;
                if(bIsRevState){
                    if(d == 7){
                        idDrawableF = R.drawable.camera_rr_p;
                    }else{
                        idDrawableF = R.drawable.camera_rr_n;
                    }
                }else{
                    if(d == 7){
                        idDrawableF = R.drawable.camera_f_p;
                    }else{
                        idDrawableF = R.drawable.camera_f_n;
                    }
                }
                setBackgroundResource(mBtnCameraF, idDrawableF);
            }
        } break;
        }
    }


    /**
     * Applies stored track settings once the TrackView has loaded, using the Page_TrackSet default
     * wherever the App value is -1. The offset is in thousandths of the view width, so 500 on an
     * 800 px view shifts 400 px; the scale is in tenths, so 12 becomes 1.2. Only the offset
     * default is written back to App.
     */
    @Override
    public void onLoaded(TrackView pTrackView) {
        // readNewTrackData must run first so the App values below are current.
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
            pTrackView.setOffsetX(App.iOffsetProgress*pTrackView.getWidth()/1000);
        }else{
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
            pTrackView.setScale(App.iTScale/10f);
        }else{
            pTrackView.setScale(Page_TrackSet.DEFAULT_TScale/10f);
        }

        // Types 1 and 2 select a built-in track style; any other value keeps the style the view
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
    /**
     * With the four-state flag, mode codes 2 to 5 pick a pressed icon and other codes leave the
     * background; otherwise 0 gives the horizontal icon and anything else the vertical one.
     */
    public void setBackground_BtnLifan820Rzc(){
        if (mBtnLifan820Rzc != null) {
            int id = -1;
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
            if (id != -1) {
                mBtnLifan820Rzc.setBackgroundResource(id);
            }
        }
    }

    public void getData_ZhiHang(int[] ints) {
        switch (App.getApp().getLayoutId()) {
            case R.layout.ui_locus_5009_zhihang:
                if (ints != null) {
                    // The low byte of ints[0] selects the panel. 0x10 updates zoom and hides the
                    // other panel, 0x20 does the reverse, and other values change nothing. A
                    // non-null array must hold at least one element, and a 0x20 frame three.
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

    /**
     * Byte 1 of ints[0] shows the zoom panel when 1, and byte 2 is the zoom state: 0x00010110
     * shows it with zoom 1 and the button selected.
     */
    private void update_zoom(int[] ints) {
        int bShow = (ints[0] >> 8) & 0xff;
        int m_data = (ints[0] >> 16) & 0xff;
        if (bShow == 1) {
            setVisibility(layout_zoom, View.VISIBLE);
        } else {
            setVisibility(layout_zoom, View.GONE);
        }
        this.zoom = m_data;
        if (btnZoom != null) {
            btnZoom.setSelected(zoom==0?false:true);
        }
    }
    /**
     * ints[0] byte 1 shows the panel and byte 2 picks the button set; ints[1] byte 0 holds
     * direction bits and byte 2 the tip code; ints[2] byte 0 chooses the front icon when 0 and the
     * rear icon otherwise.
     */
    private void update_nessean(int[] ints) {
        int bShow = (ints[0] >> (4 * 2)) & 0xff;
        int data_1 = (ints[0] >> (4 * 4)) & 0xff;
        // Bits 32, 48 and 64 of the frame lie past ints[0], in ints[1] and ints[2].
        int data_2 = ints[1] & 0xff;
        int data_3 = (ints[1] >> 16) & 0xff;
        int data_4 = ints[2] & 0xff;
        setVisibility(layout_nessean, bShow==1?View.VISIBLE:View.GONE);

        showUI(data_1);
        setDirectionUI(data_2);
        showTips(data_3);
        setBackgroundResource(btn_front, data_4==0?R.drawable.front:R.drawable.rear);
    }
    /**
     * Text comes from the string resource str_ plus the code as two upper-case hex digits, so 0x1A
     * reads str_1A; 0 clears the text and unlisted codes keep the old text. The icon is hidden,
     * keeping its space, unless the code is in the warning, up, down or stop group.
     */
    private void showTips(int data_3) {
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
                if (text_info != null) {
                    text_info.setText(App.getApp().getString("str_" + String.format(Locale.US, "%02X", data_3)));
                }
                break;
        }

        if (text_tips != null) {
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
    /**
     * Null-safe helpers; many fields are null on layouts that lack the view.
     */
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
    /**
     * Public so that other code can route a view's clicks into onClick.
     */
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
    /**
     * A cleared bit marks the direction selected and disabled, a set bit leaves it enabled and
     * unselected: 0xA0 leaves up and left enabled and selects the other four.
     */
    private void setDirectionUI(int data_2) {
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
    /**
     * Button sets for parking states 0 to 5 and 255, which shows only the learn layout; other
     * values change nothing. INVISIBLE keeps a button's space, GONE releases it.
     */
    private void showUI(int data_1) {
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
        // Real platform 817 neither opens nor closes the popup. Opening needs Main.DATA[69] == 1,
        // closes the other popups and centres the page; closing clears the field only when the
        // view had a parent.
        int val = SystemProperties.getInt("ro.fyt.realplatform", 0);
        switch(val){
            case 817:
                break;
            default:
                if(bShow){
                    if(Main.DATA[69]==1 && mViewSetImg==null){
                        showRadarSet(false);
                        showTrackSet(false);
                        mViewSetImg = App.uiApp_BackCar.loadPage(true, FinalAppCtrl.Page_Image);
                        if(mViewSetImg instanceof JPage){
                            ((JPage)mViewSetImg).resume();
                        }
                        RelativeLayout.LayoutParams layoutParamsList = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParamsList.addRule(RelativeLayout.CENTER_IN_PARENT);
                        mViewSetImg.setLayoutParams(layoutParamsList);
                        if(mVgCarFull instanceof ViewGroup){
                            ((ViewGroup)mVgCarFull).addView(mViewSetImg);
                        }
                    }
                }else{
                    if(mViewSetImg != null){
                        ViewParent vp = mViewSetImg.getParent();
                        if(vp instanceof ViewGroup){
                            ((ViewGroup)vp).removeView(mViewSetImg);
                            mViewSetImg = null;
                        }
                    }
                }
                break;
        }
    }

    //显示雷达设置
    public void showRadarSet(boolean bShow) {
        // The style is reloaded from FuncSet on every call, whether opening or closing.
        iRadarStyle = FuncSet.getRadarStyle();
        if(bShow){
            if(mViewSetRadar == null){
                showImgSet(false);
                showTrackSet(false);
                mViewSetRadar = App.uiApp_BackCar.loadPage(true, FinalAppCtrl.Page_RadarChoice);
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
        // Only 1920, 1805, 1800 and 1828 wide screens at 720 or 662 high with the new radar move
        // anything: left puts the radar at x 1480, right at 130. With the position property
        // containing 1, the picture is narrowed and shifted away from the radar.
        if (isRadarLeft){//雷达在左边
            if((App.getApp().getScreenWidth()==1920||App.getApp().getScreenWidth()==1805||App.getApp().getScreenWidth()==1800|| App.getApp().getScreenWidth()==1828)
                    &&(App.getApp().getScreenHeight()==720||App.getApp().getScreenHeight()==662)){
                if(mRadarNewLeft!=null){
                    mRadarNewLeft.setX(0);
                    if(radarView!=null){
                        radarView.setX(1480);
                    }
                    String isRadarCheck = SystemProperties.get("persist.fyt.tzy.radarPos", "0");
                    Log.i("zl","====updateModeRadar==isRadarLeft=="+isRadarLeft+
                            "===isRadarCheck==="+isRadarCheck+"==contains==="+isRadarCheck.contains("1"));
                    if(isRadarCheck.contains("1")){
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



	// Repositions the track and settings views for a radar shown on the left or on the right
	public void updateRadarPos(boolean radarPos) {
		// Every branch needs MCU reverse off and persist.fyt.widerbackup on, default true;
		// otherwise nothing moves. Constants such as 1260 / 2 are integer math: 630, with 1252 / 2
		// = 626 and 1000 / 2 = 500.
		Log.d("RadarDebug", "updateRadarPos" + radarHide + "===Width====" + App.getApp().getScreenWidth());
		// radarHide 1 also clears the new radar's background, which needs mRadarNewLeft to exist.
		if (radarHide == 1) {
			mRadarNewLeft.setBackground(null);
			if (radarPos) {
				if (!App.bIsMcuReverse && SystemProperties.getBoolean("persist.fyt.widerbackup", true)) {
						App.track_scaleX = 1.0292f;
						if ((App.getApp().getScreenWidth() == 1920 || App.getApp().getScreenWidth() == 1805 || App.getApp().getScreenWidth() == 1800 || App.getApp().getScreenWidth() == 1828) &&
							(App.getApp().getScreenHeight() == 720 || App.getApp().getScreenHeight() == 662)) {
							App.track_scaleX = 0.669f;
							App.track_posX = 310;
							if(radarView != null){
								radarView.setX( 260 / 2);
							}
							if(mViewChoiceTrack != null){
								mViewChoiceTrack.setX( 1260 / 2);
							}
							if(mViewSetTrack != null){
								mViewSetTrack.setX( 1260 / 2);
							}
							if(mViewSetImg != null){
								mViewSetImg.setX( 1252 / 2);
							}
						} else if((App.getApp().getScreenWidth() == 1600) && (App.getApp().getScreenHeight() == 720)) {
							  App.track_scaleX = 1.0292f;
						
						} else if ((App.getApp().getScreenWidth() == 1280) && (App.getApp().getScreenHeight() == 480)) {
								App.track_scaleX = 1.0292f;
					
						}
						setTrackScaleX();
						setTrackPosX();
				}
			} else {
				if (!App.bIsMcuReverse && SystemProperties.getBoolean("persist.fyt.widerbackup", true)) {
					         App.track_scaleX = 1.0292f;
						if ((App.getApp().getScreenWidth() == 1920 || App.getApp().getScreenWidth() == 1805 || App.getApp().getScreenWidth() == 1800 || App.getApp().getScreenWidth() == 1800|| App.getApp().getScreenWidth() == 1828) &&
							(App.getApp().getScreenHeight() == 720 || App.getApp().getScreenHeight() == 662)) {
							App.track_posX = 0;
							if(radarView != null){
								radarView.setX( 260 / 2);
							}
						}
						 else if((App.getApp().getScreenWidth() == 1600) && (App.getApp().getScreenHeight() == 720)) {
							 	App.track_posX = 0;
							if(radarView != null){
								radarView.setX( 260 / 2);
							}
						} else if ((App.getApp().getScreenWidth() == 1280) && (App.getApp().getScreenHeight() == 480)) {
							     App.track_posX = 0;

						}
					if(mViewSetRadar != null){
						mViewSetRadar.setX( 1000 / 2);
					}
					if(mViewChoiceTrack != null){
						mViewChoiceTrack.setX( 1000 / 2);
					}
					if(mViewSetTrack != null){
						mViewSetTrack.setX( 1000 / 2);
					}
					
					if(mViewSetImg != null){
						mViewSetImg.setX( 1252 / 2);
					}
					setTrackScaleX();
					setTrackPosX();
				}
			}
		} else {
			// Position true on a 1920-class screen 720 or 662 high narrows the picture to 0.669
			// and shifts it 310 px; the 1600 and 1280 sizes only widen it to 1.0292.
			if (radarPos) {
				if(!App.bIsMcuReverse && SystemProperties.getBoolean("persist.fyt.widerbackup",true)){
					App.track_scaleX = 1.0292f;
					if ((App.getApp().getScreenWidth() == 1920 || App.getApp().getScreenWidth() == 1805 || App.getApp().getScreenWidth() == 1800 || App.getApp().getScreenWidth() == 1800|| App.getApp().getScreenWidth() == 1828) &&
							(App.getApp().getScreenHeight() == 720 || App.getApp().getScreenHeight() == 662)) {
						App.track_scaleX = 0.669f;
						App.track_posX = 310;
						if(radarView != null){
						    radarView.setX( 260 / 2);
					   }
						if(mViewChoiceTrack != null){
							mViewChoiceTrack.setX( 1260 / 2);
						}
						if(mViewSetTrack != null){
							mViewSetTrack.setX( 1260 / 2);
						}
						
						if(mViewSetImg != null){
							mViewSetImg.setX( 1252 / 2);
						}
					}  else if ((App.getApp().getScreenWidth() == 1600) && (App.getApp().getScreenHeight() == 720)) {
						        App.track_scaleX = 1.0292f;
						
					} else if ((App.getApp().getScreenWidth() == 1280) && (App.getApp().getScreenHeight() == 480)) {
						        App.track_scaleX = 1.0292f;
					
					}
					setTrackScaleX();
					setTrackPosX();
				}
			} else {
				if(!App.bIsMcuReverse && SystemProperties.getBoolean("persist.fyt.widerbackup",true)){
					Log.i("TrackDebug","=====App.track_scaleX====="+App.track_scaleX+"================");
					App.track_scaleX=1.0292f;
					if ((App.getApp().getScreenWidth() == 1920 || App.getApp().getScreenWidth() == 1805 || App.getApp().getScreenWidth() == 1800 || App.getApp().getScreenWidth() == 1828) &&
							(App.getApp().getScreenHeight() == 720 || App.getApp().getScreenHeight() == 662 )){
						App.track_posX=0;
						if(mViewSetRadar != null){
							mViewSetRadar.setX( 260 / 2);
						}
					}else if((App.getApp().getScreenWidth() == 1600) && (App.getApp().getScreenHeight() == 720)) {
						  App.track_posX=0;
						if(mViewSetRadar != null){
							mViewSetRadar.setX( 260 / 2);
						}
					}else if ((App.getApp().getScreenWidth() == 1280) && (App.getApp().getScreenHeight() == 480)) {
							App.track_posX=0;

					}
					if(mViewChoiceTrack != null){
						mViewChoiceTrack.setX( 1000 / 2);
					}
					if(mViewSetTrack != null){
						mViewSetTrack.setX( 1000 / 2);
					}
					
					if(mViewSetImg != null){
						mViewSetImg.setX( 1252 / 2);
					}
					setTrackScaleX();
					setTrackPosX();
				}
			}
		}
	}

	/**
	 * Synchronized so threads waiting on this object are woken by notifyAll at the end. Here the
	 * position property is tested with contains("0"), so the default 0 gives true.
	 */
	public synchronized void updateRadarHide(Boolean radarHide) {
		updateRadarChoice();
		if (radarHide == true) {
			mRadarNewLeft.setBackground(null);
			Boolean radarPos = SystemProperties.get("persist.fyt.tzy.radarPos", "0").contains("0");
			if (radarPos == true) {
				if(!App.bIsMcuReverse && SystemProperties.getBoolean("persist.fyt.widerbackup",true)){
					App.track_scaleX = 1.0292f;
					if ((App.getApp().getScreenWidth() == 1920 || App.getApp().getScreenWidth() == 1805 || App.getApp().getScreenWidth() == 1800 || App.getApp().getScreenWidth() == 1828) &&
							(App.getApp().getScreenHeight() == 720 || App.getApp().getScreenHeight() == 662)) {
						App.track_posX = 0;
						mRadarNewLeft.setX(0);
						if(mViewSetRadar != null){

							mViewSetRadar.setX( 1260 / 2);
						}
						if(mViewChoiceTrack != null){
							mViewChoiceTrack.setX( 1260 / 2);
						}
						if(mViewSetTrack != null){
							mViewSetTrack.setX( 1260 / 2);
						}
						if(mViewSetImg != null){
							mViewSetImg.setX( 1260 / 2);
						}
					}
					setTrackScaleX();
					setTrackPosX();
				}
			} else {
				if(!App.bIsMcuReverse && SystemProperties.getBoolean("persist.fyt.widerbackup",true)){
					App.track_scaleX=1.0292f;
					if ((App.getApp().getScreenWidth() == 1920 || App.getApp().getScreenWidth() == 1805 || App.getApp().getScreenWidth() == 1800 || App.getApp().getScreenWidth() == 1828) &&
							(App.getApp().getScreenHeight() == 720 || App.getApp().getScreenHeight() == 662)) {
						App.track_posX = 0;
						if(mViewSetTrack != null){
							mViewSetTrack.setX( 1000 / 2);
						}
					} else if((App.getApp().getScreenWidth() == 1600) && (App.getApp().getScreenHeight() == 720)) {
						           App.track_posX = 0;

					} else if ((App.getApp().getScreenWidth() == 1280) && (App.getApp().getScreenHeight() == 480)) {
						           App.track_posX = 0;

					}
					if(mViewSetRadar != null){
						mViewSetRadar.setX( 1000 / 2);
					}
					if(mViewChoiceTrack != null){
						mViewChoiceTrack.setX( 1000 / 2);
					}
					
					if(mViewSetImg != null){
						mViewSetImg.setX( 1000 / 2);
					}
					setTrackScaleX();
					setTrackPosX();
				}
			}
		} else {
			Boolean radarPos = SystemProperties.get("persist.fyt.tzy.radarPos", "0").contains("0");
			if (radarPos == true) {
			      if(!App.bIsMcuReverse && SystemProperties.getBoolean("persist.fyt.widerbackup",true)) {
				    	 App.track_scaleX=1.0292f;
					     if ((App.getApp().getScreenWidth() == 1920 || App.getApp().getScreenWidth() == 1805 || App.getApp().getScreenWidth() == 1800 || App.getApp().getScreenWidth() == 1828) &&
						         (App.getApp().getScreenHeight() == 720 || App.getApp().getScreenHeight() == 662)) {
						           App.track_posX = 600;
						           mRadarNewLeft.setX(0);
						           if(mViewChoiceTrack != null){
						        	   mViewChoiceTrack.setX( 1260 / 2);
						           }
						           if(mViewSetTrack != null){
									   mViewSetTrack.setX( 1260 / 2);
						           }
								   if(mViewSetImg != null){
									   mViewSetImg.setX( 1252 / 2);
								   }
						
						   } else if((App.getApp().getScreenWidth() == 1600) && (App.getApp().getScreenHeight() == 720)) {
							       mRadarNewLeft.setX(0);
						
						    } else if ((App.getApp().getScreenWidth() == 1280) && (App.getApp().getScreenHeight() == 480)) {
							            mRadarNewLeft.setX(0);

					        }
					       setTrackScaleX();
						   setTrackPosX();
			       }
	          	} else {
			if(!App.bIsMcuReverse && SystemProperties.getBoolean("persist.fyt.widerbackup",true)){
				App.track_scaleX=1.0292f;
				if ((App.getApp().getScreenWidth() == 1920 || App.getApp().getScreenWidth() == 1805 || App.getApp().getScreenWidth() == 1800 || App.getApp().getScreenWidth() == 1828 ) &&
						(App.getApp().getScreenHeight() == 720 || App.getApp().getScreenHeight() == 662 )) {
					App.track_posX = 0;
					if(mViewSetTrack != null){
					mViewSetTrack.setX( 1000 / 2);
				    }
				} else if((App.getApp().getScreenWidth() == 1600) && (App.getApp().getScreenHeight() == 720)) {
					App.track_posX = 0;

				} else if ((App.getApp().getScreenWidth() == 1280) && (App.getApp().getScreenHeight() == 480)) {
					App.track_posX = 0;

				}
				if(mViewSetRadar != null){
					mViewSetRadar.setX( 1000 / 2);
				}
				if(mViewChoiceTrack != null){
					mViewChoiceTrack.setX( 1000 / 2);
				}
				if(mViewSetImg != null){
					mViewSetImg.setX( 1000 / 2);
				}
				setTrackScaleX();
				setTrackPosX();
			}
		 }
	   }
		// Wakes every thread waiting on this PageBack once the layout has been applied.
		notifyAll();
	}

	/**
	 * Track settings page id 4; closing saves it through Page_TrackSet before the view is removed.
	 */
	public void showTrackSet(boolean show) {
		if(show){
			if( mViewSetTrack == null ){
				showImgSet(false);
				showRadarSet(false);
				
				mViewSetTrack = App.uiApp_BackCar.loadPage(true, 4 );
				if( mViewSetTrack instanceof JPage ){
					((JPage)mViewSetTrack).resume();
				}
				
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
				lp.addRule( RelativeLayout.CENTER_IN_PARENT );
				mViewSetTrack.setLayoutParams(lp);
				
				if( mVgCarFull instanceof ViewGroup ){
					((ViewGroup)mVgCarFull).addView(mViewSetTrack);
				}
			}
		} else {
			if( mViewSetTrack != null ){
				if( mViewSetTrack instanceof JPage ){
					IPageNotify np = ((JPage)mViewSetTrack).getNotify();
					if( np instanceof Page_TrackSet ){
						((Page_TrackSet)np).saveTrackSet();
					}
				}
				ViewParent vp = mViewSetTrack.getParent();
				if( vp instanceof ViewGroup ){
					((ViewGroup) vp).removeView(mViewSetTrack);
					mViewSetTrack = null;
				}
			}
		}
	}
	/**
	 * For canbus id 1311075 page 5 is added once and shows its front part for mode 2 and its rear
	 * part for mode 1; for any other id it is removed and unloaded.
	 */
	public void updateQuanjingXianDai19AliH() {
		if( Canbus.DATA[1000] == 1311075 ){ // XIANDAI_19_ALI_H
			if( mViewQuanjing_XianDai == null ){
				mViewQuanjing_XianDai = App.uiApp_BackCar.loadPage(true, 5 );
				mViewQuanjing_XianDai_Front = mViewQuanjing_XianDai.findViewById(FinalAppCtrl.Quanjing_Front);
				mViewQuanjing_XianDai_Rear = mViewQuanjing_XianDai.findViewById(FinalAppCtrl.Quanjing_Rear);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
				lp.addRule( RelativeLayout.ALIGN_PARENT_LEFT );
				lp.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );
				mViewQuanjing_XianDai.setLayoutParams(lp);
				
				if( mVgCarFull instanceof ViewGroup ){
					((ViewGroup)mVgCarFull).addView(mViewQuanjing_XianDai);
				}
			}
			
			int visibility1 = View.GONE;
			int visibility2 = View.GONE;
			switch( Canbus.DATA[1013] ){
			case 1: // 后视
				visibility2 = View.VISIBLE;
				break;
			case 2: // 前视
				visibility1 = View.VISIBLE;
				break;
			default:
				break;
			}
			if( mViewQuanjing_XianDai_Front != null ){
				mViewQuanjing_XianDai_Front.setVisibility(visibility1);
			}
			if( mViewQuanjing_XianDai_Rear != null ){
				mViewQuanjing_XianDai_Rear.setVisibility(visibility2);
			}
		} else {
			if( mViewQuanjing_XianDai != null ){
				ViewParent vp = mViewQuanjing_XianDai.getParent();
				if( vp instanceof ViewGroup ){
					((ViewGroup) vp).removeView(mViewQuanjing_XianDai);
					App.uiApp_BackCar.removePage(5);
					mViewQuanjing_XianDai = null;
				}
			}
		}
	}
	/**
	 * Requires the matching canbus id and at least two codes. Code 0 selects one of seven buttons
	 * on App.mPageRadar after clearing all; code 1 equal to 1 hides the zoom buttons and switches
	 * the radar to buttons.
	 */
	public void update_PA_RAM_22_H(int[] updateCode) {
		if( Canbus.DATA[1000] == 2097526 ){ // PARAM_22_H
			if( updateCode != null && updateCode.length > 1 ){
				if( App.mPageRadar.mBtn_pa_ram_22_h_sur_cam != null ){
					App.mPageRadar.mBtn_pa_ram_22_h_sur_cam.setSelected(false);
					App.mPageRadar.mBtn_pa_ram_22_h_left_mirror.setSelected(false);
					App.mPageRadar.mBtn_pa_ram_22_h_right_mirror.setSelected(false);
					App.mPageRadar.mBtn_pa_ram_22_h_forward_cam.setSelected(false);
					App.mPageRadar.mBtn_pa_ram_22_h_rear_cam.setSelected(false);
					App.mPageRadar.mBtn_pa_ram_22_h_aux_cam2.setSelected(false);
					App.mPageRadar.mBtn_pa_ram_22_h_tailer_surround_cam.setSelected(false);
					
					switch( updateCode[0] ){
					case 0:
						App.mPageRadar.mBtn_pa_ram_22_h_sur_cam.setSelected(true);
						break;
					case 1:
						App.mPageRadar.mBtn_pa_ram_22_h_left_mirror.setSelected(true);
						break;
					case 2:
						App.mPageRadar.mBtn_pa_ram_22_h_right_mirror.setSelected(true);
						break;
					case 3:
						App.mPageRadar.mBtn_pa_ram_22_h_forward_cam.setSelected(true);
						break;
					case 4:
						App.mPageRadar.mBtn_pa_ram_22_h_rear_cam.setSelected(true);
						break;
					case 5:
						App.mPageRadar.mBtn_pa_ram_22_h_aux_cam2.setSelected(true);
						break;
					case 6:
						App.mPageRadar.mBtn_pa_ram_22_h_tailer_surround_cam.setSelected(true);
						break;
					}
					
					if (1 == updateCode[1]) {
						mBtn_pa_ram_22_h_zoomin.setVisibility(View.GONE);
						mBtn_pa_ram_22_h_zoomout.setVisibility(View.GONE);
						App.mPageRadar.switchRadarToButton(true);
						
					} else {
						mBtn_pa_ram_22_h_zoomin.setVisibility(View.VISIBLE);
						mBtn_pa_ram_22_h_zoomout.setVisibility(View.VISIBLE);
						App.mPageRadar.switchRadarToButton(false);
					}
					
					mBtn_pa_ram_22_h_back.setVisibility(View.VISIBLE);
				}
			}			
		}
	}	
	/**
	 * Needs at least two codes; each button is selected only when its code is 1.
	 */
	public void update_XP_SUBARU_18_19CROSSTREK(int[] updateCode) {
		if( updateCode != null && updateCode.length > 1 ){
			if( mBtn_camera_rab != null ){
				if( updateCode[0] == 1 ){
					mBtn_camera_rab.setSelected(true);
				} else {
					mBtn_camera_rab.setSelected(false);
				}
			}
			
			if( mBtn_camera_p1 != null ){
				if( updateCode[1] == 1 ){
					mBtn_camera_p1.setSelected(true);
				} else {
					mBtn_camera_p1.setSelected(false);
				}
			}
		}
	}



	/**
	 * dataValues[0] 1 to 5 selects front, rear, left, right or 3D; [1] and [2] select the track
	 * and steer buttons. Shorter arrays update only what they hold.
	 */
	public void update_RZC_XP1_18yuanjingsuv_h(int[] dataValues) {

		if (Canbus.DATA[1000] == 852107
				&& dataValues != null) {
			if (dataValues.length > 0) {
				if (mBtnCameraF != null) {
					if (dataValues[0] == 1) {
						mBtnCameraF.setSelected(true);
					} else {
						mBtnCameraF.setSelected(false);
					}
				}
				if (mBtnCameraRear != null) {
					if (dataValues[0] == 2) {
						mBtnCameraRear.setSelected(true);
					} else {
						mBtnCameraRear.setSelected(false);
					}
				}
				if (mBtnCameraL != null) {
					if (dataValues[0] == 3) {
						mBtnCameraL.setSelected(true);
					} else {
						mBtnCameraL.setSelected(false);
					}
				}
				if (mBtnCameraR != null) {
					if (dataValues[0] == 4) {
						mBtnCameraR.setSelected(true);
					} else {
						mBtnCameraR.setSelected(false);
					}
				}
				if (mBtnCamera_3d_rzc_xp1_18yuanjingsuv_h != null) {
					if (dataValues[0] == 5) {
						mBtnCamera_3d_rzc_xp1_18yuanjingsuv_h.setSelected(true);
					} else {
						mBtnCamera_3d_rzc_xp1_18yuanjingsuv_h
								.setSelected(false);
					}
				}
			}
			if (dataValues.length > 1) {
				if (mBtnCamera_track_rzc_xp1_18yuanjingsuv_h != null) {
					if (dataValues[1] == 1) {
						mBtnCamera_track_rzc_xp1_18yuanjingsuv_h
								.setSelected(true);
					} else {
						mBtnCamera_track_rzc_xp1_18yuanjingsuv_h
								.setSelected(false);
					}
				}
			}
			if (dataValues.length > 2) {
				if (mBtnCamera_steer_rzc_xp1_18yuanjingsuv_h != null) {
					if (dataValues[2] == 1) {
						mBtnCamera_steer_rzc_xp1_18yuanjingsuv_h
								.setSelected(true);
					} else {
						mBtnCamera_steer_rzc_xp1_18yuanjingsuv_h
								.setSelected(false);
					}
				}
			}
		}
	}



	/**
	 * The page is added once for canbus id 14025143 and removed for other ids; the child with id
	 * 83 is hidden when App.realCanbusId is 1638644.
	 */
	public void update439DJRongweiI5H() {
		if (Canbus.DATA[1000] == 14025143) {
			if (mView439DJRongweiI5H == null) {
				mView439DJRongweiI5H = App.uiApp_BackCar.loadPage(true, FinalAppCtrl.Page_DJRongwei_439I5H);
				mView439DJRongweiI5HAction = mView439DJRongweiI5H.findViewById(80);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				mView439DJRongweiI5H.setLayoutParams(lp);
				if (mVgCarFull instanceof ViewGroup) {
					((ViewGroup) mVgCarFull).addView(mView439DJRongweiI5H);
				}
			}
			View mView2D3D = mView439DJRongweiI5H
					.findViewById(83);
			if (mView2D3D != null) {
				if (App.realCanbusId == 1638644){
					mView2D3D.setVisibility(View.GONE);
				}else {
					mView2D3D.setVisibility(View.VISIBLE);
				}
			}

		} else {
			if (mView439DJRongweiI5H != null) {
				ViewParent vp = mView439DJRongweiI5H.getParent();
				if (vp instanceof ViewGroup) {
					((ViewGroup) vp).removeView(mView439DJRongweiI5H);
					App.uiApp_BackCar.removePage(6);
					mView439DJRongweiI5H = null;
				}
			}
		}
	}

	/**
	 * The warning view is inflated once for canbus id 1245539. Canbus.DATA[1040] 1 shows left, 2
	 * right, 3 both; any other id hides all three.
	 */
	public void updateMangquWarn() {
		if (Canbus.DATA[1000] == 1245539
				&& mViewMangquWarn == null) {
			View v = mVgCarFull.findViewById(R.id.vs_mangqu_warn);
			if (v instanceof ViewStub) {
				mViewMangquWarn = ((ViewStub) v).inflate();
				mViewMangquWarn_Left = mViewMangquWarn
						.findViewById(R.id.mangqu_warn_left);
				mViewMangquWarn_Right = mViewMangquWarn
						.findViewById(R.id.mangqu_warn_right);
			}
		}
		if (mViewMangquWarn != null) {
			int visibility = View.GONE;
			int visibilityLeft = View.GONE;
			int visibilityRight = View.GONE;
			if (Canbus.DATA[1000] == 1245539) {
				visibility = View.VISIBLE;
				switch (Canbus.DATA[1040]) {
				case 1:
					visibilityLeft = View.VISIBLE;
					break;
				case 2:
					visibilityRight = View.VISIBLE;
					break;
				case 3:
					visibilityLeft = View.VISIBLE;
					visibilityRight = View.VISIBLE;
					break;
				}
			}
			if (mViewMangquWarn != null) {
				mViewMangquWarn.setVisibility(visibility);
			}
			if (mViewMangquWarn_Left != null) {
				mViewMangquWarn_Left.setVisibility(visibilityLeft);
			}
			if (mViewMangquWarn_Right != null) {
				mViewMangquWarn_Right.setVisibility(visibilityRight);
			}
		}
	}

	/**
	 * Scales the default radar layout from one of three reference sizes. On 1280x480 it gives
	 * right 150, width 231, x 16, bottom 275, height 355 and y 67. Top and left stay 107 and 67.
	 */
	public void getDefaultData() {
		defaultTop = 107;
		defaultLeft = 67;
		defaultHasImg = true;
		int statusHeight = FuncUtils.getStatusHeight(App.getApp());
		Log.i("zl", "=========statusHeight==getDefaultData======"
				+ statusHeight);

		if ((App.getApp().getScreenWidth() == 1920 && App.getApp()
				.getScreenHeight() == 720)
				|| (App.getApp().getScreenWidth() == 1280 && App.getApp()
						.getScreenHeight() == 480)) {
			defaultRight = Math.round(225.0f * App.getApp().getScreenWidth()
					/ 1920.0f);
			defaultWidth = Math.round(347.0f * App.getApp().getScreenWidth()
					/ 1920.0f);
			defaultX = Math.round(24.0f * App.getApp().getScreenWidth() / 1920.0f);
			defaultBottom = Math.round(412.0f * App.getApp().getScreenHeight()
					/ 720.0f);
			defaultHeight = Math.round(532.0f * App.getApp().getScreenHeight()
					/ 720.0f);
			defaultY = Math.round(100.0f * App.getApp().getScreenHeight() / 720.0f);
		} else {
				// Portrait with a status bar uses a 768x1024 reference, everything else 1024x600.
				if (App.isVerScreen && statusHeight > 100) {
					defaultRight = Math.round(165.0f * App.getApp()
							.getScreenWidth() / 768.0f);
					defaultWidth = Math.round(214.0f * App.getApp()
							.getScreenWidth() / 768.0f);
					defaultX = Math.round(-9.0f * App.getApp().getScreenWidth() / 768.0f);
					defaultBottom = Math.round(289.0f * App.getApp()
							.getScreenHeight() / 1024.0f);
					defaultHeight = Math.round(460.0f * App.getApp()
							.getScreenHeight() / 1024.0f);
					defaultY = Math.round(2.0f * App.getApp().getScreenHeight() / 1024.0f);
				} else {
					defaultRight = Math.round(160.0f * App.getApp()
							.getScreenWidth() / 1024.0f);
					defaultWidth = Math.round(225.0f * App.getApp()
							.getScreenWidth() / 1024.0f);
					defaultX = Math.round(8.0f * App.getApp().getScreenWidth() / 1024.0f);
					defaultBottom = Math.round(330.0f * App.getApp()
							.getScreenHeight() / 600.0f);
					defaultHeight = Math.round(430.0f * App.getApp()
							.getScreenHeight() / 600.0f);
					defaultY = Math
							.round(72.0f * App.getApp().getScreenHeight() / 600.0f);
				}
		}
	}

	/**
	 * Enables or disables each radar listed in App.radarsNeedHide; no radar view means nothing
	 * changes.
	 */
	public void setNewRadarSideVisible(boolean visible) {
		if (radarView != null) {
			for (int id : App.radarsNeedHide) {
				radarView.enableRadar(id, visible);
			}
		}
	}

	public void setShadowRadarSideVisible(boolean visible) {
		if (shadowRadarView != null) {
			shadowRadarView.enableRadar(1, visible);
		}
	}

	public void setZoomOutViewVisible(int visibility) {
		if (mBtn_pa_dorango_13_18_h_ZoomOut != null) {
			mBtn_pa_dorango_13_18_h_ZoomOut.setVisibility(visibility);
		}
	}

	public void setZoomInViewVisible(int visibility) {
		if (mBtn_pa_dorango_13_18_h_ZoomIn != null) {
			mBtn_pa_dorango_13_18_h_ZoomIn.setVisibility(visibility);
		}
	}

	public void setFRViewVisible(int visibility) {
		if (mBtn_pa_dorango_13_18_h_Front != null) {
			mBtn_pa_dorango_13_18_h_Front.setVisibility(visibility);
		}
		if (mBtn_pa_dorango_13_18_h_Rear != null) {
			mBtn_pa_dorango_13_18_h_Rear.setVisibility(visibility);
		}
		if (mBtn_pa_dorango_13_18_h_Clean != null) {
			mBtn_pa_dorango_13_18_h_Clean.setVisibility(visibility);
		}
		if (mBtn_pa_dorango_13_18_h_Back != null) {
			mBtn_pa_dorango_13_18_h_Back.setVisibility(visibility);
		}
	}

	/**
	 * A positive value presses front and makes it unclickable, otherwise rear; both buttons must
	 * exist.
	 */
	public void setFRViewStatus(int value) {
		if (mBtn_pa_dorango_13_18_h_Front != null
				&& mBtn_pa_dorango_13_18_h_Rear != null) {
			if(value>0){
				mBtn_pa_dorango_13_18_h_Front.setPressed(true);
				mBtn_pa_dorango_13_18_h_Front.setClickable(false);
				mBtn_pa_dorango_13_18_h_Rear.setPressed(false);
				mBtn_pa_dorango_13_18_h_Rear.setClickable(true);
			}else{
				mBtn_pa_dorango_13_18_h_Rear.setPressed(true);
				mBtn_pa_dorango_13_18_h_Rear.setClickable(false);
				mBtn_pa_dorango_13_18_h_Front.setPressed(false);
				mBtn_pa_dorango_13_18_h_Front.setClickable(true);
			}
		}
	}

	/**
	 * 根据触摸位置判断所在雷达区域
	 * 
	 * @param x
	 *            触摸的X坐标
	 * @param y
	 *            触摸的Y坐标
	 * @return 0~3 为四周区域, 4 为中间车型区域
	 */
	public int getEventLocation(float x, float y) {
		// Regions are cut by the two diagonals of the radar view, and touchHeight adds
		// sys.lsec.status_bar_height, default 60. On a 400x600 view at the origin, a touch at
		// (100,40) outside the car gives 100 by 100, top-left quadrant, diagonal 150, so region 0.
		int result = 0;
		float currentWidth = radarView.getWidth();
		float currentHeight = radarView.getHeight();

		float touchWidth = x - radarView.getLeft();
		float touchHeight = y - radarView.getTop() + SystemProperties.getInt("sys.lsec.status_bar_height",60);
		RectF rect = radarView.getCarModelRect();
		// The car rectangle is tested with the raw coordinates and wins over every other region.
		if (rect.contains(x, y)) {
			// 点在中间车型区域
			result = 4;
		} else if (touchWidth < currentWidth / 2 && touchHeight < currentHeight / 2) {
			// 当前位置在左上
			float a = touchWidth * (currentHeight / currentWidth);
			if (touchHeight <= a) {
				result = 0;
			} else {
				result = 1;
			}
		} else if (touchWidth > currentWidth / 2 && touchHeight > currentHeight / 2) {
			float a = touchWidth * (currentHeight / currentWidth);
			// 当前位置在右下
			if (touchHeight <= a) {
				result = 3;
			} else {
				result = 2;
			}
		} else if (touchWidth < currentWidth / 2 && touchHeight > currentHeight / 2) {
			float a = currentHeight - touchWidth * (currentHeight / currentWidth);
			// 当前位置在左下
			if (touchHeight <= a) {
				result = 1;
			} else {
				result = 2;
			}
		} else {
			float a = currentHeight - touchWidth * (currentHeight / currentWidth);
			// 当前位置在右上
			if (touchHeight <= a) {
				result = 0;
			} else {
				result = 3;
			}
		}
		return result;
	}

	/**
	 * btnId picks visible buttons by list index: 0 shows 0, 2, 3 and 7 with front icons, 2 shows 0
	 * to 3 and 7 with back icons, 1 and 3 show 4 to 7. 4 hides all eight, shows the full-car image
	 * and arms isAllCarMode.
	 */
	public void refresh_tzc_tuguan_l_20_h_btn(int btnId) {

		if (rzc_tuguan_l_20_h_views == null
				|| rzc_tuguan_l_20_h_views.size() != tzc_tuguan_l_20_h_ui_num) {
			return;
		}
		List<Integer> listData = new ArrayList<Integer>();
		boolean isAllCarModeShow = false;
		switch (btnId) {
		case 0:
			listData.add(0);
			listData.add(2);
			listData.add(3);
			listData.add(7);
			if (mBtn_rzc_tuguan_l_20_h_distance_detection != null) {
				mBtn_rzc_tuguan_l_20_h_distance_detection
						.setBackgroundResource(R.drawable.back_distance_detection_front);
			}
			if (mBtn_rzc_tuguan_l_20_h_horizontal_traffic != null) {
				mBtn_rzc_tuguan_l_20_h_horizontal_traffic
						.setBackgroundResource(R.drawable.back_horizontal_traffic_front);
			}
			break;
		case 1:
			listData.add(4);
			listData.add(5);
			listData.add(6);
			listData.add(7);
			break;
		case 2:
			listData.add(0);
			listData.add(1);
			listData.add(2);
			listData.add(3);
			listData.add(7);
			if (mBtn_rzc_tuguan_l_20_h_distance_detection != null) {
				mBtn_rzc_tuguan_l_20_h_distance_detection
						.setBackgroundResource(R.drawable.back_distance_detection_back);
			}
			if (mBtn_rzc_tuguan_l_20_h_horizontal_traffic != null) {
				mBtn_rzc_tuguan_l_20_h_horizontal_traffic
						.setBackgroundResource(R.drawable.back_horizontal_traffic_back);
			}
			break;
		case 3:
			listData.add(4);
			listData.add(5);
			listData.add(6);
			listData.add(7);
			break;
		case 4:
			isAllCarMode = true;
			isAllCarModeShow = true;
			break;
		default:
			listData.add(0);
			listData.add(1);
			listData.add(2);
			listData.add(3);
			listData.add(7);
			break;
		}

		for (int i = 0; i < rzc_tuguan_l_20_h_views.size(); i++) {
			View v = rzc_tuguan_l_20_h_views.get(i);
			if (v == null) {
				continue;
			}
			if (listData.contains(i)) {
				v.setVisibility(View.VISIBLE);
			} else {
				v.setVisibility(View.GONE);
			}
		}
		if (btn_rzc_tuguan_l_20_h_img_all_mode != null) {
			if (isAllCarModeShow) {
				btn_rzc_tuguan_l_20_h_img_all_mode.setVisibility(View.VISIBLE);
			} else {
				btn_rzc_tuguan_l_20_h_img_all_mode.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Selects only button btnId; for index 2, mode 0 shows the front image and mode 2 the back
	 * one, and any other mode leaves both hidden.
	 */
	public void refresh_tzc_tuguan_l_20_h_mode_btn(int btnId, int modeId) {
		boolean isFrontModeShow = false;
		boolean isBackModeShow = false;
		if (rzc_tuguan_l_20_h_views != null
				&& rzc_tuguan_l_20_h_views.size() == tzc_tuguan_l_20_h_ui_num) {
			for (int i = 0; i < rzc_tuguan_l_20_h_views.size(); i++) {
				View v = rzc_tuguan_l_20_h_views.get(i);
				if (v != null && v instanceof Button) {
					Button b = (Button) v;
					if (i == btnId) {
						b.setSelected(true);
						if (i == 2) {
							if (modeId == 0) {
								isFrontModeShow = true;
								isBackModeShow = false;
							} else if (modeId == 2) {
								isFrontModeShow = false;
								isBackModeShow = true;
							}
						}
					} else {
						b.setSelected(false);
					}
				}
			}
		}
		if (btn_rzc_tuguan_l_20_h_img_front_mode != null) {
			if (isFrontModeShow) {
				btn_rzc_tuguan_l_20_h_img_front_mode
						.setVisibility(View.VISIBLE);
			} else {
				btn_rzc_tuguan_l_20_h_img_front_mode.setVisibility(View.GONE);
			}
		}
		if (btn_rzc_tuguan_l_20_h_img_back_mode != null) {
			if (isBackModeShow) {
				btn_rzc_tuguan_l_20_h_img_back_mode
						.setVisibility(View.VISIBLE);
			} else {
				btn_rzc_tuguan_l_20_h_img_back_mode.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * A selected close button moves the mode images to the right part of the screen; otherwise
	 * they are centred across the full width.
	 */
	public void refresh_tzc_tuguan_l_20_h_close_btn(int show) {
		if (mBtn_rzc_tuguan_l_20_h_close_all_mode == null
				|| !(mBtn_rzc_tuguan_l_20_h_close_all_mode instanceof Button)) {
			return;
		}
		Button b = (Button) mBtn_rzc_tuguan_l_20_h_close_all_mode;
		if (show == 1) {
			b.setSelected(true);
			reset_tzc_tuguan_l_20_h_carmodel_size(false);
		} else {
			b.setSelected(false);
			reset_tzc_tuguan_l_20_h_carmodel_size(true);
		}
	}

	public void update_mLayoutTouchRzc15_18btn(int value) {

	}

	/**
	 * Pressed icon when show is 1, normal icon otherwise.
	 */
	public void refresh_lz_volvo_xc60_10_btn(int show) {
		if (mBtn_lz_volvo_xc60_10_btn != null) {
			if (show == 1) {
				mBtn_lz_volvo_xc60_10_btn
						.setBackgroundResource(R.drawable.ic_volvo_key26_p);
			} else {
				mBtn_lz_volvo_xc60_10_btn
						.setBackgroundResource(R.drawable.ic_volvo_key26);
			}
		}
	}

	/**
	 * Splits the screen by its diagonals into four triangles. On 1280x720 a touch at (100,300) is
	 * top-left, the diagonal there is 56.25 and 300 lies below it, so it sends cmd_top, 8.
	 */
	public void sendCmdForAllCarMode(float x, float y) {
		float currentWidth = App.getApp().getScreenWidth();
		float currentHeight = App.getApp().getScreenHeight();
		int cmd =-1;

		if (x < currentWidth / 2 && y < currentHeight / 2) {
			// 当前位置在左上
			float a = x * (currentHeight / currentWidth);
			if (y <= a) {
				cmd = cmd_right;
			} else {
				cmd = cmd_top;
			}
		} else if (x > currentWidth / 2 && y > currentHeight / 2) {
			float a = x * (currentHeight / currentWidth);
			// 当前位置在右下
			if (y <= a) {
				cmd = cmd_bottom;
			} else {
				cmd = cmd_left;
			}
		} else if (x < currentWidth / 2 && y > currentHeight / 2) {
			float a = currentHeight - x * (currentHeight / currentWidth);
			// 当前位置在左下
			if (y <= a) {
				cmd = cmd_top;
			} else {
				cmd = cmd_left;
			}
		} else {
			float a = currentHeight - x * (currentHeight / currentWidth);
			// 当前位置在右上
			if (y <= a) {
				cmd = cmd_right;
			} else {
				cmd = cmd_bottom;
			}
		}
		if (cmd > 0) {
			FuncSet.getInst().setCameraMode(cmd);
		}
	}



	/**
	 * On 1280x720 the full-car image is 640x324 with top margin 157, and each mode image is 563
	 * wide with left margin 358 full-width or 551 right-part, front 282 and back 246 high.
	 */
	public void reset_tzc_tuguan_l_20_h_carmodel_size(boolean isFullScreen) {

		int width = App.getApp().getScreenWidth();
		int height = App.getApp().getScreenHeight();

		if (btn_rzc_tuguan_l_20_h_img_all_mode != null) {
			int thisWidth = (int) Math.round(width * 0.5);
			int thisHeight = (int) Math.round(height * 0.45);

			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btn_rzc_tuguan_l_20_h_img_all_mode
					.getLayoutParams();
			if (lp == null) {
				lp = new RelativeLayout.LayoutParams(thisWidth, thisHeight);
			}
			lp.width = thisWidth;
			lp.height = thisHeight;
			lp.topMargin = (int) Math.round((height * 0.885 - thisHeight) / 2);

			btn_rzc_tuguan_l_20_h_img_all_mode.setLayoutParams(lp);
		}

		int thisWidth = (int) Math.round(width * 0.44);
		int thisHeight = (int) Math.round(height * 0.36);
		int marginLeft = (int) Math.round((width - thisWidth) / 2);

		if (!isFullScreen) {
			marginLeft = (int) Math.round(width * 0.3 + (width * 0.7 - thisWidth) / 2);
		}

		if (btn_rzc_tuguan_l_20_h_img_front_mode != null) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btn_rzc_tuguan_l_20_h_img_front_mode
					.getLayoutParams();
			if (lp == null) {
				lp = new RelativeLayout.LayoutParams(thisWidth, thisHeight);
			}
			lp.width = thisWidth;
			lp.height = (int) Math.round(thisHeight * 1.09);
			lp.leftMargin = marginLeft;
			btn_rzc_tuguan_l_20_h_img_front_mode.setLayoutParams(lp);
		}

		if (btn_rzc_tuguan_l_20_h_img_back_mode != null) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btn_rzc_tuguan_l_20_h_img_back_mode
					.getLayoutParams();
			if (lp == null) {
				lp = new RelativeLayout.LayoutParams(thisWidth, thisHeight);
			}
			lp.width = thisWidth;
			lp.height = (int) Math.round(thisHeight * 0.95);
			lp.leftMargin = marginLeft;
			btn_rzc_tuguan_l_20_h_img_back_mode.setLayoutParams(lp);
		}

	}

	/**
	 * Page 1 or 2 shows that page; any other value hides both.
	 */
	public void refresh_kayan_11_17_page(int pageId) {
		if (kayan_11_17_page1==null||kayan_11_17_page2==null )
		{
			return;
		}
		
		{

			{
				if (pageId == 1) {
					kayan_11_17_page1.setVisibility(View.VISIBLE);
					kayan_11_17_page2.setVisibility(View.GONE);
				} else if (pageId == 2) {
					kayan_11_17_page1.setVisibility(View.GONE);
					kayan_11_17_page2.setVisibility(View.VISIBLE);
				} else {
					kayan_11_17_page1.setVisibility(View.GONE);
					kayan_11_17_page2.setVisibility(View.GONE);
				}
			}

		}

	}

	/**
	 * Each button is selected when its value is 1; cameraType 1 and 2 select the front and back
	 * buttons.
	 */
	public void refresh__wc2_proton_x50_22_h(int cameraType, int trackType,
			int steerType, int leftType, int rightType, int backType,
			int frontType) {

		if (mLayCameraMode2 != null) {
			Button btn_front_camera = (Button) mLayCameraMode2
					.findViewById(R.id.btn_camera_wc2_proton_x50_22_h_1);
			Button btn_back_camera = (Button) mLayCameraMode2
					.findViewById(R.id.btn_camera_wc2_proton_x50_22_h_2);
			if (btn_front_camera != null && btn_back_camera != null) {

				btn_front_camera.setSelected(cameraType == 1);
				btn_back_camera.setSelected(cameraType == 2);
			}
			Button btn_track = (Button) mLayCameraMode2
					.findViewById(R.id.btn_camera_wc2_proton_x50_22_h_0);
			if (btn_track != null) {
				btn_track.setSelected(trackType == 1);
			}

			Button btn_steer = (Button) mLayCameraMode2
					.findViewById(R.id.btn_camera_wc2_proton_x50_22_h_3);
			if (btn_steer != null) {
				btn_steer.setSelected(steerType == 1);
			}

			Button btn_left = (Button) mLayCameraMode2
					.findViewById(R.id.btn_camera_wc2_proton_x50_22_h_4);
			if (btn_left != null) {
				btn_left.setSelected(leftType == 1);
			}

			Button btn_right = (Button) mLayCameraMode2
					.findViewById(R.id.btn_camera_wc2_proton_x50_22_h_5);
			if (btn_right != null) {
				btn_right.setSelected(rightType == 1);
			}

			Button btn_back = (Button) mLayCameraMode2
					.findViewById(R.id.btn_camera_wc2_proton_x50_22_h_6);
			if (btn_back != null) {
				btn_back.setSelected(backType == 1);
			}

			Button btn_front = (Button) mLayCameraMode2
					.findViewById(R.id.btn_camera_wc2_proton_x50_22_h_7);
			if (btn_front != null) {
				btn_front.setSelected(frontType == 1);
			}
		}
	}

	/**
	 * Presses the mode button matching pageId 1 to 6 and releases the rest.
	 */
	public void refresh_kayan_11_17_buttons(int pageId) {

		if (pageId == 1 && kayan_11_17_mode1 != null) {
			kayan_11_17_mode1.setPressed(true);
		} else if (kayan_11_17_mode1 != null) {
			kayan_11_17_mode1.setPressed(false);

		}
		if (pageId == 2 && kayan_11_17_mode2 != null) {
			kayan_11_17_mode2.setPressed(true);
		} else if (kayan_11_17_mode2 != null) {
			kayan_11_17_mode2.setPressed(false);

		}
		if (pageId == 3 && kayan_11_17_mode3 != null) {
			kayan_11_17_mode3.setPressed(true);
		} else if (kayan_11_17_mode3 != null) {
			kayan_11_17_mode3.setPressed(false);

		}
		if (pageId == 4 && kayan_11_17_mode4 != null) {
			kayan_11_17_mode4.setPressed(true);
		} else if (kayan_11_17_mode4 != null) {
			kayan_11_17_mode4.setPressed(false);

		}
		if (pageId == 5 && kayan_11_17_mode5 != null) {
			kayan_11_17_mode5.setPressed(true);
		} else if (kayan_11_17_mode5 != null) {
			kayan_11_17_mode5.setPressed(false);

		}
		if (pageId == 6 && kayan_11_17_mode6 != null) {
			kayan_11_17_mode6.setPressed(true);
		} else if (kayan_11_17_mode6 != null) {
			kayan_11_17_mode6.setPressed(false);

		}
	}

	/**
	 * Wires the size panel. Steps start from mTexture's current scale or position, not from
	 * App.track_*, so changes made elsewhere carry over, and the setters then apply the new value
	 * to texture and track alike.
	 */
	public void initSizeSet() {
		Button size_x_plus10 = (Button) mSizeSet
				.findViewById(R.id.btn_size_set_x_plus10);
		size_x_plus10.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				App.track_scaleX = mTexture.getScaleX() + 0.1f;
				setTrackScaleX();
			}
		});
		Button size_x_plus1 = (Button) mSizeSet
				.findViewById(R.id.btn_size_set_x_plus1);
		size_x_plus1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				App.track_scaleX = mTexture.getScaleX() + 0.01f;
				setTrackScaleX();
			}
		});
		Button size_x_minus10 = (Button) mSizeSet
				.findViewById(R.id.btn_size_set_x_minus10);
		size_x_minus10.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Decrease buttons act only while the App value is above the step.
				if (App.track_scaleX > 0.1f) {
					App.track_scaleX = mTexture.getScaleX() - 0.1f;
					setTrackScaleX();
				}
			}
		});
		Button size_x_minus1 = (Button) mSizeSet
				.findViewById(R.id.btn_size_set_x_minus1);
		size_x_minus1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (App.track_scaleX > 0.01f) {
					App.track_scaleX = mTexture.getScaleX() - 0.01f;
					setTrackScaleX();
				}
			}
		});

		Button size_y_plus10 = (Button) mSizeSet
				.findViewById(R.id.btn_size_set_y_plus10);
		size_y_plus10.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				App.track_scaleY = mTexture.getScaleY() + 0.1f;
				setTrackScaleY();
			}
		});
		Button size_y_plus1 = (Button) mSizeSet
				.findViewById(R.id.btn_size_set_y_plus1);
		size_y_plus1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				App.track_scaleY = mTexture.getScaleY() + 0.01f;
				setTrackScaleY();
			}
		});
		Button size_y_minus10 = (Button) mSizeSet
				.findViewById(R.id.btn_size_set_y_minus10);
		size_y_minus10.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (App.track_scaleY > 0.1f) {
					App.track_scaleY = mTexture.getScaleY() - 0.1f;
					setTrackScaleY();
				}
			}
		});
		Button size_y_minus1 = (Button) mSizeSet
				.findViewById(R.id.btn_size_set_y_minus1);
		size_y_minus1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (App.track_scaleY > 0.01f) {
					App.track_scaleY = mTexture.getScaleY() - 0.01f;
					setTrackScaleY();
				}
			}
		});
		Button pos_x_plus10 = (Button) mSizeSet
				.findViewById(R.id.btn_pos_set_x_plus10);
		pos_x_plus10.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				App.track_posX = mTexture.getX() + 10f;
				setTrackPosX();
			}
		});
		Button pos_x_plus1 = (Button) mSizeSet
				.findViewById(R.id.btn_pos_set_x_plus1);
		pos_x_plus1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				App.track_posX = mTexture.getX() + 1f;
				setTrackPosX();
			}
		});
		Button pos_x_minus10 = (Button) mSizeSet
				.findViewById(R.id.btn_pos_set_x_minus10);
		pos_x_minus10.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				App.track_posX = mTexture.getX() - 10f;
				setTrackPosX();
			}
		});
		Button pos_x_minus1 = (Button) mSizeSet
				.findViewById(R.id.btn_pos_set_x_minus1);
		pos_x_minus1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				App.track_posX = mTexture.getX() - 1f;
				setTrackPosX();
			}
		});
		Button pos_y_plus10 = (Button) mSizeSet
				.findViewById(R.id.btn_pos_set_y_plus10);
		pos_y_plus10.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				App.track_posY = mTexture.getY() + 10f;
				setTrackPosY();
			}
		});

		// The flip radio starts from btn_pop_camera_flip and writes persist.fyt.camera_flip, which
		// Runnable_initCamera reads at the next camera setup.
		RadioGroup cameraRadio = (RadioGroup) mSizeSet
				.findViewById(R.id.btn_pop_camera_flip);
		RadioButton cameraRadioBtn;
		if (btn_pop_camera_flip) {
			cameraRadioBtn = (RadioButton) mSizeSet
					.findViewById(R.id.camera_flip_open);
		} else {
			cameraRadioBtn = (RadioButton) mSizeSet
					.findViewById(R.id.camera_flip_close);
		}
		cameraRadioBtn.setChecked(true);
		cameraRadio.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				Log.i("zl", "==RadioGroup==checkedId===="+ checkedId);
				
				if (checkedId == R.id.camera_flip_close) {
					btn_pop_camera_flip = false;
					SystemProperties.set("persist.fyt.camera_flip", "false");
				} else {
					btn_pop_camera_flip = true;
					SystemProperties.set("persist.fyt.camera_flip", "true");
				}
			}

		});

		Button pos_y_plus1 = (Button) mSizeSet
				.findViewById(R.id.btn_pos_set_y_plus1);
		pos_y_plus1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				App.track_posY = mTexture.getY() + 1f;
				setTrackPosY();
			}
		});
		Button pos_y_minus10 = (Button) mSizeSet
				.findViewById(R.id.btn_pos_set_y_minus10);
		pos_y_minus10.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				App.track_posY = mTexture.getY() - 10f;
				setTrackPosY();
			}
		});
		Button pos_y_minus1 = (Button) mSizeSet
				.findViewById(R.id.btn_pos_set_y_minus1);
		pos_y_minus1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				App.track_posY = mTexture.getY() - 1f;
				setTrackPosY();
			}
		});
		Button size_set_refresh = (Button) mSizeSet
				.findViewById(R.id.btn_size_set_refresh);
		// Reset loads default size data from App and reapplies all four values and the black
		// cover.
		size_set_refresh.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				App.getApp().getDefaultSizeData();
				setTrackScaleX();
				setTrackScaleY();
				setTrackPosX();
				setTrackPosY();

				View black_view_yl = mVgCarFull.findViewById(R.id.black_view_yl);
				if (black_view_yl != null) {
					if (App.bBlack_YL) {
						black_view_yl.setVisibility(View.VISIBLE);
					} else {
						black_view_yl.setVisibility(View.GONE);
					}
				}
			}
		});
		Button size_set_close = (Button) mSizeSet
				.findViewById(R.id.btn_size_set_close);
		// Close hides the panel and clears App.bSizeSet; the values already applied stay.
		size_set_close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				App.bSizeSet = false;
				if (mSizeSet != null) {
					mSizeSet.setVisibility(View.GONE);
				}

			}
		});
		
		Button size_set_show_black = (Button) mSizeSet
				.findViewById(R.id.btn_size_set_show_black);
		// Toggles the black cover and App.bBlack_YL only when the cover view exists.
		size_set_show_black.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				View black_view_yl = mVgCarFull.findViewById(R.id.black_view_yl);
				if (black_view_yl != null) {
					App.bBlack_YL = !App.bBlack_YL;
					if (App.bBlack_YL) {
						black_view_yl.setVisibility(View.VISIBLE);
					} else {
						black_view_yl.setVisibility(View.GONE);
					}
				}
			}
		});
		
	}

	/**
	 * Applies App.track_scaleX to the texture, the readout and the track view, and asks the track
	 * to redo its layout when it is a TrackView. needSave is set even when none of the
	 * views exist.
	 */
	public void setTrackScaleX() {
		Log.i("zl","setTrackScaleX==setMirrorsetMirrorsetMirrorsetMirror =5 ");
		if (mTexture != null) {
			mTexture.setScaleX(App.track_scaleX);
		}
		if (mSizeSet != null) {
			TextView text = (TextView) mSizeSet
					.findViewById(R.id.btn_size_set_x_text);
			text.setText(App.track_scaleX + "");
		}
		if (mCarTrack != null) {
			Log.i("zlBack","==setTrackScaleX=mCarTrack=setScaleX="+App.track_scaleX );
			
			mCarTrack.setScaleX(App.track_scaleX);
			if (mCarTrack instanceof TrackView) {
				((TrackView) mCarTrack).onfix();
			}
		}
		App.needSave = true;
	}

	/**
	 * Same pattern as setTrackScaleX for the Y scale.
	 */
	public void setTrackScaleY() {

		if (mTexture != null) {
			mTexture.setScaleY(App.track_scaleY);
		}
		if (mSizeSet != null) {
			TextView text = (TextView) mSizeSet
					.findViewById(R.id.btn_size_set_y_text);
			text.setText(App.track_scaleY + "");
		}
		if (mCarTrack != null) {

			Log.i("zlBack","==setTrackScaleY=mCarTrack=setScaleY="+App.track_posY);
			
			mCarTrack.setScaleY(App.track_scaleY);
			if (mCarTrack instanceof TrackView) {
				((TrackView) mCarTrack).onfix();
			}
		}
		App.needSave = true;

	}

	/**
	 * The X position is applied to texture and track together so the overlay stays aligned with
	 * the picture.
	 */
	public void setTrackPosX() {

		if (mTexture != null) {
			mTexture.setX(App.track_posX);
		}
		if (mSizeSet != null) {
			TextView text = (TextView) mSizeSet
					.findViewById(R.id.btn_pos_set_x_text);
			text.setText(App.track_posX + "");
		}
		if (mCarTrack != null) {
			Log.i("zlBack","==setTracksetX=mCarTrack=setX="+App.track_posX);
			
			mCarTrack.setX(App.track_posX);
			if (mCarTrack instanceof TrackView) {
				((TrackView) mCarTrack).onfix();
			}
		}
		App.needSave = true;

	}

	public void setTrackPosY() {
		if (mTexture != null) {
			mTexture.setY(App.track_posY);
		}
		if (mSizeSet != null) {
			TextView text = (TextView) mSizeSet
					.findViewById(R.id.btn_pos_set_y_text);
			text.setText(App.track_posY + "");
		}
		if (mCarTrack != null) {
			Log.i("zlBack","==setTrackPosY=mCarTrack=setY="+App.track_posY);
			
			mCarTrack.setY(App.track_posY);
			if (mCarTrack instanceof TrackView) {
				((TrackView) mCarTrack).onfix();
			}
		}
		App.needSave = true;

	}

	/**
	 * k is 1 or -1. On 6315 and 6316 boards the mirror comes from a 180 degree Y rotation with a
	 * positive scale; elsewhere the scale is negated, so k -1 with 1.04 gives -1.04.
	 */
	public void setMirror(int k, float scale,String plat) {
		Log.i("zl","setMirror==setMirrorsetMirrorsetMirrorsetMirror 1= ");
	    if(("6316".equals(plat))||("6316N".equals(plat))||("6315".equals(plat))){
			mTexture.setScaleX(scale);
			mTexture.setRotationY(k > 0 ? 0 : 180);
	    }else{
	    	mTexture.setScaleX(k*scale);
	    }
	}
	/**
	 * Applies all stored size values and the black cover, then closes the panel; mSizeSet must
	 * exist.
	 */
	public void resizeCamera() {
		setTrackScaleX();
		setTrackScaleY();
		setTrackPosX();
		setTrackPosY();

		View black_view_yl = mVgCarFull.findViewById(R.id.black_view_yl);
		if (black_view_yl != null) {
			if (App.bBlack_YL) {
				black_view_yl.setVisibility(View.VISIBLE);
			} else {
				black_view_yl.setVisibility(View.GONE);
			}
		}

		App.bSizeSet = false;
		mSizeSet.setVisibility(View.GONE);
	}

	/**
	 * 雷达测试
	 */
	public void testRadar() {
		// Sets each listed radar channel to 1 for a visual check of both radar views.
		if (radarView != null) {
			radarView.setRadar(-1, 1);
			radarView.setRadar(0, 1);
			radarView.setRadar(2, 1);
			radarView.setRadar(1, 1);
			radarView.setRadar(3, 1);
			radarView.setRadar(4, 1);
			radarView.setRadar(5, 1);
			radarView.setRadar(6, 1);
			radarView.setRadar(7, 1);
			radarView.setRadar(8, 1);
			radarView.setRadar(9, 1);
			radarView.setRadar(10, 1);
		}

		if (shadowRadarView != null) {
			shadowRadarView.setRadar(0, 1);
			shadowRadarView.setRadar(1, 1);
			shadowRadarView.setRadar(2, 1);
			shadowRadarView.setRadar(3, 1);
			shadowRadarView.setRadar(4, 1);
			shadowRadarView.setRadar(5, 1);
			shadowRadarView.setRadar(6, 1);
			shadowRadarView.setRadar(7, 1);
			shadowRadarView.setRadar(8, 1);
			shadowRadarView.setRadar(9, 1);
			shadowRadarView.setRadar(10, 1);
			shadowRadarView.setRadar(11, 1);
			shadowRadarView.setRadar(12, 1);
			shadowRadarView.setRadar(13, 1);
			shadowRadarView.setRadar(14, 1);
			shadowRadarView.setRadar(15, 1);
		}
	}



    // Sets up mirroring, scaling, position and preview for the back camera; retries while the surface is not ready.
    public class Runnable_initCamera implements Runnable {
        /**
         * Cleared by stopRun and checked at the start of run, so a queued run or retry exits
         * without work.
         */
        public boolean bRunning = true;

        public void stopRun() {
            this.bRunning = false;
        }

        @Override
        public void run() {
            // Runs only while active, with no shutdown reason and a texture present.
            if (this.bRunning && PageBack.this.isNeedShutDown() == 0 && PageBack.this.mTexture != null) {
                Log.i("hzq", "Runnable_initCamera===getScreenWidth = " + App.getApp().getScreenWidth());
                Log.i("hzq", "Runnable_initCamera===getScreenHeight = " + App.getApp().getScreenHeight());
                // Its handleMessage runs from this thread's message queue after run() returns, so
                // its mirror scale and offsets are applied after the settings made below.
                Handler tHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Fixed-offset tuning only for these screen sizes; others skip straight to
                        // the customer 41 check.
                        if ((App.getApp().getScreenWidth() == 600 && App.getApp().getScreenHeight() == 1024)
                                || (App.getApp().getScreenWidth() == 720 && App.getApp().getScreenHeight() == 1920)
                                || (App.getApp().getScreenWidth() == 768 && App.getApp().getScreenHeight() == 1024)
                                || (App.getApp().getScreenWidth() == 1024 && App.getApp().getScreenHeight() == 600)
                                || (App.getApp().getScreenWidth() == 1080 && App.getApp().getScreenHeight() == 1920)
                                || (App.getApp().getScreenWidth() == 1280 && App.getApp().getScreenHeight() == 480)
                                || (App.getApp().getScreenWidth() == 1280 && App.getApp().getScreenHeight() == 720)
                                || (App.getApp().getScreenWidth() == 1280 && App.getApp().getScreenHeight() == 800)
                                || (App.getApp().getScreenWidth() == 1600 && App.getApp().getScreenHeight() == 720)
                                || (App.getApp().getScreenWidth() == 1920 && App.getApp().getScreenHeight() == 720)
                                || (App.getApp().getScreenWidth() == 1920 && App.getApp().getScreenHeight() == 1080)
                                || (App.getApp().getScreenWidth() == 1920 && App.getApp().getScreenHeight() == 1200)
                                || (App.getApp().getScreenWidth() == 2000 && App.getApp().getScreenHeight() == 1100)
                                || (App.getApp().getScreenWidth() == 2000 && App.getApp().getScreenHeight() == 1200)) {
                            String plat = SystemProperties.get("sys.fyt.platform", "");
                            if (TextUtils.isEmpty(plat)) {
                                plat = SystemProperties.get("ro.fyt.platform", "");
                            }
                            boolean bNeedSetMirror = App.mMirrorCamera != 0;
                            int k = bNeedSetMirror ? -1 : 1;
                            Log.i("hzq", "Runnable_initCamera===bNeedSetMirror = " + bNeedSetMirror + "====plat===" + plat);
                            if ("6315".equals(plat) || "6316".equals(plat) || "6316N".equals(plat) || "6521".equals(plat) || "6523".equals(plat)) {
                                int[] size = MyCameraUtil.getSystemPropSize();
                                Log.i("hzq", "size[0] = " + size[0]);
                                Log.i("hzq", "size[1] = " + size[1]);
                                // 1920x1080 capture: scale 1.04 and a 20 px shift whose sign
                                // follows the mirror, 8 px on 600x1024.
                                if (size[0] == 1920 && size[1] == 1080) {
                                    PageBack.this.setMirror(k, 1.04f, plat);
                                    if (k == -1) {
                                        if (App.getApp().getScreenWidth() == 600 && App.getApp().getScreenHeight() == 1024) {
                                            PageBack.this.mTexture.setX(8.0f);
                                        } else {
                                        	PageBack.this.mTexture.setX(20.0f);
                                        }
                                    } else if (App.getApp().getScreenWidth() == 600 && App.getApp().getScreenHeight() == 1024) {
                                        PageBack.this.mTexture.setX(-8.0f);
                                    } else {
                                    	PageBack.this.mTexture.setX(-20.0f);
                                    }
                                } else if ((size[0] == 960 && size[1] == 576) || (size[0] == 960 && size[1] == 480)) {
                                    // 960-wide capture: 6316 boards scale 1.0292 and shift -15;
                                    // others keep scale 1.0.
                                    if ("6316".equals(plat) || "6316N".equals(plat)) {
                                        PageBack.this.setMirror(k, 1.0292f, plat);
                                        PageBack.this.mTexture.setX(-15.0f);
                                    } else {
                                        PageBack.this.setMirror(k, 1.0f, plat);
                                    }
                                } else {
                                    PageBack.this.setMirror(k, 1.0f, plat);
                                    if (k == -1) {
                                    	PageBack.this.mTexture.setLeft(0);
                                    } else {
                                    	PageBack.this.mTexture.setX(0.0f);
                                    }
                                }
                            } else if ("6025".equals(plat)) {
                                Log.i("hzq", "bNeedSetMirror = " + bNeedSetMirror);
                                if (App.isVerScreen) {
                                    PageBack.this.mTexture.setRotationY(k > 0 ? 0.0f : 180.0f);
                                } else {
                                	PageBack.this.setMirror(1, 1.04f, plat);
                                    if (k == -1) {
                                    	PageBack.this.mTexture.setX(20.0f);
                                    } else {
                                    	PageBack.this.mTexture.setX(-20.0f);
                                    }
                                }
                            }
                        }
                        // Customer 41 compresses the picture vertically by the same 0.46875 as its
                        // track.
                        if (MyApplication.mIdCustomer == 41) {
                            PageBack.this.mTexture.setScaleY(0.46875f);
                        }
                    }
                };
                // Radar id 0 repositions the picture for the radar before sizing.
                int radar_id = SystemProperties.getInt("persist.back.set_img.radar", 1);
                if (radar_id == 0) {
                    String isRadarCheck = SystemProperties.get("persist.fyt.tzy.radarPos", "0");
                    PageBack.this.updateRadarPos(isRadarCheck.contains("1"));
                    String isRadar = SystemProperties.get("persist.fyt.mode_radar", "0");
                    PageBack.this.updateModeRadar(isRadar.contains("1"));
                }
                boolean hasData = App.getApp().readCameraSizeData();
                Log.i("hzq", "Runnable_initCamera===isSupportSizeSet = " + App.getApp().isSupportSizeSet() + "==hasData==" + hasData);
                // Saved size data wins over the defaults, and isSupportSizeSet is also the
                // condition under which mSizeSet exists for resizeCamera; otherwise the tuning
                // handler and default widening apply.
                if (App.getApp().isSupportSizeSet() && hasData) {
                    boolean bNeedSetMirror = App.mMirrorCamera != 0;
                    int k = bNeedSetMirror ? -1 : 1;
                    String plat = SystemProperties.get("sys.fyt.platform", "");
                    if (TextUtils.isEmpty(plat)) {
                        plat = SystemProperties.get("ro.fyt.platform", "");
                    }
                    if ("6316".equals(plat) || "6316N".equals(plat) || "6315".equals(plat)) {
                        PageBack.this.mTexture.setRotationY(k > 0 ? 0.0f : 180.0f);
                    }
                    // needSave is set so hide() writes the values back even if unchanged.
                    App.needSave = true;
                    String strRectBack = SystemProperties.get("ro.fyt.rectback", "");
                    if (TextUtils.isEmpty(strRectBack)) {
                        if (App.mMirrorCamera != 0) {
                        }
                        int width = App.getApp().getScreenWidth();
                        int height = App.getApp().getScreenHeight();
                        int[] size2 = MyCameraUtil.getSystemPropSize();
                        Log.i("zl", "Runnable_initCamera==bNeedSetMirror = " + bNeedSetMirror + "==width==" + width + "===height ===" + height + "==size===" + size2[0] + "==size[1]===" + size2[1]);
                        // App.ntsc 0 or 1 stretch Y by 1.02; other standards stretch X by 1.0299
                        // and shift -15 unmirrored, or 45 or 15 mirrored.
                        if (App.ntsc == 0 || App.ntsc == 1) {
                        	PageBack.this.mTexture.setScaleY(1.0200000f);
                        } else {
                            if (size2[0] == 1920 && size2[1] == 1080) {
                            	PageBack.this.mTexture.setScaleX(1.0299f);
                            } else if (size2[0] == 960 && size2[1] == 480) {
                            	PageBack.this.mTexture.setScaleX(1.0299f);
                            } else if (size2[0] == 1024 && size2[1] == 600) {
                            	PageBack.this.mTexture.setScaleX(1.0299f);
                            } else if (size2[0] == 1280 && size2[1] == 720) {
                            	PageBack.this.mTexture.setScaleX(1.0299f);
                            } else {
                            	PageBack.this.mTexture.setScaleX(1.0299f);
                            }
                            if (k == 1) {
                            	PageBack.this.mTexture.setX(-15.0f);
                            } else {
                                if (size2[0] == 1920 && size2[1] == 1080) {
                                	PageBack.this.mTexture.setX(45.0f);
                                } else {
                                	PageBack.this.mTexture.setX(15.0f);
                                }
                            }
                        }
                    }
                    // resizeCamera then applies the App.track_* values over these settings and
                    // closes the size panel.
                    PageBack.this.resizeCamera();
                } else {
                	tHandler.sendEmptyMessage(0);
                    // Default widening: scale 1.0292 and a leftward shift of 1.46 percent of the
                    // width, -18.688 on a 1280 screen; skipped when touches are forwarded.
                    if (!App.bIsMcuReverse && !PlatForm.is360NeedSendTouch() && !PlatForm.isNeedSendTouchCanbus()) {
                        Log.i("zl", "Runnable_initCamera===persist.fyt.widerbackup = " + SystemProperties.getBoolean("persist.fyt.widerbackup", true));
                        if (SystemProperties.getBoolean("persist.fyt.widerbackup", true)) {
                            App.track_scaleX = 1.0292f;
                            App.track_posX = ((float) App.getApp().getScreenWidth()) * -0.0146f;
                            PageBack.this.setTrackScaleX();
                            PageBack.this.setTrackPosX();
                        }
                    }
                }
                // Final mirror pass: a mirrored 1920x1080 capture moves to x 18, and the X scale
                // is made negative unless a 6315 or 6316 board already mirrors by rotation.
                boolean tMirrors = App.mMirrorCamera != 0;
                if (tMirrors) {
                    int[] size3 = MyCameraUtil.getSystemPropSize();
                    if (size3[0] == 1920 && size3[1] == 1080) {
                    	PageBack.this.mTexture.setX(18.0f);
                    }
                }
                String plat2 = SystemProperties.get("sys.fyt.platform", "");
                if (TextUtils.isEmpty(plat2)) {
                    plat2 = SystemProperties.get("ro.fyt.platform", "");
                }
                if ("6316".equals(plat2) || "6316N".equals(plat2) || "6315".equals(plat2)) {
                    tMirrors = false;
                }
                if (tMirrors && PageBack.this.mTexture.getScaleX() > 0.0f) {
                	PageBack.this.mTexture.setScaleX(-1 * PageBack.this.mTexture.getScaleX());
                }
                Log.i("zl", "=====US=====" + SystemProperties.getBoolean("persist.fyt.camera_flip", true));
                // Flip off makes the Y scale negative once; the sign guard keeps a repeated run
                // from flipping it back.
                if (!SystemProperties.getBoolean("persist.fyt.camera_flip", true) && PageBack.this.mTexture.getScaleY() > 0.0f) {
                    Log.i("zl", "====US===2222222222===");
                    PageBack.this.mTexture.setScaleY(-1 * PageBack.this.mTexture.getScaleY());
                }
                Log.i("zlBack", "==setTrackScaleX=mCarTrack=setScaleX=" + PageBack.this.mTexture.getScaleX() + "===setX==" + PageBack.this.mTexture.getX());
                // Board-specific camera ids for MyCameraUtil; 823 boards also publish the capture
                // size in sys.fyt.sub.vc_a.w and .h.
                if (SystemProperties.get("ro.fyt.realplatform", "").equals("6316N")) {
                    MyCameraUtil.strCvbs = "sys.fyt.cvbs_2.";
                    MyCameraUtil.mInterfaceGetCameraId = new InterfaceGetCameraId() {
                        @Override
                        public int getCameraId() {
                            return 0;
                        }
                    };
                }
                if (SystemProperties.get("ro.fyt.platform", "").equals("815")) {
                    MyCameraUtil.mInterfaceGetCameraId = new InterfaceGetCameraId() {
                        @Override
                        public int getCameraId() {
                            return 1;
                        }
                    };
                }
                if (SystemProperties.get("ro.fyt.realplatform", "").equals("823")) {
                    if (SystemProperties.get("ro.fyt.main_video_ic", "").equals("TP9963") || SystemProperties.get("ro.fyt.sub_video_ic", "").equals("TP9963")) {
                        MyCameraUtil.mInterfaceGetCameraId = new InterfaceGetCameraId() {
                            @Override
                            public int getCameraId() {
                                return 11;
                            }
                        };
                    } else {
                        MyCameraUtil.mInterfaceGetCameraId = new InterfaceGetCameraId() {
                            @Override
                            public int getCameraId() {
                                return  8;
                            }
                        };
                        // NTSC and PAL publish 1920 wide with 480 or 576 lines; other standards
                        // use getSystemPropSize.
                        if (App.ntsc == 0) {
                            SystemProperties.set("sys.fyt.sub.vc_a.w", "1920");
                            SystemProperties.set("sys.fyt.sub.vc_a.h", "480");
                        } else if (App.ntsc == 1) {
                            SystemProperties.set("sys.fyt.sub.vc_a.w", "1920");
                            SystemProperties.set("sys.fyt.sub.vc_a.h", "576");
                        } else {
                        	int[] size4 = PageBack.getSystemPropSize(App.ntsc);
                            Log.i("zl", "======getSystemPropSize====" + size4[0] + "====" + size4[1]);
                            SystemProperties.set("sys.fyt.sub.vc_a.w", new StringBuilder(String.valueOf(size4[0])).toString());
                            SystemProperties.set("sys.fyt.sub.vc_a.h", new StringBuilder(String.valueOf(size4[1])).toString());
                        }
                    }
                }
                // Surface not ready: the same runnable is reposted after 50 ms, and the whole
                // setup above repeats on the next attempt.
                if (PageBack.this.mTexture instanceof JCameraTexture) {
                    SurfaceHolder surface = ((JCameraTexture) PageBack.this.mTexture).getSurfaceHolder();
                    if (surface == null) {
                        Log.i("cameraTest", "SurfaceHolder is null");
                        Main.postRunnable_Ui(true, this, 50L);
                        return;
                    }
                    // Rotation applies only in portrait.
                    int iDegree = 0;
                    if (App.isVerScreen) {
                        iDegree = App.iDegreeRotateVertical;
                    }
                    if (!SystemProperties.getBoolean("persist.lesc.video.ignore", false)) {
                        Log.i("cameraTest", "setPreview JCameraTexture =====================");
                        Log.i("zl", "Runnable_initCamera==JCameraTexture=setPreview = " + PageBack.this.mTexture.getScaleX());
                        MyCamera.getInstance().setPreview(surface, 1, iDegree);
                        // 700 ms after the preview starts, the saved image settings are applied.
                        Main.postRunnable_Ui(false, new Runnable() {
                            @Override
                            public void run() {
                                int[] val = FuncSet.getInst().getSaveVal();
                                FuncSet.getInst().setImage(val[0], val[1], val[2]);
                            }
                        }, 700L);
                    }
                } else if (PageBack.this.mTexture instanceof JCameraTextureView) {
                    Log.i("zl", "JCameraTextureView is ==============");
                    JCameraTextureView tPreview = (JCameraTextureView) PageBack.this.mTexture;
                    SurfaceTexture surface2 = tPreview.getSurfaceTexture();
                    if (surface2 == null) {
                        Log.i("cameraTest", "SurfaceTexture is null");
                        Main.postRunnable_Ui(true, this, 50L);
                        return;
                    }
                    // On this path the image settings are scheduled even when the preview is
                    // skipped, and again after setPreview.
                    Main.postRunnable_Ui(false, new Runnable() {
                        @Override
                        public void run() {
                            int[] val = FuncSet.getInst().getSaveVal();
                            FuncSet.getInst().setImage(val[0], val[1], val[2]);
                        }
                    }, 700L);
                    // Platform 6 without the 2850 board maps the trimmed rectangle; platform 7
                    // passes a native rectangle.
                    switch (Main.mConf_PlatForm) {
                        case 6:
                            if (!ShareHandler.isTp2850()) {
                                PageBack.this.initRectF6025(tPreview);
                                break;
                            }
                            break;
                        case 7:
                            PageBack.this.initRectF_PX5(tPreview);
                            break;
                    }
                    int iDegree2 = 0;
                    if (App.isVerScreen) {
                        iDegree2 = App.iDegreeRotateVertical;
                    }
                    if (!SystemProperties.getBoolean("persist.lesc.video.ignore", false)) {
                        Log.i("cameraTest", "setPreview JCameraTextureView =====================");
                        Log.i("zl", "Runnable_initCamera==JCameraTextureView=setPreview = " + PageBack.this.mTexture.getScaleX());
                        MyCamera.getInstance().setPreview(surface2, 1, iDegree2);
                        Main.postRunnable_Ui(false, new Runnable() {
                            @Override
                            public void run() {
                                int[] val = FuncSet.getInst().getSaveVal();
                                FuncSet.getInst().setImage(val[0], val[1], val[2]);
                            }
                        }, 700L);
                    }
                }
            }
        }
    }
}
