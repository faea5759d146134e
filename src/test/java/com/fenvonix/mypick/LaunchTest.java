/*
 * Checks start-up flows under Robolectric: the intro pager on first and later runs, the splash
 * screen without a network, the home pager built from the stub data's tab list, the top banner in
 * banner mode, and the return to the tab screen at a named page. Several checks read static
 * fields, HomeActivity.pager and SplashScreen.mode, and these are read only after
 * Host.mainScreen() has brought the tabs up. Asynchronous results are awaited through
 * Host.idleUntil or Host.idle before they are asserted.
 */
package com.fenvonix.mypick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.home.Slider_SplashActivity;
import com.fenvonix.mypick.home.TopMusicDLinkfragment;
import com.fenvonix.mypick.host.Host;

import java.util.concurrent.Callable;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void firstRunShowsTheIntroThenTheSplashAndLaterRunsGoStraightThere() {
		Activity intro = Robolectric.buildActivity(Slider_SplashActivity.class).setup().get();
		ViewPager pager = (ViewPager) intro.findViewById(R.id.view_pager);
		// The intro has four pages, and nothing is started while it shows the first page.
		assertEquals(4, pager.getAdapter().getCount());
		assertNull(shadowOf(intro).getNextStartedActivity());

		// Jumping without animation to the last page, index 3, starts the splash screen.
		pager.setCurrentItem(3, false);
		assertEquals(SplashScreen.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

		// A second build of the intro goes straight to the splash and finishes itself, so the
		// first-run state set by the first build persists into this one.
		Activity again = Robolectric.buildActivity(Slider_SplashActivity.class).setup().get();
		Intent next = shadowOf(again).getNextStartedActivity();
		assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	public void theHomePagerShowsTheServersTabsInItsOrder() throws Exception {
		Host.mainScreen();
		// The expected tabs come from the "tabs.home" array of stubs/data.json, so both the count
		// and the order of titles follow that file.
		JSONArray tabs = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), "UTF-8"))
				.getJSONObject("tabs").getJSONArray("home");
		assertEquals(tabs.length(), HomeActivity.pager.getAdapter().getCount());
		for (int i = 0; i < tabs.length(); i++) {
			assertEquals(tabs.getJSONObject(i).getString("name"), HomeActivity.pager.getAdapter().getPageTitle(i));
		}
		// Showing the MUSIC page must put a TopMusicDLinkfragment at the pager's current item.
		Host.showPage("MUSIC");
		assertTrue(((HomeActivity.MyPagerAdapter) HomeActivity.pager.getAdapter()).getItem(HomeActivity.pager.getCurrentItem()) instanceof TopMusicDLinkfragment);
	}

	@Test
	public void withoutAConnectionTheSplashSaysNetworkErrorAndCloses() {
		Context app = RuntimeEnvironment.getApplication();
		// A null active network info stands for having no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		final Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// The splash closes asynchronously, so the test waits before checking the toast and that
		// nothing else was started.
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return splash.isFinishing();
			}
		}, 10000);
		assertTrue(splash.isFinishing());
		assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void inBannerModeTheTopBannerDownloadsItsLink() {
		final HomeActivity home = Host.home(Host.mainScreen());
		// The stub configuration puts the app into banner mode.
		assertEquals("banner", SplashScreen.mode);
		final View banner = home.findViewById(R.id.top_add_banner);
		// The banner is only tapped once its image has arrived.
		Host.idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ((AnimatedImageView) banner).getDrawable() != null;
			}
		}, 10000);
		assertEquals(View.VISIBLE, banner.getVisibility());
		banner.performClick();
		DownloadManager dm = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
		// The tap queues exactly one DownloadManager request, whose URI ends in banner_top.apk.
		assertEquals(1, shadowOf(dm).getRequestCount());
		assertTrue(shadowOf(shadowOf(dm).getRequest(0)).getUri().toString().endsWith("banner_top.apk"));
		assertEquals("Download starting..", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backToTheTabsOpensThePagerAtTheNamedPageWithoutLooping() {
		Host.mainScreen();
		// Index of the first title in SplashScreen.TITLES that contains "NEWS"; it is sent as the
		// "tab" extra.
		int news = HomeActivity.getElementThatContains(SplashScreen.TITLES, "NEWS");
		Intent back = new Intent(RuntimeEnvironment.getApplication(), TabHostActivitySec.class).putExtra("tab", news);
		TabHostActivitySec tabs = (TabHostActivitySec) Host.launch(back);
		// After a short idle the pager must sit at that index, and neither the tab activity nor
		// the home activity may have started another activity, which would be a loop back.
		Host.idle(500);
		assertEquals(news, HomeActivity.pager.getCurrentItem());
		assertNull(shadowOf((Activity) tabs).getNextStartedActivity());
		assertNull(shadowOf(Host.home(tabs)).getNextStartedActivity());
	}
}
