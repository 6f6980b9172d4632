package com.valdetra.page;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;

import app.App;

import com.pelvoto.core.frame.app.MyApplication;
import com.pelvoto.core.frame.camera.MyCamera;
import com.pelvoto.core.frame.camera.MyCameraUtil;
import com.pelvoto.core.frame.ctrl.JCameraTexture;
import com.pelvoto.core.frame.ctrl.JCameraTextureView;
import com.pelvoto.core.ipc.module.main.Main;
import com.pelvoto.core.util.InterfaceGetCameraId;
import com.pelvoto.core.util.share.ShareHandler;
import com.valdetra.back.TrackView;
import com.valdetra.util.FuncSet;
import com.valdetra.util.PlatForm;

public class PageBack implements View.OnClickListener, View.OnTouchListener, TrackView.OnLoadingListener {

    Handler handler;
    /**
     * Holds either a JCameraTexture or a JCameraTextureView. Run() stops early while it is null.
     */
    View mTexture;

    // Sets up mirroring, scaling, position and preview for the back camera; retries while the surface is not ready.
    public class Runnable_initCamera implements Runnable {
        /**
         * Cleared by stopRun(). Run() checks it on each pass, which also cancels pending 50 ms
         * retries.
         */
        public boolean bRunning = true;

        public void stopRun() {
            this.bRunning = false;
        }

        @Override
        public void run() {
            // Does nothing after stopRun(), when isNeedShutDown() is nonzero, or without a texture
            // view. This is also the only thing that ends the 50 ms retry loop below.
            if (this.bRunning && PageBack.this.isNeedShutDown() == 0 && PageBack.this.mTexture != null) {
                Log.i("hzq", "Runnable_initCamera===getScreenWidth = " + App.getApp().getScreenWidth());
                Log.i("hzq", "Runnable_initCamera===getScreenHeight = " + App.getApp().getScreenHeight());
                Handler tHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Only these exact width and height pairs get the platform mirror and
                        // offset handling. Any other resolution goes straight to the customer
                        // check.
                        if ((App.getApp().getScreenWidth() == 600 && App.getApp().getScreenHeight() == 1024)
                                || (App.getApp().getScreenWidth() == 720 && App.getApp().getScreenHeight() == 1920)
                                || (App.getApp().getScreenWidth() == 768 && App.getApp().getScreenHeight() == 1024)
                                || (App.getApp().getScreenWidth() == 1024 && App.getApp().getScreenHeight() == 600)
                                || (App.getApp().getScreenWidth() == 1080 && App.getApp().getScreenHeight() == 1920)
                                || (App.getApp().getScreenWidth() == 1280 && App.getApp().getScreenHeight() == 480)
                                || (App.getApp().getScreenWidth() == 1280 && App.getApp().getScreenHeight() == 720)
                                || (App.getApp().getScreenWidth() == 1280 && App.getApp().getScreenHeight() == 800)
                                || (App.getApp().getScreenWidth() == 1600 && App.getApp().getScreenHeight() == 720)
                                || (App.getApp().getScreenWidth() == 1920 && App.getApp().getScreenHeight() == 720)
                                || (App.getApp().getScreenWidth() == 1920 && App.getApp().getScreenHeight() == 1080)
                                || (App.getApp().getScreenWidth() == 1920 && App.getApp().getScreenHeight() == 1200)
                                || (App.getApp().getScreenWidth() == 2000 && App.getApp().getScreenHeight() == 1100)
                                || (App.getApp().getScreenWidth() == 2000 && App.getApp().getScreenHeight() == 1200)) {
                            String plat = SystemProperties.get("sys.fyt.platform", "");
                            if (TextUtils.isEmpty(plat)) {
                                plat = SystemProperties.get("ro.fyt.platform", "");
                            }
                            boolean bNeedSetMirror = App.mMirrorCamera != 0;
                            // k is -1 when mirroring is on and 1 otherwise. It is passed to
                            // setMirror and picks the sign of the horizontal offsets.
                            int k = bNeedSetMirror ? -1 : 1;
                            Log.i("hzq", "Runnable_initCamera===bNeedSetMirror = " + bNeedSetMirror + "====plat===" + plat);
                            if ("6315".equals(plat) || "6316".equals(plat) || "6316N".equals(plat) || "6521".equals(plat) || "6523".equals(plat)) {
                                int[] size = MyCameraUtil.getSystemPropSize();
                                Log.i("hzq", "size[0] = " + size[0]);
                                Log.i("hzq", "size[1] = " + size[1]);
                                // A 1920x1080 source is scaled by 1.04 and shifted 20 px. On a
                                // 600x1024 screen the shift is 8 px. The sign follows k.
                                if (size[0] == 1920 && size[1] == 1080) {
                                    PageBack.this.setMirror(k, 1.04f, plat);
                                    if (k == -1) {
                                        if (App.getApp().getScreenWidth() == 600 && App.getApp().getScreenHeight() == 1024) {
                                            PageBack.this.mTexture.setX(8.0f);
                                        } else {
                                        	PageBack.this.mTexture.setX(20.0f);
                                        }
                                    } else if (App.getApp().getScreenWidth() == 600 && App.getApp().getScreenHeight() == 1024) {
                                        PageBack.this.mTexture.setX(-8.0f);
                                    } else {
                                    	PageBack.this.mTexture.setX(-20.0f);
                                    }
                                } else if ((size[0] == 960 && size[1] == 576) || (size[0] == 960 && size[1] == 480)) {
                                    if ("6316".equals(plat) || "6316N".equals(plat)) {
                                        PageBack.this.setMirror(k, 1.0292f, plat);
                                        PageBack.this.mTexture.setX(-15.0f);
                                    } else {
                                        PageBack.this.setMirror(k, 1.0f, plat);
                                    }
                                } else {
                                    PageBack.this.setMirror(k, 1.0f, plat);
                                    if (k == -1) {
                                    	PageBack.this.mTexture.setLeft(0);
                                    } else {
                                    	PageBack.this.mTexture.setX(0.0f);
                                    }
                                }
                            } else if ("6025".equals(plat)) {
                                Log.i("hzq", "bNeedSetMirror = " + bNeedSetMirror);
                                if (App.isVerScreen) {
                                    PageBack.this.mTexture.setRotationY(k > 0 ? 0.0f : 180.0f);
                                } else {
                                	// Passes 1 regardless of k. Here k only chooses whether the
                                	// view moves +20 or -20 px.
                                	PageBack.this.setMirror(1, 1.04f, plat);
                                    if (k == -1) {
                                    	PageBack.this.mTexture.setX(20.0f);
                                    } else {
                                    	PageBack.this.mTexture.setX(-20.0f);
                                    }
                                }
                            }
                        }
                        // Runs for every resolution, including ones outside the list above.
                        if (MyApplication.mIdCustomer == 41) {
                            PageBack.this.mTexture.setScaleY(0.46875f);
                        }
                    }
                };
                // Radar positions are updated only when the property is 0. With the default of 1
                // the radar is left untouched. Any value containing "1" counts as on.
                int radar_id = SystemProperties.getInt("persist.back.set_img.radar", 1);
                if (radar_id == 0) {
                    String isRadarCheck = SystemProperties.get("persist.fyt.tzy.radarPos", "0");
                    PageBack.this.updateRadarPos(isRadarCheck.contains("1"));
                    String isRadar = SystemProperties.get("persist.fyt.mode_radar", "0");
                    PageBack.this.updateModeRadar(isRadar.contains("1"));
                }
                // Read before isSupportSizeSet() is checked, so it runs on every pass.
                boolean hasData = App.getApp().readCameraSizeData();
                Log.i("hzq", "Runnable_initCamera===isSupportSizeSet = " + App.getApp().isSupportSizeSet() + "==hasData==" + hasData);
                if (App.getApp().isSupportSizeSet() && hasData) {
                    boolean bNeedSetMirror = App.mMirrorCamera != 0;
                    int k = bNeedSetMirror ? -1 : 1;
                    String plat = SystemProperties.get("sys.fyt.platform", "");
                    if (TextUtils.isEmpty(plat)) {
                        plat = SystemProperties.get("ro.fyt.platform", "");
                    }
                    if ("6316".equals(plat) || "6316N".equals(plat) || "6315".equals(plat)) {
                        PageBack.this.mTexture.setRotationY(k > 0 ? 0.0f : 180.0f);
                    }
                    App.needSave = true;
                    String strRectBack = SystemProperties.get("ro.fyt.rectback", "");
                    // Scale and offset tweaks apply only when ro.fyt.rectback is empty.
                    if (TextUtils.isEmpty(strRectBack)) {
                        if (App.mMirrorCamera != 0) {
                        }
                        int width = App.getApp().getScreenWidth();
                        int height = App.getApp().getScreenHeight();
                        int[] size2 = MyCameraUtil.getSystemPropSize();
                        Log.i("zl", "Runnable_initCamera==bNeedSetMirror = " + bNeedSetMirror + "==width==" + width + "===height ===" + height + "==size===" + size2[0] + "==size[1]===" + size2[1]);
                        // ntsc 0 or 1 stretches the height by 2%. Any other value stretches the
                        // width by 2.99% and shifts the view. Unmirrored views shift -15 px;
                        // mirrored views shift +45 px for 1920x1080 and +15 px otherwise.
                        if (App.ntsc == 0 || App.ntsc == 1) {
                        	PageBack.this.mTexture.setScaleY(1.0200000f);
                        } else {
                            if (size2[0] == 1920 && size2[1] == 1080) {
                            	PageBack.this.mTexture.setScaleX(1.0299f);
                            } else if (size2[0] == 960 && size2[1] == 480) {
                            	PageBack.this.mTexture.setScaleX(1.0299f);
                            } else if (size2[0] == 1024 && size2[1] == 600) {
                            	PageBack.this.mTexture.setScaleX(1.0299f);
                            } else if (size2[0] == 1280 && size2[1] == 720) {
                            	PageBack.this.mTexture.setScaleX(1.0299f);
                            } else {
                            	PageBack.this.mTexture.setScaleX(1.0299f);
                            }
                            if (k == 1) {
                            	PageBack.this.mTexture.setX(-15.0f);
                            } else {
                                if (size2[0] == 1920 && size2[1] == 1080) {
                                	PageBack.this.mTexture.setX(45.0f);
                                } else {
                                	PageBack.this.mTexture.setX(15.0f);
                                }
                            }
                        }
                    }
                    // resizeCamera is called only when size setting is supported and saved size
                    // data exists.
                    PageBack.this.resizeCamera();
                } else {
                	// handleMessage runs on this thread's looper only after run() returns. Its
                	// setX and setMirror calls therefore land after the positions set further down
                	// in run(), such as setX(18) for mirrored 1920x1080.
                	tHandler.sendEmptyMessage(0);
                    if (!App.bIsMcuReverse && !PlatForm.is360NeedSendTouch() && !PlatForm.isNeedSendTouchCanbus()) {
                        Log.i("zl", "Runnable_initCamera===persist.fyt.widerbackup = " + SystemProperties.getBoolean("persist.fyt.widerbackup", true));
                        // An absent property counts as true, so the wider track is the default.
                        if (SystemProperties.getBoolean("persist.fyt.widerbackup", true)) {
                            App.track_scaleX = 1.0292f;
                            // -0.0146 is half of the 0.0292 extra width from the 1.0292 scale. For
                            // example, a 1024 px wide screen gives a track offset of about -14.95
                            // px.
                            App.track_posX = ((float) App.getApp().getScreenWidth()) * -0.0146f;
                            PageBack.this.setTrackScaleX();
                            PageBack.this.setTrackPosX();
                        }
                    }
                }
                boolean tMirrors = App.mMirrorCamera != 0;
                if (tMirrors) {
                    int[] size3 = MyCameraUtil.getSystemPropSize();
                    if (size3[0] == 1920 && size3[1] == 1080) {
                    	PageBack.this.mTexture.setX(18.0f);
                    }
                }
                String plat2 = SystemProperties.get("sys.fyt.platform", "");
                if (TextUtils.isEmpty(plat2)) {
                    plat2 = SystemProperties.get("ro.fyt.platform", "");
                }
                // These platforms get their mirroring from setRotationY or setMirror above, so the
                // scaleX flip below is skipped for them.
                if ("6316".equals(plat2) || "6316N".equals(plat2) || "6315".equals(plat2)) {
                    tMirrors = false;
                }
                // Negates scaleX only while it is positive, so a repeated pass after a retry keeps
                // the image flipped instead of flipping it back.
                if (tMirrors && PageBack.this.mTexture.getScaleX() > 0.0f) {
                	PageBack.this.mTexture.setScaleX(((float) -1) * PageBack.this.mTexture.getScaleX());
                }
                Log.i("zl", "=====US=====" + SystemProperties.getBoolean("persist.fyt.camera_flip", true));
                if (!SystemProperties.getBoolean("persist.fyt.camera_flip", true)) {
                    Log.i("zl", "====US===2222222222===");
                    PageBack.this.mTexture.setScaleY(((float) -1) * PageBack.this.mTexture.getScaleY());
                }
                Log.i("zlBack", "==setTrackScaleX=mCarTrack=setScaleX=" + PageBack.this.mTexture.getScaleX() + "===setX==" + PageBack.this.mTexture.getX());
                if (SystemProperties.get("ro.fyt.realplatform", "").equals("6316N")) {
                    MyCameraUtil.strCvbs = "sys.fyt.cvbs_2.";
                    MyCameraUtil.mInterfaceGetCameraId = new InterfaceGetCameraId() {
                        @Override
                        public int getCameraId() {
                            return 0;
                        }
                    };
                }
                if (SystemProperties.get("ro.fyt.platform", "").equals("815")) {
                    // Later assignments replace earlier ones. If the 815 check matches too, its id
                    // 1 overrides the id 0 set for 6316N, and 823 overrides both.
                    MyCameraUtil.mInterfaceGetCameraId = new InterfaceGetCameraId() {
                        @Override
                        public int getCameraId() {
                            return 1;
                        }
                    };
                }
                if (SystemProperties.get("ro.fyt.realplatform", "").equals("823")) {
                    if (SystemProperties.get("ro.fyt.main_video_ic", "").equals("TP9963") || SystemProperties.get("ro.fyt.sub_video_ic", "").equals("TP9963")) {
                        MyCameraUtil.mInterfaceGetCameraId = new InterfaceGetCameraId() {
                            @Override
                            public int getCameraId() {
                                return 11;
                            }
                        };
                    } else {
                        MyCameraUtil.mInterfaceGetCameraId = new InterfaceGetCameraId() {
                            @Override
                            public int getCameraId() {
                                return  8;
                            }
                        };
                        // Without a TP9963 the sub video size is 1920x480 for ntsc 0 and 1920x576
                        // for ntsc 1. Other ntsc values use getSystemPropSize(App.ntsc).
                        if (App.ntsc == 0) {
                            SystemProperties.set("sys.fyt.sub.vc_a.w", "1920");
                            SystemProperties.set("sys.fyt.sub.vc_a.h", "480");
                        } else if (App.ntsc == 1) {
                            SystemProperties.set("sys.fyt.sub.vc_a.w", "1920");
                            SystemProperties.set("sys.fyt.sub.vc_a.h", "576");
                        } else {
                        	int[] size4 = PageBack.getSystemPropSize(App.ntsc);
                            Log.i("zl", "======getSystemPropSize====" + size4[0] + "====" + size4[1]);
                            SystemProperties.set("sys.fyt.sub.vc_a.w", new StringBuilder(String.valueOf(size4[0])).toString());
                            SystemProperties.set("sys.fyt.sub.vc_a.h", new StringBuilder(String.valueOf(size4[1])).toString());
                        }
                    }
                }
                // JCameraTexture previews through a SurfaceHolder and JCameraTextureView through a
                // SurfaceTexture. Any other view type gets the layout changes but no preview.
                if (PageBack.this.mTexture instanceof JCameraTexture) {
                    SurfaceHolder surface = ((JCameraTexture) PageBack.this.mTexture).getSurfaceHolder();
                    if (surface == null) {
                        Log.i("cameraTest", "SurfaceHolder is null");
                        // A missing SurfaceHolder reposts this same runnable after 50 ms. Every
                        // step above runs again on each retry, so those steps must tolerate
                        // repeating. Retries stop only when the surface appears or the check in
                        // run() fails.
                        Main.postRunnable_Ui(true, this, 50L);
                        return;
                    }
                    int iDegree = 0;
                    // Rotation applies only on vertical screens; horizontal screens use 0.
                    if (App.isVerScreen) {
                        iDegree = App.iDegreeRotateVertical;
                    }
                    // When persist.lesc.video.ignore is true, setPreview and the delayed setImage
                    // call are both skipped.
                    if (!SystemProperties.getBoolean("persist.lesc.video.ignore", false)) {
                        Log.i("cameraTest", "setPreview JCameraTexture =====================");
                        Log.i("zl", "Runnable_initCamera==JCameraTexture=setPreview = " + PageBack.this.mTexture.getScaleX());
                        MyCamera.getInstance().setPreview(surface, 1, iDegree);
                        // Reapplies the three saved values from getSaveVal through setImage 700 ms
                        // after the preview starts.
                        Main.postRunnable_Ui(false, new Runnable() {
                            @Override
                            public void run() {
                                int[] val = FuncSet.getInst().getSaveVal();
                                FuncSet.getInst().setImage(val[0], val[1], val[2]);
                            }
                        }, 700L);
                    }
                } else if (PageBack.this.mTexture instanceof JCameraTextureView) {
                    Log.i("zl", "JCameraTextureView is ==============");
                    JCameraTextureView tPreview = (JCameraTextureView) PageBack.this.mTexture;
                    SurfaceTexture surface2 = tPreview.getSurfaceTexture();
                    if (surface2 == null) {
                        Log.i("cameraTest", "SurfaceTexture is null");
                        // Same 50 ms retry as the SurfaceHolder path: the whole run() repeats
                        // until the SurfaceTexture exists.
                        Main.postRunnable_Ui(true, this, 50L);
                        return;
                    }
                    // Posted whether or not persist.lesc.video.ignore is set.
                    Main.postRunnable_Ui(false, new Runnable() {
                        @Override
                        public void run() {
                            int[] val = FuncSet.getInst().getSaveVal();
                            FuncSet.getInst().setImage(val[0], val[1], val[2]);
                        }
                    }, 700L);
                    // Platform 6 sets up its rect unless ShareHandler.isTp2850() is true, and
                    // platform 7 uses the PX5 rect. Other platforms get no rect setup.
                    switch (Main.mConf_PlatForm) {
                        case 6:
                            if (!ShareHandler.isTp2850()) {
                                PageBack.this.initRectF6025(tPreview);
                                break;
                            }
                            break;
                        case 7:
                            PageBack.this.initRectF_PX5(tPreview);
                            break;
                    }
                    int iDegree2 = 0;
                    if (App.isVerScreen) {
                        iDegree2 = App.iDegreeRotateVertical;
                    }
                    if (!SystemProperties.getBoolean("persist.lesc.video.ignore", false)) {
                        Log.i("cameraTest", "setPreview JCameraTextureView =====================");
                        Log.i("zl", "Runnable_initCamera==JCameraTextureView=setPreview = " + PageBack.this.mTexture.getScaleX());
                        MyCamera.getInstance().setPreview(surface2, 1, iDegree2);
                        Main.postRunnable_Ui(false, new Runnable() {
                            @Override
                            public void run() {
                                int[] val = FuncSet.getInst().getSaveVal();
                                FuncSet.getInst().setImage(val[0], val[1], val[2]);
                            }
                        }, 700L);
                    }
                }
            }
        }
    }

}
