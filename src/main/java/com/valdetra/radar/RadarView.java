/*
 * Draws sixteen segment groups (ids 0 to 15) as bands of rings around a car picture and lights
 * them from per-id intensity values. Each id keeps a Radar entry in mRadars. setRadar changes an
 * intensity and requests a redraw, and onDraw picks the horizontal or vertical layout. Both
 * layouts size the car rectangle, split it into a square at each end plus two middle sections,
 * then loop over ring index 0 to signalCountMax-1, working outward from the car. For each ring
 * they draw every id's segment through drawPath, which decides whether it is lit, filled with
 * background, or skipped. The car image is drawn last, on top of the rings.
 */
package com.valdetra.radar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

public class RadarView extends View {
	//左右
	public static final int HORIZONTAL = 0;
	//上下
	public static final int VERTICAL = 1;
	//最终绘制颜色
	public static final int START_COLOR = 0xFFFF0000;
	/**
	 * Default far-end color, used by colorAt when the warning list is off or shorter than
	 * signalCountMax.
	 */
	public static final int END_COLOR = 0xFF00FF00;
	//默认的空闲Radar条块颜色 
	public static final int IDLE_COLOR = Color.parseColor("#77BEBEBE");
	//左右边多画的大小
	int outsize = 8;
	//警戒值集合
	int[] mWarningColorList = new int[] {
			START_COLOR,START_COLOR,START_COLOR,
			0xFFFFFF00,0xFFFFFF00,0xFFFFFF00,
			END_COLOR,END_COLOR,END_COLOR,
			END_COLOR
	};
	//点亮是否使用集合颜色
	boolean isUseColorList = true;
	//true:只显示与强度一致的, false:显示强度及以上的
	boolean isDrawSingle = true;
	//绘制的path
	Path drawPath = new Path();
	//画笔
	Paint mPaint = new Paint();
	//工具类
	DrawUtils utils = new DrawUtils();
	//Radar列表
	SparseArray<Radar> mRadars = new SparseArray<Radar>();
	//模型尺寸
	RectF carModelRect = new RectF();
	//用户设定的模型尺寸
	RectF dstModelRect = null;
	//模型图片
	Drawable carImage = null;
	//模型图片缩放比例, 当dstModelRect未被设置时有效
	float scale = 1.0f;
	//起点颜色
	int nearEndColor = START_COLOR;
	//终点颜色
	int farEndColor = END_COLOR;
	//背景颜色
	int bgColor = IDLE_COLOR;
	//画的条块大小
	int signalWidth = 10;
	//画的条块在单个区域内容下下间距
	int signalSpace = 2;
	//画的条块最多个数
	int signalCountMax = 10;
	//方向
	int mOrientation = 1;
	/**
	 * 是否在各区块之间留出间隙
	 */
	boolean isEnableSpace = false;
	
	public RadarView(Context context) {
		this(context, null);
	}

	public RadarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// The sixteen ids must exist before the first draw, because isDrawing reads the Radar for
		// every id it is given.
		defSetup();
	}
	
	/**设置是否根据Radar信号参数空间属性来绘制*/
	public void setEnableSpace(boolean isEnableSpace) {
		this.isEnableSpace = isEnableSpace;
	}
	
	/**设置某个Radar是否绘制*/
	public void enableRadar(int id, boolean isEnable) {
		// Unknown ids are ignored, and no redraw is requested, so the change shows on the next
		// invalidate.
		Radar radar = mRadars.get(id, null);
		if (radar != null) {
			radar.setEnable(isEnable);
		}
	}
	
	/**
	 * The maxima give 10 rings to ids 1, 2, 5 and 6, 8 rings to ids 0, 3, 4 and 7, and 6 rings to
	 * ids 8 to 15. An intensity of -1 leaves every ring unlit, because isDrawing requires
	 * intensity >= 0.
	 */
	private void defSetup() {
		mPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		//初始化
		setup(0, signalCountMax-2, -1);
		setup(1, signalCountMax, -1);
		setup(2, signalCountMax, -1);
		setup(3, signalCountMax-2, -1);
		setup(4, signalCountMax-2, -1);
		setup(5, signalCountMax, -1);
		setup(6, signalCountMax, -1);
		setup(7, signalCountMax-2, -1);
		setup(8, signalCountMax-4, -1);
		setup(9, signalCountMax-4, -1);
		setup(10, signalCountMax-4, -1);
		setup(11, signalCountMax-4, -1);
		setup(12, signalCountMax-4, -1);
		setup(13, signalCountMax-4, -1);
		setup(14, signalCountMax-4, -1);
		setup(15, signalCountMax-4, -1);
	}
	
	/**设置某个Radar最大的份数*/
	public void setup(int id, int max, int intensity) {
		// Self color is off here, so this id uses the shared ring colors from colorAt.
		setup(id, max, intensity, -1, -1, false);
	}
	
	/**设置某个Radar最大的份数*/
	public void setup(int id, int max, int intensity, int startColor, int endColor, boolean isUseSelfColor) {
		Radar radar = mRadars.get(id, null);
		// signalCountMax only ever grows. For example, setup(id, 12, ...) makes both layouts draw
		// 12 rings and raises the minimum length that setWarningColorList accepts to 12.
		if (signalCountMax < max) {
			signalCountMax = max;
		}
		if (radar == null) {
			radar = new Radar(id, max, intensity, startColor, endColor, isUseSelfColor, true);
			mRadars.put(id, radar);
		} else {
			// An existing entry is overwritten in full and re-enabled. No redraw is requested
			// here.
			radar.setMax(max);
			radar.setIntensity(intensity);
			radar.setColor(startColor, endColor);
			radar.setEnable(true);
			radar.setSelfColor(isUseSelfColor);
		}
	}
	
	/**设置自定义颜色集*/
	public void setWarningColorList(int[] warningColorList, boolean isUseColorList) {
		// 数量必须大于等于signalCountMax
		if (warningColorList.length < signalCountMax) {
			// colorAt would otherwise fall back to blended colors, so a short list is rejected up
			// front. The array is kept as given rather than copied, so later writes by the caller
			// show on the next draw.
			throw new IllegalArgumentException("The length of the warningColorList must be greater than or equal to " + signalCountMax + " !!");
		}
		mWarningColorList = warningColorList;
		this.isUseColorList = isUseColorList;
	}
	
	/**设置开启的Radar条是否以紧凑的方式显示条*/
	public void setDrawSingle(boolean isDrawSingle) {
		this.isDrawSingle = isDrawSingle;
	}
	
	/**
	 * 
	 * 刷新强度
	 * 
	 * @param id			方位ID
	 * @param intensity		强度
	 */
	public void setRadar(int id, int intensity) {
		Radar radar = mRadars.get(id, null);
		if (radar != null) {
			radar.setIntensity(intensity);
		}
		// A redraw is requested even for an unknown id. postInvalidate can be called from a non-UI
		// thread.
		postInvalidate();
	}
	
	/**
	 * 
	 * 设置模型图片的缩放比例和没有自定义大小前的位置
	 * 
	 * @param carImage	模型图片
	 * @param scale		缩放比例
	 */
	public void setCarImage(Drawable carImage, float scale) {
		this.carImage = carImage;
		// Nothing is invalidated here. The scale is applied only when no usable custom rectangle
		// is set.
		this.scale = scale;
	}
	
	/**
	 * 
	 * 设置模型图片的自定义的位置, 上层可以根据汽车和信号块大小设置(适配)
	 * 
	 * @param left		模型矩形区域左边
	 * @param top		模型矩形区域顶部
	 * @param right		模型矩形区域右边
	 * @param bottom	模型矩形区域底部
	 */
	public void setDrawRect(int left, int top, int right, int bottom) {
		if (this.dstModelRect == null) {
			this.dstModelRect = new RectF(left, top, right, bottom);
			postInvalidate();
		} else {
			// A redraw is requested only when at least one edge actually changes.
			if ((this.dstModelRect.left != left || this.dstModelRect.top != top || this.dstModelRect.right != right || this.dstModelRect.bottom != bottom)) {
				this.dstModelRect.set(left, top, right, bottom);
				postInvalidate();
			}
		}
	}
	
	/**
	 * 
	 * 设置模型图片的自定义的位置, 上层可以根据汽车和信号块大小设置(适配)
	 * 
	 * @param rect		模型矩形区域, 为null时清除自定义位置
	 */
	public void setDrawRect(Rect rect) {
		if (rect == null) {
			this.dstModelRect = null;
			postInvalidate();
		} else {
			// A non-null Rect is passed through to the int overload, which compares edges before
			// redrawing.
			setDrawRect(rect.left, rect.top, rect.right, rect.bottom);
		}
	}
	
	public void setSignalLine(int width, int space) {
		// The new width and space take effect on the next draw; no invalidate is requested.
		this.signalWidth = width;
		this.signalSpace = space;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Only HORIZONTAL (0) selects the horizontal layout; any other orientation value draws
		// vertically.
		if (isHorizontal()) {
			horizontalDrawing(canvas);
		} else {
			verticalDrawing(canvas);
		}
	}
	
	/**画弧型*/
	protected Path drawArc(Canvas canvas, RectF oval, int width, float startAngle, float sweepAngle, Paint paint) {
		Path path = new Path();
		// Android angles grow clockwise from 3 o'clock, so the start angle is negated. The inner
		// arc runs from -startAngle for sweepAngle degrees.
		path.addArc(oval, -startAngle, sweepAngle);
		// Growing the oval mutates the caller's RectF. The caller sees it widened by width on
		// every side.
		oval.inset(-width, -width);
		// The outer arc begins where the inner arc ended (sweepAngle - startAngle) and runs back.
		// Closing the path then forms one band of thickness width.
		path.arcTo(oval, sweepAngle-startAngle, -sweepAngle);
		path.close();
		
		canvas.drawPath(path, paint);
		
		return path;
	}
	
	/**
	 * Same band as drawArc but returned undrawn. The oval is grown by width as a side effect, and
	 * both layouts undo this with inset(rr, rr).
	 */
	protected Path getDrawArc(RectF oval, int width, float startAngle, float sweepAngle) {
		Path path = new Path();
		path.addArc(oval, -startAngle, sweepAngle);
		oval.inset(-width, -width);
		path.arcTo(oval, sweepAngle-startAngle, -sweepAngle);
		path.close();
		return path;
	}
	
	/**画矩形*/
	protected void drawRectf(Canvas canvas, RectF oval, int leftWidth, int rightWidth, Paint paint) {
		Path path = new Path();
		path.addRect(oval, Path.Direction.CW);
		// The first rectangle is clockwise and the second counter-clockwise. Under the default
		// winding fill the inner area cancels, so only the side strips get painted.
		oval.set(oval.left-leftWidth, oval.top, oval.right+rightWidth, oval.bottom);
		path.addRect(oval, Path.Direction.CCW);
		path.close();
		
		canvas.drawPath(path, paint);
	}

	/**获取Radar份数*/
	public int getRadarMax(int id) {
		Radar radar = mRadars.get(id, null);
		// Returns -1 for an unknown id. A known id that was never lit also reports intensity -1
		// through getRadarIntensity.
		return radar != null ? radar.getMax() : -1;
	}
	
	/**获取Radar强度*/
	public int getRadarIntensity(int id) {
		Radar radar = mRadars.get(id, null);
		return radar != null ? radar.getIntensity() : -1;
	}
	
	protected Path getDrawRectf(RectF oval, float leftWidth, float rightWidth) {
		Path path = new Path();
		path.addRect(oval, Path.Direction.CW);
		// The left strip is leftWidth wide and the right strip rightWidth wide. Passing 0 for one
		// side gives a single strip, and the oval stays widened afterwards.
		oval.set(oval.left-leftWidth, oval.top, oval.right+rightWidth, oval.bottom);
		path.addRect(oval, Path.Direction.CCW);
		path.close();
		return path;
	}
	
	protected Path getDrawRectfH(RectF oval, float topWidth, float bottomWidth) {
		Path path = new Path();
		path.addRect(oval, Path.Direction.CW);
		// This is the vertical counterpart of getDrawRectf. It gives strips above and below, and
		// the oval stays heightened afterwards.
		oval.set(oval.left, oval.top - topWidth, oval.right, oval.bottom+bottomWidth);
		path.addRect(oval, Path.Direction.CCW);
		path.close();
		return path;
	}
	
	/**获取绘制的颜色*/
	protected int getDrawingColor(int id, int index, int color) {
		Radar radar = mRadars.get(id, null);
		boolean isUserColor = false;
		// Self colors apply only to ring indexes inside this id's own max. Outside that range the
		// shared ring color passed in is kept.
		if (radar != null && index >= 0 && index < radar.getMax()) {
			isUserColor = radar.isSelfColor();
		}
		// The colour comes from utils.blendj with the id's own start and end colors, the ring
		// index and signalCountMax.
		return isUserColor ? utils.blendj(radar.getStartColor(), radar.getEndColor(), index, signalCountMax) : color;
	}

	/**是否绘制*/
	protected boolean isDrawing(int id, int index) {
		Radar radar = mRadars.get(id, null);
		int intensity = radar.getIntensity();
		boolean isDrawing = false;
		
		if (radar != null && radar.isEnable() && intensity >= 0) {
			// In range mode, rings from the intensity up to max-1 light. For example, max 8 and
			// intensity 3 light rings 3 to 7.
			isDrawing = index < radar.getMax() && index >= intensity;
		}
		if (isDrawSingle) {
			// Single mode replaces the range result: with intensity 3, only ring 3 lights.
			isDrawing = radar != null && radar.isEnable() && intensity >= 0 && index < radar.getMax() && index == intensity;
		}

		return isDrawing;
	}

	/**空白是否绘制*/
	protected boolean isDrawSpace(int id, int index) {
		Radar radar = mRadars.get(id, null);
		// Rings below max that are not lit get the background color. Rings at or beyond max, such
		// as rings 6 to 9 of a 6-ring id when signalCountMax is 10, are not drawn at all.
		return radar != null && radar.isEnable() && index < radar.getMax();
	}
	
	/**获取绘制的颜色, 返回Integer.MIN_VALUE表示不绘制*/
	protected int getDrawingColor(int color, int bgColor, boolean isDrawing, boolean isSpace) {
		if (!isDrawing) {
			if (isSpace) {
				color = bgColor;
			} else {
				// Integer.MIN_VALUE is the marker that drawPath checks to skip painting.
				color = Integer.MIN_VALUE;
			}
		}
		return color;
	}
	
	/**绘制一个ui，并判断是否绘制，以及颜色*/
	protected void drawPath(Canvas canvas, int drawing, int bg, int id, int drawIndex, Paint mPaint, Path mPathU) {
		int color;
		int color_drawing = drawing;
		int color_bg = bg;
		
		// The order matters: first the ring color, possibly replaced by the id's own colors, then
		// the lit or background decision, which may override it.
		color = getDrawingColor(id, drawIndex, color_drawing);
		
		// 判断是否绘制
		boolean isDrawing = isDrawing(id, drawIndex);
		// 判断是否显示空白背景
		boolean isSpace = isDrawSpace(id, drawIndex);
		
		// 获取画笔颜色
		color = getDrawingColor(color, color_bg, isDrawing, isSpace);
		
		if (color != Integer.MIN_VALUE) {
			mPaint.setColor(color);
			
			canvas.drawPath(mPathU, mPaint);
		}
	}
	
	public void setDrawColor(int startColor, int endColor, int bgColor) {
		// These end colors feed colorAt only when the warning list is off or too short.
		this.nearEndColor = startColor;
		this.farEndColor = endColor;
		this.bgColor = bgColor;
		postInvalidate();
	}
	
	private float fixSpacingColumn(float width) {
		// Every spacing offset passes through here, so all gaps collapse to 0 unless
		// setEnableSpace(true) was called.
		return this.isEnableSpace == false ? 0 : width;
	}
	
	/**垂直横屏Logo*/
	protected void verticalDrawing(Canvas canvas) {
		
		int width = getWidth();
		int height = getHeight();
		if (width <= 0 || height <= 0) {
			return;
		}
		// With neither a custom rectangle nor an image there is no size to lay out around.
		if (dstModelRect == null && carImage == null) {
			return;
		}
		
		if (dstModelRect != null && !(dstModelRect.width() <= 0 || dstModelRect.height() <= 0)) {
			carModelRect.set(dstModelRect);
		} else {
			if (carImage != null) {
				// The image is scaled and centered. For example, a 400x800 view with a 100x300
				// image at scale 1 gives the rectangle (150, 250, 250, 550).
				int carW = (int) (carImage.getIntrinsicWidth() * scale + 0.5f),
						carH = (int) (carImage.getIntrinsicHeight() * scale + 0.5f);
				
				carModelRect.left = (width - carW) / 2;
				carModelRect.top = (height - carH) / 2;
				carModelRect.right = (width + carW) / 2;
				carModelRect.bottom = (height + carH) / 2;
			}
		}
		
		if (carModelRect.width() <= 0 || carModelRect.height() <= 0) {
			return;
		}

		// left空间相间距离
		int spacing_left = 1;
		// right空间相间距离
		int spacing_right = 2;
		
		float b_w = carModelRect.width();
		float b_l = carModelRect.left;
		float b_t = carModelRect.top;
		float b_r = carModelRect.right;
		float b_b = carModelRect.bottom;
		
		// 前后各一块正方形区域, 中间区域分为前中、后中两段
		float spacings_w = (b_b - b_t - b_w) / 2;
		RectF drawF = new RectF(b_l, b_t, b_r, b_t + b_w);//第1块(前)
		// The middle sections run from the front square's center to the rear square's center. For
		// a 100x300 car with top 0, drawFML spans 50 to 150, drawRML spans 150 to 250, and drawR
		// spans 200 to 300.
		RectF drawFML = new RectF(drawF.left, drawF.bottom - b_w/2f + fixSpacingColumn(spacing_left), drawF.right, drawF.bottom - b_w/2f + spacings_w);//第2块(中 左)
		RectF drawFMR = new RectF(drawFML);//第3块(中 右)
		RectF drawRML = new RectF(drawFML.left, drawFML.bottom + fixSpacingColumn(spacing_right), drawFML.right, drawFML.bottom + spacings_w);//第4块(中 左)
		RectF drawRMR = new RectF(drawRML);//第5块(中 右)
		RectF drawR = new RectF(b_l, b_b - b_w + fixSpacingColumn(spacing_left), b_r, b_b);//第6块(后)
		
		float startAngle = 180;
		float endAngle = 0;
		float gg = (startAngle - endAngle) / 6f;
		
		int rr = signalWidth, ss = signalSpace;
		
		int M = outsize;
		
		// The first ring starts outsize pixels beyond the car edge. The side sections are pushed
		// out only on their outer side.
		drawF.inset(-M, -M);
		drawFML.set(drawFML.left-M, drawFML.top, drawFML.right, drawFML.bottom);
		drawFMR.set(drawFMR.left, drawFMR.top, drawFMR.right+M, drawFMR.bottom);
		drawRML.set(drawRML.left-M, drawRML.top, drawRML.right, drawRML.bottom);
		drawRMR.set(drawRMR.left, drawRMR.top, drawRMR.right+M, drawRMR.bottom);
		drawR.inset(-M, -M);
		
		for (int i = 0; i < signalCountMax; i++) {
			int w = colorAt(i);
			
			Matrix matrix = new Matrix();
			float speed1 = 40f, speed2 = 25f, speed3 = 40f;
			
			// Ring i's inner edge lies M + i*(rr+ss) outside the front square. With M=8, rr=10 and
			// ss=2, ring 0 spans 8 to 18 and ring 1 spans 20 to 30. With spacing on, each arc
			// starts 0.3 degrees later and is 0.6 degrees shorter, which leaves a gap at each end.
			drawPath = getDrawArc(drawF, rr, startAngle-fixSpacingColumn(0.3f), speed1-fixSpacingColumn(0.6f));//第1块(前)
			drawPath(canvas, w, bgColor, 8, i, mPaint, drawPath);
			
			// This undoes the growth from getDrawArc, so ids 0 to 3 and 12 sit on the same ring as
			// id 8.
			drawF.inset(rr, rr);
			drawPath = getDrawArc(drawF, rr, startAngle-(speed1)-fixSpacingColumn(0.3f), speed2-fixSpacingColumn(0.6f));
			drawPath(canvas, w, bgColor, 0, i, mPaint, drawPath);
			// Rotating the same 25-degree band about the oval center yields ids 1, 2 and 3.
			// Together, 40 + 4x25 + 40 covers the 180-degree front half ring.
			matrix.setRotate(speed2, drawF.centerX(), drawF.centerY());
			drawPath.transform(matrix);
			drawPath(canvas, w, bgColor, 1, i, mPaint, drawPath);
			drawPath.transform(matrix);
			drawPath(canvas, w, bgColor, 2, i, mPaint, drawPath);
			drawPath.transform(matrix);
			drawPath(canvas, w, bgColor, 3, i, mPaint, drawPath);
			drawF.inset(rr, rr);
			drawPath = getDrawArc(drawF, rr, endAngle+speed3-fixSpacingColumn(0.3f), speed3-fixSpacingColumn(0.6f));
			drawPath(canvas, w, bgColor, 12, i, mPaint, drawPath);
			
			// The net growth per ring is rr from the last getDrawArc plus ss here.
			drawF.inset(-ss, -ss);
			
			matrix = new Matrix();
			speed1 = 40f;
			speed2 = 25f;
			speed3 = 40f;
			
			// The rear half ring mirrors the front one. Id 15 covers 0 to 40 degrees, ids 7, 6, 5
			// and 4 cover 40 to 140, and id 11 covers 140 to 180.
			drawPath = getDrawArc(drawR, rr, endAngle-fixSpacingColumn(0.3f), speed1-fixSpacingColumn(0.6f));
			drawPath(canvas, w, bgColor, 15, i, mPaint, drawPath);
			drawR.inset(rr, rr);
			drawPath = getDrawArc(drawR, rr, endAngle-(speed1)-fixSpacingColumn(0.3f), speed2-fixSpacingColumn(0.6f));
			drawPath(canvas, w, bgColor, 7, i, mPaint, drawPath);
			matrix.setRotate(speed2, drawR.centerX(), drawR.centerY());
			drawPath.transform(matrix);
			drawPath(canvas, w, bgColor, 6, i, mPaint, drawPath);
			drawPath.transform(matrix);
			drawPath(canvas, w, bgColor, 5, i, mPaint, drawPath);
			drawPath.transform(matrix);
			drawPath(canvas, w, bgColor, 4, i, mPaint, drawPath);
			drawR.inset(rr, rr);
			drawPath = getDrawArc(drawR, rr, (speed3)-startAngle-fixSpacingColumn(0.3f), speed3-fixSpacingColumn(0.6f));
			drawPath(canvas, w, bgColor, 11, i, mPaint, drawPath);
			drawR.inset(-ss, -ss);

			// Left strip for id 9. getDrawRectf moves the left edge out by rr, and the inset below
			// adds ss, so the next ring sits just outside this one.
			drawPath = getDrawRectf(drawFML, rr, 0);
			drawPath(canvas, w, bgColor, 9, i, mPaint, drawPath);
			drawFML.inset(-ss, 0);
			
			// Right strips use a zero left width, so here the right edge is the one that grows per
			// ring.
			drawPath = getDrawRectf(drawFMR, 0, rr);
			drawPath(canvas, w, bgColor, 13, i, mPaint, drawPath);
			drawFMR.inset(-ss, 0);
			
			drawPath = getDrawRectf(drawRML, rr, 0);
			drawPath(canvas, w, bgColor, 10, i, mPaint, drawPath);
			drawRML.inset(-ss, 0);
			
			drawPath = getDrawRectf(drawRMR, 0, rr);
			drawPath(canvas, w, bgColor, 14, i, mPaint, drawPath);
			drawRMR.inset(-ss, 0);
		}
		
		if (carImage != null) {
			// The image is drawn after all rings, so it covers any ring that overlaps the car
			// rectangle.
			carImage.setBounds(new Rect((int) carModelRect.left, (int) carModelRect.top, (int) carModelRect.right, (int) carModelRect.bottom));
			carImage.draw(canvas);
		}
	}
	
	/**水平横屏Logo*/
	protected void horizontalDrawing(Canvas canvas) {
		
		int width = getWidth();
		int height = getHeight();
		if (width <= 0 || height <= 0) {
			return;
		}
		if (dstModelRect == null && carImage == null) {
			return;
		}
		
		if (dstModelRect != null && !(dstModelRect.width() <= 0 || dstModelRect.height() <= 0)) {
			carModelRect.set(dstModelRect);
		} else {
			if (carImage != null) {
				int carW = (int) (carImage.getIntrinsicWidth() * scale + 0.5f),
						carH = (int) (carImage.getIntrinsicHeight() * scale + 0.5f);
				
				carModelRect.left = (width - carW) / 2;
				carModelRect.top = (height - carH) / 2;
				carModelRect.right = (width + carW) / 2;
				carModelRect.bottom = (height + carH) / 2;
			}
		}
		
		if (carModelRect.width() <= 0 || carModelRect.height() <= 0) {
			return;
		}

		// left空间相间距离
		int spacing_left = 1;
		
		// In landscape the end squares are sized by the car height, and the middle sections share
		// the leftover width.
		float b_w = carModelRect.height();
		float b_l = carModelRect.left;
		float b_t = carModelRect.top;
		float b_r = carModelRect.right;
		float b_b = carModelRect.bottom;
		
		// 前后各一块正方形区域, 中间区域分为前中、后中两段
		float spacings_w = (b_r - b_l - b_w) / 2;
		RectF drawF = new RectF(b_l + fixSpacingColumn(spacing_left*1.5f), b_t, b_l + b_w - fixSpacingColumn(spacing_left*1.5f), b_b);//第1块(前)
		RectF drawFML = new RectF(drawF.right - b_w/2f + fixSpacingColumn(3), drawF.top, drawF.right - b_w/2f + fixSpacingColumn(0.5f) + spacings_w, drawF.bottom);//第2块(中 左)
		RectF drawFMR = new RectF(drawFML);//第3块(中 右)
		RectF drawRML = new RectF(drawFML.right + fixSpacingColumn(3), drawFML.top, drawFML.right + fixSpacingColumn(0) + spacings_w, drawFML.bottom);//第4块(中 左)
		RectF drawRMR = new RectF(drawRML);//第5块(中 右)
		RectF drawR = new RectF(b_r - b_w, b_t, b_r, b_b);//第6块(后)
		
		// The half rings are turned by 90 degrees. Ids 8, 0 to 3, and 12 cover 90 to 270 degrees
		// on the left, and ids 15, 7 to 4, and 11 cover 270 to 90 degrees on the right.
		float startAngle = 270;
		float endAngle = 90;
		float gg = (startAngle - endAngle) / 6f;
		
		int rr = signalWidth, ss = signalSpace;
		
		int M = outsize;
		
		drawF.inset(-M, -M);
		// The middle sections are pushed out by outsize on their outer side only: ids 9 and 10
		// below, ids 13 and 14 above.
		drawFML.set(drawFML.left, drawFML.top, drawFML.right, drawFML.bottom+M);
		drawFMR.set(drawFMR.left, drawFMR.top-M, drawFMR.right, drawFMR.bottom);
		drawRML.set(drawRML.left, drawRML.top, drawRML.right, drawRML.bottom+M);
		drawRMR.set(drawRMR.left, drawRMR.top-M, drawRMR.right, drawRMR.bottom);
		drawR.inset(-M, -M);
		
		for (int i = 0; i < signalCountMax; i++) {
			int w = colorAt(i);
			
			Matrix matrix = new Matrix();
			float speed1 = 40f, speed2 = 25f, speed3 = 40f;
			
			drawPath = getDrawArc(drawF, rr, startAngle-fixSpacingColumn(0.3f), speed1-fixSpacingColumn(0.6f));//第1块(前)
			drawPath(canvas, w, bgColor, 8, i, mPaint, drawPath);
			
			drawF.inset(rr, rr);
			drawPath = getDrawArc(drawF, rr, startAngle-(speed1)-fixSpacingColumn(0.3f), speed2-fixSpacingColumn(0.6f));
			drawPath(canvas, w, bgColor, 0, i, mPaint, drawPath);
			matrix.setRotate(speed2, drawF.centerX(), drawF.centerY());
			drawPath.transform(matrix);
			drawPath(canvas, w, bgColor, 1, i, mPaint, drawPath);
			drawPath.transform(matrix);
			drawPath(canvas, w, bgColor, 2, i, mPaint, drawPath);
			drawPath.transform(matrix);
			drawPath(canvas, w, bgColor, 3, i, mPaint, drawPath);
			drawF.inset(rr, rr);
			drawPath = getDrawArc(drawF, rr, endAngle+speed3-fixSpacingColumn(0.3f), speed3-fixSpacingColumn(0.6f));
			drawPath(canvas, w, bgColor, 12, i, mPaint, drawPath);
			
			drawF.inset(-ss, -ss);
			
			matrix = new Matrix();
			speed1 = 40f;
			speed2 = 25f;
			speed3 = 40f;
			
			drawPath = getDrawArc(drawR, rr, endAngle-fixSpacingColumn(0.3f), speed1-fixSpacingColumn(0.6f));
			drawPath(canvas, w, bgColor, 15, i, mPaint, drawPath);
			drawR.inset(rr, rr);
			drawPath = getDrawArc(drawR, rr, endAngle-(speed1)-fixSpacingColumn(0.3f), speed2-fixSpacingColumn(0.6f));
			drawPath(canvas, w, bgColor, 7, i, mPaint, drawPath);
			matrix.setRotate(speed2, drawR.centerX(), drawR.centerY());
			drawPath.transform(matrix);
			drawPath(canvas, w, bgColor, 6, i, mPaint, drawPath);
			drawPath.transform(matrix);
			drawPath(canvas, w, bgColor, 5, i, mPaint, drawPath);
			drawPath.transform(matrix);
			drawPath(canvas, w, bgColor, 4, i, mPaint, drawPath);
			drawR.inset(rr, rr);
			// Start angle 270+40 maps to 50 degrees after negation, so id 11 fills 50 to 90
			// degrees and closes the right half ring.
			drawPath = getDrawArc(drawR, rr, startAngle+(speed3)-fixSpacingColumn(0.3f), speed3-fixSpacingColumn(0.6f));
			drawPath(canvas, w, bgColor, 11, i, mPaint, drawPath);
			drawR.inset(-ss, -ss);

			// Bottom strip for id 9. getDrawRectfH moves the bottom edge down by rr, and inset(0,
			// -ss) adds ss for the next ring.
			drawPath = getDrawRectfH(drawFML, 0, rr);
			drawPath(canvas, w, bgColor, 9, i, mPaint, drawPath);
			drawFML.inset(0, -ss);
			
			drawPath = getDrawRectfH(drawFMR, rr, 0);
			drawPath(canvas, w, bgColor, 13, i, mPaint, drawPath);
			drawFMR.inset(0, -ss);
			
			drawPath = getDrawRectfH(drawRML, 0, rr);
			drawPath(canvas, w, bgColor, 10, i, mPaint, drawPath);
			drawRML.inset(0, -ss);
			
			drawPath = getDrawRectfH(drawRMR, rr, 0);
			drawPath(canvas, w, bgColor, 14, i, mPaint, drawPath);
			drawRMR.inset(0, -ss);
		}
		
		if (carImage != null) {
			carImage.setBounds(new Rect((int) carModelRect.left, (int) carModelRect.top, (int) carModelRect.right, (int) carModelRect.bottom));
			carImage.draw(canvas);
		}
	}

	/**获取颜色*/
	protected int colorAt(int index) {
		int color = 0;
		if (isUseColorList && mWarningColorList.length >= signalCountMax) {
			// The index is clamped into the list range, so an out-of-range ring reuses the first
			// or last entry.
			int i = Math.max(0, Math.min(index, signalCountMax-1));
			color = mWarningColorList[i];
		} else {
			// Used when the list is off or shorter than signalCountMax. The color comes from
			// utils.blendj with the two end colors, the index and signalCountMax.
			color = utils.blendj(nearEndColor, farEndColor, index, signalCountMax);
		}
		return color;
	}

	/**设置外围延伸的尺寸大小*/
	public void setOutsize(int outsize) {
		// No invalidate is requested; the new size applies on the next draw.
		this.outsize = outsize;
	}
	
	/**设置方向*/
	public void setOrientation(int orientation) {
		// No redraw is requested here; the new orientation applies on the next onDraw.
		this.mOrientation = orientation;
	}
	
	/**当前方向 是否为 水平*/
	public boolean isHorizontal() {
		return mOrientation == HORIZONTAL;
	}
	
	/**获取车模型的位置、尺寸*/
	public RectF getCarModelRect() {
		// A copy is returned so callers cannot move the layout. It holds the rectangle from the
		// most recent draw.
		return carModelRect != null ? new RectF(carModelRect) : null;
	}
}
