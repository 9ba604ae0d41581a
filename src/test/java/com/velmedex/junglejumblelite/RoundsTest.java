/*
 * Plays whole rounds through the title activity without the game's draw loop: a mode button starts
 * a round, begin() stands in for the surface host and runs the round's setup on the test thread,
 * then taps at fixed window coordinates and frames() move it forward. Private round state is read
 * and set by reflection through get(), which needs thread to be set by begin() or by the test
 * first. Results are checked against the SharedPreferences that ScreensTest.prefs() opens, and
 * tests put their preferences in before calling title().
 */
package com.velmedex.junglejumblelite;

import static com.velmedex.junglejumblelite.ScreensTest.click;
import static com.velmedex.junglejumblelite.ScreensTest.prefs;
import static com.velmedex.junglejumblelite.ScreensTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RoundsTest {
	junglejumblelite game;
	JungleView.JungleThread thread;
	/**
	 * Frames are drawn into this off-screen 320x470 bitmap; 320 is also the width that throwAt
	 * centres the letter slots in.
	 */
	Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));

	/* Does the host's part: sizes the surface and runs the thread's start with running off. */
	JungleView.JungleThread begin() {
		// Idling the main looper runs pending layout first, so the view's width and height are
		// real when they are passed as the surface size.
		shadowOf(Looper.getMainLooper()).idle();
		JungleView view = (JungleView) game.findViewById(R.id.jungle);
		view.surfaceChanged(view.getHolder(), 0, view.getWidth(), view.getHeight());
		thread = view.getThread();
		thread.setRunning(false);
		// run() is called directly rather than start(), so the round is set up on this thread
		// before begin() returns and its fields can be read at once.
		thread.run();
		return thread;
	}

	/* Starts a round from the title with a game mode button. */
	JungleView.JungleThread play(int modeButton) {
		click(game, R.id.Button_NewGame);
		click(game, modeButton);
		return begin();
	}

	<T> T get(String field) {
		// The caller's target type fixes T, so a field of another type fails with
		// ClassCastException where the result is assigned.
		return ReflectionHelpers.getField(thread, field);
	}

	void tap(int x, int y) {
		ScreensTest.tap(game, x, y);
	}

	/* Draws frames as the thread's loop does. */
	void frames(int count) {
		for (int i = 0; i < count; i++) {
			int state = get("gameState");
			// 104 follows a won round and 105 a lost one, as the tests below assert; only those
			// end states are drawn by drawEndGame.
			if (state == 104 || state == 105) {
				thread.drawEndGame(canvas);
			} else {
				thread.drawTextGame(canvas);
			}
		}
	}

	int difficulty() {
		return get("gameDifficulty");
	}

	/* A tap on letter slot i under the birds. */
	void throwAt(int i) {
		// Slots are 40 pixels wide and centred in 320: at difficulty 5 they start at (320 - 200) /
		// 2 = 60, so slot 0 is tapped at x 80 and slot 4 at x 240.
		tap((320 - 40 * difficulty()) / 2 + 40 * i + 20, 140);
	}

	String word(int i) {
		return ((String[][]) get("gameWords"))[i][0];
	}

	String[] box(int number) {
		return get("arrayBox" + number + "String");
	}

	String letters(int box) {
		// Empty slots hold null; the remaining letters are joined in slot order.
		return String.join("", Arrays.stream(box(box)).filter(s -> s != null).toArray(String[]::new));
	}

	String answer() {
		return letters(1);
	}

	/* Throws at the letters of a word in its order and lets the bananas land. */
	void spell(String word) {
		// Working on a copy lets each used slot be crossed out, so a letter that appears twice in
		// the word takes two different slots; a missing letter makes indexOf return -1 and the
		// next line throw.
		String[] letters = box(2).clone();
		for (char c : word.toCharArray()) {
			int i = Arrays.asList(letters).indexOf(String.valueOf(c));
			letters[i] = null;
			throwAt(i);
		}
		// All thrown bananas land within 15 frames; lettersMoveOnlyAsTheGameAllows shows the
		// answer is still empty after 14.
		frames(15);
		assertEquals(word, answer());
	}

	void submit() {
		tap(177, 295);
	}

	int score() {
		return get("gameScore");
	}

	String feedback() {
		return get("feedBackString");
	}

	void timeOut() {
		ReflectionHelpers.setField(thread, "gameTimer", 0);
		// Two frames after the timer reaches zero, the round is in an end state that the tests
		// then read from gameState.
		frames(2);
	}

	@Test
	public void classicRoundScoresAWordAndAWinIsSavedAndGoesOn() throws IOException {
		// Difficulty 5 is saved before the title is built, so the round deals five-letter words.
		prefs().edit().putInt("GameDifficulty", 5).commit();
		game = title();
		play(R.id.Button_Classic);
		String word = word(0);
		assertEquals(5, word.length());
		char[] letters = letters(2).toCharArray();
		char[] expected = word.toCharArray();
		Arrays.sort(letters);
		Arrays.sort(expected);
		// Once sorted, the dealt letters equal the sorted word, so box 2 is a scramble of exactly
		// word 0.
		assertEquals(new String(expected), new String(letters));

		spell(word);
		submit();
		assertEquals("Correct!", feedback());
		assertEquals(750, score());
		assertEquals("", answer());

		// A round that times out after a full-length word counts as won: state 104, with the
		// records and the resumable game saved.
		timeOut();
		assertEquals(104, (int) get("gameState"));
		assertEquals(750, prefs().getInt("HighScore", 0));
		assertEquals(1, prefs().getInt("LongestStreak", 0));
		assertTrue(prefs().getBoolean("ResumeGame", false));
		assertEquals(750, prefs().getInt("CurrentGameScore", 0));
		assertEquals(5, prefs().getInt("SavedGameDifficulty", 0));
		assertEquals("Classic", prefs().getString("GameMode", null));

		// The end screen's button at 82,253 starts the next round and keeps the score.
		tap(82, 253);
		assertEquals(103, (int) get("gameState"));
		assertEquals(750, score());
		assertEquals(2, (int) get("gameRound"));

		// the word lists hold no abbreviations, such as wamerican's puzzle avdp with adv
		List<String> abbreviations = List.of("adv", "advt", "avdp", "eds", "esp", "rte", "inc", "ind", "int", "cont");
		// All three list families, files 1 to 5, are scanned, and every token split on spaces or
		// semicolons is checked, not just the first word of each line.
		for (String list : new String[] {"four_words_", "five_words_", "words_"}) {
			for (int file = 1; file <= 5; file++) {
				for (String line : lines(list + file)) {
					assertFalse(line, Arrays.stream(line.split("[ ;]")).anyMatch(abbreviations::contains));
				}
			}
		}
	}

	@Test
	public void submitTellsFoundAgainAndNonWordsApart() {
		game = title();
		play(R.id.Button_Classic);
		spell(word(0));
		submit();
		spell(word(0));
		submit();
		assertEquals("Word Already Found!", feedback());
		assertEquals(1250, score());
		// A single thrown letter makes a one-letter answer, which submit rejects.
		throwAt(0);
		frames(15);
		submit();
		assertEquals("Incorrect!", feedback());
		// A second submit straight after is rejected too and leaves the score unchanged.
		submit();
		assertEquals("Incorrect!", feedback());
		assertEquals(1250, score());
	}

	@Test
	public void lettersMoveOnlyAsTheGameAllows() {
		game = title();
		play(R.id.Button_Classic);
		String all = letters(2);
		throwAt(2);
		frames(14);
		assertEquals("", answer());
		frames(1);
		assertEquals(1, answer().length());
		// birds is the live array from the thread, so the later assertions see its updates without
		// reading it again.
		int[] birds = get("birdState");
		assertEquals(1, birds[2]);
		throwAt(2);
		frames(15);
		// Two more throws at the same slot move its bird to state 2 but add no letter to the
		// answer.
		throwAt(2);
		frames(15);
		assertEquals(2, birds[2]);
		assertEquals(1, answer().length());

		throwAt(0);
		frames(15);
		String answer = answer();
		// Answer slots are 40 wide from x 40: a tap on the first leaves the answer as it is, while
		// a tap on the second, the last filled, takes that letter back.
		tap(40 + 20, 205);
		assertEquals(answer, answer());
		tap(40 + 60, 205);
		assertEquals(answer.substring(0, 1), answer());

		// After the button at 73,280, box 2 still holds 5 letters with one left in the answer; the
		// button at 270,297 then returns that letter, so box 2 holds the dealt letters again in
		// some order.
		tap(73, 280);
		assertEquals(5, letters(2).length());
		tap(270, 297);
		assertEquals("", answer());
		char[] before = all.toCharArray();
		char[] after = letters(2).toCharArray();
		Arrays.sort(before);
		Arrays.sort(after);
		assertEquals(new String(before), new String(after));
	}

	@Test
	public void timeOutWithoutAFullWordIsLostAndTryAgainStartsOver() {
		// A saved resumable game worth 900 points exists first, so the test can see the loss clear
		// it.
		prefs().edit().putBoolean("ResumeGame", true).putInt("CurrentGameScore", 900).commit();
		game = title();
		play(R.id.Button_Classic);
		String shorter = null;
		// Finds a word shorter than 6 letters if the round has one, so the round ends with a found
		// word but no full-length one.
		for (int i = 0; i < (int) get("totalWordCount") && shorter == null; i++) {
			shorter = word(i).length() < 6 ? word(i) : null;
		}
		if (shorter != null) {
			spell(shorter);
			submit();
		}
		timeOut();
		assertEquals(105, (int) get("gameState"));
		assertFalse(prefs().getBoolean("ResumeGame", true));
		assertEquals(0, prefs().getInt("CurrentGameScore", -1));
		// The same button used after a win now starts over in round state 103 with the score at 0.
		tap(82, 253);
		assertEquals(103, (int) get("gameState"));
		assertEquals(0, score());
	}

	@Test
	public void aRoundStartedBeforeItsSurfaceIsSizedWaitsForTheSize() throws InterruptedException {
		game = title();
		click(game, R.id.Button_NewGame);
		click(game, R.id.Button_Classic);
		shadowOf(Looper.getMainLooper()).idle();
		JungleView view = (JungleView) game.findViewById(R.id.jungle);
		thread = view.getThread();
		// surfaceCreated starts the thread itself; the loop waits until the thread is no longer
		// RUNNABLE, that is, until it is blocked or waiting.
		view.surfaceCreated(view.getHolder());
		while (thread.getState() == Thread.State.RUNNABLE) {
			Thread.sleep(10);
		}
		// With running cleared, the thread sets up the round once the size arrives and then ends
		// instead of looping, so join returns.
		thread.setRunning(false);
		view.surfaceChanged(view.getHolder(), 0, view.getWidth(), view.getHeight());
		thread.join(10000);
		// Six letters is the deal for the difficulty used when none is saved.
		assertEquals(6, letters(2).length());
	}

	@Test
	public void aRoundGoesOnWhenItsSurfaceIsCreatedAgain() throws InterruptedException {
		game = title();
		play(R.id.Button_Classic);
		String letters = letters(2);
		CountDownLatch drawn = new CountDownLatch(1);
		// The proxy holder answers lockCanvas with the test canvas and counts the latch down, and
		// it answers every other call with null.
		ReflectionHelpers.setField(thread, "mSurfaceHolder", Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] {SurfaceHolder.class}, (holder, method, args) -> {
					if (!method.getName().equals("lockCanvas")) {
						return null;
					}
					drawn.countDown();
					return canvas;
				}));
		JungleView view = (JungleView) game.findViewById(R.id.jungle);
		// Destroying and then recreating the surface must restart drawing on the same round: the
		// latch shows a frame was locked, and the letters and round number are unchanged
		// afterwards.
		view.surfaceDestroyed(view.getHolder());
		view.surfaceCreated(view.getHolder());
		assertTrue(drawn.await(10, TimeUnit.SECONDS));
		view.surfaceDestroyed(view.getHolder());
		assertEquals(letters, letters(2));
		assertEquals(1, (int) get("gameRound"));
	}

	@Test
	public void arcadeAddsTimeSkipsWordsAndEndsOnTimeOut() {
		game = title();
		play(R.id.Button_Arcade);
		spell(word(0));
		int timer = get("gameTimer");
		submit();
		// A correct word in arcade mode adds 15 to the timer.
		assertEquals(timer + 15, (int) get("gameTimer"));

		timer = get("gameTimer");
		// The button at 231,344 skips the word: 20 is taken from the timer and the game moves on
		// to round 2.
		tap(231, 344);
		assertEquals(timer - 20, (int) get("gameTimer"));
		assertEquals(2, (int) get("gameRound"));

		int words = get("totalWordCount");
		// Finding every word of round 2, then drawing one frame, moves the game to round 3 in
		// state 103.
		for (int i = 0; i < words; i++) {
			spell(word(i));
			submit();
		}
		frames(1);
		assertEquals(3, (int) get("gameRound"));
		assertEquals(103, (int) get("gameState"));

		int score = score();
		timeOut();
		assertEquals(105, (int) get("gameState"));
		assertEquals(score, prefs().getInt("ArcadeHighScore", 0));
		// The saved streak of 3 equals the round reached.
		assertEquals(3, prefs().getInt("ArcadeLongestStreak", 0));
	}

	List<String> lines(String raw) throws IOException {
		// getIdentifier returns 0 for an unknown name, and openRawResource then throws
		// Resources.NotFoundException.
		int id = game.getResources().getIdentifier(raw, "raw", game.getPackageName());
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(game.getResources().openRawResource(id)))) {
			return reader.lines().collect(Collectors.toList());
		}
	}

	String line(String raw, int index) throws IOException {
		return lines(raw).get(index);
	}

	/* The level's difficulty and puzzle word, read from gamelist and the word lists. */
	void assertLevel(int level) throws IOException {
		String[] entry = line("gamelist", level).split(" ");
		int difficulty = Integer.parseInt(entry[0]);
		int number = Integer.parseInt(entry[1]);
		String list = new String[] {"four_words_", "five_words_", "words_"}[difficulty - 4] + (number / 1500 + 1);
		assertEquals(difficulty, difficulty());
		// The puzzle word is the first token of a line, before any space or semicolon.
		assertEquals(line(list, number % 1500).split("[ ;]")[0], word(0));
	}

	void openLevel(int pack, int level) {
		ListView list = ScreensTest.campaign(game);
		// The first click opens a pack and the second opens a level inside it, indexed within the
		// pack, so pack 1 level 10 is level 110.
		list.performItemClick(null, pack, pack);
		list.performItemClick(null, level, level);
		begin();
	}

	String levelScores(int count) {
		StringBuilder scores = new StringBuilder();
		for (int level = 0; level < count; level++) {
			// Each score is followed by a space, the format GameLevelScore is saved in, as
			// aWinPastMissingLevelScoresSavesThemAsZero shows.
			scores.append("10 ");
		}
		return scores.toString();
	}

	@Test
	public void campaignLevelComesFromTheGameListAndAWinClearsThePack() throws IOException {
		// Levels 0 to 98 carry scores, and level 99, the last of the first pack, is the open one.
		prefs().edit().putInt("CurrentGame", 99).putString("GameLevelScore", levelScores(99)).commit();
		game = title();
		openLevel(0, 99);
		assertLevel(99);
		spell(word(0));
		submit();
		int score = score();
		timeOut();
		assertEquals(104, (int) get("gameState"));
		// The win moves CurrentGame on to 100 and stores the score at index 99.
		assertEquals(100, prefs().getInt("CurrentGame", 0));
		assertEquals(String.valueOf(score), prefs().getString("GameLevelScore", "").split(" ")[99]);
		assertTrue(prefs().getBoolean("ResumeGame", false));
		assertEquals("Campaign", prefs().getString("GameMode", null));

		// A tap at 250,253 leaves the end screen up; a tap at 112,262 sends a VIEW intent for the
		// app's market page.
		tap(250, 253);
		assertEquals(104, (int) get("gameState"));
		tap(112, 262);
		Intent rate = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("http://market.android.com/details?id=com.velmedex.junglejumblelite", rate.getDataString());
	}

	@Test
	public void replayingAnEarlierLevelKeepsTheCurrentGameAndNextRoundPlaysTheNextLevel() throws IOException {
		prefs().edit().putInt("CurrentGame", 120).putString("GameLevelScore", levelScores(120)).commit();
		game = title();
		openLevel(1, 10);
		spell(word(0));
		submit();
		int score = score();
		timeOut();
		// Replaying level 110 leaves CurrentGame and the count of scores alone and only overwrites
		// entry 110.
		assertEquals(120, prefs().getInt("CurrentGame", 0));
		String[] scores = prefs().getString("GameLevelScore", "").split(" ");
		assertEquals(120, scores.length);
		assertEquals(String.valueOf(score), scores[110]);
		tap(82, 253);
		assertEquals(103, (int) get("gameState"));
		// After a replay, the next round plays the level after the replayed one, not the current
		// game.
		assertEquals(111, (int) get("currentGameLevel"));
		assertLevel(111);
	}

	@Test
	public void aWinPastMissingLevelScoresSavesThemAsZero() {
		prefs().edit().putInt("CurrentGame", 2).commit();
		game = title();
		openLevel(0, 2);
		spell(word(0));
		submit();
		int score = score();
		timeOut();
		assertEquals(3, prefs().getInt("CurrentGame", 0));
		// With no GameLevelScore saved, winning level 2 fills indices 0 and 1 with 0 before its
		// own score.
		assertEquals("0 0 " + score + " ", prefs().getString("GameLevelScore", ""));
	}

	@Test
	public void afterALossAHintShowsTheWordOnceAnHour() {
		game = title();
		openLevel(0, 0);
		timeOut();
		assertEquals(105, (int) get("gameState"));
		// On the loss screen, 93,377 asks for a hint (state 1) and 67,190 accepts it (state 3).
		tap(93, 377);
		assertEquals(1, (int) get("showHintState"));
		tap(67, 190);
		assertEquals(3, (int) get("showHintState"));
		frames(1);
		// The hint time is read only after one frame has been drawn following the acceptance.
		long stamp = prefs().getLong("HintTime", 0);
		assertTrue(Math.abs(System.currentTimeMillis() - stamp) < 60000);
		// The tap at 104,190 closes the hint.
		tap(104, 190);
		assertFalse(get("showHint"));
		tap(93, 377);
		// A second request right after the first gets state 2, and the same tap then shows no
		// hint.
		assertEquals(2, (int) get("showHintState"));
		tap(104, 190);
		assertFalse(get("showHint"));
	}

	@Test
	public void resumeGoesOnWithTheSavedClassicGameOrCampaignLevel() throws IOException {
		prefs().edit().putBoolean("ResumeGame", true).putString("GameMode", "Classic").putInt("CurrentGameRound", 3)
				.putInt("CurrentGameScore", 2000).putInt("SavedGameDifficulty", 4).commit();
		game = title();
		click(game, R.id.Button_ActiveResume);
		begin();
		assertEquals(2, (int) get("currentGameMode"));
		assertEquals(2000, score());
		// A game saved at round 3 resumes as round 4; mode 2 is classic, and the saved difficulty
		// 4 deals four-letter words.
		assertEquals(4, (int) get("gameRound"));
		assertEquals(4, word(0).length());

		// ResumeGame is still true from above, so switching the saved mode to Campaign resumes
		// level 7 instead.
		prefs().edit().putString("GameMode", "Campaign").putInt("CurrentGame", 7).commit();
		game = title();
		click(game, R.id.Button_ActiveResume);
		begin();
		assertEquals(7, (int) get("currentGameLevel"));
		assertLevel(7);
	}

	static void mediaInfo() {
		// Every media source reports a 500 ms duration and no preparation delay, so the shadow
		// players can be prepared.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	void assertLeft(JungleView.JungleThread round) {
		assertTrue(ScreensTest.onTitle(game));
		// A round that has been left has its run flag cleared and all five players released, which
		// puts each shadow player in state END.
		assertFalse(ReflectionHelpers.getField(round, "mRun"));
		for (String player : new String[] {"mCorrect", "mWrong", "mSlide", "mThwack", "mBackgroundMusic"}) {
			MediaPlayer mp = ReflectionHelpers.getField(round, player);
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
		}
	}

	JungleView.JungleThread running() {
		// Running is set true so that leaving has a running round to stop, even though the thread
		// is never started.
		play(R.id.Button_Classic).setRunning(true);
		return thread;
	}

	@Test
	public void leavingARoundStopsItReleasesItsSoundsAndShowsTheTitle() {
		mediaInfo();
		prefs().edit().putBoolean("Sound", true).putBoolean("Music", true).commit();
		// One activity serves all five exits, and each exit follows a new round built by
		// running().
		ActivityController<junglejumblelite> controller = Robolectric.buildActivity(junglejumblelite.class).setup();
		game = controller.get();
		running();
		// The round is left by the back key, by menu item 3, by the button at 92,328 after a loss
		// and again after a win, and by pausing the activity.
		ScreensTest.back(game);
		assertLeft(thread);

		running();
		assertTrue(shadowOf(game).clickMenuItem(3));
		assertLeft(thread);

		running();
		timeOut();
		frames(1);
		tap(92, 328);
		assertLeft(thread);

		running();
		spell(word(0));
		submit();
		timeOut();
		tap(92, 328);
		assertLeft(thread);

		running();
		controller.pause();
		assertLeft(thread);
	}

	@Test
	public void soundMusicAndVibrationFollowTheOptions() {
		mediaInfo();
		game = title();
		click(game, R.id.Button_Options);
		// Leaving Options unchanged saves all three options off, so the round creates no players
		// and never vibrates.
		ScreensTest.back(game);
		running();
		assertNull(get("mBackgroundMusic"));
		assertNull(get("mCorrect"));
		spell(word(0));
		submit();
		Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(0, shadowOf(vibrator).getMilliseconds());
		ScreensTest.back(game);
		assertTrue(ScreensTest.onTitle(game));

		click(game, R.id.Button_Options);
		// Checking all three boxes turns sound, vibration and music on for the next round.
		for (int box : new int[] {R.id.sound_box, R.id.vibrate_box, R.id.music_box}) {
			game.findViewById(box).performClick();
		}
		ScreensTest.back(game);
		running();
		MediaPlayer music = get("mBackgroundMusic");
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());
		spell(word(0));
		// The 75 ms of vibration is recorded while the word is spelled, before any submit.
		assertEquals(75, shadowOf(vibrator).getMilliseconds());
		submit();
		assertTrue(((MediaPlayer) get("mCorrect")).isPlaying());
		// The second submit finds the answer that the first one cleared and plays the wrong sound.
		submit();
		assertTrue(((MediaPlayer) get("mWrong")).isPlaying());
		ScreensTest.back(game);
		assertLeft(thread);
	}
}
