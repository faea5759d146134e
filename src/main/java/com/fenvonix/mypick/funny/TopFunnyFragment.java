/*
 * Hosts four funny-content fragments as tabs in a ViewPager with a sliding tab strip. The child
 * fragments are created once per instance and kept in fragment_array. The adapter maps each tab
 * position to an index in that array through SplashScreen.funny_ID and takes the tab labels from
 * SplashScreen.funny_TITLES, so those two arrays set the tab order and names.
 */
package com.fenvonix.mypick.funny;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;

public class TopFunnyFragment extends Fragment {

    Fragment f = new Fragment();
    FunnyNonVegFragment f1 = new FunnyNonVegFragment();
    FunnyVegFragment f2 = new FunnyVegFragment();
    FunnyImageFragment f3 = new FunnyImageFragment();
    FunnyShayariFragment f4 = new FunnyShayariFragment();


    /**
     * Indexed by the numbers parsed from SplashScreen.funny_ID, so each of those numbers must be
     * between 0 and 3.
     */
    Fragment[] fragment_array= {f1,f2,f3,f4};

    /**
     * Static field that every onCreateView reassigns to the pager of the newest view.
     */
    public static ViewPager pager;

    static boolean isTABoolean = true;

    private MyPagerAdapter adapter;
    public PagerSlidingTabStrip tabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rView = inflater.inflate(R.layout.enter, container, false);

        tabs = (PagerSlidingTabStrip) rView.findViewById(R.id.tabs);
        pager = (ViewPager) rView.findViewById(R.id.pager);
        adapter = new MyPagerAdapter(getChildFragmentManager());

        pager.setAdapter(adapter);

        // Keeps every tab's fragment alive, so switching tabs does not destroy their views or the
        // lists they have loaded.
        pager.setOffscreenPageLimit(4);

        tabs.setViewPager(pager);
        return rView;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only reacts while the fragment is already shown. It calls f1 directly, so f1 must have
        // its view created, or loadFunnyNonVegData reaches views that were never set. It loads only
        // while f1's list is empty, so a revisit does not append a page already shown.
        if (this.isVisible() && f1.funnyNonVegAdapter.isEmpty()) {
            f1.loadFunnyNonVegData();

        }
    }



    public class MyPagerAdapter extends FragmentPagerAdapter {
        private final String TITLES[] = {"Facebook Jokes","Veg","Image","Shayari"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return SplashScreen.funny_TITLES[position];
        }

        @Override
        public int getCount() {
            // Fixed at 4, so funny_ID and funny_TITLES each need at least four entries.
            return 4;
        }


        private Fragment frag(Fragment f) {
            Fragment fragment_in_frame = f;
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.pager, fragment_in_frame);
            ft.commit();
            return fragment_in_frame;
        }

        @Override
        public Fragment getItem(int position) {
            // Example: if funny_ID[0] is "2", tab 0 shows f3. A non-numeric entry throws
            // NumberFormatException.
            f=fragment_array[Integer.parseInt(SplashScreen.funny_ID[position])];
            return f;
        }
    }
}
