/*
 * Tests Markup's cursor. ReadXML parses the text and puts the cursor on the root element. IntoItem
 * moves to the first child, NextItem to the next sibling and ExitItem back to the parent. GetAttr
 * and GetData read the element under the cursor. Each call works from wherever the last one left
 * the cursor, so the order of calls is part of what is tested.
 */
package com.pelvoto.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MarkupTest {

	@Test
	public void readsItemsAndAttributesAsReadConfWalksThem() {
		Markup xml = new Markup();
		assertTrue(xml.ReadXML("<?xml version=\"1.0\"?>\n<!-- conf -->\n<conf>\n"
				+ "  <item name=\"platform\" value=\"6\"/>\n  <item name=\"other\"/>\n"
				+ "  <item name=\"text\">a &amp; b</item>\n</conf>"));
		// FindToken reads the first token of the current item's text span, which is the root's
		// name "conf" with the declaration and comment skipped.
		assertEquals("conf", xml.FindToken(xml.mItemCur.mStrBuff, xml.mItemCur.mPosEnd - xml.mItemCur.mPosStart, 0, null));

		assertTrue(xml.IntoItem());
		assertEquals("platform", xml.GetAttr("name"));
		assertEquals("6", xml.GetAttr("value"));
		assertTrue(xml.NextItem());
		// A missing attribute gives null and not an empty string.
		assertNull(xml.GetAttr("value"));
		assertTrue(xml.NextItem());
		// GetData decodes the &amp; entity.
		assertEquals("a & b", xml.GetData());
		assertFalse(xml.NextItem());
		assertTrue(xml.ExitItem());
		// After ExitItem the cursor is on conf. The first IntoItem reaches an item with no
		// children, so the second one fails.
		assertFalse(xml.IntoItem() && xml.IntoItem());
	}

	@Test
	public void nestedItemsComeBackToTheirParent() {
		Markup xml = new Markup();
		xml.ReadXML("<resources><string-array name=\"a\"><item>x</item><item>y</item></string-array>"
				+ "<string-array name=\"b\"/></resources>");
		assertTrue(xml.IntoItem());
		assertTrue(xml.IntoItem());
		assertEquals("x", xml.GetData());
		assertTrue(xml.NextItem());
		assertEquals("y", xml.GetData());
		assertTrue(xml.ExitItem());
		// NextItem from the restored parent skips the children of the first string-array and lands
		// on its sibling b.
		assertTrue(xml.NextItem());
		assertEquals("b", xml.GetAttr("name"));
	}

	@Test
	public void textWithoutAnElementGivesNoCursor() {
		Markup xml = new Markup();
		// Without an element, ReadXML returns false and the cursor methods give false or null
		// instead of throwing.
		assertFalse(xml.ReadXML("no xml here"));
		assertFalse(xml.IntoItem());
		assertNull(xml.GetAttr("name"));
	}
}
