package com.fenvonix.mypick.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Host part: lets the framework's own TabHost.TabSpec run. */
@Implements(TabHost.TabSpec.class)
public class PassThroughTabSpec {
}
