/*
 * Shadow of a framework class outside the public SDK whose static isSdkSandboxActivityIntent
 * returns false for every context and intent, so no intent counts as an SDK-sandbox activity.
 */
package com.seltelor.krobkruakao.host;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Host setting: LocalActivityManager's SDK-sandbox check says no. */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class HostSdkSandboxActivityAuthority {
	@Implementation
	public static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
