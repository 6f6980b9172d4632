/*
 * Plays a six-frame animation of asset PNGs on black, scaled uniformly from a 1024x600 design and
 * centered, with a child HitView over the design rectangle (288,110)-(694,516). The GetImage
 * runnable, started on attach, advances the frame every 180 ms through getImage, which decodes
 * each frame once and caches it. While HitView is pressed, the same frame index comes from the off
 * image set instead of the on set. Clicking HitView leaves standby, and detaching stops the loop
 * and drops the cached bitmaps.
 */
package com.valdetra.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valdetra.util.FuncSet;

public class StandByView_SHA extends ViewGroup {
    private View mView;
    private boolean mIsDown = false;
    /**
     * Starts at 5 so the first increment wraps to frame 0.
     */
    private int mImgId = 5;
    private final int IMG_CNT = 6;
    /**
     * Per-frame caches for the on (not pressed) and off (pressed) images. getImage fills them
     * lazily and onDetachedFromWindow clears them.
     */
    private Bitmap[] mRefNormal = new Bitmap[IMG_CNT];
    private Bitmap[] mRefFocus = new Bitmap[IMG_CNT];
    private Bitmap mBitmap = null;
    private Paint mPaint = new Paint();
    private GetImage mGetImage = new GetImage();
    public StandByView_SHA(Context context) {
        super(context);
        init(context);
    }
    
    private void init(Context context) {
        addView((mView = new HitView(context)));
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        // A ViewGroup skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        
        // Stops any previous loop. Clearing mFlagRun makes a pending post of the old instance do
        // nothing, and removeCallbacks drops that post. run() is called directly, so the first
        // frame loads now and the runnable then reposts itself.
        if(mGetImage.mFlagRun) {
            mGetImage.mFlagRun = false;
            removeCallbacks(mGetImage);
        }
        mGetImage = new GetImage();
        mGetImage.run();
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        
        mBitmap = null;
        for(int i=0;i<IMG_CNT;i++) {
            mRefFocus[i] = null;
            mRefNormal[i] = null;
        }
        
        if(mGetImage.mFlagRun) {
            mGetImage.mFlagRun = false;
            removeCallbacks(mGetImage);
        }
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        if(mBitmap != null) {
            canvas.drawColor(0xFF000000);
            // Fits 1024x600 using the smaller scale and centers the other axis. For 1280x800,
            // scaleX 1.25 is less than scaleY 1.333, so the scale is 1.25 and the image shifts
            // down (640-600)/2 = 20 design units, which is 25 px.
            float scaleX = getWidth()/1024.0f;
            float scaleY = getHeight()/600.0f;
            if(scaleX < scaleY) {
                canvas.scale(scaleX, scaleX);
                canvas.translate(0, (getHeight()/scaleX-600.0f)/2);
            }else {
                canvas.scale(scaleY, scaleY);
                canvas.translate((getWidth()/scaleY-1024.0f)/2, 0);
            }
            
            canvas.drawBitmap(mBitmap, 0, 0, mPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Must match onDraw's scaling so the hit area sits over the drawn image. For 1280x800,
        // offsetY is (800-750)/2 = 25, giving left 360, top 162, right 867 and bottom 670.
        float scaleX = getWidth()/1024.0f;
        float scaleY = getHeight()/600.0f;
        if(scaleX < scaleY) {
            float offsetY = (getHeight()-600.0f*scaleX)/2;
            mView.layout((int)(288*scaleX), (int)(110*scaleX+offsetY), (int)(694*scaleX), (int)(516*scaleX+offsetY));
        }else {
            float offsetX = (getWidth()-1024.0f*scaleY)/2;
            mView.layout((int)(288*scaleY+offsetX), (int)(110*scaleY), (int)(694*scaleY+offsetX), (int)(516*scaleY));
        }
    }
    
    /**
     * With plus false, reloads the current index from the set chosen by mIsDown when the press
     * state changes. If the asset cannot be opened, mBitmap keeps the previous frame. If decoding
     * returns null, mBitmap and the cache slot become null, so onDraw draws nothing and the next
     * visit retries the decode.
     */
    private void getImage(boolean plus) {
        if(plus) {
            mImgId++;
        }
        mImgId %= IMG_CNT;
        
        if(mIsDown) {
            if(mRefFocus[mImgId] != null) {
                mBitmap = mRefFocus[mImgId];
            }else {
                try {
                    mBitmap = BitmapFactory.decodeStream(this.getResources().getAssets().open("ic_standby_off_"+mImgId+".png"));
                    mRefFocus[mImgId] = mBitmap;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else {
            if(mRefNormal[mImgId] != null) {
                mBitmap = mRefNormal[mImgId];
            }else {
                try {
                    mBitmap = BitmapFactory.decodeStream(this.getResources().getAssets().open("ic_standby_on_"+mImgId+".png"));
                    mRefNormal[mImgId] = mBitmap;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        
        invalidate();
    }
    
    private class GetImage implements Runnable {
        boolean mFlagRun = true;
        @Override
        public void run() {
            if(mFlagRun) {
                getImage(true);
                postDelayed(this, 180);
            }
        }
    }
    
    class HitView extends View implements View.OnClickListener {
        public HitView(Context context) {
            super(context);
            setOnClickListener(this);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The guards stop a repeated DOWN or a second UP from reloading the frame.
                    // Passing the event to super keeps click detection working for onClick.
                    if(!mIsDown) {
                        mIsDown = true;
                        getImage(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if(mIsDown) {
                        mIsDown = false;
                        getImage(false);
                    }
                    break;
                default:
                    break;
            }
            return super.onTouchEvent(event);
        }

        @Override
        public void onClick(View v) {
            FuncSet.exitStandBy();
        }
        
    }

}
