package com.valvizo.zumas_revenge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewRootImpl;
import android.view.WindowManager;

import com.valvizo.device.ShadowDeviceScreen;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the device under Robolectric: starts the launcher, the activities the program starts, hands
 * finished children's results back, steps the main looper 41 ms a frame and delivers taps and keys.
 */
public class Device
{
	public static final int FRAME_MS = 41;
	/** Length given to each registered raw track (the shipped tracks are short silent files). */
	static final int TRACK_MS = 1000;

	/** Where each activity start and finish is reported (the start prints them), or null. */
	static PrintStream log;

	private static class Entry
	{
		ActivityController<? extends Activity> controller;
		Intent intent;        // as the program sent it, for the result hand-back
		int requestCode;
		Entry parent;
		boolean resumed;
		boolean stopped;
		final List<Object[]> results = new ArrayList<>(); // {intent, code, data} waiting for resume
	}

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<Entry> stack = new ArrayList<>();
	private Activity focusPending;

	private Device() {}

	/** Starts the launcher activity as a device's launcher does. */
	public static Device start()
	{
		freshProcess();
		Device d = new Device();
		d.app.onCreate(); // a new process creates its Application before the launcher
		d.registerMedia();
		ShadowDeviceScreen.bitmap().eraseColor(Color.BLACK);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(d.app, MainController.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		d.launch(launch, -1, MainController.class);
		d.settle();
		return d;
	}

	/** Runs n frames of 41 ms. */
	public void frames(int n)
	{
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	/** Runs frames until cond holds, at most maxFrames; returns whether it came true. */
	public boolean runUntil(BooleanSupplier cond, int maxFrames)
	{
		for (int i = 0; i < maxFrames; i++) {
			if (cond.getAsBoolean()) {
				return true;
			}
			frame();
		}
		return cond.getAsBoolean();
	}

	/** The activity on top, or null once the program has ended. */
	public Activity top()
	{
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	/** A finger tap: down, two frames, up, sent to the top activity's window. */
	public void tap(int x, int y)
	{
		Activity a = top();
		if (a == null) {
			return;
		}
		View decor = a.getWindow().getDecorView();
		long down = SystemClock.uptimeMillis();
		touch(decor, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		frames(2);
		touch(decor, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A key press: down, two frames, up, sent to the top activity. */
	public void key(int keyCode)
	{
		Activity a = top();
		if (a == null) {
			return;
		}
		View decor = a.getWindow().getDecorView();
		long down = SystemClock.uptimeMillis();
		decor.dispatchKeyEvent(new KeyEvent(down, down, KeyEvent.ACTION_DOWN, keyCode, 0));
		settle();
		frames(2);
		decor.dispatchKeyEvent(new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, keyCode, 0));
		settle();
	}

	/** What shows: the screen surface while the game activity is on top, else the top window drawn. */
	public Bitmap screen()
	{
		Activity a = top();
		if (a instanceof com.valvizo.zumas_revenge.j2me_hdpi.Game) {
			Bitmap s = ShadowDeviceScreen.bitmap();
			return s.copy(s.getConfig(), false);
		}
		int w = app.getResources().getDisplayMetrics().widthPixels;
		int h = app.getResources().getDisplayMetrics().heightPixels;
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		if (a != null) {
			a.getWindow().getDecorView().draw(new Canvas(b));
		}
		return b;
	}

	/** Whether the program has ended (its last activity finished). */
	boolean ended()
	{
		return stack.isEmpty();
	}

	/** The activities from bottom to top. */
	List<Activity> activities()
	{
		List<Activity> l = new ArrayList<>();
		for (Entry e : stack) {
			l.add(e.controller.get());
		}
		return l;
	}

	// One frame: the clock moves 41 ms, then the tasks due by then run one at a time (tasks they
	// post for now wait for the next frame, so a loop that reposts itself runs once a frame).
	private void frame()
	{
		ShadowSystemClock.advanceBy(Duration.ofMillis(FRAME_MS));
		boolean[] reached = new boolean[1];
		handler.post(() -> reached[0] = true);
		for (int i = 0; i < 100000 && !reached[0] && !looper.isIdle(); i++) {
			looper.runOneTask();
			settle();
		}
		settle();
		giveFocus();
	}

	private void touch(View decor, MotionEvent ev)
	{
		ev.setSource(InputDevice.SOURCE_TOUCHSCREEN);
		decor.dispatchTouchEvent(ev);
		ev.recycle();
		settle();
	}

	// Starts what the program asked to start and closes what it finished, until nothing is left.
	private void settle()
	{
		boolean changed = true;
		while (changed) {
			changed = false;
			List<ShadowActivity.IntentForResult> started = new ArrayList<>();
			ShadowActivity.IntentForResult s;
			while ((s = shadowOf(app).getNextStartedActivityForResult()) != null) {
				started.add(s);
			}
			shadowOf(app).clearNextStartedActivities();
			Collections.reverse(started);
			for (ShadowActivity.IntentForResult r : started) {
				Class<? extends Activity> cls = resolve(r.intent);
				if (cls == null) {
					report("no activity for " + r.intent);
				} else {
					launch(r.intent, r.requestCode, cls);
				}
				changed = true;
			}
			for (int i = stack.size() - 1; i >= 0; i--) {
				if (stack.get(i).controller.get().isFinishing()) {
					close(i);
					changed = true;
					break;
				}
			}
		}
	}

	// By class, or by action through the manifest's intent filters as a device resolves it.
	@SuppressWarnings("unchecked")
	private Class<? extends Activity> resolve(Intent intent)
	{
		ComponentName c = intent.getComponent();
		if (c == null) {
			ResolveInfo ri = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
			if (ri == null || ri.activityInfo == null) {
				return null;
			}
			c = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
		}
		try {
			return (Class<? extends Activity>) Class.forName(c.getClassName());
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	private void launch(Intent sent, int requestCode, Class<? extends Activity> cls)
	{
		Entry e = new Entry();
		e.intent = sent;
		e.requestCode = requestCode;
		e.parent = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		if (e.parent != null && e.parent.resumed) {
			loseFocus(e.parent.controller.get());
			e.parent.controller.pause();
			e.parent.resumed = false;
		}
		report("start  " + cls.getSimpleName() + (sent.getAction() != null ? "  " + sent.getAction() : ""));
		e.controller = Robolectric.buildActivity(cls, new Intent(sent));
		stack.add(e);
		e.controller.create();
		if (e.controller.get().isFinishing()) {
			e.stopped = true; // finished in onCreate: it is only destroyed
			return;
		}
		e.controller.start().postCreate(null).resume().postResume();
		e.resumed = true;
		show(e.controller.get());
		if (e.parent != null && !e.parent.stopped && covers(e.controller.get())) {
			e.parent.controller.stop();
			e.parent.stopped = true;
		}
	}

	// A finished activity: its result goes to the one that asked for it, the one below comes back.
	private void close(int i)
	{
		Entry e = stack.remove(i);
		Activity a = e.controller.get();
		ShadowActivity sa = shadowOf(a);
		report("finish " + a.getClass().getSimpleName() + "  " + (sa.getResultCode() == Activity.RESULT_OK ? "RESULT_OK"
				: sa.getResultCode() == Activity.RESULT_CANCELED ? "RESULT_CANCELED" : "result " + sa.getResultCode())
				+ (sa.getResultIntent() != null ? " " + sa.getResultIntent().getExtras() : ""));
		if (focusPending == a) {
			focusPending = null;
		}
		if (e.resumed) {
			e.controller.pause();
		}
		if (e.requestCode >= 0 && e.parent != null && stack.contains(e.parent)) {
			e.parent.results.add(new Object[] { e.intent, sa.getResultCode(), sa.getResultIntent() });
		}
		if (i == stack.size() && i > 0) {
			Entry below = stack.get(i - 1);
			if (below.stopped) {
				below.controller.restart();
				below.stopped = false;
			}
			for (Object[] r : below.results) {
				shadowOf(below.controller.get()).receiveResult((Intent) r[0], (Integer) r[1], (Intent) r[2]);
			}
			below.results.clear();
			below.controller.resume().postResume();
			below.resumed = true;
			focusPending = below.controller.get();
		}
		if (!e.stopped) {
			e.controller.stop();
		}
		e.controller.destroy();
	}

	// What ActivityController.visible() does, without idling the looper: the window is added and
	// its first layout runs as a looper task.
	private void show(Activity a)
	{
		a.getWindow().getAttributes().type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
		ReflectionHelpers.setField(a, "mDecor", a.getWindow().getDecorView());
		ReflectionHelpers.callInstanceMethod(a, "makeVisible");
		focusPending = a;
	}

	// A window gets the focus once it has been laid out.
	private void giveFocus()
	{
		Activity a = focusPending;
		if (a == null || top() != a) {
			return;
		}
		View decor = a.getWindow().getDecorView();
		ViewRootImpl root = decor.getViewRootImpl();
		if (root != null && decor.getWidth() > 0) {
			focusPending = null;
			((ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(root)).callWindowFocusChanged(true);
		}
	}

	private void loseFocus(Activity a)
	{
		ViewRootImpl root = a.getWindow().getDecorView().getViewRootImpl();
		if (root != null && a.hasWindowFocus()) {
			((ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(root)).callWindowFocusChanged(false);
		}
	}

	// Whether a's window hides the one below (not translucent, not floating).
	private static boolean covers(Activity a)
	{
		TypedArray t = a.getTheme().obtainStyledAttributes(
				new int[] { android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent });
		boolean c = !t.getBoolean(0, false) && !t.getBoolean(1, false);
		t.recycle();
		return c;
	}

	// A device starts the program in a fresh process, but Robolectric keeps the classes it loaded
	// from one test to the next: each app class (instrumented, robolectric.properties) gets its
	// first static values back, zeroed and then set again by its static initializer. Robolectric
	// created the Application before this, so start() runs its onCreate again.
	private static void freshProcess()
	{
		URL u = MainController.class.getResource("MainController.class");
		if (u == null || !"file".equals(u.getProtocol())) {
			throw new IllegalStateException("the app's classes are not in a folder: " + u);
		}
		File classes;
		try {
			classes = new File(u.toURI()).getParentFile().getParentFile().getParentFile().getParentFile();
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		List<File> files = new ArrayList<>();
		collect(new File(classes, "com/valvizo"), files);
		String root = classes.getPath() + File.separator;
		for (File f : files) {
			String name = f.getPath().substring(root.length(), f.getPath().length() - 6).replace(File.separatorChar, '.');
			if (name.endsWith(".R") || name.contains(".R$")) {
				continue;
			}
			try {
				Class<?> c = Class.forName(name, false, Device.class.getClassLoader());
				if (c.isInterface() || !Arrays.stream(c.getDeclaredMethods()).anyMatch(m -> m.getName().equals("$$robo$init"))) {
					continue; // only Robolectric's instrumented classes can run their static initializer again
				}
				for (Field fd : c.getDeclaredFields()) {
					int m = fd.getModifiers();
					if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !fd.isSynthetic() && !fd.getName().startsWith("__")) {
						fd.setAccessible(true);
						fd.set(null, Array.get(Array.newInstance(fd.getType(), 1), 0)); // the type's zero
					}
				}
				Method init = c.getDeclaredMethod("__staticInitializer__");
				init.setAccessible(true);
				init.invoke(null);
			} catch (ReflectiveOperationException | LinkageError e) {
				// no static initializer, or a class that cannot load here and is never used here
			}
		}
	}

	private static void collect(File dir, List<File> out)
	{
		File[] l = dir.listFiles();
		if (l == null) {
			return;
		}
		Arrays.sort(l);
		for (File f : l) {
			if (f.isDirectory()) {
				collect(f, out);
			} else if (f.getName().endsWith(".class")) {
				out.add(f);
			}
		}
	}

	// The device's media: each raw track can be played by MediaPlayer.create(context, R.raw.x).
	// At its end a looping track starts again from 0. Robolectric's own end event would schedule
	// the next end twice (once itself, once its handler after it), doubling the looper's tasks
	// each time round; here the handler's one schedule is the only one.
	private void registerMedia()
	{
		for (Field f : R.raw.class.getFields()) {
			if (!Modifier.isStatic(f.getModifiers())) {
				continue; // Robolectric's instrumentation adds an instance field
			}
			try {
				String uri = "android.resource://" + app.getPackageName() + "/" + f.getInt(null);
				ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0);
				ShadowMediaPlayer.MediaEvent end = info.events.remove(TRACK_MS);
				info.scheduleEventAtOffset(TRACK_MS, (mp, smp) -> {
					if (mp.isLooping()) {
						ReflectionHelpers.setField(smp, "startOffset", 0);
						ReflectionHelpers.setField(smp, "startTime", SystemClock.uptimeMillis());
					} else {
						end.run(mp, smp);
					}
				});
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), info);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private static void report(String s)
	{
		if (log != null) {
			log.println(s);
		}
	}
}
