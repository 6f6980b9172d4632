/*
 * A radar gauge that draws ten nested rings, each split into four arc segments coloured from the
 * levels in Main.DATA[14] to Main.DATA[17]. App.isVerScreen chooses whether the arcs sit on the
 * left side of their ovals, near 180 degrees, or on the top side, near 270 degrees. Each instance
 * is held in App.mRadarDrawLeft4s while attached.
 */
package com.pelvoto.core.frame.ctrl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.App;

import com.pelvoto.core.ipc.module.main.Main;

public class JRadarDrawLeft4 extends View {
	Paint mPaint;
	RectF mRec = new RectF();

	public JRadarDrawLeft4(Context context) {
		super(context);

		init();
	}

	public JRadarDrawLeft4(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public JRadarDrawLeft4(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init();
	}

	public void init(
	) {
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(4);
		mPaint.setColor(Color.argb(128, 255, 255, 0));
		mPaint.setAntiAlias(true);
		
		// Places the view at 25 pixels on x in portrait or on y in landscape.
		if (App.isVerScreen) {
			setX(25);
		}
		else {
			setY(25);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (App.isVerScreen) {
			// The horizontal step is a twelfth of the width, and the vertical step is capped at
			// 10, so a height of 314 gives (314 - 114) / 20 = 10.
			int stepX = (getWidth() / 12);
			int stepY = (getHeight() - 114) / 20;
			if (stepY > 10) {
				stepY = 10;
			}
			// Ring i = 0 is the largest oval; index = 9 - i makes the innermost ring index 0.
			for (int i=0; i<10; i++) {
				mRec.left = (i + 1) * stepX;
				mRec.top = stepY * i + 10;
				mRec.right = getWidth() * 3 / 2;
				mRec.bottom = getHeight() - mRec.top;
	
				int index = 9 - i;
				int data = Main.DATA[14];
				setFixColor(index, data);
				// Each segment spans 27 degrees, with starts 31 degrees apart, which leaves a gap
				// between sensors.
				canvas.drawArc(mRec, 120, 27, false, mPaint);
	
				data = Main.DATA[15];
				setFixColor(index, data);
				canvas.drawArc(mRec, 151, 27, false, mPaint);
	
				data = Main.DATA[16];
				setFixColor(index, data);
				canvas.drawArc(mRec, 182, 27, false, mPaint);
	
				data = Main.DATA[17];
				setFixColor(index, data);
				canvas.drawArc(mRec, 213, 27, false, mPaint);
			}
		}
		else {
			int stepY = (getHeight() / 12);
			// In landscape the roles swap: the vertical step is a twelfth of the height, and the
			// horizontal step is capped at 10.
			int stepX = (getWidth() - 114) / 20;
			if (stepX > 10) {
				stepX = 10;
			}
			for (int i=0; i<10; i++) {
				mRec.left = stepX * i + 10;
				mRec.top = (i + 1) * stepY;
				mRec.right = getWidth() - mRec.left;
				mRec.bottom = getHeight() * 3 / 2;
	
				int index = 9 - i;
				int data = Main.DATA[14];
				setFixColor(index, data);
				canvas.drawArc(mRec, 213, 27, false, mPaint);
	
				data = Main.DATA[15];
				setFixColor(index, data);
				canvas.drawArc(mRec, 242, 27, false, mPaint);
	
				data = Main.DATA[16];
				setFixColor(index, data);
				canvas.drawArc(mRec, 271, 27, false, mPaint);
	
				data = Main.DATA[17];
				setFixColor(index, data);
				canvas.drawArc(mRec, 300, 27, false, mPaint);
			}
		}
	}

	public void setFixColor(
		int index,
		int data
	) {
		// A ring lights when its index is at or above the level, so level 3 lights indexes 3 to 9:
		// yellow up to 5, then green. Red appears only for indexes 0 and 1, at level 0 or 1.
		// Levels outside 0 to 9 make the segment transparent.
		if (data >= 0 && data <= 9) {
			if (index >= data) {
				if (index < 2) {
					mPaint.setColor(Color.argb(230, 255, 0, 0));
				}
				else if (index < 6) {
					mPaint.setColor(Color.argb(230, 255, 255, 0));
				}
				else {
					mPaint.setColor(Color.argb(230, 0, 255, 0));
				}
			}
			else {
				mPaint.setColor(Color.argb(0, 0, 0, 0));
			}
		}
		else {
			mPaint.setColor(Color.argb(0, 0, 0, 0));
		}
	}

	@Override
	protected void onAttachedToWindow(
	) {
		super.onAttachedToWindow();

		App.mRadarDrawLeft4s.add(this);
	}

	@Override
	protected void onDetachedFromWindow(
	) {
		super.onDetachedFromWindow();

		App.mRadarDrawLeft4s.remove(this);
	}

}
