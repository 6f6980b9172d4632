package com.pelvoto.core.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A small XML reader with a cursor. After ReadXML the cursor stands on the root element;
 * IntoItem moves it to the first child, NextItem to the next sibling and ExitItem back to the
 * parent. GetAttr and GetData read the element under the cursor.
 */
public class Markup {
	public static class Item {
		/** The element's markup, from its '<' to the end of its closing tag. */
		public String mStrBuff;
		/** Where the element starts and ends in the document. */
		public int mPosStart, mPosEnd;
		String mStrName;
		String mStrData = "";
		final LinkedHashMap<String, String> mAttrs = new LinkedHashMap<String, String>();
		final ArrayList<Item> mChildren = new ArrayList<Item>();
		Item mParent;
	}

	public Item mItemCur;
	private String mXml;
	private int mPos;

	/**
	 * Returns false when the text holds no element; the cursor is then null.
	 */
	public boolean ReadXML(String strXml) {
		mXml = strXml;
		mPos = 0;
		mItemCur = null;
		try {
			mItemCur = parseItem(null);
		} catch (RuntimeException e) {
			mItemCur = null;
		}
		return mItemCur != null;
	}

	public boolean IntoItem() {
		if (mItemCur == null || mItemCur.mChildren.isEmpty()) {
			return false;
		}
		mItemCur = mItemCur.mChildren.get(0);
		return true;
	}

	public boolean NextItem() {
		if (mItemCur == null || mItemCur.mParent == null) {
			return false;
		}
		ArrayList<Item> siblings = mItemCur.mParent.mChildren;
		int index = siblings.indexOf(mItemCur) + 1;
		if (index >= siblings.size()) {
			return false;
		}
		mItemCur = siblings.get(index);
		return true;
	}

	public boolean ExitItem() {
		if (mItemCur == null || mItemCur.mParent == null) {
			return false;
		}
		mItemCur = mItemCur.mParent;
		return true;
	}

	/**
	 * The attribute's value, or null when the element has no such attribute.
	 */
	public String GetAttr(String name) {
		return mItemCur != null ? mItemCur.mAttrs.get(name) : null;
	}

	/**
	 * The element's own text, trimmed.
	 */
	public String GetData() {
		return mItemCur != null ? mItemCur.mStrData.trim() : null;
	}

	/**
	 * The first name in buff at or after start within len chars, skipping '<', '/', '?' and
	 * white space: for an element's markup, its tag name. pEnd[0], when given, gets the index
	 * after the name.
	 */
	public String FindToken(String buff, int len, int start, int[] pEnd) {
		int end = Math.min(len, buff.length());
		int i = start;
		while (i < end && (buff.charAt(i) == '<' || buff.charAt(i) == '/' || buff.charAt(i) == '?' || Character.isWhitespace(buff.charAt(i)))) {
			i++;
		}
		int s = i;
		while (i < end && isNameChar(buff.charAt(i))) {
			i++;
		}
		if (pEnd != null) {
			pEnd[0] = i;
		}
		return buff.substring(s, i);
	}

	private static boolean isNameChar(char c) {
		return Character.isLetterOrDigit(c) || c == ':' || c == '_' || c == '-' || c == '.';
	}

	private Item parseItem(Item parent) {
		// skip the declaration, comments and doctype up to the element
		while (true) {
			int lt = mXml.indexOf('<', mPos);
			if (lt < 0) {
				return null;
			}
			if (mXml.startsWith("<?", lt)) {
				mPos = mXml.indexOf("?>", lt) + 2;
			} else if (mXml.startsWith("<!--", lt)) {
				mPos = mXml.indexOf("-->", lt) + 3;
			} else if (mXml.startsWith("<!", lt)) {
				mPos = mXml.indexOf('>', lt) + 1;
			} else if (mXml.startsWith("</", lt)) {
				return null;
			} else {
				mPos = lt;
				break;
			}
		}
		Item item = new Item();
		item.mParent = parent;
		item.mPosStart = mPos;
		int[] end = new int[1];
		item.mStrName = FindToken(mXml, mXml.length(), mPos, end);
		mPos = end[0];
		// attributes
		while (true) {
			while (Character.isWhitespace(mXml.charAt(mPos))) {
				mPos++;
			}
			char c = mXml.charAt(mPos);
			if (c == '/' || c == '>') {
				break;
			}
			String name = FindToken(mXml, mXml.length(), mPos, end);
			int eq = mXml.indexOf('=', end[0]);
			int q = eq + 1;
			while (Character.isWhitespace(mXml.charAt(q))) {
				q++;
			}
			int qEnd = mXml.indexOf(mXml.charAt(q), q + 1);
			item.mAttrs.put(name, unescape(mXml.substring(q + 1, qEnd)));
			mPos = qEnd + 1;
		}
		if (mXml.charAt(mPos) == '/') {
			mPos = mXml.indexOf('>', mPos) + 1;
		} else {
			mPos++;
			StringBuilder data = new StringBuilder();
			while (true) {
				int lt = mXml.indexOf('<', mPos);
				data.append(mXml, mPos, lt);
				mPos = lt;
				if (mXml.startsWith("</", lt)) {
					mPos = mXml.indexOf('>', lt) + 1;
					break;
				} else if (mXml.startsWith("<![CDATA[", lt)) {
					int cEnd = mXml.indexOf("]]>", lt);
					data.append(mXml, lt + 9, cEnd);
					mPos = cEnd + 3;
				} else {
					Item child = parseItem(item);
					if (child == null) {
						continue;
					}
					item.mChildren.add(child);
				}
			}
			item.mStrData = unescape(data.toString());
		}
		item.mPosEnd = mPos;
		item.mStrBuff = mXml.substring(item.mPosStart, item.mPosEnd);
		return item;
	}

	private static String unescape(String s) {
		return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
	}
}
