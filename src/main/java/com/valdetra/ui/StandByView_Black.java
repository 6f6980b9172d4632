/*
 * A plain view painted as a near-black background that, once attached, leaves standby through
 * FuncSet.exitStandBy on any click.
 */
package com.valdetra.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.valdetra.util.FuncSet;

public class StandByView_Black extends View implements View.OnClickListener {
    public StandByView_Black(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StandByView_Black(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandByView_Black(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        // The listener and colour are set on attach instead of in a constructor, so all three
        // constructors get them.
        setOnClickListener(this);
        setBackgroundColor(Color.rgb(1, 1, 1));
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        FuncSet.exitStandBy();
    }
}
