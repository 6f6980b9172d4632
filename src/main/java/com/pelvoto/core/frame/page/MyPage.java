package com.pelvoto.core.frame.page;

import android.view.View;

import com.pelvoto.core.frame.app.MyUi;
import com.pelvoto.core.frame.ctrl.JPage;

/**
 * The code behind a page. The page's MyUi is page.ui; the ui argument is the same one.
 */
public class MyPage implements IPageNotify {
	private final JPage mPage;

	public MyPage(JPage page, MyUi ui) {
		mPage = page;
	}

	public JPage getPage() {
		return mPage;
	}

	@Override
	public void init() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void ResponseClick(View v) {
	}

	@Override
	public boolean ResponseLongClick(View v) {
		return false;
	}
}
