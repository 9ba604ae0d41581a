/*
 * Runs the menus of a word game and starts its game sessions. Each screen is its own layout loaded
 * with setContentView, and gameState records which one is showing so the back key and the options
 * menu can react to it. Settings, statistics, campaign progress and resume data are all read from
 * one SharedPreferences file, and the options screen writes its choices there when the user leaves
 * it with back. Starting a game inflates the main layout, takes the JungleView's thread and sets
 * its mode. Pause, back, the quit menu item and the end-screen button each stop that thread,
 * release its media player and return to the title screen.
 */
package com.velmedex.junglejumblelite;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;

public class junglejumblelite extends Activity {
	/**
	 * Layout positions are fractions of the display, with X scaled by width and Y by height. For
	 * example, 0.1 on a 480-pixel-wide display gives a 48-pixel left margin.
	 */
	private final static double ABOUTTEXT_X = 0.1;
	private final static double ABOUTTEXT_Y = 0.3;
	
	private final static double HELPTEXT_X = 0.1;
	private final static double HELPTEXT_Y = 0.3;
	/**
	 * Caps the help text at this fraction of display height, so longer text scrolls instead of
	 * growing the view.
	 */
	private final static double HELPTEXT_MAX_HEIGHT = 0.7;
	
	private final static double GAME_MODE_X = 0.16;
	private final static double GAME_MODE_Y = 0.3;
	
	private static final double HIGHSCORE_X = 0.1;
	private static final double HIGHSCORE_Y = 0.3;
	
	/**
	 * CHECKBOXBUFFER_Y is a fraction of display height that optionsParams also multiplies by
	 * screen density to get the row spacing.
	 */
	private static final double OPTIONS_GAME_DIFFICULTY_TEXT_X = 0.02;
	private static final double OPTIONSTEXT_X = 0.10;
	private static final double OPTIONSTEXT_Y = 0.30;
	private static final double OPTIONSCHECKBOX_X = 0.65;
	private static final double CHECKBOXBUFFER_Y = 0.04;
	
	/**
	 * Every read and write of settings and progress in this activity goes through this one
	 * preferences file.
	 */
	private static final String MY_PREFS = "WordJunglePrefs";
	
	private static final String MY_PREFS_SOUND = "Sound";
	private static final String MY_PREFS_VIBRATE = "Vibrate";
	private static final String MY_PREFS_MUSIC = "Music";
	
	/**
	 * GameLevelScore holds space-separated per-level scores, and CurrentGame is the zero-based
	 * index of the furthest campaign level. GameMode chooses whether resume restores a classic or
	 * a campaign game.
	 */
	private static final String MY_PREFS_RESUMEGAME = "ResumeGame";
	private static final String MY_PREFS_HIGHSCORE = "HighScore";
	private static final String MY_PREFS_LONGESTSTREAK = "LongestStreak";
	private static final String MY_PREFS_ARCADE_HIGHSCORE = "ArcadeHighScore";
	private static final String MY_PREFS_ARCADE_LONGESTSTREAK = "ArcadeLongestStreak";
	private static final String MY_PREFS_CURRENTGAMEROUND = "CurrentGameRound";
	private static final String MY_PREFS_CURRENTGAMESCORE = "CurrentGameScore";
	private static final String MY_PREFS_DIFFICULTY = "GameDifficulty";
	private static final String MY_PREFS_SAVED_DIFFICULTY = "SavedGameDifficulty";
	private static final String MY_PREFS_GAME_LEVEL_SCORE = "GameLevelScore";
	private static final String MY_PREFS_LAST_GAME = "CurrentGame";
	private static final String MY_PREFS_GAME_MODE = "GameMode";
	
	
	/**
	 * Left margins of the title-screen buttons as fractions of width. NEWGAME_Y places the first
	 * button, and BUFFER_Y, scaled by density, is the gap added under each button before the next
	 * one.
	 */
	private static final double RESUME_X = 0.6146;
	private static final double NEWGAME_X = 0.58;
	private static final double NEWGAME_Y = 0.6;
	private static final double BUFFER_Y = 0.03;
	private static final double OPTIONS_X = 0.625;
	private static final double STATS_X = 0.6667;
	private static final double HELP_X = 0.6875;
	
	/**
	 * Holds the "type/name" resource name of the difficulty radio button to pre-check, built in
	 * optionsParams.
	 */
	private String RadioGroupID;
	
	
	/**
	 * Values of gameState, which onPrepareOptionsMenu and onKeyDown switch on.
	 */
	private static final int SPLASH_SCREEN = 0;
	private static final int TITLE_SCREEN = 1;
	private static final int GAME_SCREEN = 2;
	private static final int OPTIONS_SCREEN = 3;
	private static final int HELP_SCREEN = 4;
	private static final int STATS_SCREEN = 5;
	private static final int ABOUT_SCREEN = 6;
	private static final int GAMEMODE_SCREEN = 7;
	
	/**
	 * Values of listLevelState, which tell the shared list view's click handler whether it is
	 * showing packs or the levels of one pack.
	 */
	private static final int PACK_LEVEL_SCREEN = 101;
	private static final int GAME_LEVEL_SCREEN = 102;
	
	
	/**
	 * Mode codes handed to the game thread's setGameMode.
	 */
	private static final int ARCADE_MODE = 1;
	private static final int CLASSIC_MODE = 2;
	private static final int CAMPAIGN_MODE = 3;

	/**
	 * Default and comparison value for the stored game mode, so a missing key resumes as classic
	 * and any other string resumes as campaign.
	 */
	private static final String GAME_MODE_CLASSIC = "Classic";
	
	
	/**
	 * Starts at SPLASH_SCREEN (0) until onCreate loads the title. A listLevelState of 0 means no
	 * list has been built yet.
	 */
	private int gameState = 0;
	private int listLevelState = 0;
	private int gameDifficulty = 0;
	private int gamePackPosition = 0;
	private int gameLevelPosition = 0;
	/**
	 * Difficulty codes stored under GameDifficulty; the code treats a missing or unrecognised
	 * value as HARD.
	 */
	private static final int EASY = 4;
	private static final int MEDIUM = 5;
	private static final int HARD = 6;	
	/**
	 * Prefixes for the row text shown in the pack and level lists.
	 */
	private static final String GAME_LEVEL = "Game Level:";
	private static final String GAME_SCORE = "Game Score:";
	
	private static final String GAME_PACK = "Game Pack:";
	
	private static final String TOTAL_SCORE = "Total Score:";
	
	/**
	 * Item ids shared by onCreateOptionsMenu, onPrepareOptionsMenu and onOptionsItemSelected.
	 */
	private static final int MENU_EXIT = 1;
	private static final int MENU_ABOUT = 2;
	private static final int MENU_QUIT_GAME = 3;

	/**
	 * Looked up again on every loadTitleScreen, because each setContentView replaces the views.
	 */
	Button buttonNewGame = null;
	Button buttonOptions = null;
	Button buttonStats = null;
	Button buttonHelp = null;
	Button buttonResume = null;
	Button buttonInactiveResume = null;
	Button buttonClassic = null;
	Button buttonArcade = null;
	/**
	 * Set in setButtonParams and reused by every other layout method, so those methods rely on the
	 * title screen having been laid out first, as onCreate does.
	 */
	Display display = null;
	Button buttonCampaign = null;
	
	/**
	 * A single list view from the game-mode layout shows both the pack list and the level list,
	 * with its adapter swapped between them.
	 */
	ListView lvGameLevel = null;
	private MyData mData[];
	
	/**
	 * Display density set in setButtonParams; it scales the gaps on the title and options screens.
	 */
	private float scale = 0;
	
	/**
	 * Built once per visit to the game-mode screen so repeated taps on locked entries reuse the
	 * same toasts.
	 */
	private Toast mToastPack;
	private Toast mToastLevel;
	
	/**
	 * gamePackLevel is the one-based number of the chosen pack. currentGameLevel is the zero-based
	 * furthest unlocked level, reloaded from preferences on each game-mode visit.
	 */
	private int gamePackLevel = 0;
	private int currentGameLevel = 0;
	
	private String allScores[];
	/**
	 * 40 slots, one per pack (4000 levels / 100 per pack), filled by addGamePackLevelScores and
	 * padded with "0" by ListViewGamePackContents.
	 */
	private String allGamePackScores[] = new String[40];
	/**
	 * Backs the list adapter; it is cleared and refilled each time a list is built.
	 */
	private ArrayList<MyData> myDataList = new ArrayList<MyData>();
	
	
	private static final int GAME_LIST_COUNT = 4000;
	private static final int LEVELS_PER_PACK = 100;
	
	
	/**
	 * In-game states reported by the thread's getInGameState and checked in onTouchEvent.
	 */
	private static final int GAME_WON = 104;
	private static final int GAME_OVER = 105;
	/**
	 * Assigned whenever a game starts and not cleared when the title screen returns, so onPause
	 * and onTouchEvent can still reach the last game thread afterwards.
	 */
	private JungleView mJungleView;
	private JungleView.JungleThread mJungleThread;
	
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// onPrepareOptionsMenu clears and rebuilds the menu before each display, so the items
		// added here are replaced.
		super.onCreateOptionsMenu(menu);
		menu.add(0, MENU_EXIT, 0, "Exit");
		menu.add(0, MENU_ABOUT, 0, "About");
		menu.add(0, MENU_QUIT_GAME, 0, "Quit Game");
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		super.onPrepareOptionsMenu(menu);
		// Clearing first keeps items from accumulating each time the menu opens.
		menu.clear();
		if(gameState == GAME_SCREEN)
		{
			// During a game only quitting is offered, which is what lets the MENU_QUIT_GAME branch
			// use mJungleThread without a null check.
			menu.add(0, MENU_QUIT_GAME, 0, "Quit Game");
		}
		else //add on exit and about for any menu except for the GAME_SCREEN
		{
			menu.add(0, MENU_EXIT, 0, "Exit");
			menu.add(0, MENU_ABOUT, 0, "About");
		}
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case MENU_EXIT:
				finish();
				return true;
			case MENU_ABOUT:
				// Replaces the current screen with the about layout; aboutParams then needs the
				// display already captured by setButtonParams.
				setContentView(R.layout.about);
				AdView adView = (AdView)this.findViewById(R.id.adView);
				adView.loadAd(new AdRequest());  //adding ad support
				gameState = ABOUT_SCREEN;
				aboutParams();
			    return true;
			case MENU_QUIT_GAME:
				// Stops the game loop and frees its audio before the title layout replaces the
				// game view.
				mJungleThread.setRunning(false);
				mJungleThread.releaseMediaPlayer();
				loadTitleScreen();
				return true;
		}
		return false;
	}
	/**
     * Called when the activity is first created.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting the no-title feature must happen before any setContentView, which
        // loadTitleScreen is the first to call.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadTitleScreen();
    }
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	}    
	/**
	 * Sizes and stacks the six title buttons. Each button bitmap is scaled by (display size /
	 * background size) × density, and buttons are stacked downward from NEWGAME_Y. Example: a
	 * 480×800 display, a 320×480 background and density 1.5 give width factor 2.25 and height
	 * factor 2.5, so a 100×40 bitmap becomes 225×100 pixels.
	 */
	public void setButtonParams()
	{
		display = getWindowManager().getDefaultDisplay();  
	    scale = getResources().getDisplayMetrics().density;
		RelativeLayout.LayoutParams lpNewGame = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams lpOptions = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams lpStats = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams lpHelp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams lpResume = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams lpInactiveResume = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// The background is decoded only for its dimensions, which turn bitmap sizes into
		// on-screen sizes.
		Bitmap temp = BitmapFactory.decodeResource(getResources(), R.drawable.titlepagebg);
		
		double mScaledCanvasWidth = (double)display.getWidth()/(double)temp.getWidth();  //display width / background width
		double mScaledCanvasHeight =  (double)display.getHeight()/(double)temp.getHeight();//display height / background height
		mScaledCanvasWidth *= scale;
		mScaledCanvasHeight *= scale;
		// Running offset below the first button's top. Each later button adds one gap plus the
		// height of the button above it.
		int bufferInPixels; // holds the current height of the combined buttons and buffer in pixels
		
		//do button1, newgame
		temp = BitmapFactory.decodeResource(getResources(), R.drawable.button_normal_newgame);
		lpNewGame.height = (int)((temp.getHeight())*mScaledCanvasHeight);
		lpNewGame.width = (int)((temp.getWidth())*mScaledCanvasWidth);
		lpNewGame.topMargin = (int)(NEWGAME_Y*display.getHeight());
		lpNewGame.leftMargin = (int)(NEWGAME_X*display.getWidth());
		buttonNewGame.setLayoutParams(lpNewGame);
		//finished button1
		
		//do button2, options
		bufferInPixels = (int)(BUFFER_Y*display.getHeight()*scale)+lpNewGame.height;
		temp = BitmapFactory.decodeResource(getResources(), R.drawable.button_normal_options);
		lpOptions.height = (int)((temp.getHeight())*mScaledCanvasHeight);
		lpOptions.width = (int)((temp.getWidth())*mScaledCanvasWidth);
		lpOptions.topMargin = (int)(NEWGAME_Y*display.getHeight())+bufferInPixels;
		lpOptions.leftMargin = (int)(OPTIONS_X*display.getWidth());
		buttonOptions.setLayoutParams(lpOptions);
		//finished button2
		
		//do button3, stats
		bufferInPixels += (int)(BUFFER_Y*display.getHeight()*scale)+lpOptions.height;
		temp = BitmapFactory.decodeResource(getResources(), R.drawable.button_normal_stats);
		lpStats.height = (int)((temp.getHeight())*mScaledCanvasHeight);
		lpStats.width = (int)((temp.getWidth())*mScaledCanvasWidth);
		lpStats.topMargin = (int)(NEWGAME_Y*display.getHeight())+bufferInPixels;
		lpStats.leftMargin = (int)(STATS_X*display.getWidth());
		buttonStats.setLayoutParams(lpStats);
		//finished button3
		
		//do button4, help
		bufferInPixels += (int)(BUFFER_Y*display.getHeight()*scale)+lpStats.height;
		temp = BitmapFactory.decodeResource(getResources(), R.drawable.button_normal_help);
		lpHelp.height = (int)((temp.getHeight())*mScaledCanvasHeight);
		lpHelp.width = (int)((temp.getWidth())*mScaledCanvasWidth);
		lpHelp.topMargin = (int)(NEWGAME_Y*display.getHeight())+bufferInPixels;
		lpHelp.leftMargin = (int)(HELP_X*display.getWidth());
		buttonHelp.setLayoutParams(lpHelp);
		//finished button4
		
		//do button5, resume
		bufferInPixels += (int)(BUFFER_Y*display.getHeight()*scale)+lpHelp.height;
		temp = BitmapFactory.decodeResource(getResources(), R.drawable.button_normal_resume);
		lpResume.height = (int)((temp.getHeight())*mScaledCanvasHeight);
		lpResume.width = (int)((temp.getWidth())*mScaledCanvasWidth);
		lpResume.topMargin = (int)(NEWGAME_Y*display.getHeight())+bufferInPixels;
		lpResume.leftMargin = (int)(RESUME_X*display.getWidth());
		buttonResume.setLayoutParams(lpResume);
		//finished button5
		
		//do button6, inactive_resume
		temp = BitmapFactory.decodeResource(getResources(), R.drawable.button_inactive_resume);
		lpInactiveResume.height = (int)((temp.getHeight())*mScaledCanvasHeight);
		lpInactiveResume.width = (int)((temp.getWidth())*mScaledCanvasWidth);
		lpInactiveResume.topMargin = (int)(NEWGAME_Y*display.getHeight())+bufferInPixels;
		lpInactiveResume.leftMargin = (int)(RESUME_X*display.getWidth());
		buttonInactiveResume.setLayoutParams(lpInactiveResume);
		//finished button6
	}
	public void loadTitleScreen()
	{
		// Resetting listLevelState means a later campaign list always starts from the pack view.
		gameState = TITLE_SCREEN;
		listLevelState = 0;
		setContentView(R.layout.titlescreen);
		AdView adView = (AdView)this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest());  //adding ad support

		// These must be assigned before setButtonParams, which sets layout parameters on each of
		// them.
		buttonNewGame = (Button)findViewById(R.id.Button_NewGame);
		buttonOptions = (Button)findViewById(R.id.Button_Options);
		buttonHelp = (Button)findViewById(R.id.Button_Help);
		buttonStats = (Button)findViewById(R.id.Button_Stats);
		buttonResume = (Button)findViewById(R.id.Button_ActiveResume);
		buttonInactiveResume = (Button)findViewById(R.id.Button_InactiveResume);
		
		SharedPreferences settings = getSharedPreferences(MY_PREFS, MODE_PRIVATE);		
		
		setButtonParams(); //set the layout parameters of the buttons
		
		buttonNewGame.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v) 
			{
				loadGameModeScreen();
			}
		});
		
		buttonOptions.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v) 
			{
				gameState = OPTIONS_SCREEN;
				setContentView(R.layout.options);
				optionsParams();
			}
		});
		
		buttonHelp.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v) 
			{
				gameState = HELP_SCREEN;
				setContentView(R.layout.help);
				helpParams();
			}
		});
		
		buttonStats.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v) 
			{
				gameState = STATS_SCREEN;
				setContentView(R.layout.stats);
				displayStatText();
			}
		});
		
		// A missing flag counts as false, so the inactive resume button shows and no resume
		// handler is attached.
		Boolean setVisibilty = settings.getBoolean(MY_PREFS_RESUMEGAME, false);
		setButtoneResumeVisibilty(setVisibilty);
		
		//resume a game
		if(setVisibilty)
		{
			buttonResume.setOnClickListener(new Button.OnClickListener()
			{
				public void onClick(View v) 
				{
					// Preferences are read when the button is tapped, not when the title loads.
					SharedPreferences settings = getSharedPreferences(MY_PREFS, MODE_PRIVATE);		
					setContentView(R.layout.main);
					AdView adView = (AdView)junglejumblelite.this.findViewById(R.id.adView);
					adView.loadAd(new AdRequest());  //adding ad support
					gameState = GAME_SCREEN;
					mJungleView = (JungleView)findViewById(R.id.jungle);
					mJungleThread = mJungleView.getThread();
					// compareTo returns 0 only for equal strings, so anything other than "Classic"
					// takes the campaign branch.
					if(settings.getString(MY_PREFS_GAME_MODE, GAME_MODE_CLASSIC).compareTo(GAME_MODE_CLASSIC) == 0)
					{ //classic mode
						mJungleThread.setGameMode(CLASSIC_MODE);
						mJungleThread.setGameRound(settings.getInt(MY_PREFS_CURRENTGAMEROUND, 0));
						mJungleThread.setGameScore(settings.getInt(MY_PREFS_CURRENTGAMESCORE,0));
						// Restores the difficulty saved with the game, which may differ from the
						// current option, and falls back to HARD.
						mJungleThread.setGameDifficulty(settings.getInt(MY_PREFS_SAVED_DIFFICULTY, HARD));
					}
					else
					{ //campaign mode
						mJungleThread.setGameMode(CAMPAIGN_MODE);
						// Campaign resume restores only the level index.
						mJungleThread.setCurrentGameLevel(settings.getInt(MY_PREFS_LAST_GAME, 0));
					}			
				}
			});
		}
		
	}
	/**
	 * Positions the game-mode heading with the display captured on the title screen. It also
	 * fetches the shared list view, so loadGameModeScreen must call it before attaching the list's
	 * click listener.
	 */
	public void gameModeParams()
	{
	    RelativeLayout.LayoutParams lpGameMode = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    RelativeLayout rl = (RelativeLayout)findViewById(R.id.Relative_GameMode);
	    TextView tvGameMode = (TextView)rl.findViewById(R.id.GameMode);
	    lpGameMode.topMargin = (int)(GAME_MODE_Y*display.getHeight());
	    lpGameMode.leftMargin = (int)(GAME_MODE_X*display.getWidth());
	    tvGameMode.setLayoutParams(lpGameMode);
	    
	    lvGameLevel = (ListView)rl.findViewById(R.id.ListView_GameLevel);
	   
	}
	public void loadGameModeScreen()
	{
		gameState = GAMEMODE_SCREEN;
		setContentView(R.layout.gamemode);
		AdView adView = (AdView)this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest());  //adding ad support
		gameModeParams();
		
		buttonClassic = (Button)findViewById(R.id.Button_Classic);
		buttonArcade = (Button)findViewById(R.id.Button_Arcade);
		buttonCampaign = (Button)findViewById(R.id.Button_Campaign);
		
		SharedPreferences settings = getSharedPreferences(MY_PREFS, MODE_PRIVATE);
		// Re-reading progress here keeps the lock checks and icons in step with the last saved
		// level.
		currentGameLevel = settings.getInt(MY_PREFS_LAST_GAME, 0);
		
		mToastPack = Toast.makeText(this, R.string.toast_pack_error, Toast.LENGTH_SHORT);
		mToastLevel = Toast.makeText(this, R.string.toast_level_error, Toast.LENGTH_SHORT);
       
        // The order matters: split the stored scores, sum them per pack, build the pack rows, then
        // slide the list in.
        buttonCampaign.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v) 
			{
				//show the list of game packs
				expandGameLevelScores();
				addGamePackLevelScores();
				ListViewGamePackContents();
				showList(); //slides the list in
				
			}
		});
        
        // Only the mode is set; round, score and difficulty are left to the game thread.
        buttonClassic.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v) 
			{
				//classic mode
				setContentView(R.layout.main);
				gameState = GAME_SCREEN;
				AdView adView = (AdView)junglejumblelite.this.findViewById(R.id.adView);
				adView.loadAd(new AdRequest());  //adding ad support
				mJungleView = (JungleView)findViewById(R.id.jungle);
				mJungleThread = mJungleView.getThread();
				mJungleThread.setGameMode(CLASSIC_MODE);			
			}
		});
        
        buttonArcade.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v) 
			{
				setContentView(R.layout.main);
				gameState = GAME_SCREEN;
				AdView adView = (AdView)junglejumblelite.this.findViewById(R.id.adView);
				adView.loadAd(new AdRequest());  //adding ad support
				mJungleView = (JungleView)findViewById(R.id.jungle);
				mJungleThread = mJungleView.getThread();
				mJungleThread.setGameMode(ARCADE_MODE);			
			}
		});
        
        // The list shows packs first; tapping an unlocked pack replaces the rows with that pack's
        // levels, and tapping an unlocked level starts it.
        lvGameLevel.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		    {
		    	if(listLevelState == PACK_LEVEL_SCREEN)
		    	{
		    		//game pack position
		    		gamePackPosition = position;
		    		//check if this game pack position is available for play
		    		//currentGameLevel is zero based, so dividing by the levels per pack gives the zero based index of the current pack
		    		if(gamePackPosition  > currentGameLevel/LEVELS_PER_PACK)
		    		{
						mToastPack.show();	    			
		    		}
		    		else //otherwise, we can move on and allow the player to go to the next list view of levels
		    		{
		    			gamePackLevel = position+1;
		    			ListViewGameLevelContents();	
		    			//hide the list before sliding it in again
		    			lvGameLevel.setVisibility(View.INVISIBLE);
		    			showList(); //slides the list in
		    		}
		    	}
		    	else
		    	{ //we found the selected level but was this level made available for play?
		    		// Example: with pack index 2 and currentGameLevel 250, row 49 gives 249 and
		    		// starts, while row 51 gives 251 and is refused.
		    		gameLevelPosition = (gamePackPosition*LEVELS_PER_PACK)+position;  //what level is this? and also, is this level available for play by the user
		    		if(gameLevelPosition > currentGameLevel)
		    		{
		    			mToastLevel.show();		    			
		    		}
		    		else
		    		{
		    			setContentView(R.layout.main);
		    			gameState = GAME_SCREEN;
		    			
		    			AdView adView = (AdView)junglejumblelite.this.findViewById(R.id.adView);
		    			adView.loadAd(new AdRequest());  //adding ad support
		    			mJungleView = (JungleView)findViewById(R.id.jungle);
		    			mJungleThread = mJungleView.getThread();
		    			mJungleThread.setGameMode(CAMPAIGN_MODE);
		    			// gamePackLevel was set to gamePackPosition+1 on the pack tap, so this is
		    			// the same absolute level index as gameLevelPosition.
		    			int levelPosition = ((gamePackLevel-1)*LEVELS_PER_PACK) + position;
		    			mJungleThread.setCurrentGameLevel(levelPosition);		    			
		    		}
		    	}
		    }
		});
		
	}
	/**
	 * Exactly one of the two resume buttons is shown, each looked up inside the title layout.
	 */
	public void setButtoneResumeVisibilty(Boolean buttonActiveVisibility)
	{
		RelativeLayout rl = (RelativeLayout)findViewById(R.id.Relative_TitleScreen);
		Button buttonActiveResume = (Button)rl.findViewById(R.id.Button_ActiveResume);
		Button buttonInactiveResume = (Button)rl.findViewById(R.id.Button_InactiveResume);
		
		if(buttonActiveVisibility)
		{
			buttonActiveResume.setVisibility(View.VISIBLE);
			buttonInactiveResume.setVisibility(View.INVISIBLE);
		}
		else
			{
				buttonActiveResume.setVisibility(View.INVISIBLE);
				buttonInactiveResume.setVisibility(View.VISIBLE);
			}
	}
	/**
	 * Appends the installed version name to the about text and places it from display fractions.
	 */
	public void aboutParams()
	{
			try {
				// Looking up the app's own package info; if it fails, the catch only prints the
				// trace and the text keeps its layout default.
				String app_ver = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;    //gets the version name from the AndroidManifest.xml

			      String aboutText = getResources().getString(R.string.app_about);
			      CharSequence cs = new StringBuilder(aboutText).append(" ").append(app_ver).toString();

				LinearLayout ll = (LinearLayout)findViewById(R.id.Linear_About);
				LinearLayout.LayoutParams lpAbout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				TextView tvAbout = (TextView)ll.findViewById(R.id.text_about);
				tvAbout.setText(cs);
				
				tvAbout.setTextColor(Color.WHITE);
				tvAbout.setTextSize(22.0f);
				lpAbout.topMargin = (int)(ABOUTTEXT_Y*display.getHeight());
				lpAbout.leftMargin = (int)(ABOUTTEXT_X*display.getWidth());
				tvAbout.setLayoutParams(lpAbout);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}     
	}
	public void helpParams()
	{
		LinearLayout ll = (LinearLayout)findViewById(R.id.Linear_Help);
		LinearLayout.LayoutParams lpHelpText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView tvHelpText = (TextView)ll.findViewById(R.id.text_help);
		
		tvHelpText.setTextColor(Color.WHITE);
		tvHelpText.setTextSize(18.0f);
		// Width is capped at the display minus two side margins. Example: 480 × (1 − 0.2) = 384
		// pixels.
		tvHelpText.setMaxWidth((int)((1.0-(2*HELPTEXT_X)) * display.getWidth()));
		tvHelpText.setMaxHeight((int)((HELPTEXT_MAX_HEIGHT) * display.getHeight()));
		// With the height capped, this movement method lets the text scroll inside the view.
		tvHelpText.setMovementMethod(new ScrollingMovementMethod());
		//enables the user to scroll through the text field
		lpHelpText.topMargin = (int)(HELPTEXT_Y*display.getHeight());
		lpHelpText.leftMargin = (int)(HELPTEXT_X*display.getWidth());
		tvHelpText.setLayoutParams(lpHelpText);
	}
	/**
	 * Lays out the options rows and loads their saved values. With an 800-pixel display, density
	 * 1.5 and 24-pixel text, one row step is 0.04×800×1.5 + 24 = 72, so sound, vibrate and music
	 * sit at 240, 312 and 384.
	 */
	public void optionsParams()
	{
		RelativeLayout.LayoutParams lpSoundText = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams lpVibrateText = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams lpSoundCheckBox = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams lpVibrateCheckBox = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams lpMusicText = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams lpMusicCheckBox = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout rl = (RelativeLayout)findViewById(R.id.Relative_Options);
		SharedPreferences settings = getSharedPreferences(MY_PREFS, MODE_PRIVATE);
		
		TextView tvSoundText = (TextView)rl.findViewById(R.id.sound_text);
		tvSoundText.setTextColor(Color.WHITE);
		lpSoundText.topMargin = (int)(OPTIONSTEXT_Y*display.getHeight());
		lpSoundText.leftMargin = (int)(OPTIONSTEXT_X*display.getWidth());
		tvSoundText.setLayoutParams(lpSoundText);
		
		TextView tvVibrateText = (TextView)rl.findViewById(R.id.vibrate_text);
		tvVibrateText.setTextColor(Color.WHITE);
		float textSize = tvVibrateText.getTextSize();
		int bufferInPixels = (int)((CHECKBOXBUFFER_Y*display.getHeight()*scale)+textSize);
		lpVibrateText.topMargin = (int)(OPTIONSTEXT_Y * display.getHeight())+bufferInPixels;
		lpVibrateText.leftMargin = (int)(OPTIONSTEXT_X * display.getWidth());
		tvVibrateText.setLayoutParams(lpVibrateText);
		// Music sits two row steps below sound.
		bufferInPixels *= 2;
		
		TextView tvMusicText = (TextView)rl.findViewById(R.id.music_text);
		tvMusicText.setTextColor(Color.WHITE);
		lpMusicText.topMargin = (int)(OPTIONSTEXT_Y * display.getHeight())+bufferInPixels;
		lpMusicText.leftMargin = (int)(OPTIONSTEXT_X * display.getWidth());
		tvMusicText.setLayoutParams(lpMusicText);
		
		CheckBox tvSoundCheckBox = (CheckBox)rl.findViewById(R.id.sound_box);
		// Reset so the sound checkbox lines up with the sound label's row.
		bufferInPixels = 0;
		lpSoundCheckBox.topMargin = (int)(OPTIONSTEXT_Y * display.getHeight())+bufferInPixels;
		lpSoundCheckBox.leftMargin = (int)(OPTIONSCHECKBOX_X * display.getWidth());
		// Saved checkboxes default to unchecked when no value is stored.
		tvSoundCheckBox.setChecked(settings.getBoolean(MY_PREFS_SOUND, false));
		tvSoundCheckBox.setLayoutParams(lpSoundCheckBox);
				
		CheckBox tvVibrateCheckBox = (CheckBox)rl.findViewById(R.id.vibrate_box);
		bufferInPixels = (int)((CHECKBOXBUFFER_Y*display.getHeight()*scale)+textSize);
		lpVibrateCheckBox.topMargin = (int)(OPTIONSTEXT_Y * display.getHeight()) + bufferInPixels;
		lpVibrateCheckBox.leftMargin = (int)(OPTIONSCHECKBOX_X * display.getWidth());
		tvVibrateCheckBox.setChecked(settings.getBoolean(MY_PREFS_VIBRATE, false));
		tvVibrateCheckBox.setLayoutParams(lpVibrateCheckBox);
				
		CheckBox tvMusicCheckBox = (CheckBox)rl.findViewById(R.id.music_box);
		// From here bufferInPixels is two row steps (144 in the running example), and the
		// difficulty rows use multiples of it.
		bufferInPixels *= 2;
		lpMusicCheckBox.topMargin = (int)(OPTIONSTEXT_Y * display.getHeight()) + bufferInPixels;
		lpMusicCheckBox.leftMargin = (int)(OPTIONSCHECKBOX_X * display.getWidth());
		tvMusicCheckBox.setChecked(settings.getBoolean(MY_PREFS_MUSIC, false));
		tvMusicCheckBox.setLayoutParams(lpMusicCheckBox);
		
		RelativeLayout.LayoutParams lpGameDifficulty = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		TextView tvGameDifficulty = (TextView)rl.findViewById(R.id.game_level);
		tvGameDifficulty.setTextColor(Color.WHITE);
		// Example: 240 + 144×1.5 = 456, which puts the heading between the music row and the hard
		// option.
		lpGameDifficulty.topMargin = (int)(OPTIONSTEXT_Y * display.getHeight()) + (int)(bufferInPixels * 1.5);
		lpGameDifficulty.leftMargin = (int)(OPTIONS_GAME_DIFFICULTY_TEXT_X * display.getWidth());
		tvGameDifficulty.setLayoutParams(lpGameDifficulty);
		
		RelativeLayout.LayoutParams lpGameHard = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		TextView tvGameHard = (TextView)rl.findViewById(R.id.level_hard);
		tvGameHard.setTextColor(Color.WHITE);
		// Hard, medium and easy labels step down by half of two row steps: 240 + 288, 240 + 360
		// and 240 + 432 in the example.
		lpGameHard.topMargin = (int)(OPTIONSTEXT_Y * display.getHeight()) + ((bufferInPixels * 2));
		lpGameHard.leftMargin = (int)(OPTIONSTEXT_X * display.getWidth());
		tvGameHard.setLayoutParams(lpGameHard);
		
		RelativeLayout.LayoutParams lpGameMedium = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		TextView tvGameMedium = (TextView)rl.findViewById(R.id.level_medium);
		tvGameMedium.setTextColor(Color.WHITE);
		lpGameMedium.topMargin = (int)(OPTIONSTEXT_Y * display.getHeight()) + ((bufferInPixels * 5 / 2));
		lpGameMedium.leftMargin = (int)(OPTIONSTEXT_X * display.getWidth());
		tvGameMedium.setLayoutParams(lpGameMedium);
		
		RelativeLayout.LayoutParams lpGameEasy = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		TextView tvGameEasy = (TextView)rl.findViewById(R.id.level_easy);
		tvGameEasy.setTextColor(Color.WHITE);
		lpGameEasy.topMargin = (int)(OPTIONSTEXT_Y * display.getHeight()) + ((bufferInPixels * 3));
		lpGameEasy.leftMargin = (int)(OPTIONSTEXT_X * display.getWidth());
		tvGameEasy.setLayoutParams(lpGameEasy);
		
		RelativeLayout.LayoutParams lpRadioGroup = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RadioGroup rgRadioGroup = (RadioGroup)rl.findViewById(R.id.RadioGroup01);
		// Top aligns with the hard label, the first of the three difficulty labels.
		lpRadioGroup.topMargin = (int)(OPTIONSTEXT_Y * display.getHeight()) + (bufferInPixels *2);
		lpRadioGroup.leftMargin = (int)((OPTIONSCHECKBOX_X * display.getWidth()));
			
		// Anything that is neither EASY nor MEDIUM falls through to pre-checking hard.
		gameDifficulty = settings.getInt(MY_PREFS_DIFFICULTY, HARD); //default difficulty is hard
        if(gameDifficulty == EASY)
        {
        	RadioGroupID = "id/radio_easy";
        }
        else if(gameDifficulty == MEDIUM)
        {
        	RadioGroupID = "id/radio_medium";
        }
        else
        {
        	RadioGroupID = "id/radio_hard";
        }
		
        // The name carries its own "id/" type prefix, so the lookup resolves the radio button's id
        // rather than a layout.
        int resId = getResources().getIdentifier(RadioGroupID, "layout", "com.velmedex.junglejumblelite");
		rgRadioGroup.check(resId);
		rgRadioGroup.setLayoutParams(lpRadioGroup);
	}
	/**
	 * Builds the statistics text from four stored values, each 0 when never saved.
	 */
	public void displayStatText()
	{
		SharedPreferences settings = getSharedPreferences(MY_PREFS, MODE_PRIVATE);		
		Integer tempScore = new Integer(settings.getInt(MY_PREFS_HIGHSCORE, 0));
		Integer tempStreak = new Integer(settings.getInt(MY_PREFS_LONGESTSTREAK, 0));
		Integer tempArcadeScore = new Integer(settings.getInt(MY_PREFS_ARCADE_HIGHSCORE, 0));
		Integer tempArcadeStreak = new Integer(settings.getInt(MY_PREFS_ARCADE_LONGESTSTREAK, 0));
		LinearLayout ll = (LinearLayout)findViewById(R.id.Linear_Stats);
		LinearLayout.LayoutParams lpHighScore = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView tvHighScores = (TextView)ll.findViewById(R.id.text_HighScores);
		tvHighScores.setText("Classic Mode\n\n\tHighest Score: "+ tempScore.toString()+"\n\tLongest Streak: "+ tempStreak.toString()+"\n\nArcade Mode\n\n\tHighest Score: "+ tempArcadeScore.toString()+"\n\tLongest Streak: "+ tempArcadeStreak.toString());
		tvHighScores.setTextColor(Color.WHITE);
		tvHighScores.setTextSize(24.0f);
		lpHighScore.topMargin = (int)(HIGHSCORE_Y*display.getHeight());
		lpHighScore.leftMargin = (int)(HIGHSCORE_X*display.getWidth());
		tvHighScores.setLayoutParams(lpHighScore);
	}
	/**
	 * Receives touches the views did not consume. On a finger lift while the game shows its end
	 * screen, a tap inside the quit button returns to the title.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		 boolean eventConsumed = false;
		 int x, y;
		 
		 switch(event.getAction()) 
		 {
			 case MotionEvent.ACTION_UP:
				x = (int) event.getX();
				y = (int) event.getY();
				if(mJungleThread != null)  //check if the user is at the win screen or the lose screen
				{
					// Both end screens share one button origin, but a loss tests the quit button's
					// size and a win tests the save-and-quit button's size.
					if(mJungleThread.getInGameState() == GAME_OVER)
					{
						// Bounds are inclusive on both edges.
						if(y >= mJungleThread.getQuit_SaveQuit_PosY() && y <= mJungleThread.getQuit_SaveQuit_PosY() + mJungleThread.getQuitHeight())	
						{
							if(x >= mJungleThread.getQuit_SaveQuit_PosX() && x <= mJungleThread.getQuit_SaveQuit_PosX() + mJungleThread.getQuitWidth())	
							{
								mJungleThread.setRunning(false);
								mJungleThread.releaseMediaPlayer();
								eventConsumed = true;
								loadTitleScreen();			
							}
						}
					}
					else if(mJungleThread.getInGameState() == GAME_WON)
					{
						
						if(y >= mJungleThread.getQuit_SaveQuit_PosY() && y <= mJungleThread.getQuit_SaveQuit_PosY() + mJungleThread.getSaveAndQuitHeight())	
						{
							if(x >= mJungleThread.getQuit_SaveQuit_PosX() && x <= mJungleThread.getQuit_SaveQuit_PosX() + mJungleThread.getSaveAndQuitWidth())	
							{
								mJungleThread.setRunning(false);
								mJungleThread.releaseMediaPlayer();
								eventConsumed = true;
								loadTitleScreen();			
							}
						}
					}
				}
			break;
		 }
		 // True only when the end-screen button was hit; other touches are reported as unhandled.
		 return eventConsumed;
	}
	/**
	 * Writes the options screen's current widget states to preferences. It must run while the
	 * options layout is still showing, before loadTitleScreen replaces it.
	 */
	public void saveOptions()
	{
        RelativeLayout rl = (RelativeLayout)findViewById(R.id.Relative_Options);
        CheckBox cbSoundCheckBox = (CheckBox)rl.findViewById(R.id.sound_box);
        CheckBox cbVibrateCheckBox = (CheckBox)rl.findViewById(R.id.vibrate_box);
        CheckBox cbMusicCheckBox = (CheckBox)rl.findViewById(R.id.music_box);
 
        RadioGroup rgGameDifficulty = (RadioGroup)rl.findViewById(R.id.RadioGroup01);
        
		SharedPreferences settings = getSharedPreferences(MY_PREFS, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
 	
		// Maps the checked radio button's id back to its resource name so the stored value is a
		// difficulty code rather than an id.
		String gameLevel = getResources().getResourceEntryName(rgGameDifficulty.getCheckedRadioButtonId());
        if(gameLevel.compareTo("radio_easy") == 0)
		{
			editor.putInt(MY_PREFS_DIFFICULTY, EASY);
		}
		else if(gameLevel.compareTo("radio_medium") == 0)
		{
			editor.putInt(MY_PREFS_DIFFICULTY, MEDIUM);
		}
		else
		{
			editor.putInt(MY_PREFS_DIFFICULTY, HARD);
		}
		editor.putBoolean(MY_PREFS_SOUND, cbSoundCheckBox.isChecked());
		editor.putBoolean(MY_PREFS_VIBRATE, cbVibrateCheckBox.isChecked());
		editor.putBoolean(MY_PREFS_MUSIC, cbMusicCheckBox.isChecked());
    	// commit writes synchronously, so the title screen and the next game see the new values.
    	editor.commit();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg)
    { 
            // Back is consumed on every listed screen, including title and splash, where it does
            // nothing, so it never reaches the default handling there; other keys are passed on.
            boolean eventConsumed = true;
            if(keyCode == KeyEvent.KEYCODE_BACK) 
            {
            	switch(gameState)
                {
	            	case TITLE_SCREEN:
	            		break;
	            	case OPTIONS_SCREEN:
	            		{ //save changes to sharedpreference
	            			saveOptions();
	            			loadTitleScreen();
	            			
	            		}
	            		break;
	            	case HELP_SCREEN:
	            		loadTitleScreen();
	            		break;
	            	case ABOUT_SCREEN:
	            		loadTitleScreen();
	            		break;
	            	case STATS_SCREEN:
	            		loadTitleScreen();
	            		break;
	            	case GAME_SCREEN:
	            		// Stops the game loop and frees its audio before leaving the game view.
	            		mJungleThread.setRunning(false);
	            		mJungleThread.releaseMediaPlayer();
	            		loadTitleScreen();           		
	            		break;
	            	case SPLASH_SCREEN:
	            		break;
	            	case GAMEMODE_SCREEN:
	            		{
	            			// Hides the campaign list before returning to the title.
	            			lvGameLevel.setVisibility(View.INVISIBLE);
	            			loadTitleScreen();  //go back to the title screen
	            			
	            		}
	            		break;
	            	default:
            			eventConsumed = false;
            			break;
                }
            }
            else
            {
            	eventConsumed = false;
            }
           
            return eventConsumed;
    }
	@Override
	protected void onPause()
	{
		// Any pause stops a running game and returns to the title, so resuming the activity shows
		// the title screen.
		super.onPause();
        if(mJungleThread != null)
        {
            mJungleThread.setRunning(false);
            mJungleThread.releaseMediaPlayer();
            
        }
        loadTitleScreen();
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
	@Override
    protected void onSaveInstanceState(Bundle outState)
    {
            super.onSaveInstanceState(outState);
            if (mJungleThread != null)
            {
                    // Lets the game thread add its own state to the bundle.
                    mJungleThread.saveState(outState);
            }
    }
	/**
	 * Renders a MyData row as an image, a level label and a score, using the same list the
	 * activity refills.
	 */
	private class MyListAdapter extends ArrayAdapter<MyData> implements View.OnClickListener
	{
		   private ArrayList<MyData> items;

	       public MyListAdapter(Context context, int textViewResourceId, ArrayList<MyData> items) 
	       {
	                super(context, textViewResourceId, items);
	                this.items = items;
	       }
	       
	       
	       
	       @Override
	       public View getView(int position, View convertView, ViewGroup parent) 
	       { 
	               // Reuses a recycled row view when offered and inflates the row layout only when
	               // there is none.
	               View v = convertView;
	               if (v == null) 
	               {
	                   LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                   v = vi.inflate(R.layout.row, null);
	               }
	               MyData myData = items.get(position);
	               if (myData != null) 
	               {
	                   ImageView gameImage = (ImageView)v.findViewById(R.id.game_image);
	                   TextView textViewLevelText = (TextView)v.findViewById(R.id.game_level_text);   
	                   TextView textViewGameScore = (TextView)v.findViewById(R.id.game_score_text);
	         
	                   // The row is filled only when the inflated layout contains the score view.
	                   if (textViewGameScore != null) 
	                   {
	                       gameImage.setImageResource(myData.getGameImage());                                 
	                       textViewLevelText.setText(myData.getGameLevelText());
	                       textViewGameScore.setText(myData.getGameScoreText());
	                   }
	               }
	               return v;

	       }
	       public void onClick(View v) 
	       {
	       }
	}
	/**
	 * Holds one row's label, score text and drawable resource id, all set at construction.
	 */
	private class MyData 
	{
		
        private String gameLevelText;
        private int mImage;
        private String gameScoreText;
        
        public MyData(String gameLevelText, String gameScoreText, int image)
        {
            this.gameLevelText = gameLevelText;
            this.gameScoreText = gameScoreText;
            this.mImage = image;
        }
        public String getGameLevelText() {
            return gameLevelText;
        }
        public String getGameScoreText() {
            return gameScoreText;
        }
        public int getGameImage() {
            return mImage;
        }
	}
	
    /**
     * Splits the stored scores on single spaces, e.g. "10 20 30" into three entries. A missing key
     * yields the single entry "0", and later readers treat indexes past the end as 0.
     */
    public void expandGameLevelScores()
    {
    	SharedPreferences settings = getSharedPreferences(MY_PREFS, MODE_PRIVATE);
		String levelScores = settings.getString(MY_PREFS_GAME_LEVEL_SCORE, "0");
		allScores = levelScores.split(" ");
	 }
    /**
     * Sums the stored per-level scores into one total per pack, covering only levels below
     * currentGameLevel. For example, currentGameLevel 250 fills pack 0 from levels 0-99, pack 1
     * from 100-199 and pack 2 from 200-249 (50 levels), then stops. Levels past the end of
     * allScores count 0; each stored entry must be a decimal integer, otherwise the Integer parse
     * throws.
     */
    public void addGamePackLevelScores()
    {
    	int tempCurrentLevel;
    	int tempLevelIndex;
    	tempCurrentLevel = currentGameLevel;
    	Integer gamePackTotalScore = new Integer(0);
    	int allGamePackScoresIndex = 0;
    	
    	// The inner loop lowers tempCurrentLevel once per level summed, so the outer loop ends
    	// when every unlocked level has been assigned to a pack.
    	while(tempCurrentLevel > 0)
    	{
    		if(tempCurrentLevel >= LEVELS_PER_PACK)
    		{
    			tempLevelIndex = LEVELS_PER_PACK;
    		}
    		else
    		{
    			tempLevelIndex = tempCurrentLevel;
    		}
    		gamePackTotalScore = 0;
			// Covers this pack's slice, from index × 100 up to index × 100 + count.
			for(int i = allGamePackScoresIndex*LEVELS_PER_PACK; i < allGamePackScoresIndex*LEVELS_PER_PACK+tempLevelIndex; i++)
			{				
				String gameLevelScoreString = (i < allScores.length) ? allScores[i] : "0";
				gamePackTotalScore += new Integer(gameLevelScoreString);  //add the current level score to the running game pack total score
				tempCurrentLevel--;
			}
			allGamePackScores[allGamePackScoresIndex] = gamePackTotalScore.toString();
			allGamePackScoresIndex++;  //move on to the next game pack
    	}
    }
	/**
	 * Makes the list visible and attaches the slide-in animation loaded from resources.
	 */
	public void showList()
    {
		lvGameLevel.setVisibility(View.VISIBLE);
		Animation s_in = AnimationUtils.loadAnimation(this, R.anim.slidein);
		lvGameLevel.setAnimation(s_in);
    }
    /**
     * Builds all 40 pack rows. Example: currentGameLevel 250 gives pack index 2 a banana, packs
     * 0–1 a checkmark and packs 3–39 a padlock; labels are one-based, so index 2 reads "Game Pack:
     * 3".
     */
    public void ListViewGamePackContents()
    {
    	   int tempImageId;
    	   listLevelState = PACK_LEVEL_SCREEN;
    	   Integer packLevel; 
    	   int levelPackCount = GAME_LIST_COUNT / LEVELS_PER_PACK; //get the total amount of levels pack
    	   int currentGamePack = currentGameLevel / LEVELS_PER_PACK; //zero based index of the current game pack
    	   
    	   packLevel = new Integer(0);
    	   

   		   mData = new MyData[levelPackCount];
    	   myDataList.clear();
    	   
           for(int i = 0; i < levelPackCount; i++)
           {
        	   if(i == currentGamePack) //this is the current pack, show the unlocked image
        	   {
        		   tempImageId = R.drawable.banana_unlocked;
        	   }
        	   else if(i < currentGamePack)  //this pack has already been played
        	   {
        		   tempImageId = R.drawable.checkmark;
        	   }
        	   else //this pack is not unlocked yet, show a lock icon
        	   {
        		   tempImageId = R.drawable.padlock;
        	   }
        	   
        	   // Packs past the player's progress were never summed, so they show a total of 0.
        	   if(allGamePackScores[i] == null)
        	   {
        		   allGamePackScores[i] = "0";
        	   }
        	 
        	   packLevel = i + 1;
        	   mData[i] = new MyData(GAME_PACK + " " + packLevel.toString(), TOTAL_SCORE +" "+allGamePackScores[i], tempImageId); 
        	   myDataList.add(mData[i]);
           }
           lvGameLevel.setAdapter(new MyListAdapter(this, R.layout.row, myDataList));
    }
    
    /**
     * Builds the 100 rows of the chosen pack. Example: gamePackLevel 3 covers absolute levels
     * 200–299, labelled "Game Level: 3-1" to "3-100".
     */
    public void ListViewGameLevelContents() //setup the listview for this game level
    {
 	       int tempImageId;  
 	       listLevelState = GAME_LEVEL_SCREEN;
 	       Integer gameLevel;
	   	   Integer packLevel;
	   
	       myDataList.clear();
	       gameLevel = new Integer(0);
	       packLevel = new Integer(gamePackLevel);
	       String tempScore;
	       mData = new MyData[LEVELS_PER_PACK]; //100 levels per level pack
	      	for(int i = (gamePackLevel-1) * LEVELS_PER_PACK; i < gamePackLevel * LEVELS_PER_PACK; i++)
	      	{
	      	
	        	   // Icons compare the absolute level index with currentGameLevel, giving exactly
	        	   // one banana row when progress falls inside this pack.
	        	   if(i == currentGameLevel) //this is the current level, show the unlocked image
	        	   {
	        		   tempImageId = R.drawable.banana_unlocked;
	        	   }
	        	   else if(i < currentGameLevel)  //this level has already been played
	        	   {
	        		   tempImageId = R.drawable.checkmark;
	        	   }
	        	   else //this level is not unlocked yet, show a lock icon
	        	   {
	        		   tempImageId = R.drawable.padlock;
	        	   }
	        	   
	        	   // Levels past the end of the stored scores show 0.
	        	   if(allScores.length <= i)
	        	   {
	        		   tempScore = "0";
	        	   }
	        	   else
	        	   {
	        		   tempScore = allScores[i];
	        	   }
	        	   // gameLevel counts 1 to 100 within the pack and gives both the row label and
	        	   // the mData slot (gameLevel − 1).
	        	   gameLevel = gameLevel+1;
	        	   mData[gameLevel-1] = new MyData(GAME_LEVEL + " " + packLevel.toString()+"-"+gameLevel.toString(), GAME_SCORE+" "+tempScore, tempImageId); 
	        	   myDataList.add(mData[gameLevel-1]);
	           }
	       
	       lvGameLevel.setAdapter(new MyListAdapter(this, R.layout.row, myDataList));
    }
}
