/*
 * Runs the app from its launcher activity and follows each screen it starts, printing every
 * screen's class and then the visible texts of the last one. After the intro pager is swiped
 * through, each round waits up to 15000 ms for the current screen to start another and moves on
 * through Host.next. The loop stops when Host.next returns null. print walks the view tree depth
 * first and skips any view that is not visible, together with all of its children.
 */
package com.fenvonix.mypick;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvonix.mypick.host.Host;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The start (README): runs the app as the phone's launcher does, under Robolectric, against the
 * stand-in server, and prints what the last screen shows. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		StubServer.start();
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// Resolves the launcher activity from the manifest, so the run starts wherever the app's
		// launcher entry points.
		launch.setClassName(app, app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
		Activity screen = Host.launch(launch);
		System.out.println("screen: " + screen.getClass().getName());
		ViewPager intro = (ViewPager) screen.findViewById(R.id.view_pager);
		// the first-run intro: the user swipes through its pages
		for (int page = 1; intro != null && !screen.isFinishing() && page < intro.getAdapter().getCount(); page++) {
			// Starts at page 1 because page 0 is already shown. The loop stops early if there is
			// no pager or the screen finishes mid-swipe.
			intro.setCurrentItem(page, false);
			Host.idle(500);
		}
		while (true) {
			final Activity current = screen;
			Host.idleUntil(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return shadowOf(current).peekNextStartedActivity() != null;
				}
			}, 15000);
			// A null result means the current screen started nothing, so it is the last screen.
			Activity next = Host.next(current);
			if (next == null) {
				break;
			}
			screen = next;
			System.out.println("screen: " + screen.getClass().getName());
		}
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		// INVISIBLE and GONE both end the walk here, so texts inside hidden groups are not
		// printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Newlines become spaces so each text prints on one indented line.
			System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
