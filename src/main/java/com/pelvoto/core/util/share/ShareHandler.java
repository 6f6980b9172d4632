package com.pelvoto.core.util.share;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

/**
 * The platform, customer, chip and UI ids and the flags that the head unit shares with its apps,
 * read from its provider (content://com.valdetra.share/KEY, one row with a "value" column). The
 * resolver that getInt is given is kept for the other queries; a value that the head unit doesn't
 * share reads as the default: 0 and false.
 */
public class ShareHandler {
	public static final String AUTHORITY = "com.valdetra.share";
	private static ContentResolver sResolver;

	/**
	 * An int by its numeric key (9 customer, 10 platform, 13 chip ...).
	 */
	public static int getInt(ContentResolver cr, int key, int def) {
		sResolver = cr;
		String value = getValue(String.valueOf(key));
		return value != null ? Integer.parseInt(value.trim()) : def;
	}

	public static int getUIID() {
		String value = getValue("uiid");
		return value != null ? Integer.parseInt(value.trim()) : 0;
	}

	public static boolean isMcuReverse() {
		return getFlag("mcu_reverse");
	}

	public static boolean is2009(int idPlatForm) {
		return isListed("2009", idPlatForm);
	}

	public static boolean isInclude8288A(int idPlatForm) {
		return isListed("8288a", idPlatForm);
	}

	public static boolean isCarScreen(int idPlatForm) {
		return isListed("car_screen", idPlatForm);
	}

	public static boolean is6322() {
		return getFlag("6322");
	}

	public static boolean isTp2825() {
		return getFlag("tp2825");
	}

	public static boolean isTp2850() {
		return getFlag("tp2850");
	}

	public static boolean isDebug2825() {
		return getFlag("debug2825");
	}

	public static boolean isShowMark() {
		return getFlag("show_mark");
	}

	public static boolean isNeedStartFrontView() {
		return getFlag("front_view");
	}

	public static boolean isShowTrackLine() {
		return getFlag("track_line");
	}

	public static boolean isThirdVerUI() {
		return getFlag("third_ver_ui");
	}

	public static boolean is1280Split() {
		return getFlag("1280_split");
	}

	private static boolean getFlag(String key) {
		return "1".equals(getValue(key));
	}

	/**
	 * The platform ids that have a trait are shared as a comma-separated list under its key.
	 */
	private static boolean isListed(String key, int idPlatForm) {
		String value = getValue(key);
		if (value != null) {
			for (String id : value.split(",")) {
				if (id.trim().equals(String.valueOf(idPlatForm))) {
					return true;
				}
			}
		}
		return false;
	}

	private static String getValue(String key) {
		if (sResolver == null) {
			return null;
		}
		Cursor cursor = null;
		try {
			cursor = sResolver.query(Uri.parse("content://" + AUTHORITY + "/" + key), null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow("value"));
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
