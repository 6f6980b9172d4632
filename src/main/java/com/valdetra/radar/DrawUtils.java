/*
 * Blends two packed ARGB colors by splitting each into its four 8-bit channels, mixing each
 * channel with an integer weight out of 256 and repacking the result.
 */
package com.valdetra.radar;

public class DrawUtils {

	// Blends two ARGB colors per channel; i / max is the weight given to c2.
	public int blendj(final int c1, final int c2, final int i, final int max) {
		// The weight is i scaled to 0..256, e.g. i=1, max=4 gives 64.
		final int w = (int) ((float) (i * 256) / max);

		final int a1 = (c1 >> 24) & 0xff;
		final int r1 = (c1 >> 16) & 0xff;
		final int g1 = (c1 >> 8) & 0xff;
		final int b1 = c1 & 0xff;

		final int a2 = (c2 >> 24) & 0xff;
		final int r2 = (c2 >> 16) & 0xff;
		final int g2 = (c2 >> 8) & 0xff;
		final int b2 = c2 & 0xff;

		// The channels are mixed with weights w and 255-w. For example, with a1=255, a2=0 and
		// w=64, the result is 191*255/256 = 190.
		final int a = ((a2 * w) + ((255 - w) * a1)) / 256 & 0xff;
		final int r = ((r2 * w) + ((255 - w) * r1)) / 256 & 0xff;
		final int g = ((g2 * w) + ((255 - w) * g1)) / 256 & 0xff;
		final int b = ((b2 * w) + ((255 - w) * b1)) / 256 & 0xff;

		return (a << 24) | (r << 16) | (g << 8) | b;
	}

}
