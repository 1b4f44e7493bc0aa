/*
 * Robolectric shadow for every Activity: getParent reads the framework's private mParent field, so
 * a tab activity embedded by an ActivityGroup sees its real parent.
 */
package com.seltelor.krobkruakao.host;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Host setting: an embedded tab activity's getParent() is the real parent. */
@Implements(Activity.class)
public class HostActivity extends ShadowActivity {
	@RealObject
	private Activity realActivity;

	@Implementation
	public Activity getParent() {
		return ReflectionHelpers.getField(realActivity, "mParent");
	}
}
