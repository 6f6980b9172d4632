/*
 * Holds the service package and the action name used for binding, plus the numeric ids passed when
 * registering AIDL callbacks.
 */
package com.eldatro.customer.util;

public class ConstUtil {


    public final static String SERVICE_PACKAGENAME = "com.eldatro.customer.service";
    public final static String SERVICE_NAME = SERVICE_PACKAGENAME + ".CustomerService";
    public final static int APP2SERVER_VISS = 997;//aidl回调id
    public final static int APP2SERVER_OTHER = 998;//aidl回调id
    public final static int APP2SERVER_CANODE = 999;//aidl回调id


}
