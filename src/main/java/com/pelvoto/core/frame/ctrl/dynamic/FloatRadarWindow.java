/*
 * Builds and runs a draggable floating overlay that shows a RadarView plus front and rear distance
 * readouts in cm. refreshNewRadar walks App.New_Radar_Id_Map and feeds each segment value from
 * Main.DATA into the radar through setRadar. It shows the window when at least one segment reads 1
 * to 9, and otherwise asks the hide handler to close it after 5 seconds. show runs mRunnable_Show
 * or mRunnable_Hide on the main thread, and the show runnable builds the view tree through
 * creatView on first use. Distance text arrives as Bundle messages on setDistance, and touches
 * drag the window and save its position in preferences.
 */
package com.pelvoto.core.frame.ctrl.dynamic;

import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.App;

import com.pelvoto.core.frame.app.MyApplication;
import com.pelvoto.core.ipc.module.main.Main;
import com.valdetra.radar.RadarView;
import com.valdetra.us.R;

import java.util.Date;
import java.util.Iterator;
import java.util.Set;

public class FloatRadarWindow implements View.OnTouchListener {
    /**
     * Root of the overlay; stays null until the first creatView, and is then reused for every
     * later show.
     */
    private RelativeLayout view = null;
    private WindowManager.LayoutParams lp = null;
    /**
     * True only while view is attached to the window manager; set by the show and hide runnables,
     * which read it to skip a second add or remove.
     */
    public boolean bShow = false;
    private RadarView radarView_window;
    private TextView distance_view;
    private TextView cm_view;
    private TextView distance_back_view;
    private TextView cm_back_view;
    /**
     * Multiplier applied to every dp size and text size; createRadar sets it from the screen size
     * before creatView computes any dimension.
     */
    public float radarScale = 1.0f;
    /**
     * Drag state for onTouch: the down position inside the view and the time of the last applied
     * move.
     */
    float start_x = 0;
    float start_y = 0;
    long moved_time = 0;

    public void show(boolean bShow) {
        Runnable r;
        if (bShow){
            r = mRunnable_Show;
        }else {
            r = mRunnable_Hide;
        }

        if (r != null){
            // Window manager calls on view must happen on the UI thread, so off-thread callers
            // post the runnable there instead of running it.
            if (Looper.getMainLooper() == Looper.myLooper()){
                r.run();
            }else{
                Main.postRunnable_Ui(true, r);
            }
        }
    }

    public Runnable mRunnable_Show = new Runnable() {
        @Override
        public void run() {
            if(bShow == false && App.sWindowManager != null) {
                if(view == null) {
                    creatView();
                }
                if(view != null){
                    // Alpha 100 of 255 gives a semi-transparent black backdrop behind the radar.
                    view.setBackgroundColor(Color.argb(100, 0, 0, 0));
                    try {
                        App.sWindowManager.addView(view, lp);
                        bShow = true;
                    } catch (WindowManager.BadTokenException exception) {
                        Log.i("hzq", Log.getStackTraceString(exception));
                        Main.postRunnable_Ui(true, mRunnable_Show, 1000);
                    } catch (IllegalStateException exception) {
                        Log.i("hzq", Log.getStackTraceString(exception));
                        App.sWindowManager.removeView(view);
                        Main.postRunnable_Ui(true, mRunnable_Show, 100);
                    }
                }
            }
        }
    };

    public Runnable mRunnable_Hide = new Runnable() {
        @Override
        public void run() {
            if(bShow == false) {
                return;
            }
            if(view != null){
                // Sends max_distance+1 as the front reading before removing the view: 269+1 = 270,
                // and setDistance adds 20 to get 290, above 269, so both front text widths go to 0
                // and the next show starts with the readout hidden.
                Bundle data = new Bundle();
                data.putCharSequence("distance", new StringBuilder(String.valueOf(max_distance+1)).toString());
                Message msg = new Message();
                msg.setData(data);
                setDistance.sendMessage(msg);

                try {
                    App.sWindowManager.removeView(view);
                    bShow = false;
                } catch(Exception e) {
                    Log.i("hzq", Log.getStackTraceString(e));
                }
            }
        }
    };

    /**
     * Must run before the first addView because it creates lp; it builds the front readout, the
     * radar and the rear readout as stacked children of view, dropping both readouts when
     * hasDistance is false.
     */
    public void creatView() {
        boolean hasDistance = hasDistance();

        Log.i("zlback", "=====creatView===hasDistance===" + hasDistance);
        view = new RelativeLayout(App.getApp());
        view.setOnTouchListener(App.getApp().mFloatRadarWindow);
        lp = new WindowManager.LayoutParams();
        createRadar();
        int idLayOut = App.getApp().getLayoutId();
        int fixType = App.getApp().getFixType(idLayOut);
        // these platforms need the window type raised by one
        String platform = SystemProperties.get("sys.fyt.platform", "");
        if(TextUtils.isEmpty(platform)) {
            platform = SystemProperties.get("ro.fyt.platform", "");
        }
            if("6315".equals(platform) || "6316".equals(platform) || "6316N".equals(platform)) {
                fixType = fixType +1;
            }
        lp.type = fixType;
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.format = 1;

        // With radarScale 0.5 the window is 216 x 461 dp, or 216 x 378 dp when there are no
        // readouts.
        float width = 432.0f*radarScale;
        float height = 922.0f*radarScale;
        Log.i("zlback", "=====creatView===width===" + width + "==height===" + height + "===radarScale===" + radarScale);

        if (!hasDistance){
            height = 756.0f*radarScale;
        }

        lp.width = App.getApp().dp2px(width);
        lp.height = App.getApp().dp2px(height);
        Log.i("zlback", "=====creatView===lp.width===" + lp.width + "==lp.height===" + lp.height);

        // Restores the position last saved by onTouch on ACTION_UP, with 0,0 on first use.
        lp.x = App.getApp().mySharePreference2.getIntValue("radar_window_x", 0) ;
        lp.y = App.getApp().mySharePreference2.getIntValue("radar_window_y", 0) ;

        LinearLayout view_distance = new LinearLayout(App.getApp());
        LinearLayout.LayoutParams lp_distace = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                App.getApp().dp2px(83.0f*radarScale));

        view_distance.setLayoutParams(lp_distace);

        Typeface mTypeface = null;
        // If the font asset is missing the exception is dropped, and the TextViews keep the
        // default typeface.
        try {
            mTypeface = Typeface.createFromAsset(App.getApp().getAssets(),"fonts/GothamMedium.otf");
        }catch (Exception e){}

        // width_def is half the window width in pixels; number and unit split it, shifted 5 px
        // toward the unit by default.
        width_def = App.getApp().dp2px(width/2.0f);
        distance_view = new TextView(App.getApp());
        distance_view.setWidth(width_def-5);
        distance_view.setHeight(App.getApp().dp2px(83.0f*radarScale));
        distance_view.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        distance_view.setShadowLayer(1,3,3,Color.BLACK); // 阴影
        distance_view.setTextSize(45.0f*radarScale);
        if (mTypeface != null)
            distance_view.setTypeface(mTypeface);
        distance_view.setText("0");
        view_distance.addView(distance_view);

        cm_view = new TextView(App.getApp());
        cm_view.setWidth(width_def+5);
        cm_view.setHeight(App.getApp().dp2px(68.0f*radarScale));
        cm_view.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        cm_view.setShadowLayer(1,3,3,Color.BLACK); // 阴影
        cm_view.setTextSize(30.0f*radarScale);
        if (mTypeface != null)
            cm_view.setTypeface(mTypeface);
        cm_view.setText("cm");
        view_distance.addView(cm_view);

        if(hasDistance)
            view.addView(view_distance);

        LinearLayout view_radar = new LinearLayout(App.getApp());
        LinearLayout.LayoutParams lp_radar = new LinearLayout.LayoutParams(App.getApp().dp2px(width),
                App.getApp().dp2px(762.0f*radarScale));

        view_radar.setLayoutParams(lp_radar);
        // The radar strip starts 70 dp down, below the front readout, and is 762 dp tall, so it
        // ends at 832 dp, just above the rear row placed at 839 dp.
        view_radar.setY(App.getApp().dp2px(70.0f*radarScale));

        if (radarView_window != null)
            view_radar.addView(radarView_window);

            // Clips the whole overlay to a rectangle with 20 px rounded corners.
            view.setClipToOutline(true);
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
                }
            });

        view.addView(view_radar);

        LinearLayout view_distance_back = new LinearLayout(App.getApp());

        view_distance_back.setLayoutParams(lp_distace);
        view_distance_back.setY(App.getApp().dp2px(839.0f*radarScale));

        distance_back_view = new TextView(App.getApp());
        distance_back_view.setWidth(width_def-5);
        distance_back_view.setHeight(App.getApp().dp2px(83.0f*radarScale));
        distance_back_view.setGravity(Gravity.TOP | Gravity.RIGHT);
        distance_back_view.setShadowLayer(1,3,3,Color.BLACK); // 阴影
        distance_back_view.setTextSize(45.0f*radarScale);
        if (mTypeface != null)
            distance_back_view.setTypeface(mTypeface);
        distance_back_view.setText("0");
        view_distance_back.addView(distance_back_view);

        cm_back_view = new TextView(App.getApp());
        cm_back_view.setWidth(width_def+5);
        cm_back_view.setHeight(App.getApp().dp2px(68.0f*radarScale));
        cm_back_view.setGravity(Gravity.TOP | Gravity.LEFT);
        cm_back_view.setShadowLayer(1,3,3,Color.BLACK); // 阴影
        cm_back_view.setTextSize(30.0f*radarScale);
        if (mTypeface != null)
            cm_back_view.setTypeface(mTypeface);
        cm_back_view.setText("cm");
        view_distance_back.addView(cm_back_view);

        if(hasDistance)
            view.addView(view_distance_back);

    }

    /**
     * Runs only once per instance. Example: a vertical screen 1280 px wide gives radarScale 1280 /
     * 2560 = 0.5; otherwise a screen 720 px high gives 720 / 1440 = 0.5.
     */
    public void createRadar() {
        if(radarView_window != null) {
            return;
        }
        radarView_window = new RadarView(App.getApp());

        if(App.getApp().isVerScreen()) {
            radarScale = App.getApp().getScreenWidth() / 2560.0f;
        } else {
            radarScale = App.getApp().getScreenHeight() / 1440.0f;
        }

        radarView_window.setSignalLine(Math.round(10.0f*radarScale), Math.round(2.0f*radarScale));

        //设置显示样式： 0 水平 1 垂直；
        radarView_window.setOrientation(1);
        //车模
        radarView_window.setCarImage(App.getApp().getResources().getDrawable(R.drawable.car_modle), radarScale);

        // Configures each of the 16 radar ids with 8, 6 or 10 segments; setRadar compresses
        // readings with the same id sets, so the two must stay in step.
        for(int i = 0 ; i < 16 ; i ++){
            if (App.New_Radar_Compress_Max_8.contains(i))
                radarView_window.setup(i, 8, -1);
            else if (App.New_Radar_Compress_Max_6.contains(i))
                radarView_window.setup(i, 6, -1);
            else
                radarView_window.setup(i, 10, -1);
        }
        // Ids in radarsNeedHide start enabled only when the full-view radar is active.
        boolean bRadarVisible = App.radarViewIsFullView;
        for (int radarid : App.radarsNeedHide) {
            radarView_window.enableRadar(radarid, bRadarVisible);
        }

        // Manufacturer ids 95 and 107 keep the RadarView's own colours; any other id sets red,
        // blue and grey.
        int id = SystemProperties.getInt("ro.build.fytmanufacturer", 1);
        if (id != 95 && id != 107)
            radarView_window.setDrawColor(Color.RED, Color.BLUE, Color.GRAY);
    }

    /**
     * Each pass resets hasValue before setRadar may set it again. isregflag stays true only if
     * every returned segment is 10, 255 or 0, and in that case the pass counts as empty even when
     * a 0 set hasValue.
     */
    public void refreshNewRadar() {
        if (radarView_window == null){
            createRadar();
        }
        int seg;
        int main_id;
        Set<Integer> key_set = App.New_Radar_Id_Map.keySet();
        Iterator<Integer> it = key_set.iterator();
        hasValue = false;
        boolean isregflag = true;
        while (it.hasNext()) {
            main_id = it.next();
            seg = App.New_Radar_Id_Map.get(main_id);
            seg = setRadar(main_id, seg);
            if (seg !=10 && seg!=255 && seg !=0)
                isregflag = false;
        }
        if (isregflag)
            hasValue = false;
        if (hasValue) {
            // A pending hide is cancelled while readings keep arriving, so the window stays up.
            hide.removeMessages(0);
            if (!bShow){
                show(true);
            }
        }else {
            if (bShow) {
                // Each empty refresh while shown queues another hide, which fires after 5000 ms
                // unless a refresh with values removes it first.
                hide.sendEmptyMessageDelayed(0,5000);
            }
        }
    }

    boolean hasValue = false;
    /**
     * index selects the slot in Main.DATA, and values is the radar id being drawn. The method
     * returns the raw reading, or 10 when the id is skipped or index is past the end of Main.DATA.
     */
    public int setRadar(int index, int values) {
        int seg = 10;
        // Ids reserved for the full-view radar are ignored when the full view is off.
        if(App.New_Radar_Only_Show_In_Full.contains(values) && !App.radarViewIsFullView){
            //全屏雷达区域的点非全屏不识别
        }else {
            if(index < Main.DATA.length) {
                seg = Main.DATA[index];
                if ((seg >= 0) && (seg < 10)){
                    radarView_window.enableRadar(values, true);
                    if (App.New_Radar_Compress_Max_8.contains(values)) {
                        // Readings 0 to 9 are scaled to the id's segment count: 7 becomes
                        // round(5.6) = 6 on an 8-segment id and round(4.2) = 4 on a 6-segment id.
                        radarView_window.setRadar(values, Math.round(seg * 8.0f / 10.0f));
                    } else if (App.New_Radar_Compress_Max_6.contains(values)) {
                        radarView_window.setRadar(values, Math.round(seg * 6.0f / 10.0f));
                    }
                    else {
                        radarView_window.setRadar(values, seg);
                    }
                } else {
                    radarView_window.setRadar(values, -1);
                }

                if ((seg >= 0) && (seg < 10)){
                    hasValue = true;
                } else {
                    if (!App.isRadarAlwayShow(values))
                        radarView_window.enableRadar(values, false);
                }
            }
        }
        return seg;
    }

    private int width_def;
    /**
     * Upper limit, after the +20 offset, for showing a readout; anything larger blanks it.
     */
    public int max_distance = 269 ;

    /**
     * Handler() binds to the looper of the thread that constructs this object, and any message it
     * receives hides the window.
     */
    Handler hide = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            show(false);
        }
    };

    /**
     * The message Bundle carries "distance" as a decimal string (default "0") and "isback", where
     * 1 (the default) means the front readout and any other value the rear one. Nothing happens
     * until creatView has built the views.
     */
    public Handler setDistance = new Handler(){
        public void handleMessage(Message msg) {
            if(distance_view == null){
                return;
            }
            CharSequence distance = msg.getData().getCharSequence("distance","0");
            int isback = msg.getData().getInt("isback", 1);
            TextView distance_temp= null;
            if (isback == 1)
                distance_temp = distance_view;
            else
                distance_temp = distance_back_view;
            TextView cm_temp = null;
            if (isback == 1)
                cm_temp = cm_view;
            else
                cm_temp = cm_back_view;

            // A non-numeric distance makes Integer.valueOf throw here. The +20 offset means 5
            // becomes 25 and shows STOP, 50 shows 70 cm, and 250 becomes 270 and blanks the
            // readout.
            int distance_int = Integer.valueOf(distance.toString());
            distance_int = distance_int + 20;

            Log.i("hzq3", "distance_int = " + distance_int);
            Log.i("hzq3", "isback = " + isback);

            if(distance_int >= 30){
                if (distance_int > max_distance){
                    distance_temp.setWidth(0);
                    cm_temp.setWidth(0);
                } else {
                    distance_temp.setText(new StringBuilder(String.valueOf(distance_int)).toString());
                    distance_temp.setGravity(Gravity.RIGHT);
                    // Two-digit values split the width evenly; three-digit values move 5 px from
                    // the unit to the number.
                    if((distance_int < 100) && (distance_int >= 10)) {
                        distance_temp.setWidth(width_def);
                        cm_temp.setWidth(width_def);
                    } else if ((distance_int >= 100)) {
                        distance_temp.setWidth(width_def + 5);
                        cm_temp.setWidth(width_def - 5);
                    }
                }
            }else{
                Log.i("hzq3", "get stop data---");
                distance_temp.setText("STOP");
                // STOP takes the full width with no unit; it sits at the bottom of the front row
                // and the top of the rear row, so in both cases it is next to the radar.
                distance_temp.setWidth(width_def*2);
                cm_temp.setWidth(0);
                int midgravity = isback==1?Gravity.BOTTOM:Gravity.TOP;
                distance_temp.setGravity(Gravity.CENTER_HORIZONTAL|midgravity);
            }
        }
    };

    /**
     * Moves use the pointer position inside the view relative to the down point, applied at most
     * once every 50 ms. Returning false leaves the event unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            Log.i("zlBack" , "======onTouch=Radar=ACTION_DOWN=" );
            start_x = event.getX();
            start_y = event.getY();
        } else if(event.getAction() == MotionEvent.ACTION_MOVE) {
            Log.i("zlBack" , "======onTouch=Radar=ACTION_MOVE=" );
            Date date = new Date();
            if (date.getTime() - moved_time > 50){
                lp.x = Math.round(lp.x + (event.getX() - start_x)) ;
                lp.y = Math.round(lp.y + (event.getY() - start_y)) ;
                App.sWindowManager.updateViewLayout(view, lp);
                moved_time = date.getTime();
            }
        }else if(event.getAction() == MotionEvent.ACTION_UP) {
            start_x = 0;
            start_y = 0;
            // Saves the final position so the next creatView opens the window where it was left.
            App.getApp().mySharePreference2.saveIntValue("radar_window_x", lp.x) ;
            App.getApp().mySharePreference2.saveIntValue("radar_window_y", lp.y) ;
        }
        return false;
    }

    public boolean getVisible() {
        return bShow;
    }

    /**
     * Customer ids 116 and 132 give false, so creatView leaves out both readouts and uses the
     * shorter window; any other id gives true.
     */
    public boolean hasDistance(){
        int hasd = 1;
        int custid = MyApplication.mIdCustomer;
        switch (custid){
            case 116:
                hasd = 0;
                break;
            case 132:
                hasd = 0;
                break;
            default:
                break;
        }

        return  (hasd != 0);
    }

}
