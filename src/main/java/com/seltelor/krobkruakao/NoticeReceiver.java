/*
 * Handles a broadcast message in three steps. It stores the message in the "notice" preferences,
 * passes it to CommonUtilities.displayMessage, and posts a notification whose tap opens
 * NoticeDetail.
 */
package com.seltelor.krobkruakao;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NoticeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String message = intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE);
		// commit writes synchronously and replaces any previously stored message.
		context.getSharedPreferences("notice", 0).edit()
				.putString("message", message).commit();
		CommonUtilities.displayMessage(context, message);

		Intent notice = new Intent(context, NoticeDetail.class);
		// A receiver's context has no activity task, so starting an activity from it needs
		// FLAG_ACTIVITY_NEW_TASK.
		notice.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(message)
				.setContentIntent(PendingIntent.getActivity(context, 0, notice, PendingIntent.FLAG_UPDATE_CURRENT))
				.setAutoCancel(true)
				.build();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// With the fixed id 0, and request code 0 with FLAG_UPDATE_CURRENT above, each new message
		// replaces the earlier notification instead of adding another.
		manager.notify(0, notification);
	}
}
