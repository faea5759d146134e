/*
 * Runs a welcome slider once per install, then hands off to SplashScreen. onCreate reads a boolean
 * from the default shared preferences; if it is unset, CustomAdapter fills the pager and the flag
 * is written as true at once, so later launches start SplashScreen and finish this activity. A
 * page listener turns one of four dots green and leaves for SplashScreen once the pager scrolls at
 * position 3.
 */
package com.fenvonix.mypick.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;

import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.data.CustomAdapter;

public class Slider_SplashActivity extends FragmentActivity {
	
	ViewPager viewPager;
	ImageView imageViewDot1, imageViewDot2, imageViewDot3, imageViewDot4;
	Button button, button2;

	
	/**
	 * Static and public, but overwritten from preferences on every onCreate.
	 */
	public static Boolean welcomeScreenShown;
	SharedPreferences mPrefs;
	/**
	 * Preference key that ties the read in onCreate to the write after showing the slider.
	 */
	final String welcomeScreenShownPref = "welcomeScreenShown";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_slider);
		
		mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		viewPager = (ViewPager)findViewById(R.id.view_pager);
		imageViewDot1 = (ImageView) findViewById(R.id.imageView_dot);
		imageViewDot2 = (ImageView) findViewById(R.id.imageView_dot2);
		imageViewDot3 = (ImageView) findViewById(R.id.imageView_dot3);
		imageViewDot4 = (ImageView) findViewById(R.id.imageView_dot4);
		// Defaults to false, so a fresh install with no stored key shows the slider.
		welcomeScreenShown = mPrefs.getBoolean(welcomeScreenShownPref, false);
		if (!welcomeScreenShown) {
		
			 PagerAdapter adapter = new CustomAdapter(this);
		
			viewPager.setAdapter(adapter);
		
			 // The flag is stored before the user pages through, so closing the slider early still
			 // counts as shown; commit writes synchronously.
			 SharedPreferences.Editor editor = mPrefs.edit();
			     editor.putBoolean(welcomeScreenShownPref, true);
			     editor.commit();
		}else {
		Intent intent1 = new Intent(getApplicationContext(), SplashScreen.class);
		startActivity(intent1);
		finish();

    }
 	
		
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
    
			@Override
			public void onPageScrollStateChanged(int arg0) {
               
			}
		
			@Override
			public void onPageScrolled(int position, float arg1, int arg2) {
				// reaching the last page leaves the slider
				if(position == 3){
				
					// onPageScrolled reports the page at the left edge, so this runs once index 3
					// is shown or dragged, not only when it is selected.
					Intent intent = new Intent(getApplicationContext(), SplashScreen.class);
					startActivity(intent);
					finish();
				}
			}
			
			
			@Override
			public void onPageSelected(int position) {
				// highlight the dot of the selected page
				if (position == 0) {
					 
					// Index 0 (green) marks the selected page; for example, position 2 turns only
					// the third dot green.
					imageViewDot1.setImageResource(mImagesDot[0]);
				    imageViewDot2.setImageResource(mImagesDot[1]);
				    imageViewDot3.setImageResource(mImagesDot[1]);
				    imageViewDot4.setImageResource(mImagesDot[1]);
				   
				}
				else if (position == 1) {
					 
					imageViewDot1.setImageResource(mImagesDot[1]);
				    imageViewDot2.setImageResource(mImagesDot[0]);
				    imageViewDot3.setImageResource(mImagesDot[1]);
				    imageViewDot4.setImageResource(mImagesDot[1]);
				   
				}
				else if (position == 2) {
					 
					imageViewDot1.setImageResource(mImagesDot[1]);
				    imageViewDot2.setImageResource(mImagesDot[1]);
				    imageViewDot3.setImageResource(mImagesDot[0]);
				    imageViewDot4.setImageResource(mImagesDot[1]);
				    
				    }
				else if (position == 3) {
					 imageViewDot1.setImageResource(mImagesDot[1]);
					 imageViewDot2.setImageResource(mImagesDot[1]);
					 imageViewDot3.setImageResource(mImagesDot[1]);
					 imageViewDot4.setImageResource(mImagesDot[0]);
					 
					
			    }
			}
		});
 }

	
	/**
	 * Initialised at construction, before onCreate, so the listener can always index it.
	 */
	private int[] mImagesDot = new int[]{
	        R.drawable.dot_green,
	        R.drawable.dot_white
	    };
 }
