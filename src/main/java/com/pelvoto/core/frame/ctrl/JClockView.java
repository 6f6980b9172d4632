/*
 * An analog clock view that paints a face and three rotated hands into an offscreen bitmap, then
 * copies that bitmap to the screen. A static background thread, created by the first instance to
 * attach, reposts each attached instance's tick every second, and the tick calls postInvalidate.
 * The hand drawables load from strDrawableExtras on the first size change. mDrawableClock must be
 * assigned and initPara called before anything is drawn, because the bitmap and its canvas are
 * sized from the face.
 */
package com.pelvoto.core.frame.ctrl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;

import app.App;

import com.pelvoto.core.util.IpcUtil;

import java.util.Calendar;

public class JClockView extends View {
	/**
	 * Static, so every clock shares one thread and handler, created lazily in onAttachedToWindow.
	 */
	public static Looper looper = null;
	public static Handler handler = null;

	private Bitmap mBitmap = null;//缓存图片
	private Canvas mCanvas = null;
	public BitmapDrawable mDrawableClock;//钟表，底
	BitmapDrawable mDrawableHour;// 时
	BitmapDrawable mDrawableMin;// 分
	BitmapDrawable mDrawableSec;// 秒

	int mHour;
	int mMin;
	int mSec;
	int mWidth;
	int mHeigh;
	int mTempWidth;
	int mTempHeigh;
	int centerX;
	int centerY;

	Runnable_Tick mRunnable_Tick = null;

	public String[] strDrawableExtras;

	public JClockView(Context context, String[] strDrawableExtras) {
		super(context);
		this.strDrawableExtras = strDrawableExtras;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (looper == null) {
			HandlerThread thread = new HandlerThread("thread-clock-invalidate");
			thread.start();
			looper = thread.getLooper();
			handler = new Handler(looper);
		}

		// A tick left over from an earlier attach is stopped so that only one loop per view
		// reposts itself.
		if (mRunnable_Tick != null) {
			mRunnable_Tick.stopRun();
			mRunnable_Tick = null;
		}
		mRunnable_Tick = new Runnable_Tick();
		handler.post(mRunnable_Tick);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mRunnable_Tick != null) {
			mRunnable_Tick.stopRun();
			mRunnable_Tick = null;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Until initPara has run there is no offscreen canvas, and onDraw only copies a bitmap if
		// one exists.
		if (mCanvas != null) {
			Calendar calendar = Calendar.getInstance();
			int hour = calendar.get(Calendar.HOUR);
			int min = calendar.get(Calendar.MINUTE);
			int sec = calendar.get(Calendar.SECOND);
			// The bitmap is repainted only when the time has changed since the last draw;
			// otherwise the cached image is copied as it is.
			if (hour != mHour||min != mMin||sec != mSec) {
				mHour = hour;
				mMin = min;
				mSec = sec;

				// Calendar.HOUR runs from 0 to 11. The hour hand turns 30 degrees per hour plus
				// half a degree per minute, so 3:30 gives 3*30 + 30/60*30 = 105 degrees.
				float degreed2 = hour * 360.0f / 12.0f + min / 60.0f * 30.0f;
				// The minute and second hands turn 6 degrees per unit, so 15 minutes gives 90
				// degrees.
				float degreem2 = min * 360.0f / 60.0f;
				float degrees2 = sec * 360.0f / 60.0f;
				

				// The face is drawn first so the hands land on top; with the center at half the
				// face size, its bounds cover the whole bitmap.
				mDrawableClock.setBounds(centerX - mWidth / 2,
						centerY - mHeigh / 2, centerX + mWidth / 2, centerY
								+ mHeigh / 2);
				mDrawableClock.draw(mCanvas);
				
				mTempWidth = mDrawableHour.getIntrinsicWidth();
				mTempHeigh = mDrawableHour.getIntrinsicHeight();
				// Each save and restore pair keeps one hand's rotation from carrying into the
				// next.
				mCanvas.save();
				mCanvas.rotate(degreed2, centerX, centerY);
				mDrawableHour.setBounds(centerX - mTempWidth / 2,
						centerY - mTempHeigh / 2, centerX + mTempWidth / 2,
						centerY + mTempHeigh / 2);
				mDrawableHour.draw(mCanvas);
				mCanvas.restore();

				mTempWidth = mDrawableMin.getIntrinsicWidth();
				mTempHeigh = mDrawableMin.getIntrinsicHeight();
				mCanvas.save();
				mCanvas.rotate(degreem2, centerX, centerY);
				mDrawableMin.setBounds(centerX - mTempWidth / 2,
						centerY - mTempHeigh / 2, centerX + mTempWidth / 2,
						centerY + mTempHeigh / 2);
				mDrawableMin.draw(mCanvas);
				mCanvas.restore();

				mTempWidth = mDrawableSec.getIntrinsicWidth();
				mTempHeigh = mDrawableSec.getIntrinsicHeight();
				mCanvas.save();
				mCanvas.rotate(degrees2, centerX, centerY);
				mDrawableSec.setBounds(centerX - mTempWidth / 2,
						centerY - mTempHeigh / 2, centerX + mTempWidth / 2,
						centerY + mTempHeigh / 2);
				mDrawableSec.draw(mCanvas);
				mCanvas.restore();
				
			}
		}

		if (mBitmap != null) {
			canvas.drawBitmap(mBitmap, 0, 0, null);
		}
	}

	/**
	 * Returns 0 when no drawable with that name exists in the app package.
	 */
	public int getIdDrawable(String name) {
		return App.getApp().getResources()
				.getIdentifier(name, "drawable", App.getApp().getPackageName());
	}

	/**
	 * The center comes from the face's intrinsic size, so a 200 by 200 face gives a 200 by 200
	 * bitmap centered at (100, 100).
	 */
	public void initPara() {
		if (mDrawableClock != null) {
			mWidth = mDrawableClock.getIntrinsicWidth();
			mHeigh = mDrawableClock.getIntrinsicHeight();
			centerX = mWidth/2;
			centerY = mHeigh/2;
			mBitmap = Bitmap.createBitmap(mWidth, mHeigh,
					Bitmap.Config.ARGB_8888);
			mCanvas = new Canvas(mBitmap);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The hands load only once, and only when IpcUtil.strsOk accepts the array with 4. Indexes
		// 0 to 2 name the hour, minute and second hands, and each must be a bitmap resource for
		// the cast to succeed.
		if (mDrawableHour == null) {
			if (IpcUtil.strsOk(strDrawableExtras, 4)) {
				mDrawableHour = (BitmapDrawable) App.getApp().getResources()
						.getDrawable(getIdDrawable(strDrawableExtras[0]));
				mDrawableMin = (BitmapDrawable) App.getApp().getResources()
						.getDrawable(getIdDrawable(strDrawableExtras[1]));
				mDrawableSec = (BitmapDrawable) App.getApp().getResources()
						.getDrawable(getIdDrawable(strDrawableExtras[2]));

			}
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Runs on the shared handler thread, where postInvalidate schedules onDraw on the UI thread.
	 * Once stopped, it stops reposting itself, which ends the loop.
	 */
	private class Runnable_Tick implements Runnable {
		boolean bRun = true;

		public void stopRun() {
			bRun = false;
		}

		@Override
		public void run() {
			if (bRun) {
				postInvalidate();
				handler.postDelayed(this, 1000);
			}
		}
	}

}
