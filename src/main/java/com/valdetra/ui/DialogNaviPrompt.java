/*
 * A system-alert prompt whose message, button labels and commit action are all chosen by the id
 * given to the constructor. onCreate picks a layout by customer id and platform property, wires
 * whichever of the two buttons that layout contains, and fills in texts for ids 0, 2, 6 and 8.
 * show() then sizes the window from screen width and platform. Cancel only dismisses. Commit
 * dismisses and then, for id 0, opens a settings activity, or for ids 2, 6 and 8 calls FuncSet's
 * ARM reset.
 */
package com.valdetra.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.App;

import com.pelvoto.core.frame.app.MyApplication;
import com.valdetra.us.R;
import com.valdetra.util.FuncSet;

public class DialogNaviPrompt extends Dialog implements View.OnClickListener {
    ViewGroup mVgRoot;
    TextView mTxtMsg;

    Button mBtnCommit;
    Button mBtnCancel;
    /**
     * Read by onCreate for texts and by onClick for the commit action. An id with no case keeps
     * the layout's own texts, and its commit only dismisses.
     */
    int mDialogId = 0;

    public DialogNaviPrompt(Context context, int DIALOG_ID) {
        super(context);

        mDialogId = DIALOG_ID;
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
        // TYPE_SYSTEM_ALERT lets the dialog appear without an activity behind it, which is why the
        // inflater below comes from the application rather than the dialog context.
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Must run before setContentView, because window features cannot be requested once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) App.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int idResource = R.layout.ui_navi_prompt;

        // Customers 140 and 112 get the "_yf" layout. If ro.fyt.platform is also "YF_P9", they get
        // the "_yf_p9" variant. Every other customer gets the default layout.
        switch (MyApplication.mIdCustomer) {
            case 140:
            case 112:
                if ("YF_P9".equals(SystemProperties.get("ro.fyt.platform", ""))) {
                    idResource = R.layout.ui_navi_prompt_yf_p9;
                } else {
                    idResource = R.layout.ui_navi_prompt_yf;
                }
                break;

            default:
                break;
        }
        mVgRoot = (ViewGroup) inflater.inflate(idResource, null);
        setContentView(mVgRoot);

        // Each view is looked up with a null check, because not every layout variant is relied on
        // to hold the message view and both buttons.
        mTxtMsg = (TextView) findViewById(R.id.tv_message);

        mBtnCancel = (Button) findViewById(R.id.btn_cancel);
        if (mBtnCancel != null) {
            mBtnCancel.setOnClickListener(this);
        }

        mBtnCommit = (Button) findViewById(R.id.btn_commit);
        if (mBtnCommit != null) {
            mBtnCommit.setOnClickListener(this);
        }

        switch (mDialogId) {
            case 0: {
                if (mTxtMsg != null) {
                    mTxtMsg.setText(R.string.set_navi);
                }
            }
                break;
            case 2: {
                if (mTxtMsg != null) {
                    mTxtMsg.setText(R.string.bt_error_reset);
                }
                if (mBtnCommit != null) {
                    mBtnCommit.setText(android.R.string.yes);
                }
                if (mBtnCancel != null) {
                    mBtnCancel.setText(android.R.string.no);
                }
            }
                break;
            case 6: {
                if (mTxtMsg != null) {
                    mTxtMsg.setText(R.string.gps_error_reset);
                }
                if (mBtnCommit != null) {
                    mBtnCommit.setText(android.R.string.yes);
                }
                if (mBtnCancel != null) {
                    mBtnCancel.setText(android.R.string.no);
                }
            }
                break;
            case 8: {
                if (mTxtMsg != null) {
                    mTxtMsg.setText(R.string.usb_error_reset);
                }
                if (mBtnCancel != null) {
                    mBtnCancel.setText(android.R.string.no);
                }
                // Uses the reboot label when the resource text is non-empty. Otherwise it falls
                // back to the platform "yes", so the commit button is never blank.
                String res = App.getApp().getString(R.string.reboot_im);
                if (TextUtils.isEmpty(res)) {
                    res = App.getApp().getString(android.R.string.yes);
                }
                if (mBtnCommit != null) {
                    mBtnCommit.setText(res);
                }
            }
                break;

            default:
                break;
        }
    }

    private void startNaviPathSet() {
        try {
            Intent intent = new Intent();
            // When persist.lsec.usbtype is "zsender", an action-based intent is sent. Otherwise an
            // explicit component in the settings package is started. NEW_TASK is needed because
            // the dialog's context need not be an activity.
            if ("zsender".equals(SystemProperties.get("persist.lsec.usbtype", ""))) {
                intent.setAction("android.settings.NaviSelect");
            } else {
                intent.setClassName("com.valdetra.settings", "com.valdetra.navipath.NaviPathSettings");
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
        // The layout must be set after super.show(), because the window's size is applied once it
        // is showing. For example, a 2000-wide screen gives 1000x600; otherwise YF_P9 gives
        // 640x280 and everything else 540x280.
        if (App.getApp().getScreenWidth() == 2000) {
            getWindow().setLayout(1000, 600);
        } else {
            if ("YF_P9".equals(SystemProperties.get("ro.fyt.platform", ""))) {
                getWindow().setLayout(640, 280);
            } else {
                getWindow().setLayout(540, 280);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel: {
                dismiss();
            }
                break;
            case R.id.btn_commit: {
                // The dialog is dismissed before the action runs, so it is closed even if starting
                // the activity fails or the reset takes effect.
                dismiss();
                switch (mDialogId) {
                    case 0:
                        startNaviPathSet();
                        break;
                    case 2:
                    case 6:
                    case 8:
                        FuncSet.getInst().resetARM();
                        break;
                    default:
                        break;
                }
            }
                break;
            default:
                break;
        }
    }
}
