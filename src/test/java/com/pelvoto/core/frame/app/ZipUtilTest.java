/*
 * Sends a shape element with four different corner radii through Markup into
 * ZipUtil.getXmlGradientDrawable and checks that the GradientDrawable keeps each radius in its own
 * corner.
 */
package com.pelvoto.core.frame.app;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;

import com.pelvoto.core.util.Markup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZipUtilTest {

	@Test
	public void aSkinShapeGetsEachOfItsCornerRadii() {
		Markup xml = new Markup();
		xml.ReadXML("<shape><corners android:topLeftRadius=\"2px\" android:topRightRadius=\"4px\""
				+ " android:bottomRightRadius=\"6px\" android:bottomLeftRadius=\"8px\"/></shape>");
		GradientDrawable shape = (GradientDrawable) new ZipUtil(RuntimeEnvironment.getApplication()).getXmlGradientDrawable(xml);
		// GradientDrawable holds an x and a y radius per corner, in the order top-left, top-right,
		// bottom-right, bottom-left, so 2, 4, 6 and 8 px become the pairs 2,2 through 8,8. A delta
		// of 0 demands exact values.
		assertArrayEquals(new float[] { 2, 2, 4, 4, 6, 6, 8, 8 }, shape.getCornerRadii(), 0);
	}
}
