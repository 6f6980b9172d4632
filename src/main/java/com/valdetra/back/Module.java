/*
 * Projects a vehicle's reversing paths onto a camera preview. A steering angle gives a tail
 * turning circle, half the track either side of it gives the two wheel paths, and points sampled
 * along those arcs in ground millimetres are mapped to preview pixels from the camera height, tilt
 * and view angle. All settings are shared fields. setPreviewSize has to run before any point is
 * projected, because it sets camDiagonal, which transform scales by, and raises minDis to the near
 * edge of the camera's view.
 */
package com.valdetra.back;

/**
 * Step
 *  1 setPreviewSize()
 *  2 
 *      setWheelBase()
 *      setTrack()
 *      setTailLen()
 *      setCameraHeight()
 *      setCameraAngle()
 *      setChcAngle()
 *      setMinDis()
 *  3 setOffsetX() setOffsetY()
 *  
 */
public class Module {
	
	static final boolean DEBUG = false;
	
	/**
	 * Added to minDis in pointsAtArc, so single arcs start 50 mm further back than the pair from
	 * pointsForCircle.
	 */
	static final double SAFE_DEX = 50 ; //mm   
	/**
	 * Degrees-to-radians factor, used by the angle setters and undone in toString.
	 */
	static final double UNIT = Math.PI / 180 ;
	/**
	 *  arc1 inner arc, arc2 outter arc
	 *  
	 *      *     *
	 *       *   *
	 *  ______* *______ground 
	 *   _.
	 *  _|._ pos 
	 *   |_|
	 * 
	 */
	
	int wheelBase = 2800 ; //mm
	int track = 1800 ;     //mm
	int tailLen = 800;     //mm
	int cameraHeight = 750; //mm
	// camera zoom 
	float cameraAngle = (float) (2.1293018);

	// camera place angle. 
	float chcAngle =  (float) (0.9773844);
	int previewWidth = 0 ;
	int previewHeight= 0 ;
	
	float camWidth = 1028.0f;
	float camHeight = 720.0f;
	
	double diagonal;
	double camDiagonal;
	
	/**
	 * Ground distance behind the origin where every sampled arc begins, since the start angle is
	 * chosen so the first point has y = -minDis.
	 */
	float minDis = 600.0f ;// 600mm
	
	// Integer.MIN_VALUE marks an offset that has not been set yet
	float offsetX = Integer.MIN_VALUE;
	float offsetY = Integer.MIN_VALUE ;
		
	/**
	 * The Integer.MIN_VALUE checks only fill offsets not set before, so setOffsetX/setOffsetY
	 * calls made earlier are kept.
	 */
	void setPreviewSize(int width , int height){
		previewWidth = width ;
		previewHeight= height ;
		
		if(offsetX == Integer.MIN_VALUE)offsetX = width/2.0f;
		if(offsetY == Integer.MIN_VALUE)offsetY = height;
		
		calculateScale();
		
		checkMinDis();
	}
	
	/**
	 * Raises minDis to the ground distance of the lowest ray in view, |cameraHeight * tan(pi/2 -
	 * (half view angle + tilt))|. With the defaults this is about 382 mm, so 600 stays. It only
	 * runs from setPreviewSize, so camera values set afterwards are not checked.
	 */
	void checkMinDis(){
		float temp = (float) (Math.PI/2 - (cameraAngle/2 + chcAngle)) ;
		float tan = Math.abs((float) (cameraHeight * Math.tan(temp)));
		if(tan > minDis)minDis = tan;
	}
	
	void calculateScale(){
		camDiagonal = Math.sqrt(Math.pow(camWidth, 2) + Math.pow(camHeight, 2));
	}
	
	/**arcLen <= 2PIR*/
	float angleOfArcLen(float arcLen , Circle circle , float startAngle , int direction /*1 clock , -1 unclock */){
		// 360/(2*pi*r) * arcLen * UNIT reduces to arcLen / r radians. For arcLen 100 on radius
		// 5000 that is 0.02. startAngle is taken in degrees.
		float angle = (float) (360.0 / (2 * Math.PI * circle.radius) * arcLen * UNIT);
		float result = (float) (UNIT * startAngle + direction * angle);
		return result ;
	}
	
	Point pointAt(Circle circle , float y , boolean isLeft){
		Point result = new Point();
		result.y = y ;
		// Math.sqrt gives NaN when y is farther than the radius from the centre's y.
		result.x = (float) ((isLeft ? -1 : 1) * Math.sqrt( Math.pow(circle.radius, 2) - Math.pow(y - circle.center.y, 2)));
		return result ;
	}
	
	/**
	 * middle turning circle of the tail for the given steering angle
	 */
	Circle tailMiddle(float angle){
		float tanL = wheelBase + tailLen ; 
		
		// Math.tan works in radians. With the defaults (3600 mm) and angle 0.5, r is about 6590.
		// Angle 0 gives an infinite radius, and the sign of r puts the centre to the right or
		// left.
		float r = (float) (tanL / Math.tan(angle));
		
		Circle result = new Circle(r , 0 , Math.abs(r));
		return result ;
	}
	/**
	 * circles half a track outside and inside the given circle, [outer , inner]
	 */
	Circle[] tailCircle(Circle circle){
		// With track 1800 the radii are r + 900 and r - 900. The inner radius turns negative when
		// r is below 900.
		Circle[] result = new Circle[]{
				new Circle(circle.center.x, circle.center.y, circle.radius + track/2.0f),
				new Circle(circle.center.x, circle.center.y, circle.radius - track/2.0f)
				};
		return result ;
	}
	
	float[][] pointsForCircle(Circle circle , int arcLen , float angle , int count){
		float[][] result = new float[2][count *2];
		
		int direction = angle < 0.0 ? -1 : 1 ;
		Circle[] circles = tailCircle(circle);
		// The step is computed on the middle circle, so both wheel arcs advance by the same angle
		// per point and the outer arc's points lie farther apart.
		double step = angleOfArcLen((float) arcLen / count, circle, 0f, 1);
		
		// asin(minDis / r) puts the first point at y = -minDis for either sign of direction. It
		// gives NaN when minDis exceeds the radius.
		float start = (float) (direction * Math.PI / 2 - direction * Math.asin(minDis/circles[0].radius));
		int i = 0 ;
		float a ;
		for(i= 0 ;i< count ;i++){
			// Each step moves the angle back, so y grows more negative and the arc runs away from
			// the vehicle.
			a = (float) (start - (direction * i * step ));
			Point tempPoint = pointAt(circles[0], a);
			result[0][i*2] = tempPoint.x ;
			result[0][i*2+1] = tempPoint.y ;
		}
		
		start = (float) (direction * Math.PI / 2 - direction * Math.asin(minDis/circles[1].radius));
		for(i= 0 ;i< count ;i++){
			a = (float) (start - (direction * i * step ));
			Point tempPoint = pointAt(circles[1], a);
			result[1][i*2] = tempPoint.x ;
			result[1][i*2+1] = tempPoint.y ;
		} 
		
		result[0] = pointsToView(result[0]);
		result[1] = pointsToView(result[1]);
		
		return result ;
	}
	
	float[] pointsToViewArc(Circle circle , int arcLen , boolean isLeft , int pionts){
		float[] src = pointsAtArc(circle, arcLen, isLeft, pionts);
		float[] result = pointsToView(src);
		
		return result ;
	}
		
	float[] pointsAtArc(Circle circle , int arcLen , boolean isLeft , int points){
		double step = angleOfArcLen((float) arcLen / points, circle, 0f, 1) ;
		float[] result = new float[points * 2];
		
		int direction = isLeft ? -1 : 1 ;
		float start = (float) (direction * Math.PI / 2 - direction * Math.asin((SAFE_DEX +minDis) /circle.radius));
		int i = 0 ;
		float a ;
		for(i= 0 ;i< points ;i++){
			a = (float) (start - (direction * i * step ));
			Point tempPoint = pointAt(circle, a);
			result[i*2] = tempPoint.x ;
			result[i*2+1] = tempPoint.y ;
		}
		
		return result ;
	}
	
	float[] pointsToView(float[] points){
		// An odd-length array leaves its last slot 0.
		int count = points.length / 2 ;
		float[] result = new float[points.length];
		Point tempPoint ;
		for(int i = 0 ; i< count; i++){
			tempPoint = transform( points[i*2] , points[i*2+1]);
			result[i*2]=tempPoint.x ;
			result[i*2+1]=tempPoint.y;
		}
		
		return result ;
	}
	
	Point transform(float x, float y){
		Point result = new Point();
		
		// point on real world ,  distance calculate
	
		double a = cameraAngle/2;
		// a1 is the angle down from the camera to a ground point |y| away. y = 0 gives atan of
		// infinity, which is pi/2.
		double a1 = Math.atan(cameraHeight / Math.abs(y));
		
		double a2 = a1 - chcAngle;
		double dy = (cameraHeight/Math.tan(chcAngle) -  Math.abs(y))* Math.sin(chcAngle);
		// Slant distance, times cos of the offset from the optical axis, times tan of half the
		// view angle, gives the half-width of the view at that depth. camDiagonal over twice this
		// value is the pixels-per-millimetre scale.
		double tempFloat = Math.abs(cameraHeight / Math.sin(a1) * Math.cos(a2) * Math.tan(a));
		float scaleLine = (float) (camDiagonal/( 2 * tempFloat));
		
		float scaley = previewHeight * scaleLine / cameraHeight;
		float scalex = scaleLine * ( previewWidth / camWidth);
		
		// The 0.5 carries the sign of the value, so later truncation rounds away from zero.
		result.y =  (float) (0.5f * ((dy < 0) ? -1 : 1) +  scaley * dy) ;
		result.x =  0.5f * ((x < 0) ? -1 : 1) +  scalex * x  ;
		
		return result ;
	}
	
	
	Point pointAt(Circle circle , double a){
		Point result = new Point();

		// For a = 0 the point is directly below the centre at y = cy - r, and for a = pi/2 it is
		// at x = cx - r.
		result.x = (float) (circle.center.x - circle.radius * Math.sin(a));
		result.y = (float) (circle.center.y - circle.radius * Math.cos(a));
		
		return result ;
	}
		
	public static enum Track{
		BENZ,AUDI,BMW,BENZ1 ,BENZ2 , AUDI1
	}
	
	public int getWheelBase() {
		return wheelBase;
	}

	public void setWheelBase(int wheelBase) {
		this.wheelBase = wheelBase;
	}

	public int getTrack() {
		return track;
	}

	public void setTrack(int track) {
		this.track = track;
	}

	public int getTailLen() {
		return tailLen;
	}

	public void setTailLen(int tailLen) {
		this.tailLen = tailLen;
	}

	public int getCameraHeight() {
		return cameraHeight;
	}

	public void setCameraHeight(int cameraHeight) {
		this.cameraHeight = cameraHeight;
	}

	public float getCameraAngle() {
		return cameraAngle;
	}

	/**
	 * Takes degrees but stores radians, and getCameraAngle returns the stored radians.
	 */
	public void setCameraAngle(float cameraAngle) {
		this.cameraAngle = (float) (cameraAngle * UNIT);
	}

	public float getChcAngle() {
		return chcAngle;
	}

	public void setChcAngle(float place) {
		this.chcAngle = (float) (place * UNIT);
	}

	public void setMinDis(float minDis){
		this.minDis = minDis;
	}
	public void setOffsetX(float x){
		this.offsetX = x;
	}
	public void setOffsetY(float y){
		this.offsetY = y;
	}
	public float getMinDis(){
		return minDis;
	}
	public float getOffsetX(){
		return offsetX;
	}
	public float getOffsetY(){
		return offsetY;
	}
	
	@Override
	public String toString() {
		return String.format(
			"previewWidth: %d \n" +
			"previewHeight: %d\n" +
			" wheelBase: %d \n" +
			"Track: %d \n" + 
			"tailLen: %d \n" + 
			"CAM Height: %d \n" +
			"CAM ANGLE: %.2f \n" +
			"CAM PLACE: %.2f \n" + 
			"SAFETY LINE: %f"
			, previewWidth, previewHeight, wheelBase, track,
			tailLen, cameraHeight, cameraAngle/UNIT, chcAngle/UNIT, minDis);
	}

	public static class Circle{
		Point center ;
		float radius ;
		
		public Circle(float x , float y , float radius) {
			center = new Point(x, y);
			this.radius = radius ;
		}
		
		@Override
		public String toString() {
			return String.format("Circle center: (%.2f, %.2f), radius: %.2f", center.x, center.y, radius);
		}
	}
	
	public static class Point {
		float x = 0.0f;
		float y = 0.0f;
		
		public Point(){}
		
		public Point(float x , float y) {
			this.x = x ;
			this.y = y ;
		}
		
		public void transform(float dx,float dy){
			x += dx ;
			y += dy ;
		}
		
		@Override
		public String toString() {
			return String.format("Point: (%.2f, %.2f)", x, y);
		}
	}
	
}
