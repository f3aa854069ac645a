package com.bratetro.game.funnybunnyeasterpro;

/**
 * The jump as GameScreen keeps it from frame to frame.
 */
final class JumpState {
	/** How far the world scrolls down this frame. */
	float a;
	/** Index of the step stood on or last left. */
	int b;
	/** Index of the jumper's sprite, which the other jumper frames follow. */
	int c;
	/** Kind of the step landed on. */
	int d;
	/** In the air. */
	boolean e;
	/** Frames of wing flight left. */
	int m;
}
