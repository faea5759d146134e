package com.fenvonix.mypick.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import com.android.volley.toolbox.ImageLoader;

import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivity;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.in.AppController;

import org.robolectric.Robolectric;

import stubserver.StubServer;

/** Host part shared by the tests and the start: runs the main looper and follows started activities. */
public final class Host {
	private Host() {
	}

	/** Runs the main looper (its clock 100 ms a step) until the condition holds or the time is up. */
	public static boolean idleUntil(Callable<Boolean> condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			// Each pass runs 100 ms of looper work first, so the condition is checked after at
			// least one step.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				if (condition.call()) {
					return true;
				}
				// The limit is counted in real time. On timeout this returns false rather than
				// throwing.
				if (System.currentTimeMillis() > end) {
					return false;
				}
				// The short real pause lets worker threads, such as network replies, post their
				// results.
				Thread.sleep(20);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Runs the main looper for the given time of the app's clock, letting network answers in. */
	public static void idle(long millis) {
		final long end = System.currentTimeMillis() + millis;
		idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return System.currentTimeMillis() > end;
			}
		}, millis);
	}

	/** Launches the activity an intent names, as the system does. */
	public static Activity launch(Intent intent) {
		try {
			// Only explicit intents work here. An intent with no component throws
			// NullPointerException, and a class that is not an Activity throws ClassCastException.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Launches the next activity the app started, or returns null when it started none. */
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : launch(intent);
	}

	/** Starts the stand-in server and the app at its splash screen; returns the main screen it opens. */
	public static TabHostActivity mainScreen() {
		StubServer.start();
		final Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// peek leaves the intent queued for next() below.
				return shadowOf(splash).peekNextStartedActivity() != null;
			}
		}, 20000);
		return (TabHostActivity) next(splash);
	}

	/** The home pager's activity: the main screen's first tab. */
	public static HomeActivity home(TabHostActivity main) {
		return (HomeActivity) main.getLocalActivityManager().getActivity("Home");
	}

	/** Shows the home pager's page of that title, as a tap on its tab does. */
	public static void showPage(String title) {
		for (int i = 0; i < SplashScreen.TITLES.length; i++) {
			if (SplashScreen.TITLES[i].equals(title)) {
				// TITLES must follow the pager's page order. Passing false skips the smooth
				// scroll.
				HomeActivity.pager.setCurrentItem(i, false);
				idle(300);
				return;
			}
		}
		throw new AssertionError("no page " + title);
	}

	/**
	 * Robolectric drops the main looper's messages when a test ends. When that drops the pending
	 * delivery of Volley's ImageLoader (one loader for the whole process, AppController's), the
	 * loader waits for it for good and no image shows in any later test; this clears that state.
	 */
	public static void resetImages() {
		try {
			ImageLoader loader = AppController.getImageLoader();
			// Volley joins a request for a URL already in flight, so a stuck entry would hang
			// every later load of that image.
			for (String name : new String[] {"mInFlightRequests", "mBatchedResponses"}) {
				Field f = ImageLoader.class.getDeclaredField(name);
				f.setAccessible(true);
				((Map<?, ?>) f.get(loader)).clear();
			}
			// ImageLoader posts a delivery only while mRunnable is null, so a dropped one left set
			// would block every later batch.
			Field runnable = ImageLoader.class.getDeclaredField("mRunnable");
			runnable.setAccessible(true);
			runnable.set(loader, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
