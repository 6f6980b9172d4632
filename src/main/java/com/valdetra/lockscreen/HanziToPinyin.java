/*
 * Builds the key one code point at a time with a single ICU transliterator, created on the first
 * call and then kept.
 */
package com.valdetra.lockscreen;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Spells each Chinese character in pinyin, so names sort by their sound; other characters stay.
 */
public class HanziToPinyin {
	private static Transliterator sTransliterator;

	/**
	 * bLowerCase gives the result in lower case, so case doesn't change the order.
	 */
	public static synchronized String getPinYin(String input, boolean bLowerCase) {
		if (input == null) {
			return null;
		}
		if (sTransliterator == null) {
			sTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
		}
		StringBuilder pinyin = new StringBuilder();
		// Stepping by code point keeps a Han character outside the basic plane, stored as two
		// chars, whole.
		for (int i = 0; i < input.length(); i = input.offsetByCodePoints(i, 1)) {
			int c = input.codePointAt(i);
			if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
				// Each character is transliterated alone, and Latin-ASCII then drops the tone
				// marks, so 张A becomes zhangA, or zhanga with bLowerCase.
				pinyin.append(sTransliterator.transliterate(new String(Character.toChars(c))));
			} else {
				pinyin.appendCodePoint(c);
			}
		}
		return bLowerCase ? pinyin.toString().toLowerCase(Locale.ROOT) : pinyin.toString();
	}
}
