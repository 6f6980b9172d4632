/*
 * Lock-screen page that alternates between a clock view and a keypad for a four-character
 * password. resume picks the starting view from Main.DATA[129] (0 keeps the clock only; otherwise
 * the keypad opens with a 15 s timer back to the clock), starts rotating background photos every
 * 30 s, and registers a receiver that refreshes the clock on time and date broadcasts. Key clicks
 * build mCurPassword; updatePwd lights one indicator per character and, at four characters, sends
 * the text through Main.PROXY.cmd. pause cancels both timers and unregisters the receiver, so
 * resume and pause must stay paired.
 */
package com.valdetra.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.App;
import app.data.FinalAppCtrl;

import com.pelvoto.core.frame.ctrl.JPage;
import com.pelvoto.core.frame.ctrl.JView;
import com.pelvoto.core.frame.page.MyPage;
import com.pelvoto.core.ipc.module.main.Main;
import com.valdetra.util.CalendarHelper;
import com.valdetra.util.FuncSet;

public class Page_LockScreen extends MyPage implements View.OnTouchListener
{
    /**
     * Created on the first updateTime call and reused afterwards.
     */
    private CalendarHelper mCalendarHelper;
    /**
     * Non-null only between resume and pause; pause unregisters and clears it so the next resume
     * registers a fresh receiver.
     */
    UpdateTime updateTime;
    TextView mTxtTime, mTxtDate;
    JView view_Pwd1, view_Pwd2, view_Pwd3, view_Pwd4;
    View view_Keyboard, view_Time, view_LockPwdTip;

    /**
     * Holds zero to four characters, digits or '.', and its length drives the four indicator views
     * and the submission in updatePwd.
     */
    public StringBuffer mCurPassword = new StringBuffer();
    /**
     * Index into App.mListPhotoLockScreen of the photo currently shown; reset to 0 on every
     * resume.
     */
    int mIndexLockScreen = 0;

    public Page_LockScreen(JPage p)
    {
        super(p, App.uiApp_BackCar);
    }

    @Override
    public void init()
    {
        getPage().setOnTouchListener(this);

        view_Pwd1 = (JView) getPage().findViewById(FinalAppCtrl.LockScreen_PWD1);
        view_Pwd2 = (JView) getPage().findViewById(FinalAppCtrl.LockScreen_PWD2);
        view_Pwd3 = (JView) getPage().findViewById(FinalAppCtrl.LockScreen_PWD3);
        view_Pwd4 = (JView) getPage().findViewById(FinalAppCtrl.LockScreen_PWD4);

        view_Keyboard = getPage().findViewById(FinalAppCtrl.LockScreen_KeyBoard);
        view_Time = getPage().findViewById(FinalAppCtrl.LockScreen_Time);
        view_LockPwdTip = getPage().findViewById(FinalAppCtrl.LockScreen_PwdTip);

        mTxtTime = (TextView) getPage().findViewById(FinalAppCtrl.LockScreen_Time_HHMM);
        mTxtDate = (TextView) getPage().findViewById(FinalAppCtrl.LockScreen_Time_DATE);
    }

    /**
     * Shows the keypad and schedules mRunnable_ShowTime so the clock returns after 15000 ms
     * without input.
     */
    public void hideTime()
    {
        if (view_Keyboard != null)
        {
            view_Keyboard.setVisibility(View.VISIBLE);
        }
        if (view_Time != null)
        {
            view_Time.setVisibility(View.GONE);
        }

        Main.postRunnable_Ui(true, mRunnable_ShowTime, 15000);
    }

    public void showTime()
    {
        // Returning to the clock discards any partly typed password before the keypad is hidden.
        mCurPassword.setLength(0);
        updatePwd();

        if (view_Keyboard != null)
        {
            view_Keyboard.setVisibility(View.GONE);
        }
        if (view_Time != null)
        {
            view_Time.setVisibility(View.VISIBLE);
        }
    }

    public void updateLockScreen(int index)
    {
        String strBkLockScreen = "bg_lockscreen";
        // The platform is read from one property, falling back to a second when the first is
        // empty; the listed platform ids select an alternate built-in background name.
        String plat = SystemProperties.get("sys.fyt.platform", "");
        if (TextUtils.isEmpty(plat))
        {
            plat = SystemProperties.get("ro.fyt.platform", "");
        }
        if ("6315".equals(plat) || "6316".equals(plat)
                || "6316N".equals(plat) || "3003".equals(plat)
                || "6025".equals(plat))
        {
            strBkLockScreen = "bg_lockscreen_7862";

        }
        // Uses the file path at key 3 of the photo entry; a file that fails to decode, or an index
        // at or past the list end (size 2, index 2), falls back to the built-in drawable, while a
        // null entry leaves the background unchanged.
        if (App.mListPhotoLockScreen.size() > index)
        {
            SparseArray<String> map = App.mListPhotoLockScreen.get(index);
            if (map != null)
            {
                String strPath = map.get(3);
                Bitmap bitmap = BitmapFactory.decodeFile(strPath);
                if (bitmap != null)
                {
                    getPage().setBackground(
                            new BitmapDrawable(App.getApp().getResources(),
                                    bitmap));
                }
                else
                {
                    getPage().setBackground(
                            getPage().getDrawableFromPath(strBkLockScreen,
                                    null, null));
                }
            }
        }
        else
        {
            getPage().setBackground(
                    getPage().getDrawableFromPath(strBkLockScreen, null, null));
        }
    }

    @Override
    public void resume()
    {
        // 0 shows the clock alone; any other value opens the keypad with its 15 s return timer.
        if (Main.DATA[129] == 0)
        {
            showTime();
        }
        else
        {
            hideTime();
        }

        mIndexLockScreen = 0;
        updateLockScreen(mIndexLockScreen);
        // Starts the rotation; the runnable reschedules itself while its conditions hold.
        Main.postRunnable_Ui(true, mRunnable_SwitchLockScreen, 30000);

        setVisibilityLockPwd();

        mCurPassword.setLength(0);
        updatePwd();
        updateTime(App.getApp());
        // Registration happens on every resume, matched by the unregister in pause.
        if (updateTime == null)
        {
            updateTime = new UpdateTime();
        }
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_TIME_CHANGED);
        mFilter.addAction(Intent.ACTION_TIME_TICK);
        mFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        mFilter.addAction(Intent.ACTION_DATE_CHANGED);
        App.getApp().registerReceiver(updateTime, mFilter);
    }

    @Override
    public void pause()
    {
        // Cancelling both runnables stops photo rotation and the clock return while the page is
        // hidden.
        Main.removeRunnable_Ui(mRunnable_ShowTime);
        Main.removeRunnable_Ui(mRunnable_SwitchLockScreen);
        if (updateTime != null)
        {
            App.getApp().unregisterReceiver(updateTime);
            updateTime = null;
        }
    }

    public Runnable mRunnable_SwitchLockScreen = new Runnable()
    {
        @Override
        public void run()
        {
            // Advances with wraparound (size 3, index 2 goes to 0) and reposts itself; once
            // bEnterLockView is false or one photo or fewer remain, nothing is reposted until the
            // next resume.
            if (App.bEnterLockView && App.mListPhotoLockScreen.size() > 1)
            {
                if (mIndexLockScreen + 1 < App.mListPhotoLockScreen.size())
                {
                    mIndexLockScreen++;
                }
                else
                {
                    mIndexLockScreen = 0;
                }
                updateLockScreen(mIndexLockScreen);

                Main.postRunnable_Ui(true,
                        mRunnable_SwitchLockScreen, 30000);
            }
        }
    };
    public Runnable mRunnable_ShowTime = new Runnable()
    {
        @Override
        public void run()
        {
            showTime();
        }
    };

    @Override
    public void ResponseClick(View v)
    {
        int id = v.getId();
        switch (id)
        {
            case FinalAppCtrl.LockScreen_0:
            case FinalAppCtrl.LockScreen_1:
            case FinalAppCtrl.LockScreen_2:
            case FinalAppCtrl.LockScreen_3:
            case FinalAppCtrl.LockScreen_4:
            case FinalAppCtrl.LockScreen_5:
            case FinalAppCtrl.LockScreen_6:
            case FinalAppCtrl.LockScreen_7:
            case FinalAppCtrl.LockScreen_8:
            case FinalAppCtrl.LockScreen_9:
                // Ids 15 to 24 map to digits 0 to 9 through id - LockScreen_0 (15); for example, id 18
                // appends 3.
                // Input stops at four characters.
                if (mCurPassword.length() < 4)
                {
                    mCurPassword.append(id - FinalAppCtrl.LockScreen_0);
                    updatePwd();
                }
                break;
            case FinalAppCtrl.LockScreen_Backspace:
                if (mCurPassword.length() > 0)
                {
                    mCurPassword.deleteCharAt(mCurPassword.length() - 1);
                    updatePwd();
                }
                break;
            // The dot counts toward the same four-character limit as digits.
            case FinalAppCtrl.LockScreen_Dot:
                if (mCurPassword.length() < 4)
                {
                    mCurPassword.append('.');
                    updatePwd();
                }
                break;
            default:
                break;
        }
        // Every click, including ids not handled above, leaves standby when it is active and
        // restarts the 15 s timer, so the keypad stays up while keys are pressed.
        int iStandBy = App.getStandByVal();
        if (iStandBy != 0)
        {
            FuncSet.exitStandBy();
        }
        Main.postRunnable_Ui(true, mRunnable_ShowTime, 15000);
    }

    @Override
    public boolean ResponseLongClick(View v)
    {
        int id = v.getId();
        switch (id)
        {
            // A long press on backspace clears the whole entry instead of one character.
            case FinalAppCtrl.LockScreen_Backspace:
                if (mCurPassword.length() > 0)
                {
                    mCurPassword.setLength(0);
                    updatePwd();
                }
                break;
            default:
                break;
        }
        int iStandBy = App.getStandByVal();
        if (iStandBy != 0)
        {
            FuncSet.exitStandBy();
        }
        return false;
    }

    public void setVisibilityLockPwd()
    {
        if (view_LockPwdTip != null)
        {
            int iVisibility = View.GONE;
            // The tip is shown only when the stored lock password equals the literal "0123".
            if ("0123".equals(App.mLockPwd))
            {
                iVisibility = View.VISIBLE;
            }
            view_LockPwdTip.setVisibility(iVisibility);
        }
    }

    public void updatePwd()
    {
        // Indicator n is lit when at least n characters are entered; with 2 characters the first
        // two are lit and the last two dark.
        int len = mCurPassword.length();
        if (view_Pwd1 != null)
        {
            view_Pwd1.setFocus(len >= 1);
        }
        if (view_Pwd2 != null)
        {
            view_Pwd2.setFocus(len >= 2);
        }
        if (view_Pwd3 != null)
        {
            view_Pwd3.setFocus(len >= 3);
        }
        if (view_Pwd4 != null)
        {
            view_Pwd4.setFocus(len >= 4);
        }

        // The buffer is not cleared after sending, and ResponseClick blocks a fifth character, so
        // a new attempt needs backspace first; deleting one character and typing another sends
        // again.
        if (len == 4)
        {
            Main.PROXY.cmd(127, new int[1], null,
                    new String[]
                            { mCurPassword.toString() });
        }
    }

    class UpdateTime extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            String mAcction = intent.getAction();
            // All four registered actions lead to the same clock refresh; a null or empty action
            // is ignored.
            if (mAcction == null || mAcction.isEmpty())
                return;
            boolean bUpdateTime = false;
            if (Intent.ACTION_TIME_CHANGED.equals(mAcction)
                    || Intent.ACTION_TIME_TICK.equals(mAcction)
                    || Intent.ACTION_TIMEZONE_CHANGED.equals(mAcction)
                    || Intent.ACTION_DATE_CHANGED.equals(mAcction))
            {
                bUpdateTime = true;
            }
            if (bUpdateTime)
            {
                updateTime(context);
            }
        }

    }

    public void updateTime(Context context)
    {
        if (mCalendarHelper == null)
        {
            mCalendarHelper = new CalendarHelper();
        }

        if (mCalendarHelper != null)
        {
            // The date line joins the weekday and the date with one space; the time goes to its
            // own view.
            CharSequence time = mCalendarHelper.getSmallTime(context);
            CharSequence weekDay = mCalendarHelper.getSmallDay(context);
            CharSequence date = mCalendarHelper.getSmallDate(context);
            if (mTxtTime != null)
            {
                mTxtTime.setText(time);
            }
            if (mTxtDate != null)
            {
                mTxtDate.setText(weekDay + " " + date);
            }
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // ACTION_DOWN during standby leaves standby; when DATA[129] is 1 a touch on the clock
        // opens the keypad, otherwise it restarts the 15 s timer, and returning false leaves the
        // event unconsumed.
        int iStandBy = App.getStandByVal();
        if (iStandBy != 0)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    FuncSet.exitStandBy();
                    break;
            }
        }
        if (Main.DATA[129] == 1)
        {
            boolean bTimeShow = false;
            if (view_Time != null)
            {
                bTimeShow = view_Time.getVisibility() == View.VISIBLE;
            }
            if (bTimeShow)
            {
                hideTime();
            }
            else
            {
                Main.postRunnable_Ui(true, mRunnable_ShowTime, 15000);
            }
        }
        return false;
    }
}
