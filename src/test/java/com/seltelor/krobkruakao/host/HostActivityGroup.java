package com.seltelor.krobkruakao.host;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

/** Host setting: the real ActivityGroup runs. */
@Implements(ActivityGroup.class)
public class HostActivityGroup extends HostActivity {
}
