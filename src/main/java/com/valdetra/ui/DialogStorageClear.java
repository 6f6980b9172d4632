/*
 * A low-storage prompt that decides for itself whether to appear. show() first asks FuncUtils for
 * the free SD card space and opens only when it is below 500. Once open, it fills in the button
 * and message texts and fixes the window size. Each of its three buttons dismisses it. The middle
 * button then starts the file manager's media activity, and commit starts the system Settings
 * activity with an "activitydata" extra.
 */
package com.valdetra.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.UserHandle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pelvoto.core.util.FuncUtils;
import com.valdetra.monitor.MonitorInStorage;
import com.valdetra.us.R;

@SuppressLint("SdCardPath")
public class DialogStorageClear extends Dialog implements View.OnClickListener {
    TextView mTxtMsg;

    Button mBtnCommit;
    Button mBtnMiddle;
    Button mBtnCancel;
    /**
     * Set only by checkSpaceAndTime, which show() calls each time, so it always reflects the
     * latest space reading.
     */
    boolean isNeedShow = false;

    public DialogStorageClear(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowAttr(getContext());

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflating with a null parent means the root's own layout params are dropped, and the
        // window's WRAP_CONTENT plus the setLayout call in show() decide the size.
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup mVgRoot = (ViewGroup) inflater.inflate(R.layout.ui_lack_storage, null);
        setContentView(mVgRoot);
        initView(mVgRoot);
    }

    /**
     * Buttons missing from the layout are skipped, so onClick only ever sees ids that were found.
     */
    private void initView(ViewGroup mVgRoot) {
        mTxtMsg = (TextView) findViewById(R.id.tv_message);

        mBtnCancel = (Button) findViewById(R.id.btn_cancel);
        if (mBtnCancel != null) {
            mBtnCancel.setOnClickListener(this);
        }

        mBtnMiddle = (Button) findViewById(R.id.btn_middle);
        if (mBtnMiddle != null) {
            mBtnMiddle.setOnClickListener(this);
        }

        mBtnCommit = (Button) findViewById(R.id.btn_commit);
        if (mBtnCommit != null) {
            mBtnCommit.setOnClickListener(this);
        }
    }

    /**
     * Starts ActMedia in the file manager package as the current user, with NEW_TASK. Any
     * exception, such as a missing activity, is printed and ignored.
     */
    private void goNavi() {
        try {
            Intent intent = new Intent();
            intent.setClassName("com.valdetra.filemanager", "com.valdetra.media.act.ActMedia");
            intent.setPackage("com.valdetra.filemanager");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivityAsUser(intent, new UserHandle(UserHandle.USER_CURRENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goCommit() {
        try {
            Intent intent = new Intent();
            intent.setClassName("com.android.settings", "com.android.settings.Settings");
            // The extra is passed to Settings unchanged; its value 5 has no meaning inside this
            // class.
            intent.putExtra("activitydata", 5);
            intent.setPackage("com.android.settings");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivityAsUser(intent, new UserHandle(UserHandle.USER_CURRENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context parameter is not read; every attribute is taken from and written to this
     * dialog's own window.
     */
    private void setWindowAttr(Context context) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
    }

    @Override
    public void show() {
        // When space is 500 or more, show() returns without showing, so callers may invoke it
        // unconditionally.
        checkSpaceAndTime();
        if (isNeedShow) {
            super.show();
            // Called after super.show() because onCreate, which finds the views, runs during the
            // first show. Before that, every view field is still null.
            refreshUI();
            getWindow().setLayout(540, 360);
        }
    }

    private void refreshUI() {
        if (mBtnCommit != null) {
            mBtnCommit.setText(getContext().getString(R.string.clear));
        }
        if (mBtnMiddle != null) {
            mBtnMiddle.setText(getContext().getString(R.string.clear_navidata));
        }
        if (mTxtMsg != null) {
            // The same 500 threshold used in checkSpaceAndTime is passed into the lack_space
            // format string, so the message and the check agree.
            mTxtMsg.setText(String.format(getContext().getString(R.string.lack_space),
                    500));
        }
    }

    private void checkSpaceAndTime() {
        int spaceSdCard = FuncUtils.getSDcardSpace();

        // For example, 499 shows the dialog, while 500 or more leaves it hidden.
        isNeedShow = spaceSdCard < 500;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel: {
                dismiss();
            }
            break;
            case R.id.btn_middle: {
                dismiss();
                goNavi();
            }
            break;
            case R.id.btn_commit: {
                dismiss();
                goCommit();
            }
            break;
            default:
                break;
        }
    }
}
