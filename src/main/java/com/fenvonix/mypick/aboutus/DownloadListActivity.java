/*
 * Builds a one-page tabbed pager inside the shared apps-manager layout, reports the screen's
 * visible span to the analytics tracker, and sends the header's back and share taps through one
 * click handler. onCreate must set the content view before any findViewById. The pager must get
 * its adapter before the tab strip is bound to it, since the strip reads the adapter's page count
 * and titles when bound.
 */
package com.fenvonix.mypick.aboutus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.google.analytics.tracking.android.EasyTracker;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.home.HomeMoreButtonClickActivity;

/**
 * The Downloads screen opened from Settings: hosts DownloadedFragment the way AppsManagerFActivity
 * hosts AllAppsFragment, with the title from the "catName" extra.
 */
public class DownloadListActivity extends FragmentActivity implements View.OnClickListener {

    private ImageView _iv_back, _iv_share;

    @Override
    public void onStart() {
        super.onStart();
        // Paired with activityStop in onStop, so the tracker sees both when this screen becomes
        // visible and when it is hidden.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_apps_manager);

        TextView tv_strip_Title = (TextView) findViewById(R.id.tv_strip_Title);
        // If the extra is missing, setText(null) leaves the title empty.
        tv_strip_Title.setText(getIntent().getStringExtra("catName"));

        _iv_back = (ImageView) findViewById(R.id.iv_back);
        _iv_back.setOnClickListener(this);
        _iv_share = (ImageView) findViewById(R.id.iv_share);
        _iv_share.setOnClickListener(this);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        ((PagerSlidingTabStrip) findViewById(R.id.tabs)).setViewPager(pager);
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * A single title gives the pager exactly one page, so getPageTitle and getItem are only
         * asked for position 0.
         */
        private final String[] TITLES = {"Downloaded"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment manager holds no fragment for
            // the position yet, so returning a new instance here is expected.
            return new DownloadedFragment();
        }
    }

    @Override
    public void onClick(View v) {
        // The view is compared by identity with the stored header views, so only these two views
        // trigger anything.
        if (v == _iv_back) {
            finish();
        } else if (v == _iv_share) {
            HomeMoreButtonClickActivity.shareOnHeader(this);
        }
    }
}
