/*
 * Creates the four-tab main screen and keeps device values in static fields. The static
 * initializer runs once, on first use of the class and before any instance exists, so those values
 * are ready whenever the class is first touched; it relies on AppController.getInstance() being
 * available by then. onCreate stores the TabHost statically and then adds the tabs in order, and
 * that order fixes each tab's index.
 */
package com.fenvonix.mypick.aboutus;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.widget.TabHost;
import android.widget.TextView;

import com.fenvonix.mypick.AnimatedActivity;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.category.CategoryActivity;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.in.AppController;
import com.fenvonix.mypick.search.SearchActivity;

/**
 * The main screen: tab 0 Home, 1 Category, 2 Search, 3 Settings (SettingsActivity inside an
 * AnimatedActivity group). Other screens switch tabs through the static tabHost.
 */
public class TabHostActivity extends TabActivity {

	/**
	 * Assigned in onCreate and null until the first instance is created, so any caller that
	 * switches tabs must run after that.
	 */
	public static TabHost tabHost;
	public static String imei_Number;
	public static String versionName;

	// SplashScreen and URL read these before this activity is started.
	static {
		AppController app = AppController.getInstance();
		imei_Number = getIMEI(app);
		try {
			// A failed lookup is only logged, which leaves versionName null.
			versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_host);
		tabHost = getTabHost();
		addTab("Home", new Intent(this, HomeActivity.class));
		addTab("Category", new Intent(this, CategoryActivity.class));
		addTab("Search", new Intent(this, SearchActivity.class));
		addTab("Settings", new Intent(this, AnimatedActivity.class));
	}

	private void addTab(String label, Intent intent) {
		TextView indicator = new TextView(this);
		indicator.setText(label);
		indicator.setGravity(Gravity.CENTER);
		// These values are pixels, not dp, so the indicator's height changes with screen density.
		indicator.setPadding(0, 24, 0, 24);
		// The label is also the tab's tag, so each label must be unique.
		tabHost.addTab(tabHost.newTabSpec(label).setIndicator(indicator).setContent(intent));
	}

	public static String getIMEI(Context context) {
		TelephonyManager mngr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return mngr.getDeviceId();
	}
}
