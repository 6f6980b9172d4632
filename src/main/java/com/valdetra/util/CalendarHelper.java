/*
 * Formats the current moment into short display strings: a date, the clock time, the weekday name
 * and an AM/PM marker. Each call reads a fresh Calendar and keeps no state, so two calls made back
 * to back can straddle a minute or a day boundary. The time pattern follows the system 12/24-hour
 * setting, and the date pattern depends on the customer id and the active layout.
 */
package com.valdetra.util;

import android.content.Context;
import android.text.format.DateFormat;

import app.App;

import com.pelvoto.core.frame.app.MyApplication;
import com.valdetra.us.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * {@link Calendar}관련 명령을 관리하는 클래스 
 */

public class CalendarHelper
{ 

	/**
	 * The context argument is ignored; the pattern is always year-first.
	 */
	public CharSequence getDate(Context context)
	{	
		String format;
		format = "yyyy-MM-dd";	
		SimpleDateFormat mDateFormat = new SimpleDateFormat(format);

		Calendar mCalendar = Calendar.getInstance();

		return mDateFormat.format(mCalendar.getTime()); 
	}

	public CharSequence getSmallTime(Context context)
	{
		boolean b24 = DateFormat.is24HourFormat(context);
		String format;

		if (b24) 
		{
			format = "HH:mm";
		}
		else
		{
			// The 12-hour pattern has no leading zero and no marker; getSmallModulation supplies
			// AM or PM separately.
			format = "h:mm";
		}
		
		
		SimpleDateFormat mDateFormat = new SimpleDateFormat(format);
		Calendar mCalendar = Calendar.getInstance();

		return mDateFormat.format(mCalendar.getTime());
	}
	
	public CharSequence getSmallDate(Context context)
	{
		String format;
		// The trailing space is part of every pattern here, so it ends up in the returned text.
		format = "yyyy-MM-dd ";
		
		// Customers 112 and 140 always get day-first dates; any other customer gets them only with
		// that one layout and the Hebrew language code iw.
		switch (MyApplication.mIdCustomer) {
			case 112:
				format = "dd-MM-yyyy ";
				break;
			case 140:
				format = "dd-MM-yyyy ";
				break;
			default:
				switch (App.getApp().getLayoutId()) {
				case R.layout.ui_locus_5009_zhihang:
					if (Locale.getDefault().getLanguage().equalsIgnoreCase("iw"))
						format = "dd-MM-yyyy ";
					break;
				}
				break;
		}
		
		SimpleDateFormat mDateFormat = new SimpleDateFormat(format);
		Calendar mCalendar = Calendar.getInstance();

		return mDateFormat.format(mCalendar.getTime());
	}

	public CharSequence getSmallDay(Context context)
	{
		Calendar mCalendar = Calendar.getInstance();
		int day = mCalendar.get(Calendar.DAY_OF_WEEK);
		String [] weekday=null;
		weekday = context.getResources().getStringArray(R.array.weekday);
		
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the array needs seven entries
		// starting with Sunday.
		return weekday[day - 1];
	}

	public CharSequence getSmallModulation(Context context, boolean isShow)
	{	
		boolean b24 = DateFormat.is24HourFormat(context);

		Calendar mCalendar = Calendar.getInstance();
		int modulation = mCalendar.get(Calendar.AM_PM);
		String format = "";

		// A marker is returned when isShow forces it or the clock is 12-hour; in 24-hour mode
		// without isShow the result is an empty string.
		if ((isShow || b24 == false))
		{	
			if (modulation == 0)
			{
				format = "AM";
			}
			else
			{
				format = "PM";
			}
		}
		return format;
	}
	
	
}
