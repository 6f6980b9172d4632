package standin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.eldatro.customer.aidl.ITaskBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the customer service, another program of the head unit (package
 * com.eldatro.customer.service). It takes the registration of an app's callback and keeps it
 * until the app unregisters.
 */
public class CustomerService extends Service {
	/** The ids the callbacks are registered under. */
	public final List<Integer> registered = new ArrayList<Integer>();

	private final ITaskBinder.Stub mBinder = new ITaskBinder.Stub() {
		@Override
		public void registerCallback(IBinder callback, int id) {
			registered.add(id);
		}

		@Override
		public void unregisterCallback(IBinder callback, int id) {
			registered.remove(Integer.valueOf(id));
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}
}
