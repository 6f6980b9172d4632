/*
 * Defines int identifiers for pages and the controls on them, numbered from 1 to 110 with no gaps
 * or repeats and none overlapping FinalAppType's values of 1000 and 1001. The numbers are grouped
 * by screen: lock screen, image settings, radar choice, track settings, Quanjing and
 * DJRongwei_439I5H. Page_ constants name whole pages and the others name elements within them.
 * From 98 on, new identifiers are appended in order of addition rather than placed in their
 * screen's group.
 */
package app.data;

public class FinalAppCtrl {

	/**
	 * Pages 1 to 6 are numbered together here, but Page_TrackChoice (99) and
	 * Page_TrackSet_ScrollView (107) carry the same prefix further down.
	 */
	public static final int Page_LockScreen = 1;

	public static final int Page_Image = 2;

	public static final int Page_RadarChoice = 3;

	public static final int Page_TrackSet = 4;

	public static final int Page_Quanjing_XianDai_19AliH = 5;

	public static final int Page_DJRongwei_439I5H = 6;

	/**
	 * Lock screen elements run from 7 to 28: the password tip, the keyboard, four password slots,
	 * backspace, dot, the ten digit keys and the time displays.
	 */
	public static final int LockScreen_PwdTip = 7;

	public static final int LockScreen_KeyBoard = 8;

	/**
	 * The four slots are consecutive from 9 to 12, so slot n is LockScreen_PWD1 + n - 1; for
	 * example, slot 3 is 9 + 2 = 11.
	 */
	public static final int LockScreen_PWD1 = 9;

	public static final int LockScreen_PWD2 = 10;

	public static final int LockScreen_PWD3 = 11;

	public static final int LockScreen_PWD4 = 12;

	public static final int LockScreen_Backspace = 13;

	public static final int LockScreen_Dot = 14;

	/**
	 * The digit keys run in order from 15 to 24, so a key's digit equals its constant minus
	 * LockScreen_0; for example, LockScreen_7 is 22, and 22 - 15 gives 7.
	 */
	public static final int LockScreen_0 = 15;

	public static final int LockScreen_1 = 16;

	public static final int LockScreen_2 = 17;

	public static final int LockScreen_3 = 18;

	public static final int LockScreen_4 = 19;

	public static final int LockScreen_5 = 20;

	public static final int LockScreen_6 = 21;

	public static final int LockScreen_7 = 22;

	public static final int LockScreen_8 = 23;

	public static final int LockScreen_9 = 24;

	public static final int LockScreen_Time = 25;

	public static final int LockScreen_Time_HHMM = 26;

	public static final int LockScreen_Time_WEEK = 27;

	public static final int LockScreen_Time_DATE = 28;

	/**
	 * Image page controls run from 29 to 37, and each seek bar's text is three above it: Bright is
	 * 29 and 32, Color is 30 and 33, Contrast is 31 and 34.
	 */
	public static final int Image_SeekBar_Bright = 29;

	public static final int Image_SeekBar_Color = 30;

	public static final int Image_SeekBar_Contrast = 31;

	public static final int Image_Txt_Bright = 32;

	public static final int Image_Txt_Color = 33;

	public static final int Image_Txt_Contrast = 34;

	public static final int Image_View_Space = 35;

	public static final int Image_Btn_RecoverDefault = 36;

	public static final int Image_Btn_TrackSet = 37;

	/**
	 * The three radar choices take 38 to 40, directly after the image group.
	 */
	public static final int RadarChoice_1 = 38;

	public static final int RadarChoice_2 = 39;

	public static final int RadarChoice_3 = 40;

	/**
	 * Track set elements run from 41 to 66. From 43 to 64, each seek bar is an odd number and its
	 * text is the next number up, for example CarWidth 43 and 44 or Scale 63 and 64.
	 */
	public static final int TrackSet_Txt_Type1 = 41;

	public static final int TrackSet_Txt_Type2 = 42;

	public static final int TrackSet_SeekBar_CarWidth = 43;

	public static final int TrackSet_Txt_CarWidth = 44;

	public static final int TrackSet_SeekBar_CamHeight = 45;

	public static final int TrackSet_Txt_CamHeight = 46;

	public static final int TrackSet_SeekBar_CamAngle = 47;

	public static final int TrackSet_Txt_CamAngle = 48;

	public static final int TrackSet_SeekBar_CamViewAngle = 49;

	public static final int TrackSet_Txt_CamViewAngle = 50;

	public static final int TrackSet_SeekBar_HorOffset = 51;

	public static final int TrackSet_Txt_HorOffset = 52;

	public static final int TrackSet_SeekBar_SafeDistance = 53;

	public static final int TrackSet_Txt_SafeDistance = 54;

	public static final int TrackSet_SeekBar_WarningLine = 55;

	public static final int TrackSet_Txt_WarningLine = 56;

	public static final int TrackSet_SeekBar_SafeLine = 57;

	public static final int TrackSet_Txt_SafeLine = 58;

	public static final int TrackSet_SeekBar_PointCnt = 59;

	public static final int TrackSet_Txt_PointCnt = 60;

	public static final int TrackSet_SeekBar_TrackLength = 61;

	public static final int TrackSet_Txt_TrackLength = 62;

	public static final int TrackSet_SeekBar_Scale = 63;

	public static final int TrackSet_Txt_Scale = 64;

	public static final int TrackSet_Btn_RecoverDefault = 65;

	public static final int TrackSet_Setting_Tip = 66;

	/**
	 * Quanjing elements run from 67 to 78 as a front group and a rear group, each a base
	 * identifier followed by five numbered ones. So Rear3 is Quanjing_Rear + 3 = 76.
	 */
	public static final int Quanjing_Front = 67;

	public static final int Quanjing_Front1 = 68;

	public static final int Quanjing_Front2 = 69;

	public static final int Quanjing_Front3 = 70;

	public static final int Quanjing_Front4 = 71;

	public static final int Quanjing_Front5 = 72;

	public static final int Quanjing_Rear = 73;

	public static final int Quanjing_Rear1 = 74;

	public static final int Quanjing_Rear2 = 75;

	public static final int Quanjing_Rear3 = 76;

	public static final int Quanjing_Rear4 = 77;

	public static final int Quanjing_Rear5 = 78;

	/**
	 * DJRongwei_439I5H elements run from 79 to 97: show/hide, the action toggles, the 2D/3D
	 * switch, four 2D directions, then eight 3D directions including the diagonals.
	 */
	public static final int DJRongwei_439I5H_ActionShowHide = 79;

	public static final int DJRongwei_439I5H_Action = 80;

	public static final int DJRongwei_439I5H_2DAction = 81;

	public static final int DJRongwei_439I5H_3DAction = 82;

	public static final int DJRongwei_439I5H_2D_3D = 83;

	public static final int DJRongwei_439I5H_2D = 84;

	public static final int DJRongwei_439I5H_3D = 85;

	public static final int DJRongwei_439I5H_2DUp = 86;

	public static final int DJRongwei_439I5H_2DDown = 87;

	public static final int DJRongwei_439I5H_2DLeft = 88;

	public static final int DJRongwei_439I5H_2DRight = 89;

	public static final int DJRongwei_439I5H_3DUp = 90;

	public static final int DJRongwei_439I5H_3DDown = 91;

	public static final int DJRongwei_439I5H_3DLeft = 92;

	public static final int DJRongwei_439I5H_3DRight = 93;

	public static final int DJRongwei_439I5H_3DLeftUp = 94;

	public static final int DJRongwei_439I5H_3DLeftDown = 95;

	public static final int DJRongwei_439I5H_3DRightUp = 96;

	public static final int DJRongwei_439I5H_3DRightDown = 97;

	public static final int Img_Style1 = 98;

	public static final int Page_TrackChoice = 99;

	public static final int Image_Btn_Radarset = 100;

	public static final int TrackChoice = 101;

	public static final int TrackChoice_Show_Calibart = 102;

	public static final int TrackChoice_Setting = 103;

	public static final int Track_Set_Back = 104;

	public static final int TrackChoice_Back = 105;

	public static final int Radar_Back = 106;

	public static final int Page_TrackSet_ScrollView = 107;

	/**
	 * The radar settings take the last three numbers, 108 to 110.
	 */
	public static final int Set_Radar_Reverse = 108;

	public static final int Set_Mode_Radar = 109;

	public static final int Set_Radar_Hide = 110;

}
