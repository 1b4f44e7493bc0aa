package com.seltelor.krobkruakao.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Host setting: the real TabHost.TabSpec runs. */
@Implements(TabHost.TabSpec.class)
public class HostTabSpec {
}
