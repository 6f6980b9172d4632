/*
 * Maps a set of seek bars onto the reverse-track parameters of the TrackView held in
 * App.mPageBack.mCarTrack. Each bar's progress is the parameter minus a base constant: onSeek adds
 * the base back, writes the value to the TrackView and calls onfix, while initProgress subtracts
 * the bases to reload the bars and their value texts. saveTrackSet copies the TrackView's values
 * into App fields and stores them as JSON under "track", and recoverDefault applies defaults read
 * from a system property. Every action does nothing unless App.mPageBack exists and its mCarTrack
 * is a TrackView. Taps on the two type labels switch the track type, and fast repeated taps toggle
 * App.bSizeSet.
 */
package com.valdetra.page;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.util.Log;
import android.view.View;

import app.App;
import app.data.FinalAppCtrl;

import com.pelvoto.core.frame.app.MyApplication;
import com.pelvoto.core.frame.ctrl.JButton;
import com.pelvoto.core.frame.ctrl.JPage;
import com.pelvoto.core.frame.ctrl.JSeekBar;
import com.pelvoto.core.frame.ctrl.JText;
import com.pelvoto.core.frame.page.MyPage;
import com.valdetra.back.Module.Track;
import com.valdetra.back.TrackView;
import com.valdetra.us.R;
import com.valdetra.util.DataWithSDCard;
import com.valdetra.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ResponseClick handles the seek bars and buttons, while onClick receives only the two type labels
 * that init registers.
 */
public class Page_TrackSet extends MyPage implements android.view.View.OnClickListener{

	public Page_TrackSet(JPage page) {
		super(page, App.uiApp_BackCar);
		
	}

	JText mTxtType1;
	JText mTxtType2;
	
	JSeekBar mSeekBar_CarWidth;
	JSeekBar mSeekBar_CamHeight;
	JSeekBar mSeekBar_CamAngle;
	JSeekBar mSeekBar_CamViewAngle;
	JSeekBar mSeekBar_HorOffset;
	JSeekBar mSeekBar_SafeDistance;
	JSeekBar mSeekBar_WarningLine;
	JSeekBar mSeekBar_SafeLine;
	JSeekBar mSeekBar_PointCnt;
	JSeekBar mSeekBar_TrackLength;
	JSeekBar mSeekBar_TScale;
	
	/**
	 * Base offsets between a parameter and its seek bar progress. For example, a TrackView track
	 * of 1800 shows as CarWidth progress 300, because TRACK is 1500.
	 */
	public static final int CAMANGLE = 80;
	public static final int CAMH = 500;
	public static final int TRACK = 1500;
	public static final int CAMPLACE = 0;
	public static final int TAIL = 0;
	public static final int SafeLine=9;
	public static final int WarningLine=1;
	public static final int PointCnt=18;
	public static final int TrackLength=2000;
	/**
	 * YY is the base for the minimum distance. TScale is a base in tenths of the scale, so a scale
	 * of 1.0 maps to progress 10 - 5 = 5.
	 */
	public static final int YY=100;
	public static final int TScale=5;
	
	JButton mTrackSetTip;
	@Override
	public void init() {
		mTxtType1 = (JText) getPage().findViewById(FinalAppCtrl.TrackSet_Txt_Type1);
		mTxtType2 = (JText) getPage().findViewById(FinalAppCtrl.TrackSet_Txt_Type2);
		
		mSeekBar_CarWidth = (JSeekBar) getPage().findViewById(FinalAppCtrl.TrackSet_SeekBar_CarWidth);
		mSeekBar_CamHeight = (JSeekBar) getPage().findViewById(FinalAppCtrl.TrackSet_SeekBar_CamHeight);
		mSeekBar_CamAngle = (JSeekBar) getPage().findViewById(FinalAppCtrl.TrackSet_SeekBar_CamAngle);
		mSeekBar_CamViewAngle = (JSeekBar) getPage().findViewById(FinalAppCtrl.TrackSet_SeekBar_CamViewAngle);
		
		mSeekBar_HorOffset = (JSeekBar) getPage().findViewById(FinalAppCtrl.TrackSet_SeekBar_HorOffset);
		
		mSeekBar_SafeDistance = (JSeekBar) getPage().findViewById(FinalAppCtrl.TrackSet_SeekBar_SafeDistance);
		mSeekBar_WarningLine = (JSeekBar) getPage().findViewById(FinalAppCtrl.TrackSet_SeekBar_WarningLine);
		mSeekBar_SafeLine = (JSeekBar) getPage().findViewById(FinalAppCtrl.TrackSet_SeekBar_SafeLine);
		
		mSeekBar_PointCnt = (JSeekBar) getPage().findViewById(FinalAppCtrl.TrackSet_SeekBar_PointCnt);
		mSeekBar_TrackLength = (JSeekBar) getPage().findViewById(FinalAppCtrl.TrackSet_SeekBar_TrackLength);
		mSeekBar_TScale = (JSeekBar) getPage().findViewById(FinalAppCtrl.TrackSet_SeekBar_Scale);
		
		mTrackSetTip = (JButton) getPage().findViewById(FinalAppCtrl.TrackSet_Setting_Tip);

		// Only the two type labels get this page as their View.OnClickListener. The seek bars are
		// not registered here.
		setOnClickListener(mTxtType1);
		setOnClickListener(mTxtType2);
	}
	
	/**
	 * The null check lets a layout that lacks one of the labels skip it without failing.
	 */
	public void setOnClickListener(View v) {
		if (v != null) {
			v.setOnClickListener(this);
		}
	}

	@Override
	public void resume() {
		// initProgress reloads the bars and value texts from the TrackView first, then
		// updateTrackType recolors the type labels for the current type.
		initProgress();
		updateTrackType();
	}
	
	/**
	 * Java runs static initializers in source order, so these defaults are computed before
	 * de_track's initializer. That works only because default_track() reads the property itself,
	 * and each field re-reads it. The property must hold at least 11 comma-separated integers, or
	 * loading this class fails.
	 */
	public static final int DEFAULT_Track = default_track()[0];
	public static final int DEFAULT_CameraHeight = default_track()[1];
	public static final int DEFAULT_CameraAngle = default_track()[2];
	public static final int DEFAULT_ChcAngle = default_track()[3];
	public static final int DEFAULT_OffsetProgress = default_track()[4];
	public static final int DEFAULT_MinDis = default_track()[5];
	public static final int DEFAULT_WarningLine = default_track()[6];
	public static final int DEFAULT_SafeLine = default_track()[7];
	public static final int DEFAULT_PointCnt = default_track()[8];
	public static final int DEFAULT_TrackLength = default_track()[9];
	public static final int DEFAULT_TScale = default_track()[10];

	/**
	 * Holds the last property string that was read. default_track() overwrites it on every call.
	 */
	public static String de_track = SystemProperties.get("persist.fyt.defaukt.track","1800,750,122,56,500,600,5,12,24,4600,10");

	/**
	 * Reads the property again on every call, so the eleven DEFAULT_ initializers perform eleven
	 * reads and parses while the class loads.
	 */
	public static int[] default_track(){
		de_track = SystemProperties.get("persist.fyt.defaukt.track","1800,750,122,56,500,600,5,12,24,4600,10");
		int[] intArray = stringToIntArray(de_track);
		Log.i("zl","------------default_track----intArray-----"+intArray);
		return intArray;
	}

	/**
	 * Splits on commas and parses each piece with Integer.parseInt, without trimming. A piece with
	 * spaces or no digits, such as "1, 2" or an empty string, throws NumberFormatException.
	 */
	public static   int[] stringToIntArray(String str) {
		Log.i("zl","------------default_track---0-str-----"+str);
		// 使用逗号分隔字符串，并将子字符串存入数组
		String[] numStrings = str.split(",");

		// 创建一个整型数组，用于存储转换后的整数
		int[] intArray = new int[numStrings.length];

		// 遍历数组，将每个子字符串转换为整数并存入整型数组
		for (int i = 0; i < numStrings.length; i++) {
			intArray[i] = Integer.parseInt(numStrings[i]);
		}
		Log.i("zl","------------default_track---0000-intArray-----"+intArray);

		return intArray;
	}
	
	// The offset progress last applied to the TrackView.
	private int mOffsetApplied;

	/**
	 * Reverse of onSeek: each bar gets the TrackView value minus its base, truncated to int. For
	 * example, a camera height of 750 gives CamHeight progress 750 - 500 = 250. The scale is
	 * turned into tenths before its base is taken off, so 1.0 gives 10 - 5 = 5.
	 */
	public void initProgress() {
		if (App.mPageBack != null && App.mPageBack.mCarTrack instanceof TrackView) {
			TrackView TrackView = (TrackView) App.mPageBack.mCarTrack;
			
			mSeekBar_CarWidth.setProgress((int)TrackView.getTrack() - TRACK);
			mSeekBar_CamHeight.setProgress((int)TrackView.getCameraHeight() - CAMH);
			mSeekBar_CamAngle.setProgress((int) (TrackView.getCameraAngle() - CAMANGLE));
			mSeekBar_CamViewAngle.setProgress((int) (TrackView.getChcAngle() - CAMPLACE));
			
			// The horizontal offset bar is loaded from App.iOffsetProgress, not from the
			// TrackView. Syncing mOffsetApplied keeps onSeek from applying the same value again.
			mSeekBar_HorOffset.setProgress(App.iOffsetProgress);
			mOffsetApplied = App.iOffsetProgress;
			
			mSeekBar_SafeDistance.setProgress((int) (TrackView.getMinDis() - YY));
			mSeekBar_WarningLine.setProgress((int) (TrackView.getWarningLine() - WarningLine));
			mSeekBar_SafeLine.setProgress((int) (TrackView.getSafeLine() - SafeLine));
			
			mSeekBar_PointCnt.setProgress((int) (TrackView.getPointCnt() - PointCnt));
			mSeekBar_TrackLength.setProgress((int) (TrackView.getTrackLength() - TrackLength));
			int iscale = (int) (TrackView.getScale() * 10 - TScale);
			Log.i("zlBack", "====initProgress=iscale===" + iscale);

			mSeekBar_TScale.setProgress(iscale);
			
			// handleMessage is called directly rather than sent, so it runs right away on the
			// caller's thread. That is why one Message can be reused, with arg1 and obj
			// overwritten for each bar.
			Message me = new Message();
			me.arg1 = FinalAppCtrl.TrackSet_SeekBar_CarWidth;
			me.obj = (int) TrackView.getTrack() - TRACK + "";
			updateText.handleMessage(me);
			
			me.arg1 = FinalAppCtrl.TrackSet_SeekBar_CamHeight;
			me.obj = TrackView.getCameraHeight() - CAMH + "";
			updateText.handleMessage(me);
			
			me.arg1 = FinalAppCtrl.TrackSet_SeekBar_CamAngle;
			me.obj = (int) (TrackView.getCameraAngle() - CAMANGLE)+ "";
			updateText.handleMessage(me);
			
			me.arg1 = FinalAppCtrl.TrackSet_SeekBar_CamViewAngle;
			me.obj = (int) (TrackView.getChcAngle() - CAMPLACE) + "";
			updateText.handleMessage(me);
			
			me.arg1 = FinalAppCtrl.TrackSet_SeekBar_HorOffset;
			me.obj = App.iOffsetProgress + "";
			updateText.handleMessage(me);
			
			me.arg1 = FinalAppCtrl.TrackSet_SeekBar_SafeDistance;
			me.obj = (int) (TrackView.getMinDis() - YY) + "";
			updateText.handleMessage(me);
			
			me.arg1 = FinalAppCtrl.TrackSet_SeekBar_WarningLine;
			me.obj = (int) (TrackView.getWarningLine() - WarningLine) + "";
			updateText.handleMessage(me);
			
			me.arg1 = FinalAppCtrl.TrackSet_SeekBar_SafeLine;
			me.obj = (int)  (TrackView.getSafeLine() - SafeLine)+ "";
			updateText.handleMessage(me);
			
			me.arg1 = FinalAppCtrl.TrackSet_SeekBar_PointCnt;
			me.obj = (int) (TrackView.getPointCnt() - PointCnt) + "";
			updateText.handleMessage(me);
			
			me.arg1 = FinalAppCtrl.TrackSet_SeekBar_TrackLength;
			me.obj = (int)  (TrackView.getTrackLength() - TrackLength)+ "";
			updateText.handleMessage(me);
			
			me.arg1 = FinalAppCtrl.TrackSet_SeekBar_Scale;
			me.obj = iscale + "";
			updateText.handleMessage(me);
		}
	}
	
	/**
	 * In this class it is only invoked directly through handleMessage, so no message ever passes
	 * through its queue.
	 */
	Handler updateText = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// the value text sits at the id right after its seek bar
			JText textview = (JText) getPage().findViewById(msg.arg1 + 1);
			if (textview != null) {
				textview.setText((String) msg.obj);
			}
		}
	};
	
	/**
	 * Tap timestamps and counters that onClick uses to spot fast repeated taps on each type label.
	 */
	long type1_lastTime = 0;
	long type2_lastTime = 0;
	int type1_times = 0;
	int type2_times = 0;
	public void updateTrackType() {
		if (App.mPageBack != null && App.mPageBack.mCarTrack instanceof TrackView) {
			TrackView TrackView = (TrackView) App.mPageBack.mCarTrack;
			Track type1 = TrackView.getType();
			// True only when MyApplication.mIdCustomer is 95 and the screen is 2000 by 1200. In
			// that case the selected label gets white text on a drawable background, and the other
			// label gets grey text with no background.
			boolean isTZY2000X1200 = MyApplication.mIdCustomer==95 && App.getApp().getScreenWidth()==2000 && App.getApp().getScreenHeight() == 1200;
			// BENZ highlights label 1. Any other type highlights label 2, which is yellow text in
			// the default styling.
			if (type1 == Track.BENZ) {
				if (mTxtType1 != null) {
					if(isTZY2000X1200){
						mTxtType1.setTextColor(Color.WHITE);
						mTxtType1.setBackground(App.getApp().getResources().getDrawable(R.drawable.track_txt_type_bk_tzy_2000x1200));
					}else {
						mTxtType1.setTextColor(Color.rgb(255, 255, 0));
					}
				}
				if (mTxtType2 != null) {
					if(isTZY2000X1200){
						mTxtType2.setTextColor(Color.rgb(167,167,167));
						mTxtType2.setBackground(null);
					}else{
						mTxtType2.setTextColor(Color.rgb(255, 255, 255));
					}
				}
			} else {
				if (mTxtType1 != null) {
					if(isTZY2000X1200){
						mTxtType1.setTextColor(Color.rgb(167,167,167));
						mTxtType1.setBackground(null);
					}else {
						mTxtType1.setTextColor(Color.rgb(255, 255, 255));
					}
				}
				if (mTxtType2 != null) {
					if(isTZY2000X1200){
						mTxtType2.setTextColor(Color.WHITE);
						mTxtType2.setBackground(App.getApp().getResources().getDrawable(R.drawable.track_txt_type_bk_tzy_2000x1200));
					}else {
						mTxtType2.setTextColor(Color.rgb(255, 255, 0));
					}
				}
			}
		}
	}
	
	/**
	 * Each case echoes the raw progress to the value text, writes progress plus the bar's base to
	 * the TrackView, then calls onfix. For example, CarWidth progress 300 sets the track to 1800.
	 * Views that are not JSeekBars fall through with no effect.
	 */
	public void onSeek(View v) {
		if (v instanceof JSeekBar) {
			JSeekBar j = (JSeekBar) v;
			if (App.mPageBack != null && App.mPageBack.mCarTrack instanceof TrackView) {
				int progress = j.getValue();
				TrackView TrackView = (TrackView) App.mPageBack.mCarTrack;
				switch (v.getId()) {
				case FinalAppCtrl.TrackSet_SeekBar_CarWidth: {
					Message me = new Message();
					me.arg1 = FinalAppCtrl.TrackSet_SeekBar_CarWidth;
					me.obj = "" + progress;
					updateText.handleMessage(me);
					TrackView.setTrack(progress + TRACK);
					TrackView.onfix();
				}
					break;
				case FinalAppCtrl.TrackSet_SeekBar_CamHeight: {
					Message me = new Message();
					me.arg1 = FinalAppCtrl.TrackSet_SeekBar_CamHeight;
					me.obj = "" + progress;
					updateText.handleMessage(me);
					TrackView.setCameraHeight(progress + CAMH);
					TrackView.onfix();
				}
					break;
				case FinalAppCtrl.TrackSet_SeekBar_CamAngle: {
					Message me = new Message();
					me.arg1 = FinalAppCtrl.TrackSet_SeekBar_CamAngle;
					me.obj = "" + progress;
					updateText.handleMessage(me);
					TrackView.setCameraAngle(progress + CAMANGLE);
					TrackView.onfix();
				}
					break;
				case FinalAppCtrl.TrackSet_SeekBar_CamViewAngle: {
					Message me = new Message();
					me.arg1 = FinalAppCtrl.TrackSet_SeekBar_CamViewAngle;
					me.obj = "" + progress;
					updateText.handleMessage(me);
					TrackView.setChcAngle(progress + CAMPLACE);
					TrackView.onfix();
				}
					break;
				case FinalAppCtrl.TrackSet_SeekBar_HorOffset: {
					// The offset is applied only when the slider differs from the offset last
					// applied to the TrackView.
					if (Math.abs(progress - mOffsetApplied) > 1E-6) {
						mOffsetApplied = progress;
						Message me = new Message();
						me.arg1 = FinalAppCtrl.TrackSet_SeekBar_HorOffset;
						me.obj = "" + progress;
						updateText.handleMessage(me);
						TrackView.setOffsetX(TrackView.getWidth() * progress / 1000);
						TrackView.onfix();
					}
				}
					break;
				case FinalAppCtrl.TrackSet_SeekBar_SafeDistance: {
					Message me = new Message();
					me.arg1 = FinalAppCtrl.TrackSet_SeekBar_SafeDistance;
					me.obj = "" + progress;
					updateText.handleMessage(me);
					TrackView.setMinDis(progress + YY);
					TrackView.onfix();
				}
					break;
				case FinalAppCtrl.TrackSet_SeekBar_WarningLine: {
					Message me = new Message();
					me.arg1 = FinalAppCtrl.TrackSet_SeekBar_WarningLine;
					me.obj = "" + progress;
					updateText.handleMessage(me);
					int warningline = progress + WarningLine;
					TrackView.setWarningLine(warningline);
					TrackView.onfix();
					
					// keep the safe line above the warning line
					if(warningline >= TrackView.getSafeLine()){
						Message me2 = new Message();
						me2.arg1 = FinalAppCtrl.TrackSet_SeekBar_SafeLine;
						me2.obj = "" + (warningline + 1 - SafeLine);
						updateText.handleMessage(me2);
						mSeekBar_SafeLine.setProgress(warningline + 1 - SafeLine);
						TrackView.setSafeLine(warningline + 1);
						TrackView.onfix();
					}
					
				}
					break;
				case FinalAppCtrl.TrackSet_SeekBar_SafeLine: {
					Message me = new Message();
					// The safe line is applied only when it is strictly above the warning line.
					// Otherwise the bar has already moved, but the TrackView and the value text
					// keep the previous safe line until initProgress runs again.
					int safeLine = progress + SafeLine;
					if(TrackView.getWarningLine() < safeLine){
						me.arg1 = FinalAppCtrl.TrackSet_SeekBar_SafeLine;
						me.obj = "" + progress;
						updateText.handleMessage(me);
						TrackView.setSafeLine(safeLine);
						TrackView.onfix();
					}
				}
					break;
				case FinalAppCtrl.TrackSet_SeekBar_PointCnt: {
					Message me = new Message();
					me.arg1 = FinalAppCtrl.TrackSet_SeekBar_PointCnt;
					me.obj = "" + progress;
					updateText.handleMessage(me);
					TrackView.setPointCnt(progress + PointCnt);
					TrackView.onfix();
				}
					break;
				case FinalAppCtrl.TrackSet_SeekBar_TrackLength: {
					Message me = new Message();
					me.arg1 = FinalAppCtrl.TrackSet_SeekBar_TrackLength;
					me.obj = "" + progress;
					updateText.handleMessage(me);
					TrackView.setTrackLength(progress + TrackLength);
					TrackView.onfix();
					
				}
					break;
				case FinalAppCtrl.TrackSet_SeekBar_Scale: {
					Message me = new Message();
					me.arg1 = FinalAppCtrl.TrackSet_SeekBar_Scale;
					me.obj = "" + progress;
					updateText.handleMessage(me);
					Log.i("zlBack", "======TrackSet_Btn_RecoverDefault==DEFAULT_TScale=setScale==" + (progress + TScale));
					// Progress counts tenths above the 0.5 base, so progress 5 sets (5 + 5) / 10.0
					// = 1.0.
					TrackView.setScale((progress + TScale)/10.0f);
					TrackView.onfix();
				}
					break;
				default:
					break;
				}
				
			}
		}
	}
	
	/**
	 * Every stored value comes from the TrackView except the offset, which is read from the bar.
	 * The track type is saved as 2 for AUDI and as 1 for any other type.
	 */
	public void saveTrackSet() {
		if (App.mPageBack != null && App.mPageBack.mCarTrack instanceof TrackView) {
			TrackView TrackView = (TrackView) App.mPageBack.mCarTrack;
			
			App.iOffsetProgress = mSeekBar_HorOffset.getValue();
			
			int trackType = 1;
			Track type1 = TrackView.getType();
			if(type1 == Track.AUDI){
				trackType = 2;
			}
			
			// The App fields are assigned before the JSON is built. If put throws JSONException,
			// they keep the new values, but nothing is written under "track".
			App.iTrack = (int) TrackView.getTrack();
			App.iCameraHeight = TrackView.getCameraHeight();
			App.iCameraAngle = (int) TrackView.getCameraAngle();
			App.iChcAngle = (int) TrackView.getChcAngle();
			App.iMinDis = (int) TrackView.getMinDis();
			App.iTrackType = trackType;
			App.iWarningLine = (int) TrackView.getWarningLine();
			App.iSafeLine = (int) TrackView.getSafeLine();
			App.iPointCnt = (int) TrackView.getPointCnt();
			App.iTrackLength = (int) TrackView.getTrackLength();
			// The scale is stored in tenths and truncated to int, so 1.0 is stored as 10.
			App.iTScale = (int) (TrackView.getScale()*10);
			
			JSONObject json = new JSONObject();
			try {
				json.put("new_Track_Data_Track", App.iTrack);
				json.put("new_Track_Data_CameraHeight", App.iCameraHeight);
				json.put("new_Track_Data_CameraAngle", App.iCameraAngle);
				json.put("new_Track_Data_ChcAngle", App.iChcAngle);
				json.put("new_Track_Data_OffsetProgress", App.iOffsetProgress);
				json.put("new_Track_Data_MinDis", App.iMinDis);
				json.put("new_Track_Data_TrackType", App.iTrackType);
				json.put("new_Track_Data_WarningLine", App.iWarningLine);
				json.put("new_Track_Data_SafeLine", App.iSafeLine);
				json.put("new_Track_Data_PointCnt", App.iPointCnt);
				json.put("new_Track_Data_TrackLength", App.iTrackLength);
				json.put("new_Track_Data_TScale", App.iTScale);
				DataWithSDCard.getInstance().saveData("track",json.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Switches the TrackView to BENZ and recolors the labels. Saving is left to saveTrackSet.
	 */
	public void setType1() {
		if (App.mPageBack != null && App.mPageBack.mCarTrack instanceof TrackView) {
			TrackView TrackView = (TrackView) App.mPageBack.mCarTrack;
			TrackView.setType(Track.BENZ);
			updateTrackType();
		}
	}
	
	/**
	 * Same as setType1, but switches the TrackView to AUDI.
	 */
	public void setType2() {
		if (App.mPageBack != null && App.mPageBack.mCarTrack instanceof TrackView) {
			TrackView TrackView = (TrackView) App.mPageBack.mCarTrack;
			TrackView.setType(Track.AUDI);
			updateTrackType();
		}
	}
	
	/**
	 * Applies every default and then calls onfix once. initProgress runs afterwards, so the bars
	 * and texts are read back from the updated TrackView. App.iOffsetProgress is set before
	 * initProgress reads it. DEFAULT_TScale is in tenths, so 10 becomes a scale of 1.0.
	 */
	public void recoverDefault() {
		if (App.mPageBack != null && App.mPageBack.mCarTrack instanceof TrackView) {
			TrackView TrackView = (TrackView) App.mPageBack.mCarTrack;
			TrackView.setType(Track.BENZ);
			TrackView.setTrack(DEFAULT_Track);
			TrackView.setCameraHeight(DEFAULT_CameraHeight);
			TrackView.setCameraAngle(DEFAULT_CameraAngle);
			TrackView.setChcAngle(DEFAULT_ChcAngle);
			App.iOffsetProgress = DEFAULT_OffsetProgress;
			// Uses the same thousandths-of-width rule as the HorOffset bar. For example, 500 at
			// width 1280 gives an offset of 640.
			TrackView.setOffsetX(DEFAULT_OffsetProgress * TrackView.getWidth() / 1000);
			TrackView.setMinDis(DEFAULT_MinDis);
			TrackView.setWarningLine(DEFAULT_WarningLine);
			TrackView.setSafeLine(DEFAULT_SafeLine);
			TrackView.setPointCnt(DEFAULT_PointCnt);
			TrackView.setTrackLength(DEFAULT_TrackLength);
			Log.i("zlBack", "======TrackSet_Btn_RecoverDefault==DEFAULT_TScale===");
			TrackView.setScale(DEFAULT_TScale / 10.0f);
			TrackView.onfix();
			initProgress();
			updateTrackType();
		}
	}

	@Override
	public void ResponseClick(View v) {
		// onSeek runs first for every click but acts only on JSeekBars, so buttons go on to the
		// switch below.
		onSeek(v);
		final int id = v.getId();
		switch (id) {
		case FinalAppCtrl.TrackSet_Btn_RecoverDefault:
			Log.i("zlBack", "======TrackSet_Btn_RecoverDefault=====");
			recoverDefault();
			
			break;
		case FinalAppCtrl.TrackSet_Setting_Tip:
			ToastUtil toastUtil = new ToastUtil(getPage().ui.mContext);
			// The tip text is looked up by key from App.uiApp_BackCar and shown through ToastUtil,
			// with 2000 passed as its duration.
			toastUtil.show(App.uiApp_BackCar.getString("set_track_setting_tip"), 2000);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Every tap switches the type first. Only on devices where isSupportSizeSet is true, a tap
		// within 500 ms of the previous label-1 tap raises type1_times. Any slower tap resets it
		// to 0, and a tap on label 2 also resets it. A first tap leaves the count at 0, so six
		// fast taps reach 5, the first count above 4. That sixth tap and each later fast one set
		// App.bSizeSet and show PageBack.mSizeSet.
		if (v == mTxtType1) {
			setType1();
			if(App.getApp().isSupportSizeSet()) {
				long uptimeMillis = SystemClock.uptimeMillis();
				if(uptimeMillis - type1_lastTime < 500){
					type1_lastTime = uptimeMillis;
					type2_lastTime = 0;

					type1_times++;
					type2_times = 0;

					if(type1_times > 4) {
						App.bSizeSet = true;
						if(PageBack.mSizeSet != null) {
							PageBack.mSizeSet.setVisibility(View.VISIBLE);
						}
					}
				}else{
					type1_lastTime = uptimeMillis;
					type2_lastTime = 0;

					type1_times = 0;
					type2_times = 0;
				}
			}
		} else if (v == mTxtType2) {
			// Mirrors the label-1 logic. Six fast taps on label 2 clear App.bSizeSet and hide
			// PageBack.mSizeSet, and every tap resets label 1's counter and timestamp.
			setType2();
			if(App.getApp().isSupportSizeSet()) {
				long uptimeMillis = SystemClock.uptimeMillis();
				if(uptimeMillis - type2_lastTime < 500){
					type2_lastTime = uptimeMillis;
					type1_lastTime = 0;

					type2_times++;
					type1_times = 0;

					if(type2_times > 4) {
						App.bSizeSet = false;
						if(PageBack.mSizeSet != null) {
							PageBack.mSizeSet.setVisibility(View.GONE);
						}
					}
				}else{
					type1_lastTime = 0;
					type2_lastTime = uptimeMillis;

					type1_times = 0;
					type2_times = 0;
				}
			}
		}
	}
}
