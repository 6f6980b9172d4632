/*
 * Runs a script of steps, one per line. share, prop, package and file act at once, without a
 * report. The first other step starts the app and reports "start". update, broadcast, tap, touch
 * and wait then drive the app, each followed by a report. The counters hold how much of each list
 * was already printed, so every report shows only what is new. Copied files are deleted when the
 * run ends, even if a step fails.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.data.FinalAppCtrl;

import com.valdetra.us.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.MainService;
import standin.ShareProvider;

/**
 * Starts the app as Android starts it and plays the host's part from a script (README: Start):
 * mvn -B test -Dtest=Launcher -Dscript=FILE. After each step it prints the commands the app sent
 * to the head unit and the windows on screen, and saves the screen as target/screens/NN.png.
 * The screen is the landscape car screen of robolectric.properties; PortraitLauncher has a
 * portrait one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Launcher {
	private Host mHost;
	private boolean mStarted;
	/**
	 * Numbers both the printed steps and the saved screen files.
	 */
	private int mStep;
	/**
	 * How many main-service commands have been printed so far.
	 */
	private int mCommandsShown;
	private int mRegistrationsShown;
	private int mCustomerRegistrationsShown;
	/**
	 * Files placed by "file" steps, deleted in run's finally.
	 */
	private final List<File> mFiles = new ArrayList<File>();

	@Test
	public void run() throws Exception {
		// The path comes from -Dscript; without it, script is null and File's constructor throws.
		String script = System.getProperty("script");
		List<String> lines = Files.readAllLines(new File(script).toPath(), StandardCharsets.UTF_8);
		mHost = new Host();
		try {
			for (String line : lines) {
				line = line.trim();
				// Blank lines and lines starting with # are skipped.
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				// Split on any whitespace, so no single argument, broadcast text included, can
				// hold a space.
				step(line.split("\\s+"));
			}
		} finally {
			for (File file : mFiles) {
				file.delete();
			}
		}
	}

	private void step(String[] w) throws Exception {
		// Setup steps return before the start check, so they never start the app or print a
		// report; share and package must come before the first other step for the app's start to
		// see them.
		switch (w[0]) {
		case "share":
			ShareProvider.VALUES.put(w[1], w[2]);
			return;
		case "prop":
			ShadowSystemProperties.override(w[1], w[2]);
			return;
		case "package":
			Host.install(w[1]);
			return;
		case "file":
			File file = new File(w[1]);
			file.getParentFile().mkdirs();
			Files.copy(new File(w[2]).toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			// Kept for deletion at the end of run.
			mFiles.add(file);
			return;
		}
		// The first step that is not setup starts the app; "start" does nothing more, so it can
		// start the app on its own.
		if (!mStarted) {
			mStarted = true;
			mHost.start();
			report("start");
		}
		switch (w[0]) {
		case "start":
			return;
		case "update":
			update(w);
			break;
		case "broadcast":
			RuntimeEnvironment.getApplication().sendBroadcast(intent(w));
			idle(0);
			break;
		case "tap":
			tap(w[1]);
			break;
		case "touch":
			touch(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
			break;
		case "wait":
			long ms = Long.parseLong(w[1]);
			idle(ms);
			// the app's own threads (the lock screen's photo scan) run in real time
			Thread.sleep(Math.min(ms, 1000));
			idle(0);
			break;
		default:
			// An unknown step fails the run; the files copied so far are still deleted.
			throw new IllegalArgumentException("unknown step: " + String.join(" ", w));
		}
		report(String.join(" ", w));
	}

	/** update MODULE CODE [INT ...] [s:STRING ...] */
	private void update(String[] w) {
		// The module's position in MainService.MODULES; an unknown name gives -1, which is pushed
		// as it is.
		int module = Arrays.asList(MainService.MODULES).indexOf(w[1]);
		List<Integer> ints = new ArrayList<Integer>();
		List<String> strs = new ArrayList<String>();
		// From the fourth word on, words starting with s: are strings and all others ints, each
		// kind kept in order. For example, "update M 5 1 s:ab 2" pushes code 5, ints [1, 2] and
		// strings ["ab"].
		for (int i = 3; i < w.length; i++) {
			if (w[i].startsWith("s:")) {
				strs.add(w[i].substring(2));
			} else {
				ints.add(Integer.parseInt(w[i]));
			}
		}
		int[] a = new int[ints.size()];
		for (int i = 0; i < a.length; i++) {
			a[i] = ints.get(i);
		}
		// An empty int array is still passed, but no strings give null.
		mHost.mainService.push(module, Integer.parseInt(w[2]), a, null, strs.isEmpty() ? null : strs.toArray(new String[0]));
		idle(0);
	}

	/** broadcast ACTION [KEY=VALUE ...]: a value is an int, ints split by commas, true/false, or text */
	private static Intent intent(String[] w) {
		Intent intent = new Intent(w[1]);
		for (int i = 2; i < w.length; i++) {
			// The key is split off at the first '='; a word with no '=' makes substring throw.
			String key = w[i].substring(0, w[i].indexOf('=')), value = w[i].substring(w[i].indexOf('=') + 1);
			// The order matters: "3" is an int, "3,-4" an int array, "true" a boolean, and
			// anything else, such as "1.5", text.
			if (value.matches("-?\\d+")) {
				intent.putExtra(key, Integer.parseInt(value));
			} else if (value.matches("-?\\d+(,-?\\d+)+")) {
				intent.putExtra(key, Arrays.stream(value.split(",")).mapToInt(Integer::parseInt).toArray());
			} else if (value.equals("true") || value.equals("false")) {
				intent.putExtra(key, Boolean.parseBoolean(value));
			} else {
				intent.putExtra(key, value);
			}
		}
		return intent;
	}

	/** tap ID: an R.id name, a FinalAppCtrl name or a number, shown in the topmost window that has it */
	private void tap(String name) throws Exception {
		int id;
		try {
			// The name is looked up in R.id first, then read as digits, then looked up in
			// FinalAppCtrl; a name found nowhere throws NoSuchFieldException.
			id = R.id.class.getField(name).getInt(null);
		} catch (NoSuchFieldException e) {
			id = name.matches("\\d+") ? Integer.parseInt(name) : FinalAppCtrl.class.getField(name).getInt(null);
		}
		// An effectively final copy, which the lambda below needs.
		int shownId = id;
		List<View> windows = Host.windows();
		// Searched from the top window down; the first shown view with the id is clicked, and
		// hidden ones are passed over.
		for (int i = windows.size() - 1; i >= 0; i--) {
			View view = windows.get(i).findViewByPredicate(v -> v.getId() == shownId && v.isShown());
			if (view != null) {
				view.performClick();
				idle(0);
				return;
			}
		}
		throw new IllegalArgumentException("no view " + name + " on screen");
	}

	/** touch X Y: a finger down and up at that point of the screen, on the topmost window there */
	private void touch(int x, int y) {
		List<View> windows = Host.windows();
		// From the top window down; if no shown window covers the point, the touch does nothing
		// and no error is raised.
		for (int i = windows.size() - 1; i >= 0; i--) {
			View window = windows.get(i);
			int[] at = new int[2];
			window.getLocationOnScreen(at);
			if (window.isShown() && x >= at[0] && y >= at[1] && x < at[0] + window.getWidth() && y < at[1] + window.getHeight()) {
				long now = android.os.SystemClock.uptimeMillis();
				for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
					// Screen coordinates are made window-local; for example, a window at 0,600
					// touched at 100,650 gets the event at 100,50.
					MotionEvent event = MotionEvent.obtain(now, now, action, x - at[0], y - at[1], 0);
					window.dispatchTouchEvent(event);
					event.recycle();
				}
				idle(0);
				return;
			}
		}
	}

	/**
	 * Moves the clock forward, creates surfaces for any SurfaceView that appeared, then runs what
	 * their surfaceCreated callbacks posted.
	 */
	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		Host.createSurfaces();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Prints the registrations a stand-in took since the last step; returns how many are shown. */
	private static int showNew(String service, List<?> registrations, int shown) {
		// Only the part of the list past shown is printed; the new size is returned as the next
		// starting point.
		if (shown < registrations.size()) {
			System.out.println("   registered with the " + service + ": " + registrations.subList(shown, registrations.size()));
		}
		return registrations.size();
	}

	private void report(String step) throws Exception {
		mStep++;
		System.out.println("== " + mStep + ": " + step);
		List<String> commands = mHost.mainService.commands;
		// Continues from where the last report stopped, so each command is printed once.
		for (; mCommandsShown < commands.size(); mCommandsShown++) {
			System.out.println("   sent: " + commands.get(mCommandsShown));
		}
		mRegistrationsShown = showNew("main service", mHost.mainService.registrations, mRegistrationsShown);
		mCustomerRegistrationsShown = showNew("customer service", mHost.customerService.registered, mCustomerRegistrationsShown);
		DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
		Bitmap screen = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
		// Dark grey shows wherever no visible window covers the screen.
		screen.eraseColor(Color.DKGRAY);
		Canvas canvas = new Canvas(screen);
		for (View window : Host.windows()) {
			// Assumes every window was added with WindowManager.LayoutParams.
			WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
			int[] at = new int[2];
			window.getLocationOnScreen(at);
			System.out.println("   window: " + window.getClass().getSimpleName() + " " + window.getWidth() + "x" + window.getHeight()
					+ " at " + at[0] + "," + at[1] + " type " + lp.type + (window.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
			// Hidden windows are listed, marked hidden, but not drawn.
			if (window.getVisibility() == View.VISIBLE) {
				canvas.save();
				// Each window is drawn at its own screen position, bottom window first, so later
				// windows cover earlier ones.
				canvas.translate(at[0], at[1]);
				window.draw(canvas);
				canvas.restore();
			}
		}
		File dir = new File("target/screens");
		dir.mkdirs();
		// The step number padded to two digits, so step 3 is 03.png; step 100 and later give three
		// digits.
		File png = new File(dir, String.format("%02d.png", mStep));
		FileOutputStream out = new FileOutputStream(png);
		screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("   screen: " + png.getPath());
	}
}
