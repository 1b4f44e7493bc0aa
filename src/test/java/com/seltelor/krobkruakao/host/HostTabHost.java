package com.seltelor.krobkruakao.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Host setting: the real TabHost runs, so intent tabs start their activities. */
@Implements(TabHost.class)
public class HostTabHost extends ShadowViewGroup {
}
