/*
 * Holds the shared settings for push-message registration, plus a helper that rebroadcasts a
 * received message text as a local intent.
 */
package com.seldetia.diskdr;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {

	static final String SENDER_ID = "YOUR_GCM_SENDER_ID"; // Google Project Number
	static final String SERVER_URL = "http://backend.example/~appuser/admin/back_office/apnsRegistrationAndroid";

	static final String TAG = "diskdr";
	/**
	 * Receivers must filter on this action to get the broadcasts sent by displayMessage.
	 */
	static final String DISPLAY_MESSAGE_ACTION =
			"com.androidhive.pushnotifications.DISPLAY_MESSAGE";

	static final String EXTRA_MESSAGE = "message";

	/**
	 * Only receivers holding the permission C2D_MESSAGE get the text under EXTRA_MESSAGE.
	 */
	static void displayMessage(Context context, String message) {
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		// Receivers read the text back with this same key.
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent, Manifest.permission.C2D_MESSAGE);
	}
}
