package com.pelvoto.core.frame.ninepatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * Makes a drawable of a raw nine-patch image (a .9.png as drawn, not compiled by aapt): the black
 * marks of the top and left border give the stretching parts, those of the right and bottom border
 * the padding. An image without marks is drawn as it is.
 */
public class NinePatchChunk {

	public static Drawable create9PatchDrawable(Context context, InputStream in, String srcName) {
		Bitmap raw = BitmapFactory.decodeStream(in);
		if (raw == null) {
			return null;
		}
		int w = raw.getWidth() - 2, h = raw.getHeight() - 2;
		Bitmap bitmap = Bitmap.createBitmap(raw, 1, 1, Math.max(w, 1), Math.max(h, 1));
		ArrayList<Integer> xDivs = marks(raw, true, 0);
		ArrayList<Integer> yDivs = marks(raw, false, 0);
		if (w <= 0 || h <= 0 || xDivs.isEmpty() || yDivs.isEmpty()) {
			return new BitmapDrawable(context.getResources(), bitmap);
		}
		ArrayList<Integer> xPad = marks(raw, true, raw.getHeight() - 1);
		ArrayList<Integer> yPad = marks(raw, false, raw.getWidth() - 1);
		Rect padding = new Rect(xPad.isEmpty() ? 0 : xPad.get(0), yPad.isEmpty() ? 0 : yPad.get(0),
				xPad.isEmpty() ? 0 : w - xPad.get(xPad.size() - 1), yPad.isEmpty() ? 0 : h - yPad.get(yPad.size() - 1));
		int colors = (xDivs.size() + 1) * (yDivs.size() + 1);
		ByteBuffer chunk = ByteBuffer.allocate(32 + 4 * (xDivs.size() + yDivs.size() + colors)).order(ByteOrder.nativeOrder());
		chunk.put((byte) 1).put((byte) xDivs.size()).put((byte) yDivs.size()).put((byte) colors);
		chunk.putInt(0).putInt(0);
		chunk.putInt(padding.left).putInt(padding.right).putInt(padding.top).putInt(padding.bottom);
		chunk.putInt(0);
		for (int x : xDivs) {
			chunk.putInt(x);
		}
		for (int y : yDivs) {
			chunk.putInt(y);
		}
		for (int i = 0; i < colors; i++) {
			chunk.putInt(1); // NO_COLOR: the region is drawn from the bitmap
		}
		return new NinePatchDrawable(context.getResources(), bitmap, chunk.array(), padding, srcName);
	}

	/**
	 * Start and end (exclusive, in the cropped image) of each run of black pixels along the
	 * border row (horizontal) or column at pos.
	 */
	private static ArrayList<Integer> marks(Bitmap raw, boolean horizontal, int pos) {
		ArrayList<Integer> divs = new ArrayList<Integer>();
		int len = (horizontal ? raw.getWidth() : raw.getHeight()) - 1;
		boolean in = false;
		for (int i = 1; i < len; i++) {
			int pixel = horizontal ? raw.getPixel(i, pos) : raw.getPixel(pos, i);
			boolean black = pixel == Color.BLACK;
			if (black != in) {
				divs.add(i - 1);
				in = black;
			}
		}
		if (in) {
			divs.add(len - 1);
		}
		return divs;
	}
}
