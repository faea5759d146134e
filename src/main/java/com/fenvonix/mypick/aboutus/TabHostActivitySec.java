package com.fenvonix.mypick.aboutus;

import android.os.Bundle;

/**
 * Re-enters the main screen from other screens. The "tab" (or "fragment") extra is the Home
 * pager position: HomeActivity reads tabnum when isTabhostKK is set. The extra is not passed on
 * to HomeActivity, which reads its own "tab" as a fragment id.
 */
public class TabHostActivitySec extends TabHostActivity {

	public static boolean isTabhostKK;
	public static int tabnum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// "tab" takes priority over "fragment". With neither extra, the value is 0.
		tabnum = getIntent().getIntExtra("tab", getIntent().getIntExtra("fragment", 0));
		// Set before super.onCreate, so HomeActivity sees both fields when the Home tab is
		// created.
		isTabhostKK = true;
		// Entered without the splash screen (e.g. from a notification): reload the stored tabs.
		if (SplashScreen.TITLES.length == 0) {
			SplashScreen.getSharedPreferencesStoredInformationHome(this);
			SplashScreen.getSharedPreferencesStoredInformationFunny(this);
			SplashScreen.getSharedPreferencesStoredInformationCat(this);
		}
		super.onCreate(savedInstanceState);
	}
}
