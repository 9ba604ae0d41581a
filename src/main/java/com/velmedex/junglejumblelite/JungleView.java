/*
 * Runs a word-unscrambling game on a SurfaceView. The scrambled letters of a word sit in an upper
 * row with a bird above each one. Tapping a letter throws a banana at its bird, and when the
 * banana lands the letter drops into the answer row below. JungleView passes surface callbacks and
 * touches to its inner JungleThread, whose run loop waits for the first surface size, deals a
 * round with newGame and then draws one frame per pass, picking the draw method by gameState.
 * Touch handling and each frame lock the same SurfaceHolder, so input never changes state halfway
 * through a frame. Stats, campaign progress and hint timing persist in SharedPreferences.
 */
package com.velmedex.junglejumblelite;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

/**
 * Owns a single JungleThread for its whole life: the SurfaceHolder callbacks start it, resize it
 * and stop it, and every touch is handed straight to it.
 */
class JungleView extends SurfaceView implements SurfaceHolder.Callback 
{
        /**
         * Built once in the constructor. Its run method is the game loop even when restartedThread
         * is the thread that executes it.
         */
        private JungleThread thread;
        // runs thread's game loop again once the surface is created after the game began
        private Thread restartedThread;
              
        /**
         * The callback is registered before the surface exists, so surfaceCreated reaches this
         * view. The thread gets the same holder, which it locks for drawing and also uses as its
         * wait/notify monitor.
         */
        public JungleView(Context context, AttributeSet attrs) 
        {
                super(context,attrs);
                // register our interest in hearing about changes to our surface
                SurfaceHolder holder = getHolder();
                holder.addCallback(this);
                
                // create thread only; it's started in surfaceCreated()
                thread = new JungleThread(holder,context,new Handler());
        }

        public JungleThread getThread() 
        {
                return thread;
        }

        /**
         * Returns the thread's answer. Only ACTION_DOWN is acted on, and returning false for a
         * press tells Android not to send the rest of that gesture to this view.
         */
        public boolean onTouchEvent(MotionEvent event) 
        {
        	return thread.doOnTouch(event);
        }
        
        /* Callback method for detecting when the surface pixel format, size, etc. has changed. */
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) 
        {
                // Called for the first size after creation and for every later change. The thread
                // blocks in run until this first call has set its scale factors.
                thread.setSurfaceSize(width, height);
        }
        
        /* Callback method for when the Surface is created. */
        public void surfaceCreated(SurfaceHolder holder) 
        {
                // Set before any start so the loop in run does not exit at once. On a recreated
                // surface this reopens the loop that surfaceDestroyed closed.
                thread.setRunning(true);
                // A Thread can start only once, so a surface created again after the game began
                // runs the same game on a new thread.
                if(thread.currentState != thread.STATE_RUNNING)
                	thread.start();
                else
                {
                	// Wraps the same JungleThread object as a Runnable. Its run keeps every game
                	// field as it was and skips newGame because the state is already running.
                	restartedThread = new Thread(thread);
                	restartedThread.start();
                }
        }
        
        /* Callback method for when the Surface is being destroyed. */
        public void surfaceDestroyed(SurfaceHolder holder) 
        {
                // lets thread only run until it is destroyed
                boolean retry = true;
                // Clearing the flag ends the loop in run after the frame in progress. The join
                // below waits for that frame, so no drawing happens on a destroyed surface.
                thread.setRunning(false);
                // join can be interrupted, so it is retried until the thread running the loop has
                // really finished; it targets restartedThread once one exists.
                while (retry) 
                {
                        try 
                        {
                                (restartedThread == null ? thread : restartedThread).join();
                                retry = false;
                        } 
                        catch(InterruptedException e) 
                        {
                        	
                        }
                }
        } 

        /**
         * Holds all game state and runs the frame loop. doOnTouch, setSurfaceSize and each pass of
         * run synchronize on mSurfaceHolder; the setters used from outside do not.
         */
        class JungleThread extends Thread 
        {
        		/**
        		 * Display density. It converts the dp constants into pixels and, on the first
        		 * setSurfaceSize, multiplies into the canvas scale factors. It is read from the
        		 * outer view while the thread object is being built.
        		 */
        		public final float 	scale = getContext().getResources().getDisplayMetrics().density;    
        		// State-tracking flags.
        		public static final int STATE_LOSE 			= 1;
        		/**
        		 * drawGameTimer stops counting down while currentState equals STATE_PAUSE.
        		 */
        		public static final int STATE_PAUSE 		= 2;
        		public static final int STATE_READY 		= 3;
        		/**
        		 * The only state value this class assigns, in newGame. surfaceCreated uses it to
        		 * choose between starting this thread and running it again on a new Thread.
        		 */
        		public static final int STATE_RUNNING 		= 4;
        		public static final int STATE_WIN 			= 5;
        		
        		// Sound files
        		private MediaPlayer		mCorrect;
        		/**
        		 * These sound-effect players exist only when the Sound preference was true in
        		 * setResources. Each use goes through a method that checks the same preference
        		 * first, because the fields stay null otherwise.
        		 */
        		private MediaPlayer		mWrong;
        		private MediaPlayer		mThwack;
        		private MediaPlayer		mSlide;
        		/**
        		 * Created fresh for each end screen in setupDrawEndGame whatever the Sound
        		 * setting, and released before it is replaced. It is still started through
        		 * playMediaPlayer, which needs Sound on.
        		 */
        		private MediaPlayer		mEndGameSound;
        		/**
        		 * Set by newGame and cleared once the end sound starts, so that sound plays at
        		 * most once per end screen.
        		 */
        		private boolean			playEndGameSound;
        		/**
        		 * Exists only when the Music preference was true in setResources.
        		 */
        		private MediaPlayer		mBackgroundMusic;

        		// Title Paints
        		private Paint mLetterPaint;
        		/**
        		 * Used for the submit feedback, the running score and the timer.
        		 */
        		private Paint mScorePaint;
        		/**
        		 * Built in setupDrawEndGame, so it stays null until the first end screen.
        		 */
        		private Paint mEndScorePaint;
        		/**
        		 * Carries the font loaded from assets and draws only the hint word.
        		 */
        		private Paint mHintWordPaint;

        		// Bitmaps
        		private Bitmap bigLetter;
        		/**
        		 * bigLetter, declared just above, is never drawn. Its scaled size sets the letter
        		 * cell width and height for both rows. This bitmap and the ones below are replaced
        		 * by scaled copies in setSurfaceSize.
        		 */
        		private Bitmap mSubmit;
        		private Bitmap mShuffle;
        		private Bitmap mEmpty;
        		private Bitmap mBackgroundImage;

        		private Bitmap mNextRound;
        		private Bitmap mTryAgain;
        		private Bitmap mSaveAndQuit;
        		private Bitmap mQuit;
        		private Bitmap mHint;
        		private Bitmap mHintConfirm;
        		private Bitmap mHintDeny;
        		private Bitmap mYes;
        		private Bitmap mNo;
        		private Bitmap mClose;
        		private Bitmap mHintEmpty;
        		private Bitmap mNextRoundArrow;
        		private Bitmap mRateThisGame;
        		/**
        		 * Loaded and scaled to the view size on the first end screen only. The null check
        		 * in setupDrawEndGame keeps it and mScoreBox for later end screens.
        		 */
        		private Bitmap mEndGameBG;
        		/**
        		 * Reloaded and rescaled for each end screen, with a different image for a loss, a
        		 * win, or a campaign pack being cleared.
        		 */
        		private Bitmap mPassFail;
        		/**
        		 * Reloaded for each end screen by outcome. Its width sets the slide-in speed in
        		 * drawEndGame.
        		 */
        		private Bitmap mMonkey;
        		private Bitmap mScoreBox;
        		/**
        		 * A Drawable rather than a Bitmap, so drawRotateDart can set new bounds on it each
        		 * frame and draw it on a rotated canvas.
        		 */
        		private Drawable mDart;
        		private Bitmap mDartBoard;
        		private Bitmap mBubble_Ripple;
        		/**
        		 * Half the ripple bitmap's size. drawBubbles uses it as the rotation pivot and as
        		 * the anchor for each bubble's letter.
        		 */
        		private int bubbleMidX;
        		private int bubbleMidY;

        		/**
        		 * Two wing frames, alternated every six frames by birdFlyingIndex for every flying
        		 * bird.
        		 */
        		private Bitmap arrayBirdFlying[] = new Bitmap[2];
        		private Bitmap arrayBirdHit[] = new Bitmap[2];
        		private Bitmap arrayBirdMooning[] = new Bitmap[4];
        		
        		// Game Levels
        		private static final int EASY = 4;
        		/**
        		 * Difficulty values equal the word length, which is also the number of letter
        		 * slots in each row: EASY 4, MEDIUM 5, HARD 6.
        		 */
        		private static final int MEDIUM = 5;
        		private static final int HARD = 6;
        		
        		/**
        		 * Values for currentGameMode, set from outside through setGameMode. Any other
        		 * value, including the starting 0, follows the campaign branches in calcStats and
        		 * determineEndGame.
        		 */
        		private static final int ARCADE_MODE = 1;
        		private static final int CLASSIC_MODE = 2;
        		private static final int CAMPAIGN_MODE = 3;
        		
        		/**
        		 * Written under MY_PREFS_GAME_MODE when progress is saved. Arcade games are saved
        		 * as Classic too.
        		 */
        		private static final String GAME_MODE_CAMPAIGN = "Campaign";
        		private static final String GAME_MODE_CLASSIC = "Classic";
        		
        		/**
        		 * Positions are fractions of the view's width and height, multiplied by getWidth
        		 * or getHeight at each use, so they follow the current surface size. On a 480 by
        		 * 800 view, for example, the jumble button sits at (43, 452).
        		 */
        		private static final double  X_BUTTON_JUMBLE		= 0.09;
        		private static final double  Y_BUTTON_JUMBLE		= 0.565;

        		private static final double  X_BUTTON_SUBMIT		= 0.43;
        		private static final double  Y_BUTTON_SUBMIT		= 0.595;

        		private static final double  X_BUTTON_CLEAR		= 0.72;
        		private static final double  Y_BUTTON_CLEAR		= 0.60;


        		/**
        		 * Try Again and Next Round share one position, and Quit and Save and Quit share
        		 * another. drawEndGame picks which image to draw by win or loss.
        		 */
        		private static final double  X_NEWGAME_TRYAGAIN_POS = 0.07;
        		private static final double  Y_NEWGAME_TRYAGAIN_POS = 0.50;

        		private static final double  X_QUIT_SAVEQUIT_POS = 0.10;
        		private static final double  Y_QUIT_SAVEQUIT_POS = 0.66;

        		/**
        		 * Where the Hint button is drawn and hit-tested; it appears only after a campaign
        		 * loss.
        		 */
        		private static final double  X_HINT_POS = 0.135;
        		private static final double  Y_HINT_POS = 0.77;

        		/**
        		 * Yes, No and Close sit inside the hint box drawn at Y_HINT_BOX. gameLostControls
        		 * tests the same rectangles that showHint draws.
        		 */
        		private static final double  X_YES_POS = 0.10;
        		private static final double  Y_YES_POS = 0.37;

        		private static final double  X_NO_POS = 0.35;
        		private static final double  Y_NO_POS = 0.37;

        		private static final double  X_CLOSE_POS = 0.17;
        		private static final double  Y_CLOSE_POS = 0.37;
        		
        		private static final double  X_RATE_THIS_GAME_POS = 0.10;
        		private static final double  Y_RATE_THIS_GAME_POS = 0.52;
        		
        		/**
        		 * Position of the skip-round arrow, which is drawn and active only in arcade mode.
        		 */
        		private static final double  X_NEXT_ROUND_ARROW = 0.63;
        		private static final double  Y_NEXT_ROUND_ARROW = 0.70;

        		/**
        		 * X_ANGLE_POS_START is the right edge of the first word-list column. The three int
        		 * values below are dp lengths that drawWords converts with density.
        		 */
        		private static final double  X_ANGLE_POS_START = 0.62;
        		private static final double  Y_ANGLE_POS = 0.70;
        		
        		private static final int X_ANGLE_LINE_SPACING = 1;
        		private static final int Y_ANGLE_LINE_SPACING = 10;
        		private static final int ANGLE_LINE_LENGTH = 7;

        		/**
        		 * Letters and birds in the scrambled row bob between -5 and +5 px, starting from a
        		 * random 0 to 4.
        		 */
        		private static final int MAX_LETTER_BOB_MOTION = 5;

        		/**
        		 * Row count of gameWords, so a single word line can hold at most this many words.
        		 */
        		private static final int MAX_WORDS = 30;
        		/**
        		 * Number of letters in the puzzle word, and so the slot count in both rows. It is
        		 * read from preferences with HARD as the default, and campaign mode overwrites it
        		 * from each level line.
        		 */
        		private int gameDifficulty;

        		private static final double X_SCORE_BOX = 0.06;
        		private static final double Y_SCORE_BOX = 0.22;

        		private static final double X_HINT_WORD_POS = 0.1;
        		private static final double Y_HINT_WORD_POS = 0.21;

        		private static final double X_ENDGAME_SCORE = 0.20;
        		private static final double Y_ENDGAME_SCORE = 0.34;

        		/**
        		 * Baseline of the Correct!/Incorrect! text that drawUserFeedback shows for one
        		 * second.
        		 */
        		private static final double X_USER_FEEDBACK = 0.35;
        		private static final double Y_USER_FEEDBACK = 0.455;  


        		private static final double X_GAME_SCORE = 0.68;
        		private static final double Y_GAME_SCORE = 0.957;  

        		private static final double X_GAME_TIMER = 0.7;
        		private static final double Y_GAME_TIMER = 0.872;

        		/**
        		 * Seconds per round; 120 displays as 2:00. An arcade round that ends by finding
        		 * every word passes its remaining time on to the next round.
        		 */
        		private static final int GAME_TIMER = 120;
        		/**
        		 * Seconds taken off the clock when the arcade arrow skips a round.
        		 */
        		private static final int GAME_TIMER_NEXT_ROUND_PENALTY = 20;
        
        		/**
        		 * The answer row is at 41% of the height and the scrambled row above it at 27%.
        		 * The bird sprites sit on top of the scrambled row.
        		 */
        		private static final double Y_BOX_1_POS = .41;
        		private static final double Y_BOX_2_POS = .27;

        		/**
        		 * Birds are lowered by 1% of the view height so they overlap the top of their
        		 * letter.
        		 */
        		private static final double Y_BIRD_OVERLAP = 0.01;

        		/**
        		 * Letter and button sizes times density, rounded in setSurfaceSize. The touch hit
        		 * tests use these sizes, while drawing uses each bitmap's own size.
        		 */
        		private int mScaledLetterHeight;
        		private int mScaledLetterWidth;
        		private int mScaledButtonSubmitHeight;
        		private int mScaledButtonSubmitWidth;
        		private int mScaledButtonJumbleHeight;
        		private int mScaledButtonJumbleWidth;
        		private int mScaledButtonNextRoundArrowHeight;
        		private int mScaledButtonNextRoundArrowWidth;
        		private int mScaledButtonClearHeight;
        		private int mScaledButtonClearWidth;
        		private int mScaledBirdHeight;
        		
        		/**
        		 * Vertical offset in pixels for each scrambled slot and its bird, changed by 0.34
        		 * per frame in drawLetters. It is indexed by slot, so shuffleLetters leaves it in
        		 * place while the letters move.
        		 */
        		private double letterBob[] = {0,0,0,0,0,0};
        		/**
        		 * true moves the slot down (the offset grows) and false moves it up. drawLetters
        		 * flips it at ±MAX_LETTER_BOB_MOTION.
        		 */
        		private boolean letterBobDirection[] = new boolean[6];
        		/**
        		 * Slide-in offset of the pass/fail banner on the end screen, set back to 0 by
        		 * newGame.
        		 */
        		private int passFailPos;
        		/**
        		 * Slide-in offset of the monkey. While it is 0, drawEndGame runs setupDrawEndGame;
        		 * newGame sets it back to 0.
        		 */
        		private int monkeyPos;

        		// Box 1 Letters
        		private Bitmap arrayBox1[] = new Bitmap[6];
        		// Box 2 Letters
        		private Bitmap arrayBox2[] = new Bitmap[6];
        
        		// Our unique string values of our letters for parsing and word compare
        		private String arrayBox1String[] = new String[6];
        		/**
        		 * Each bitmap array has a string array that matches it index for index. A letter
        		 * lives in one row at a time. A null in arrayBox2 marks a slot whose letter is in
        		 * the answer row, and arrayBox1 fills from index 0 up to box1OpenSlot-1.
        		 */
        		private String arrayBox2String[] = new String[6];
        		/**
        		 * Bird state per scrambled slot. It is swapped together with the letters in
        		 * shuffleLetters.
        		 */
        		private int birdState[] = new int[6];
        		
        		  
        		/**
        		 * birdState values. emptyLetters writes the literal 0, which is BIRD_STATE_FLYING.
        		 */
        		private static final int BIRD_STATE_FLYING = 0;
        		private static final int BIRD_STATE_HIT = 1;
        		private static final int BIRD_STATE_MOONING = 2;
        		
        		/**
        		 * Banana hits on a slot's bird since the last reset; the third hit switches the
        		 * bird to mooning. emptyLetters, addToBox2 and the end of the mooning animation
        		 * reset it.
        		 */
        		private int birdMooningCount[] = new int[6];
        		
        		/**
        		 * Range for picking a random word line outside campaign mode. With NUM_OF_LINES
        		 * lines per file this covers files 1 to 5.
        		 */
        		static final int TOTAL_NUM_OF_WORDS = 7500;
        		private static final int NUM_OF_BUBBLES = 50;
        		
        		/**
        		 * Lines read from each word file. getWord maps word number n to file n/1500+1 and
        		 * line n%1500.
        		 */
        		static final int NUM_OF_LINES = 1500;
        		/**
        		 * Holds the whole file read by the last getWord call; only one line of it is
        		 * returned.
        		 */
        		private String allWords[] = new String[NUM_OF_LINES];
        		
        		private static final String URI_STRING = "http://market.android.com/details?id=com.velmedex.junglejumblelite";
        		
        		// Double Dimensional Array containing our game words 
        		private String gameWords[][] = new String[MAX_WORDS][2];
        		
        		/**
        		 * Name of the private SharedPreferences file that holds every key below.
        		 */
        		private static final String MY_PREFS = "WordJunglePrefs";

        		private static final String MY_PREFS_HIGHSCORE = "HighScore";
        		private static final String MY_PREFS_LONGESTSTREAK = "LongestStreak";
        		private static final String MY_PREFS_ARCADE_HIGHSCORE = "ArcadeHighScore";
        		private static final String MY_PREFS_ARCADE_LONGESTSTREAK = "ArcadeLongestStreak";
        		/**
        		 * Set true when there is progress to resume: after any campaign win and after each
        		 * non-campaign win. calcStats clears it after a non-campaign loss.
        		 */
        		private static final String MY_PREFS_RESUMEGAME = "ResumeGame";
        		private static final String MY_PREFS_CURRENTGAMESCORE = "CurrentGameScore";
        		private static final String MY_PREFS_CURRENTGAMEROUND = "CurrentGameRound";
        		private static final String MY_PREFS_SOUND = "Sound";
        		private static final String MY_PREFS_MUSIC = "Music";
        		private static final String MY_PREFS_VIBRATE = "Vibrate";
        		private static final String MY_PREFS_DIFFICULTY = "GameDifficulty";
        		private static final String MY_PREFS_SAVED_DIFFICULTY = "SavedGameDifficulty";
        		/**
        		 * Time in milliseconds when the player last accepted a hint. confirmShowHint
        		 * allows a new one an hour later.
        		 */
        		private static final String MY_PREFS_HINT_TIME = "HintTime";
        		private static final String MY_PREFS_GAME_MODE = "GameMode";
        		/**
        		 * Campaign scores as one space-separated string, one entry per level index; see
        		 * calcStats.
        		 */
        		private static final String MY_PREFS_GAME_LEVEL_SCORE = "GameLevelScore";
        		/**
        		 * Index of the furthest campaign level unlocked. calcStats raises it by one when
        		 * that exact level is won.
        		 */
        		private static final String MY_PREFS_LAST_GAME = "CurrentGame";
        		
        		/**
        		 * Campaign levels per pack. A win that brings currentGameLevel to a multiple of
        		 * 100 counts as a cleared pack: no next round, and a Rate This Game button
        		 * instead.
        		 */
        		private static final int LEVELS_PER_PACK = 100;

        		/**
        		 * One campaign level per line, in the form "difficulty wordNumber", indexed by
        		 * currentGameLevel. getGameList fills it when campaign mode is set.
        		 */
        		private String[] gameListArray = new String[GAME_LIST_COUNT];
        		
        		private bubble mBubbleArray[] = new bubble[NUM_OF_BUBBLES];
        		/**
        		 * Up to six bananas can fly at once. A tap on the scrambled row takes the first
        		 * one that is not active.
        		 */
        		private throwbanana mThrowBanana[] = new throwbanana[MAX_NUM_OF_BANANAS];
        		/**
        		 * Path points written by calculateDartPos for the dart screen: MAX_BANANA_POS
        		 * pairs of x, y.
        		 */
        		private int[][] xyDartPos = new int[MAX_BANANA_POS][2];

        		/**
        		 * Number of letters in the answer row, which is also the index of its next free
        		 * cell.
        		 */
        		private int box1OpenSlot = 0;
        		/**
        		 * Per-length counts from parseGameWords. drawWords uses them to find each column's
        		 * rows in gameWords, and determineEndGame uses them to find the full-length words.
        		 */
        		private int threeLetterWordCount = 0;
        		private int fourLetterWordCount = 0;
        		private int fiveLetterWordCount = 0;
        		private int sixLetterWordCount = 0;
        		/**
        		 * Sum of the four counts. submitLetters searches this many rows, and reaching it
        		 * with foundWords ends the round.
        		 */
        		private int totalWordCount = 0;
        		private int gameScore = 0;
        		/**
        		 * Time of the last countdown tick. drawBubbles also resets it when it adds a
        		 * bubble, so on the dart screen both share one clock.
        		 */
        		private long startTime;
        		/**
        		 * Time of the last submit. Feedback is drawn until one second after it.
        		 */
        		private long feedBackTimer = 0;
        		/**
        		 * Words found this round. newGame, the skip arrow and determineEndGame reset it.
        		 */
        		private int foundWords = 0;
        		/**
        		 * One of the GAME_* values. It selects the draw method in run and the touch
        		 * handler in doOnTouch, and stays 0 until the first newGame.
        		 */
        		private int gameState = 0;
        		/**
        		 * One of the STATE_* values. It is 0 until newGame sets STATE_RUNNING.
        		 */
        		private int currentState = 0;
        		private int x_dart_end_pos = 0;
        		private int y_dart_end_pos = 0;
        		private int x_dart_start_pos = 0;
        		private int y_dart_start_pos = 0;
        		private int gameTimer;
        		/**
        		 * Result text of the last submit. It stays null until the first submit, before
        		 * which drawUserFeedback draws nothing.
        		 */
        		private String feedBackString = null;
        		private int display_bubbles = 0;
        		/**
        		 * Rotation step for bubbles: drawBubbles cycles it 0, 1, 2 for 0, 120 and 240
        		 * degrees.
        		 */
        		private int rotateScreen = 0;
        		/**
        		 * Frame counters for the bird animations. The hit and mooning counters are shared
        		 * by all six birds rather than kept per bird.
        		 */
        		private int birdFlyingIndex = 0;
        		private int birdFlyingLengthDisplay = 0;
        		private int birdHitIndex = 0;
        		private int birdMooningIndex = 0;
        		private int highScore = 0;
        		private int longestStreak = 0;
        		private int arcadeHighScore = 0;
        		private int arcadeLongestStreak = 0;
        		/**
        		 * Incremented by every newGame. calcStats saves it as the streak and resets it to
        		 * 0 after a non-campaign loss.
        		 */
        		private int gameRound = 0;
        		private int xGameScore = 0;
        		private int yGameScore = 0;
        		private int xGameTimer = 0;
        		private int yGameTimer = 0;
        		private int chosenLetter = 0;
        		/**
        		 * Frames the hit animation has run. One counter serves every bird in the hit
        		 * state.
        		 */
        		private int birdHitLengthDisplay = 0;
        		private int birdMooningLengthDisplay = 0;
        		
        		private SurfaceHolder mSurfaceHolder;
        		/**
        		 * Private preferences opened in setResources. Every sound, music and vibrate check
        		 * reads it live.
        		 */
        		private SharedPreferences settings;

        		private Context mContext;
        		/**
        		 * Loop condition of run. The view sets it, and the quit buttons clear it to end
        		 * the loop.
        		 */
        		private boolean mRun;
        		Random rand = new Random();

        		/**
        		 * Overall factor from source art size to the current screen. It stays 0 until the
        		 * first setSurfaceSize, which run waits for, and is applied to bitmaps decoded
        		 * after that first call.
        		 */
        		double mScaledCanvasWidth = 0;
        		double mScaledCanvasHeight = 0;

        		/**
        		 * 0 until setGameMode is called. Values are ARCADE_MODE, CLASSIC_MODE or
        		 * CAMPAIGN_MODE.
        		 */
        		private int currentGameMode = 0;
        		/**
        		 * Zero-based campaign level, used to index gameListArray. calcStats advances it on
        		 * a win.
        		 */
        		private int currentGameLevel = 0;

        		/**
        		 * true while the hint dialog is open on the end screen. The dialog hides the score
        		 * box and most buttons.
        		 */
        		private boolean showHint = false;
        		/**
        		 * Which dialog content is shown: SHOW_HINT_CONFIRM, SHOW_HINT_DENY,
        		 * SHOW_HINT_WORD, or 0 when closed.
        		 */
        		private int showHintState = 0;

        		// Game State Flags
        		private static final int GAME_PAUSE = 102;
        		/**
        		 * Values of gameState. In run, GAME_PAUSE and any value not listed here end the
        		 * frame loop.
        		 */
        		private static final int GAME_RUNNING = 103;
        		private static final int GAME_WON = 104;
        		private static final int GAME_OVER = 105;
        		private static final int GAME_DARTS = 106;

        		// Word scores and timer bonuses by word length
        		private static final int FIVE_LETTER_SCORE = 750;
        		/**
        		 * Points, and the arcade time bonus in seconds, for each found word by its length.
        		 * updateGameScore and updateGameTimer apply them.
        		 */
        		private static final int FOUR_LETTER_SCORE = 450;
        		private static final int THREE_LETTER_SCORE = 250;
        		private static final int SIX_LETTER_SCORE = 1250;
        		private static final int FIVE_LETTER_TIMER = 10;
        		private static final int FOUR_LETTER_TIMER = 6;
        		private static final int THREE_LETTER_TIMER = 3;
        		private static final int SIX_LETTER_TIMER = 15;

        		// Hint box placement
        		private static final double  Y_HINT_BOX = 0.1;

        		// Maximum number of bananas
        		private static final int MAX_NUM_OF_BANANAS = 6;
        		/**
        		 * Number of path points. A thrown banana lands when its index reaches
        		 * MAX_BANANA_POS-1, after 14 frames of moving forward.
        		 */
        		private static final int MAX_BANANA_POS = 15;

        		// Game list index
        		private static final int GAME_LIST_COUNT = 4000;
        		
        		// Show Hint Progression
        		private static final int SHOW_HINT_CONFIRM = 1;
        		/**
        		 * showHintState values. 0 means no dialog content.
        		 */
        		private static final int SHOW_HINT_DENY = 2;
        		private static final int SHOW_HINT_WORD = 3;
        		
        		// End game animation frames
        		private static final int 	END_GAME_FRAME_RATE = 60;

        		/**
        		 * Loads art and preferences right away, so the bitmaps exist before setSurfaceSize
        		 * scales them. The six banana objects are created once here and reused for every
        		 * throw.
        		 */
        		public JungleThread(SurfaceHolder surfaceHolder, Context context, Handler handler) 
        		{
        			mSurfaceHolder = surfaceHolder;
        			mContext = context;

        			// get handles to some important objects
        			setResources();

        			// Throw a banana object is created. 
        			for(int i=0;i<MAX_NUM_OF_BANANAS;i++)
        			{
        				mThrowBanana[i] = new throwbanana(mContext,getWidth(),getHeight());
        			}
        		}

        		/**
        		 * Decodes every bitmap at source size, builds the paints and reads the
        		 * preferences. Sound players are created only for the settings that are on.
        		 * setSurfaceSize replaces most bitmaps with scaled copies, so this must run before
        		 * the first surface size arrives.
        		 */
        		public void setResources() 	
        		{
        			Resources res = mContext.getResources();

        			settings = mContext.getSharedPreferences(MY_PREFS, Context.MODE_PRIVATE);

        			bigLetter = BitmapFactory.decodeResource(res, R.drawable.a);
        			mSubmit = BitmapFactory.decodeResource(res, R.drawable.submit);
        			mShuffle = BitmapFactory.decodeResource(res, R.drawable.shuffle);
        			mEmpty = BitmapFactory.decodeResource(res, R.drawable.empty);
        			mNextRound = BitmapFactory.decodeResource(res, R.drawable.nextround);
        			mTryAgain = BitmapFactory.decodeResource(res, R.drawable.tryagain);
        			mBubble_Ripple = BitmapFactory.decodeResource(res, R.drawable.bubble_ripple);
        			mSaveAndQuit = BitmapFactory.decodeResource(res, R.drawable.saveandquit);
        			mQuit = BitmapFactory.decodeResource(res, R.drawable.quit);
        			mHint = BitmapFactory.decodeResource(res, R.drawable.hint);
        			mYes = BitmapFactory.decodeResource(res,R.drawable.yes);
        			mNo = BitmapFactory.decodeResource(res,R.drawable.no);
        			mClose = BitmapFactory.decodeResource(res,R.drawable.close);
        			mHintConfirm = BitmapFactory.decodeResource(res,R.drawable.hint_confirm);
        			mHintDeny = BitmapFactory.decodeResource(res, R.drawable.hint_deny);
        			mHintEmpty = BitmapFactory.decodeResource(res, R.drawable.hint_box);
        			mNextRoundArrow = BitmapFactory.decodeResource(res, R.drawable.next_round_arrow);
        			mRateThisGame = BitmapFactory.decodeResource(res, R.drawable.ratethisgame);
        			arrayBirdFlying[0] = BitmapFactory.decodeResource(res,R.drawable.bird_a);
        			arrayBirdFlying[1] = BitmapFactory.decodeResource(res,R.drawable.bird_b);
        			arrayBirdHit[0] = BitmapFactory.decodeResource(res,R.drawable.birdhit_a);
        			arrayBirdHit[1] = BitmapFactory.decodeResource(res,R.drawable.birdhit_b);
        			arrayBirdMooning[0] = BitmapFactory.decodeResource(res,R.drawable.angry1);
        			arrayBirdMooning[1] = BitmapFactory.decodeResource(res,R.drawable.angry2);
        			arrayBirdMooning[2] = BitmapFactory.decodeResource(res,R.drawable.angry3);
        			arrayBirdMooning[3] = BitmapFactory.decodeResource(res,R.drawable.angry4);
        			mDart = res.getDrawable(R.drawable.banana);
        			// Taken from the unscaled ripple bitmap, which setSurfaceSize does not
        			// rescale.
        			bubbleMidX = mBubble_Ripple.getWidth() / 2;
        			bubbleMidY = mBubble_Ripple.getHeight() / 2; 

        			mBackgroundImage = BitmapFactory.decodeResource(res,R.drawable.gameplaybg);
        			mDartBoard = BitmapFactory.decodeResource(res, R.drawable.bullseye);
        			mLetterPaint = new Paint();
        			mLetterPaint.setAntiAlias(true);
        			mLetterPaint.setTextSize(10);
        			mLetterPaint.setColor(Color.BLACK);

        			mScorePaint = new Paint();
        			mScorePaint.setAntiAlias(true);
        			mScorePaint.setTextSize(16);
        			mScorePaint.setColor(Color.BLACK);
        			
        			// Needs the font file in the app's assets; the hint text uses it.
        			Typeface aharoniBold = Typeface.createFromAsset(getContext().getAssets(), "aharoni_bold.ttf");
        			mHintWordPaint = new Paint();
        			mHintWordPaint.setAntiAlias(true);
        			mHintWordPaint.setTypeface(aharoniBold); 
        			mHintWordPaint.setTextSize(16);
        			mHintWordPaint.setColor(Color.BLACK);

        			// Players are created only when the preference is on. playMediaPlayer,
        			// pauseMediaPlayer and releaseMediaPlayer check the same preference, since the
        			// fields are null otherwise.
        			if(settings.getBoolean(MY_PREFS_SOUND,false) == true)
        			{	
        				mCorrect = MediaPlayer.create(mContext, R.raw.correct);
        				mWrong = MediaPlayer.create(mContext,R.raw.wrong);	
        				mSlide = MediaPlayer.create(mContext,R.raw.slide);
        				mThwack = MediaPlayer.create(mContext,R.raw.thwack);
        			}
        			if(settings.getBoolean(MY_PREFS_MUSIC,false) == true)
        			{
        				mBackgroundMusic = MediaPlayer.create(mContext,R.raw.background_music);	 
        			}
        			// A missing preference gives HARD, six-letter words.
        			gameDifficulty = settings.getInt(MY_PREFS_DIFFICULTY,HARD);
        		}

        		/**
        		 * In campaign mode the level list must be loaded before newGame indexes it, so
        		 * this has to be called before run first reaches newGame.
        		 */
        		public void setGameMode(int mode)
        		{
        			currentGameMode = mode;
        			if(currentGameMode == CAMPAIGN_MODE)
        			{
        				getGameList();
        			}
        		}
        		
        		public int getInGameState()
        		{
        			return gameState;
        		}

        		/**
        		 * These getters give the quit button's rectangle in pixels, computed the same way
        		 * drawEndGame places it. The sizes are those of the scaled bitmaps.
        		 */
        		public int getQuit_SaveQuit_PosX()
        		{
        			return (int)(JungleView.this.getWidth() * X_QUIT_SAVEQUIT_POS);
        		}
        		public int getQuit_SaveQuit_PosY()
        		{
        			return (int)(JungleView.this.getHeight() * Y_QUIT_SAVEQUIT_POS);
        		}
        		public int getQuitWidth()
        		{
        			return mQuit.getWidth();
        		}
        		public int getQuitHeight()
        		{
        			return mQuit.getHeight();
        		}
        		public int getSaveAndQuitWidth()
        		{
        			return mSaveAndQuit.getWidth();
        		}
        		public int getSaveAndQuitHeight()
        		{
        			return mSaveAndQuit.getHeight();
        		}
        		/**
        		 * Plain setters. In campaign mode newGame overwrites gameDifficulty from the level
        		 * line and resets gameScore, so these matter mainly for other modes.
        		 */
        		public void setGameScore(int gs)
        		{
        			gameScore = gs;
        		}
        		public void setGameRound(int gr)
        		{
        			gameRound = gr;
        		}
        		/**
        		 * Decides which word file family getWord reads and how many slots both rows use.
        		 */
        		public void setGameDifficulty(int gd)
        		{
        			gameDifficulty = gd;
        		}

        		/**
        		 * Releases the players that setResources created, picked with the same preference
        		 * checks, plus the current end game sound if one exists.
        		 */
        		public void releaseMediaPlayer()
        		{
        			if(settings.getBoolean(MY_PREFS_MUSIC,false) == true)
        			{
        				mBackgroundMusic.release();
        			}
        			if(settings.getBoolean(MY_PREFS_SOUND,false) == true)
        			{
        				mCorrect.release();
        				mWrong.release();
        				mSlide.release();
        				mThwack.release();
        			}
        			// The end game sound is made whatever the setting.
        			if(mEndGameSound != null)
        			{
        				mEndGameSound.release();
        			}
        		}

        		/**
        		 * Loops the track until pauseMediaBackground pauses it. newGame calls this at the
        		 * start of every round.
        		 */
        		public void playBackgroundMusic()
        		{
        			if(settings.getBoolean(MY_PREFS_MUSIC,false) == true)
        			{
        				mBackgroundMusic.setLooping(true);
        				mBackgroundMusic.start();
        			}
        		}

        		/**
        		 * Starts mp only when Sound is on. With Sound off, mp may be null and is not
        		 * touched.
        		 */
        		public void playMediaPlayer(MediaPlayer mp)
        		{
        			if(settings.getBoolean(MY_PREFS_SOUND,false) == true)
        			{
        				mp.start();
        			}
        		}
        		public void pauseMediaPlayer(MediaPlayer mp)
        		{
        			if(settings.getBoolean(MY_PREFS_SOUND,false) == true)
        			{
        				mp.pause();
        			}
        		}
        		
        		public void pauseMediaBackground(MediaPlayer mp)
        		{
        			if(settings.getBoolean(MY_PREFS_MUSIC,false) == true)
        			{
        				mp.pause();
        			}
        		}
        		/**
        		 * A 75 ms buzz when a banana lands, if Vibrate is on.
        		 */
        		public void playVibrate()
        		{
        			if(settings.getBoolean(MY_PREFS_VIBRATE,false) == true)
        			{
        				Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        				v.vibrate(75);
        			}
        		}
        		/**
        		 * Zero-based index into gameListArray, read by the next newGame.
        		 */
        		public void setCurrentGameLevel(int level)
        		{
        			currentGameLevel  = level;
        		}
        		
        		/* Method for saving state of the game. */
        		public Bundle saveState(Bundle map) 
        		{
        			synchronized (mSurfaceHolder)
        			{
        			}
        			return map;
        		}

        		/* Method for restoring state of the game. */
        		public synchronized void restoreState(Bundle savedState) 
        		{
        			synchronized (mSurfaceHolder) 
        			{

        			}
        		}
        		
        		/* Main routine that is called when the thread is started. */
        		public void run() 
        		{
        			// newGame scales the letters with the factors that surfaceChanged sets, which
        			// can come after this thread has started.
        			synchronized (mSurfaceHolder)
        			{
        				// wait releases the holder lock until setSurfaceSize calls notifyAll. The
        				// while loop guards against waking before any size has been set.
        				while (mScaledCanvasWidth == 0)
        				{
        					try
        					{
        						mSurfaceHolder.wait();
        					}
        					catch(InterruptedException e)
        					{
        					}
        				}
        			}
        			// A game run again on a new surface goes on where it stopped.
        			if(currentState != STATE_RUNNING)
        			{
        				// A fresh start puts two minutes on the clock. This branch is skipped when
        				// run resumes on a new Thread after the surface was recreated.
        				gameTimer = GAME_TIMER;
        				newGame();
        			}
        			
        			// One pass per frame with no sleep, so the per-frame counters (bob, slide-in,
        			// bird frames, banana steps) move once per pass.
        			while (mRun)
        			{
        				Canvas c = null;
        				try 
        				{
        					// Locks the whole surface. The result is posted in finally even when
        					// the pass ends early.
        					c = mSurfaceHolder.lockCanvas(null);
        					// The same lock as doOnTouch and setSurfaceSize, so touches and
        					// resizes wait for this frame to finish.
        					synchronized (mSurfaceHolder) 
        					{
        						if(gameState == GAME_OVER)
        						{
        							drawEndGame(c);
        						}
        						else if(gameState == GAME_PAUSE)
        						{
        							// break leaves the while loop, not just this block, so a pause
        							// ends run. The finally below still posts the canvas.
        							break;
        						}
        						else if(gameState == GAME_RUNNING)
        						{
        							drawTextGame(c);
        						}
        						else if(gameState == GAME_DARTS)
        						{
        							drawDartGame(c);
        						}
        						else if(gameState == GAME_WON)
        						{
        							drawEndGame(c);
        						}
        						else
        						{
        							// gameState 0, or any value without a branch, also ends run.
        							break;
        						}
        					}
        				} 
        				finally 
        				{
        					// Posts only a canvas that was actually locked.
        					if (c != null) 
        					{
        						mSurfaceHolder.unlockCanvasAndPost(c);
        					}
        				}
        			}
        		}

        		/**
        		 * Checked only between frames, so clearing it lets the current frame finish.
        		 */
        		public void setRunning(boolean b) 
        		{
        			mRun = b;
        		}

        		/* Surface-related setup. */
        		public void setSurfaceSize(int width, int height) 
        		{
        			// synchronized to make sure these all change atomically
        			synchronized (mSurfaceHolder) 
        			{
        				// Scale factors are the canvas size relative to the background's source
        				// size, times density. Scaled sprites are that size divided by density,
        				// matching a dp layout. On a later call the background and sprites are
        				// already scaled, so they are scaled by the change in size alone.
        				double lastWidth = mScaledCanvasWidth;
        				double lastHeight = mScaledCanvasHeight;
        				// Example: background source 320 wide, density 1.5 and surface 480 wide
        				// give 480/320*1.5 = 2.25, so a 40 px sprite becomes 90 px. A later resize
        				// to 960 gives 960/480 = 2, the sprites double, and the factor kept is
        				// 2*2.25 = 4.5.
        				mScaledCanvasWidth = width / (double) mBackgroundImage.getWidth();
        				mScaledCanvasHeight = height / (double) mBackgroundImage.getHeight();

        				// Density is applied only on the first call. Later calls scale bitmaps
        				// that were already scaled.
        				if(lastWidth == 0)
        				{
        					mScaledCanvasWidth *= scale;
        					mScaledCanvasHeight *= scale;
        				}
        				
        				// don't forget to resize the background image
        				mBackgroundImage = Bitmap.createScaledBitmap(mBackgroundImage, width,height, true);
        				// Like the background, the dart board is stretched to the full surface,
        				// ignoring aspect ratio.
        				mDartBoard = Bitmap.createScaledBitmap(mDartBoard, width,height, true);


        				// Resource Bitmaps
        				bigLetter = Bitmap.createScaledBitmap(bigLetter, (int)(bigLetter.getWidth()*mScaledCanvasWidth), (int)(bigLetter.getHeight()*mScaledCanvasHeight), true);
        				// Hit-test size is the scaled bitmap times density, rounded. A 90 px
        				// letter at density 1.5 gives 90*1.5+0.5 = 135.5, stored as 135.
        				mScaledLetterHeight = (int) (bigLetter.getHeight() * scale + 0.5f);
        				mScaledLetterWidth = (int) (bigLetter.getWidth() * scale + 0.5f);
        				
        				mSubmit = Bitmap.createScaledBitmap(mSubmit, (int)(mSubmit.getWidth()*mScaledCanvasWidth), (int)(mSubmit.getHeight()*mScaledCanvasHeight), true);
        				mShuffle = Bitmap.createScaledBitmap(mShuffle, (int)(mShuffle.getWidth()*mScaledCanvasWidth), (int)(mShuffle.getHeight()*mScaledCanvasHeight), true);
        				mEmpty = Bitmap.createScaledBitmap(mEmpty, (int)(mEmpty.getWidth()*mScaledCanvasWidth), (int)(mEmpty.getHeight()*mScaledCanvasHeight), true);
        				// The clear button's hit size comes from mEmpty, the image drawn at the
        				// clear position.
        				mScaledButtonClearHeight = (int) (mEmpty.getHeight() * scale + 0.5f);
        				mScaledButtonClearWidth = (int) (mEmpty.getWidth() * scale + 0.5f);
        				mScaledButtonSubmitHeight = (int) (mSubmit.getHeight() * scale + 0.5f);
        				mScaledButtonSubmitWidth = (int) (mSubmit.getWidth() * scale + 0.5f);
        				mScaledButtonJumbleHeight = (int) (mShuffle.getHeight() * scale + 0.5f);
        				mScaledButtonJumbleWidth = (int) (mShuffle.getWidth() * scale + 0.5f);
        				
        				arrayBirdFlying[0] = Bitmap.createScaledBitmap(arrayBirdFlying[0], (int)(arrayBirdFlying[0].getWidth()*mScaledCanvasWidth), (int)(arrayBirdFlying[0].getHeight()*mScaledCanvasHeight), true);
        				arrayBirdFlying[1] = Bitmap.createScaledBitmap(arrayBirdFlying[1], (int)(arrayBirdFlying[1].getWidth()*mScaledCanvasWidth), (int)(arrayBirdFlying[1].getHeight()*mScaledCanvasHeight), true);
        				// Bird height extends the scrambled row's hit area upward, so tapping a
        				// bird selects its letter.
        				mScaledBirdHeight = (int) (arrayBirdFlying[0].getHeight() * scale + 0.5f);
        				arrayBirdHit[0] = Bitmap.createScaledBitmap(arrayBirdHit[0], (int)(arrayBirdHit[0].getWidth()*mScaledCanvasWidth), (int)(arrayBirdHit[0].getHeight()*mScaledCanvasHeight), true);
        				arrayBirdHit[1] = Bitmap.createScaledBitmap(arrayBirdHit[1], (int)(arrayBirdHit[1].getWidth()*mScaledCanvasWidth), (int)(arrayBirdHit[1].getHeight()*mScaledCanvasHeight), true);

        				mNextRound = Bitmap.createScaledBitmap(mNextRound, (int)(mNextRound.getWidth()*mScaledCanvasWidth), (int)(mNextRound.getHeight()*mScaledCanvasHeight), true);
        				mTryAgain = Bitmap.createScaledBitmap(mTryAgain, (int)(mTryAgain.getWidth()*mScaledCanvasWidth), (int)(mTryAgain.getHeight()*mScaledCanvasHeight), true);
        				mSaveAndQuit = Bitmap.createScaledBitmap(mSaveAndQuit, (int)(mSaveAndQuit.getWidth()*mScaledCanvasWidth), (int)(mSaveAndQuit.getHeight()*mScaledCanvasHeight), true);
        				mQuit = Bitmap.createScaledBitmap(mQuit, (int)(mQuit.getWidth()*mScaledCanvasWidth), (int)(mQuit.getHeight()*mScaledCanvasHeight), true);
        				mHint = Bitmap.createScaledBitmap(mHint, (int)(mHint.getWidth()*mScaledCanvasWidth), (int)(mHint.getHeight()*mScaledCanvasHeight), true);
        				mYes = Bitmap.createScaledBitmap(mYes, (int)(mYes.getWidth()*mScaledCanvasWidth), (int)(mYes.getHeight()*mScaledCanvasHeight), true);
        				mNo = Bitmap.createScaledBitmap(mNo, (int)(mNo.getWidth()*mScaledCanvasWidth), (int)(mNo.getHeight()*mScaledCanvasHeight), true);
        				mClose = Bitmap.createScaledBitmap(mClose, (int)(mClose.getWidth()*mScaledCanvasWidth), (int)(mClose.getHeight()*mScaledCanvasHeight), true);
        				mHintConfirm = Bitmap.createScaledBitmap(mHintConfirm, (int)(mHintConfirm.getWidth()*mScaledCanvasWidth), (int)(mHintConfirm.getHeight()*mScaledCanvasHeight), true);
        				mHintDeny = Bitmap.createScaledBitmap(mHintDeny, (int)(mHintDeny.getWidth()*mScaledCanvasWidth), (int)(mHintDeny.getHeight()*mScaledCanvasHeight), true);
        				mHintEmpty = Bitmap.createScaledBitmap(mHintEmpty, (int)(mHintEmpty.getWidth()*mScaledCanvasWidth), (int)(mHintEmpty.getHeight()*mScaledCanvasHeight), true); 
        				mRateThisGame = Bitmap.createScaledBitmap(mRateThisGame, (int)(mRateThisGame.getWidth()*mScaledCanvasWidth), (int)(mRateThisGame.getHeight()*mScaledCanvasHeight), true); 
        				mNextRoundArrow = Bitmap.createScaledBitmap(mNextRoundArrow, (int)(mNextRoundArrow.getWidth()*mScaledCanvasWidth), (int)(mNextRoundArrow.getHeight()*mScaledCanvasHeight), true); 
        				// Used only by the arcade skip-arrow hit test.
        				mScaledButtonNextRoundArrowWidth = (int) (mNextRoundArrow.getWidth() * scale + 0.5f);
        				mScaledButtonNextRoundArrowHeight = (int) (mNextRoundArrow.getHeight() * scale + 0.5f);
        				
        				arrayBirdMooning[0] = Bitmap.createScaledBitmap(arrayBirdMooning[0], (int)(arrayBirdMooning[0].getWidth() * mScaledCanvasWidth), (int)(arrayBirdMooning[0].getHeight() * mScaledCanvasHeight), true);
        				arrayBirdMooning[1] = Bitmap.createScaledBitmap(arrayBirdMooning[1], (int)(arrayBirdMooning[1].getWidth() * mScaledCanvasWidth), (int)(arrayBirdMooning[1].getHeight() * mScaledCanvasHeight), true);
        				arrayBirdMooning[2] = Bitmap.createScaledBitmap(arrayBirdMooning[2], (int)(arrayBirdMooning[2].getWidth() * mScaledCanvasWidth), (int)(arrayBirdMooning[2].getHeight() * mScaledCanvasHeight), true);
        				arrayBirdMooning[3] = Bitmap.createScaledBitmap(arrayBirdMooning[3], (int)(arrayBirdMooning[3].getWidth() * mScaledCanvasWidth), (int)(arrayBirdMooning[3].getHeight() * mScaledCanvasHeight), true);

        				// Letters and end screen art are scaled from their source size later.
        				if(lastWidth != 0)
        				{
        					// Turns the step ratio back into the overall factor from source size.
        					// newGame and setupDrawEndGame use it when they scale newly decoded
        					// letter and end screen bitmaps.
        					mScaledCanvasWidth *= lastWidth;
        					mScaledCanvasHeight *= lastHeight;
        				}
        				// Wakes run if it is waiting for the first size.
        				mSurfaceHolder.notifyAll();
        			}
        		}

        		/* Called when player touches the screen. */
        		boolean doOnTouch(MotionEvent event) 
        		{
        			// Only a press starts an action. Moves, releases and presses that miss every
        			// button return false.
        			boolean ret = false;
        			// Held while handling the press so the frame loop never draws state that is
        			// half changed.
        			synchronized (mSurfaceHolder) 
        			{
        				if (event.getAction() == MotionEvent.ACTION_DOWN) 
        				{
        					int x = (int) event.getX();
        					int y = (int) event.getY();
        					
        					 if(gameState == GAME_OVER)
     						{
     							ret = gameLostControls(x,y);
     						}
     						else if(gameState == GAME_PAUSE)
     						{
     							// While paused, presses are consumed but do nothing.
     							ret = true;
     						}
     						else if(gameState == GAME_RUNNING)
     						{
     							ret = gameRunningControls(x,y);
     						}
     						else if(gameState == GAME_DARTS)
     						{
     							ret = gameDartThrown(x,y);
     						}
     						else if(gameState == GAME_WON)
     						{
     							ret = gameWonControls(x,y);
     						}
        				}
        			}        
        			return ret;
        		} 

        		/**
        		 * On the dart screen every press builds a new path into xyDartPos.
        		 */
        		public boolean gameDartThrown(int x, int y)
        		{
        			calculateDartPos(x,y);
        			return true;
        		}
        		
        		/**
        		 * Checks Rate This Game first, then the next-round row, then Save and Quit.
        		 * Returns true only when something acted.
        		 */
        		public boolean gameWonControls(int x, int y)
        		{
        			boolean ret = true;
        			// Rate This Game is active only in campaign on a level that is a multiple of
        			// LEVELS_PER_PACK, which is where drawEndGame shows it.
        			if((currentGameMode == CAMPAIGN_MODE) && (currentGameLevel % LEVELS_PER_PACK == 0) && (y >= Y_RATE_THIS_GAME_POS*JungleView.this.getHeight()) && (y <= Y_RATE_THIS_GAME_POS*JungleView.this.getHeight()+mRateThisGame.getHeight()) &&
        					(x >= X_RATE_THIS_GAME_POS*JungleView.this.getWidth()) && (x <= X_RATE_THIS_GAME_POS*JungleView.this.getWidth() + mRateThisGame.getWidth()))
        			{
        				rateThisGame();
        			}
        			else if((y >= Y_NEWGAME_TRYAGAIN_POS*JungleView.this.getHeight()) && (y <= Y_NEWGAME_TRYAGAIN_POS*JungleView.this.getHeight()+mNextRound.getHeight()))
        			{
        				// At the end of a campaign pack there is no next round, so the tap is
        				// ignored. This is checked before quit, so a tap in that row never reaches quit.
        				if((currentGameMode != CAMPAIGN_MODE) || (currentGameLevel % LEVELS_PER_PACK != 0))
        				{
        					// newGame does not clear the answer row, so it is emptied first.
        					// gameScore is kept, so scores add up across rounds outside campaign,
        					// where newGame resets it.
        					emptyLetters();
        					gameTimer = GAME_TIMER;
        					newGame();
        				}
        				else
        				{
        					// A cleared pack has no next round, so the press returns false.
        					ret = false;
        				}
        			}
        			else if((y >= Y_QUIT_SAVEQUIT_POS*JungleView.this.getHeight()) && (y <= Y_QUIT_SAVEQUIT_POS*JungleView.this.getHeight() + mSaveAndQuit.getHeight()) &&
        					(x >= X_QUIT_SAVEQUIT_POS*JungleView.this.getWidth()) && (x <= X_QUIT_SAVEQUIT_POS*JungleView.this.getWidth() + mSaveAndQuit.getWidth()))
        			{
        				// Stops the frame loop. run returns once the frame it is drawing, or about
        				// to draw, is finished.
        				mRun = false;
        			}
        			else
        			{
        				ret = false;
        			}
        			return ret;
        		}
        		
        		/**
        		 * With no dialog open, a press can hit Try Again, Quit or, in campaign, Hint. With
        		 * the dialog open only its own buttons respond, matching what showHint draws for
        		 * showHintState.
        		 */
        		public boolean gameLostControls(int x, int y)
        		{
        			boolean ret;
        			if(!showHint)
        			{
        				if((y >= Y_NEWGAME_TRYAGAIN_POS*JungleView.this.getHeight()) && (y <= Y_NEWGAME_TRYAGAIN_POS*JungleView.this.getHeight()+mTryAgain.getHeight()) &&
        						(x >= X_NEWGAME_TRYAGAIN_POS*JungleView.this.getWidth()) && (x <= X_NEWGAME_TRYAGAIN_POS*JungleView.this.getWidth() + mTryAgain.getWidth()))
        				{
        					// Only Try Again resets the score. Outside campaign, calcStats has
        					// already reset gameRound to 0 on this loss.
        					gameScore = 0;
        					emptyLetters();
        					gameTimer = GAME_TIMER;
        					newGame();
        					ret = true;
        				}
        				else if((y >= Y_QUIT_SAVEQUIT_POS*JungleView.this.getHeight()) && (y <= Y_QUIT_SAVEQUIT_POS*JungleView.this.getHeight() + mQuit.getHeight()) &&
        						(x >= X_QUIT_SAVEQUIT_POS*JungleView.this.getWidth()) && (x <= X_QUIT_SAVEQUIT_POS*JungleView.this.getWidth() + mQuit.getWidth()))
        				{
        					mRun = false;
        					ret = true;
        				}
        				else if(currentGameMode == CAMPAIGN_MODE && (y >= Y_HINT_POS*JungleView.this.getHeight()) && (y <= Y_HINT_POS*JungleView.this.getHeight()+mHint.getHeight()) &&
        						(x >= X_HINT_POS*JungleView.this.getWidth()) && (x <= X_HINT_POS*JungleView.this.getWidth() + mHint.getWidth()))
        				{
        					// The dialog opens either way. confirmShowHint chooses between the
        					// offer and the refusal.
        					showHint = true;
        					if(confirmShowHint())
        					{
        						showHintState = SHOW_HINT_CONFIRM;
        					}
        					else
        					{
        						showHintState = SHOW_HINT_DENY;
        					}
        					ret = true;
        				}
        				else
        				{
        					ret = false;
        				}
        			}
        			else
        			{
        				if((showHintState == SHOW_HINT_CONFIRM) && (y >= Y_YES_POS*JungleView.this.getHeight()) && (y <= Y_YES_POS*JungleView.this.getHeight()+mYes.getHeight()) &&
        						(x >= X_YES_POS*JungleView.this.getWidth()) && (x <= X_YES_POS*JungleView.this.getWidth() + mYes.getWidth()))
        				{
        					showHint = true;
        					showHintState = SHOW_HINT_WORD;
        					// The time is stored when the player accepts, which starts the next
        					// hour-long wait.
        					setHintTimeStamp();
        					ret = true;
        				}
        				else if((showHintState == SHOW_HINT_CONFIRM) && (y >= Y_NO_POS*JungleView.this.getHeight()) && (y <= Y_NO_POS*JungleView.this.getHeight()+mNo.getHeight()) &&
        						(x >= X_NO_POS*JungleView.this.getWidth()) && (x <= X_NO_POS*JungleView.this.getWidth() + mNo.getWidth()))
        				{
        					// No and Close both shut the dialog without storing a time.
        					showHint = false;
        					showHintState = 0;
        					ret = true;
        				}
        				else if((showHintState == SHOW_HINT_DENY) && (y >= Y_CLOSE_POS*JungleView.this.getHeight()) && (y <= Y_CLOSE_POS*JungleView.this.getHeight()+mClose.getHeight()) &&
        						(x >= X_CLOSE_POS*JungleView.this.getWidth()) && (x <= X_CLOSE_POS*JungleView.this.getWidth() + mClose.getWidth()))
        				{
        					showHint = false;
        					showHintState = 0;
        					ret = true;
        				}
        				else if((showHintState == SHOW_HINT_WORD) && (y >= Y_CLOSE_POS*JungleView.this.getHeight()) && (y <= Y_CLOSE_POS*JungleView.this.getHeight()+mClose.getHeight()) &&
        						(x >= X_CLOSE_POS*JungleView.this.getWidth()) && (x <= X_CLOSE_POS*JungleView.this.getWidth() + mClose.getWidth()))
        				{
        					showHint = false;
        					showHintState = 0;
        					ret = true;
        				}
        				else
        				{
        					ret = false;
        				}
        			}
        			return ret;
        		}
        		/**
        		 * Hit-tests the answer row, then the scrambled row (extended up by one bird
        		 * height), then the buttons with 20 px of extra height. The box1 flag is inverted:
        		 * it is true for a press on the scrambled row, which throws a banana.
        		 */
        		public boolean gameRunningControls(int x, int y)
        		{
        			boolean ret;
        			int i;
        			// If the click threshold is within the bounds of the Box1 Y location
        			// then reverse the selection so that the chosen letter is returned
        			boolean box1;
        			// starting x location of the first bitmap
        			int xBoxPos = (JungleView.this.getWidth() - bigLetter.getWidth()*gameDifficulty)/2;

        			// Answer row.
        			if((y >= Y_BOX_1_POS*JungleView.this.getHeight()) && (y <= Y_BOX_1_POS*JungleView.this.getHeight()+mScaledLetterHeight) && 
        					(x >= xBoxPos) && (x <= (xBoxPos+mScaledLetterWidth*gameDifficulty)))
        			{
        					box1 = false;
        			}
        			else if((y >= Y_BOX_2_POS*JungleView.this.getHeight()-mScaledBirdHeight) && (y <= Y_BOX_2_POS*JungleView.this.getHeight()+mScaledLetterHeight) && 
        					(x >= xBoxPos) && (x <= (xBoxPos+mScaledLetterWidth*gameDifficulty)))
        			{
        					// Scrambled row, including the birds drawn above it.
        					box1 = true;
        			}
        			else
        			{
        				// Not on a letter, so check the buttons
        				if((y >= (Y_BUTTON_JUMBLE*JungleView.this.getHeight()-20)) &&
        						(y <= (Y_BUTTON_JUMBLE*JungleView.this.getHeight()+mScaledButtonJumbleHeight+20)) &&
        						(x >= X_BUTTON_JUMBLE*JungleView.this.getWidth()) &&
        						(x <= X_BUTTON_JUMBLE*JungleView.this.getWidth()+mScaledButtonJumbleWidth)) 
        				{
        					// Shuffling keeps empty slots: their nulls move along with the
        					// letters.
        					playMediaPlayer(mSlide);
        					shuffleLetters();
        					return true;
        				}
        				else if((y >= (Y_BUTTON_SUBMIT*JungleView.this.getHeight()-20)) &&
        						(y <= (Y_BUTTON_SUBMIT*JungleView.this.getHeight()+mScaledButtonSubmitHeight+20)) &&
        						(x >= X_BUTTON_SUBMIT*JungleView.this.getWidth()) &&
        						(x <= X_BUTTON_SUBMIT*JungleView.this.getWidth()+mScaledButtonSubmitWidth)) 
        				{
        					submitLetters();
        					return true;
        				}
        				else if((y >= (Y_BUTTON_CLEAR*JungleView.this.getHeight()-20)) &&
        						(y <= (Y_BUTTON_CLEAR*JungleView.this.getHeight()+mScaledButtonClearHeight+20)) &&
        						(x >= X_BUTTON_CLEAR*JungleView.this.getWidth()) &&
        						(x <= X_BUTTON_CLEAR*JungleView.this.getWidth()+mScaledButtonClearWidth)) 
        				{
        					emptyLetters();
        					return true;
        				}
        				else if((currentGameMode == ARCADE_MODE) && (y >= (Y_NEXT_ROUND_ARROW*JungleView.this.getHeight())) &&
        						(y <= (Y_NEXT_ROUND_ARROW*JungleView.this.getHeight()+mScaledButtonNextRoundArrowHeight)) &&
        						(x >= X_NEXT_ROUND_ARROW*JungleView.this.getWidth()) &&
        						(x <= X_NEXT_ROUND_ARROW*JungleView.this.getWidth()+mScaledButtonNextRoundArrowWidth)) 
        				{
        					// Skipping empties the answer row, resets the found count and costs 20
        					// seconds before a new word is dealt.
        					emptyLetters();
        					foundWords = 0;
        					gameTimer = gameTimer-GAME_TIMER_NEXT_ROUND_PENALTY;
        					newGame();
        					return true;
        				}
        				return false;
        			}

        			// loop through all the letter locations to find our selection
        			 i=0;
        			// The press lies inside the row, so the loop stops by i = gameDifficulty-1.
        			// Example: xBoxPos 100, cells 60 wide, x 230: 230 is past 160 and 220 but
        			// within 280, so chosenLetter is 2.
        			boolean stop=false;
        			while (stop != true) 
        			{
        				if((x >= xBoxPos) && (x <= (xBoxPos+(mScaledLetterWidth*(i+1)))))
        				{
        					chosenLetter = i;
        					stop = true;
        				}
        				else
        				{
        					i++;
        				}
        			}
        			
        			if(box1)
        			{
        				stop=false;
        				// Takes the first idle banana. If all six are in flight the press is still
        				// consumed but nothing is thrown.
        				for(int m=0;(!stop) && (m < MAX_NUM_OF_BANANAS); m++)
        				{
        					if(!mThrowBanana[m].getActiveState())
        					{
        						mThrowBanana[m].setChosenLetter(chosenLetter);
        						mThrowBanana[m].setActiveState(true);
        						// Aims at the centre of the tapped cell, half a letter height
        						// above the top of the scrambled row.
        						int x_pos = xBoxPos + (mScaledLetterWidth*(i+1))-(mScaledLetterWidth/2);
        		      		
        						int y_pos = (int) ((Y_BOX_2_POS*JungleView.this.getHeight()) - mScaledLetterHeight/2);
        						mThrowBanana[m].calculateBananaPos(x_pos,y_pos,JungleView.this.getWidth(),JungleView.this.getHeight());
        		      				stop = true;
        					}
        				}
        				// The letter moves only when the banana lands in drawDartThrown. If its
        				// slot is empty by then, addToBox1 leaves both rows alone.
        				ret = true;
        			}  
        			else if((!box1) && (chosenLetter == (box1OpenSlot-1)))
        			{
        				// Only the letter placed last can be taken back, and addToBox2 always
        				// moves that one.
        				addToBox2(chosenLetter);
        				ret = true;
        			}
        			else
        			{
        				ret =  false;
        			}
        			
        			return ret;
        		}

        		/**
        		 * Starts a VIEW activity for URI_STRING from the view's context.
        		 */
        		public void rateThisGame()
        		{
        			Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(URI_STRING));
        			getContext().startActivity(browserIntent); 
        		}
        		
        		/**
        		 * Makes gameDifficulty random swaps of two different slots. Bitmap, letter string
        		 * and bird state move together, so the three arrays stay aligned.
        		 */
        		public void shuffleLetters() 
        		{
        			for(int i=0; i<gameDifficulty; i++) 
        			{
        				int randomNumber1 = Math.abs(rand.nextInt()) % gameDifficulty;
        				int randomNumber2 = Math.abs(rand.nextInt()) % gameDifficulty;

        				// A repeated pick becomes the next slot, wrapping from the last slot to 0.
        				// With 6 slots, a double pick of 5 swaps 5 and 0.
        				if(randomNumber1 == randomNumber2) 
        				{
        					if(randomNumber2 == (gameDifficulty-1)) 
        					{
        						randomNumber2 = 0;
        					} 
        					else 
        					{
        						randomNumber2 += 1;
        					}
        				}
        				// Empty slots take part in the swaps, so letters already in the answer row
        				// leave their gaps at new positions.
        				Bitmap temp = arrayBox2[randomNumber1];
        				arrayBox2[randomNumber1] = arrayBox2[randomNumber2];
        				arrayBox2[randomNumber2] = temp;
        				
        				String tempString = arrayBox2String[randomNumber1];
        				arrayBox2String[randomNumber1] = arrayBox2String[randomNumber2];
        				arrayBox2String[randomNumber2] = tempString;
        				
        				int tempInt = birdState[randomNumber1];
        				birdState[randomNumber1] = birdState[randomNumber2];
        				birdState[randomNumber2] = tempInt;
        			}
        		}

        		/**
        		 * Joins the answer row left to right and compares it with every listed word. A new
        		 * match marks the word found, counts it, scores it and, in arcade mode, adds time.
        		 * The answer row is emptied and the one-second feedback is shown whatever the
        		 * result.
        		 */
        		public void submitLetters() 
        		{
        			String temp = null;
        			// The default covers both an empty answer row and a word that is not in the
        			// list.
        			feedBackString = "Incorrect!";
        			for(int i=0;i<gameDifficulty;i++)
        			{
        				// The answer row fills from index 0, so nulls can only come after the
        				// letters.
        				if(arrayBox1String[i] != null)
        				{
        					if(temp == null)
        					{
        						temp = arrayBox1String[i];
        					}
        					else
        					{
        						temp = temp + arrayBox1String[i];
        					}
        				}
        			}
        			if(temp != null)
        			{
        				for(int j=0;j<totalWordCount;j++)
        				{
        					if(temp.compareTo(gameWords[j][ 0])==0)
        					{
        						if("found".compareTo(gameWords[j][1]) == 0)
        						{
        							feedBackString = "Word Already Found!";
        						}
        						else	
        						{
        							feedBackString = "Correct!";
        							// Remove the word that was found
        							gameWords[j][1] = "found";
        							// Update the total of words that have been found
        							foundWords++;
        							// Update the game score.
        							updateGameScore(temp.length());
        							// Only arcade mode earns time. The other modes keep a fixed
        							// two-minute round.
        							if(currentGameMode == ARCADE_MODE)
        							{
        								updateGameTimer(temp.length());
        							}
        						}
        					}
        				}
        			} 
        			
        			// Clearing after every submit means each attempt starts from the full
        			// scrambled row.
        			emptyLetters();
        			// Starts the one-second window in drawUserFeedback.
        			feedBackTimer = System.currentTimeMillis();
        			if(feedBackString.compareTo("Correct!") == 0)
        			{
        				playMediaPlayer(mCorrect);
        			}
        			else
        			{
        				playMediaPlayer(mWrong);
        			}
        		}

        		/**
        		 * Adds the points for a word of length i; a five-letter word, for example, adds
        		 * 750. A length outside 3 to 6 adds i itself.
        		 */
        		public void updateGameScore(int i)
        		{
        			switch(i)
        			{
        			case 3: 
        				gameScore = gameScore + THREE_LETTER_SCORE;
        				break;
        			case 4:
        				gameScore = gameScore + FOUR_LETTER_SCORE;
        				break;
        			case 5: 
        				gameScore = gameScore + FIVE_LETTER_SCORE;
        				break;
        			case 6:
        				gameScore = gameScore + SIX_LETTER_SCORE;
        				break;
        			default:
        				gameScore = gameScore + i;
        			}
        		}

        		/**
        		 * Adds arcade seconds: 3, 6, 10 or 15 for three- to six-letter words, otherwise i.
        		 */
        		public void updateGameTimer(int i)
        		{
        			switch(i)
        			{
        			case 3: 
        				gameTimer = gameTimer + THREE_LETTER_TIMER;
        				break;
        			case 4:
        				gameTimer = gameTimer + FOUR_LETTER_TIMER;
        				break;
        			case 5: 
        				gameTimer = gameTimer + FIVE_LETTER_TIMER;
        				break;
        			case 6:
        				gameTimer = gameTimer + SIX_LETTER_TIMER;
        				break;
        			default:
        				gameTimer = gameTimer + i;
        			}
        		}
        		
        		/**
        		 * Moves every answer letter back into the empty scrambled slots, taking from the
        		 * end of the answer row and filling the lowest empty slot first. Example: two
        		 * letters placed and slots 1 and 4 empty: the second letter goes to slot 1, the
        		 * first to slot 4. Relies on the number of empty slots equalling box1OpenSlot.
        		 */
        		public void emptyLetters()
        		{
        			int i=0;
        			while(box1OpenSlot > 0)
        			{
        				if(arrayBox2[i]==null)
        				{
        					box1OpenSlot--;
        					arrayBox2[i] = arrayBox1[box1OpenSlot];
        					arrayBox1[box1OpenSlot] = null;
        					arrayBox2String[i] = arrayBox1String[box1OpenSlot];
        					arrayBox1String[box1OpenSlot] = null;
        					// The returning letter's bird is shown flying, even if it was in the
        					// middle of a hit or mooning animation.
        					birdState[i] = 0;
        				}
        				i++;
        			}
        			// Every bird's hit count restarts, so three new hits are needed before
        			// mooning.
        			for(int j=0; j<gameDifficulty; j++)
        			{
        				birdMooningCount[j] = 0;
        			}
        		}
        		
        		/**
        		 * Runs once per end screen. It pauses the music, records stats (which in campaign
        		 * also advances the level), then loads and scales the art and sound for this
        		 * outcome.
        		 */
        		public void setupDrawEndGame(Canvas canvas)
        		{
        			
        			pauseMediaBackground(mBackgroundMusic);
        			mEndScorePaint = new Paint();
        			mEndScorePaint.setAntiAlias(true);
        			mEndScorePaint.setTextSize(24);
        			mEndScorePaint.setColor(Color.BLACK);

        			// calcStats must come before the pack test below, because on a campaign win it
        			// raises currentGameLevel. Winning level 99 makes it 100, which shows the
        			// pack-cleared banner.
        			calcStats();
        			// Releases the previous end screen's player before a new one replaces it.
        			if(mEndGameSound != null)
        			{
        				mEndGameSound.release();
        			}
        			// Background and score box are loaded only for the first end screen and reused
        			// after that.
        			if(mEndGameBG == null)
        			{
        				mEndGameBG = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.background);
        				mEndGameBG = Bitmap.createScaledBitmap(mEndGameBG, JungleView.this.getWidth(),JungleView.this.getHeight(), true);
        				mScoreBox = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.scorebox);
        				mScoreBox = Bitmap.createScaledBitmap(mScoreBox, (int)(mScoreBox.getWidth()*mScaledCanvasWidth), (int)(mScoreBox.getHeight()*mScaledCanvasHeight), true); 		
        			}
        			if(gameState == GAME_OVER)
        			{
        				
        				mMonkey = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.monkey_failed);
        				mPassFail = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.failed);
        				mEndGameSound = MediaPlayer.create(mContext, R.raw.thbt);
        			}
        			else
        			{
        				mMonkey = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.monkey_passed);
        				if(currentGameMode == CAMPAIGN_MODE && (currentGameLevel % LEVELS_PER_PACK == 0))
        				{
        					mPassFail = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.gamepackcleared);
        				}
        				else
        				{
        					mPassFail = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.passed);
        				}
        				mEndGameSound = MediaPlayer.create(mContext, R.raw.woohoo);
        			}
        			// Scaled from source size by the overall factor that setSurfaceSize keeps.
        			mMonkey = Bitmap.createScaledBitmap(mMonkey, (int)(mMonkey.getWidth()*mScaledCanvasWidth), (int)(mMonkey.getHeight()*mScaledCanvasHeight), true);
        			mPassFail = Bitmap.createScaledBitmap(mPassFail, (int)(mPassFail.getWidth()*mScaledCanvasWidth), (int)(mPassFail.getHeight()*mScaledCanvasHeight), true);
        		}
        		
        		/**
        		 * Draws the end screen for GAME_WON or GAME_OVER: background, score box, buttons
        		 * for the mode and outcome, then the sliding banner and monkey, with the hint
        		 * dialog on top.
        		 */
        		public void drawEndGame(Canvas canvas)
        		{
        			// newGame sets monkeyPos to 0, and the first frame here moves it forward, so
        			// setup runs at the start of each end screen.
        			if(monkeyPos == 0)
        			{
        				setupDrawEndGame(canvas);
        			}
        			Bitmap tryAgain_NextRound;
        			Bitmap quit_SaveQuit;
        			if(gameState == GAME_WON)
        			{
        				tryAgain_NextRound = mNextRound;
        				quit_SaveQuit = mSaveAndQuit;
        			}
        			else
        			{
        				tryAgain_NextRound = mTryAgain;
        				quit_SaveQuit = mQuit;
        			}
        			
        			canvas.drawBitmap(mEndGameBG, 0, 0, null);
        			// While the hint dialog is open, the score box and score are hidden so the
        			// dialog stands alone.
        			if(!showHint)
        			{
        				canvas.drawBitmap(mScoreBox, (int) (JungleView.this.getWidth() * X_SCORE_BOX), (int)(JungleView.this.getHeight() * Y_SCORE_BOX), null);
        				Integer score = new Integer(gameScore);
        				canvas.drawText(score.toString(), (int) (JungleView.this.getWidth() * X_ENDGAME_SCORE), (int)(JungleView.this.getHeight() * Y_ENDGAME_SCORE),mEndScorePaint);
        			}
        			
        			if(currentGameMode == CAMPAIGN_MODE)
        			{
        				if(!showHint)
        				{
        					// In campaign, the next-round button is hidden after a cleared pack.
        					// gameWonControls ignores that row in the same case.
        					if((currentGameLevel % LEVELS_PER_PACK != 0) || (gameState == GAME_OVER))
        					{
        						canvas.drawBitmap(tryAgain_NextRound, (int) ((JungleView.this.getWidth() * X_NEWGAME_TRYAGAIN_POS)), (int)(JungleView.this.getHeight() * Y_NEWGAME_TRYAGAIN_POS), null);
        					}
        					if(gameState == GAME_OVER)
        					{
        						canvas.drawBitmap(mHint, (int) ((JungleView.this.getWidth() * X_HINT_POS)), (int)(JungleView.this.getHeight() * Y_HINT_POS), null);
        					}
        					if((currentGameLevel % LEVELS_PER_PACK == 0) && (gameState == GAME_WON))
        					{
        						canvas.drawBitmap(mRateThisGame, (int) ((JungleView.this.getWidth() * X_RATE_THIS_GAME_POS)), (int)(JungleView.this.getHeight() * Y_RATE_THIS_GAME_POS), null);
        					}
        				}
        			}
        			else
        			{
        				canvas.drawBitmap(tryAgain_NextRound, (int) ((JungleView.this.getWidth() * X_NEWGAME_TRYAGAIN_POS)), (int)(JungleView.this.getHeight() * Y_NEWGAME_TRYAGAIN_POS), null);
        			}
        			if(!showHint)
        			{
        				canvas.drawBitmap(quit_SaveQuit, (int) ((JungleView.this.getWidth() * X_QUIT_SAVEQUIT_POS)), (int)(JungleView.this.getHeight() * Y_QUIT_SAVEQUIT_POS), null);
        			}
        			// passFailPlacement centres the banner in the score box. The banner's left
        			// edge moves from boxX-width to boxX+passFailPlacement over 60 frames.
        			int passFailPlacement = (mScoreBox.getWidth() - mPassFail.getWidth())/2;
        			passFailPos += (mPassFail.getWidth()+passFailPlacement)/END_GAME_FRAME_RATE;
        			// The monkey slides in from the right edge by a sixtieth of its width per
        			// frame. A monkey 180 px wide moves 3 px a frame and is fully in view after 60
        			// frames.
        			monkeyPos += mMonkey.getWidth()/END_GAME_FRAME_RATE;
        			if(passFailPos > (mPassFail.getWidth()+passFailPlacement))
        			{
        				passFailPos = mPassFail.getWidth()+passFailPlacement;
        			}
        			if(monkeyPos > mMonkey.getWidth())
        			{
        				monkeyPos = mMonkey.getWidth();
        			}
        			// The sound starts once, when the monkey is fully in view.
        			if(playEndGameSound && monkeyPos == mMonkey.getWidth())
        			{
        				playMediaPlayer(mEndGameSound);
        				playEndGameSound = false;
        			}
        			if(!showHint)
        			{
        				canvas.drawBitmap(mPassFail, (int) ((JungleView.this.getWidth() * X_SCORE_BOX))+passFailPos-mPassFail.getWidth(), (int)((JungleView.this.getHeight() * Y_SCORE_BOX)) + mScoreBox.getHeight()+2, null);  
        			}
        			// The monkey rests in the bottom-right corner once monkeyPos reaches its
        			// width.
        			canvas.drawBitmap(mMonkey, JungleView.this.getWidth()-monkeyPos, JungleView.this.getHeight()-mMonkey.getHeight(), null); 
        			if(showHint)
        			{
        				showHint(canvas);
        			}	
        		}
        		
        		/**
        		 * True when more than an hour has passed since the stored hint time. With nothing
        		 * stored, the default 0 makes the first hint available.
        		 */
        		public boolean confirmShowHint()
        		{
        			long savedTime = settings.getLong(MY_PREFS_HINT_TIME, 0);
        			// 60 minutes worth of time
        			long desiredDifference = 60*60*1000;
        			// 60*60*1000 ms is 3,600,000, one hour.
        			if((desiredDifference + savedTime) < System.currentTimeMillis())
        			{
        				return true;
        			}
        			else
        			{
        				return false;
        			}
        		}
        		/**
        		 * Written straight away with commit, so the wait survives the app being closed.
        		 */
        		public void setHintTimeStamp()
        		{
        			Editor editor = settings.edit();
            		editor.putLong(MY_PREFS_HINT_TIME, System.currentTimeMillis());
        			editor.commit();
        		}
        		/**
        		 * Draws the dialog for showHintState: the offer with Yes and No, the refusal with
        		 * Close, or the word with Close. The word is gameWords[0][0], the full-length word
        		 * the letters came from.
        		 */
        		public void showHint(Canvas canvas)
        		{
        			// Every dialog box is centred using the confirm box's width.
        			int x_pos = (JungleView.this.getWidth() - mHintConfirm.getWidth())/2;
        			if(showHintState == SHOW_HINT_CONFIRM)
        			{
        				canvas.drawBitmap(mHintConfirm, x_pos, (int)(JungleView.this.getHeight() * Y_HINT_BOX), null);
        				canvas.drawBitmap(mYes, (int)(JungleView.this.getWidth() * X_YES_POS), (int)(JungleView.this.getHeight() * Y_YES_POS), null);
        				canvas.drawBitmap(mNo, (int)(JungleView.this.getWidth() * X_NO_POS), (int)(JungleView.this.getHeight() * Y_NO_POS), null);
        			}
        			else if(showHintState == SHOW_HINT_DENY)
        			{
        				canvas.drawBitmap(mHintDeny, x_pos, (int)(JungleView.this.getHeight() * Y_HINT_BOX), null);
        				canvas.drawBitmap(mClose, (int)(JungleView.this.getWidth() * X_CLOSE_POS), (int)(JungleView.this.getHeight() * Y_CLOSE_POS), null);
        			}
        			else
        			{
        				canvas.drawBitmap(mHintEmpty, x_pos, (int)(JungleView.this.getHeight() * Y_HINT_BOX), null);
        				canvas.drawText("Winning word: " + gameWords[0][0], (int) (JungleView.this.getWidth() * X_HINT_WORD_POS), (int)(JungleView.this.getHeight() * Y_HINT_WORD_POS), mHintWordPaint); 
        				canvas.drawBitmap(mClose, (int)(JungleView.this.getWidth() * X_CLOSE_POS), (int)(JungleView.this.getHeight() * Y_CLOSE_POS), null);
        			}
        		}
        		
        		/**
        		 * Reads GAME_LIST_COUNT lines of the raw level list into gameListArray. Lines past
        		 * the end of the file come back null from readLine, and an IOException is printed
        		 * and leaves the rest of the array as it was.
        		 */
        		public void getGameList()
        		{
                	InputStream inputStream = getResources().openRawResource(R.raw.gamelist);
                	BufferedReader buffer = new BufferedReader(new InputStreamReader(inputStream));
                	try 
                	{
                		for(int i=0; i<GAME_LIST_COUNT; i++)
                		{
                			gameListArray[i] = buffer.readLine();
                		}
                		buffer.close();
                	} 
                	catch (IOException e) 
                	{
                		e.printStackTrace();
                	}
        		}
        		
        		/**
        		 * Loads the saved records, then acts by mode. Arcade and classic keep their own
        		 * high score and longest streak (gameRound). In campaign, a win unlocks the next
        		 * level, stores this level's score and advances currentGameLevel. Non-campaign
        		 * modes then clear the saved game after a loss, or save it for resuming.
        		 */
        		public void calcStats()
        		{
        			Editor editor = settings.edit();
                	highScore = settings.getInt(MY_PREFS_HIGHSCORE, 0);
                	longestStreak = settings.getInt(MY_PREFS_LONGESTSTREAK, 0);
                	arcadeHighScore = settings.getInt(MY_PREFS_ARCADE_HIGHSCORE, 0);
                	arcadeLongestStreak = settings.getInt(MY_PREFS_ARCADE_LONGESTSTREAK, 0);

            		
            		// Each record is written only when beaten, and commit writes it at once.
            		if(currentGameMode == ARCADE_MODE)
            		{
            			if(arcadeHighScore < gameScore)
            			{
            				editor.putInt(MY_PREFS_ARCADE_HIGHSCORE, gameScore);
                			editor.commit();
            			}
            			if(arcadeLongestStreak < gameRound)
            			{
            				editor.putInt(MY_PREFS_ARCADE_LONGESTSTREAK, gameRound);
                			editor.commit();
            			}
            		}
            		else if(currentGameMode == CLASSIC_MODE)
            		{
            			if(highScore < gameScore)
            			{
            				editor.putInt(MY_PREFS_HIGHSCORE, gameScore);	
                			editor.commit();
            			}
            			if(longestStreak < gameRound)
            			{
            				editor.putInt(MY_PREFS_LONGESTSTREAK, gameRound);
            				editor.commit();
            			}
            		}
            		else
            		{
            			// Every mode other than arcade and classic lands here. A loss changes
            			// nothing.
            			if(gameState == GAME_WON)
            			{
            				// Unlocks only when this was the furthest level reached, so replaying
            				// an earlier level leaves the unlock where it is.
            				if(settings.getInt(MY_PREFS_LAST_GAME, 0) == currentGameLevel)
            				{
            					editor.putInt(MY_PREFS_LAST_GAME, currentGameLevel+1);
            				}
            				Integer tempGameScore = new Integer(gameScore);
            				String allScore = settings.getString(MY_PREFS_GAME_LEVEL_SCORE, "");
            				String[] allScoreArray;
            				String tempGameScoreString = "";
            				// Per-level scores are stored as one space-separated string indexed by
            				// level. For example, "100 200 " with a win on level 3 at score 500
            				// becomes "100 200 0 500 ", with the gap filled by 0.
            				allScoreArray = allScore.split(" ");
            				int allScoreIndex;
            				// The new string has as many entries as the stored list or
            				// currentGameLevel+1, whichever is more. An empty stored string splits
            				// into one empty entry, so a first win on level 0 at 300 stores "300
            				// ".
            				if((currentGameLevel+1) > allScoreArray.length)
            				{
            					allScoreIndex = currentGameLevel + 1;
            				}
            				else
            				{
            					allScoreIndex = allScoreArray.length;
            				}
            				for(int i=0; i<allScoreIndex; i++)
            				{
            					if(currentGameLevel == i)
            					{
            						tempGameScoreString += tempGameScore.toString() + " ";
            					}
            					else
            					{
            						// Empty entries and the gap up to this level are written as 0.
            						tempGameScoreString += ((i < allScoreArray.length) && (allScoreArray[i].length() > 0) ? allScoreArray[i] : "0") + " ";
            					}
            				}
        					editor.putString(MY_PREFS_GAME_LEVEL_SCORE, tempGameScoreString);
        					editor.putBoolean(MY_PREFS_RESUMEGAME, true);
    	        			editor.putString(MY_PREFS_GAME_MODE, GAME_MODE_CAMPAIGN);
    	        			editor.commit();
        					// Advanced after saving, so the end screen's pack test and the next
        					// newGame both see the next level.
        					currentGameLevel = currentGameLevel + 1;
            			}
            		}
            		if(currentGameMode != CAMPAIGN_MODE)
        			{
            			// A loss ends the saved run: the score and round are cleared and gameRound
            			// starts again at 0.
            			if(gameState == GAME_OVER)
            			{
        		        	editor.putBoolean(MY_PREFS_RESUMEGAME, false);
        	    			editor.putInt(MY_PREFS_CURRENTGAMESCORE, 0);
        	    			editor.putInt(MY_PREFS_CURRENTGAMEROUND, 0);
        	    			gameRound = 0;
        	    			editor.commit();
            			}
            			else
            			{
        					// Saved as Classic even for arcade, together with the difficulty,
        					// score and round.
        					editor.putInt(MY_PREFS_SAVED_DIFFICULTY, gameDifficulty);
              	  	    	editor.putInt(MY_PREFS_CURRENTGAMESCORE, gameScore);
                	    	editor.putInt(MY_PREFS_CURRENTGAMEROUND, gameRound);
                	    	editor.putBoolean(MY_PREFS_RESUMEGAME, true);
    	        			editor.putString(MY_PREFS_GAME_MODE, GAME_MODE_CLASSIC);
    	        			editor.commit();
            			}

        			}
        		}
        		
        		public String getWord(int wordNum) throws IOException
        		{
        			Integer file = new Integer(wordNum/NUM_OF_LINES + 1);
        			int resId;
        			if(gameDifficulty == EASY)
            		{
            			resId = mContext.getResources().getIdentifier("four_words_"+file.toString(),"raw","com.velmedex.junglejumblelite");
            		}
            		else if(gameDifficulty == MEDIUM) 		
            		{
            			resId = mContext.getResources().getIdentifier("five_words_" + file.toString(), "raw","com.velmedex.junglejumblelite");
            		}
            		else
            		{
            			resId = mContext.getResources().getIdentifier("words_"+ file.toString(), "raw","com.velmedex.junglejumblelite");
            		}
            		
                	// The resource name is looked up at run time, so the file must exist under
                	// that exact name.
                	InputStream inputStream = mContext.getResources().openRawResource(resId);
                	BufferedReader buffer = new BufferedReader(new InputStreamReader(inputStream));
                	try 
                	{
                		
                		for(int i=0; i<NUM_OF_LINES; i++)
                		{
                			allWords[i] = buffer.readLine();
                		}
                	} 
                	finally
                	{
                		// The finally block closes the reader even when a read fails; the
                		// exception still reaches newGame.
                		buffer.close();
                	}
                	return allWords[wordNum%NUM_OF_LINES];
        		}
        		
        		/**
        		 * Starts a round: resets the end-screen and round counters, loads a word line,
        		 * then decodes one letter bitmap per character of the first word into the
        		 * scrambled row and shuffles it. Callers must empty the answer row first, because
        		 * this fills every scrambled slot without touching arrayBox1 or box1OpenSlot.
        		 */
        		public void newGame() 
        		{
        			gameState = GAME_RUNNING;
        			currentState = STATE_RUNNING;
        			// Counted for every round, including automatic arcade rounds and skips.
        			gameRound++;
        			startTime = System.currentTimeMillis();
        			monkeyPos = 0;
        			passFailPos = 0;
        			foundWords = 0;
        			// Lets the next end screen play its sound once.
        			playEndGameSound = true;

        			//unpack the game list and challenge
        			try 
        			{
        				if(currentGameMode == CAMPAIGN_MODE)
        				{
        					// reset the gameScore to zero on a new game.
        					gameScore = 0;

        					// A level line such as "5 1234" sets difficulty 5 and reads word
        					// number 1234.
        					String[] gameLevelArray = gameListArray[currentGameLevel].split(" ");
        					gameDifficulty = new Integer(gameLevelArray[0]);
        					parseGameWords(getWord(new Integer(gameLevelArray[1])));
        				}
        				else
        				{
        					// Other modes pick any of the 7500 word lines at random.
        					parseGameWords(getWord(new Random().nextInt(TOTAL_NUM_OF_WORDS)));
        				}
        			} 
        			catch (IOException e) 
        			{
        				// After a read failure gameWords keeps the previous round's words, and the
        				// loop below uses them.
        				e.printStackTrace();
        			}

        			/*
        			 * Here we want to jumble up the word provided and place it into Box2.
        			 * We want the original word to always be the index 0 in the matrix.
        			 */
        			for(int i=0; i<gameDifficulty; i++) 
        			{
        				// Each letter names its own drawable, so the first word must have at least
        				// gameDifficulty characters, each with a matching image.
        				String temp = gameWords[0][0].substring(i, i+1);
        				int resId = mContext.getResources().getIdentifier(temp,"drawable","com.velmedex.junglejumblelite");
        				Bitmap tempBitmap = BitmapFactory.decodeResource(mContext.getResources(), resId);

        				// Scaled from source size by the overall factor, like the end screen art.
        				arrayBox2[i] = Bitmap.createScaledBitmap(tempBitmap, (int)(tempBitmap.getWidth()*mScaledCanvasWidth), (int)(tempBitmap.getHeight()*mScaledCanvasHeight), true);
        				arrayBox2String[i] = gameWords[0][0].substring(i, i+1);
        				// Each slot starts at a random bob height from 0 to 4 and a random
        				// direction, so the letters do not move together.
        				letterBob[i] = rand.nextInt(MAX_LETTER_BOB_MOTION);
        				if(rand.nextInt(2) == 1)
        				{
        					letterBobDirection[i] = true;
        				}
        				else
        				{
        					letterBobDirection[i] = false;
        				}

        			}
        			// Scramble the contents of the array.
        			shuffleLetters();
        			// Restarts the looping track that the previous end screen paused.
        			playBackgroundMusic();
        		}

        		/**
        		 * Splits a word line at spaces and semicolons into gameWords, marks each word "not
        		 * found" and counts the three- to six-letter words. Every word must be followed by
        		 * a delimiter, and the loop stops once one character or fewer is left.
        		 * "RABBIT;BAIT;BAR;" gives one six-, one four- and one three-letter word,
        		 * totalWordCount 3.
        		 */
        		public void parseGameWords(String line) 
        		{
        			int i=0;
        			int j=0;
        			threeLetterWordCount = 0;
        			fourLetterWordCount = 0;
        			fiveLetterWordCount = 0;
        			sixLetterWordCount = 0;
        			StringBuffer bufferLine = new StringBuffer(line);

        			while (bufferLine.length() > 1) 
        			{	
        				if((bufferLine.charAt(j)==' ') || (bufferLine.charAt(j)==';')) 
        				{
        					// At a delimiter, j is the word's length. The word and its delimiter
        					// are then removed from the front.
        					gameWords[i][0] = bufferLine.substring(0,j);
        					gameWords[i][1] = "not found";
        					bufferLine = bufferLine.delete(0, j+1); 
        					switch(j) 
        					{
        					case 3:
        						threeLetterWordCount++;
        						break;
        					case 4:
        						fourLetterWordCount++;
        						break;
        					case 5:
        						fiveLetterWordCount++;
        						break;
        					case 6:
        						sixLetterWordCount++;
        						break;
        					default:
        					}
        					j=0;
        					i++;
        				} 
        				else 
        				{
        					j++;
        				}
        			}
        			// Words of other lengths still take up rows but are not included in this
        			// total.
        			totalWordCount = threeLetterWordCount+fourLetterWordCount+fiveLetterWordCount+sixLetterWordCount;
        		} 

        		/**
        		 * Shows the result of the last submit for one second. feedBackTimer is 0 before
        		 * the first submit, so the null string is never drawn.
        		 */
        		public void drawUserFeedback(Canvas canvas) 
        		{
        			int xUserFeedBack = (int) (JungleView.this.getWidth() * X_USER_FEEDBACK);
        			int yUserFeedBack = (int) (JungleView.this.getHeight() * Y_USER_FEEDBACK); 
        			if((feedBackTimer + 1000) >= System.currentTimeMillis()) 
        			{ 
        				canvas.drawText(feedBackString, xUserFeedBack , yUserFeedBack,mScorePaint);
        			}
        		}

        		public void drawGameScore(Canvas canvas) 
        		{
        			xGameScore = (int) (JungleView.this.getWidth() * X_GAME_SCORE);
        			yGameScore = (int)(JungleView.this.getHeight() * Y_GAME_SCORE); 
        			Integer score = new Integer(gameScore);
        			canvas.drawText(score.toString(), xGameScore, yGameScore, mScorePaint);
        		}

        		/**
        		 * Counts down at most one second per frame, once a second has passed since
        		 * startTime, then prints m:ss. startTime is reset rather than advanced, so a frame
        		 * longer than a second still removes only one.
        		 */
        		public void drawGameTimer(Canvas canvas) 
        		{
        			if(currentState != STATE_PAUSE)
        			{
        				if(startTime + 1000 <= System.currentTimeMillis())
        				{
        					gameTimer--;
        					startTime = System.currentTimeMillis();
        				}
        			}		
        			// Integer division and remainder: 125 becomes "2" and "5", padded below to
        			// 2:05.
        			String minutes = new Integer((gameTimer)/60).toString();	
        			String seconds = new Integer(gameTimer%60).toString();
        			if(seconds.length() == 1)
        			{
        				seconds = "0"+seconds;
        			}
        			xGameTimer = (int) (JungleView.this.getWidth() * X_GAME_TIMER);
        			yGameTimer = (int)(JungleView.this.getHeight() * Y_GAME_TIMER); 
        			canvas.drawText(minutes+":"+seconds, xGameTimer, yGameTimer, mScorePaint);
        		}

        		/**
        		 * Appends the scrambled slot's letter to the answer row and empties that slot. An
        		 * already empty slot is ignored.
        		 */
        		public void addToBox1(int letter) 
        		{
        			if(arrayBox2[letter]!=null) 
        			{
        				arrayBox1[box1OpenSlot] = arrayBox2[letter];
        				arrayBox2[letter] = null;
        				arrayBox1String[box1OpenSlot] = arrayBox2String[letter];
        				arrayBox2String[letter] = null;
        				box1OpenSlot++;
        			}
        		}

        		/**
        		 * Returns the last answer letter to the lowest empty scrambled slot, shown as a
        		 * flying bird. That slot need not be the one the letter came from.
        		 */
        		public void addToBox2(int letter) 
        		{
        			boolean stop=false;
        			int i=0;
        			while(stop != true)
        			{
        				if(arrayBox2[i]==null) 
        				{
        					box1OpenSlot--;
        					arrayBox2[i] = arrayBox1[box1OpenSlot];
        					arrayBox1[box1OpenSlot] = null;
        					stop = true;
        					arrayBox2String[i] = arrayBox1String[box1OpenSlot];
        					arrayBox1String[box1OpenSlot] = null;
        					birdState[i] = BIRD_STATE_FLYING;
        				}
        				else
        				{
        					i++;
        				}
        			}
        			// i is the slot that was filled, so only that bird's hit count restarts.
        			birdMooningCount[i]= 0;
        		}

        		/**
        		 * Draws the word list in three columns, each growing right to left: five- and
        		 * six-letter words from X_ANGLE_POS_START, four-letter words six cells further
        		 * left, and three-letter words eleven cells left in sub-columns of nine. Each word
        		 * is a row of blanks or, once found, its letters. The row indices assume gameWords
        		 * lists the long words first, then the four-letter, then the three-letter words.
        		 */
        		private void drawWords(int threeLetterWordCount, int fourLetterWordCount, int fiveLetterWordCount, int sixLetterWordCount, Canvas canvas) 
        		{
        			// Converts dp to px with density. At 1.5, a blank is 10 px, a cell with its
        			// spacing is 12 px and a row is 15 px.
        			int lineLengthAndSpacing = (int) ((ANGLE_LINE_LENGTH + X_ANGLE_LINE_SPACING) * scale + 0.05f);
        			int lineLength = (int) (ANGLE_LINE_LENGTH * scale + 0.05f);
        			int y_AngleLineSpacing = (int)(Y_ANGLE_LINE_SPACING * scale + 0.05f);
        			
        			int x_Pos =  (int)(JungleView.this.getWidth() * X_ANGLE_POS_START);
        			int y_Pos = (int) (JungleView.this.getHeight() * Y_ANGLE_POS);
        			int numOfWords = fiveLetterWordCount + sixLetterWordCount;
        			
        			int i, j, l;
        			for(j=1; j<=numOfWords; j++) 
        			{
        				// == compares references. It matches because parseGameWords stores this
        				// same literal, and submitLetters replaces it with the different literal
        				// "found".
        				if(gameWords[numOfWords-j][1]=="not found") 
        				{
        					for(i=0; i<gameWords[numOfWords-j][0].length(); i++) 
        					{
        						// Blank i runs leftward from x_Pos-lineLength*i, and x_Pos moves 1
        						// px left per letter to leave gaps between blanks.
        						canvas.drawLine(x_Pos - lineLength*i, y_Pos, x_Pos - (i+1)*lineLength, y_Pos, mLetterPaint);
        						x_Pos = x_Pos - 1;
        					}
        				}
        				else 
        				{
        					for(l=0; l<gameWords[numOfWords-j][0].length(); l++) 
        					{
        						// Letters are drawn from the last one at the right, each over its
        						// blank, with the baseline half a row below the line.
        						canvas.drawText(gameWords[numOfWords-j][0].substring(gameWords[numOfWords-j][0].length()-l-1,
        								gameWords[numOfWords-j][0].length()-l), x_Pos - (l+1)*lineLength, (y_AngleLineSpacing/2)+y_Pos-1, mLetterPaint);
        						x_Pos = x_Pos - 1;
        					}
        				}
        				y_Pos += y_AngleLineSpacing;
        				x_Pos =  (int)(JungleView.this.getWidth() * X_ANGLE_POS_START);
        			}
	   
        			// Second column: six cells with spacing, plus 2 px, left of the first.
        			x_Pos = (int) (JungleView.this.getWidth() * X_ANGLE_POS_START - lineLengthAndSpacing*6)-2;	
    				y_Pos = (int) (JungleView.this.getHeight() * Y_ANGLE_POS);	
        			numOfWords = fiveLetterWordCount + sixLetterWordCount + fourLetterWordCount; 		
        			
        			for (j = 1; j <= fourLetterWordCount; j++) 
        			{  		
        				if (gameWords[numOfWords - j][1] == "not found") 
        				{
        					for (i = 0; i < gameWords[numOfWords - j][0].length(); i++)  					
        					{
        						canvas.drawLine(x_Pos - lineLength*i, y_Pos, x_Pos - (i+1)*lineLength, y_Pos, mLetterPaint);
        						x_Pos -= 1;	
        					}
        				}
        				else 
        				{
        					for (l = 0; l < gameWords[numOfWords -j][0].length(); l++) 
        					{
        						canvas.drawText(gameWords[numOfWords - j][0].substring(
        								(gameWords[numOfWords - j][0].length() - l - 1), (gameWords[numOfWords - j][0].length() - l)), x_Pos - ((l+1)*lineLength), (y_AngleLineSpacing/2)+y_Pos-1, mLetterPaint);		
        						x_Pos -= 1;
        					}
        				}
        				x_Pos = (int) (JungleView.this.getWidth() * X_ANGLE_POS_START - lineLengthAndSpacing*6)-2;
        				y_Pos += y_AngleLineSpacing;
        			}  
        			
					// Third column: eleven cells with spacing left of the first.
					x_Pos = (int) (JungleView.this.getWidth() * X_ANGLE_POS_START - lineLengthAndSpacing*11);	
    				y_Pos = (int) (JungleView.this.getHeight() * Y_ANGLE_POS);	
        			numOfWords = totalWordCount; 
        			int temp_X_Pos = x_Pos;
        			
        			for (j = 1; j <= threeLetterWordCount; j++) 
        			{  		
        				if (gameWords[numOfWords - j][1] == "not found") 
        				{          				
        					for (i = 0; i < gameWords[numOfWords - j][0].length(); i++)  					
        					{
        						canvas.drawLine(temp_X_Pos - lineLength*i, y_Pos, temp_X_Pos - (i+1)*lineLength, y_Pos, mLetterPaint);
        						temp_X_Pos -= 1; 
        					}
        				}
        				else 
        				{
        					for (l = 0; l < gameWords[numOfWords - j][0].length(); l++)
        					{
        						canvas.drawText(gameWords[numOfWords - j][0].substring(
        								(gameWords[numOfWords - j][0].length() - l - 1), (gameWords[numOfWords - j][0].length() - l)), temp_X_Pos - ((l+1)*lineLength), ((y_AngleLineSpacing/2)+y_Pos-1), mLetterPaint);		
        						temp_X_Pos -= 1;
        					}
        				}
        				// After the 9th and 18th three-letter words, a new sub-column starts 28 dp
        				// further left, back at the top.
        				if ((j == 9) || (j == 18)) 
        				{
        					y_Pos = (int) (JungleView.this.getHeight() * Y_ANGLE_POS);
        					x_Pos = (int) (x_Pos - 28 * scale + 0.5f); 
        				}
        				else 
        				{
         					y_Pos += y_AngleLineSpacing;	
        				}
        				temp_X_Pos = x_Pos;
        			}    			        			
        		}

        		public void drawButtons(Canvas canvas) 
        		{
        			canvas.drawBitmap(mShuffle, (int)(JungleView.this.getWidth() * X_BUTTON_JUMBLE), (int)(JungleView.this.getHeight() * Y_BUTTON_JUMBLE), null);
        			canvas.drawBitmap(mSubmit, (int)(JungleView.this.getWidth() * X_BUTTON_SUBMIT), (int)(JungleView.this.getHeight() * Y_BUTTON_SUBMIT), null);
        			canvas.drawBitmap(mEmpty, (int)(JungleView.this.getWidth() * X_BUTTON_CLEAR), (int)(JungleView.this.getHeight() * Y_BUTTON_CLEAR), null);
        		}

        		/**
        		 * Draws one running frame, later calls on top: background, arcade arrow, word
        		 * list, buttons, timer, score, letters, birds, bananas and feedback.
        		 * drawDartThrown also lands bananas, which moves letters.
        		 */
        		public void drawTextGame(Canvas canvas) 
        		{
        			canvas.drawBitmap(mBackgroundImage, 0, 0, null);
        			
        			if(currentGameMode == ARCADE_MODE)
        			{
        				canvas.drawBitmap(mNextRoundArrow, (int)(JungleView.this.getWidth() * X_NEXT_ROUND_ARROW), (int)(JungleView.this.getHeight() * Y_NEXT_ROUND_ARROW), null);
        			}

        			drawWords(threeLetterWordCount, fourLetterWordCount, fiveLetterWordCount, sixLetterWordCount, canvas); 
        			
        			drawButtons(canvas);
 
        			drawGameTimer(canvas);
        			drawGameScore(canvas);
        			drawLetters(canvas);
        			drawBirds(canvas);
        			drawDartThrown(canvas);
        			drawUserFeedback(canvas);
        			// Checked after drawing, so a change of gameState shows from the next frame's
        			// branch in run.
        			determineEndGame();
        		} 

        		/**
        		 * A round ends when every listed word is found or the timer reaches 0. Arcade
        		 * deals a new word on full success and loses on time out. Classic and campaign win
        		 * on full success; on time out they win only if one of the full-length words was
        		 * found.
        		 */
        		public void determineEndGame()
        		{
        			if(foundWords == totalWordCount)
            		{
        				// The automatic arcade round keeps the current gameTimer instead of
        				// resetting it.
        				if(currentGameMode == ARCADE_MODE)
        				{
        					emptyLetters();
        					newGame();
        				}
        				else if(currentGameMode == CLASSIC_MODE)
        				{
        					gameState = GAME_WON;
        				}
        				else
        				{
        					gameState = GAME_WON;
        				}
        				foundWords = 0;
            		}
            		// Runs after the found-words check, so it can override a win set in the same
            		// frame.
            		if(gameTimer <= 0) 
            		{ 
            			foundWords = 0;
            			if(currentGameMode != ARCADE_MODE)
            			{
            				int winningWordCount;
            				
            				if (gameDifficulty == EASY) 
            				{
            					winningWordCount = fourLetterWordCount;
            				}
            				else if (gameDifficulty == MEDIUM) 
            				{
            					winningWordCount = fiveLetterWordCount;
            				}
            				else 
            				{
            					winningWordCount = sixLetterWordCount;
            				}
            		 
            				// The first winningWordCount rows hold the words as long as the
            				// puzzle; finding any one of them wins.
            				for (int i = 0; i < winningWordCount; i++) 
            				{
            					if("found".compareTo(gameWords[i][1]) == 0) 
            					{
            						gameState = GAME_WON;
            						break;
            					}
            					else
            					{
            						gameState = GAME_OVER;
            					}
            				}
            				
            			}
            			else
            			{
            				gameState = GAME_OVER;
            			}
            		}
        		}

        		/**
        		 * Draws one bird over each scrambled slot, choosing flying, hit or mooning frames
        		 * from birdState, and bobs it with that slot's letter.
        		 */
        		public void drawBirds(Canvas canvas)
        		{

        			int yBox2Pos = (int) (JungleView.this.getHeight() * Y_BOX_2_POS);
        			int xBoxPos = (JungleView.this.getWidth() - bigLetter.getWidth()*gameDifficulty)/2;
        			int birdOverlap = (int) (JungleView.this.getHeight() * Y_BIRD_OVERLAP);
        			// Offset that centres the bird over its letter cell.
        			int midpoint = (bigLetter.getWidth()/2 - arrayBirdFlying[0].getWidth()/2);
        			Bitmap birdBitmap;
        			
        			for(int i=0; i<gameDifficulty; i++)
        			{
        				if(birdState[i] == BIRD_STATE_FLYING)
        				{
        					birdBitmap = arrayBirdFlying[birdFlyingIndex];
        				}
        				else if(birdState[i] == BIRD_STATE_HIT)
        				{
        					// The counter is shared by every bird, so two birds in this state move
        					// it on twice per frame. Frames 0-9 show the first hit image, 10-19
        					// the second, then the bird flies again.
        					birdHitLengthDisplay += 1;
        					if(birdHitLengthDisplay < 10)
        					{
        						birdHitIndex = 0;
        					}
        					else if(birdHitLengthDisplay >= 10 && birdHitLengthDisplay < 20)
        					{
        						birdHitIndex = 1;
        					}
        					else
        					{
        						birdState[i] = BIRD_STATE_FLYING;
        						birdHitLengthDisplay = 0;
        					}
        					birdBitmap = arrayBirdHit[birdHitIndex];
        				}
        				else if(birdState[i] == BIRD_STATE_MOONING)
        				{
        					// Ten-frame bands show images 0, 1, 2, 3, 2, 3. From 60 on the bird
        					// flies again and its hit count restarts.
        					birdMooningLengthDisplay += 1;
        					if(birdMooningLengthDisplay < 10)
        					{
        						birdMooningIndex = 0;
        					}
        					else if(birdMooningLengthDisplay >= 10 && birdMooningLengthDisplay < 20)
        					{
        						birdMooningIndex = 1;
        					}
        					else if(birdMooningLengthDisplay >= 20 && birdMooningLengthDisplay < 30)
        					{
        						birdMooningIndex = 2;
        					}
        					else if(birdMooningLengthDisplay >= 30 && birdMooningLengthDisplay < 40)
        					{
        						birdMooningIndex = 3;
        					}
        					else if(birdMooningLengthDisplay >= 40 && birdMooningLengthDisplay < 50)
        					{
        						birdMooningIndex = 2;
        					}
        					else if(birdMooningLengthDisplay >= 50 && birdMooningLengthDisplay < 60)
        					{
        						birdMooningIndex = 3;
        					}
        					else if(birdMooningLengthDisplay >= 60 && birdMooningLengthDisplay < 60)
        					{
        						birdMooningIndex = 2;
        					}
        					else if(birdMooningLengthDisplay >= 70 && birdMooningLengthDisplay < 70)
        					{
        						birdMooningIndex = 3;
        					}
        					else
        					{
        						birdState[i] = BIRD_STATE_FLYING;
        						birdMooningLengthDisplay = 0;
        						birdMooningCount[i]= 0;
        					}
        					birdBitmap = arrayBirdMooning[birdMooningIndex];
        				}
        				else
        				{
        					birdBitmap = arrayBirdFlying[birdFlyingIndex];
        				}
        				int bob = (int)letterBob[i];
        				// The bird's bottom sits on the letter's top, lowered by the overlap and
        				// moved by the same bob as its letter.
        				canvas.drawBitmap(birdBitmap,(mScaledLetterWidth*i) + xBoxPos + midpoint, yBox2Pos-arrayBirdFlying[birdFlyingIndex].getHeight()+bob+birdOverlap, null);
        			}
        			
        			// The counter is tested before it is incremented, so the swap happens when it
        			// reads 5, once every 6 frames.
        			if(birdFlyingLengthDisplay++ > 4)
        			{
        				if(birdFlyingIndex++ == 1)
        				{
        					birdFlyingIndex = 0;
        				}
        				birdFlyingLengthDisplay = 0;
        			}
        		}
        		
        		/**
        		 * Draws both rows from the same centred left edge, the answer row fixed and the
        		 * scrambled row bobbing, and moves every slot's bob on by one step.
        		 */
        		public void drawLetters(Canvas canvas) 
        		{ 
        			int yBox1Pos = (int) (JungleView.this.getHeight() * Y_BOX_1_POS); 
        			int yBox2Pos = (int) (JungleView.this.getHeight() * Y_BOX_2_POS);

        			int xBoxPos = (JungleView.this.getWidth() - bigLetter.getWidth()*gameDifficulty)/2;

        			for(int i=0;i<gameDifficulty;i++)
        			{
        				int bob = (int)letterBob[i];
        				if(arrayBox1[i]!=null) 
        				{
        					canvas.drawBitmap(arrayBox1[i], (mScaledLetterWidth*i) + xBoxPos, yBox1Pos, null);
        				}
        				if(arrayBox2[i] != null)
        				{
        					canvas.drawBitmap(arrayBox2[i], (mScaledLetterWidth*i) + xBoxPos, yBox2Pos+bob, null);
        				}
        				
        				
        				// Moves 0.34 px per frame and turns at ±5. Rising from 0, it turns after
        				// 15 frames at about 5.1.
        				if(letterBobDirection[i])
        				{
        					letterBob[i] = letterBob[i] + 0.34;
        				}
        				else
        				{
        					letterBob[i] = letterBob[i] - 0.34;
        				}
        				if(letterBob[i] >= MAX_LETTER_BOB_MOTION)
        				{
        					letterBobDirection[i] = false;
        				}
        				if(letterBob[i] <= -MAX_LETTER_BOB_MOTION)
        				{
        					letterBobDirection[i] = true;
        				}
        			}

        		}

        		/**
        		 * One frame of the dart screen: board, bubbles, bananas, timer and score. It sets
        		 * gameState so run keeps choosing this branch.
        		 */
        		public void drawDartGame(Canvas canvas)
        		{
        			gameState = GAME_DARTS;
        			canvas.drawBitmap(mDartBoard, 0, 0, null);
        			drawBubbles(canvas);
        			drawDartThrown(canvas);
        			drawGameTimer(canvas);
        			drawGameScore(canvas);
        		}

        		/**
        		 * Checks every pair of the bubbles on screen and tells both to collide when their
        		 * centres are no more than one diameter apart. The radius comes from the first
        		 * bubble's image, so all bubbles are treated as that size.
        		 */
        		public void bubbleCollide()
        		{
        			double distance;
        			double bubble_radius = mBubbleArray[0].bubble_GetImage().getWidth()/2;

        			for(int i=0; i<display_bubbles; i++)
        			{
        				for(int k=i+1; k<display_bubbles; k++)
        				{
        					distance = Math.sqrt((mBubbleArray[k].bubble_GetXLocation()+bubble_radius-(mBubbleArray[i].bubble_GetXLocation()+bubble_radius))*
        							(mBubbleArray[k].bubble_GetXLocation()+bubble_radius-(mBubbleArray[i].bubble_GetXLocation()+bubble_radius))+
        							(mBubbleArray[k].bubble_GetYLocation()+bubble_radius-(mBubbleArray[i].bubble_GetYLocation()+bubble_radius))*
        							(mBubbleArray[k].bubble_GetYLocation()+bubble_radius-(mBubbleArray[i].bubble_GetYLocation()+bubble_radius)));

        					if(distance <= 2*bubble_radius)
        					{
        						mBubbleArray[k].bubble_Collide();
        						mBubbleArray[i].bubble_Collide();
        					}
        				}
        			}
        		}
        		

        		/**
        		 * Moves each flying banana one path point per frame. At the last point it lands:
        		 * vibrate, mark the bird hit (mooning from the third hit since the last reset),
        		 * move the letter into the answer row and free the banana.
        		 */
        		public void drawDartThrown(Canvas canvas) 
        		{
        			for(int i=0;i<MAX_NUM_OF_BANANAS;i++)
        			{
        				if(mThrowBanana[i].getActiveState()) 
        				{
        					playMediaPlayer(mThwack);
        					drawRotateDart(canvas,i); 	
        					if(mThrowBanana[i].getBananaPosIndex() != MAX_BANANA_POS-1)
        					{
        						mThrowBanana[i].incrementBananaPosIndex();
        					}
        					else
        					{
        						playVibrate();
        						int chosenLetter = mThrowBanana[i].getChosenLetter();
        						birdState[chosenLetter] = BIRD_STATE_HIT;

        						birdMooningCount[chosenLetter] = birdMooningCount[chosenLetter]+1;
        						// More than 2 means this is the third hit.
        						if(birdMooningCount[chosenLetter] > 2)
        						{
        							birdState[chosenLetter] = BIRD_STATE_MOONING;
        						}
        						// Runs even after mooning starts, so the letter still moves on
        						// every landing.
        						addToBox1(mThrowBanana[i].getChosenLetter());
        						mThrowBanana[i].setActiveState(false);
        						mThrowBanana[i].setBananaPosIndexToZero();
        					}
        				}
        			}
        		}
        		
        		/**
        		 * Rotates the canvas about the banana's centre in 120-degree steps of its rotation
        		 * value, and draws it 1 px smaller per path step. At the last point it is 14 px
        		 * narrower and shorter.
        		 */
        		private void drawRotateDart(Canvas canvas, int bananaIndex) 
        		{
        			canvas.save(); 
        			canvas.rotate(mThrowBanana[bananaIndex].getRotateScreen() * 120, mThrowBanana[bananaIndex].getXYBananaPos()[mThrowBanana[bananaIndex].getBananaPosIndex()][0] + (mDart.getIntrinsicWidth()-mThrowBanana[bananaIndex].getBananaPosIndex())/2, mThrowBanana[bananaIndex].getXYBananaPos()[mThrowBanana[bananaIndex].getBananaPosIndex()][1] + (mDart.getIntrinsicHeight()-mThrowBanana[bananaIndex].getBananaPosIndex())/2);
        			mDart.setBounds(mThrowBanana[bananaIndex].getXYBananaPos()[mThrowBanana[bananaIndex].getBananaPosIndex()][0],mThrowBanana[bananaIndex].getXYBananaPos()[mThrowBanana[bananaIndex].getBananaPosIndex()][1],mThrowBanana[bananaIndex].getXYBananaPos()[mThrowBanana[bananaIndex].getBananaPosIndex()][0] + (mDart.getIntrinsicWidth()-mThrowBanana[bananaIndex].getBananaPosIndex()),mThrowBanana[bananaIndex].getXYBananaPos()[mThrowBanana[bananaIndex].getBananaPosIndex()][1] + (mDart.getIntrinsicHeight()-mThrowBanana[bananaIndex].getBananaPosIndex())); 
        			mDart.draw(canvas); 
        			canvas.restore(); 
        		}

        		/**
        		 * Adds one bubble per second up to NUM_OF_BUBBLES, then draws each ripple rotated
        		 * by the current 120-degree step with its letter over the centre.
        		 */
        		private void drawBubbles(Canvas canvas) 
        		{ 

        			// Shares startTime with drawGameTimer, which also resets it each second.
        			if(startTime + 1000 < System.currentTimeMillis())
        			{
        				if(display_bubbles < NUM_OF_BUBBLES)
        				{
        					startTime = System.currentTimeMillis();
        					display_bubbles++;
        				}
        			}

        			//rotateScreen the screen and replace the pictures 
        			if(rotateScreen == 3)
        			{
        				// Keeps the step to 0, 1 or 2.
        				rotateScreen = 0;
        			}

        			for(int i=0; i<display_bubbles; i++)
        			{  
        				mBubbleArray[i].bubble_setLocation();

        				canvas.save(); 
        				canvas.rotate(rotateScreen * 120, mBubbleArray[i].bubble_GetXLocation() + bubbleMidX, mBubbleArray[i].bubble_GetYLocation() + bubbleMidY);
        				canvas.drawBitmap(mBubble_Ripple, mBubbleArray[i].bubble_GetXLocation(), mBubbleArray[i].bubble_GetYLocation(), null);
        				canvas.restore(); 
        				canvas.drawText(mBubbleArray[i].bubble_GetLetter(), mBubbleArray[i].bubble_GetXLocation() + bubbleMidX, mBubbleArray[i].bubble_GetYLocation() + bubbleMidY, mLetterPaint);
        			}
        			rotateScreen += 1; // Add one to the rotation for next draw. 
        		}

        		/**
        		 * Builds a thrown path from the bottom-right corner to the press point in
        		 * xyDartPos. vy = sqrt(2·h·g) puts the top of the arc exactly h above the start,
        		 * reached at t = vy/g = 2h/vy. With distance = 2·dx, vx = dx·vy/(2h) covers dx by
        		 * that time, so the banana arrives at the press point at the peak.
        		 */
        		private void calculateDartPos(int x, int y) 
        		{ 
        			x_dart_start_pos = JungleView.this.getWidth();
        			y_dart_start_pos = JungleView.this.getHeight();
        			x_dart_end_pos = x;
        			y_dart_end_pos = y;

        			//caclulates the velocity required 
        			//throws at a 2:1 ratio in a eased way starting fast and positioning themselves above their hitting point 

        			double gravity = 61779.456*scale;
        			double distance = 2*(x_dart_start_pos-x_dart_end_pos); 
        			double height = (y_dart_start_pos-y_dart_end_pos);
        			// A launch speed from the height only: the rise is h when upward speed runs
        			// out.
        			double y_Velocity = Math.sqrt(2*height*gravity);
        			double x_Velocity = (distance*y_Velocity)/(4*height);
        			double initial_Velocity = Math.hypot(x_Velocity, y_Velocity);
        			double theta = (distance*gravity)/(initial_Velocity*initial_Velocity); 
        			theta = 90-(Math.toDegrees(Math.asin(theta))/2); 
        			double time = (distance/x_Velocity)/2;
        			// Flight time is split into MAX_BANANA_POS-2 equal steps. The loop writes the
        			// points in between from index 1 upward.
        			double time_segment = time/(MAX_BANANA_POS-2);

        			xyDartPos[0][0] = x_dart_start_pos;
        			xyDartPos[0][1] = y_dart_start_pos;

        			// The last two points both hold the press point, so the path ends resting
        			// there.
        			xyDartPos[MAX_BANANA_POS-2][0] = x_dart_end_pos;
        			xyDartPos[MAX_BANANA_POS-2][1] = y_dart_end_pos;

        			xyDartPos[MAX_BANANA_POS-1][0] = x_dart_end_pos;
        			xyDartPos[MAX_BANANA_POS-1][1] = y_dart_end_pos;

        			int j = 1;
        			double xt;
        			double yt;
        			for(double i=time_segment; i<time; i+= time_segment) 
        			{
        				xt = x_Velocity*i;
        				yt = (y_Velocity*i)-(.5*gravity*Math.pow(i, 2));
        				xyDartPos[j][0] = (int)(x_dart_start_pos-xt);
        				xyDartPos[j][1] = (int) (y_dart_start_pos-yt); 
        				j++; 
        			}    			 
        		}
        }
}
