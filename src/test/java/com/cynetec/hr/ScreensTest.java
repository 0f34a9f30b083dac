/*
 * Drives each screen through real touches and updates. show loads a screen with GameView's loop
 * and then stops the loop, touch and tap dispatch events to the GameView, and stroke moves a
 * finger along the hot spot. Because the loop stays stopped, a switch only sets the next screen,
 * which is what the tests assert. Sounds are checked through Robolectric's shadow of the manager's
 * SoundPool.
 */
package com.cynetec.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.velletra.game.GameView;
import com.velletra.game.ScreenObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The five screens, joined as the game joins them: GameView's loop loads each one, touches are
 * dispatched to the GameView, frames run through update.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private MainActivity activity;
	private GameManager manager;
	private GameView gameView;
	private ShadowSoundPool sounds;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		manager = (GameManager) activity.manager;
		gameView = activity.gameView;
		// The shadow records which raw resources were played.
		sounds = shadowOf(manager.soundPool);
	}

	@After
	public void tearDown() {
		// Stops any loop that a test left running.
		gameView.surfaceDestroyed(gameView.getHolder());
	}

	/**
	 * Switches to the screen and runs GameView's loop until it has loaded it. The loop is stopped
	 * then, so that the test's own updates are the screen's only ones.
	 */
	private <T extends ScreenObject> T show(int screenId, Class<T> type) throws Exception {
		manager.switchScreen(screenId);
		gameView.surfaceCreated(gameView.getHolder());
		// Polls up to five seconds for a screen of the wanted type to be current.
		for (int i = 0; i < 500 && !type.isInstance(gameView.getCurrentScreen()); i++) {
			Thread.sleep(10);
		}
		gameView.surfaceDestroyed(gameView.getHolder());
		Thread.sleep(100);
		assertTrue(gameView.getCurrentScreen().isReady());
		return type.cast(gameView.getCurrentScreen());
	}

	private void touch(int action, float x, float y) {
		// The down time, event time and meta state are all 0.
		gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private void tap(ScreenButton button) {
		RectF rect = button.rect;
		// A down at the rect's centre, which is inside any button.
		touch(MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY());
	}

	@Test
	public void splashScreenGoesOnToTheSoundScreenAfterTwoSeconds() throws Exception {
		SplashScreen splash = show(GameManager.SPLASH, SplashScreen.class);
		// 1900 ms is short of the 2000 ms splash time, and the extra 100 reaches it.
		splash.update(1900);
		assertNull(gameView.getNextScreen());
		splash.update(100);
		assertTrue(gameView.getNextScreen() instanceof SoundScreen);
	}

	@Test
	public void soundScreenSetsTheChoiceAndGoesOnToTheMainMenu() throws Exception {
		SoundScreen screen = show(GameManager.SOUND_SCREEN, SoundScreen.class);
		tap(screen.soundOnButton);
		assertTrue(manager.soundOn);
		assertTrue(gameView.getNextScreen() instanceof MainMenu);

		// The next screen is not loaded while the loop is stopped, so the sound screen still takes
		// a second tap.
		tap(screen.soundOffButton);
		assertFalse(manager.soundOn);
	}

	@Test
	public void mainMenuPlaysAndBackLeaves() throws Exception {
		MainMenu menu = show(GameManager.MAIN_MENU, MainMenu.class);
		tap(menu.playButton);
		assertTrue(gameView.getNextScreen() instanceof SelectionScreen);

		// The activity passes back on to the GameView, and MainMenu's back finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void selectionScreenStoresTheLevelAndBackGoesToTheMainMenu() throws Exception {
		SelectionScreen selection = show(GameManager.SELECTION, SelectionScreen.class);
		// The second button, index 1, is level 2.
		tap(selection.levelButtons[1]);
		assertEquals(2, manager.level);
		assertTrue(gameView.getNextScreen() instanceof GameScreen);

		activity.onBackPressed();
		assertTrue(gameView.getNextScreen() instanceof MainMenu);
	}

	/** Puts the finger down on the start end, strokes from end to end and lifts it. */
	private void stroke(GameScreen game, int ends) {
		// The down at x1 sets the direction without a point. Each move then reaches the other end,
		// x2 on odd moves and x1 on even ones, so ends moves score ends points unless the watcher
		// looks, and the up clears the direction.
		float y = game.hotSpot.y1;
		touch(MotionEvent.ACTION_DOWN, game.hotSpot.x1, y);
		for (int i = 1; i <= ends; i++) {
			touch(MotionEvent.ACTION_MOVE, i % 2 == 1 ? game.hotSpot.x2 : game.hotSpot.x1, y);
		}
		touch(MotionEvent.ACTION_UP, game.hotSpot.x1, y);
	}

	@Test
	public void reachingThePointsWinsAndGoesOnToTheNextLevel() throws Exception {
		manager.soundOn = true;
		GameScreen game = show(GameManager.GAME, GameScreen.class);
		// The manager's level is 1 here, as the later assert of 2 shows, so level 1's points to
		// win end the round.
		stroke(game, DifficultyHelper.getPointsToWin(1));
		assertTrue(game.ended && game.won);
		assertTrue(sounds.wasResourcePlayed(R.raw.win));
		assertTrue(sounds.wasResourcePlayed(R.raw.levelup));
		assertFalse(sounds.wasResourcePlayed(R.raw.episodeup));

		// Any down after the round ends moves on, even at 0,0; a won level 1 gives level 2.
		touch(MotionEvent.ACTION_DOWN, 0, 0);
		assertEquals(2, manager.level);
		assertTrue(gameView.getNextScreen() instanceof GameScreen);
	}

	@Test
	public void winningTheLastLevelEndsTheEpisode() throws Exception {
		manager.soundOn = true;
		manager.level = 3;
		GameScreen game = show(GameManager.GAME, GameScreen.class);
		// Level 3 is LAST_LEVEL, so the win plays episodeup and the next down returns to the
		// selection.
		stroke(game, DifficultyHelper.getPointsToWin(3));
		assertTrue(sounds.wasResourcePlayed(R.raw.episodeup));
		assertFalse(sounds.wasResourcePlayed(R.raw.levelup));

		touch(MotionEvent.ACTION_DOWN, 0, 0);
		assertTrue(gameView.getNextScreen() instanceof SelectionScreen);
	}

	@Test
	public void aStrokeScoresOnlyWhileTheFingerStaysOnTheHotSpot() throws Exception {
		GameScreen game = show(GameManager.GAME, GameScreen.class);
		stroke(game, 2);
		assertEquals(2, game.points);

		// leaving the big rects, the finger has to start again at an end
		touch(MotionEvent.ACTION_MOVE, game.hotSpot.x1, 0);
		// After leaving the rects, the move to x2 only sets a direction, so the points stay at 2.
		touch(MotionEvent.ACTION_MOVE, game.hotSpot.x2, game.hotSpot.y1);
		assertEquals(2, game.points);

		// After the up, a move onto x1 also only starts a stroke.
		touch(MotionEvent.ACTION_UP, game.hotSpot.x2, game.hotSpot.y1);
		touch(MotionEvent.ACTION_MOVE, game.hotSpot.x1, game.hotSpot.y1);
		assertEquals(2, game.points);

		activity.onBackPressed();
		assertTrue(gameView.getNextScreen() instanceof SelectionScreen);
	}

	@Test
	public void aStrokeWhileTheWatcherLooksLoses() throws Exception {
		manager.soundOn = true;
		GameScreen game = show(GameManager.GAME, GameScreen.class);
		int interval = DifficultyHelper.getAlertAnimationInterval(1);
		stroke(game, 1);
		// idle, then it turns a frame each interval to the last of its four
		game.update(DifficultyHelper.getInitSleepTime(1));
		game.update(interval);
		// After the idle wait and one interval the watcher is not yet on its last frame, so this
		// stroke still scores.
		stroke(game, 1);
		assertEquals(2, game.points);
		game.update(interval);
		// One more interval puts the watcher on its last frame, so this stroke plays hey and
		// loses.
		stroke(game, 1);
		assertTrue(game.ended);
		assertFalse(game.won);
		assertTrue(sounds.wasResourcePlayed(R.raw.hey));
		assertTrue(sounds.wasResourcePlayed(R.raw.lose));
	}

	@Test
	@Config(instrumentedPackages = "com.cynetec.hr") // the countdown's clock is SystemClock's
	public void runningOutOfTimeLoses() throws Exception {
		manager.soundOn = true;
		GameScreen game = show(GameManager.GAME, GameScreen.class);
		// 59 s leaves one second on the countdown, and 301 ms of updates lets it sample the clock.
		SystemClock.sleep(59000);
		game.update(301);
		assertFalse(game.ended);
		// At 60 s the count reaches zero, and update ends the round as lost.
		SystemClock.sleep(1000);
		game.update(301);
		assertTrue(game.ended);
		assertFalse(game.won);
		assertTrue(sounds.wasResourcePlayed(R.raw.lose));
	}

	@Test
	public void withSoundOffNothingPlays() throws Exception {
		// soundOn is false unless a test sets it, so playSound plays nothing even on a win.
		GameScreen game = show(GameManager.GAME, GameScreen.class);
		stroke(game, DifficultyHelper.getPointsToWin(1));
		assertTrue(game.won);
		assertTrue(sounds.getResourcePlaybacks(R.raw.win).isEmpty());
		assertTrue(sounds.getResourcePlaybacks(R.raw.levelup).isEmpty());
	}
}
