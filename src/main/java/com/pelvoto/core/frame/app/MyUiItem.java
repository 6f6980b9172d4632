/*
 * Holds one parsed element of a page description. MyUi.readItem fills it, and the app's own
 * controls read it back through the getters. The children form the tree that MyUi builds views
 * from.
 */
package com.pelvoto.core.frame.app;

import java.util.ArrayList;

/**
 * One control of a page description: its type, id, place and looks.
 */
public class MyUiItem {
	int iType;
	int iId;
	/**
	 * In px: x and y are offsets within the parent, w and h the size. All stay 0 when rect is
	 * missing.
	 */
	int x, y, w, h;
	boolean bVisible = true;
	int iMax = 100;
	int iPosIcon;
	String strIcon;
	String strDrawable;
	int iColorBk;
	String strText;
	int iHeight;
	/**
	 * Index 0 is the normal text colour and index 1 the pressed or focus colour; null when there
	 * is no color attribute.
	 */
	int[] color;
	String[] strPara;
	final ArrayList<MyUiItem> mChildren = new ArrayList<MyUiItem>();

	public int getType() {
		return iType;
	}

	public int getPosIcon() {
		return iPosIcon;
	}

	public String getIcon() {
		return strIcon;
	}

	public String getStrDrawable() {
		return strDrawable;
	}

	public int getColorBk() {
		return iColorBk;
	}

	public String getText() {
		return strText;
	}

	/**
	 * The font height in px.
	 */
	public int getHeight() {
		return iHeight;
	}

	public int[] getColor() {
		return color;
	}

	public String[] getParaStr() {
		return strPara;
	}
}
