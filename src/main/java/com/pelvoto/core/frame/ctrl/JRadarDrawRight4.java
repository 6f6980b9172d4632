/*
 * A radar gauge that mirrors the left one: ten nested rings of four arc segments, coloured from
 * Main.DATA[21] down to Main.DATA[18]. App.isVerScreen chooses whether the arcs sit on the right
 * side of their ovals or on the bottom side. Each instance is held in App.mRadarDrawRight4s while
 * attached.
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

public class JRadarDrawRight4 extends View {
	Paint mPaint;
	RectF mRec = new RectF();

	public JRadarDrawRight4(Context context) {
		super(context);
		
		init();
	}

	public JRadarDrawRight4(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}

	public JRadarDrawRight4(Context context, AttributeSet attrs, int defStyle) {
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
		
		if (App.isVerScreen) {
			// Places the view at -25 pixels on x in portrait or on y in landscape, opposite to the
			// left gauge.
			setX(-25);
		}
		else {
			setY(-25);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (App.isVerScreen) {
			int stepX = (getWidth() / 12);
			int stepY = (getHeight() - 114) / 20;
			if (stepY > 10) {
				stepY = 10;
			}
			for (int i=0; i<10; i++) {
				// Every oval shares a left edge at minus half the width and shrinks from the
				// right, so the arcs fall on the right side.
				mRec.left = -getWidth() /2;
				mRec.top = stepY * i + 10;
				mRec.right = getWidth() - (i + 1) * stepX;
				mRec.bottom = getHeight() - mRec.top;

				int index = 9 - i;
				// Sensors are read from 21 down to 18, so the outermost segment here pairs with
				// the left gauge's DATA[14].
				int data = Main.DATA[21];
				setFixColor(index, data);
				canvas.drawArc(mRec, 300, 27, false, mPaint);

				data = Main.DATA[20];
				setFixColor(index, data);
				canvas.drawArc(mRec, 331, 27, false, mPaint);

				data = Main.DATA[19];
				setFixColor(index, data);
				// Start angles of 362 and 393 are taken modulo 360 by drawArc, so they act as 2
				// and 33 degrees.
				canvas.drawArc(mRec, 362, 27, false, mPaint);

				data = Main.DATA[18];
				setFixColor(index, data);
				canvas.drawArc(mRec, 393, 27, false, mPaint);
			}
		}
		else {
			int stepY = (getHeight() / 12);
			// The horizontal step is capped at 10, so a width of 214 gives (214 - 114) / 20 = 5.
			int stepX = (getWidth() - 114) / 20;
			if (stepX > 10) {
				stepX = 10;
			}
			for (int i=0; i<10; i++) {
				mRec.left = stepX * i + 10;
				// In landscape the ovals share a top edge at minus half the height and shrink from
				// the bottom, so the arcs fall on the lower side.
				mRec.top = -getHeight() / 2;
				mRec.right = getWidth() - mRec.left;
				mRec.bottom = getHeight() - (i + 1) * stepY;
	
				int index = 9 - i;
				int data = Main.DATA[21];
				setFixColor(index, data);
				canvas.drawArc(mRec, 33, 27, false, mPaint);
	
				data = Main.DATA[20];
				setFixColor(index, data);
				canvas.drawArc(mRec, 62, 27, false, mPaint);
	
				data = Main.DATA[19];
				setFixColor(index, data);
				canvas.drawArc(mRec, 91, 27, false, mPaint);
	
				data = Main.DATA[18];
				setFixColor(index, data);
				canvas.drawArc(mRec, 120, 27, false, mPaint);
			}
		}
	}

	public void setFixColor(
		int index,
		int data
	) {
		// Same rule as the left gauge: level 7 lights only indexes 7 to 9, all green. An
		// out-of-range level makes the segment transparent.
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
		
		App.mRadarDrawRight4s.add(this);
	}

	@Override
	protected void onDetachedFromWindow(
	) {
		super.onDetachedFromWindow();
		
		App.mRadarDrawRight4s.remove(this);
	}

}
