/*
 * Draws a parking guide overlay: curved track lines, shaded zones and tick marks, computed from a
 * steering angle through the geometry in a Module instance. Layout runs first: once the view has a
 * non-zero size, that size is passed to the module and the loading listener is told. onDraw builds
 * two paints the first time it runs and turns the angle from degrees to radians for
 * module.tailMiddle. It then shifts the canvas by the module offsets and hands the circle to one
 * drawing style chosen by type. The draw routines share the mutable paint, so each one sets its
 * own color and width, and some reset them afterwards.
 */
package com.valdetra.back;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Also acts as its own global-layout listener, so it learns its real size after layout rather than
 * during measure.
 */
public class TrackView extends View implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Flags shared by both paints when they are created in onDraw.
     */
    static final int DEFAULT_FLAGS = Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG;

    /**
     * Filled only by onGlobalLayout; while either is zero, onDraw draws nothing.
     */
    int mWidth;
    int mHeight;
    /**
     * Multiplier for the MAX/MIN stroke widths; it takes effect only on the next setStrokeWidth
     * call inside a draw routine.
     */
    float scale;
    final float MAX_LINE_WIDTH = 8, MIN_LINE_WIDTH = 3;

    /**
     * Called once the view is ready; see setmLoadingListener and onGlobalLayout for when that
     * happens.
     */
    public interface OnLoadingListener {
        void onLoaded(TrackView trackView);
    }

    /**
     * paint strokes the guide lines and ticks and has its color and width changed all through a
     * frame; sPaint fills the translucent areas with a 0.5 stroke.
     */
    Paint paint, sPaint;

    Module module = new Module();

    /**
     * mTrackLength is passed as the length to every pointsToViewArc call. mPointCnt is the number
     * of sample points per arc, so it bounds the indices used below.
     */
    int mTrackLength = 4600;
    int mPointCnt = 24;

    /**
     * Point indices that split each arc into zones: below warningLine is red, up to safeLine is
     * yellow, and beyond that is green. Both must stay below mPointCnt, because they index the
     * point arrays directly.
     */
    int warningLine = 5;
    int safeLine = 12;

    OnLoadingListener mLoadingListener = null;

    /**
     * Steering angle in degrees; onDraw multiplies it by π/180. Its sign picks the arc direction
     * passed to pointsToViewArc.
     */
    float angle = 0.61086524F;

    /**
     * isStatic pins the angle near zero in setAngle. isCalibrating adds the filled straight band
     * under the guides.
     */
    boolean isStatic = false;
    boolean isCalibrating = false;

    Module.Track type = Module.Track.BENZ;

    public TrackView(Context context) {
        super(context);
        scale = 1;
    }

    public TrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scale = 1;
    }

    public TrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scale = 1;
    }


    /**
     * Each measure pass asks for a hardware layer and registers the layout listener.
     * onGlobalLayout removes that listener once it has a real size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 使用GPU硬件加速
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Skips layout passes where the view is still zero-sized. The first pass with a real size
     * stores it, gives it to the module, notifies the listener and unregisters.
     */
    @Override
    public void onGlobalLayout() {
        if (getWidth() > 0 && getHeight() > 0) {
            mWidth = getWidth();
            mHeight = getHeight();

            module.setPreviewSize(mWidth, mHeight);

            if (mLoadingListener != null) {
                mLoadingListener.onLoaded(this);
            }
            getViewTreeObserver().removeOnGlobalLayoutListener(this);

        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Guards against drawing before layout, since the module has no preview size yet.
        if (mWidth == 0 || mHeight == 0) {
            return;
        }
        // The paints are built lazily once. Later changes to scale reach the stroke width only
        // through the setStrokeWidth calls in the draw routines.
        if (paint == null) {
            paint = new Paint(DEFAULT_FLAGS);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.YELLOW);
            paint.setStrokeWidth(MAX_LINE_WIDTH * scale);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setFilterBitmap(true);

            sPaint = new Paint(DEFAULT_FLAGS);
            sPaint.setAntiAlias(true);
            sPaint.setStrokeCap(Paint.Cap.ROUND);
            sPaint.setStrokeJoin(Paint.Join.ROUND);
            sPaint.setStrokeWidth((float) 0.5);
            sPaint.setFilterBitmap(true);
        }

        // tailMiddle takes radians. For example, the default 35 degrees becomes 35·π/180 ≈ 0.611.
        Module.Circle circle = module.tailMiddle((float) (angle * Math.PI / 180));

        canvas.save();
        // Every later coordinate is drawn relative to the module offsets. canvas.restore undoes
        // the shift, so it does not build up across frames.
        canvas.translate(module.offsetX, module.offsetY);
        // The calibration band is drawn first, so the guide lines paint over it.
        if (isCalibrating) {
            drawFillStraightWay(canvas);
        }
        drawContent(canvas, circle);
        canvas.restore();
    }

    /**
     * Picks one style per Module.Track value. BENZ1 also draws the straight white lines, and AUDI1
     * is AUDI without the shaded zones.
     */
    void drawContent(Canvas canvas, Module.Circle circle) {
        switch (type) {
            case BENZ:
                drawBenz(canvas, circle, true);
                break;
            case AUDI:
                drawAodi(canvas, circle, true);
                break;
            case BMW:
                drawBmw(canvas, circle);
                break;
            case BENZ1:
                drawStraightWay(canvas);
                drawBenz1(canvas, circle, true);
                break;
            case BENZ2:
                drawBenz1(canvas, circle, true);
                break;
            case AUDI1:
                drawAodi(canvas, circle, false);
                break;
        }
    }

    /**
     * Draws the inner and outer arcs, and optionally three shaded bands between them. With 24
     * points the bands span indices 0–5, 5–12 and 12–23, with alpha 0x33, 0x55 and 0x77. It uses
     * whatever stroke width paint already has, then resets it to MAX and yellow at the end.
     */
    void drawAodi(Canvas canvas, Module.Circle circle, boolean drawArea) {
        int len = mTrackLength;
        int points = mPointCnt;
        Module.Circle circles[] = module.tailCircle(circle);
        float[] inters = module.pointsToViewArc(circles[0], len, angle < 0, points);
        float[] outers = module.pointsToViewArc(circles[1], len, angle < 0, points);
        if (drawArea) {
            draw(canvas, inters, outers, 0, warningLine, 0x330101FF);
            draw(canvas, inters, outers, warningLine, safeLine, 0x550101FF);
            draw(canvas, inters, outers, safeLine, points - 1, 0x770101FF);
        }
        drawLine(inters, canvas, null, paint);
        drawLine(outers, canvas, null, paint);
        // Thinner stroke for the ticks: ticks 100 to 200 units outside the outer arc, and 100 to
        // 200 units inside the inner arc.
        paint.setStrokeWidth(MIN_LINE_WIDTH * scale);
        drawScale(canvas, circles[1], points, len, 100, 100);
        drawScale(canvas, circles[0], points, len, -100, -100);
        paint.setStrokeWidth(MAX_LINE_WIDTH * scale);
        paint.setColor(Color.YELLOW);
    }

    /**
     * Fills the band between two arcs from index start to end. It walks the inner points forward,
     * then the outer points backward, then closes the path. The int colour is split into ARGB
     * bytes, with alpha taken from the top byte.
     */
    void draw(Canvas canvas, float[] inters, float[] outers, int start, int end, int args) {
        Path path = new Path();
        path.moveTo(inters[start * 2], inters[start * 2 + 1]);
        for (int i = start + 1; i <= end; i++) {
            path.lineTo(inters[i * 2], inters[i * 2 + 1]);
        }
        path.lineTo(outers[end * 2], outers[end * 2 + 1]);
        for (int i = end; i >= start; i--) {
            path.lineTo(outers[i * 2], outers[i * 2 + 1]);
        }
        path.close();
        sPaint.setARGB(args >> 24 & 0xFF, args >> 16 & 0xFF, args >> 8 & 0xFF, args & 0xFF);
        sPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(path, sPaint);
    }

    /**
     * Joins the inner arc and the reversed outer arc into one polyline, so the two tracks form a
     * single open U-shape. It then draws a yellow crossbar at warningLine and a red one at index
     * 0.
     */
    void drawBenz(Canvas canvas, Module.Circle circle, boolean drawArea) {
        int len = mTrackLength;
        int points = mPointCnt;
        Module.Circle circles[] = module.tailCircle(circle);
        paint.setStrokeWidth(MAX_LINE_WIDTH * scale);
        paint.setColor(Color.YELLOW);
        float[] inters = module.pointsToViewArc(circles[0], len, angle < 0, points);
        float[] outers = module.pointsToViewArc(circles[1], len, angle < 0, points);
        // With 24 points, each arc has 48 floats, so pts holds 96 floats: inner points 0..23, then
        // outer points 23..0.
        float[] pts = new float[inters.length + outers.length];
        System.arraycopy(inters, 0, pts, 0, inters.length);
        int start = inters.length;
        // Copies the outer pairs in reverse pair order while keeping each x before its y. For i =
        // 0 it takes outers[46] and outers[47], the last point.
        for (int i = 0; i < outers.length / 2; i++) {
            pts[i * 2 + start] = outers[outers.length - 2 * (i + 1)];
            pts[i * 2 + start + 1] = outers[outers.length - 2 * (i + 1) + 1];
        }
        drawLine(pts, canvas, null, paint);

        if (drawArea) {
            float[] p = new float[]{inters[warningLine * 2], inters[warningLine * 2 + 1], outers[warningLine * 2], outers[warningLine * 2 + 1]};
            canvas.drawLines(p, paint);
            paint.setColor(Color.RED);
            // Red crossbar between the first inner and first outer points. The colour is set back
            // to yellow right after, so later strokes are not left red.
            p = new float[]{inters[0], inters[1], outers[0], outers[1]};
            canvas.drawLines(p, paint);
            paint.setColor(Color.YELLOW);
        }
        paint.setStrokeWidth(MIN_LINE_WIDTH * scale);
        drawScale(canvas, circles[1], points, len, 100, 200);
        drawScale(canvas, circles[0], points, len, -100, -200);
    }


    /**
     * Draws one tick per sample point i = 1 .. points-3. Each tick joins point i on a circle
     * offset by start to point i on a circle offset by start+increase. Colour follows the zones:
     * with 24 points, ticks 1–4 are red, 5–12 yellow and 13–21 green. It leaves paint in the last
     * colour used.
     */
    void drawScale(Canvas canvas, Module.Circle circle, int points, int len, int start, int increase) {
        final Module.Circle fart = new Module.Circle(circle.center.x, circle.center.y, circle.radius + start);
        final float[] fartPoints = module.pointsToViewArc(fart, len, angle < 0, points);

        final Module.Circle center = new Module.Circle(circle.center.x, circle.center.y, circle.radius + start + increase);
        final float[] centerPoints = module.pointsToViewArc(center, len, angle < 0, points);

        for (int i = 1; i < points - 2; i++) {
            if (i < warningLine) {
                paint.setColor(Color.RED);
            } else if (i <= safeLine) {
                paint.setColor(Color.YELLOW);
            } else {
                paint.setColor(Color.GREEN);
            }
            canvas.drawLine(fartPoints[i * 2], fartPoints[i * 2 + 1], centerPoints[i * 2], centerPoints[i * 2 + 1], paint);
        }

    }

    /**
     * Same tick layout, but in a single colour and at a stroke width it sets itself, ignoring the
     * zone lines.
     */
    void drawScale(Canvas canvas, Module.Circle circle, int points, int len, int start, int increase, int color, float lineWidth) {
        final Module.Circle fart = new Module.Circle(circle.center.x, circle.center.y, circle.radius + start);
        final float[] fartPoints = module.pointsToViewArc(fart, len, angle < 0, points);

        final Module.Circle center = new Module.Circle(circle.center.x, circle.center.y, circle.radius + start + increase);
        final float[] centerPoints = module.pointsToViewArc(center, len, angle < 0, points);

        paint.setStrokeWidth(lineWidth);
        for (int i = 1; i < points - 2; i++) {
            paint.setColor(color);
            canvas.drawLine(fartPoints[i * 2], fartPoints[i * 2 + 1], centerPoints[i * 2], centerPoints[i * 2 + 1], paint);
        }

    }

    /**
     * Redraws only when the style actually changes.
     */
    public void setType(Module.Track type) {
        if (this.type != type) {
            this.type = type;
            invalidate();
        }
    }

    public Module.Track getType() {
        return type;
    }

    /**
     * In static mode any incoming angle is replaced by 0.001. A zero angle is stored as 0.001, so
     * setAngle(0) keeps angle at 0.001 and the straight case is never exactly zero. It redraws
     * only on change.
     */
    public void setAngle(float angle) {
        if (isStatic) {
            angle = (float) 0.001;
        }
        if (this.angle != angle) {
            this.angle = (float) (angle == 0 ? 0.001 : angle);
            invalidate();
        }
    }

    /**
     * Draws pts as one connected polyline of x,y pairs; null or empty arrays draw nothing. The
     * style is forced to STROKE for this path, because drawStraightWay leaves paint in
     * FILL_AND_STROKE. The previous style is restored, and any path effect is cleared after use.
     */
    void drawLine(float[] pts, Canvas canvas, PathEffect pathEffect, Paint paint) {
        int countHalf = pts == null ? 0 : pts.length >> 1;
        if (countHalf <= 0) {
            return;
        }
        Paint.Style style = paint.getStyle();
        if (style != Paint.Style.STROKE) {
            paint.setStyle(Paint.Style.STROKE);
        }
        if (pathEffect != null) {
            paint.setPathEffect(pathEffect);
        }

        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        for (int i = 1; i < countHalf; i++) {
            path.lineTo(pts[i * 2], pts[i * 2 + 1]);
        }
        canvas.drawPath(path, paint);

        if (style != Paint.Style.STROKE) {
            paint.setStyle(style);
        }
        if (pathEffect != null) {
            paint.setPathEffect(null);
        }
    }

    /**
     * Same outline and crossbars as drawBenz, but its ticks are all yellow instead of
     * zone-coloured. BENZ1 draws it after the white straight lines, so it sets yellow and the MAX
     * width again first.
     */
    void drawBenz1(Canvas canvas, Module.Circle circle, boolean drawArea) {
        int len = mTrackLength;
        int points = mPointCnt;
        Module.Circle circles[] = module.tailCircle(circle);
        paint.setStrokeWidth(MAX_LINE_WIDTH * scale);
        paint.setColor(Color.YELLOW);
        float[] inters = module.pointsToViewArc(circles[0], len, angle < 0, points);
        float[] outers = module.pointsToViewArc(circles[1], len, angle < 0, points);
        float[] pts = new float[inters.length + outers.length];
        System.arraycopy(inters, 0, pts, 0, inters.length);
        int start = inters.length;
        for (int i = 0; i < outers.length / 2; i++) {
            pts[i * 2 + start] = outers[outers.length - 2 * (i + 1)];
            pts[i * 2 + start + 1] = outers[outers.length - 2 * (i + 1) + 1];
        }
        drawLine(pts, canvas, null, paint);

        if (drawArea) {
            float[] p = {inters[warningLine * 2], inters[warningLine * 2 + 1], outers[warningLine * 2], outers[warningLine * 2 + 1]};
            canvas.drawLines(p, paint);
            paint.setColor(Color.RED);
            p = new float[]{inters[0], inters[1], outers[0], outers[1]};
            canvas.drawLines(p, paint);
            paint.setColor(Color.YELLOW);
        }
        paint.setStrokeWidth(MIN_LINE_WIDTH * scale);
        drawScale(canvas, circles[1], points, len, 100, 200, Color.YELLOW, MIN_LINE_WIDTH * scale);
        drawScale(canvas, circles[0], points, len, -100, -200, Color.YELLOW, MIN_LINE_WIDTH * scale);

    }

    /**
     * Limit in degrees that the BMW style compares against angle.
     */
    float maxSteeringAngle = 35;

    /**
     * Draws both tracks in green. When |angle| is more than 3 degrees away from maxSteeringAngle,
     * it adds red inner arcs at full lock. Near straight (−3..3) it draws both the left and right
     * lock arcs. Otherwise it draws only the one on the side the angle points to.
     */
    void drawBmw(Canvas canvas, Module.Circle circle) {
        int len = mTrackLength;
        int points = mPointCnt;
        Module.Circle circles[] = module.tailCircle(circle);

        float[] inters = module.pointsToViewArc(circles[0], len, angle < 0, points);
        float[] outers = module.pointsToViewArc(circles[1], len, angle < 0, points);
        paint.setColor(Color.GREEN);
        drawLine(inters, canvas, null, paint);
        drawLine(outers, canvas, null, paint);

        if (Math.abs(Math.abs(angle) - Math.abs(maxSteeringAngle)) > 3) {
            paint.setColor(Color.RED);
            if (angle >= -3 && angle <= 3) {
                // Full-lock arc to the negative side: the radians come from −maxSteeringAngle, and
                // the direction flag is true to match angle < 0.
                Module.Circle c1 = module.tailMiddle((float) (-maxSteeringAngle * Math.PI / 180));
                Module.Circle cc1[] = module.tailCircle(c1);
                float[] inters1 = module.pointsToViewArc(cc1[0], len, true, points);
                drawLine(inters1, canvas, null, paint);

                circle = module.tailMiddle((float) (maxSteeringAngle * Math.PI / 180));
                cc1 = module.tailCircle(circle);
                float[] outers1 = module.pointsToViewArc(cc1[0], len, false, points);
                drawLine(outers1, canvas, null, paint);
            } else if (angle < 0) {
                Module.Circle c1 = module.tailMiddle((float) (-maxSteeringAngle * Math.PI / 180));
                Module.Circle cc1[] = module.tailCircle(c1);
                float[] inters1 = module.pointsToViewArc(cc1[0], len, true, points);
                drawLine(inters1, canvas, null, paint);
            } else if (angle > 0) {
                circle = module.tailMiddle((float) (maxSteeringAngle * Math.PI / 180));
                Module.Circle cc1[] = module.tailCircle(circle);
                float[] outers1 = module.pointsToViewArc(cc1[0], len, false, points);
                drawLine(outers1, canvas, null, paint);
            }
        }
        paint.setStrokeWidth(MIN_LINE_WIDTH * scale);
        // Only 6 sample points here, so the loop gives i = 1..3: three green ticks per side, with
        // a fixed width of 6.
        drawScale(canvas, circles[1], 6, len, 100, 100, Color.GREEN, 6);
        drawScale(canvas, circles[0], 6, len, -100, -100, Color.GREEN, 6);
        paint.setStrokeWidth(MAX_LINE_WIDTH * scale);
        paint.setColor(Color.GREEN);
    }


    /**
     * Fills a translucent rectangle in ground coordinates, half a track wide plus 0.5 on each
     * side. It runs from just behind the origin to mTrackLength + 500 ahead, mapped through
     * module.transform.
     */
    private void drawFillStraightWay(Canvas canvas) {
        float x = module.track / 2F;
        float y = -(mTrackLength + 500);
        Path path = new Path();

        Module.Point point;
        point = module.transform(-x - 0.5F, -0.001F);
        path.moveTo(point.x, point.y);

        point = module.transform(-x - 0.5F, y);
        path.lineTo(point.x, point.y);
        point = module.transform(x + 0.5F, y);
        path.lineTo(point.x, point.y);

        point = module.transform(x + 0.5F, -0.001F);
        path.lineTo(point.x, point.y);
        path.close();
        // #550101FF
        sPaint.setColor(Color.parseColor("#550101FF"));
        sPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(path, sPaint);
    }

    /**
     * Draws two white edge lines from getMinDis() out to mTrackLength + 500 ahead. It leaves paint
     * white and in FILL_AND_STROKE, which later drawLine calls compensate for.
     */
    private void drawStraightWay(Canvas canvas) {
        float x = module.track / 2F;
        float y = -(mTrackLength + 500);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(MAX_LINE_WIDTH * scale);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        Module.Point point1, point2;
        point1 = module.transform(-x - 0.5F, getMinDis());
        point2 = module.transform(-x - 0.5F, y);
        canvas.drawLine(point1.x, point1.y, point2.x, point2.y, paint);

        point1 = module.transform(x + 0.5F, y);
        point2 = module.transform(x + 0.5F, getMinDis());
        canvas.drawLine(point1.x, point1.y, point2.x, point2.y, paint);
    }

    public int getWheelBase() {
        return module.wheelBase;
    }

    public void setWheelBase(int wheelBase) {
        module.setWheelBase(wheelBase);
    }

    public int getTrack() {
        return module.track;
    }

    public void setTrack(int track) {
        module.setTrack(track);
    }

    public int getTailLen() {
        return module.tailLen;
    }

    public void setTailLen(int tailLen) {
        module.setTailLen(tailLen);
    }

    public int getCameraHeight() {
        return module.cameraHeight;
    }

    public void setCameraHeight(int cameraHeight) {
        module.setCameraHeight(cameraHeight);
    }

    /**
     * Turns the module's value from radians to degrees by dividing by π and multiplying by 180.
     * The setter passes its argument through unchanged.
     */
    public float getCameraAngle() {
        return (float) (module.cameraAngle / Math.PI * 180);
    }

    public void setCameraAngle(float cameraAngle) {
        module.setCameraAngle(cameraAngle);
    }

    public float getChcAngle() {
        return (float) (module.chcAngle / Math.PI * 180);
    }

    public void setChcAngle(float chcAngle) {
        module.setChcAngle(chcAngle);
    }

    public void setMinDis(float minDis) {
        module.setMinDis(minDis);
    }

    public void setOffsetX(float offsetX) {
        module.setOffsetX(offsetX);
    }

    public float getMinDis() {
        return module.minDis;
    }

    public float getOffsetX() {
        return module.offsetX;
    }

    public boolean isStatic() {
        return isStatic;
    }

    public void setStatic(boolean aStatic) {
        isStatic = aStatic;
    }

    public boolean isCalibrating() {
        return isCalibrating;
    }

    public void setCalibrating(boolean calibrating) {
        isCalibrating = calibrating;
    }

    /**
     * The parameter setters above only forward to the module and do not redraw. This asks the
     * module to recalculate its scale and check the minimum distance, then requests a redraw.
     */
    public void onfix() {
        module.calculateScale();
        module.checkMinDis();
        invalidate();
    }

    /**
     * Calls onLoaded at once if a listener is given. onGlobalLayout may call it again, so it can
     * run before the view has a size and once more after layout.
     */
    public void setmLoadingListener(OnLoadingListener mLoadingListener) {
        this.mLoadingListener = mLoadingListener;
        if (this.mLoadingListener != null) {
            this.mLoadingListener.onLoaded(this);
        }
    }

    /**
     * Takes effect on the next redraw only. It must stay below the point count, and not above
     * safeLine, for the zone colouring to hold.
     */
    public void setWarningLine(int warningLine) {
        this.warningLine = warningLine;
    }

    public int getWarningLine() {
        return warningLine;
    }

    public void setSafeLine(int safeLine) {
        this.safeLine = safeLine;
    }

    public int getSafeLine() {
        return safeLine;
    }

    /**
     * Sets how many points each arc has, and so how many ticks are drawn; applies from the next
     * draw.
     */
    public void setPointCnt(int pointCnt) {
        this.mPointCnt = pointCnt;
    }

    public int getPointCnt() {
        return mPointCnt;
    }


    /**
     * Applies to the stroke widths the next time a draw routine sets them.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    public void setTrackLength(int length) {
        this.mTrackLength = length;
    }

    public int getTrackLength() {
        return mTrackLength;
    }
}
