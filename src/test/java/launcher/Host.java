/*
 * Provides what the app expects from the unit under Robolectric: a content provider for shared
 * settings, bind targets for the main and customer services, surface creation and the list of
 * windows. The order is new Host(), which clears static state and registers the provider, then any
 * share values or install() calls, then start(). After that, tests push codes through mainService
 * and inspect windows(). SURFACES is static, shared by every call in a run and emptied by each new
 * Host.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.eldatro.customer.util.ConstUtil;
import com.pelvoto.core.ipc.Conn;
import com.pelvoto.core.util.FuncUtils;
import com.pelvoto.core.util.share.ShareHandler;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import standin.CustomerService;
import standin.MainService;
import standin.ShareProvider;

/**
 * The host's part around the app: the head unit's shared settings before the app starts, then
 * the app started as Android starts it, and the main service bound for Conn's intent.
 */
public class Host {
	/**
	 * Tests push codes in through this and read back the commands and registrations the app sent.
	 */
	public final MainService.Remote mainService = new MainService().getRemote();
	/**
	 * Bound in start() only if its package was installed beforehand.
	 */
	public final CustomerService customerService = new CustomerService();

	/**
	 * Serves the head unit's shared settings; values put in ShareProvider.VALUES before start()
	 * are what the app reads at its start.
	 */
	public Host() {
		// VALUES and SURFACES are static, so clearing them keeps one test's shared values or
		// created surfaces out of the next.
		ShareProvider.VALUES.clear();
		SURFACES.clear();
		// Serves the ShareHandler authority, so the app's shared-setting reads go to
		// ShareProvider.
		ShadowContentResolver.registerProviderInternal(ShareHandler.AUTHORITY, new ShareProvider());
	}

	/**
	 * The windows on screen, bottom first.
	 */
	public static List<View> windows() {
		WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		// The views the shadow window manager holds, in the order they were added.
		return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
	}

	/**
	 * The display's part: creates the surface of each SurfaceView on screen that has none yet.
	 */
	public static void createSurfaces() {
		for (View window : windows()) {
			createSurfaces(window);
		}
	}

	private static void createSurfaces(View view) {
		if (view instanceof SurfaceView) {
			// Each SurfaceView's holder comes from its shadow, and the same holder is returned on
			// every call.
			ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
			// The holder is recorded first, so calling createSurfaces after every step fires
			// surfaceCreated only once per holder.
			if (!SURFACES.contains(holder)) {
				SURFACES.add(holder);
				for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
					callback.surfaceCreated(holder);
				}
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				createSurfaces(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	private static final List<SurfaceHolder> SURFACES = new ArrayList<SurfaceHolder>();

	/**
	 * Marks a package installed on the unit; before start() (the app being lazily created) the
	 * app's start sees it.
	 */
	public static void install(String name) {
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		// the system's package manager: it is there before the app is created
		Context system = ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getSystemContext();
		shadowOf(system.getPackageManager()).installPackage(info);
	}

	/**
	 * Creates the application named in the manifest (running its onCreate) and binds the main
	 * service, which Conn reaches on its next try, and the customer service where it is installed,
	 * which ConnConnect reaches on its next try.
	 */
	public Application start() {
		// With lazy loading on, this first call creates the application and runs its onCreate.
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Conn.ACTION_SERVICE).setPackage(Conn.PACKAGE_SERVICE);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName(Conn.PACKAGE_SERVICE, MainService.class.getName()), mainService);
		// The customer service is bound only when its package is installed, for example by
		// install() before start().
		if (FuncUtils.isAppInstalled(app, ConstUtil.SERVICE_PACKAGENAME)) {
			intent = new Intent(ConstUtil.SERVICE_NAME).setPackage(ConstUtil.SERVICE_PACKAGENAME);
			shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
					new ComponentName(ConstUtil.SERVICE_PACKAGENAME, CustomerService.class.getName()), customerService.onBind(intent));
		}
		return app;
	}
}
