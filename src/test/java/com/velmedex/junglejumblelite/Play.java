/*
 * Follows the game's real start-up path: the splash activity comes from SplashScreenTest's
 * launcher, a touch sends it on, and the intent it started builds the title activity. Native
 * graphics mode makes drawing the decor view into a bitmap give real pixels, so the PNG shows what
 * the screen would.
 */
package com.velmedex.junglejumblelite;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the game under Robolectric as Android would, through the manifest's
 * launcher intent, touches the splash screen, opens the screen it starts, prints what the title
 * screen shows and writes it to target/title-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	@Test
	public void start() throws Exception {
		SplashScreen splash = SplashScreenTest.launch();
		// Only a down event is sent, at 100,100, with down and event times of zero.
		splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		Intent next = SplashScreenTest.nextStarted(splash, 3500);
		junglejumblelite game = Robolectric.buildActivity(junglejumblelite.class, next).setup().get();
		// The name comes from resolving the intent, so it shows which activity the manifest maps
		// it to.
		System.out.println("Started " + game.getPackageManager().resolveActivity(next, 0).activityInfo.name);
		int[] ids = {R.id.Button_NewGame, R.id.Button_Options, R.id.Button_Stats, R.id.Button_Help, R.id.Button_ActiveResume, R.id.Button_InactiveResume};
		for (int id : ids) {
			Button button = (Button) game.findViewById(id);
			System.out.println(game.getResources().getResourceEntryName(id) + (button.getVisibility() == View.VISIBLE ? ": shown" : ": hidden")
					+ " at " + button.getLeft() + "," + button.getTop() + " " + button.getWidth() + "x" + button.getHeight());
		}
		View screen = game.getWindow().getDecorView();
		// createBitmap throws on a zero width or height, so the window must already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream fails if the target
		// directory does not exist.
		try (FileOutputStream out = new FileOutputStream("target/title-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Title screen written to target/title-screen.png");
	}
}
