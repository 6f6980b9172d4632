/*
 * Converts an Android Bitmap into an in-memory 32-bit BMP byte array. Bitmap2BMP32 sizes the
 * buffer, has assignBmpHead fill the 54-byte header through the little-endian writers assignWord
 * and assignDWord, and then copies the pixels in after the header.
 */
package com.valdetra.util;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageFactory {

	/**
	 * 将 Bitmap 转为 32 位 BMP 数据（自下而上逐行，BGRA 顺序）
	 */
	public static byte[] Bitmap2BMP32(Bitmap bmp) {
		// A null bitmap yields null rather than an empty array.
		byte[] retValue = null;
		if (bmp != null) {
			int bmpWidth = bmp.getWidth();
			int bmpHeight = bmp.getHeight();
			int lineSize = bmpWidth * 4;
			int dataSize = bmpHeight * lineSize;
			// Each row is width*4 bytes, always a multiple of 4, so no row padding is needed. For
			// example, a 2x2 bitmap gives 8-byte rows, 16 data bytes and a 70-byte array.
			retValue = new byte[dataSize + 54];
			assignBmpHead(retValue, bmpWidth, bmpHeight, 32, dataSize, 0);
			int paddingRemains = 54;
			for (int w = 0; w < bmpHeight; w++) {
				int pos = paddingRemains;
				// Rows are written bottom-up, as a positive header height requires. For height 2,
				// bytes 54..61 take bitmap row 1 and bytes 62..69 take row 0.
				int h = bmpHeight - w - 1;
				for (int ww = 0; ww < bmpWidth; ww++) {
					int point = bmp.getPixel(ww, h);
					retValue[pos] = (byte) Color.blue(point);
					retValue[pos + 1] = (byte) Color.green(point);
					retValue[pos + 2] = (byte) Color.red(point);
					retValue[pos + 3] = (byte) Color.alpha(point);
					pos += 4;
				}
				paddingRemains += lineSize;
			}
		}
		return retValue;
	}

	/**
	 * 写入 14 字节文件头和 40 字节信息头
	 */
	private static void assignBmpHead(byte[] bmpData, int bWidth, int bHeight,
			int bitCount, int dataSize, int pixelOffset) {
		bmpData[0] = 66;
		bmpData[1] = 77;
		assignDWord(bmpData, 2, pixelOffset + 54 + dataSize);
		assignWord(bmpData, 6, 0);
		assignWord(bmpData, 8, 0);
		// Bitmap2BMP32 passes pixelOffset 0, so pixel data starts right after the 54 header bytes.
		assignDWord(bmpData, 10, pixelOffset + 54);
		assignDWord(bmpData, 14, 40);
		assignDWord(bmpData, 18, bWidth);
		assignDWord(bmpData, 22, bHeight);
		assignWord(bmpData, 26, 1);
		assignWord(bmpData, 28, bitCount);
		assignDWord(bmpData, 30, 0);
		assignDWord(bmpData, 34, dataSize);
		assignDWord(bmpData, 38, 0);
		assignDWord(bmpData, 42, 0);
		assignDWord(bmpData, 46, 0);
		assignDWord(bmpData, 50, 0);
	}

	private static void assignWord(byte[] bmpTxt, int pos, int value) {
		bmpTxt[pos] = (byte) (0xFF & value);
		// The shift binds tighter than &, so this is (value >> 8) & 0xFF. The low byte is stored
		// first (little-endian).
		bmpTxt[(pos + 1)] = (byte) (0xFF & value >> 8);
	}

	private static void assignDWord(byte[] bmpTxt, int pos, int Lvalue) {
		bmpTxt[pos] = (byte) (0xFF & Lvalue);
		bmpTxt[(pos + 1)] = (byte) (0xFF & Lvalue >> 8);
		bmpTxt[(pos + 2)] = (byte) (0xFF & Lvalue >> 16);
		bmpTxt[(pos + 3)] = (byte) (0xFF & Lvalue >> 24);
	}
}
