/*
 * A storage dialog that, once shown, wipes SD card data through recovery unless the user cancels
 * it. show() opens only when free SD space is below 100 and the sys.wipe_data property is true. It
 * then posts RUN_DELAY on the UI handler for ten seconds later. Commit or the delay writes a
 * command file under /cache/recovery and asks PowerManager to reboot into recovery. The cancel
 * button removes the pending run and sets MonitorInStorage's cancel-reboot flag. Back or touching
 * outside, through cancel(), only removes the pending run.
 */
package com.valdetra.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pelvoto.core.util.FuncUtils;
import com.pelvoto.core.util.HandlerUI;
import com.valdetra.monitor.MonitorInStorage;
import com.valdetra.us.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

@SuppressLint("SdCardPath")
public class DialogStorageReboot extends Dialog implements View.OnClickListener {
    TextView mTxtMsg;

    Button mBtnCommit;
    Button mBtnCancel;
    boolean isNeedShow;

    /**
     * Static paths are shared by every instance, and bootCommand rewrites them on each call.
     */
    private static File RECOVERY_DIR = new File("/cache/recovery");
    private static File COMMAND_FILE = new File(RECOVERY_DIR, "command");
    private static File LOG_FILE = new File(RECOVERY_DIR, "log");

    /**
     * Posted 10 s after show; the cancel button, the back key or a touch outside removes it.
     */
    Runnable RUN_DELAY = new Runnable() {
        @Override
        public void run() {
            rebootWipeUserData(getContext());
            dismiss();
        }
    };

    public DialogStorageReboot(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup mVgRoot = (ViewGroup) inflater.inflate(R.layout.ui_navi_prompt, null);
        setContentView(mVgRoot);
        initView(mVgRoot);
    }

    private void initView(ViewGroup mVgRoot) {
        mTxtMsg = (TextView) findViewById(R.id.tv_message);

        mBtnCommit = (Button) findViewById(R.id.btn_commit);
        if (mBtnCommit != null) {
            mBtnCommit.setOnClickListener(this);
        }
        mBtnCancel = (Button) findViewById(R.id.btn_cancel);
        if (mBtnCancel != null) {
            mBtnCancel.setOnClickListener(this);
        }
    }

    @Override
    public void show() {
        checkSpaceAndTime();
        if (isNeedShow) {
            super.show();
            refreshUI();
            // The window is sized and the countdown started only after the dialog is actually
            // showing, so a hidden dialog never schedules a reboot.
            getWindow().setLayout(440, 300);
            delayReboot();
        }
    }

    private void delayReboot() {
        // Removing before posting keeps at most one pending run, even if show() is called
        // repeatedly.
        HandlerUI.getInstance().removeCallbacks(RUN_DELAY);
        HandlerUI.getInstance().postDelayed(RUN_DELAY, 10000);
    }

    private void refreshUI() {
        if (mBtnCommit != null) {
            mBtnCommit.setText(getContext().getString(android.R.string.ok));
        }
        if (mTxtMsg != null) {
            mTxtMsg.setText(getContext().getString(R.string.clear_reboot_tips));
        }
    }

    private void checkSpaceAndTime() {
        boolean bIsSystemUpdated;
        int spaceSdCard = FuncUtils.getSDcardSpace();
        bIsSystemUpdated = SystemProperties.getBoolean("sys.wipe_data", false);
        // Both conditions must hold. For example, 80 free with sys.wipe_data true shows the
        // dialog, while 80 free with it false or unset stays hidden.
        isNeedShow = spaceSdCard < 100
                && bIsSystemUpdated;
    }

    public static void rebootWipeUserData(Context context) {
        try {
            // With a default locale of en_US this gives "--fyt_sdcard", a newline, and
            // "--locale=en_US". bootCommand then appends a final newline.
            String arg = "--fyt_sdcard" + "\n--locale="
                    + Locale.getDefault().toString();
            bootCommand(context, arg);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void bootCommand(Context context, String arg)
            throws IOException {
        RECOVERY_DIR.mkdirs();
        // The old command and log files are deleted before the new command is written, so recovery
        // reads only this command.
        COMMAND_FILE.delete();
        LOG_FILE.delete();

        FileWriter command = new FileWriter(COMMAND_FILE);
        try {
            command.write(arg);
            command.write("\n");
        } finally {
            command.flush();
            command.close();
        }
        try {
            // Waits five seconds on the calling thread before rebooting. An interrupt simply ends
            // the wait early.
            Thread.sleep(5 * 1000);
        } catch (InterruptedException e) {
        }
        ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                .reboot("recovery");

        // It is only reached if the reboot call returns, so returning normally from this method
        // never happens.
        throw new IOException("Reboot failed (no permissions?)");
    }

    @Override
    public void cancel() {
        // Dialog.cancel() is what the back key and touches outside call. Removing the run here
        // keeps those paths from rebooting later, but they do not set the monitor's cancel flag.
        HandlerUI.getInstance().removeCallbacks(RUN_DELAY);
        super.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel: {
                HandlerUI.getInstance().removeCallbacks(RUN_DELAY);
                // Only the cancel button records the user's refusal in MonitorInStorage.
                MonitorInStorage.getInstance().setCancelReboot(true);
                dismiss();
            }
            break;
            case R.id.btn_commit: {
                // Commit reboots at once instead of waiting. If the reboot returns, the pending
                // run is not removed and can still fire later.
                rebootWipeUserData(getContext());
                dismiss();
            }
            break;
            default:
                break;
        }
    }
}
