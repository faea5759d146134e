/*
 * An activity that only inflates activity_home_child in onCreate, with no state or listeners of
 * its own.
 */
package com.fenvonix.mypick.aboutus;

import android.app.Activity;
import android.os.Bundle;

import com.fenvonix.mypick.R;

public class DownloadChildActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_child);
    }
}
