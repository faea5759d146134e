package com.fenvonix.mypick.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Host part: lets the framework's own TabHost run, so activity tabs start as on a phone. */
@Implements(TabHost.class)
public class PassThroughTabHost extends ShadowViewGroup {
}
