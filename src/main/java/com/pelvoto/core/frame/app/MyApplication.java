/*
 * Plain static ids with no logic of their own; other code sets and reads them.
 */
package com.pelvoto.core.frame.app;

/**
 * The ids of the head unit this app runs on, read at start from the head unit's shared settings.
 */
public class MyApplication {
	public static int mIdCustomer;
	public static int mIdPlatForm;
	public static int mIdChip;
}
