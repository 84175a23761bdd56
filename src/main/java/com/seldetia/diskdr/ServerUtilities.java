/*
 * Posts a name, model, version and GCM registration id as a form-encoded body to the back-office
 * server, and on HTTP 200 marks the device as registered on the server. Progress, success and
 * failure are each reported through displayMessage.
 */
package com.seldetia.diskdr;

import static com.seldetia.diskdr.CommonUtilities.displayMessage;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class ServerUtilities {

	static void register(Context context, String name, String model, String version, String regId) {
		displayMessage(context, context.getString(R.string.server_registering));
		String error;
		try {
			String body = "name=" + URLEncoder.encode(name, "UTF-8") + "&model=" + URLEncoder.encode(model, "UTF-8")
					+ "&version=" + URLEncoder.encode(version, "UTF-8") + "&regId=" + URLEncoder.encode(regId, "UTF-8");
			// The diskdr.server system property, when set, replaces SERVER_URL as the target.
			HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("diskdr.server", CommonUtilities.SERVER_URL)).openConnection();
			// With output enabled, HttpURLConnection sends a POST; the request goes out when
			// getResponseCode is called.
			conn.setDoOutput(true);
			conn.getOutputStream().write(body.getBytes("UTF-8"));
			int status = conn.getResponseCode();
			if (status == HttpURLConnection.HTTP_OK) {
				GCMRegistrar.setRegisteredOnServer(context, true);
				displayMessage(context, context.getString(R.string.server_registered));
				return;
			}
			// A non-200 reply such as 500 gives the error text "HTTP 500" and leaves the on-server
			// flag as it was.
			error = "HTTP " + status;
		} catch (IOException e) {
			error = e.toString();
		}
		displayMessage(context, context.getString(R.string.server_register_error, error));
	}
}
