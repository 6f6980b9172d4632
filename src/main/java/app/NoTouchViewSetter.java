/*
 * Adds a transparent view through the app's window manager on the first run only; the shared App
 * flag makes later runs do nothing.
 */
package app;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

class NoTouchViewSetter implements Runnable {

	@Override
	public void run() {
		if (!App.sIsNoTouchViewSet) {
			App.sIsNoTouchViewSet = true;
			App.sNoTouchView = new View(App.getApp()) {
				@Override
				protected void onDraw(Canvas canvas) {
					canvas.drawColor(Color.TRANSPARENT);
				}
			};
			App.sWindowManager.addView(App.sNoTouchView, App.sPowerViewLayout);
		}
	}

}
