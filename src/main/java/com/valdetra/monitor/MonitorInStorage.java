/*
 * Watches free space on the data partition from one background thread, which starts when the class
 * is first loaded. Every 10 or 30 seconds it works out the free megabytes. Below 500 MB it posts
 * `RUN_TIP` to the UI handler. Below 100 MB it also sets a reboot request that callers read
 * through `isRebootRequest`. `setWarnFlag` and `setCancelReboot` let callers re-arm the warning or
 * suppress repeats at the reboot level.
 */
package com.valdetra.monitor;

import android.os.Environment;
import android.os.StatFs;

import com.pelvoto.core.ipc.module.main.Main;
import com.pelvoto.core.util.HandlerUI;

import java.io.File;

public class MonitorInStorage implements Runnable {
	private static final MonitorInStorage INSTANCE = new MonitorInStorage();
	
	public final int WARN_SIZE = 500;
	public final int REBOOT_SIZE = 100;
	private boolean isNextWarn = true;
	private boolean isRebootRequest;
	private boolean isCancelReboot;
	
	private MonitorInStorage(){
		Thread thread = new Thread(this);
		thread.setName("MonitorInStorage");
		thread.start();
	}
	
	public static MonitorInStorage getInstance(){
		return INSTANCE;
	}
	
	@Override
	public void run() {
		while (true) {
			try {
				StatFs statfs = new StatFs(Environment.getDataDirectory().getPath());
		        long size = statfs.getBlockSize();
		        long block = statfs.getAvailableBlocks();
		        // For example, a 4096-byte block size with 25600 free blocks gives 100 MB. That is
		        // not below 100, so it triggers a warning only.
		        int sizeM = (int) (size * block / 1024 / 1024);
		        if(sizeM < WARN_SIZE || sizeM < REBOOT_SIZE){
		        	// This flag is only updated inside this branch. Once free space climbs back
		        	// above 500 MB, it keeps its last value.
		        	isRebootRequest = sizeM < REBOOT_SIZE;
		        	// After one post the warning flag is cleared. Further posts then happen only
		        	// at the reboot level, unless cancelled, or after `setWarnFlag(true)`.
		        	if(isNextWarn || (isRebootRequest && !isCancelReboot)){
		        		// Removing before posting keeps at most one `RUN_TIP` pending on the
		        		// handler.
		        		HandlerUI.getInstance().removeCallbacks(RUN_TIP);
		        		HandlerUI.getInstance().post(RUN_TIP);
		        		setWarnFlag(false);
		        	}
		        }
				Thread.sleep(sizeM > 1024 ? 30000 : 10000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void setWarnFlag(boolean warn){
		isNextWarn = warn;
	}
	
	public boolean isRebootRequest(){
		return isRebootRequest;
	}
	
	public void setCancelReboot(boolean isCancel){
		isCancelReboot = isCancel;
	}
	
	/**
	 * Returns bytes, not the megabytes that the polling loop compares.
	 */
	public static long getAvailableInternalMemorySize() { 
        File path = Environment.getDataDirectory(); 
        StatFs stat = new StatFs(path.getPath()); 
        long blockSize = stat.getBlockSize(); 
        long availableBlocks = stat.getAvailableBlocks(); 
        return availableBlocks * blockSize; 
    }
	
	Runnable RUN_TIP = new Runnable() {
		
		@Override
		public void run() {
			try {
				Main.getInstance().update(45, new int[] { 3 }, null, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
