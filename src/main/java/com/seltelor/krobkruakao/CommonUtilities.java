/*
 * Holds server and sender constants and sends message text out as a broadcast.
 */
package com.seltelor.krobkruakao;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {

	/*	GCM	*/
    static final String SERVER_URL = "http://api.newsfeed.example/apns/apns_receive.php";
    static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    static final String TAG = "NewsFeedApp";
    
    static final String DISPLAY_MESSAGE_ACTION =
            "com.seltelor.krobkruakao.DISPLAY_MESSAGE";

    static final String EXTRA_MESSAGE = "message";

    /**
     * Sends an intent with DISPLAY_MESSAGE_ACTION that carries the text under EXTRA_MESSAGE to any
     * receiver registered for that action.
     */
    static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
    
}
