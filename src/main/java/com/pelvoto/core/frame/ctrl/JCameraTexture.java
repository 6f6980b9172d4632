/*
 * A SurfaceView that keeps its holder only between surfaceCreated and surfaceDestroyed, so callers
 * can tell whether a preview target exists. Size changes are ignored.
 */
package com.pelvoto.core.frame.ctrl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The camera's preview surface; its holder is handed out only while the surface exists.
 */
public class JCameraTexture extends SurfaceView implements SurfaceHolder.Callback {
	private SurfaceHolder mHolder;

	public JCameraTexture(Context context) {
		this(context, null);
	}

	public JCameraTexture(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Registered in the constructor, before the view can be attached, so no surfaceCreated is
		// missed.
		getHolder().addCallback(this);
	}

	/**
	 * Null until the surface is created and after it is destroyed.
	 */
	public SurfaceHolder getSurfaceHolder() {
		return mHolder;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mHolder = holder;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mHolder = null;
	}
}
