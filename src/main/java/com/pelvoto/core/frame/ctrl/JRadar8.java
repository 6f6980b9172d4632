/*
 * Draws an eight-sensor parking radar as a View. A background image is painted into a fixed 132 by
 * 352 cache bitmap, each sensor's distance reading recolors strips of that bitmap, and the result
 * is scaled onto the screen. For the active style, per-segment tables give a sample point and a
 * search rectangle, and once per style the code collects the pixels in each rectangle that match
 * the sample point's color, giving one pixel list per segment per sensor. Readings then overwrite
 * those lists with fixed colors, clear them to transparent, or restore stored colors;
 * MyApplication.mIdCustomer 21 and 25 use seven segments and their own tables and schemes. The
 * calls must run in order: initStyle loads tables and resets caches, getBitmap extracts lists from
 * the untouched background, and only then does onDraw render changed readings.
 */
package com.pelvoto.core.frame.ctrl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.App;

import com.pelvoto.core.frame.app.MyApplication;
import com.pelvoto.core.ipc.module.main.Canbus;
import com.pelvoto.core.ipc.module.main.Main;
import com.valdetra.util.FuncSet;
import com.valdetra.util.PlatForm;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class JRadar8 extends View {
	/**
	 * Sensors are indexed 0..7 in the order getPX returns PX_FL, PX_FML, PX_FMR, PX_FR, PX_RL,
	 * PX_RML, PX_RMR, PX_RR, which is also the index into Main.DATA_RADAR.
	 */
	public static final int RADAR_CNT = 8;

	/**
	 * Geometry for the current style. Each PT_ array holds one x,y sample point per segment
	 * starting at index 2i. Each RC_ array holds one left, top, right, bottom rectangle per
	 * segment starting at index 4i, scanned with right and bottom exclusive. The PX_ arrays below
	 * receive one pixel list per segment.
	 */
	int[] PT_FL = null, RC_FL = null;
	int[] PT_FML = null, RC_FML = null;
	int[] PT_FMR = null, RC_FMR = null;
	int[] PT_FR = null, RC_FR = null;
	int[] PT_RL = null, RC_RL = null;
	int[] PT_RML = null, RC_RML = null;
	int[] PT_RMR = null, RC_RMR = null;
	int[] PT_RR = null, RC_RR = null;

	// 左前
	int[][] PX_FL = null;
	// 前1
	int[][] PX_FML = null;
	// 前2
	int[][] PX_FMR = null;
	// 右前
	int[][] PX_FR = null;
	// 左后
	int[][] PX_RL = null;
	// 后1
	int[][] PX_RML = null;
	// 后2
	int[][] PX_RMR = null;
	// 右后
	int[][] PX_RR = null;

	/**
	 * The cache bitmap is held weakly, and mBitmap keeps it reachable while the view is attached.
	 * Clearing this reference in initStyle, or losing it to the collector, makes getBitmap rebuild
	 * the cache from the background asset.
	 */
	private WeakReference<Bitmap> mContentBitmap = new WeakReference<Bitmap>(null);

	private Paint mPaint = new Paint();
	private Bitmap mBitmap = null;

	/**
	 * True once the pixel lists for the current style have been extracted; initStyle resets it so
	 * the next rebuild rescans.
	 */
	private boolean mIsPixelGet = false;
	/**
	 * Last reading rendered for each sensor. getBitmap resets every entry to -1, so a fresh bitmap
	 * is repainted for every sensor unless its reading is exactly -1.
	 */
	private int[] VALUE_BAK = new int[RADAR_CNT];

	/**
	 * Starts at -1 so the first initStyle call always counts as a change and loads tables.
	 */
	public int mStyle = -1;
	/**
	 * Starts at -1 so the first initDataLint call always allocates; afterwards it is the segment
	 * count the PX_ arrays were sized for.
	 */
	public int mLintCnt = -1;
	public String mStrBk = "left_radar.png";

	public JRadar8(Context context) {
		super(context);
		init();
	}

	public JRadar8(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public JRadar8(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Picks the background asset. Customers 21 and 25 get one image regardless of style, and
	 * others get one per style 0-2, with any other mStyle keeping the default. The switch reads
	 * the mStyle field rather than the argument; initStyle assigns mStyle before calling, so on
	 * that path both agree.
	 */
	public String getStrBk(int style) {
		String strFile = "left_radar.png";
		switch (MyApplication.mIdCustomer) {
			case 21:
			case 25:
				strFile = "left_radar_jyt.png";
				break;

			default:
				switch (mStyle) {
					case 0:
						strFile = "left_radar.png";
						break;
					case 1:
						strFile = "left_radar1.png";
						break;
					case 2:
						strFile = "left_radar2.png";
						break;

					default:
						break;
				}
				break;
		}

		return strFile;
	}

	/**
	 * Horizontal offset for drawing the background into the cache: 1 pixel for customers 21 and
	 * 25, and 0 otherwise.
	 */
	public int getLeftPos() {
		int left = 0;
		switch (MyApplication.mIdCustomer) {
			case 21:
			case 25:
				left = 1;
				break;
			default:
				left = 0;
				break;
		}

		return left;
	}

	/**
	 * Ten-segment tables for style 0. For example, segment 0 of PT_FL/RC_FL samples (22, 87) and
	 * scans x 12..34, y 75..99 for pixels of that color. Each PT_ array needs 2 × getLintCnt()
	 * entries and each RC_ array 4 ×.
	 */
	public void initDataStyle_0() {
		PT_FL = new int[] { 22, 87, 18, 82, 19, 70, 19, 60, 12, 58, 11, 45,
				11, 35, 7, 29, 13, 16, 21, 8 };
		int[] RC_FL_TEMP = new int[] { 12, 75, 35, 100, 7, 67, 35, 95, 0, 60,
				32, 88, 0, 50, 32, 82, 0, 43, 30, 73, 0, 35, 30, 65, 0, 25, 30,
				55, 0, 18, 30, 40, 0, 10, 25, 30, 0, 0, 25, 10 };
		RC_FL = RC_FL_TEMP;

		PT_FML = new int[] { 34, 78, 43, 72, 44, 61, 37, 56, 39, 47, 32, 37,
				32, 28, 33, 19, 32, 12, 34, 6 };
		int[] RC_FML_TEMP = new int[] { 30, 75, 65, 95, 30, 65, 65, 80, 25, 60,
				65, 70, 25, 50, 65, 60, 25, 40, 65, 55, 25, 35, 65, 45, 25, 25,
				65, 35, 25, 15, 65, 30, 22, 10, 65, 20, 22, 0, 65, 10 };
		RC_FML = RC_FML_TEMP;

		PT_FMR = new int[] { 34, 78, 43, 72, 44, 61, 37, 56, 39, 47, 32, 37,
				32, 28, 33, 19, 32, 12, 34, 6 };
		int[] RC_FMR_TEMP = new int[] { 65, 75, 132, 95, 65, 65, 132, 80, 65,
				60, 132, 70, 65, 50, 132, 60, 65, 40, 132, 55, 65, 35, 132, 45,
				65, 25, 132, 35, 65, 15, 132, 30, 65, 10, 132, 20, 65, 0, 132,
				10 };
		RC_FMR = RC_FMR_TEMP;

		PT_FR = new int[] { 102, 89, 103, 78, 111, 75, 114, 65, 112, 57, 120,
				51, 120, 42, 119, 29, 112, 16, 107, 8 };
		int[] RC_FR_TEMP = new int[] { 95, 75, 115, 102, 95, 65, 122, 95, 95,
				60, 130, 90, 95, 50, 130, 85, 100, 40, 132, 75, 100, 35, 132,
				65, 100, 25, 132, 55, 105, 15, 132, 40, 105, 10, 132, 30, 105,
				0, 132, 10 };
		RC_FR = RC_FR_TEMP;

		PT_RL = new int[] { 23, 259, 21, 269, 19, 277, 14, 283, 11, 292, 9,
				299, 10, 309, 8, 319, 13, 330, 20, 340 };
		int[] RC_RL_TEMP = new int[] { 10, 250, 35, 275, 5, 255, 35, 285, 0,
				260, 35, 290, 0, 265, 30, 300, 0, 275, 30, 310, 0, 285, 30, 315,
				0, 295, 30, 325, 0, 310, 30, 335, 0, 320, 30, 340, 15, 340, 30,
				350 };
		RC_RL = RC_RL_TEMP;

		PT_RML = new int[] { 38, 268, 37, 276, 36, 285, 39, 291, 29, 301, 36,
				310, 35, 316, 31, 327, 31, 335, 38, 343 };
		int[] RC_RML_TEMP = new int[] { 30, 255, 65, 275, 30, 270, 65, 285, 30,
				280, 65, 290, 25, 290, 65, 300, 25, 295, 65, 310, 25, 305, 65,
				315, 25, 315, 65, 325, 22, 320, 65, 335, 22, 330, 65, 340, 20,
				340, 65, 350 };
		RC_RML = RC_RML_TEMP;

		PT_RMR = new int[] { 38, 268, 37, 276, 36, 285, 39, 291, 29, 301, 36,
				310, 35, 316, 31, 327, 31, 335, 38, 343 };
		int[] RC_RMR_TEMP = new int[] { 65, 255, 132, 275, 65, 270, 132, 285,
				65, 280, 132, 290, 65, 290, 132, 300, 65, 295, 132, 310, 65,
				305, 132, 315, 65, 315, 132, 325, 65, 320, 132, 335, 65, 330,
				132, 340, 65, 340, 132, 350 };
		RC_RMR = RC_RMR_TEMP;

		PT_RR = new int[] { 102, 259, 108, 268, 108, 277, 107, 286, 109, 296,
				111, 302, 113, 311, 116, 321, 111, 333, 106, 341 };
		int[] RC_RR_TEMP = new int[] { 95, 248, 132, 275, 95, 255, 132, 285,
				95, 260, 132, 290, 95, 265, 132, 300, 95, 275, 132, 310, 95,
				285, 132, 315, 95, 295, 132, 325, 95, 310, 132, 335, 95, 320,
				132, 340, 95, 340, 115, 350 };
		RC_RR = RC_RR_TEMP;
	}

	/**
	 * Style 1 tables in the same layout, with ten points and ten rectangles per sensor. The first
	 * RC_FL rectangle, for instance, spans x 17..44 and y 64..83.
	 */
	public void initDataStyle_1() {
		PT_FL = new int[] { 34, 71, 31, 64, 28, 56, 29, 51, 24, 44, 24, 36, 21,
				31, 17, 25, 19, 17, 20, 10 };
		int[] RC_FL_TEMP = new int[] { 17, 64, 45, 84, 14, 57, 43, 78, 12, 46,
				43, 68, 11, 40, 42, 62, 10, 38, 41, 56, 8, 31, 38, 54, 7, 24,
				37, 48, 6, 16, 38, 40, 6, 8, 32, 35, 6, 1, 35, 25 };
		RC_FL = RC_FL_TEMP;

		PT_FML = new int[] { 45, 69, 43, 64, 44, 56, 42, 49, 43, 43, 39, 34,
				39, 28, 40, 22, 35, 14, 34, 8 };
		int[] RC_FML_TEMP = new int[] { 34, 63, 66, 81, 32, 55, 66, 71, 32, 50,
				66, 62, 32, 44, 66, 55, 32, 35, 66, 50, 30, 27, 66, 44, 31, 20,
				66, 36, 27, 12, 66, 28, 26, 7, 66, 21, 26, 1, 66, 17 };
		RC_FML = RC_FML_TEMP;

		PT_FMR = new int[] { 45, 69, 43, 64, 44, 56, 42, 49, 43, 43, 39, 34,
				39, 28, 40, 22, 35, 14, 34, 8 };
		int[] RC_FMR_TEMP = new int[] { 66, 65, 98, 80, 66, 54, 98, 71, 66, 48,
				98, 62, 66, 41, 99, 56, 66, 33, 101, 50, 66, 27, 102, 42, 66,
				21, 102, 36, 66, 12, 104, 30, 66, 6, 104, 21, 66, 1, 110, 14 };
		RC_FMR = RC_FMR_TEMP;

		PT_FR = new int[] { 34, 71, 31, 64, 28, 56, 29, 51, 24, 44, 24, 36, 21,
				31, 17, 25, 19, 17, 20, 10 };
		int[] RC_FR_TEMP = new int[] { 86, 64, 116, 88, 88, 55, 117, 75, 89,
				49, 121, 68, 88, 43, 122, 60, 90, 38, 124, 54, 91, 31, 124, 49,
				94, 26, 127, 45, 97, 16, 128, 38, 96, 6, 128, 33, 99, 2, 128,
				26 };
		RC_FR = RC_FR_TEMP;

		PT_RL = new int[] { 33, 277, 31, 284, 28, 293, 27, 299, 22, 304, 23,
				311, 23, 319, 19, 326, 17, 330, 20, 340 };
		int[] RC_RL_TEMP = new int[] { 17, 265, 42, 287, 18, 276, 44, 293, 11,
				282, 43, 300, 10, 290, 40, 306, 8, 294, 38, 314, 7, 300, 37,
				318, 7, 306, 36, 325, 4, 312, 36, 336, 2, 319, 35, 342, 4, 325,
				34, 348 };
		RC_RL = RC_RL_TEMP;

		PT_RML = new int[] { 43, 277, 44, 286, 42, 294, 42, 300, 41, 307, 44,
				316, 38, 321, 38, 329, 36, 337, 37, 342 };
		int[] RC_RML_TEMP = new int[] { 35, 267, 66, 285, 36, 276, 66, 294, 33,
				287, 66, 301, 33, 293, 66, 310, 31, 300, 66, 317, 32, 306, 66,
				322, 29, 314, 66, 330, 27, 322, 66, 338, 28, 329, 66, 344, 24,
				333, 66, 350 };
		RC_RML = RC_RML_TEMP;

		PT_RMR = new int[] { 43, 277, 44, 286, 42, 294, 42, 300, 41, 307, 44,
				316, 38, 321, 38, 329, 36, 337, 37, 342 };
		int[] RC_RMR_TEMP = new int[] { 66, 270, 97, 284, 66, 278, 96, 296, 66,
				288, 99, 300, 66, 294, 100, 306, 66, 301, 99, 314, 66, 309, 103,
				323, 66, 314, 103, 328, 66, 323, 103, 337, 66, 329, 103, 343,
				66, 337, 103, 351 };
		RC_RMR = RC_RMR_TEMP;

		PT_RR = new int[] { 33, 277, 31, 284, 28, 293, 27, 299, 22, 304, 23,
				311, 23, 319, 19, 326, 17, 330, 15, 340 };
		int[] RC_RR_TEMP = new int[] { 85, 263, 113, 285, 89, 276, 115, 293,
				91, 284, 124, 300, 91, 290, 124, 306, 91, 294, 124, 313, 91,
				300, 127, 320, 93, 306, 128, 325, 93, 312, 128, 334, 99, 318,
				128, 341, 99, 325, 128, 349 };
		RC_RR = RC_RR_TEMP;
	}

	/**
	 * Style 2 tables. Each sensor reuses one rectangle for all ten segments (RC_FL is ten copies
	 * of 0, 40, 45, 85). Segments are therefore told apart only by the color at their sample
	 * points, which run down a single column, such as x = 25 for PT_FL.
	 */
	public void initDataStyle_2() {
		PT_FL = new int[] { 25, 80, 25, 75, 25, 70, 25, 65, 25, 62, 25, 58, 25,
				54, 25, 51, 25, 47, 25, 44 };
		int[] RC_FL_TEMP = new int[] { 0, 40, 45, 85, 0, 40, 45, 85, 0, 40, 45,
				85, 0, 40, 45, 85, 0, 40, 45, 85, 0, 40, 45, 85, 0, 40, 45, 85,
				0, 40, 45, 85, 0, 40, 45, 85, 0, 40, 45, 85 };
		RC_FL = RC_FL_TEMP;

		PT_FML = new int[] { 60, 63, 60, 59, 60, 55, 60, 50, 60, 45, 60, 40,
				60, 35, 60, 30, 60, 25, 60, 20 };
		int[] RC_FML_TEMP = new int[] { 25, 15, 66, 72, 25, 15, 66, 72, 25, 15,
				66, 72, 25, 15, 66, 72, 25, 15, 66, 72, 25, 15, 66, 72, 25, 15,
				66, 72, 25, 15, 66, 72, 25, 15, 66, 72, 25, 15, 66, 72 };
		RC_FML = RC_FML_TEMP;

		PT_FMR = new int[] { 75, 63, 75, 59, 75, 55, 75, 50, 75, 45, 75, 40,
				75, 35, 75, 30, 75, 25, 75, 20 };
		int[] RC_FMR_TEMP = new int[] { 66, 15, 110, 72, 66, 15, 110, 72, 66,
				15, 110, 72, 66, 15, 110, 72, 66, 15, 110, 72, 66, 15, 110, 72,
				66, 15, 110, 72, 66, 15, 110, 72, 66, 15, 110, 72, 66, 15, 110,
				72 };
		RC_FMR = RC_FMR_TEMP;

		PT_FR = new int[] { 109, 80, 109, 75, 109, 70, 109, 65, 109, 62, 109,
				58, 109, 54, 109, 51, 109, 47, 109, 44 };
		int[] RC_FR_TEMP = new int[] { 90, 40, 132, 85, 90, 40, 132, 85, 90,
				40, 132, 85, 90, 40, 132, 85, 90, 40, 132, 85, 90, 40, 132, 85,
				90, 40, 132, 85, 90, 40, 132, 85, 90, 40, 132, 85, 90, 40, 132,
				85 };
		RC_FR = RC_FR_TEMP;

		PT_RL = new int[] { 25, 270, 25, 275, 25, 280, 25, 284, 25, 288, 25,
				292, 25, 295, 25, 299, 25, 303, 25, 307 };
		int[] RC_RL_TEMP = new int[] { 0, 265, 45, 310, 0, 265, 45, 310, 0,
				265, 45, 310, 0, 265, 45, 310, 0, 265, 45, 310, 0, 265, 45,
				310, 0, 265, 45, 310, 0, 265, 45, 310, 0, 265, 45, 310, 0, 265,
				45, 310 };
		RC_RL = RC_RL_TEMP;

		PT_RML = new int[] { 60, 285, 60, 290, 60, 295, 60, 300, 60, 305, 60,
				310, 60, 315, 60, 320, 60, 325, 60, 330 };
		int[] RC_RML_TEMP = new int[] { 25, 280, 66, 335, 25, 280, 66, 335, 25,
				280, 66, 335, 25, 280, 66, 335, 25, 280, 66, 335, 25, 280, 66,
				335, 25, 280, 66, 335, 25, 280, 66, 335, 25, 280, 66, 335, 25,
				280, 66, 335 };
		RC_RML = RC_RML_TEMP;

		PT_RMR = new int[] { 75, 285, 75, 290, 75, 295, 75, 300, 75, 305, 75,
				310, 75, 315, 75, 320, 75, 325, 75, 330 };
		int[] RC_RMR_TEMP = new int[] { 66, 280, 110, 335, 66, 280, 110, 335,
				66, 280, 110, 335, 66, 280, 110, 335, 66, 280, 110, 335, 66,
				280, 110, 335, 66, 280, 110, 335, 66, 280, 110, 335, 66, 280,
				110, 335, 66, 280, 110, 335 };
		RC_RMR = RC_RMR_TEMP;

		PT_RR = new int[] { 109, 270, 109, 275, 109, 280, 109, 284, 109, 288,
				109, 292, 109, 295, 109, 299, 109, 303, 109, 307 };
		int[] RC_RR_TEMP = new int[] { 90, 265, 132, 310, 90, 265, 132, 310,
				90, 265, 132, 310, 90, 265, 132, 310, 90, 265, 132, 310, 90,
				265, 132, 310, 90, 265, 132, 310, 90, 265, 132, 310, 90, 265,
				132, 310, 90, 265, 132, 310 };
		RC_RR = RC_RR_TEMP;
	}

	/**
	 * Tables for customers 21 and 25: seven points (14 ints) and seven rectangles (28 ints) per
	 * sensor, matching the count of 7 from getLintCnt.
	 */
	public void initDataStyle_JYT() {
		PT_FL = new int[] { 31, 66, 31, 57, 30, 49, 23, 40, 18, 33, 20, 24, 9,
				16 };
		int[] RC_FL_TEMP = new int[] { 19, 57, 44, 76, 18, 51, 42, 67, 15, 41,
				40, 58, 11, 31, 38, 51, 8, 23, 36, 43, 5, 11, 33, 35, 0, 6, 31,
				26 };
		RC_FL = RC_FL_TEMP;

		PT_FML = new int[] { 56, 60, 47, 52, 47, 43, 50, 35, 43, 27, 43, 16,
				39, 8 };
		int[] RC_FML_TEMP = new int[] { 44, 58, 64, 67, 42, 50, 64, 58, 40, 40,
				64, 49, 38, 30, 64, 40, 37, 22, 64, 31, 33, 13, 64, 24, 33, 3,
				64, 13 };
		RC_FML = RC_FML_TEMP;

		PT_FMR = new int[] { 72, 62, 76, 54, 77, 44, 80, 35, 76, 25, 80, 16,
				78, 7 };
		int[] RC_FMR_TEMP = new int[] { 64, 57, 86, 68, 65, 49, 88, 59, 65, 39,
				92, 49, 65, 29, 93, 41, 65, 22, 94, 32, 66, 12, 96, 24, 66, 3,
				98, 15 };
		RC_FMR = RC_FMR_TEMP;

		PT_FR = new int[] { 101, 68, 100, 61, 102, 52, 102, 42, 110, 33, 116,
				26, 118, 19 };
		int[] RC_FR_TEMP = new int[] { 86, 60, 108, 76, 88, 52, 110, 68, 90,
				42, 113, 59, 93, 32, 118, 52, 94, 25, 122, 44, 96, 17, 125, 36,
				98, 7, 129, 28 };
		RC_FR = RC_FR_TEMP;

		PT_RL = new int[] { 31, 283, 32, 296, 26, 301, 21, 311, 18, 318, 15,
				327, 17, 336 };
		int[] RC_RL_TEMP = new int[] { 20, 277, 44, 294, 17, 285, 42, 302, 13,
				295, 40, 311, 9, 302, 38, 320, 5, 312, 36, 328, 3, 318, 34,
				337, 0, 328, 31, 347 };
		RC_RL = RC_RL_TEMP;

		PT_RML = new int[] { 47, 288, 50, 299, 54, 310, 52, 318, 46, 326, 44,
				334, 54, 344 };
		int[] RC_RML_TEMP = new int[] { 44, 286, 64, 295, 42, 295, 65, 304, 40,
				304, 64, 313, 38, 313, 64, 324, 37, 322, 64, 331, 35, 331, 64,
				340, 32, 339, 64, 350 };
		RC_RML = RC_RML_TEMP;

		PT_RMR = new int[] { 72, 290, 68, 297, 75, 308, 75, 316, 71, 326, 71,
				335, 74, 344 };
		int[] RC_RMR_TEMP = new int[] { 64, 285, 86, 296, 66, 293, 89, 303, 65,
				304, 91, 313, 65, 312, 92, 323, 65, 320, 94, 332, 65, 329, 96,
				340, 66, 339, 98, 350 };
		RC_RMR = RC_RMR_TEMP;

		PT_RR = new int[] { 97, 285, 94, 293, 98, 301, 100, 311, 103, 320, 108,
				328, 106, 337 };
		int[] RC_RR_TEMP = new int[] { 86, 277, 107, 294, 88, 285, 110, 301,
				90, 293, 113, 310, 92, 301, 118, 319, 94, 309, 121, 328, 96,
				316, 125, 336, 98, 325, 129, 346 };
		RC_RR = RC_RR_TEMP;
	}

	/**
	 * Reallocates the eight PX_ arrays when the customer-dependent segment count differs from
	 * mLintCnt. Rows stay null until getPixel fills them. onDraw also calls this before getBitmap,
	 * so the arrays exist before extraction.
	 */
	public void initDataLint() {
		if (mLintCnt != getLintCnt()) {
			mLintCnt = getLintCnt();
			PX_FL = new int[mLintCnt][];
			PX_FML = new int[mLintCnt][];
			PX_FMR = new int[mLintCnt][];
			PX_FR = new int[mLintCnt][];
			PX_RL = new int[mLintCnt][];
			PX_RML = new int[mLintCnt][];
			PX_RMR = new int[mLintCnt][];
			PX_RR = new int[mLintCnt][];
		}
	}

	/**
	 * Acts only when the style differs from the current one. It drops the pixel lists and the
	 * cached bitmap so getBitmap rebuilds both, then loads the geometry tables. Customers 21 and
	 * 25 always load the JYT tables whatever the style. For other customers, a style outside 0-2
	 * changes mStyle but leaves the previous tables in place.
	 */
	public void initStyle(int style) {
		initDataLint();
		if (mStyle != style) {
			mStyle = style;
			mIsPixelGet = false;
			mContentBitmap.clear();
			mStrBk = getStrBk(mStyle);
			switch (MyApplication.mIdCustomer) {
				case 21:
				case 25:
					initDataStyle_JYT();
					break;
				default:
					switch (mStyle) {
						case 0:
							initDataStyle_0();
							break;
						case 1:
							initDataStyle_1();
							break;
						case 2:
							initDataStyle_2();
							break;

						default:
							break;
					}
					break;
			}
			// Requests a redraw so onDraw picks up the new background and tables.
			invalidate();
		}
	}

	/**
	 * Style 0 scheme for one sensor. dis is clamped to 0..mLintCnt, segments below dis are cleared
	 * to transparent, segment dis turns red when dis is 0 and yellow otherwise, and segments above
	 * it turn green. With mLintCnt 10 and dis 3, segments 0-2 are cleared, 3 is yellow and 4-9 are
	 * green; dis 10 clears all ten. A segment is repainted only when its first listed pixel lacks
	 * the target color.
	 */
	public void renderStyle_0(Bitmap bitmap, int dis, int[][] pX) {
		final int EMPTY = 0;
		final int COLOR_RED = 0xFFFF0000;
		final int COLOR_YELLOW = 0xFFD0C840;
		final int COLOR_GREEN = 0xFF906010;

		if (dis < 0)
			dis = 0;
		else if (dis > mLintCnt)
			dis = mLintCnt;

		for (int i = 0; i < dis; i++) {
			if (bitmap.getPixel(pX[i][0], pX[i][1]) != EMPTY)
				renderPixel(bitmap, pX[i], EMPTY);
		}

		if (dis == 0) {
			if (bitmap.getPixel(pX[dis][0], pX[dis][1]) != COLOR_RED)
				renderPixel(bitmap, pX[dis], COLOR_RED);
		} else if (dis < mLintCnt) {
			if (bitmap.getPixel(pX[dis][0], pX[dis][1]) != COLOR_YELLOW)
				renderPixel(bitmap, pX[dis], COLOR_YELLOW);
		}

		for (int i = dis + 1; i < mLintCnt; i++) {
			if (bitmap.getPixel(pX[i][0], pX[i][1]) != COLOR_GREEN)
				renderPixel(bitmap, pX[i], COLOR_GREEN);
		}
	}

	/**
	 * Style 1 scheme. Segments below the clamped dis are cleared, and each segment from dis up
	 * gets a fixed band color by index: 0-1 red, 2-5 yellow, 6-9 green. With dis 3, segments 0-2
	 * are cleared, 3-5 are yellow and 6-9 are green. Indices above 9 fall to the default branch
	 * and are left untouched.
	 */
	public void renderStyle_1(Bitmap bitmap, int dis, int[][] pX) {
		final int EMPTY = 0;
		final int COLOR_RED = 0xFFFF0000;
		final int COLOR_YELLOW = 0xFFE7C900;
		final int COLOR_GREEN = 0xFF0BD007;

		if (dis < 0)
			dis = 0;
		else if (dis > mLintCnt)
			dis = mLintCnt;

		for (int i = 0; i < dis; i++) {
			if (bitmap.getPixel(pX[i][0], pX[i][1]) != EMPTY)
				renderPixel(bitmap, pX[i], EMPTY);
		}

		for (int i = dis; i < mLintCnt; i++) {
			switch (i) {
				case 0:
				case 1:
					if (bitmap.getPixel(pX[i][0], pX[i][1]) != COLOR_RED)
						renderPixel(bitmap, pX[i], COLOR_RED);
					break;
				case 2:
				case 3:
				case 4:
				case 5:
					if (bitmap.getPixel(pX[i][0], pX[i][1]) != COLOR_YELLOW)
						renderPixel(bitmap, pX[i], COLOR_YELLOW);
					break;
				case 6:
				case 7:
				case 8:
				case 9:
					if (bitmap.getPixel(pX[i][0], pX[i][1]) != COLOR_GREEN)
						renderPixel(bitmap, pX[i], COLOR_GREEN);
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Style 2 scheme. Only the segment at the clamped dis gets COLOR_RED and every other segment
	 * gets COLOR_GREEN, so with dis 4, segment 4 is COLOR_RED and the other nine are COLOR_GREEN.
	 * When dis equals mLintCnt, no segment gets COLOR_RED. Nothing is cleared to transparent in
	 * this scheme.
	 */
	public void renderStyle_2(Bitmap bitmap, int dis, int[][] pX) {
		final int COLOR_RED = 0xFFFE9949;
		final int COLOR_GREEN = 0xFF7E88A1;

		if (dis < 0)
			dis = 0;
		else if (dis > mLintCnt)
			dis = mLintCnt;

		for (int i = 0; i < mLintCnt; i++) {
			if (i == dis) {
				if (bitmap.getPixel(pX[i][0], pX[i][1]) != COLOR_RED)
					renderPixel(bitmap, pX[i], COLOR_RED);
			} else {
				if (bitmap.getPixel(pX[i][0], pX[i][1]) != COLOR_GREEN)
					renderPixel(bitmap, pX[i], COLOR_GREEN);
			}
		}
	}

	/**
	 * Scheme for customer 21, whose pixel lists carry original colors. A reading of 10 is treated
	 * as 0 and the value is then clamped to 0..mLintCnt. Segments below dis get their background
	 * colors back if their first pixel is transparent, and segments from dis up are cleared. With
	 * mLintCnt 7 and dis 3, segments 0-2 are shown and 3-6 are cleared; dis 0 or 10 clears all
	 * seven.
	 */
	public void render_JYT(Bitmap bitmap, int dis, int[][] pX) {
		final int EMPTY = 0;

		if(dis == 10) dis = 0;
		if (dis < 0)
			dis = 0;
		else if (dis > mLintCnt)
			dis = mLintCnt;

		for (int i = 0; i < dis; i++) {
			if (bitmap.getPixel(pX[i][0], pX[i][1]) == EMPTY)
				renderPixel(bitmap, pX[i]);
		}

		for (int i = dis; i < mLintCnt; i++) {
			if (bitmap.getPixel(pX[i][0], pX[i][1]) != EMPTY)
				renderPixel(bitmap, pX[i], EMPTY);
		}
	}

	/**
	 * Scheme for customer 25. Segments below the clamped dis are cleared, and segments from dis up
	 * get stored colors back when their first pixel is transparent. At dis 0, segment 0 is painted
	 * red first; its first pixel is then not transparent, so it stays red while 1-6 are restored.
	 * For 0 < dis < mLintCnt, segment dis is cleared and then restored in the same call, so dis 3
	 * leaves 0-2 cleared and 3-6 shown.
	 */
	public void render_SYZH(Bitmap bitmap, int dis, int[][] pX) {
		final int EMPTY = 0;
		final int EMPTY_SYZH = 0;
		final int COLOR_RED = 0xFFFF0000;

		if (dis < 0)
			dis = 0;
		else if (dis > mLintCnt)
			dis = mLintCnt;

		for (int i = 0; i < dis; i++) {
			if (bitmap.getPixel(pX[i][0], pX[i][1]) != EMPTY)
				renderPixel(bitmap, pX[i], EMPTY);
		}

		if (dis == 0) {
			if (bitmap.getPixel(pX[dis][0], pX[dis][1]) != COLOR_RED)
				renderPixel(bitmap, pX[dis], COLOR_RED);
		} else if (dis < mLintCnt) {
			if (bitmap.getPixel(pX[dis][0], pX[dis][1]) != EMPTY_SYZH)
				renderPixel(bitmap, pX[dis], EMPTY_SYZH);
		}

		for (int i = dis; i < mLintCnt; i++) {
			if (bitmap.getPixel(pX[i][0], pX[i][1]) == EMPTY_SYZH)
				renderPixel(bitmap, pX[i]);
		}
	}

	/**
	 * Dispatches to a coloring scheme: customers 21 and 25 each have their own, and other
	 * customers follow mStyle, where a value outside 0-2 leaves the bitmap untouched. The pX
	 * layout must suit the scheme, as getPixel builds it: x,y pairs for the style schemes and
	 * x,y,color triples for customers 21 and 25.
	 */
	public void render(Bitmap bitmap, int dis, int[][] pX) {
		switch (MyApplication.mIdCustomer) {
			case 21:
				render_JYT(bitmap, dis, pX);
				break;
			case 25:
				render_SYZH(bitmap, dis, pX);
				break;

			default:
				switch (mStyle) {
					case 0:
						renderStyle_0(bitmap, dis, pX);
						break;
					case 1:
						renderStyle_1(bitmap, dis, pX);
						break;
					case 2:
						renderStyle_2(bitmap, dis, pX);
						break;
					default:
						break;
				}
				break;
		}
	}

	/**
	 * Logical width of the cache bitmap; every table coordinate lies in this 132 by 352 space, and
	 * onDraw scales it to the view.
	 */
	public int getFixWidth() {
		return 132;
	}

	public int getFixHeight() {
		return 352;
	}

	/**
	 * Segments per sensor: 7 for customers 21 and 25, and 10 otherwise. The loaded PT_/RC_ tables
	 * must hold at least this many points and rectangles.
	 */
	public int getLintCnt() {
		int cnt = 10;
		switch (MyApplication.mIdCustomer) {
			case 21:
			case 25:
				cnt = 7;
				break;

			default:
				cnt = 10;
				break;
		}

		return cnt;
	}

	/**
	 * Maps a sensor index to its pixel lists in Main.DATA_RADAR order; any index outside 0-7 falls
	 * back to PX_RR.
	 */
	public int[][] getPX(int index) {
		switch (index) {
			case 0:
				return PX_FL;
			case 1:
				return PX_FML;
			case 2:
				return PX_FMR;
			case 3:
				return PX_FR;
			case 4:
				return PX_RL;
			case 5:
				return PX_RML;
			case 6:
				return PX_RMR;
			case 7:
				return PX_RR;

			default:
				break;
		}

		return PX_RR;
	}

	/**
	 * Shared setup for all three constructors. It configures the paint used both to draw the
	 * background into the cache and to draw the cache to the screen, then applies the stored radar
	 * style, replacing values outside 0-2 with 0.
	 */
	public void init() {
		mPaint.setStrokeWidth(1);
		mPaint.setAntiAlias(true);
		mPaint.setFilterBitmap(true);
		// An alpha of 225 out of 255 applies to both draws made with this paint.
		mPaint.setAlpha(225);

		int style = FuncSet.getRadarStyle();
		if (style < 0 || style > 2)
			style = 0;

		initStyle(style);
	}

	/**
	 * Returns the cache bitmap, rebuilding it when the weak reference is empty. On a rebuild, the
	 * background asset is drawn at getLeftPos(), all remembered readings are reset so every sensor
	 * repaints, and each sensor's pixel lists are extracted once per style. Extraction must happen
	 * here, before onDraw renders anything, because it samples colors from the untouched
	 * background.
	 */
	private Bitmap getBitmap() {
		Bitmap bitmap = mContentBitmap.get();
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(getFixWidth(), getFixHeight(),
					Bitmap.Config.ARGB_8888);
			mContentBitmap = new WeakReference<Bitmap>(bitmap);
			Canvas canvas = new Canvas(bitmap);
			try {
				Bitmap bmp = BitmapFactory.decodeStream(getResources().getAssets().open(mStrBk));
				canvas.drawBitmap(bmp, getLeftPos(), 0, mPaint);
			} catch (IOException e) {
				e.printStackTrace();
			}

			for (int i = 0; i < RADAR_CNT; i++) {
				VALUE_BAK[i] = -1;
			}

			// After a rebuild caused by collection, the existing lists are reused, since they hold
			// coordinates and colors from the same asset drawn the same way.
			if (!mIsPixelGet) {
				mIsPixelGet = true;

				getPixel(bitmap, PT_FL, RC_FL, PX_FL);
				getPixel(bitmap, PT_FML, RC_FML, PX_FML);
				getPixel(bitmap, PT_FMR, RC_FMR, PX_FMR);
				getPixel(bitmap, PT_FR, RC_FR, PX_FR);

				getPixel(bitmap, PT_RL, RC_RL, PX_RL);
				getPixel(bitmap, PT_RML, RC_RML, PX_RML);
				getPixel(bitmap, PT_RMR, RC_RMR, PX_RMR);
				getPixel(bitmap, PT_RR, RC_RR, PX_RR);
			}
		}

		return bitmap;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Registers this view in App.mRadar8s while attached; onDetachedFromWindow removes it.
		App.mRadar8s.add(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		App.mRadar8s.remove(this);

		// Dropping this strong reference leaves the cache only weakly held, so it may be collected
		// and rebuilt on the next draw.
		mBitmap = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		initDataLint();
		mBitmap = getBitmap();

		for (int i = 0; i < RADAR_CNT; i++) {
			// App.handleCanbusRadar runs on each of the eight passes, before that sensor's
			// Main.DATA_RADAR entry is compared.
			App.handleCanbusRadar(Canbus.DATA[1000]);
			if (VALUE_BAK[i] != Main.DATA_RADAR[i]) {
				VALUE_BAK[i] = Main.DATA_RADAR[i];
				// Only changed readings are rendered, because the cache persists between draws and
				// already shows earlier renders.
				render(mBitmap, Main.DATA_RADAR[i], getPX(i));
			}
		}

		// On platforms that need it, fixed factors from App are used and the image is centered in
		// the scaled canvas.
		if (PlatForm.isNeedScale()) {
			canvas.scale(App.radarScale_w, App.radarScale_h);
			canvas.translate(
					(getWidth() / App.radarScale_w - getFixWidth()) / 2,
					(getHeight() / App.radarScale_h - getFixHeight()) / 2);
		} else {
			// Otherwise one uniform scale fits the whole cache: the smaller of width/132 and
			// height/352, with the leftover space on the other axis split evenly. For a 264×1000
			// view, scale_w is 2 and scale_h is about 2.84, so the scale is 2 and the image moves
			// down (1000/2 - 352)/2 = 74 units.
			float scale_w = (float) getWidth() / getFixWidth();
			float scale_h = (float) getHeight() / getFixHeight();
			if (scale_w < scale_h) {
				canvas.scale(scale_w, scale_w);
				canvas.translate(0, (getHeight() / scale_w - getFixHeight())
						/ 2);
			} else {
				canvas.scale(scale_h, scale_h);
				canvas.translate((getWidth() / scale_h - getFixWidth())
						/ 2, 0);
			}
		}

		canvas.drawBitmap(mBitmap, 0, 0, mPaint);
	}

	/**
	 * Paints every pixel in one segment list with a single color. The step must match the layout
	 * getPixel built: 2 for x,y pairs, and 3 for the x,y,color triples of customers 21 and 25, in
	 * which case the stored color entry is skipped.
	 */
	public void renderPixel(Bitmap bitmap, int[] pX, int color) {
		int step = 2;
		switch (MyApplication.mIdCustomer) {
			case 21:
			case 25:
				step = 3;
				break;

			default:
				break;
		}

		int len = pX.length;
		for (int i = 0; i < len; i += step) {
			bitmap.setPixel(pX[i], pX[i + 1], color);
		}
	}

	/**
	 * Extraction for customers 21 and 25. For each segment it reads the color at the sample point,
	 * scans x from left to right-1 and y from top to bottom-1, and keeps x, y and the actual pixel
	 * for every pixel close() accepts. Keeping the pixel lets render_JYT and render_SYZH restore
	 * the original look after clearing.
	 */
	public void getPixel_Jyt(Bitmap bitmap, int[] pT, int[] rC, int[][] pX) {
		int len = 0;
		ArrayList<Integer> pL = new ArrayList<Integer>();
		for (int i = 0; i < mLintCnt; i++) {
			len = i << 1;
			// Points take two ints per segment and rectangles four, hence i << 1 and i << 2;
			// segment 3, for example, reads pT[6..7] and rC[12..15].
			int x = pT[len], y = pT[len + 1];
			int color = bitmap.getPixel(x, y);
			len = i << 2;
			int left = rC[len], top = rC[len + 1], right = rC[len + 2], bottom = rC[len + 3];

			pL.clear();

			for (int left_tmp = left; left_tmp < right; left_tmp++) {
				for (int top_tmp = top; top_tmp < bottom; top_tmp++) {
					int pixel = bitmap.getPixel(left_tmp, top_tmp);
					if (close(pixel, color)) {
						pL.add(left_tmp);
						pL.add(top_tmp);
						pL.add(pixel);
					}
				}
			}

			pX[i] = new int[pL.size()];
			len = pL.size();
			for (int j = 0; j < len; j++) {
				pX[i][j] = pL.get(j);
			}
		}
	}

	/**
	 * Extraction for all other customers. It works like getPixel_Jyt but keeps only x,y pairs and
	 * requires an exact color match with the sample point. That is enough because the style
	 * schemes only paint fixed colors and never restore originals.
	 */
	public void getPixel_Normal(Bitmap bitmap, int[] pT, int[] rC, int[][] pX) {
		int len = 0;
		ArrayList<Integer> pL = new ArrayList<Integer>();
		for (int i = 0; i < mLintCnt; i++) {
			len = i << 1;
			int x = pT[len], y = pT[len + 1];
			int color = bitmap.getPixel(x, y);
			len = i << 2;
			int left = rC[len], top = rC[len + 1], right = rC[len + 2], bottom = rC[len + 3];

			pL.clear();

			for (int left_tmp = left; left_tmp < right; left_tmp++) {
				for (int top_tmp = top; top_tmp < bottom; top_tmp++) {
					if (bitmap.getPixel(left_tmp, top_tmp) == color) {
						pL.add(left_tmp);
						pL.add(top_tmp);
					}
				}
			}

			pX[i] = new int[pL.size()];
			for (int j = 0; j < pL.size(); j++) {
				pX[i][j] = pL.get(j);
			}
		}
	}

	/**
	 * Chooses extraction by customer, so the list layout matches renderPixel's step and the scheme
	 * render will use.
	 */
	public void getPixel(Bitmap bitmap, int[] pT, int[] rC, int[][] pX) {
		switch (MyApplication.mIdCustomer) {
			case 21:
			case 25:
				getPixel_Jyt(bitmap, pT, rC, pX);
				break;

			default:
				getPixel_Normal(bitmap, pT, rC, pX);
				break;
		}
	}

	/**
	 * Restores a triple-layout segment by writing each stored color back to its x,y.
	 */
	private void renderPixel(Bitmap bitmap, int[] pX) {
		int len = pX.length;
		for (int i = 0; i < len; i += 3) {
			bitmap.setPixel(pX[i], pX[i + 1], pX[i + 2]);
		}
	}

	// Whether two colors lie within a small tolerance of each other
	private boolean close(int color1, int color2) {
		// Compares cumulative masks rather than separate channels. The low byte may differ by at
		// most 10, the low 16 bits by at most 10×256, and the low 24 bits by at most 10×65536; the
		// top byte is ignored. 0xFF102030 and 0xFF102035 differ by 5 at every level, so they are
		// close. 0xFF102030 and 0xFF102045 differ by 21 in the low byte and fail at once.
		int a1 = color1 & 0x000000FF, a2 = color2 & 0x000000FF;
		if (Math.abs(a1 - a2) <= 10) {
			int b1 = color1 & 0x0000FFFF, b2 = color2 & 0x0000FFFF;
			if (Math.abs(b1 - b2) <= 0x100 * 10) {
				int c1 = color1 & 0x00FFFFFF, c2 = color2 & 0x00FFFFFF;
				if (Math.abs(c1 - c2) <= 0x10000 * 10) {
					return true;
				}
			}
		}

		return false;
	}
}
