/*
 * Game manager for this app, built on the shared game framework. The constructor makes sure the
 * persisted "ending_locks" map exists, seeding four false entries on first run, and copies the
 * tutorial flag from shared preferences into a static field. initSounds loads five sound effects
 * into the inherited sound pool and keeps their ids in public fields for screens to play.
 * getScreen builds a fresh screen for an id constant. The unlock and dismiss callbacks do nothing.
 */
package com.cynetec.hr;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;

import com.velletra.game.AbstractGameManager;
import com.velletra.game.AbstractScreen;
import com.velletra.game.GameView;
import com.velletra.game.PersistManager;

import java.util.HashMap;
import java.util.Map;

public class GameManager extends AbstractGameManager {
	
	/**
	 * Screen ids passed to getScreen; only SPLASH, SOUND_SCREEN, MAIN_MENU, SELECTION and GAME
	 * produce a screen.
	 */
	public static final int SPLASH = 1;
	public static final int SOUND_SCREEN = 2;
	public static final int MAIN_MENU = 3;
	public static final int SELECTION = 4;
	public static final int GAME = 5;
	public static final int ADS = 6;
	public static final int END = 7;
	
	public static final boolean FREE = false;
	
	public static final int TUTORIAL_MAX_FRAME_ID = 6;
	
	public static boolean FIRST_HOTSPOT = true;
	
	public static final boolean SHOW_FREE_GAMES = false;
	public static final int TOMMY_INTERVAL = 30;

	public static final boolean DRAW_HOTSPOTS = false;
	
	public static final boolean UNLOCK_PREMIUM_VERSION = false;
	
	public static final boolean MIKANDI_RATING_ENABLE = false;
	public static final boolean GOOGLE_PLAY_RATING_ENABLE = false;
	
	/**
	 * Static, and overwritten from preferences by every constructor, so the latest instance's read
	 * wins for all code.
	 */
	public static boolean SHOW_ALL_TUTORIAL_FIRST_TIME = false;
	public static String SHOW_ALL_TUTORIAL_FIRST_TIME_NAME = "SHOW_ALL_TUTORIAL_FIRST_TIME_NAME_";
	
	/**
	 * Sound ids returned by soundPool.load; they hold the int default 0 until initSounds assigns
	 * them.
	 */
	public int hey;
	public int lose;
	public int levelup;
	public int theme;
	public int episodeup;
	public int win;
	
	// The level that SelectionScreen chose, 1 to 3, played by GameScreen.
	public int level = 1;

	public GameManager(Resources resources, Activity activity, GameView gameView, float displayWidth, float displayHeight) {
		super(resources, activity, gameView, displayWidth, displayHeight);
		
		// A null result is taken as first run, and the default map is saved so later launches find
		// it.
		Map<String, Object> codes = PersistManager.loadParams(activity, "ending_locks");
		
		if( codes == null ) {
			codes = new HashMap<String, Object>();
			codes.put( "0" , false );
			codes.put( "1" , false );
			codes.put( "2" , false );
			codes.put( "3" , false );
			
			PersistManager.saveParams(activity, "ending_locks", codes);
		}
		
		SharedPreferences settings = activity.getSharedPreferences( PersistManager.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
		// A missing key reads as false.
		SHOW_ALL_TUTORIAL_FIRST_TIME = settings.getBoolean(SHOW_ALL_TUTORIAL_FIRST_TIME_NAME, false);
		Log.w(TAG, "SHOW_ALL_TUTORIAL_FIRST_TIME -> " + SHOW_ALL_TUTORIAL_FIRST_TIME);
	}

	@Override
	protected void initSounds() {
		episodeup = soundPool.load(activity, R.raw.episodeup, 1);
		hey = soundPool.load(activity, R.raw.hey, 1);
		levelup = soundPool.load(activity, R.raw.levelup, 1);
		lose = soundPool.load(activity, R.raw.lose, 1);
		win = soundPool.load(activity, R.raw.win, 1);
	}

	@Override
	public AbstractScreen getScreen(int screenId) {
		// Each call builds a new screen object, so no screen state carries over between calls.
		if(screenId == SPLASH) {
			return new SplashScreen(this, resources, displayWidth, displayHeight);
		}
		else if(screenId == SOUND_SCREEN) {
			return new SoundScreen(this, resources, displayWidth, displayHeight);
		}
		else if(screenId == GAME) {
			return new GameScreen(this, resources, displayWidth, displayHeight);
		}
		else if(screenId == MAIN_MENU) {
			return new MainMenu(this, resources, displayWidth, displayHeight );
		}
		else if(screenId == SELECTION) {
			return new SelectionScreen(this, resources, displayWidth, displayHeight );
		}
		
		// ADS, END and any unknown id give null, which the caller must handle.
		return null;
	}

	@Override
	public void doUnlock(int id) {
	}

	@Override
	public void doDismiss(int id) {
	}
	
}
