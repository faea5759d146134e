package com.fenvonix.mypick.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;

/** Host part: lets the framework's own TabActivity find and set up its TabHost, as on a phone. */
@Implements(TabActivity.class)
public class PassThroughTabActivity extends ShadowActivityGroup {
}
