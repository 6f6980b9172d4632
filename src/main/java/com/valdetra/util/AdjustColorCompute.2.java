package com.valdetra.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

public class AdjustColorCompute {
	private static File mFileToWrite;
	private static File mFileToWriteCopy;
	static int[] xrgb_map;
	static long[][] contrast_t;
	static String data;
	long[][] light_t;
	private static String fileToBkpCopy;
	private static boolean mIsSaving;

	long[] div_t;

	/**
	 * Light or contrast outside 0..20 falls back to row 10.
	 */
	public void computeLUTData(int light, int contrast) {
		resetData();

		long pl[];
		if (light >= 0 && light <= 20)
			pl = light_t[light];
		else
			pl = light_t[10];

		long pc[];
		if (contrast >= 0 && contrast <= 20)
			pc = contrast_t[contrast];
		else
			pc = contrast_t[10];

		for (int i = 0; i < 256; i++) {
			// contrast
			long tmp = (pl[i] * pc[i]);
			// round and scale back by 2^16
			tmp = (tmp + (1 << 15)) >> 16 & 0xFFFF;
			tmp = (tmp * div_t[i]);
			// round and scale back by 2^16
			tmp = (tmp + (1 << 15)) >> 16 & 0xFFFF;

			// limit to 255
			if (tmp > 255)
				tmp = 255;

			int tmp_int = (int) tmp;

			xrgb_map[i] = tmp_int;

		}// 256 loop

	}

	public void extendXRGBData() {
		// XRGB
		for (int i = 0; i < 256; i++) {
			int tmp_int = xrgb_map[i];

			int temp_i = xrgb_map[i];
			// repeat the value into the lower three bytes
			for (int j = 0; j < (4 << 27 >> 28); j++) {
				temp_i = (temp_i << 8 | tmp_int);
			}

			// This appends, so resetData must run first or the entries follow the previous table.
			data = data + temp_i;
			data = data + " ";
		}
	}

	static boolean USE_MAP_TABLE;

	void initData() {

		if (USE_MAP_TABLE == false) {
			for (int i = 0; i < 256; i++) {
				for (byte j = 0; j < (4 << 27 >> 28); j++) {
					xrgb_map[i] = i;
				}
			}
			return;
		}

	}

	void resetData() {
		data = "";

		if (USE_MAP_TABLE == false) {
			initData();
		}
	}

	public void writeToFile() {
		try {
			FileWriter fw = new FileWriter(mFileToWrite);
			fw.write(data);
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void saveToSDCard() {
		// Returns at once while a save is in progress.
		if (mIsSaving)
			return;
		mIsSaving = true;
		mFileToWriteCopy = new File(fileToBkpCopy);

		StringBuffer mStringBuffer = new StringBuffer();

		for (int i = 0; i < 256; i++) {

			int tmp_int = xrgb_map[i];

			int temp_i = xrgb_map[i];
			// repeat the value into the lower three bytes
			for (int j = 0; j < (4 << 27 >> 28); j++) {
				temp_i = (temp_i << 8 | tmp_int);
			}

			// One entry per line, e.g. 0x7F gives "00, 7F, 7F, 7F, ".
			mStringBuffer.append(String.format(Locale.US, "%02X, %02X, %02X, %02X, ", (temp_i >> 24 & 0xff),
					(temp_i >> 16 & 0xff), (temp_i >> 8 & 0xff), (temp_i >> 0 & 0xff)));
			mStringBuffer.append("\n");

		}

		try {
			FileWriter fb_w = new FileWriter(mFileToWriteCopy);
			fb_w.write(mStringBuffer.toString());
			fb_w.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		mIsSaving = false;

	}

}
