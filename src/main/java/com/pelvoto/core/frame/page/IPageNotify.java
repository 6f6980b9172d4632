package com.pelvoto.core.frame.page;

import android.view.View;

/**
 * The code behind a page: its start, resume and pause, and the clicks on its controls.
 */
public interface IPageNotify {
	void init();

	void resume();

	void pause();

	void ResponseClick(View v);

	boolean ResponseLongClick(View v);
}
