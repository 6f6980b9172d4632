/*
 * Holds integer constants: two radar values, a side-radar value, a serial plugin device value and
 * a set of vehicle identifiers, with no logic of its own.
 */
package com.valdetra.data;

public class FinalCanbusID_New {
    public static final  int RADAR_TC_SETTING = 0;
    public static final  int RADAR_TC_INFO = 1;
    public static final  int U_EXIST_SIDERADAR = 1046;
    public static final int SERIAL_PLUGIN_DEVICE= 163;

    /**
     * All seventeen values in this class are pairwise distinct, so any one can be told apart from
     * the others by value alone.
     */
    public final static int CAR_PA_dorango_13_18_H    = 1442166;
    public final static int CAR_PA_RAM_22_H			  = 2097526;

    public final static int CAR_RZC_XP1_18YuanJingSUV_H	= 852107;
    public final static int CAR_RZC_15Ruijie= 196942;
    public final static int CAR_RZC_HavalF7_19= 1507572;
    public final static int CAR_RZC_HavalH7_19_H= 1638644;
    public final static int CAR_RZC_TuGuan_L_20_H= 3473568;
    public final static int CAR_453_Tangdu_LR_RangeRover_13	= 13369797;
    public static final int CAR_452_LZ_Jaguar_XFL_PACE		= 12779972;
    public static final int CAR_452_LZ_Volvo_10 = 13631940;
    public static final int CAR_439_XP_SUBARU_18_19CROSSTREK = 12517815;
    public static final int CAR_439_LUZ_KAYAN = 3408311;
    public static final int CAR_443_WC2_Proton_X50_22_H = 9372091;
}
