/*
 * Tests ShareHandler's reads through the content provider under AUTHORITY. Before ShareProvider is
 * registered, getInt returns the default it was given. Afterwards, values put in
 * ShareProvider.VALUES are read back under numeric and named keys. VALUES is static, so the Before
 * hook clears it.
 */
package com.pelvoto.core.util.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.ShareProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareHandlerTest {

	@Before
	public void clear() {
		ShareProvider.VALUES.clear();
	}

	@Test
	public void idsComeFromTheSharedSourceWithDefaultsWhenAbsent() {
		ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
		// No provider is set up yet, so the default of 2 comes back.
		assertEquals(2, ShareHandler.getInt(cr, 9, 2));

		Robolectric.setupContentProvider(ShareProvider.class, ShareHandler.AUTHORITY);
		ShareProvider.VALUES.put("9", "112");
		ShareProvider.VALUES.put("uiid", "11");
		// is2009 checks whether a number is in this comma list, and the space after the comma is
		// accepted, so 17 matches and 1 doesn't.
		ShareProvider.VALUES.put("2009", "4, 17");
		ShareProvider.VALUES.put("tp2825", "1");

		assertEquals(112, ShareHandler.getInt(cr, 9, 2));
		// Key 10 has no value, so the default of 4 is used.
		assertEquals(4, ShareHandler.getInt(cr, 10, 4));
		assertEquals(11, ShareHandler.getUIID());
		assertTrue(ShareHandler.is2009(17));
		assertFalse(ShareHandler.is2009(1));
		assertTrue(ShareHandler.isTp2825());
		// Nothing was put for tp2850, so the check is false.
		assertFalse(ShareHandler.isTp2850());
	}
}
