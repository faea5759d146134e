package com.fenvonix.mypick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.home.Slider_SplashActivity;
import com.fenvonix.mypick.home.TopMusicDLinkfragment;
import com.fenvonix.mypick.host.Host;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void firstRunShowsTheIntroThenTheSplashAndLaterRunsGoStraightThere() {
		Activity intro = Robolectric.buildActivity(Slider_SplashActivity.class).setup().get();
		ViewPager pager = (ViewPager) intro.findViewById(R.id.view_pager);
		assertEquals(4, pager.getAdapter().getCount());
		assertNull(shadowOf(intro).getNextStartedActivity());

		pager.setCurrentItem(3, false);
		assertEquals(SplashScreen.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

		Activity again = Robolectric.buildActivity(Slider_SplashActivity.class).setup().get();
		Intent next = shadowOf(again).getNextStartedActivity();
		assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	public void theHomePagerShowsTheServersTabsInItsOrder() throws Exception {
		Host.mainScreen();
		JSONArray tabs = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), "UTF-8"))
				.getJSONObject("tabs").getJSONArray("home");
		assertEquals(tabs.length(), HomeActivity.pager.getAdapter().getCount());
		for (int i = 0; i < tabs.length(); i++) {
			assertEquals(tabs.getJSONObject(i).getString("name"), HomeActivity.pager.getAdapter().getPageTitle(i));
		}
		Host.showPage("MUSIC");
		assertTrue(((HomeActivity.MyPagerAdapter) HomeActivity.pager.getAdapter()).getItem(HomeActivity.pager.getCurrentItem()) instanceof TopMusicDLinkfragment);
	}
}
