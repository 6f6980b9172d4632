/*
 * Singleton that runs one Camera2 device, streams its preview to a view surface and optional
 * ImageReaders, and can publish frames to another process through shared memory. setPreview stores
 * the CameraManager, and start() or open() then requests the camera on a background HandlerThread.
 * onOpened stores the device and calls configure(), which builds the target surface list and
 * creates a capture session. onConfigured then starts a repeating preview request on those same
 * surfaces. A one-permit semaphore makes closeCamera wait until a pending open has reported back,
 * and stop()/shutDown() close the device before quitting the thread.
 */
package com.pelvoto.core.frame.camera2;

import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.MemoryFile;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.autonavi.amapauto.gdarcameraservice.IGDCameraStateCallBack;
import com.autonavi.amapauto.gdarcameraservice.constant.MemoryFileFlag;
import com.autonavi.amapauto.gdarcameraservice.model.ArCameraOpenResultParam;
import com.autonavi.amapauto.gdarcameraservice.utils.SharedMemUtils;
import com.pelvoto.core.frame.camera.MyCamera;
import com.pelvoto.core.frame.camera.MyCameraUtil;
import com.pelvoto.core.log.LogUtils;
import com.pelvoto.core.sharememory.MemoryFileHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class MyCamera2
{
    /**
     * Set to true by shutDown() and cleared by each setPreview call.
     */
    public boolean        bShutDown             = false;
    private CameraManager mCameraManager;

    /**
     * Pixel format shared by the main and the extra ImageReader; mMaxImages is the buffer count
     * for the main reader only, since the extra reader is created with one buffer.
     */
    public static int     mFormat               = ImageFormat.YUV_420_888;
    public static int     mMaxImages            = 6;

    /**
     * Created lazily by getInstance(), which is synchronized so that concurrent first calls still
     * share one instance.
     */
    public static MyCamera2 mCameraInst = null;

    private MyCamera2()
    {

    }

    public static synchronized MyCamera2 getInstance()
    {
        if(mCameraInst == null){
            mCameraInst = new MyCamera2();
        }

        return mCameraInst;
    }

    //是否需要将内存共享数据发送到其它的进程
    public boolean bShareMemory2Other = false;

    //回调函数
    public IGDCameraStateCallBack mGDCameraStateCallBack;
    public MyCamera2Interface mCamera2Interface;

    public void setCamera2Interface(MyCamera2Interface inst)
    {
        mCamera2Interface = inst;
    }

    //内存共享变量
    public MemoryFile           mMemoryFile;
    public ParcelFileDescriptor mParcelFileDescriptor;
    /**
     * Local copy of the 20-byte header kept at the start of mMemoryFile; byte 0 is the read/write
     * handshake flag and the payload starts at offset 20.
     */
    public byte[]               mHeader = new byte[20];


    // 写入Bytes，类似于写入byte[]数组中
    public void writeBytes_GDAR(byte[] mByteArray) {
        if (mMemoryFile == null || mByteArray == null) {
            return;
        }
        try {
            // Reads only the flag byte at offset 0 into mHeader[0]; the other header bytes keep
            // the values from this object's last write.
            mMemoryFile.readBytes(mHeader, 0, 0, 1);
            if (mHeader[0] == MemoryFileFlag.CAN_WRITE.getFlag()) {
                int dataSize = mByteArray.length;
                SharedMemUtils.setContentSize(mHeader, dataSize);
                SharedMemUtils.setOffset(mHeader, 0);
                SharedMemUtils.setLength(mHeader, dataSize + 20);
                mMemoryFile.writeBytes(mByteArray, 0, 20, mByteArray.length);
                mHeader[0] = MemoryFileFlag.CAN_READ.getFlag();
                mMemoryFile.writeBytes(mHeader, 0, 0, 20);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses a preview size from the supplied list, which must be non-empty because get(0) is
     * read first. Candidates are sorted largest first and filtered by the max and min bounds, and
     * the remaining size whose height/width ratio is closest to the view's ratio wins. An exact
     * match with specificPreviewSize overrides this. Example: with a 1280x720 view the target is
     * 0.5625, so 1920x1080 (0.5625) beats 1600x1200 (0.75).
     */
    private Size getBestSupportedSize(List<Size> sizes)
    {
        Size          defaultSize = sizes.get(0);
        Size[]        tempSizes   = sizes.toArray(new Size[0]);
        // Orders by width descending, then by height descending, so index 0 is the largest size.
        Arrays.sort(tempSizes, new Comparator<Size>()
        {
            @Override
            public int compare(Size o1, Size o2)
            {
                if (o1.getWidth() > o2.getWidth()) {
                    return -1;
                }
                else if (o1.getWidth() == o2.getWidth()) {
                    return o1.getHeight() > o2.getHeight() ? -1 : 1;
                }
                else {
                    return 1;
                }
            }

        });
        List<Size> sortedSizes = new ArrayList<>(Arrays.asList(tempSizes));

        //剔除不满足约束条件的size
        for(int i=sortedSizes.size()-1;i>=0;--i){
            if(maxPreviewSize!=null && (sortedSizes.get(i).getWidth()>maxPreviewSize.x || sortedSizes.get(i).getHeight()>maxPreviewSize.y)){
                sortedSizes.remove(i);
            }else if(minPreviewSize!=null && (sortedSizes.get(i).getWidth()<minPreviewSize.x || sortedSizes.get(i).getHeight()<minPreviewSize.y)){
                sortedSizes.remove(i);
            }
        }
        // When every size is filtered out, the first size of the caller's unsorted list is
        // returned.
        if (sortedSizes.size() == 0) {
            return defaultSize;
        }
        else {
            Size  bestSize   = sortedSizes.get(0);
            float previewViewRatio;
            if (previewViewSize != null) {
                previewViewRatio = (float) previewViewSize.x / (float) previewViewSize.y;
            }
            else {
                previewViewRatio = (float) bestSize.getWidth() / (float) bestSize.getHeight();
            }
            // Folded to a value of at most 1 so it is comparable with the height/width ratios
            // below, whatever the orientation of the view.
            if (previewViewRatio > 1)
                previewViewRatio = 1 / previewViewRatio;
            // The comparison uses a strict less-than, so on equal ratio distance the earlier and
            // larger size is kept.
            for (Size s : sortedSizes) {
                if(specificPreviewSize!=null && specificPreviewSize.x==s.getWidth() && specificPreviewSize.y==s.getHeight()){
                    //满足要求的正好是指定的尺寸的情况
                    bestSize = s;
                    break;
                }
                else if (Math.abs((s.getHeight() / (float) s.getWidth()) - previewViewRatio) < Math.abs(
                        (bestSize.getHeight() / (float) bestSize.getWidth()) - previewViewRatio)) {
                    bestSize = s;
                }
            }
            return bestSize;
        }
    }

    /**系统CameraId*/
    private String mSpecificCameraId;
    private SurfaceTexture mSurfaceTexture;
    private SurfaceHolder mSurfaceHolder;

    private HandlerThread mBackgroundThread;
    private Handler mBackgroundHandler;
    /**
     * One permit: open() takes it before openCamera, and onOpened, onDisconnected, onError or a
     * failed openCamera call gives it back; closeCamera must acquire it too.
     */
    private final Semaphore mCameraOpenCloseLock = new Semaphore(1);
    private Size mPreviewSize;
    private CameraDevice mCameraDevice;
    private CameraCaptureSession mCaptureSession;
    private ImageReader mImageReader;
    private ImageReader mImageReaderExtra;

    /**
     * Does nothing while a device is held; the background thread is started first because
     * openCamera posts its callbacks to mBackgroundHandler.
     */
    public synchronized void start(String camID, SurfaceTexture callback)
    {
        LogUtils.e("camera2","MyCamera2  Camera ID: " + camID +"  mCameraDevice : " + mCameraDevice);

        if (mCameraDevice == null) {
            startBackgroundThread();
            open(camID, callback);
        }
    }

    public synchronized void start(String camID, SurfaceHolder callback)
    {
        if (mCameraDevice == null) {
            startBackgroundThread();
            open(camID, callback);
        }
    }

    /**
     * The frame interface is cleared first, so the image listeners stop forwarding frames before
     * the camera and thread are torn down.
     */
    public synchronized void stop()
    {
        mCamera2Interface = null;

        if (mCameraDevice != null || mBackgroundThread != null) {
            closeCamera();
            stopBackgroundThread();
        }
    }

    /**
     * Bounds and preferences read by getBestSupportedSize; extraPreviewSize instead makes
     * configure add a second ImageReader of exactly that size.
     */
    public Point specificPreviewSize;//指定的特定预览尺寸
    public Point previewViewSize;
    public Point maxPreviewSize,minPreviewSize;
    public Point extraPreviewSize;

    /**
     * Rebuilt by configure and reused by onConfigured as request targets, so the session and the
     * repeating request get the same surfaces.
     */
    private final List<Surface> mTargetSurfaces = new ArrayList<>();


    /**
     * Records the texture and clears the holder, because configure uses whichever of the two is
     * non-null. If the lock is not free within 2.5 s the method returns without opening or logging
     * anything. An openCamera failure gives the permit back before the exception reaches the outer
     * catch, which only logs it.
     */
    public void open(String specificCameraId, SurfaceTexture surfaceTexture)
    {
        MyCamera.setSystemProp();

        mSpecificCameraId = specificCameraId;
        mSurfaceTexture = surfaceTexture;
        mSurfaceHolder = null;
        try {
            if (mCameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                LogUtils.e("camera2","MyCamera2  open(cameraid, SurfaceTexture)  Camera ID: " + specificCameraId);
                try {
                    mCameraManager.openCamera(mSpecificCameraId, mDeviceStateCallback, mBackgroundHandler);
                }
                catch (Exception e) {
                    mCameraOpenCloseLock.release();
                    throw e;
                }
            }
        }
        catch (Exception ex) {
            LogUtils.e("camera2","MyCamera2  open(cameraid, SurfaceTexture)  Camera ID: " + specificCameraId + " Exception!!");
        }
    }

    /**
     * Same flow as the SurfaceTexture variant, but it keeps the holder and clears the texture.
     */
    public void open(String specificCameraId, SurfaceHolder surfaceHolder)
    {
        MyCamera.setSystemProp();

        mSpecificCameraId = specificCameraId;
        mSurfaceHolder = surfaceHolder;
        mSurfaceTexture = null;
        try {
            if (mCameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                LogUtils.e("camera2","MyCamera2  open(cameraid, SurfaceHolder)  Camera ID: " + specificCameraId);
                try {
                    mCameraManager.openCamera(mSpecificCameraId, mDeviceStateCallback, mBackgroundHandler);
                }
                catch (Exception e) {
                    mCameraOpenCloseLock.release();
                    throw e;
                }
            }
        }
        catch (Exception ex) {
            LogUtils.e("camera2","MyCamera2  open(cameraid, SurfaceHolder)  Camera ID: " + specificCameraId + " Exception!!");
        }
    }

    /**
     * 关闭摄像头
     */
    private void closeCamera()
    {
        LogUtils.e("camera2","MyCamera2  closeCamera  Camera ID: " + mSpecificCameraId);

        try {
            mCameraOpenCloseLock.acquire();

            if (null != mCaptureSession) {
                mCaptureSession.close();
                mCaptureSession = null;
            }

            if (null != mCameraDevice) {
                mCameraDevice.close();
                mCameraDevice = null;
            }

            if (null != mImageReader) {
                mImageReader.close();
                mImageReader = null;
            }

            if (null != mImageReaderExtra) {
                mImageReaderExtra.close();
                mImageReaderExtra = null;
            }
        }
        catch(Exception ex) {
        }
        finally {
            mCameraOpenCloseLock.release();
        }
    }

    /**
     * Hosts every camera device, session and image-available callback, so frames reach
     * MyCamera2Interface on this thread rather than the caller's.
     */
    private void startBackgroundThread()
    {
        String platform = SystemProperties.get("sys.fyt.platform", "");
        if (TextUtils.isEmpty(platform)) {
            platform = SystemProperties.get("ro.fyt.platform", "");
        }

        mBackgroundThread = new HandlerThread("CameraBackground");
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    /**
     * quitSafely lets messages already queued run, and join waits for the thread to end; if the
     * join is interrupted, both fields stay set.
     */
    private void stopBackgroundThread()
    {
        mBackgroundThread.quitSafely();
        try {
            mBackgroundThread.join();
            mBackgroundThread = null;
            mBackgroundHandler = null;
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from onOpened once the device is stored. The preview size comes from
     * MyCameraUtil.getSystemPropSize rather than getBestSupportedSize, and a width of 990 is
     * replaced by 960, as in onOpened. Surfaces are added in this order: the view surface, then
     * the main reader, then the extra reader. Exceptions are swallowed, so a failure leaves no
     * session.
     */
    public void configure()
    {
        try {
            //预览尺寸
            int[] previewSize = MyCameraUtil.getSystemPropSize();

            if (previewSize[0] == 990) {
                previewSize[0] = 960;
            }
            mPreviewSize = new Size(previewSize[0], previewSize[1]);
            mTargetSurfaces.clear();

            Surface targetViewSurface = null;
            if (mSurfaceTexture != null) {
                // The texture's buffers must match the camera output size, otherwise the producer
                // side would use the texture's own default size.
                mSurfaceTexture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
                targetViewSurface = new Surface(mSurfaceTexture);
            }
            else if (mSurfaceHolder != null) {
                targetViewSurface = mSurfaceHolder.getSurface();
            }

            if (targetViewSurface != null) {
                mTargetSurfaces.add(targetViewSurface);
            }

            // The extra reader is only created together with the main reader; with bAddImageReader
            // false, extraPreviewSize is ignored.
            if (MyCameraUtil.bAddImageReader) {
                mImageReader = ImageReader.newInstance(mPreviewSize.getWidth(), mPreviewSize.getHeight(), mFormat, mMaxImages);
                mImageReader.setOnImageAvailableListener(new OnImageAvailableListenerImpl(), mBackgroundHandler);
                mTargetSurfaces.add(mImageReader.getSurface());

                if(extraPreviewSize!=null){
                    //需要添加一路特定尺寸或额外的Imagereader
                    mImageReaderExtra = ImageReader.newInstance(this.extraPreviewSize.x, this.extraPreviewSize.y, mFormat,1);
                    mImageReaderExtra.setOnImageAvailableListener(new OnImageAvailableListenerImplExtra(), mBackgroundHandler);
                    mTargetSurfaces.add(mImageReaderExtra.getSurface());
                }
            }

            if (mTargetSurfaces.size() > 0) {
                // Here, we create a CameraCaptureSession for camera preview.
                mCameraDevice.createCaptureSession(mTargetSurfaces, mCaptureStateCallback,
                                                   mBackgroundHandler
                                                   );
            }
            else {
                // With no surface there is nothing to stream to, so any earlier session is closed
                // instead of creating a new one.
                if (null != mCaptureSession) {
                    mCaptureSession.close();
                    mCaptureSession = null;
                }
            }
        }
        catch (Exception ex) {
        }
    }

    /**
     * Returns null if no device is open or request creation fails, and also turns on lens shading
     * map statistics for every request made here.
     */
    public CaptureRequest.Builder getRequestBuilder(int templateType)
    {
        CaptureRequest.Builder builder = null;
        if (mCameraDevice == null) {
            return builder;
        }

        try {
            builder = mCameraDevice.createCaptureRequest(templateType);
            builder.set(CaptureRequest.STATISTICS_LENS_SHADING_MAP_MODE, CameraMetadata.STATISTICS_LENS_SHADING_MAP_MODE_ON);
        }
        catch (Exception ex) {
        }

        return builder;
    }

    /**
     * Reads mCamera2Interface once into a local, so a stop() that clears the field between the
     * check and the call cannot cause a null dereference.
     */
    private class OnImageAvailableListenerImpl implements ImageReader.OnImageAvailableListener {
        @Override
        public void onImageAvailable(ImageReader imageReader)
        {
            MyCamera2Interface cb = mCamera2Interface;
            if(cb!=null){
                cb.onImageAvailable(imageReader);
            }
        }
    }

    /**
     * Same forwarding as the main listener, but it goes to onImageAvailableExtra for the
     * extra-size reader.
     */
    private class OnImageAvailableListenerImplExtra implements ImageReader.OnImageAvailableListener {
        @Override
        public void onImageAvailable(ImageReader imageReader)
        {
            MyCamera2Interface cb = mCamera2Interface;
            if(cb!=null){
                cb.onImageAvailableExtra(imageReader);
            }
        }
    }

    /**
     * Frees the open lock first, then stores the device, so configure and any closeCamera that
     * follows can proceed.
     */
    private CameraDevice.StateCallback mDeviceStateCallback = new CameraDevice.StateCallback()
    {
        @Override
        public void onOpened(CameraDevice cameraDevice)
        {
            LogUtils.e("camera2" ,"MyCamera2  onOpened(CameraDevice cameraDevice)  Camera ID: " + mSpecificCameraId);

            mCameraOpenCloseLock.release();
            mCameraDevice = cameraDevice;
            configure();

            MyCamera2Interface cb = mCamera2Interface;
            if(cb!=null){
                cb.onOpened();
            }

            int[] propsize = MyCameraUtil.getSystemPropSize();
            if (propsize[0] == 990) {
                propsize[0] = 960;
            }

            // The shared buffer holds width*height*2 bytes plus the 20-byte header; at 1280x720
            // that is 1,843,220 bytes, enough for a 1,382,400-byte YUV frame.
            if(mGDCameraStateCallBack != null || bShareMemory2Other){
                SharedMemUtils.initHeader(mHeader);
                // 第二个参数为内存文件长度
                mMemoryFile = MemoryFileHelper.createMemoryFile("CameraService", (propsize[0] * propsize[1] * 2) + 20);
                if (mMemoryFile != null) {
                    // 共享内存文件句柄FD
                    mParcelFileDescriptor = MemoryFileHelper.getParcelFileDescriptor(mMemoryFile);
                }
            }

            try {
                // Only the external callback gets the descriptor and frame description. For the
                // four-camera 360 size the reported height is a quarter of the full height, and
                // yuvSize is width*height*3/2, which is 1,382,400 for 1280x720.
                if (mGDCameraStateCallBack != null) {
                    int       width = propsize[0];
                    int       height = propsize[1];

                    if(width==MyCameraUtil.mWidth_FourCamera360 && height==MyCameraUtil.mHeight_FourCamera360) {
                        height/=4;
                    }

                    int       yuvSize = width * height * 3 / 2;
                    ArCameraOpenResultParam param = new ArCameraOpenResultParam(0, 0, 0, width, height, yuvSize, mSpecificCameraId);
                    mGDCameraStateCallBack.onOpened(mParcelFileDescriptor,param,"CameraService");
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // The external listener is told first, and its errors are ignored. The permit is released
        // because this callback can end a pending open, and dropping the device reference makes
        // isCameraOpen false.
        @Override
        public void onDisconnected(CameraDevice cameraDevice)
        {
            LogUtils.e("camera2" ,"MyCamera2  onDisconnected(CameraDevice cameraDevice)  Camera ID: " + mSpecificCameraId);

            try{
                if(mGDCameraStateCallBack != null){
                    mGDCameraStateCallBack.onDisconnected();
                }
            }catch(Exception ex){}

            mCameraOpenCloseLock.release();
            cameraDevice.close();
            mCameraDevice = null;
        }

        // Same cleanup as onDisconnected; the error code is also forwarded as text to the external
        // callback.
        @Override
        public void onError(CameraDevice cameraDevice, int error)
        {
            LogUtils.e("camera2" ,"MyCamera2  onError(CameraDevice cameraDevice, error)  Camera ID: " + mSpecificCameraId + " error: " + error);

            try{
                if(mGDCameraStateCallBack != null){
                    mGDCameraStateCallBack.onError(error, "onError:"+error);
                }
            }catch(Exception ex){}

            mCameraOpenCloseLock.release();
            cameraDevice.close();
            mCameraDevice = null;
        }
    };

    /**
     * The session is started only if the device is still held, since a close or error may have
     * landed while the session was being configured.
     */
    private final CameraCaptureSession.StateCallback mCaptureStateCallback = new CameraCaptureSession.StateCallback()
    {
        @Override
        public void onConfigured(CameraCaptureSession cameraCaptureSession)
        {
            try {
                if (null == mCameraDevice) {
                    return;
                }

                // When the session is ready, we start displaying the preview.
                mCaptureSession = cameraCaptureSession;
                if(mCaptureSession!=null){
                    CaptureRequest.Builder builder = getRequestBuilder(CameraDevice.TEMPLATE_PREVIEW);

                    // A null surface aborts without a repeating request. A null builder from
                    // getRequestBuilder throws here, and the catch below absorbs it, so preview
                    // never starts.
                    for (Surface s : mTargetSurfaces) {
                        if (s == null) {
                            return;
                        }

                        builder.addTarget(s);
                    }

                    // No capture callback is passed, so per-frame results are not observed; frames
                    // arrive only through the surfaces.
                    mCaptureSession.setRepeatingRequest(builder.build(), null, mBackgroundHandler);
                }
            }
            catch (Exception ex) {
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession cameraCaptureSession)
        {

        }
    };

    /**
     * True from onOpened until closeCamera, onDisconnected or onError clears the device.
     */
    public boolean isCameraOpen()
    {
        return mCameraDevice != null;
    }

    /**
     * Marks the shutdown, then runs the normal stop path.
     */
    public void shutDown()
    {
        bShutDown = true;

        stop();
    }

    /**
     * At most one runnable of each kind is kept; the previous one is stopped before its
     * replacement starts.
     */
    Runnable_setPreviewSurfHolder2 runnable_setPreviewSurfHolder = null;
    Runnable_setPreviewSurfTexture2 runnable_setPreviewSurfTexture = null;

    /**
     * The manager is kept for later openCamera calls, and idVideo and iDegree go into static
     * MyCameraUtil fields. run() is called directly, so the runnable executes on the caller's
     * thread before this method returns.
     */
    public void setPreview(CameraManager manager, SurfaceHolder holder, int idVideo, int iDegree)
    {
        mCameraManager = manager;
        MyCameraUtil.idVideo = idVideo;
        MyCameraUtil.iDegree = iDegree;

        bShutDown = false;

        try {
            if (runnable_setPreviewSurfHolder != null) {
                runnable_setPreviewSurfHolder.stopRun();
            }

            runnable_setPreviewSurfHolder = new Runnable_setPreviewSurfHolder2(holder);
            runnable_setPreviewSurfHolder.run();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * SurfaceTexture counterpart of the holder variant, with the same stop-then-replace handling
     * of the previous runnable.
     */
    public void setPreview(CameraManager manager, SurfaceTexture surface, int idVideo, int iDegree)
    {
        mCameraManager = manager;
        MyCameraUtil.idVideo = idVideo;
        MyCameraUtil.iDegree = iDegree;

        bShutDown = false;

        try {
            if (runnable_setPreviewSurfTexture != null) {
                runnable_setPreviewSurfTexture.stopRun();
            }

            runnable_setPreviewSurfTexture = new Runnable_setPreviewSurfTexture2(surface);
            runnable_setPreviewSurfTexture.run();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Exact size that getBestSupportedSize returns if the list contains it.
     */
    public void setPreviewSize(Point value){
        specificPreviewSize = value;
    }

    /**
     * Takes effect at the next configure, which adds a one-buffer reader of this size.
     */
    public void setPreviewSizeExtra(Point value){
        extraPreviewSize = value;
    }

    /**
     * Upper bound on both width and height in getBestSupportedSize; null disables it, as for the
     * minimum below.
     */
    public void setMaxPreviewSize(Point value){
        maxPreviewSize = value;
    }

    public void setMinPreviewSize(Point value){
        minPreviewSize = value;
    }

}
