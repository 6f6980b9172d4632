/*
 * The hooks an app gives MyUi: filling the page table, setting up each page, building its own
 * control types and adjusting every built control.
 */
package com.pelvoto.core.frame.app;

import android.view.View;

import com.pelvoto.core.frame.ctrl.JPage;

/**
 * What MyUi asks of the app while it builds pages.
 */
public interface InterfaceUi {
	/**
	 * Fills ui.mMapPage (page id to raw page description); called from MyUi's constructor.
	 */
	void InitMapPage(MyUi ui);

	/**
	 * Gives a newly built page its notify, by the page's id.
	 */
	void InitPage(JPage page);

	/**
	 * Builds a control of the app's own types (FinalAppType, 1000 and up), or returns null.
	 */
	View createUiItemOtherWay(JPage page, MyUiItem item);

	/**
	 * Called for every control MyUi builds, the app's own ones too. It runs after the control's
	 * id, place and visibility are set and before it is added to its parent.
	 */
	void setProperty(View child);
}
