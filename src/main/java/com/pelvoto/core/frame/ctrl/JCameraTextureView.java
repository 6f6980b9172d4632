/*
 * A plain TextureView with the two usual constructors; it adds no behaviour of its own.
 */
package com.pelvoto.core.frame.ctrl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The camera's preview as a texture, which can be moved and scaled with setTransform.
 */
public class JCameraTextureView extends TextureView {
	public JCameraTextureView(Context context) {
		super(context);
	}

	public JCameraTextureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
