/*
 * Checks HanziToPinyin.getPinYin as a sort key for photo names. With true, Chinese names become
 * pinyin, so 北京 sorts before 上海 and a Latin name sorts before both. With false, the Latin name
 * comes back unchanged.
 */
package com.valdetra.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HanziToPinyinTest {

	@Test
	public void photoNamesSortByTheirPinyin() {
		String bei = HanziToPinyin.getPinYin("北京.jpg", true);
		String shang = HanziToPinyin.getPinYin("上海.jpg", true);
		// Passing bei as the message shows the converted key if the prefix check fails.
		assertTrue(bei, bei.startsWith("bei"));
		assertTrue(bei.compareTo(shang) < 0);
		assertTrue(HanziToPinyin.getPinYin("Car.jpg", true).compareTo(shang) < 0);
		assertEquals("Car.jpg", HanziToPinyin.getPinYin("Car.jpg", false));
	}
}
