/*
 * Finds the lock-screen photos in a fixed folder and publishes them as a sorted list for the lock
 * view. The constructor turns the "photo_filter" string array into a lookup map of extensions.
 * `startScan` scans on a new thread, keeping only direct child files whose extension is in that
 * map. Each match becomes a small keyed record holding its name, a pinyin sort key and its path. A
 * runnable posted to the UI thread then replaces `App.mListPhotoLockScreen` and refreshes the lock
 * view if it is showing.
 */
package com.valdetra.lockscreen;

import android.text.TextUtils;
import android.util.SparseArray;

import app.App;

import com.pelvoto.core.ipc.module.main.Main;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class LockScreenManager {
    
    /**
     * These are the keys of each photo record that `getMap` builds; the display name, the sort
     * name and the path are stored under them.
     */
    public static final int GridItem_Name = 1;
    public static final int GridItem_NameCompare = 2;
    public static final int GridItem_Path = 3;
    
    public String[] mStrFilterPhoto = null;
    public HashMap<String, Integer> mHashMapFilter_Photo = new HashMap<String, Integer>();
    
    public LockScreenManager() {
        mStrFilterPhoto = App.uiApp_BackCar.getStringArray("photo_filter");
        makeHashMapFileter(mHashMapFilter_Photo, mStrFilterPhoto); 
    }
    
    /**
     * Only the keys matter; the value 1 is a marker, and duplicate entries collapse into one. An
     * entry must be lowercase and include its dot (e.g. ".jpg"), because `check` compares exactly
     * that form.
     */
    public void makeHashMapFileter(HashMap<String, Integer> hashMapFilter, String[] strFilter) {
        if (hashMapFilter == null || strFilter == null)
            return;
        for (String str : strFilter) {
            hashMapFilter.put(str, 1);
        }
    }
    
    /**
     * Each call starts another thread, and nothing stops two scans running at once; each one posts
     * its own full replacement list.
     */
    public void startScan() {
        new Thread(new Runnable(){
            @Override
            public void run() {
                scanFile("/mnt/sdcard/lock/screen");
            }}).start();
    }

    /**
     * Runs on the caller's thread. Only the hand-off of the finished list happens on the UI
     * thread.
     */
    public void scanFile(String path) {
        List<SparseArray<String>> listFile = new ArrayList<SparseArray<String>>();
        scanFile(path, listFile);
        // 用Runnable 执行更新
        Main.postRunnable_Ui(false, new Runnable_updateList(listFile));
    }
    
    // 比较器，按首字母 升序
    public Comparator<SparseArray<String>> comparator = new Comparator<SparseArray<String>>() {
        public int compare(SparseArray<String> lData, SparseArray<String> rData) {
            String lName = lData.get(GridItem_NameCompare);
            String rName = rData.get(GridItem_NameCompare);
            // A null sort key orders before any non-null key, and two nulls compare equal, so
            // sorting never dereferences null.
            return lName == null ? (rName != null ? -1 : 0) : (rName == null ? 1 : lName.compareTo(rName));
        }
    };
    
    /**
     * The scan is not recursive: subfolders and their contents are skipped. A missing folder
     * leaves the list empty.
     */
    private void scanFile(String path, List<SparseArray<String>> listFile) {
        if (listFile == null)
            return;
        File file = new File(path);
        if(!file.exists())
            return;
        File files[] = file.listFiles();
        if (files != null && files.length > 0) {
            for (File f : files) {
                if(f.exists()){
                    String  strName = f.getName();
                    String strPath = f.getPath();
                    if(f.isFile() && check(strName, mHashMapFilter_Photo)) {
                        SparseArray<String> child = getMap(strName, strPath);
                        listFile.add(child);
                    }

                }
            }
        }
    }
    
    public boolean check(String name, HashMap<String, Integer> hashMapFilter) {
    	boolean bRet = false;
    	if(TextUtils.isEmpty(name) || hashMapFilter==null){
    		return bRet;
    	}
        // The extension is taken from the last dot. For example, "IMG.Photo.JPG" gives ".jpg",
        // which matches. A name with no dot never matches.
        int iIndex = name.lastIndexOf(".");
        if(iIndex >= 0) {
            String end = name.substring(iIndex);
            end = end.toLowerCase(Locale.US);
            if(hashMapFilter.containsKey(end)) {
                bRet = true;
            }
        }
        return bRet;
    }
    
    public SparseArray<String> getMap(String strName, String strPath) {
        SparseArray<String> child = new SparseArray<String>();
        // 存放显示名
        child.put(GridItem_Name, strName);
        // 存放比较名
        child.put(GridItem_NameCompare, HanziToPinyin.getPinYin(strName.trim(), true));
        // 存放路径名
        child.put(GridItem_Path, strPath);
        return child;
    }
    
    public class Runnable_updateList implements Runnable {
        List<SparseArray<String>> listPhoto = new ArrayList<SparseArray<String>>();
        
        /**
         * The list is copied and sorted here, on the scanning thread, so the UI thread only swaps
         * contents. Later changes to the caller's list do not reach this copy.
         */
        public Runnable_updateList(List<SparseArray<String>> listPhoto) {
            this.listPhoto.clear();
            if(listPhoto.size() > 0) {
                this.listPhoto.addAll(listPhoto);
                Collections.sort(this.listPhoto, comparator);
            }
        }
        
        @Override
        public void run() {
            // The list is cleared first, so a scan that finds nothing empties the shared list
            // rather than leaving stale entries.
            App.mListPhotoLockScreen.clear();
            if(listPhoto.size() > 0) {
                App.mListPhotoLockScreen.addAll(listPhoto);
            }
            if(App.bEnterLockView && App.mLockView!= null){
                App.mLockView.resume();
            }
        }
        
    }
    
}
