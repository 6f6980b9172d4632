/*
 * A standby screen with an analog clock and a date line. On each attach it inflates its layout,
 * applies customer-specific visibility, and waits for the first layout with a non-zero size. That
 * first layout sets the date text and registers a receiver for time, timezone and date broadcasts.
 * Detach unregisters the receiver. A click enters standby through FuncSet, but only when
 * Main.DATA[2] is 1.
 */
package com.valdetra.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvoto.core.frame.app.MyApplication;
import com.pelvoto.core.ipc.module.main.Main;
import com.valdetra.us.R;
import com.valdetra.util.CalendarHelper;
import com.valdetra.util.FuncSet;

public class StandByView_AnalogClock extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener,
        View.OnClickListener {
    /**
     * Created lazily in onGlobalLayout, which runs before the receiver is registered, so the
     * receiver can rely on it.
     */
    CalendarHelper mCalendarHelper;
    /**
     * Non-null exactly while a receiver is registered. onDetachedFromWindow uses that to decide
     * whether to unregister.
     */
    UpdateTime updateTime;

    public StandByView_AnalogClock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StandByView_AnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandByView_AnalogClock(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        inflate(getContext(), R.layout.standby_analog, this);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        setOnClickListener(this);
        // Must follow inflate, because it looks up the inflated date and iv_top_black views.
        setCustomConfig();
        super.onAttachedToWindow();
    }

    private void setCustomConfig() {
        switch (MyApplication.mIdCustomer) {
            // Customer 41 hides both the date and iv_top_black, customer 31 shows the date, and
            // every other customer hides the date.
            case 41:
                findViewById(R.id.date).setVisibility(View.GONE);
                findViewById(R.id.iv_top_black).setVisibility(View.GONE);
                break;
            case 31:
                findViewById(R.id.date).setVisibility(View.VISIBLE);
                break;
            default:
                findViewById(R.id.date).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (updateTime != null) {
            // The null check skips unregistering when the view was detached before any sized
            // layout, since no receiver was registered then.
            getContext().unregisterReceiver(updateTime);
            updateTime = null;
        }
    }

    @Override
    public void onGlobalLayout() {
        // Either dimension being positive counts as laid out, so a 0x0 pass is ignored and the
        // listener stays installed for the next pass.
        if (getWidth() > 0 || getHeight() > 0) {
            if (mCalendarHelper == null) {
                mCalendarHelper = new CalendarHelper();
            }
            TextView tvDate = (TextView) findViewById(R.id.date);
            tvDate.setText(mCalendarHelper.getSmallDate(getContext()));

            // Removing the listener makes the date set-up and registration happen once per attach,
            // not on every layout pass.
            getViewTreeObserver().removeGlobalOnLayoutListener(this);

            if (updateTime == null)
                updateTime = new UpdateTime();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(Intent.ACTION_DATE_CHANGED);

            // Registered with the view's context, and balanced by the unregister in
            // onDetachedFromWindow.
            getContext().registerReceiver(updateTime, filter);
        }
    }

    @Override
    public void onClick(View v) {
        if (Main.DATA[2] == 1) {
            FuncSet.setStandBy();
        }
    }

    class UpdateTime extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A null or empty action is ignored.
            if (action == null || action.isEmpty())
                return;
            // TIME_TICK arrives every minute, so the date text is refreshed at least once a minute
            // while attached.
            if (Intent.ACTION_TIME_CHANGED.equals(action) || Intent.ACTION_TIME_TICK.equals(action)
                    || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
                if (mCalendarHelper == null) {
                    mCalendarHelper = new CalendarHelper();
                }
                TextView tvDate = (TextView) findViewById(R.id.date);
                tvDate.setText(mCalendarHelper.getSmallDate(context));
            } else if (Intent.ACTION_DATE_CHANGED.equals(action)) {
                TextView tvDate = (TextView) findViewById(R.id.date);
                // No null check is needed, because the receiver only exists after onGlobalLayout
                // has created mCalendarHelper.
                tvDate.setText(mCalendarHelper.getSmallDate(context));
            }
        }
    }
}
