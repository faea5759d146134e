/*
 * Shows five screenshot images in a window without a title bar, taking each image URL from an
 * intent extra and loading it through the app-wide Volley image loader. onStart and onStop only
 * forward the lifecycle to EasyTracker, while onCreate also fetches a second analytics tracker and
 * makes it the default.
 */
package com.fenvonix.mypick.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.android.volley.toolbox.NetworkImageView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.in.AppController;

public class DialogActivity extends Activity {

	/**
	 * Paired one-to-one with the URL fields below and with the extras "_screen1" to "_screen5".
	 */
	NetworkImageView _iv_screenshot1,_iv_screenshot2,_iv_screenshot3,_iv_screenshot4,_iv_screenshot5;
	String url_screen1,url_screen2,url_screen3,url_screen4,url_screen5;
	Intent in;
	private GoogleAnalytics mInstance;
	private Tracker mTracker2;
	private Tracker mTracker;
	
	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		in = getIntent();
		
		// A missing extra leaves the matching field null.
		url_screen1 = in.getStringExtra("_screen1");
		url_screen2 = in.getStringExtra("_screen2");
		url_screen3 = in.getStringExtra("_screen3");
		url_screen4 = in.getStringExtra("_screen4");
		url_screen5 = in.getStringExtra("_screen5");
		
		mInstance = GoogleAnalytics.getInstance(DialogActivity.this);
		mTracker = mInstance.getDefaultTracker();
		mTracker2 = mInstance.getTracker("UA-00000000-2");
		mInstance.setDefaultTracker(mTracker2);
		
		// Must come before the findViewById calls, which look up views in this layout.
		setContentView(R.layout.activity_dialog);
		
		_iv_screenshot1 = (NetworkImageView) findViewById(R.id.iv1);
		_iv_screenshot2 = (NetworkImageView) findViewById(R.id.iv2);
		_iv_screenshot3 = (NetworkImageView) findViewById(R.id.iv3);
		_iv_screenshot4 = (NetworkImageView) findViewById(R.id.iv4);
		_iv_screenshot5 = (NetworkImageView) findViewById(R.id.iv5);
		
		// NetworkImageView shows this drawable while the image loads and whenever the URL is null
		// or empty.
		_iv_screenshot1.setDefaultImageResId(R.drawable.bg_default);
		_iv_screenshot1.setImageUrl(url_screen1,AppController.getInstance().getImageLoader());
		
		_iv_screenshot2.setDefaultImageResId(R.drawable.bg_default);
		_iv_screenshot2.setImageUrl(url_screen2,AppController.getInstance().getImageLoader());
		
		_iv_screenshot3.setDefaultImageResId(R.drawable.bg_default);
		_iv_screenshot3.setImageUrl(url_screen3,AppController.getInstance().getImageLoader());
		
		_iv_screenshot4.setDefaultImageResId(R.drawable.bg_default);
		_iv_screenshot4.setImageUrl(url_screen4,AppController.getInstance().getImageLoader());
		
		_iv_screenshot5.setDefaultImageResId(R.drawable.bg_default);
		_iv_screenshot5.setImageUrl(url_screen5,AppController.getInstance().getImageLoader());
		
	}	
}
