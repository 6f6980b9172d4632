/*
 * Draws reversing guide tracks over a camera image. Rear-wheel paths are modelled as two circles
 * from the steering angle and fixed vehicle sizes in millimetres, and sampled as ground points.
 * Each point is projected to screen pixels through a fixed camera height, tilt and view angle.
 * onMeasure passes the view size to setup, which sets the mm-to-pixel scales that realToCameraForJ
 * uses; onDraw moves the origin to the bottom centre and draws the style chosen by setType.
 * setAngle and setType redraw only when the value changes.
 */
package com.pelvoto.core.frame.ctrl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class JTrackView extends ImageView {
	/**
	 * Multiplying degrees by this gives radians; angle holds degrees and is converted this way
	 * before calculateCrcle.
	 */
	static final double UNIT_ANGLE = Math.PI / 180;//(0.017453)
	/**
	 * Samples per arc or line; drawContentRect copies fixed float ranges ending at index 39, which
	 * fit exactly 20 points, and fewer than 12 points would make its copies run past the arrays.
	 */
	static int POINT_COUNT = 20;

	/**
	 * getPointsOfArc spaces the points at MAX_DISTANCE / POINT_COUNT = 150 mm of arc.
	 */
	static final int MAX_DISTANCE = 3000;//3000mm ground

	public static enum TRACK_TYPE {BENZ, RECT, RECT_DASH};//BENZ: 奔驰线 RECT: 矩形预测线 RECT_DASH: 矩形预测线（虚线）
	/**
	 * angleBak keeps the last integer given to setAngle, angle the value actually drawn; both
	 * start at 35, so a first setAngle(35) does not redraw.
	 */
	int angleBak = 35;
	float angle = 35;
	TRACK_TYPE type = TRACK_TYPE.BENZ;
	int wheelBase = 2650;// wheelbase length 轴距: 2.65m
	int axisLen = 1400;// axis len 轮距: 1.4m
	int taillightAxis = 800;// distance from tail-light to back axis 尾灯到后轴距离: 0.8m(mm)
	double angleOfView = 0.9075712110370514;// camera view angle 相机视角: 52°
	double anglePlaceCamera = 0.5235987755982988;// placed camera angle 相机安装角度: 30°
	int cameraHeight = 400;// distance from camera to ground(mm)
	int screenWidth = 220;//
	int screenHeight = 120;//
	int screenWidthPix = 1024;
	int screenHeightPix = 600;
	/**
	 * For a 1024x600 view: pixel diagonal 1186.8 over the 250.6 mm panel diagonal, about 4.74.
	 */
	float mmToPixScale;//毫米到像素的缩放对角线
	float mmToPixScalev;//毫米到像素的缩放-纵向
	float mmToPixScaleh;//毫米到像素的缩放-横向
	/**
	 * 250.6 / 2 + 0.5 = 125.8 for the 220x120 mm panel; realToCameraForJ maps the camera
	 * half-width Yo onto it.
	 */
	float radiusOfScreen;//half of the screen diagonal(mm) 屏幕对角线的一半
	static final int DEFAULT_FLAGS = Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG;

	Paint paint;
	Paint sPaint;//special
	Rect rectOfView;

	/**
	 * Called from onMeasure with measured pixels; the mm panel size stays fixed, so only the pixel
	 * side moves the scales.
	 */
	void setup(int swpix, int shpix) {
		screenWidthPix = swpix;
		screenHeightPix = shpix;
		// Both divide ints before the float store, e.g. 600 / 120 = 5 and 1024 / 220 = 4.
		mmToPixScalev = screenHeightPix / screenHeight;//毫米到像素的缩放-纵向
		mmToPixScaleh = screenWidthPix / screenWidth;//毫米到像素的缩放-横向
		mmToPixScale = (float) ((Math.sqrt(Math.pow(screenWidthPix, 2) + Math.pow(screenHeightPix, 2))) / (Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2))));//毫米到像素的缩放对角线
		radiusOfScreen = (float) (Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2)) / 2 + 0.5);
	}

	public static class Crcle {
		float cx;
		float cy;
		int radius;

		public Crcle() {
		}

		public Crcle(float x, float y, int r) {
			cx = x;
			cy = y;
			radius = r;
		}
	}

	public static class Point {
		float x;
		float y;
	}

	public JTrackView(Context context) {
		super(context);
	}

	public JTrackView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JTrackView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 计算后轮轨迹圆
	 * @param angle 方向盘角度(弧度)
	 * @return 2个轨迹圆, 0圆 半径较小
	 */
	public Crcle[] calculateCrcle(float angle) {

		Crcle[] c = {new Crcle(), new Crcle()};

		double cot_a = 1 / Math.tan(angle);
		// Both circles share one centre; at 35°, cot ≈ 1.428 gives cx ≈ -3784.6 and cy = -800,
		// radii 3085 and 4485. A negative angle makes cot negative, putting the centre at positive
		// x.
		c[0].cx = c[1].cx = -(float) (wheelBase * cot_a);// circle center x
		c[0].cy = c[1].cy = -taillightAxis;// circle center y
		// axisLen / 2 is int 700; adding 0.5 before the int cast rounds the positive radius to the
		// nearest mm.
		c[0].radius = (int) (Math.abs(c[0].cx) - axisLen / 2 + 0.5f);// circle radius
		c[1].radius = (int) (Math.abs(c[1].cx) + axisLen / 2 + 0.5f);// circle radius

		return c;
	}

	public float[] realToCameraForJ(float[] xy) {
		int length = 0;
		// Null, empty or odd-length input yields an empty array rather than an exception.
		if (xy != null && xy.length > 0 && xy.length % 2 == 0) {
			length = xy.length;
		}

		float[] ps = new float[length];

		for (int i = 0; i < length / 2; i++) {
			float x = xy[i * 2];
			float y = xy[i * 2 + 1];
			// 预测应用模块：计算公式
			double arctg = Math.atan(cameraHeight / y);
			double angle1 = arctg - anglePlaceCamera;
			double angle2 = angleOfView;
			double Y = cameraHeight / Math.sin(arctg) * Math.sin(angle1) * 1.6;
			// Yo is the view's half-width at that slant distance; dividing by it maps the view
			// edge onto radiusOfScreen mm, and mmToPixScale turns that into pixels.
			double Yo = cameraHeight / Math.sin(arctg) * Math.cos(angle1) * Math.tan(angle2);

			ps[i * 2 + 1] = (float) (radiusOfScreen / Yo * Y * mmToPixScale + 0.5);//y' = R/Yo * Y
			ps[i * 2] = (float) (radiusOfScreen / Yo * x * mmToPixScale + 0.5);//x' = R/Yo * X
		}

		return ps;
	}

	/**
	 * 根据弧长计算圆心的夹角
	 * @param lenOfArc 弧长
	 * @param crcleA 圆
	 * @param angleBase 圆基准夹角
	 * @param clockwise 方向系数, 与夹角相乘后加到基准夹角上
	 * @return 夹角
	 */
	public float getAngleOfArcLen(float lenOfArc, Crcle crcleA, double angleBase, int clockwise) {
		// Length over (2πr/360) gives degrees and UNIT_ANGLE turns them into radians, so this
		// equals lenOfArc / radius, e.g. 150 / 3085 ≈ 0.0486 rad.
		double degree = lenOfArc / (2 * Math.PI * crcleA.radius / 360) * UNIT_ANGLE;
		return (float) (clockwise * degree + angleBase);
	}

	/**
	 * y must lie within ±radius or asin returns NaN; getPointsOfArc passes 0, giving 0.
	 */
	public float getAngleForY(Crcle crcleA, float y) {
		return (float) Math.asin(y / crcleA.radius);
	}

	/**
	 * zuo true adds r·cos to cx, false subtracts, so angle 0 lands on the track beside the car for
	 * either turn direction; y becomes 800 - r·sin(angle). At 35° on the small circle, angle 0
	 * gives x ≈ -3784.6 + 3085 ≈ -700, y = 800.
	 */
	public float[] getPointForAngle(Crcle crcleA, double angle, boolean zuo) {
		float[] ps = new float[2];
		ps[0] = zuo ? (float) (crcleA.cx + crcleA.radius * Math.cos(angle)) : (float) (crcleA.cx - crcleA.radius * Math.cos(angle));
		ps[1] = -(float) (crcleA.cy + crcleA.radius * Math.sin(angle));
		return ps;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Every attach resets the style to BENZ, dropping any earlier setType choice.
		setType(TRACK_TYPE.BENZ);
	}

	int mWidth;
	int mHeight;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The size is cached for onDraw and fed to setup on every measure.
		mWidth = getMeasuredWidth();
		mHeight = getMeasuredHeight();
		setup(mWidth, mHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until a non-zero size has been measured and the scales set.
		if(mWidth == 0 || mHeight == 0){
			return;
		}
		// Paints are built once; paint is the yellow 5 px stroke for BENZ, while sPaint gets
		// colour and width per run in drawContentRect.
		if(paint == null){
			paint = new Paint(DEFAULT_FLAGS);
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(0xffffff00);
			paint.setStrokeWidth(5);
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			paint.setFilterBitmap(true);

			sPaint = new Paint(DEFAULT_FLAGS);
			sPaint.setAntiAlias(true);
			sPaint.setStyle(Paint.Style.STROKE);
			sPaint.setStrokeWidth(3);
			sPaint.setFilterBitmap(true);
		}

		canvas.save();
		// Projected coordinates are relative to the bottom centre; save/restore keep this
		// translation from reaching later drawing.
		canvas.translate(mWidth / 2, mHeight);// 移到底部中点
		switch (type) {

			case BENZ:
				drawContent(canvas);
				break;
			case RECT:
				drawContentRect(canvas, false);
				break;
			case RECT_DASH:
				drawContentRect(canvas, true);
				break;

		}
		canvas.restore();

	}

	void drawContent(Canvas canvas) {
		Crcle[] cs = calculateCrcle((float) (angle * UNIT_ANGLE));
		drawArc(canvas, cs, angle, true, false);
	}

	void drawContentRect(Canvas canvas, boolean dash) {
		Crcle[] cs = calculateCrcle((float) (angle * UNIT_ANGLE));

		// Each holds 20 screen points, near end first; angle > 0 picks the side formula in
		// getPointForAngle.
		float[] left = getPointsOfArc(cs[0], angle > 0);
		float[] right = getPointsOfArc(cs[1], angle > 0);
		int count = (left.length >> 1);
		// Runs share endpoints: red points 0–5 (floats 0–11), yellow 5–11 (floats 10–23), green
		// 11–19 (floats 22–39); c3 = 20 - 6 - 7 + 2 = 9 because two points are shared. Crossbars
		// sit at points 5, 11 and 19.
		int c1 = 6;//红色线段的点数
		int len = c1 * 2;//实例化后的go数组（存放要绘制线段的点）的大小
		sPaint.setColor(0xffff0000);// 红
		sPaint.setStrokeWidth(5);
		float[] f = new float[]{left[10], left[11], right[10], right[11]};
		canvas.drawLines(f, sPaint);
		sPaint.setStrokeWidth(8);
		float[] go = new float[len];
		System.arraycopy(left, 0, go, 0, go.length);
		drawLine(go, dash, canvas);
		System.arraycopy(right, 0, go, 0, go.length);
		drawLine(go, dash, canvas);
		//黄色线段
		int c2 = 7;
		len = c2 * 2;
		sPaint.setColor(0xffffff00);// 黄
		sPaint.setStrokeWidth(5);
		f = new float[]{left[22], left[23], right[22], right[23]};
		canvas.drawLines(f, sPaint);
		sPaint.setStrokeWidth(8);
		go = new float[len];
		System.arraycopy(left, 10, go, 0, go.length);
		drawLine(go, dash, canvas);
		System.arraycopy(right, 10, go, 0, go.length);
		drawLine(go, dash, canvas);
		sPaint.setColor(0xff00ff00);// 绿
		//绿色线段
		int c3 = count - c1 - c2 + 2;
		len = c3 * 2;
		sPaint.setStrokeWidth(5);
		int last = count - 1;
		f = new float[]{left[last * 2], left[last * 2 + 1] - 0.5f, right[last * 2], right[last * 2 + 1] - 0.5f};
		canvas.drawLines(f, sPaint);
		sPaint.setStrokeWidth(8);
		go = new float[len];
		System.arraycopy(left, 22, go, 0, go.length);
		drawLine(go, dash, canvas);
		System.arraycopy(right, 22, go, 0, go.length);
		drawLine(go, dash, canvas);

	}

	/**
	 * Straight tracks at x = ±700 mm from rectOfView.bottom to 3000 mm beyond, projected like the
	 * arcs and joined at the far end; rectOfView and paint must be set first.
	 */
	void drawRect(Canvas canvas) {
		float[] points = pointOfView(-axisLen / 2, -axisLen / 2, rectOfView.bottom, rectOfView.bottom + MAX_DISTANCE);
		float[] left = realToCameraForJ(points);
		points = pointOfView(axisLen / 2, axisLen / 2, rectOfView.bottom, rectOfView.bottom + MAX_DISTANCE);
		float[] right = realToCameraForJ(points);
		paint.setColor(0xffffff00);
		drawLine(left, canvas, null, paint);
		drawLine(right, canvas, null, paint);
		points = new float[]{left[left.length - 2], left[left.length - 1], right[right.length - 2], right[right.length - 1]};
		canvas.drawLines(points, paint);
	}

	/**
	 * 绘制轨迹弧线
	 * @param canvas
	 * @param cs
	 * @param ang
	 * @param lineOnly 是否绘制两端的横线
	 * @param drawVert 为false时绘制刻度线
	 */
	public void drawArc(Canvas canvas, Crcle[] cs, float ang, boolean lineOnly, boolean drawVert) {
		float[] left = getPointsOfArc(cs[0], angle > 0);
		drawLine(left, canvas, null, paint);
		float[] right = getPointsOfArc(cs[1], angle > 0);
		drawLine(right, canvas, null, paint);
		float[] points;
		if (lineOnly) {
			// With lineOnly a yellow bar joins the far ends and a red bar the near ends, each with
			// a 3 px dot at its middle; paint is then set back to yellow.
			points = new float[]{left[left.length - 2], left[left.length - 1] + 0.5f, right[right.length - 2], right[right.length - 1] + .5f};
			canvas.drawCircle((left[left.length - 2] + right[left.length - 2] + .5f) / 2, (left[left.length - 1] + right[left.length - 1] + .5f) / 2, 3, paint);
			canvas.drawLines(points, paint);
			paint.setColor(0xffff0000);
			points = new float[]{left[0], left[1] + 0.5f, right[0], right[1] + .5f};
			canvas.drawCircle((left[0] + right[0] + .5f) / 2, (left[1] + right[1] + .5f) / 2, 3, paint);
			canvas.drawLines(points, paint);
			paint.setColor(0xffffff00);
		}

		if (!drawVert) {
			// 内侧线
			Crcle cir = new Crcle(cs[0].cx, cs[0].cy, cs[0].radius + 100);
			float[] leftin0 = getPointsOfArc(cir, angle > 0);
			Crcle cir1 = new Crcle(cs[0].cx, cs[0].cy, cs[0].radius + 300);
			float[] leftin1 = getPointsOfArc(cir1, angle > 0);
			paint.setStrokeWidth(3);
			// Ticks cover points 1–17, two short of 20: 1–5 red, 6–12 yellow, 13–17 green.
			for (int i = 1; i < (leftin0.length >> 1) - 2; i++) {
				if (i < 6) {
					paint.setColor(0xffff0000);
				} else if (i <= 12) {
					paint.setColor(0xffffff00);
				} else {
					paint.setColor(0xff00ff00);
				}
				canvas.drawLine(leftin0[i * 2], leftin0[i * 2 + 1], leftin1[i * 2], leftin1[i * 2 + 1], paint);

			}
			// 外侧线
			Crcle cirout = new Crcle(cs[1].cx, cs[1].cy, cs[1].radius - 100);
			float[] rightin0 = getPointsOfArc(cirout, angle > 0);
			Crcle cirout1 = new Crcle(cs[1].cx, cs[1].cy, cs[1].radius - 300);
			float[] rightin1 = getPointsOfArc(cirout1, angle > 0);
			for (int j = 1; j < (rightin0.length >> 1) - 2; j++) {
				if (j < 6) {
					paint.setColor(0xffff0000);
				} else if (j <= 12) {
					paint.setColor(0xffffff00);
				} else {
					paint.setColor(0xff00ff00);
				}
				canvas.drawLine(rightin0[j * 2], rightin0[j * 2 + 1], rightin1[j * 2], rightin1[j * 2 + 1], paint);
			}
			// 内外侧之间的横线
			paint.setStrokeWidth(5);
			paint.setColor(0xffffff00);
			// Bar at point 5 (floats 10 and 11), 750 mm of arc from the near end.
			points = new float[]{leftin0[10], leftin0[11] + 0.5f, rightin0[10], rightin0[11] + 0.5f};
			canvas.drawLines(points, paint);
			canvas.drawCircle((leftin0[10] + rightin0[10]) / 2, (leftin0[11] + rightin0[11]) / 2, 3, paint);
		}

	}

	/**
	 * Steps are span / POINT_COUNT, so the last point sits at 19/20 of the span and (x2, y2) is
	 * never reached; y from 0 to 3000 gives 0.5, 150.5 … 2850.5.
	 */
	float[] pointOfView(float x, float x2, float y, float y2) {
		float[] points = new float[POINT_COUNT * 2];

		float k = (x2 - x) / POINT_COUNT;
		float b = (y2 - y) / POINT_COUNT;

		for (int i = 0; i < POINT_COUNT; i++) {
			points[i * 2] = (i * k) + x + 0.5f;
			points[i * 2 + 1] = (i * b) + y + 0.5f;
		}

		return points;
	}

	public void setType(TRACK_TYPE type) {
		if (this.type != type) {
			this.type = type;
			invalidate();
		}
	}

	public void setAngle(int angle) {
		if (angleBak != angle) {
			angleBak = angle;
			// tan(0) would make calculateCrcle's cotangent infinite; 0.001° puts the centre about
			// 1.5e8 mm away, nearly straight and still within the int radius, and counts as
			// positive in angle > 0 checks.
			if (angle == 0) {//直行
				this.angle = 0.001f;
			} else {
				this.angle = angle;
			}


			invalidate();
		}
	}

	/**
	 * Paint style is forced to STROKE and any path effect applied only for this call, then the
	 * style is restored and the effect set to null; a trailing unpaired float is ignored.
	 */
	public void drawLine(float[] line, Canvas canvas, PathEffect pathEffect, Paint paint) {
		int lineSize = line == null ? 0 : line.length >> 1;
		if (lineSize > 0) {
			Paint.Style style = paint.getStyle();

			if (style != Paint.Style.STROKE) {
				paint.setStyle(Paint.Style.STROKE);
			}

			if (pathEffect != null) {
				paint.setPathEffect(pathEffect);
			}

			Path path = new Path();
			path.moveTo(line[0], line[1]);

			for (int i = 1; i < lineSize; i++) {
				path.lineTo(line[i * 2], line[i * 2 + 1]);
			}
			canvas.drawPath(path, paint);

			if (style != Paint.Style.STROKE) {
				paint.setStyle(style);
			}

			if (pathEffect != null) {
				paint.setPathEffect(null);
			}
		}
	}

	/**
	 * Dash mode passes points to drawLines, which reads four floats per segment, so points 0–1,
	 * 2–3 … become separate strokes with gaps; a leftover pair, as in the 18-float green run, is
	 * not drawn.
	 */
	void drawLine(float[] go, boolean dash, Canvas canvas) {
		if (dash) {
			canvas.drawLines(go, sPaint);
		} else {
			drawLine(go, canvas, null, sPaint);
		}
	}

	/**
	 * 获取相机拍摄的两条弧线点集合
	 * @param crcle 拍摄点集合的左/右圆
	 * @param left true: x = 圆心 + r·cos, false: x = 圆心 - r·cos
	 * @return float[] 相机拍摄的左/右圆上点集合
	 */
	float[] getPointsOfArc(Crcle crcle, boolean left) {
		// The step angle is per circle, so each step covers 150 mm of arc whatever the radius.
		float angleInterval = getAngleOfArcLen((float) MAX_DISTANCE / POINT_COUNT, crcle, 0, 1);
		float[] go = new float[POINT_COUNT * 2];

		float[] f;
		for (int i = 0; i < POINT_COUNT; i++) {
			// Angles start at getAngleForY(crcle, 0) = 0 and decrease, so points run outward from
			// y = 800 mm; each is projected to the screen at once.
			float angle = getAngleForY(crcle, 0) - i * angleInterval;
			f = getPointForAngle(crcle, angle, left);
			f = realToCameraForJ(f);
			go[i * 2] = f[0];
			go[i * 2 + 1] = f[1];
		}

		return go;
	}

}
