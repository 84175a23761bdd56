/*
 * Robolectric tests of MyPhoneGapActivity startup: the splash-then-page display, GCM registration,
 * a one-time post of the stored id to a local BackOffice, and the failure path when nothing
 * listens. start builds the activity, waits for its register task and then drains the main looper,
 * so posted work and broadcasts have run before the assertions. Tests point ServerUtilities at a
 * chosen URL through the diskdr.server system property.
 */
package com.seldetia.diskdr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;
import backoffice.BackOffice;
import com.google.android.gcm.GCMRegistrar;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyPhoneGapActivityTest {
	final Application app = RuntimeEnvironment.getApplication();

	MyPhoneGapActivity start() throws Exception {
		MyPhoneGapActivity activity = Robolectric.buildActivity(MyPhoneGapActivity.class).setup().get();
		// mRegisterTask may be null, so get is only called on a task that exists.
		if (activity.mRegisterTask != null) activity.mRegisterTask.get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void firstStartShowsSplashThenPageAndRegistersWithGcm() throws Exception {
		MyPhoneGapActivity activity = start();
		WebView web = (WebView) shadowOf(activity).getContentView();
		assertEquals(R.drawable.android, shadowOf(web.getBackground()).getCreatedFromResId());
		assertNull(shadowOf(web).getLastLoadedUrl());
		// Advancing 1000 ms of looper time runs the delayed loadUrl that the DroidGap stub posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals("file:///android_asset/www/index.html", shadowOf(web).getLastLoadedUrl());
		activity.getAssets().open("www/index.html").close();
		// The stub returns empty text until register has stored an id.
		assertNotEquals("", GCMRegistrar.getRegistrationId(app));
	}

	@Test
	public void storedIdIsPostedOnceToTheBackOffice() throws Exception {
		BackOffice office = new BackOffice();
		System.setProperty("diskdr.server", office.url());
		GCMRegistrar.register(app);
		String regId = GCMRegistrar.getRegistrationId(app);
		// With an id stored before start, no register task is expected.
		assertNull(start().mRegisterTask);
		assertTrue(GCMRegistrar.isRegisteredOnServer(app));
		assertEquals("name=DiskDoctor&model=" + Build.MODEL + "&version=" + Build.VERSION.RELEASE + "&regId=" + regId, office.posts.get(0));
		start();
		// The second start must not post again, because the on-server flag is already set.
		assertEquals(1, office.posts.size());
		assertEquals(regId, GCMRegistrar.getRegistrationId(app));
		office.stop();
	}

	@Test
	public void serverDownIsReportedAndLeavesDeviceUnregistered() throws Exception {
		System.setProperty("diskdr.server", "http://127.0.0.1:1/");
		GCMRegistrar.register(app);
		start();
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));
		// Broadcast 0 carries the registering text and broadcast 1 the error; formatting with an
		// empty error gives only its fixed prefix.
		assertTrue(shadowOf(app).getBroadcastIntents().get(1).getStringExtra(CommonUtilities.EXTRA_MESSAGE).startsWith(app.getString(R.string.server_register_error, "")));
		// An executor that drops tasks keeps the new register task pending, so destroy can be
		// checked for cancelling it.
		org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(task -> {});
		assertTrue(Robolectric.buildActivity(MyPhoneGapActivity.class).setup().destroy().get().mRegisterTask.isCancelled());
	}
}
