/*
 * Appends a timestamped line to a per-day text file under a fixed directory and returns that
 * file's path. When the static OutLogFile flag is false, nothing is written and an empty string is
 * returned.
 */
package com.valdetra.util;

import android.icu.text.DateFormat;
import android.icu.text.SimpleDateFormat;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class LogTest {
	public static boolean OutLogFile = true;// 日志开关，是否输出日志文件
	public static String FileLog(String Name) {
		String string = "";
		if (OutLogFile) {
			String fileLogPath="/sdcard/FileLog/usLog/";
			DateFormat df=new SimpleDateFormat("yyyy-MM-dd");
			String date=df.format(new Date());
			df=new SimpleDateFormat("HH:mm:ss");
			String time=df.format(new Date())+ "  ";
			String fileName="log-"+date+".txt";
			String log="\r\n"+time+Name;
			try {
				// Writes only when external storage is mounted, and any exception is swallowed.
				// The path is returned in either case.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					File dir = new File(fileLogPath);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					
					String mFileName = fileLogPath + fileName;
					FileOutputStream fs = new FileOutputStream(mFileName,true);
					fs.write(log.getBytes());
					fs.close();
				}
			} catch (Exception e) {

			}
		 string = fileLogPath + fileName;
		}
		return string;
	}
	
}
