/*
 * Launches the game for each test through PhoneSetup, drives one player action with taps, keys and
 * frames, then checks GameState's static fields and GameScreen's counters. tapAt takes world
 * points, so (0.8, -0.87) becomes pixel (288, 448.8). Probe takes a sprite's place to record where
 * it is drawn.
 */
package com.bratetro.game.funnybunnyeasterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * One test a job, each from the launcher as the phone starts the game.
 */
public class JobsTest extends PhoneSetup {

	@Test
	public void launchShowsTheSplashWithEverySprite() {
		// gpu.quads counts glDraw calls since the last glClear, so 1 means the one frame
		// PhoneSetup drew held a single quad.
		assertTrue(phone.main.isFinishing());
		assertEquals(11, GameState.gameState);
		assertSame(phone.start.mRenderer, phone.view.renderer);
		// RulesTest draws digits from zeroIndex to zeroIndex + 9, so indices 88 to 97, the last
		// ten of the 98, are digits.
		assertEquals(98, sprites.size());
		assertEquals(88, scene.zeroIndex);
		assertEquals(1, phone.gpu.quads);
	}

	@Test
	public void splashGoesToTheMenuOnRelease() {
		phone.touch(MotionEvent.ACTION_DOWN, 160, 240);
		assertEquals(11, GameState.gameState);
		phone.touch(MotionEvent.ACTION_UP, 160, 240);
		assertEquals(0, GameState.gameState);
	}

	@Test
	public void soundTogglesAndNoSoundStartsWhileOff() throws Exception {
		// The first tap leaves the splash; (0.8, -0.87) is the sound icon, and probes on sprites 2
		// and 3 show which icon is drawn.
		phone.tap(160, 240);
		Probe on = probe(2), off = probe(3);
		tapAt(0.8f, -0.87f);
		phone.frames(1);
		assertFalse(GameState.soundEnabled);
		assertEquals(0, on.drawnAt.size());
		assertEquals(1, off.drawnAt.size());
		tapAt(0.8f, -0.87f);
		phone.frames(1);
		assertTrue(GameState.soundEnabled);
		assertEquals(1, on.drawnAt.size());
		// Sound goes off again before play, so neither sound starts, though the landing still
		// scores 10.
		tapAt(0.8f, -0.87f);
		play();
		nextNest(0);
		phone.tap(160, 240);
		assertFalse(playing("jumpSound"));
		jump();
		assertEquals(10, scene.score);
		assertFalse(playing("landSound"));
	}

	@Test
	public void playClearsTheRoundAndSlidesIntoPlay() {
		phone.tap(160, 240);
		scene.score = 70;
		scene.count1 = scene.count2 = scene.count3 = scene.count4 = 2;
		tapAt(-0.3f, 0.45f);
		assertEquals(5, GameState.gameState);
		assertEquals(0, scene.score);
		assertEquals(0, scene.count1 + scene.count2 + scene.count3 + scene.count4);
		// The state changes from 5 to 1 on the 40th or 41st frame after the tap.
		phone.frames(39);
		assertEquals(5, GameState.gameState);
		phone.frames(2);
		assertEquals(1, GameState.gameState);
	}

	@Test
	public void aTouchJumpsAndALandingScores() throws Exception {
		play();
		nextNest(0);
		// The tap puts the bunny in the air before any frame is drawn; jump() then draws frames
		// until the landing scores.
		phone.tap(160, 240);
		assertTrue(scene.jumpState.inAir);
		assertTrue(playing("jumpSound"));
		jump();
		assertEquals(10, scene.score);
		assertFalse(scene.jumpState.inAir);
		assertTrue(playing("landSound"));
	}

	@Test
	public void passingTheHighScoreWritesItAndOnlyThen() throws Exception {
		File file = new File(phone.start.getFilesDir(), "score.dat");
		play();
		nextNest(0);
		jump();
		assertEquals("10", new String(Files.readAllBytes(file.toPath())));
		assertEquals(10, scene.highScore);
		scene.highScore = 1000;
		phone.frames(10);
		nextNest(0);
		jump();
		assertEquals(20, scene.score);
		assertEquals("10", new String(Files.readAllBytes(file.toPath())));
	}

	@Test
	public void fallingCostsALifeAndTheLastEndsTheRound() throws Exception {
		play();
		// fall moves every other nest half a unit sideways from the bunny, so the jump lands
		// nowhere.
		fall();
		assertEquals(4, scene.lives);
		assertEquals(1, GameState.gameState);
		assertFalse(scene.jumpState.inAir);
		scene.lives = 1;
		// On the last life, lives return to 5 at once; the stage moves on only when play-again at
		// (-0.6, -0.6) is tapped.
		fall();
		assertEquals(2, GameState.gameState);
		assertTrue(playing("gameOverSound"));
		assertEquals(5, scene.lives);
		assertEquals(0, scene.stage);
		tapAt(-0.6f, -0.6f);
		assertEquals(1, scene.stage);
	}

	@Test
	public void thePauseIconPausesAndResumes() {
		play();
		phone.tap(160, 240);
		phone.frames(3);
		// Taken three frames into a jump, so an unpaused frame moves the bunny; (-0.835, -0.89) is
		// the pause icon.
		float y = jumper().y;
		tapAt(-0.835f, -0.89f);
		assertTrue(GameState.gamePaused);
		phone.frames(10);
		assertEquals(y, jumper().y, 0f);
		tapAt(-0.835f, -0.89f);
		assertFalse(GameState.gamePaused);
		phone.frames(1);
		assertTrue(jumper().y != y);
	}

	@Test
	public void roundEndPlaysAgainOrGoesToTheMenu() {
		play();
		scene.lives = 1;
		fall();
		scene.count1 = 3;
		tapAt(-0.6f, -0.6f);
		assertEquals(1, GameState.gameState);
		assertEquals(0, scene.score + scene.count1);
		scene.lives = 1;
		fall();
		tapAt(0.6f, -0.6f);
		assertEquals(0, GameState.gameState);
		tapAt(-0.3f, 0.45f);
		assertEquals(5, GameState.gameState);
	}

	@Test
	public void aboutHelpAndScoresReturnThroughBack() {
		phone.tap(160, 240);
		scene.highScore = 42;
		// Each screen gets one frame, and the digits 4 and 2 of highScore 42 are drawn once in
		// all, so only one of the three screens shows the high score.
		Probe four = probe(scene.zeroIndex + 4), two = probe(scene.zeroIndex + 2);
		// ABOUT, HELP and SCORES: the button's place, then the screen's state.
		float[][] screens = {{-0.3f, 0.05f, 8}, {0.43f, 0.2f, 9}, {0.43f, -0.2f, 3}};
		for (float[] screen : screens) {
			tapAt(screen[0], screen[1]);
			assertEquals((int) screen[2], GameState.gameState);
			phone.frames(1);
			// (0.835, -0.89), the pause icon's place mirrored, is the back button on all three
			// screens.
			tapAt(0.835f, -0.89f);
			assertEquals(0, GameState.gameState);
		}
		assertEquals(1, four.drawnAt.size());
		assertEquals(1, two.drawnAt.size());
	}

	@Test
	public void backKeyAsksOnTheMenuAndReturnsFromTheScreens() {
		// Back leaves the splash as it is and asks nothing; on the menu it opens the exit dialog,
		// which No closes.
		phone.press(KeyEvent.KEYCODE_BACK);
		assertEquals(11, GameState.gameState);
		assertNull(phone.dialog());
		phone.tap(160, 240);
		phone.press(KeyEvent.KEYCODE_BACK);
		assertNotNull(phone.dialog());
		phone.answer(DialogInterface.BUTTON_NEGATIVE);
		assertNull(phone.dialog());
		assertFalse(phone.start.isFinishing());
		for (int state : new int[] {3, 8, 9}) {
			GameState.gameState = state;
			phone.press(KeyEvent.KEYCODE_BACK);
			assertEquals(0, GameState.gameState);
		}
		phone.press(KeyEvent.KEYCODE_BACK);
		phone.answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(phone.start.isFinishing());
	}

	@Test
	public void exitLeavesTheGame() {
		phone.tap(160, 240);
		// (-0.8, -0.87), the sound icon's place mirrored, finishes Start at once.
		tapAt(-0.8f, -0.87f);
		assertTrue(phone.start.isFinishing());
	}

	@Test
	public void theAccelerometerReadingIsKept() throws Exception {
		// The listener sits in a static field of SensorHelper; it keeps tilt's y as accelY and
		// follows Start's pause and resume.
		SensorEventListener listener = (SensorEventListener) get(SensorHelper.class, "listener", null);
		SensorManager sensors = (SensorManager) phone.start.getSystemService(Context.SENSOR_SERVICE);
		assertTrue(shadowOf(sensors).hasListener(listener));
		phone.tilt(1.5f, -2f, 9.8f);
		assertEquals(-2f, (Float) get(SensorListener.class, "accelY", listener), 0f);
		phone.startController.pause();
		assertFalse(shadowOf(sensors).hasListener(listener));
		phone.startController.resume();
		assertTrue(shadowOf(sensors).hasListener(listener));
	}

	@Test
	public void aHeldKeySetsRunningUntilReleased() {
		phone.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
		assertFalse(scene.running);
		phone.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
		assertTrue(scene.running);
		phone.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
		assertFalse(scene.running);
	}
}
