package com.seldetia.diskdr;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gcm.GCMRegistrar;
import com.phonegap.DroidGap;

/**
 * Startup activity that registers with GCM and the server, then loads the bundled web page.
 */
public class MyPhoneGapActivity extends DroidGap {
    AsyncTask<Void, Void, Void> mRegisterTask;
    public static String name;
    public static String model ;
    public static String version ;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These statics are set before any registration task starts, because the background task
        // reads the fields when it runs.
        name = "DiskDoctor";
        model = Build.MODEL;
        version = Build.VERSION.RELEASE;
        GCMRegistrar.checkDevice(this);//check that the device can receive GCM messages
        GCMRegistrar.checkManifest(this);//check the manifest

        // Kept final so the anonymous task can capture it.
        final String regId = GCMRegistrar.getRegistrationId(this);

        if (regId.equals("")){
            // Automatically registers application on startup.
            GCMRegistrar.register(this, CommonUtilities.SENDER_ID);
        } else {
            // Device is already registered on GCM, check server.
            if (GCMRegistrar.isRegisteredOnServer(this)) {
                // Skips registration.

            } else {
                // Try to register again, but not on the UI thread.
                final Context context = this;
                mRegisterTask = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {

                        ServerUtilities.register(context, name, model, version, regId);
                        return null;
                    }
                    @Override protected void onPostExecute(Void result) {
                        // Clearing the field on completion means a non-null mRegisterTask marks a
                        // server registration still running.
                        mRegisterTask = null;
                    }
                };
                mRegisterTask.execute(null, null, null);
            }
        }


        // Show the splash screen while the start page loads.
        super.setIntegerProperty("splashscreen", R.drawable.android);
        super.loadUrl("file:///android_asset/www/index.html", 1000);
    }

    @Override
    protected void onDestroy() {
        if (mRegisterTask != null) {
            mRegisterTask.cancel(true);
        }
        GCMRegistrar.onDestroy(this);
        super.onDestroy();
    }
}
