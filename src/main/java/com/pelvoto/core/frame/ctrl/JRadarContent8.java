/*
 * Draws Main.DATA_RADAR as eight bars. While attached the view sits in App.mRadarContent8s. Its
 * visibility follows Main.DATA[27] and is checked on attach and whenever refreshRadarVisible runs.
 * onDraw splits the view into four columns and two halves: probes 0 to 3 grow up from the middle,
 * probes 4 to 7 grow down from it.
 */
package com.pelvoto.core.frame.ctrl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.App;

import com.pelvoto.core.ipc.module.main.Main;

/**
 * The eight probes of the front and rear radar as bars, front probes at the top and rear probes
 * at the bottom: a bar grows and turns from green to red as its obstacle comes closer (reading 0
 * nearest, 10 and over nothing seen).
 */
public class JRadarContent8 extends View {
	private static final int LEVELS = 10;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public JRadarContent8(Context context) {
		super(context);
	}

	public JRadarContent8(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		refreshRadarVisible();
		// Listed only while attached, so the list never holds a detached view.
		App.mRadarContent8s.add(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		App.mRadarContent8s.remove(this);
	}

	public void refreshRadarVisible() {
		setVisibility(Main.DATA[27] != 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float barW = getWidth() / 4f, half = getHeight() / 2f;
		for (int i = 0; i < 8; i++) {
			int value = Main.DATA_RADAR[i];
			// Readings below 0, or 10 and over, draw nothing.
			if (value < 0 || value >= LEVELS) {
				continue;
			}
			// Example: with height 200 and reading 2, half is 100 and the length is 100 * 8 / 10 =
			// 80, drawn red. A front probe's bar spans 20 to 100. Reading 9 gives length 10.
			float len = half * (LEVELS - value) / LEVELS;
			// Below 3 red, 3 to 5 yellow, 6 to 9 green.
			mPaint.setColor(value < 3 ? Color.RED : value < 6 ? Color.YELLOW : Color.GREEN);
			// Probes i and i + 4 share column i % 4, and each bar is inset 2 px on each side.
			float left = (i % 4) * barW;
			if (i < 4) {
				canvas.drawRect(left + 2, half - len, left + barW - 2, half, mPaint);
			} else {
				canvas.drawRect(left + 2, half, left + barW - 2, half + len, mPaint);
			}
		}
	}
}
