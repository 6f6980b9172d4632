/*
 * Keeps string key/value pairs as one JSON object in a file on external storage, with a static
 * in-memory copy that is loaded on the first read. saveData first loads that copy through
 * readData, then rewrites the whole file from it and runs a native command through SyuJniNative.
 * Every exception is swallowed and reported as false or null.
 */
package com.valdetra.util;

import com.valdetra.jni.SyuJniNative;

import java.io.File;
import java.io.RandomAccessFile;

import org.json.JSONObject;

public class DataWithSDCard {
	private final static String dirName = "/mnt/sdcard/VaudioShow";
	private final static String fileName = "/mnt/sdcard/VaudioShow/ServerUIData";
	static DataWithSDCard instance = null;
	/**
	 * Static cache of the file contents. Once it is set, readData never reads the file again, so
	 * changes made to the file elsewhere are not seen.
	 */
	private static JSONObject JSONObject = null;
	
	private DataWithSDCard()
	{
	}
	
	public static DataWithSDCard getInstance()
	{
		if (instance == null)
		{
			instance = new DataWithSDCard();
		}
		
		return instance;
	}
	
	public boolean saveData(String key, String val)
	{
		boolean ret = false;
		try 
		{
			File dir = new File(dirName);
			if (dir.exists() == false)
			{
				dir.mkdirs();
			}
			
			// Loads the pairs already stored, so that the rewrite below keeps them along with the
			// new key.
			readData(key);
			File file = new File(fileName);
			if (file.exists())
			{
				// Mode "rw" does not truncate, so the file is deleted first; otherwise a shorter
				// JSON would leave stale bytes after its end.
				file.delete();
			}
			if (JSONObject == null)
			{
				JSONObject = new JSONObject();
			}
			JSONObject.put(key, val);
			RandomAccessFile rf = new RandomAccessFile(fileName, "rw");
			rf.write(JSONObject.toString().getBytes("utf-8"));
			rf.close();
			// Native command 253 runs only after the file has been written without error; its own
			// exceptions are ignored.
			saveProp();
			ret = true;
		} 
		catch (Exception e) 
		{
		}
		
		return ret;
	}
	
	public static void saveProp()
	{
		try
		{
            SyuJniNative.getInstance().syu_jni_command(253, null, null);
		}
		catch(Exception e)
		{
		}
	}
	
	public String readData(String key)
	{
		String ret = null;
		try 
		{
			// The file is parsed only while the cache is empty; a missing or empty file returns
			// null and leaves the cache empty.
			if (JSONObject == null)
			{
				File file = new File(fileName);
				if (file.exists() == false)
				{
					return ret;
				}
				RandomAccessFile rf = new RandomAccessFile(fileName, "rw");
				byte b[] = new byte[(int) rf.length()];
        		int l = rf.read(b);
        		rf.close();
        		if (l <= 0)
        		{
        			return ret;
        		}
        		JSONObject = new JSONObject(new String(b));
			}
			
			if (JSONObject != null)
			{
				if (JSONObject.has(key))
				{
					ret = JSONObject.getString(key);
				}
			}
		} 
		catch (Exception e) 
		{
		}
		
		return ret;
	}
}
