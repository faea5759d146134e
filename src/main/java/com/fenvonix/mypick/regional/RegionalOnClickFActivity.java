package com.fenvonix.mypick.regional;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.fenvonix.mypick.R;

/**
 * One tab per regional language, opened from TRegionalCatFragment with "pos" (the tapped row) as
 * the start page. Page i shows TRegionalCatFragment.movieList item i: each language fragment reads
 * movieList.get(pager.getCurrentItem()) when it loads, so pager is set before any page is made.
 */
public class RegionalOnClickFActivity extends FragmentActivity {

	/**
	 * Static so the language fragments can read the current page. It points at the pager of the
	 * activity created last.
	 */
	public static ViewPager pager;
	private PagerSlidingTabStrip tabs;

	// ordered by the "RID" each fragment hard-codes, 9 to 20
	Fragment[] fragment_array = new Fragment[] {
			new TRegionalMarathiListFragment(),
			new TRegionalGujratiListFragment(),
			new TRegionalPunjabiListFragment(),
			new TRegionalHindListFragment(),
			new TRegionalOriyaListFragment(),
			new TRegionalTamilListFragment(),
			new TRegionalBohpuriListFragment(),
			new TRegionalAndhraListFragment(),
			new TRegionalKannadaListFragment(),
			new TRegionalRajasthanListFragment(),
			new TRegionalJamuuListFragment(),
			new TRegionalMalyalamListFragment()
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regional_onclick);

		TextView tv_strip_Title = (TextView) findViewById(R.id.strip_Title);
		tv_strip_Title.setText(getIntent().getStringExtra("strip_Title"));

		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		// Set before tabs.setViewPager so the strip starts on the tapped row. ViewPager clamps a
		// "pos" outside 0..count-1.
		pager.setCurrentItem(getIntent().getIntExtra("pos", 0));
		tabs.setViewPager(pager);
	}

	public class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles come from TITLES and pages from fragment_array. Both need the same order, and
			// TITLES may not be longer than the 12 fragments.
			return TRegionalCatFragment.TITLES[position];
		}

		@Override
		public int getCount() {
			return TRegionalCatFragment.TITLES.length;
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the same instances every time. FragmentPagerAdapter calls this only when it
			// has no fragment yet for the position.
			return fragment_array[position];
		}
	}
}
