/*
 * Checks each screen the title activity switches between (title, options, help, stats, the options
 * menu, the mode chooser and the campaign pack and level lists) and holds the static helpers that
 * RoundsTest also uses. title() builds a fresh activity on every call, so preferences written
 * before it are what the screens show; the campaign list rereads them each time it opens. Every
 * click and back press asserts that it was handled.
 */
package com.velmedex.junglejumblelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	static SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE; the file name must be the one the game saves to for these tests
		// to see its settings.
		return RuntimeEnvironment.getApplication().getSharedPreferences("WordJunglePrefs", 0);
	}

	static junglejumblelite title() {
		// setup() takes the activity through create, start and resume until it is visible.
		return Robolectric.buildActivity(junglejumblelite.class).setup().get();
	}

	static void back(junglejumblelite game) {
		// onKeyDown returns true only when the game handles back, and the assertion fails
		// otherwise.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}

	static void click(junglejumblelite game, int id) {
		// performClick returns true only when a click listener ran, so a view without one fails
		// the test.
		assertTrue(game.findViewById(id).performClick());
	}

	/* A touch down and up at a point of the window, as the device sends it. */
	static void tap(junglejumblelite game, int x, int y) {
		// Both events go through the activity as they would from the window, with down and event
		// times of 0.
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	static boolean onTitle(junglejumblelite game) {
		// Finding the title's root layout means the title content is the one shown.
		return game.findViewById(R.id.Relative_TitleScreen) != null;
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void titleLaysOutButtonsFromTheirArtAndShowsResumeOnlyForASavedGame() {
		junglejumblelite game = title();
		Button newGame = (Button) game.findViewById(R.id.Button_NewGame);
		// 120x24 art on a 320x480 background, laid out on 320x470
		assertEquals(120, newGame.getLayoutParams().width);
		// 24 scaled by 470/480 is 23.5, truncated to 23.
		assertEquals(23, newGame.getLayoutParams().height);
		// With no saved game, the active resume button is hidden and its inactive twin is shown.
		assertEquals(View.INVISIBLE, game.findViewById(R.id.Button_ActiveResume).getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.Button_InactiveResume).getVisibility());
		assertNotNull(game.findViewById(R.id.adView));
		back(game);
		assertTrue(onTitle(game));
		// Pressing back on the title does not finish the activity.
		assertFalse(game.isFinishing());

		prefs().edit().putBoolean("ResumeGame", true).commit();
		game = title();
		assertEquals(View.VISIBLE, game.findViewById(R.id.Button_ActiveResume).getVisibility());
		assertEquals(View.INVISIBLE, game.findViewById(R.id.Button_InactiveResume).getVisibility());
	}

	@Test
	public void optionsShowTheSavedSettingsAndBackSavesThem() {
		junglejumblelite game = title();
		click(game, R.id.Button_Options);
		// with nothing saved they show what a round reads: all off
		assertFalse(((CheckBox) game.findViewById(R.id.sound_box)).isChecked());
		assertFalse(((CheckBox) game.findViewById(R.id.vibrate_box)).isChecked());
		assertFalse(((CheckBox) game.findViewById(R.id.music_box)).isChecked());
		// Hard is the difficulty selected when nothing is saved.
		assertEquals(R.id.radio_hard, ((RadioGroup) game.findViewById(R.id.RadioGroup01)).getCheckedRadioButtonId());
		((CheckBox) game.findViewById(R.id.sound_box)).setChecked(true);
		((RadioGroup) game.findViewById(R.id.RadioGroup01)).check(R.id.radio_easy);
		back(game);
		assertTrue(onTitle(game));
		// Easy is saved as difficulty 4.
		assertEquals(4, prefs().getInt("GameDifficulty", 0));

		click(game, R.id.Button_Options);
		assertTrue(((CheckBox) game.findViewById(R.id.sound_box)).isChecked());
		// Music stays off because only sound was changed.
		assertFalse(((CheckBox) game.findViewById(R.id.music_box)).isChecked());
		assertEquals(R.id.radio_easy, ((RadioGroup) game.findViewById(R.id.RadioGroup01)).getCheckedRadioButtonId());
	}

	@Test
	public void helpShowsTheWhiteScrollableHelpText() {
		junglejumblelite game = title();
		click(game, R.id.Button_Help);
		TextView help = (TextView) game.findViewById(R.id.text_help);
		assertEquals(game.getString(R.string.app_help), help.getText().toString());
		assertEquals(Color.WHITE, help.getCurrentTextColor());
		assertTrue(help.getMovementMethod() instanceof ScrollingMovementMethod);
		back(game);
		assertTrue(onTitle(game));
	}

	@Test
	public void statsShowTheSavedClassicAndArcadeRecords() {
		prefs().edit().putInt("HighScore", 4200).putInt("LongestStreak", 7).putInt("ArcadeHighScore", 9100).putInt("ArcadeLongestStreak", 3).commit();
		junglejumblelite game = title();
		click(game, R.id.Button_Stats);
		// The stats text must match exactly, including its tabs and blank lines.
		assertEquals("Classic Mode\n\n\tHighest Score: 4200\n\tLongest Streak: 7\n\nArcade Mode\n\n\tHighest Score: 9100\n\tLongest Streak: 3",
				text(game.getWindow().getDecorView(), R.id.text_HighScores));
		back(game);
		assertTrue(onTitle(game));
	}

	@Test
	public void menuOffersExitAndAboutOutsideARoundAndOnlyQuitGameInOne() {
		junglejumblelite game = title();
		RoboMenu menu = new RoboMenu(game);
		// onPrepareOptionsMenu fills the given menu, here a RoboMenu.
		game.onPrepareOptionsMenu(menu);
		assertEquals(2, menu.size());
		assertEquals("Exit", menu.getItem(0).getTitle());
		assertEquals("About", menu.getItem(1).getTitle());

		// Item id 2 is About; its text is app_about followed by the version.
		assertTrue(shadowOf(game).clickMenuItem(2));
		assertEquals(game.getString(R.string.app_about) + " 1.0", text(game.getWindow().getDecorView(), R.id.text_about));
		shadowOf(Looper.getMainLooper()).idle();
		View about = game.findViewById(R.id.text_about);
		int[] at = new int[2];
		about.getLocationInWindow(at);
		// The about text has a positive height and its bottom lies within the window, so it fits
		// on screen.
		assertTrue(about.getHeight() > 0 && at[1] + about.getHeight() <= game.getWindow().getDecorView().getHeight());
		back(game);
		assertTrue(onTitle(game));

		click(game, R.id.Button_NewGame);
		click(game, R.id.Button_Classic);
		// The same menu, prepared again inside a round, ends with one item, so preparing replaces
		// the earlier items.
		game.onPrepareOptionsMenu(menu);
		assertEquals(1, menu.size());
		assertEquals("Quit Game", menu.getItem(0).getTitle());

		game = title();
		// Item id 1 is Exit, which finishes the activity.
		assertTrue(shadowOf(game).clickMenuItem(1));
		assertTrue(game.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void newGameOffersTheThreeModesAndBackReturns() {
		junglejumblelite game = title();
		click(game, R.id.Button_NewGame);
		assertEquals("Game Mode", text(game.getWindow().getDecorView(), R.id.GameMode));
		// Idling lays the screen out so its size is known.
		shadowOf(Looper.getMainLooper()).idle();
		View screen = game.findViewById(R.id.Relative_GameMode);
		Bitmap background = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.getBackground().setBounds(0, 0, screen.getWidth(), screen.getHeight());
		// Only the background drawable is drawn, at the screen's size and without the buttons.
		screen.getBackground().draw(new Canvas(background));
		for (int id : new int[] {R.id.Button_Campaign, R.id.Button_Classic, R.id.Button_Arcade}) {
			View button = game.findViewById(id);
			assertEquals(View.VISIBLE, button.getVisibility());
			// the button hides none of the background's art
			for (int x = button.getLeft(); x < button.getRight(); x++) {
				for (int y = button.getTop(); y < button.getBottom(); y++) {
					// Each pixel under a button must equal the corner pixel at 0,0, so the button
					// covers only plain background colour.
					assertEquals(background.getPixel(0, 0), background.getPixel(x, y));
				}
			}
		}
		// The level list stays hidden until Campaign is picked.
		assertEquals(View.INVISIBLE, game.findViewById(R.id.ListView_GameLevel).getVisibility());
		back(game);
		assertTrue(onTitle(game));
	}

	static int icon(View row) {
		// The shadow drawable reports the resource id it was loaded from.
		return shadowOf(((ImageView) row.findViewById(R.id.game_image)).getDrawable()).getCreatedFromResId();
	}

	static View row(ListView list, int position) {
		// Rows are built straight from the adapter, so rows off screen, such as 39, can be checked
		// without scrolling.
		return list.getAdapter().getView(position, null, list);
	}

	static ListView campaign(junglejumblelite game) {
		click(game, R.id.Button_NewGame);
		click(game, R.id.Button_Campaign);
		return (ListView) game.findViewById(R.id.ListView_GameLevel);
	}

	@Test
	public void campaignListsPacksAndLevelsAndStartsAnOpenLevel() {
		StringBuilder scores = new StringBuilder();
		for (int level = 0; level < 150; level++) {
			// The first 100 levels score 10 and the next 50 score 20, so rows 0 and 1 each total
			// 1000 (100 × 10 and 50 × 20) and row 2 totals 0.
			scores.append(level < 100 ? 10 : 20).append(' ');
		}
		// CurrentGame 150 is level 50 of the second pack, so row 0 shows done, row 1 open and the
		// rest locked.
		prefs().edit().putInt("CurrentGame", 150).putString("GameLevelScore", scores.toString()).commit();
		junglejumblelite game = title();
		ListView list = campaign(game);
		assertEquals(View.VISIBLE, list.getVisibility());
		// Forty packs are listed, and an opened pack lists 100 levels.
		assertEquals(40, list.getAdapter().getCount());
		assertEquals("Game Pack: 1", text(row(list, 0), R.id.game_level_text));
		assertEquals("Total Score: 1000", text(row(list, 0), R.id.game_score_text));
		assertEquals("Total Score: 1000", text(row(list, 1), R.id.game_score_text));
		assertEquals("Total Score: 0", text(row(list, 2), R.id.game_score_text));
		assertEquals(R.drawable.checkmark, icon(row(list, 0)));
		assertEquals(R.drawable.banana_unlocked, icon(row(list, 1)));
		assertEquals(R.drawable.padlock, icon(row(list, 39)));

		// the list covers the mode buttons: a touch where Classic stands reaches a locked pack's row
		shadowOf(Looper.getMainLooper()).idle();
		int[] at = new int[2];
		View classic = game.findViewById(R.id.Button_Classic);
		classic.getLocationInWindow(at);
		// The tap lands on the centre of where Classic is laid out.
		tap(game, at[0] + classic.getWidth() / 2, at[1] + classic.getHeight() / 2);
		// Running the posted tasks lets the list's item click and its toast take place.
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		assertEquals(game.getString(R.string.toast_pack_error), ShadowToast.getTextOfLatestToast());

		list.performItemClick(null, 2, 2);
		assertEquals(game.getString(R.string.toast_pack_error), ShadowToast.getTextOfLatestToast());

		list.performItemClick(null, 1, 1);
		assertNotNull(list.getAnimation());
		// Opening pack 1 animates the list and fills it with that pack's 100 levels, labelled from
		// 2-1.
		assertEquals(100, list.getAdapter().getCount());
		assertEquals("Game Level: 2-1", text(row(list, 0), R.id.game_level_text));
		assertEquals("Game Score: 20", text(row(list, 49), R.id.game_score_text));
		// Levels 0 to 49 of the pack are done with 20 each, level 50 is the current one, and
		// levels from 51 on are locked.
		assertEquals("Game Score: 0", text(row(list, 50), R.id.game_score_text));
		assertEquals(R.drawable.checkmark, icon(row(list, 49)));
		assertEquals(R.drawable.banana_unlocked, icon(row(list, 50)));
		assertEquals(R.drawable.padlock, icon(row(list, 51)));

		list.performItemClick(null, 60, 60);
		assertEquals(game.getString(R.string.toast_level_error), ShadowToast.getTextOfLatestToast());

		// Level 10 of pack 1 starts level 110 in mode 3, the campaign mode.
		list.performItemClick(null, 10, 10);
		JungleView view = (JungleView) game.findViewById(R.id.jungle);
		assertEquals(110, (int) ReflectionHelpers.getField(view.getThread(), "currentGameLevel"));
		assertEquals(3, (int) ReflectionHelpers.getField(view.getThread(), "currentGameMode"));
		back(game);
		assertTrue(onTitle(game));
	}

	@Test
	public void packTotalsAndIconsFollowTheCurrentGame() {
		junglejumblelite game = title();
		ListView list = campaign(game);
		// With nothing saved, only the first pack is open, and its total is 0.
		assertEquals("Total Score: 0", text(row(list, 0), R.id.game_score_text));
		assertEquals(R.drawable.banana_unlocked, icon(row(list, 0)));
		assertEquals(R.drawable.padlock, icon(row(list, 1)));
		back(game);

		StringBuilder scores = new StringBuilder();
		for (int level = 0; level < 200; level++) {
			scores.append(level).append(' ');
		}
		prefs().edit().putInt("CurrentGame", 200).putString("GameLevelScore", scores.toString()).commit();
		// Opened again on the same activity, the list shows the new preferences.
		list = campaign(game);
		assertEquals("Total Score: 4950", text(row(list, 0), R.id.game_score_text));
		// With scores 0 to 199, the first pack sums 0 to 99 for 4950 and the second sums 100 to
		// 199 for 14950.
		assertEquals("Total Score: 14950", text(row(list, 1), R.id.game_score_text));
		assertEquals("Total Score: 0", text(row(list, 2), R.id.game_score_text));
		// CurrentGame 200 completes two packs, so the third is open.
		assertEquals(R.drawable.checkmark, icon(row(list, 1)));
		assertEquals(R.drawable.banana_unlocked, icon(row(list, 2)));
	}
}
