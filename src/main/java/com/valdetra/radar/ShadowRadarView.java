/*
 * Draws a parking-sensor style radar around a car image, lighting one band per sensor with a
 * radial or linear fade and a thin glowing edge line. verticalDrawing and horizontalDrawing lay
 * out a front arc box, a rear arc box and four side strips around the car rectangle, then step
 * outward once per signal level, drawing all 16 sensor ids (0 to 15) at each level. Segment shape
 * comes from the inherited getDrawArc, getDrawRectf and getDrawRectfH paths, and the colour
 * decision from isDrawing and getDrawingColor. The draw helpers share the inherited mPaint and
 * drawPath fields, so each one clears the shader or shadow it set before the next draw.
 */
package com.valdetra.radar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * 带有发光效果的雷达图View
 */
public class ShadowRadarView extends RadarView { 
	public ShadowRadarView(Context context) {
		super(context);
	}

	public ShadowRadarView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public ShadowRadarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Runs after the parent's attach handling, so zero is the value left in signalSpace.
		signalSpace = 0;
	}

	@Override
	protected void verticalDrawing(Canvas canvas){
		int width = getWidth();
		int height = getHeight();

		// Nothing is drawn unless the view has a size and there is either a target rectangle or a
		// car image; if dstModelRect is empty and carImage is null, carModelRect keeps its earlier
		// value.
		if(width > 0 && height > 0 && (dstModelRect!=null || carImage!=null)) {
			if(dstModelRect!=null && dstModelRect.width() > 0 && dstModelRect.height() > 0) { // 自定义车模显示区域
				carModelRect.set(dstModelRect);
			}
			else if(carImage!=null){ // 使用车模默认尺寸，然后居中显示
				// Adding 0.5 before the int cast rounds positive sizes to the nearest pixel, e.g.
				// 200 × 0.75 = 150, plus 0.5 gives 150.5, which becomes 150.
				int modelWidth = (int) (carImage.getIntrinsicWidth() * scale + 0.5f);
				int modelHeight = (int) (carImage.getIntrinsicHeight() * scale + 0.5f);
				// Integer division centres the model, e.g. view width 1080 and model width 150
				// give left 465 and right 615.
				carModelRect.left = (width - modelWidth) / 2;
				carModelRect.top = (height - modelHeight) / 2;
				carModelRect.right = (width + modelWidth) / 2;
				carModelRect.bottom = (height + modelHeight) / 2;
			}

			// This early return also skips drawing the car image.
			if(carModelRect.width() <= 0 || carModelRect.height() <= 0){
				return;
			}

			float ww = carModelRect.width();
			float left = carModelRect.left;
			float top = carModelRect.top;
			float right = carModelRect.right;
			float bottom = carModelRect.bottom;

			// 计算各个雷达位置
			float mw = (carModelRect.height() - ww) / 2f;
			// Front and rear boxes are ww-sided squares at the car's ends, and the side strips run
			// from the front square's centre to the rear square's centre, e.g. a 100×300 car gives
			// mw 100, front strips top+50..top+150, rear strips top+150..top+250 and rear square
			// top+200..top+300.
			RectF drawF = new RectF(left, top, right, top + ww);
			RectF drawFML = new RectF(drawF.left, drawF.bottom - ww / 2f, drawF.right, drawF.bottom - ww / 2f + mw);
			RectF drawFMR = new RectF(drawFML);
			RectF drawRML = new RectF(drawFML.left, drawFML.bottom, drawFML.right, drawFML.bottom + mw);
			RectF drawRMR = new RectF(drawRML);
			RectF drawR = new RectF(left, bottom - ww, right, bottom);
			// 前后雷达可视角度区域
			float startAngle = 180f;
			float endAngle = 0f;
			float step = (startAngle - endAngle ) / 6f;

			// The arc boxes grow by outsize on every side, but each side strip grows only on its
			// outer edge (left strips leftward, right strips rightward).
			float offset = outsize;
			drawF.inset(-offset, -offset);
			drawFML.set(drawFML.left - offset, drawFML.top , drawFML.right, drawFML.bottom);
			drawFMR.set(drawFMR.left, drawFMR.top , drawFMR.right + offset, drawFMR.bottom);
			drawRML.set(drawRML.left - offset, drawRML.top , drawRML.right, drawRML.bottom);
			drawRMR.set(drawRMR.left, drawRMR.top , drawRMR.right + offset, drawRMR.bottom);
			drawR.inset(-offset, -offset);

			// Each pass is one distance level; the boxes grow outward between passes, so a higher
			// i sits farther from the car.
			for(int i=0;i<signalCountMax;i++){
				int color = utils.blendj(nearEndColor, farEndColor, i, signalCountMax);
				//前
				float sweepAngle = 40;
				// With startAngle 180, segment 8 starts at 180, segments 0 to 3 start at 140, 115,
				// 90 and 65 with a 25-degree sweep, and segment 12 starts at 40 with a 40-degree
				// sweep.
				drawRadarSignal(canvas, drawF, i, 8, startAngle, sweepAngle, color);
				//前左
				sweepAngle = 25;
				drawRadarSignal(canvas, drawF, i, 0, startAngle - 40, sweepAngle, color);
				drawRadarSignal(canvas, drawF, i, 1, startAngle - 40 - sweepAngle, sweepAngle, color);
				drawRadarSignal(canvas, drawF, i, 2, startAngle - 40 - 2 * sweepAngle, sweepAngle, color);
				drawRadarSignal(canvas, drawF, i, 3, startAngle - 40 - 3 * sweepAngle, sweepAngle, color);
				//前右
				sweepAngle = 40;
				drawRadarSignal(canvas, drawF, i, 12, endAngle + sweepAngle, sweepAngle, color);

				// The front box grows by signalWidth per level whether or not a segment was lit,
				// so level spacing does not depend on the lit band thickness.
				drawF.inset(-signalWidth, -signalWidth);

				//后
				drawRadarSignal(canvas, drawR, i, 15, endAngle, sweepAngle, color);
				//后左
				sweepAngle = 25;
				// Segment 15 above reuses the 40-degree sweep still held from segment 12; segments
				// 7 to 4 start at -40, -65, -90 and -115, and segment 11 starts at 220.
				drawRadarSignal(canvas, drawR, i, 7, endAngle - 40, sweepAngle, color);
				drawRadarSignal(canvas, drawR, i, 6, endAngle - 40 - sweepAngle, sweepAngle, color);
				drawRadarSignal(canvas, drawR, i, 5, endAngle - 40 - 2 * sweepAngle, sweepAngle, color);
				drawRadarSignal(canvas, drawR, i, 4, endAngle - 40 - 3 * sweepAngle, sweepAngle, color);
				//后右
				sweepAngle = 40;
				drawRadarSignal(canvas, drawR, i, 11, startAngle + sweepAngle, sweepAngle, color);

				// The side strips are not grown here, because drawRadarSignalH2 widens and insets
				// the rectangle it is given on each call.
				drawR.inset(-signalWidth, -signalWidth);

				//前两个中间
				drawRadarSignalH2(canvas, drawFML, i, 9, color, true);
				drawRadarSignalH2(canvas, drawFMR, i, 13, color, false);
				//后两个中间
				drawRadarSignalH2(canvas, drawRML, i, 10, color, true);
				drawRadarSignalH2(canvas, drawRMR, i, 14, color, false);
			}

			// The car image is drawn after every level, so it covers the inner parts of the radar
			// bands.
			if (carImage != null) {
				// 车身模型
				carImage.setBounds(new Rect((int)carModelRect.left, (int)carModelRect.top,
                        (int)carModelRect.right, (int)carModelRect.bottom));
				carImage.draw(canvas);
			}
		}
	}

	@Override
	protected void horizontalDrawing(Canvas canvas){
		int width = getWidth();
		int height = getHeight();

		if(width > 0 && height > 0 && (dstModelRect!=null || carImage!=null)) {
			if(dstModelRect!=null && dstModelRect.width() > 0 && dstModelRect.height() > 0) { // 自定义车模显示区域
				carModelRect.set(dstModelRect);
			}
			else if(carImage!=null){ // 使用车模默认尺寸，然后居中显示
				int modelWidth = (int) (carImage.getIntrinsicWidth() * scale + 0.5f);
				int modelHeight = (int) (carImage.getIntrinsicHeight() * scale + 0.5f);
				carModelRect.left = (width - modelWidth) / 2;
				carModelRect.top = (height - modelHeight) / 2;
				carModelRect.right = (width + modelWidth) / 2;
				carModelRect.bottom = (height + modelHeight) / 2;
			}

			if(carModelRect.width() <= 0 || carModelRect.height() <= 0){
				return;
			}

			// Mirrors the vertical layout with the car lying sideways: ww is the height, the arc
			// boxes sit at the left and right ends, the strips lie above and below, and the angles
			// are 270 and 90.
			float ww = carModelRect.height();
			float left = carModelRect.left;
			float top = carModelRect.top;
			float right = carModelRect.right;
			float bottom = carModelRect.bottom;

			// 计算各个雷达位置
			float mw = (carModelRect.width() - ww) / 2f;
			RectF drawF = new RectF(left, top, left + ww, bottom);
			RectF drawFML = new RectF(drawF.right - ww / 2f, drawF.top , drawF.right - ww / 2f + mw, drawF.bottom);
			RectF drawFMR = new RectF(drawFML);
			RectF drawRML = new RectF(drawFML.right, drawFML.top, drawFML.right + mw, drawFML.bottom);
			RectF drawRMR = new RectF(drawRML);
			RectF drawR = new RectF(right - ww, top, right, bottom);
			// 前后雷达可视角度区域
			float startAngle = 270f;
			float endAngle = 90f;
			float step = (startAngle - endAngle ) / 6f;

			float offset = outsize;
			drawF.inset(-offset, -offset);
			// The strips grow on their outer edge only: the lower strips grow downward and the
			// upper strips grow upward.
			drawFML.set(drawFML.left, drawFML.top , drawFML.right, drawFML.bottom +  offset);
			drawFMR.set(drawFMR.left, drawFMR.top - offset, drawFMR.right, drawFMR.bottom);
			drawRML.set(drawRML.left, drawRML.top , drawRML.right, drawRML.bottom + offset);
			drawRMR.set(drawRMR.left, drawRMR.top - offset, drawRMR.right, drawRMR.bottom);
			drawR.inset(-offset, -offset);

			for(int i=0;i<signalCountMax;i++){
				int color = utils.blendj(nearEndColor, farEndColor, i, signalCountMax);
				//前
				float sweepAngle = 40;
				drawRadarSignal(canvas, drawF, i, 8, startAngle, sweepAngle, color);
				//前左
				sweepAngle = 25;
				drawRadarSignal(canvas, drawF, i, 0, startAngle - 40, sweepAngle, color);
				drawRadarSignal(canvas, drawF, i, 1, startAngle - 40 - sweepAngle, sweepAngle, color);
				drawRadarSignal(canvas, drawF, i, 2, startAngle - 40 - 2 * sweepAngle, sweepAngle, color);
				drawRadarSignal(canvas, drawF, i, 3, startAngle - 40 - 3 * sweepAngle, sweepAngle, color);
				//前右
				sweepAngle = 40;
				drawRadarSignal(canvas, drawF, i, 12, endAngle + sweepAngle, sweepAngle, color);

				drawF.inset(-signalWidth, -signalWidth);

				//后
				drawRadarSignal(canvas, drawR, i, 15, endAngle, sweepAngle, color);
				//后左
				sweepAngle = 25;
				drawRadarSignal(canvas, drawR, i, 7, endAngle - 40, sweepAngle, color);
				drawRadarSignal(canvas, drawR, i, 6, endAngle - 40 - sweepAngle, sweepAngle, color);
				drawRadarSignal(canvas, drawR, i, 5, endAngle - 40 - 2 * sweepAngle, sweepAngle, color);
				drawRadarSignal(canvas, drawR, i, 4, endAngle - 40 - 3 * sweepAngle, sweepAngle, color);
				//后右
				sweepAngle = 40;
				drawRadarSignal(canvas, drawR, i, 11, startAngle + sweepAngle, sweepAngle, color);

				// The horizontal strips are widened and inset by drawRadarSignalH rather than
				// here.
				drawR.inset(-signalWidth, -signalWidth);

				//前两个中间
				drawRadarSignalH(canvas, drawFML, i, 9, color, false);
				drawRadarSignalH(canvas, drawFMR, i, 13, color, true);
				//后两个中间
				drawRadarSignalH(canvas, drawRML, i, 10, color, false);
				drawRadarSignalH(canvas, drawRMR, i, 14, color, true);
			}

			if (carImage != null) {
				// 车身模型
				carImage.setBounds(new Rect((int)carModelRect.left, (int)carModelRect.top,
                        (int)carModelRect.right, (int)carModelRect.bottom));
				carImage.draw(canvas);
			}
		}
	}

	@Override
	protected int getDrawingColor(int color, int color2, boolean drawing, boolean color2Enabled) {
		// Integer.MIN_VALUE serves as a skip marker, so with color2Enabled false an unlit segment
		// is not drawn at all; every caller in this class passes false.
		int colorTmp = color;
		if (!drawing) {
			if (color2Enabled) {
				colorTmp = color2;
			} else {
				colorTmp = Integer.MIN_VALUE;
			}
		}
		return colorTmp;
	}

	@Override
	protected void drawPath(Canvas canvas, int color, int colorGradientEnd, int sensorId, int level, Paint paint, Path path){
		color = getDrawingColor(sensorId, level, color);
		// The inherited three-argument overload adjusts the colour first; the second call then
		// turns any level that isDrawing rejects into the skip marker.
		color = getDrawingColor(color, colorGradientEnd, isDrawing(sensorId, level), false);
		if (color != Integer.MIN_VALUE) {
			paint.setColor(color);
			canvas.drawPath(path, paint);
		}
	}

	protected void drawPath(Canvas canvas, int color, int colorGradientEnd, int sensorId, int level, Paint paint, Path path, RectF rectF){
		color = getDrawingColor(sensorId, level, color);
		color = getDrawingColor(color, colorGradientEnd, isDrawing(sensorId, level), false);
		if (color != Integer.MIN_VALUE) {
			// The fade runs from the full colour at the box centre to the same RGB with zero alpha
			// at half the box width; the shader is set on mPaint, which is the paint every caller
			// passes in.
			RadialGradient shader1 = new RadialGradient((rectF.left + rectF.right) / 2, (rectF.top + rectF.bottom) / 2, rectF.width() / 2, color, color & 0x00FFFFFF, Shader.TileMode.CLAMP);
			mPaint.setShader(shader1);
			canvas.drawPath(path, paint);
			canvas.drawPath(path, paint);
		}
	}

	protected void drawRectPath(Canvas canvas, int color, int colorGradientEnd, int sensorId, int level, Paint paint, RectF drawR, RectF rectF, boolean up){
		color = getDrawingColor(sensorId, level, color);
		color = getDrawingColor(color, colorGradientEnd, isDrawing(sensorId, level), false);
		if (color != Integer.MIN_VALUE) {
			// Masking with 0xB0FFFFFF caps the start alpha (0xFF becomes 0xB0), and the gradient
			// runs vertically from the strip centre to its top or bottom edge.
			LinearGradient shader1 = new LinearGradient((rectF.left + rectF.right) / 2, (rectF.top + rectF.bottom) / 2, (rectF.left + rectF.right) / 2, up ? rectF.top : rectF.bottom, color & 0xB0FFFFFF, color & 0x00FFFFFF, Shader.TileMode.CLAMP);
			paint.setShader(shader1);
			canvas.drawRect(drawR, paint);
			canvas.drawRect(drawR, paint);
		}
	}
	protected void drawRectPath2(Canvas canvas, int color, int colorGradientEnd, int sensorId, int level, Paint paint, RectF drawR, RectF rectF, boolean up){
		color = getDrawingColor(sensorId, level, color);
		color = getDrawingColor(color, colorGradientEnd, isDrawing(sensorId, level), false);
		if (color != Integer.MIN_VALUE) {
			// Same fade as drawRectPath, but along x, from the strip centre to its left or right
			// edge.
			LinearGradient shader1 = new LinearGradient((rectF.left + rectF.right) / 2, (rectF.top + rectF.bottom) / 2, up ? rectF.left : rectF.right, (rectF.top + rectF.bottom) / 2, color & 0xB0FFFFFF, color & 0x00FFFFFF, Shader.TileMode.CLAMP);
			paint.setShader(shader1);
			canvas.drawRect(drawR, paint);
			canvas.drawRect(drawR, paint);
		}
	}

	@Override
	protected Path getDrawArc(RectF rect, int width, float startAngle, float sweepAngle) {
		return super.getDrawArc(rect, width, startAngle, sweepAngle);
	}
	@Override
	protected Path getDrawRectfH(RectF rect, float top, float lower) {
		return super.getDrawRectfH(rect,top,lower);
	}
	protected RectF getDrawRectfH(RectF rect, int top, int lower, boolean up) {
		// Widens rect in place (up by top, down by lower) and returns only the newly added band,
		// e.g. top 10..50 with top=6 and up true gives a band 4..10 with the full width.
		float left = rect.top, right = rect.bottom;
		rect.set(rect.left , rect.top -top , rect.right, rect.bottom + lower);
		RectF rf = new RectF();
		if(up){
			rf.top = left-top;
			rf.bottom = left;
		}else{
			rf.top = right;
			rf.bottom = right+lower;
		}
		rf.left = rect.left;
		rf.right = rect.right;
		return rf;
	}
	@Override
	protected Path getDrawRectf(RectF rect, float left, float right) {
		return super.getDrawRectf(rect,left,right);
	}
	protected RectF getDrawRectf(RectF rect, int left, int right, boolean upLeft) {
		// Widens rect in place and returns just the added band on one side, e.g. left 20..60 with
		// left=6 and upLeft true gives a band 14..20 spanning the full height.
		float lef = rect.left, ri = rect.right;
		rect.set(rect.left - left, rect.top, rect.right + right, rect.bottom);
		RectF rf = new RectF();
		if(upLeft){
			rf.left = lef - left;
			rf.right = lef;
		}else{
			rf.left = ri;
			rf.right = ri + right;
		}
		rf.top = rect.top;
		rf.bottom = rect.bottom;
		return rf;
	}

	@Override
	protected boolean isDrawing(int id, int pos) {
		// Only the level equal to the sensor's current intensity is lit, e.g. intensity 2 with max
		// 5 lights level 2 alone; a missing or disabled sensor, a negative intensity or an
		// intensity at or above max lights nothing.
		Radar rd = mRadars.get(id,null);
		if (rd == null) {
			return false;
		}
		int intensity = rd.getIntensity();
		return rd.isEnable()
				&& intensity >= 0
				&& pos < rd.getMax()
				&& pos == intensity;
	}

	int checkThickness(int thickness1, int thickness2, boolean boo) {
		if (!boo) {
			return thickness2;
		} else {
			return thickness1;
		}
	}

	/**
	 * Draws the faded band first and then a 3-pixel edge line with a glow, placed at the band's
	 * inner edge by insetting a copy of rectF by the band thickness.
	 */
	void drawRadarSignal(Canvas canvas, RectF rectF, int i, int id, float startAngle, float sweepAngle, int color){
		boolean boo = isDrawing(id, i);
		// A lit band is six times as thick as an unlit one, e.g. signalWidth 4 gives 24 instead of
		// 4.
		int thickness = checkThickness(signalWidth*6, signalWidth, boo);
		drawPath = getDrawArc(rectF, thickness, startAngle, sweepAngle);
		drawPath(canvas, color, bgColor, id, i, mPaint, drawPath, rectF);
		// A copy of rectF is shrunk, so the caller's drawF or drawR stays the same for every
		// segment of one level.
		rectF = new RectF(rectF);
		rectF.inset(thickness, thickness);
		// The gradient shader must be cleared before the edge line, or the line would take the
		// radial fade instead of its own flat colour.
		mPaint.setShader(null);
		drawPath = getDrawArc(rectF, 3, startAngle, sweepAngle);
		// The shadow layer makes the glow; it is cleared after the line so later fills do not pick
		// it up.
		mPaint.setShadowLayer(5.0f, -1f, -1f, color);
		drawPath(canvas, -1, -1, id, i, mPaint, drawPath);
		rectF.inset(3, 3);
		mPaint.clearShadowLayer();
	}

	void drawRadarSignalH(Canvas canvas, RectF rectF, int i, int id, int color, boolean up){
		// Horizontal-strip version: the edge path is built on the strip, the strip is pushed out
		// 1.5 pixels and then by the band thickness t, and the added band is filled with the
		// linear fade.
		boolean boo = isDrawing(id, i);
		if(up){
			drawPath = getDrawRectfH(rectF, 1.5f, 0);
			rectF.set(rectF.left , rectF.top - 1.5f , rectF.right, rectF.bottom);
		}else {
			drawPath = getDrawRectfH(rectF, 0, 1.5f);
			rectF.set(rectF.left , rectF.top , rectF.right, rectF.bottom + 1.5f);
		}
		int t = checkThickness(signalWidth*6, signalWidth, boo);
		// The getDrawRectfH overload both grows rectF by t and returns the added band, so rectF
		// passed after it already includes that band.
		drawRectPath(canvas, color, bgColor, id, i, mPaint, up ? getDrawRectfH(rectF, t, 0, true) : getDrawRectfH(rectF, 0, t, false), rectF,up);
		mPaint.setShader(null);
		mPaint.setShadowLayer(5.0f, -1f, -1f, color);
		drawPath(canvas, -1, -1, id, i, mPaint, drawPath);
		mPaint.clearShadowLayer();
		// Pulls the strip in by 3 pixels at the top and bottom before the next level.
		rectF.inset(0, 3);
	}

	void drawRadarSignalH2(Canvas canvas, RectF rectF, int i, int id, int color, boolean up){
		// Vertical-strip version of drawRadarSignalH, working along x through getDrawRectf and
		// drawRectPath2.
		boolean boo = isDrawing(id, i);
		if(up){
			drawPath = getDrawRectf(rectF, 1.5f, 0);
			rectF.set(rectF.left - 1.5f, rectF.top , rectF.right, rectF.bottom);
		}else {
			drawPath = getDrawRectf(rectF, 0, 1.5f);
			rectF.set(rectF.left , rectF.top , rectF.right + 1.5f, rectF.bottom);
		}
		int t = checkThickness(signalWidth*6, signalWidth, boo);
		drawRectPath2(canvas, color, bgColor, id, i, mPaint, up ? getDrawRectf(rectF, t, 0, true) : getDrawRectf(rectF, 0, t, false), rectF, up);
		mPaint.setShader(null);
		mPaint.setShadowLayer(5.0f, -1f, -1f, color);
		drawPath(canvas, -1, -1, id, i, mPaint, drawPath);
		mPaint.clearShadowLayer();
		// Pulls the strip in by 3 pixels on the left and right before the next level.
		rectF.inset(3, 0);
	}
}
