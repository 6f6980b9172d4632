/*
 * A button that reads an integer command code from its XML attributes and, on each click, passes
 * it to FuncSet's camera-mode setter; a code below zero makes clicks do nothing.
 */
package com.valdetra.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.valdetra.us.R;
import com.valdetra.util.FuncSet;

public class CmdButtonView extends Button {

    /**
     * -1 is the "no code" value; getInteger also returns it when the attribute is absent, so such
     * a button stays inert.
     */
    private int mCode = -1;

    public CmdButtonView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CmdButtonView, 0, 0);
        // camera command code, first attribute of the styleable
        mCode = attributes.getInteger(0, -1);
        setOnClickListener(onClickListener);
    }

    private OnClickListener onClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mCode >= 0) {
                FuncSet.getInst().setCameraMode(mCode);
            }
        }
    };
}
