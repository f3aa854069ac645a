package com.bratetro.game.funnybunnyeasterpro;

/**
 * The jump as GameScreen keeps it from frame to frame.
 */
final class JumpState {
	/** How far the world scrolls down this frame. */
	float scroll;
	/** Index of the step stood on or last left. */
	int stepIndex;
	/** Index of the jumper's sprite, which the other jumper frames follow. */
	int jumperIndex;
	/** Kind of the step landed on. */
	int stepKind;
	/** In the air. */
	boolean inAir;
	/** Frames of wing flight left. */
	int wingFrames;
}
