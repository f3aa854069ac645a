/*
 * Checks the rules the player actions rest on: where a button reacts, what each nest kind is
 * worth, how a nest leaving the bottom returns, how stages cycle and where digits go.
 */
package com.bratetro.game.funnybunnyeasterpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Test;

/**
 * The rules the jobs rest on.
 */
public class RulesTest extends PhoneSetup {

	@Test
	public void aButtonActsOnlyOnReleaseInsideItsBox() {
		phone.tap(160, 240);
		// PLAY's box reaches x 0.01 (0.3 and its margin of 0.01 from -0.3): pixel 161.6.
		phone.tap(163, 132);
		assertEquals(0, GameState.gameState);
		phone.touch(MotionEvent.ACTION_DOWN, 161, 132);
		assertEquals(0, GameState.gameState);
		phone.touch(MotionEvent.ACTION_UP, 161, 132);
		assertEquals(5, GameState.gameState);
	}

	@Test
	public void eachKindScoresItsPointsAndCountsItsEggs() throws Exception {
		int[] points = {10, 25, 100, 35, 45, 55, -20};
		for (int kind = 1; kind < 7; kind++) {
			// A fresh launch for each kind, so eggs and score from the previous kind cannot carry
			// over.
			launch();
			play();
			// At 200 points a kind 6 nest stays as set, since under 100 it turns plain within a
			// frame; its landing then gives 180.
			scene.score = 200;
			nextNest(kind);
			jump();
			assertEquals(200 + points[kind], scene.score);
			int[] eggs = {kind == 1 ? 1 : 0, kind == 3 ? 1 : 0, kind == 4 ? 1 : 0, kind == 5 ? 1 : 0};
			assertArrayEquals(eggs, new int[] {scene.count1, scene.count2, scene.count3, scene.count4});
			// Kind 2 starts a flight upward that jumpState.wingFrames counts down.
			assertEquals(kind == 2, scene.jumpState.wingFrames > 0 && jumper().dy > 0);
		}
	}

	@Test
	public void aBlackEggTurnsPlainUnderAHundredPoints() {
		play();
		Renderable nest = nextNest(6);
		// play leaves the score at 0, so one frame turns the kind 6 nest plain.
		phone.frames(1);
		assertEquals(0, nest.kind);
	}

	@Test
	public void aNestLeavingTheBottomComesBackAboveTheHighest() {
		play();
		Renderable last = null;
		for (Renderable sprite : sprites)
			if (sprite.type == SpriteType.STEP)
				last = sprite;
		// The 0.06 scroll moves this nest from -1.08 to -1.14, off the bottom, and it comes back
		// 0.9 above the highest other nest.
		last.y = -1.08f;
		// The bunny rises above 0 on the jump's first frame; the world scrolls 0.06 on the next.
		phone.tap(160, 240);
		phone.frames(2);
		float highest = -9f;
		for (Renderable sprite : sprites)
			if (sprite.type == SpriteType.STEP && sprite != last)
				highest = Math.max(highest, sprite.y);
		assertEquals(highest + 0.9f, last.y, 1e-4f);
		assertTrue(last.kind >= 0 && last.kind < 6);
		assertTrue(Math.abs(last.dx) < 0.01f);
	}

	@Test
	public void theStagesRunZeroOneTwoAndAgainZero() {
		play();
		int[] stages = new int[4];
		for (int game = 1; game < 4; game++) {
			scene.lives = 1;
			fall();
			tapAt(-0.6f, -0.6f);
			stages[game] = scene.stage;
		}
		// stages[0] is never written; the stage read after the first, second and third game ends
		// is 1, 2 and 0.
		assertEquals("[0, 1, 2, 0]", Arrays.toString(stages));
	}

	@Test
	public void aNumberIsDrawnDigitByDigitFromTheZeroSprite() {
		play();
		scene.score = 305;
		scene.lives = 4;
		Probe[] digits = new Probe[10];
		for (int i = 0; i < 10; i++)
			digits[i] = probe(scene.zeroIndex + i);
		phone.frames(1);
		// Digits are 20 pixels of 320 wide: 0.125 apart.
		assertEquals("[-0.9]", digits[3].drawnAt.toString());
		assertEquals("[-0.775]", digits[0].drawnAt.toString());
		assertEquals("[-0.65]", digits[5].drawnAt.toString());
		assertEquals("[0.9]", digits[4].drawnAt.toString());
	}
}
