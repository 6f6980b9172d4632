/*
 * Declares a callback that receives a view's new and old dimensions.
 */
package com.pelvoto.core.frame.ctrl;

public interface InterfaceView {
	public void onSizeChanged(int w, int h, int oldw, int oldh);
}
