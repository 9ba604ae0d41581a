/*
 * Checks, under Robolectric, how the splash screen hands over to the title screen. launch resolves
 * the launcher intent through the manifest and builds the activity it names. nextStarted polls
 * that activity for the next intent it started, because the splash starts it from its own thread.
 * One test touches down and expects the splash to finish and start an intent whose action resolves
 * to the title activity. The other sends only a move and expects nothing before 2.5 seconds, but a
 * start by 4 seconds.
 */
package com.velmedex.junglejumblelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	/** Waits for the splash thread to start the next screen, for at most the given time. */
	static Intent nextStarted(Activity activity, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		Intent next = null;
		// Polls every 20 ms and returns null if no intent was started before the deadline, so
		// callers must handle null.
		while (next == null && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			next = shadowOf(activity).peekNextStartedActivity();
		}
		return next;
	}

	static SplashScreen launch() {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.velmedex.junglejumblelite");
		// Fails early if the manifest no longer makes SplashScreen the launcher activity.
		assertEquals(SplashScreen.class.getName(), pm.resolveActivity(main, 0).activityInfo.name);
		return Robolectric.buildActivity(SplashScreen.class, main).setup().get();
	}

	@Test
	public void touchDownHandsOverToTheTitleScreenThroughTheManifest() throws Exception {
		SplashScreen splash = launch();
		assertNotNull(splash.findViewById(R.id.Linear_Splash));
		splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		Intent next = nextStarted(splash, 1000);
		assertTrue(splash.isFinishing());
		assertEquals("com.velmedex.junglejumblelite.junglejumblelite", next.getAction());
		PackageManager pm = splash.getPackageManager();
		// The action string reaches the title activity only through the manifest's intent filter,
		// so this checks that filter.
		assertEquals(junglejumblelite.class.getName(), pm.resolveActivity(next, 0).activityInfo.name);
		junglejumblelite title = Robolectric.buildActivity(junglejumblelite.class, next).setup().get();
		assertNotNull(title.findViewById(R.id.Button_NewGame));
	}

	@Test
	public void withoutATouchTheSplashStaysThreeSeconds() throws Exception {
		SplashScreen splash = launch();
		splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 100, 0));
		// The two waits run back to back, so the start must come between about 2.5 and 4 seconds
		// after launch.
		assertNull(nextStarted(splash, 2500));
		assertNotNull(nextStarted(splash, 1500));
	}
}
