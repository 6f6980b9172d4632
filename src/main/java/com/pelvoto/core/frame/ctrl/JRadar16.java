/*
 * Draws a 16-zone parking radar as an offscreen bitmap, with each zone made of a row of segments
 * that light up according to a distance value. On the first draw, getBitmap copies a background
 * image from the app's assets into the bitmap. getPixel then reads the color at each segment's
 * probe point and collects every pixel of that color inside the segment's rectangle, turning the
 * image into per-segment pixel masks. Each onDraw compares Main.DATA_RADAR with the values last
 * painted, and render recolors the masks of changed zones directly in the bitmap before it is
 * drawn, scaled down on small screens. Whether PageBack.idCarLeft equals R.id.vs_back_radar_bc
 * decides the coordinate tables, image, size and segment count.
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

import com.pelvoto.core.ipc.module.main.Main;
import com.valdetra.page.PageBack;
import com.valdetra.us.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Instances add themselves to App.mRadar16s while attached to a window and remove themselves on
 * detach.
 */
public class JRadar16 extends View {
    /**
     * Probe points per zone as flat x,y pairs, one pair per segment; the color found at segment
     * i's point (entries 2i and 2i+1) decides which pixels belong to that segment.
     */
    int[] PT_FL = null;
    /**
     * Search rectangles, four values per segment as left, top, right, bottom, with right and
     * bottom excluded; each probe point must lie inside its rectangle so the mask holds at least
     * that pixel, since render reads each mask's first coordinate.
     */
    int[] RC_FL = null;
    int[] PT_FML = null;
    int[] RC_FML = null;
    int[] PT_FMR = null;
    int[] RC_FMR = null;
    int[] PT_FR = null;
    int[] RC_FR = null;
    int[] PT_RL = null;
    int[] RC_RL = null;
    int[] PT_RML = null;
    int[] RC_RML = null;
    int[] PT_RMR = null;
    int[] RC_RMR = null;
    int[] PT_RR = null;
    int[] RC_RR = null;
    int[] PT_LT = null;
    int[] RC_LT = null;
    int[] PT_LMT = null;
    int[] RC_LMT = null;
    int[] PT_LMB = null;
    int[] RC_LMB = null;
    int[] PT_LB = null;
    int[] RC_LB = null;
    int[] PT_RT = null;
    int[] RC_RT = null;
    int[] PT_RMT = null;
    int[] RC_RMT = null;
    int[] PT_RMB = null;
    int[] RC_RMB = null;
    int[] PT_RB = null;
    int[] RC_RB = null;
    /**
     * Per-segment pixel masks built by getPixel: row i is a flat x,y list of every pixel of
     * segment i; initDataLint sizes the outer arrays.
     */
    int[][] PX_FL = null;
    int[][] PX_FML = null;
    int[][] PX_FMR = null;
    int[][] PX_FR = null;
    int[][] PX_RL = null;
    int[][] PX_RML = null;
    int[][] PX_RMR = null;
    int[][] PX_RR = null;
    int[][] PX_LT = null;
    int[][] PX_LMT = null;
    int[][] PX_LMB = null;
    int[][] PX_LB = null;
    int[][] PX_RT = null;
    int[][] PX_RMT = null;
    int[][] PX_RMB = null;
    int[][] PX_RB = null;
    /**
     * Holds the composed bitmap only weakly, so once detach drops mBitmap it may be collected, and
     * getBitmap then rebuilds it from the asset.
     */
    private WeakReference<Bitmap> mContentBitmap = new WeakReference<>(null);
    private Paint mPaint = new Paint();
    /**
     * Strong reference kept while attached, so the bitmap, with zone colors already painted into
     * it, survives between draws.
     */
    private Bitmap mBitmap = null;
    public final int RADAR_CNT = 16;
    /**
     * Set on the first mask extraction; bitmaps rebuilt later reuse those masks instead of
     * rescanning.
     */
    private boolean mIsPixelGet = false;
    /**
     * Last DATA_RADAR value painted per zone; -1 means nothing has been painted on the current
     * bitmap yet, so the zone is repainted on the next draw.
     */
    private int[] VALUE_BAK = new int[RADAR_CNT];
    /**
     * Bitmap width: 300 for the vs_back_radar_bc layout and 340 otherwise; every table coordinate
     * must stay below it (the largest x used is 323).
     */
    public int getFixWidth() {
        return PageBack.idCarLeft == R.id.vs_back_radar_bc ? 300 : 340;
    }

    /**
     * Shared by both layouts; the largest y in the tables is 490.
     */
    public int getFixHeight() {
        return 500;
    }

    /**
     * Segment count the PX_ outer arrays were last sized for; -1 forces the allocation on the
     * first initDataLint call.
     */
    public int mLintCnt = -1;

    /**
     * Segments per zone: 11 for vs_back_radar_bc and 10 otherwise, matching 22 or 20 values in
     * each PT_ table and 44 or 40 in each RC_ table.
     */
    public int getLintCnt() {
        return PageBack.idCarLeft == R.id.vs_back_radar_bc ? 11 : 10;
    }

    /**
     * Asset name of the background image; init switches it for the vs_back_radar_bc layout.
     */
    public String mStrBk = "left_radar_16.png";

    /**
     * Every constructor runs init, so the paint, the outer mask arrays and the coordinate tables
     * exist before the first draw.
     */
    public JRadar16(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public JRadar16(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JRadar16(Context context) {
        super(context);
        init();
    }

    /**
     * Maps a zone index to its mask table: 0–7 give PX_FL through PX_RR, 8–15 give PX_LT through
     * PX_RB, and any other index falls back to PX_RB; the order matches the extraction order in
     * getBitmap.
     */
    public int[][] getPX(int index) {
        int[][] pixel = null;
        switch (index) {
            case 0:
                pixel = PX_FL;
                break;
            case 1:
                pixel = PX_FML;
                break;
            case 2:
                pixel = PX_FMR;
                break;
            case 3:
                pixel = PX_FR;
                break;

            case 4:
                pixel = PX_RL;
                break;
            case 5:
                pixel = PX_RML;
                break;
            case 6:
                pixel = PX_RMR;
                break;
            case 7:
                pixel = PX_RR;
                break;

            case 8:
                pixel = PX_LT;
                break;
            case 9:
                pixel = PX_LMT;
                break;
            case 10:
                pixel = PX_LMB;
                break;
            case 11:
                pixel = PX_LB;
                break;

            case 12:
                pixel = PX_RT;
                break;
            case 13:
                pixel = PX_RMT;
                break;
            case 14:
                pixel = PX_RMB;
                break;
            case 15:
                pixel = PX_RB;
                break;

            default:
                pixel = PX_RB;
                break;
        }
        return pixel;
    }

    /**
     * Reallocates the outer mask arrays only when the segment count changes; the new rows stay
     * null until getPixel fills them.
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
            PX_LT = new int[mLintCnt][];
            PX_LMT = new int[mLintCnt][];
            PX_LMB = new int[mLintCnt][];
            PX_LB = new int[mLintCnt][];
            PX_RT = new int[mLintCnt][];
            PX_RMT = new int[mLintCnt][];
            PX_RMB = new int[mLintCnt][];
            PX_RB = new int[mLintCnt][];
        }
    }

    /**
     * Coordinates for the default layout, with 10 segments in every zone.
     */
    public void initStyle_Radar16() {
        PT_FL = new int[]{120, 112, 115, 103, 108, 98, 100, 92, 94, 86, 88, 80, 80, 74, 80, 64, 73, 58, 80, 41};
        // Example: segment 0 of this zone is probed at (120,112), and its rectangle 109,98,134,124
        // is scanned over x 109..133 and y 98..123.
        RC_FL = new int[]{109, 98, 134, 124, 103, 90, 130, 119, 94, 83, 124, 112
                , 88, 76, 120, 109, 80, 70, 115, 103, 72, 62, 111, 99
                , 63, 52, 106, 94, 58, 45, 100, 87, 52, 37, 97, 83
                , 44, 31, 93, 76};
        PT_FML = new int[]{166, 91, 166, 82, 166, 73, 166, 66, 166, 56, 166, 48, 166, 40, 166, 32, 166, 24, 166, 14};
        RC_FML = new int[]{132, 87, 170, 102, 126, 78, 170, 96, 121, 70, 170, 88
                , 118, 61, 170, 81, 113, 52, 170, 74, 108, 44, 170, 66
                , 105, 36, 170, 60, 99, 27, 170, 52, 93, 20, 170, 44
                , 89, 9, 170, 36};
        PT_FMR = new int[]{176, 91, 176, 82, 176, 73, 176, 66, 176, 56, 176, 48, 176, 40, 176, 32, 176, 24, 176, 14};
        RC_FMR = new int[]{171, 86, 211, 103, 171, 77, 215, 97, 171, 69, 219, 89
                , 171, 62, 223, 82, 171, 52, 228, 76, 171, 45, 232, 66
                , 171, 36, 236, 60, 171, 28, 242, 52, 171, 20, 248, 45
                , 171, 10, 251, 37};
        PT_FR = new int[]{222, 113, 230, 106, 235, 99, 239, 90, 245, 86, 254, 81, 260, 74, 263, 66, 274, 62, 281, 58};
        RC_FR = new int[]{207, 98, 233, 125, 212, 91, 240, 119, 216, 84, 247, 113
                , 219, 76, 255, 110, 224, 69, 263, 104, 231, 61, 269, 99
                , 235, 53, 278, 93, 241, 47, 284, 88, 244, 41, 292, 82
                , 250, 34, 299, 77};
        PT_RL = new int[]{114, 382, 110, 391, 105, 399, 98, 405, 94, 413, 86, 419, 83, 428, 76, 434, 73, 442, 70, 453};
        RC_RL = new int[]{108, 375, 133, 402, 101, 382, 130, 409, 92, 387, 125, 417
                , 86, 391, 119, 425, 78, 397, 115, 432, 72, 401, 112, 440
                , 63, 407, 107, 448, 58, 412, 100, 456, 51, 418, 96, 465
                , 44, 424, 93, 471};
        PT_RML = new int[]{166, 408, 166, 419, 166, 426, 166, 435, 166, 443, 166, 451, 166, 461, 166, 469, 166, 477, 166, 485};
        RC_RML = new int[]{130, 398, 170, 414, 127, 403, 170, 423, 122, 411, 170, 431
                , 118, 418, 170, 439, 112, 427, 170, 448, 109, 434, 170, 457
                , 104, 440, 170, 465, 100, 448, 170, 472, 95, 456, 170, 481
                , 91, 464, 170, 490};
        PT_RMR = new int[]{176, 408, 176, 419, 176, 426, 176, 435, 176, 443, 176, 451, 176, 461, 176, 469, 176, 477, 176, 485};
        RC_RMR = new int[]{171, 398, 211, 414, 171, 403, 215, 423, 171, 411, 220, 431
                , 171, 418, 223, 439, 171, 427, 228, 448, 171, 434, 232, 457
                , 171, 440, 237, 465, 171, 448, 241, 472, 171, 456, 246, 481
                , 171, 464, 251, 490};
        PT_RR = new int[]{226, 384, 224, 399, 229, 406, 235, 412, 241, 420, 246, 426, 254, 432, 262, 436, 266, 443, 274, 449};
        RC_RR = new int[]{206, 375, 232, 403, 212, 381, 240, 410, 216, 388, 248, 417
                , 221, 392, 254, 425, 225, 396, 263, 432, 230, 401, 269, 439
                , 234, 408, 278, 448, 240, 415, 284, 454, 245, 418, 291, 460
                , 250, 424, 299, 467};
        PT_LT = new int[]{105, 160, 95, 160, 85, 160, 77, 160, 67, 160, 57, 160, 50, 160, 40, 160, 30, 160, 22, 160};
        RC_LT = new int[]{99, 121, 117, 163, 91, 114, 107, 163, 81, 109, 99, 163
                , 73, 104, 93, 163, 63, 98, 85, 163, 55, 94, 78, 163
                , 44, 89, 69, 163, 34, 85, 63, 163, 27, 79, 53, 163
                , 16, 74, 45, 163};
        PT_LMT = new int[]{105, 170, 95, 170, 85, 170, 77, 170, 67, 170, 57, 170, 50, 170, 40, 170, 30, 170, 22, 170};
        RC_LMT = new int[]{99, 163, 113, 250, 90, 163, 99, 250, 81, 163, 90, 250
                , 72, 163, 81, 250, 63, 163, 72, 250, 54, 163, 63, 250
                , 45, 163, 54, 250, 36, 163, 45, 250, 27, 163, 36, 250
                , 16, 163, 27, 250};
        PT_LMB = new int[]{105, 260, 95, 260, 85, 260, 77, 260, 67, 260, 57, 260, 50, 260, 40, 260, 30, 260, 22, 260};
        RC_LMB = new int[]{99, 250, 113, 337, 90, 250, 99, 337, 81, 250, 90, 337
                , 72, 250, 81, 337, 63, 250, 72, 337, 54, 250, 63, 337
                , 45, 250, 54, 337, 36, 250, 45, 337, 27, 250, 36, 337
                , 16, 250, 27, 337};
        PT_LB = new int[]{105, 350, 95, 350, 85, 350, 77, 350, 67, 350, 57, 350, 50, 350, 40, 350, 30, 350, 22, 350};
        RC_LB = new int[]{99, 337, 117, 379, 91, 337, 107, 384, 81, 337, 99, 390
                , 73, 337, 93, 395, 63, 337, 85, 400, 55, 337, 78, 405
                , 44, 337, 69, 412, 34, 337, 63, 417, 27, 337, 53, 422
                , 16, 337, 45, 427};
        PT_RT = new int[]{236, 160, 246, 160, 256, 160, 266, 160, 273, 160, 283, 160, 293, 160, 300, 160, 310, 160, 320, 160};
        RC_RT = new int[]{224, 121, 241, 163, 234, 116, 252, 163, 241, 109, 261, 163
                , 249, 105, 269, 163, 256, 100, 279, 163, 263, 97, 287, 163
                , 270, 88, 296, 163, 279, 84, 306, 163, 287, 79, 314, 163
                , 295, 74, 323, 163};
        PT_RMT = new int[]{236, 170, 246, 170, 256, 170, 266, 170, 273, 170, 283, 170, 293, 170, 300, 170, 310, 170, 320, 170};
        RC_RMT = new int[]{227, 163, 242, 250, 243, 163, 252, 250, 253, 163, 261, 250
                , 262, 163, 269, 250, 270, 163, 279, 250, 280, 163, 287, 250
                , 288, 163, 296, 250, 297, 163, 306, 250, 307, 163, 314, 250
                , 315, 163, 323, 250};
        PT_RMB = new int[]{236, 260, 246, 260, 256, 260, 266, 260, 273, 260, 283, 260, 293, 260, 300, 260, 310, 260, 320, 260};
        RC_RMB = new int[]{227, 250, 242, 337, 243, 250, 252, 337, 253, 250, 261, 337
                , 262, 250, 269, 337, 270, 250, 279, 337, 280, 250, 287, 337
                , 288, 250, 296, 337, 297, 250, 306, 337, 307, 250, 314, 337
                , 315, 250, 323, 337};
        PT_RB = new int[]{236, 350, 246, 350, 256, 350, 266, 350, 273, 350, 283, 350, 293, 350, 300, 350, 310, 350, 320, 350};
        RC_RB = new int[]{224, 337, 241, 379, 234, 337, 252, 384, 241, 337, 261, 390
                , 249, 337, 269, 395, 256, 337, 279, 400, 263, 337, 287, 405
                , 270, 337, 296, 412, 279, 337, 306, 417, 287, 337, 314, 422
                , 295, 337, 323, 427};
    }

    /**
     * Coordinates for the vs_back_radar_bc layout with 11 segments per zone; only the RML and RMR
     * zones use all 11, FML and FMR use 8, and the rest use 6.
     */
    public void initStyle_RadarBC() {
        // Unused lines are padded with zero points and 1x1 rectangles at the origin
        PT_FL = new int[]{100, 100, 86, 100, 86, 88, 86, 76, 86, 64, 86, 54
                , 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // Each padded segment's probe (0,0) and rectangle 0,0,1,1 yield a one-pixel mask at the
        // bitmap's top-left corner, which render recolors along with the zone.
        RC_FL = new int[]{89, 85, 114, 112, 82, 77, 110, 105, 75, 70, 105, 100
                , 67, 62, 100, 94, 60, 55, 95, 90, 50, 46, 90, 85
                , 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1};
        PT_FML = new int[]{145, 76, 145, 68, 145, 60, 145, 53, 145, 43, 145, 35, 145, 27, 145, 17
                , 0, 0, 0, 0, 0, 0};
        RC_FML = new int[]{110, 72, 151, 90, 107, 65, 151, 82, 102, 55, 151, 75
                , 98, 48, 151, 67, 93, 40, 151, 60, 89, 30, 151, 53
                , 85, 22, 151, 45, 80, 15, 151, 39
                , 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1};
        PT_FMR = new int[]{155, 76, 155, 68, 155, 60, 155, 53, 155, 43, 155, 35, 155, 27, 155, 17
                , 0, 0, 0, 0, 0, 0};
        RC_FMR = new int[]{151, 73, 191, 89, 151, 63, 195, 83, 151, 56, 200, 75
                , 151, 48, 205, 67, 151, 40, 210, 60, 151, 31, 213, 53
                , 151, 23, 217, 45, 151, 15, 222, 39
                , 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1};
        PT_FR = new int[]{205, 102, 215, 98, 215, 85, 215, 73, 215, 62, 215, 53
                , 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        RC_FR = new int[]{189, 85, 213, 112, 192, 77, 222, 105, 197, 70, 228, 100
                , 202, 62, 235, 94, 206, 55, 243, 90, 210, 48, 250, 85
                , 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1};
        PT_RL = new int[]{95, 368, 85, 373, 85, 385, 85, 397, 85, 408, 85, 419
                , 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        RC_RL = new int[]{90, 361, 113, 389, 80, 368, 110, 395, 74, 373, 105, 402
                , 66, 379, 100, 410, 59, 383, 96, 418, 52, 388, 92, 426
                , 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1};
        PT_RML = new int[]{145, 393, 145, 404, 145, 413, 145, 420, 145, 430, 145, 438, 145, 447, 145, 455, 145, 464, 145, 472, 145, 480};
        RC_RML = new int[]{110, 385, 151, 400, 107, 390, 151, 410, 102, 397, 151, 417
                , 97, 405, 151, 425, 92, 412, 151, 434, 89, 420, 151, 443
                , 85, 427, 151, 450, 80, 434, 151, 459, 75, 442, 151, 468
                , 71, 450, 151, 475, 67, 458, 151, 485};
        PT_RMR = new int[]{155, 393, 155, 404, 155, 413, 155, 420, 155, 430, 155, 438, 155, 447, 155, 455, 155, 464, 155, 472, 155, 480};
        RC_RMR = new int[]{151, 385, 190, 400, 151, 390, 195, 410, 151, 397, 200, 417
                , 151, 405, 205, 425, 151, 412, 209, 434, 151, 420, 213, 443
                , 151, 427, 218, 450, 151, 434, 222, 459, 151, 442, 227, 468
                , 151, 450, 231, 475, 151, 458, 236, 485};
        PT_RR = new int[]{205, 372, 215, 373, 215, 383, 215, 400, 215, 410, 215, 420
                , 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        RC_RR = new int[]{190, 362, 213, 389, 192, 368, 220, 396, 197, 373, 228, 403
                , 202, 379, 235, 411, 206, 383, 243, 418, 211, 388, 250, 426
                , 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1};
        PT_LT = new int[]{85, 145, 75, 145, 65, 145, 56, 145, 47, 145, 38, 145
                , 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        RC_LT = new int[]{80, 82, 97, 150, 72, 82, 86, 150, 62, 82, 80, 150
                , 53, 82, 72, 150, 44, 82, 65, 150, 35, 82, 57, 150
                , 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1};
        PT_LMT = new int[]{85, 200, 75, 200, 65, 200, 56, 200, 47, 200, 38, 200
                , 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // Several segments here share one rectangle; each mask still keeps only the pixels that
        // match its own probe color.
        RC_LMT = new int[]{62, 150, 93, 236, 62, 150, 93, 236, 62, 150, 93, 236
                , 35, 150, 62, 236, 35, 150, 62, 236, 35, 150, 62, 236
                , 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1};
        PT_LMB = new int[]{85, 250, 75, 250, 65, 250, 56, 250, 47, 250, 38, 250
                , 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        RC_LMB = new int[]{62, 236, 93, 323, 62, 236, 93, 323, 62, 236, 93, 323
                , 35, 236, 62, 323, 35, 236, 62, 323, 35, 236, 62, 323
                , 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1};
        PT_LB = new int[]{85, 330, 75, 330, 65, 330, 56, 330, 47, 330, 38, 330
                , 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        RC_LB = new int[]{80, 323, 97, 390, 72, 323, 86, 390, 62, 323, 80, 390
                , 53, 323, 72, 390, 44, 323, 65, 390, 35, 323, 57, 390
                , 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1};
        PT_RT = new int[]{215, 145, 225, 145, 235, 145, 245, 145, 255, 145, 263, 145
                , 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        RC_RT = new int[]{205, 82, 222, 150, 215, 82, 231, 150, 223, 82, 241, 150
                , 229, 82, 249, 150, 237, 82, 259, 150, 244, 82, 267, 150
                , 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1};
        PT_RMT = new int[]{215, 200, 225, 200, 235, 200, 245, 200, 255, 200, 263, 200
                , 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        RC_RMT = new int[]{209, 150, 241, 236, 209, 150, 241, 236, 209, 150, 241, 236
                , 241, 150, 267, 236, 241, 150, 267, 236, 241, 150, 267, 236
                , 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1};
        PT_RMB = new int[]{215, 250, 225, 250, 235, 250, 245, 250, 255, 250, 263, 250
                , 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        RC_RMB = new int[]{209, 236, 241, 323, 209, 236, 241, 323, 209, 236, 241, 323
                , 241, 236, 267, 323, 241, 236, 267, 323, 241, 236, 267, 323
                , 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1};
        PT_RB = new int[]{215, 330, 225, 330, 235, 330, 245, 330, 255, 330, 263, 330
                , 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        RC_RB = new int[]{205, 323, 222, 390, 215, 323, 231, 390, 223, 323, 241, 390
                , 229, 323, 249, 390, 237, 323, 259, 390, 244, 323, 267, 390
                , 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1};
    }

    /**
     * Repaints one zone's segments inside bitmap. The segment whose number equals distance is
     * highlighted and every other segment gets its group's idle color, so a distance outside
     * 0..mLintCnt-1 leaves the whole zone idle.
     */
    public void render(int index, Bitmap bitmap, int distance, int[][] pixel) {
        for (int i = 0; i < mLintCnt; i++) {
            // Clears any non-transparent segment to 0 before recoloring; the test samples only the
            // mask's first pixel, so every mask must be non-empty.
            if (bitmap.getPixel(pixel[i][0], pixel[i][1]) != 0) {
                renderPixel(bitmap, pixel[i], 0);
            }
            // When highlighted, segments 0 and 1 are opaque red in every zone; later segments use
            // 0xffff9c00 in zones 0–7 and opaque white in zones 8–15. Example: index 9 with
            // distance 3 paints segment 3 white and the rest 0xff343c43.
            if (i == distance) {
                if (index < 8) {
                    if (i < 2) {
                        if (bitmap.getPixel(pixel[i][0], pixel[i][1]) != 0xffff0000) {
                            renderPixel(bitmap, pixel[i], 0xffff0000);
                        }
                    } else {
                        if (bitmap.getPixel(pixel[i][0], pixel[i][1]) != 0xffff9c00)
                            renderPixel(bitmap, pixel[i], 0xffff9c00);
                    }

                } else {
                    if (i < 2) {
                        if (bitmap.getPixel(pixel[i][0], pixel[i][1]) != 0xffff0000) {
                            renderPixel(bitmap, pixel[i], 0xffff0000);
                        }
                    } else {
                        if (bitmap.getPixel(pixel[i][0], pixel[i][1]) != 0xffffffff) {
                            renderPixel(bitmap, pixel[i], 0xffffffff);
                        }
                    }
                }

            } else {
                // The idle color depends on the group: 0xff616872 for zones 0–7 and 0xff343c43 for
                // zones 8–15.
                if (index < 8) {
                    if (bitmap.getPixel(pixel[i][0], pixel[i][1]) != 0xff616872) {
                        renderPixel(bitmap, pixel[i], 0xff616872);
                    }
                } else {
                    if (bitmap.getPixel(pixel[i][0], pixel[i][1]) != 0xff343c43) {
                        renderPixel(bitmap, pixel[i], 0xff343c43);
                    }

                }
            }
        }
    }

    /**
     * The paint alpha 0xE1 applies both when the asset is copied into the bitmap and when the
     * bitmap is drawn to screen, so masks are matched against the blended colors.
     */
    public void init() {
        mPaint.setStrokeWidth(1f);
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setAlpha(0xE1);

        // The outer mask arrays must exist before getPixel fills them from the tables chosen
        // below.
        initDataLint();

        // The layout is checked only here for the tables and the image; getFixWidth and getLintCnt
        // check PageBack.idCarLeft again on every call.
        if (PageBack.idCarLeft == R.id.vs_back_radar_bc) {
            mStrBk = "left_radar_bc.png";
            initStyle_RadarBC();
        } else {
            initStyle_Radar16();
        }
    }

    /**
     * Returns the cached bitmap while it is still reachable. Otherwise it builds a new one of
     * getFixWidth by getFixHeight, copies the asset into it, and resets VALUE_BAK so every zone is
     * repainted on this draw.
     */
    private Bitmap getBitmap() {
        Bitmap b = mContentBitmap.get();
        if (b == null) {
            b = Bitmap.createBitmap(getFixWidth(), getFixHeight(), Bitmap.Config.ARGB_8888);
            mContentBitmap = new WeakReference<>(b);
            Canvas c = new Canvas(b);
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(getResources().getAssets().open(mStrBk));
                c.drawBitmap(bitmap, 0, 0, mPaint);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A zone whose current value is itself -1 then keeps the asset's own colors, because
            // render(index) sees no change.
            for (int i = 0; i < RADAR_CNT; i++) {
                VALUE_BAK[i] = -1;
            }

            // Masks come only from the first bitmap, read before any zone is recolored; rebuilt
            // bitmaps use the same asset, so those coordinates still apply.
            if (!mIsPixelGet) {
                mIsPixelGet = true;
                // The order and targets here must match the getPX mapping, because render(index)
                // looks up masks through it.
                getPixel(b, PT_FL, RC_FL, PX_FL);
                getPixel(b, PT_FML, RC_FML, PX_FML);
                getPixel(b, PT_FMR, RC_FMR, PX_FMR);
                getPixel(b, PT_FR, RC_FR, PX_FR);

                getPixel(b, PT_RL, RC_RL, PX_RL);
                getPixel(b, PT_RML, RC_RML, PX_RML);
                getPixel(b, PT_RMR, RC_RMR, PX_RMR);
                getPixel(b, PT_RR, RC_RR, PX_RR);

                getPixel(b, PT_LT, RC_LT, PX_LT);
                getPixel(b, PT_LMT, RC_LMT, PX_LMT);
                getPixel(b, PT_LMB, RC_LMB, PX_LMB);
                getPixel(b, PT_LB, RC_LB, PX_LB);

                getPixel(b, PT_RT, RC_RT, PX_RT);
                getPixel(b, PT_RMT, RC_RMT, PX_RMT);
                getPixel(b, PT_RMB, RC_RMB, PX_RMB);
                getPixel(b, PT_RB, RC_RB, PX_RB);
            }

            return b;
        }
        return b;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        App.mRadar16s.add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        App.mRadar16s.remove(this);
        mBitmap = null;
    }

    /**
     * Skips the zone while DATA_RADAR still equals the last value painted, so only changed zones
     * touch the bitmap's pixels.
     */
    private void render(int index) {
        if (VALUE_BAK[index] != Main.DATA_RADAR[index]) {
            VALUE_BAK[index] = Main.DATA_RADAR[index];
            render(index, mBitmap, Main.DATA_RADAR[index], getPX(index));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        initDataLint();
        mBitmap = getBitmap();
        for (int i = 0; i < RADAR_CNT; i++) {
            render(i);
        }
        // Scales only downward from a 1024x600 reference and uses the smaller factor to keep the
        // aspect ratio. Example: an 800x480 screen gives xs 0.78125 and ys 0.8, so both axes scale
        // by 0.78125; a screen of at least 1024x600 draws at full size.
        float xs = App.getApp().getScreenWidth() * 1.0f / 1024;
        float ys = App.getApp().getScreenHeight() * 1.0f / 600;
        if (xs < 1f || ys < 1f) {
            if (xs < ys) {
                canvas.scale(xs, xs);
            } else {
                canvas.scale(ys, ys);
            }
        }
        canvas.translate(0, 0);
        canvas.drawBitmap(mBitmap, 0, 0, mPaint);
    }


    /**
     * Writes color to every x,y pair in the mask, so the mask must hold an even number of values.
     */
    public void renderPixel(Bitmap bitmap, int[] pixel, int color) {
        for (int i = 0, length = pixel.length; i < length; i += 2) {
            bitmap.setPixel(pixel[i], pixel[i + 1], color);
        }
    }

    /**
     * Builds each segment's mask: reads the color at its probe point, then scans its rectangle
     * column by column, x outer and y inner, keeping every exact ARGB match including alpha.
     */
    public void getPixel(Bitmap bitmap, int[] pt, int[] rc, int[][] pixel) {
        ArrayList<Integer> array = new ArrayList<Integer>();
        for (int i = 0; i < mLintCnt; i++) {
            // i<<1 and i<<2 select the ith pair and the ith rectangle; for example, i = 3 reads
            // pt[6] and pt[7] and rc[12] to rc[15].
            int index_pt = i << 1;
            int index_rc = i << 2;
            int findColor = bitmap.getPixel(pt[index_pt], pt[index_pt + 1]);
            int rc_left = rc[index_rc];
            int rc_top = rc[index_rc + 1];
            int rc_right = rc[index_rc + 2];
            int rc_bottom = rc[index_rc + 3];
            // The list is reused for every segment, so it is cleared before each scan.
            array.clear();
            for (int x = rc_left; x < rc_right; x++) {
                for (int y = rc_top; y < rc_bottom; y++) {
                    if (bitmap.getPixel(x, y) == findColor) {
                        array.add(x);
                        array.add(y);
                    }
                }
            }

            // Copies the coordinates into a new row that replaces any earlier one; an empty or
            // inverted rectangle gives an empty row.
            pixel[i] = new int[array.size()];
            for (int j = 0, length = array.size(); j < length; j++) {
                pixel[i][j] = array.get(j);
            }
        }
    }
}
