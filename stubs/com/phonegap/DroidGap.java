// Stand-in for PhoneGap's DroidGap: a WebView showing the splash, then the page.
package com.phonegap;

import android.app.Activity;
import android.webkit.WebView;

public class DroidGap extends Activity {
	private int splashscreen;

	public void setIntegerProperty(String name, int value) {
		if (name.equals("splashscreen")) splashscreen = value;
	}

	public void loadUrl(final String url, int time) {
		final WebView appView = new WebView(this);
		appView.setBackgroundResource(splashscreen);
		setContentView(appView);
		appView.postDelayed(() -> appView.loadUrl(url), time);
	}
}
