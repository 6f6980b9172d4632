package com.pelvoto.core.frame.page;

import android.view.View;

import com.pelvoto.core.frame.app.MyUi;
import com.pelvoto.core.frame.ctrl.JPage;

public class MyPage implements IPageNotify {
	private final JPage mPage;
	protected final MyUi mUi;

	public MyPage(JPage page, MyUi ui) {
		mPage = page;
		mUi = ui;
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
