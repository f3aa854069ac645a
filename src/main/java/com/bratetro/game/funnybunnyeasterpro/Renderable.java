package com.bratetro.game.funnybunnyeasterpro;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base of everything the scene holds: a role, a position and, for a sprite, its quad.
 */
public abstract class Renderable {
	public SpriteType type;
	public float x, y, z;
	public float dx, dy;
	public int kind;

	/**
	 * Corners of the quad as x, y pairs, the first one the bottom-left (-w, -h).
	 */
	public FloatBuffer vertices;

	/**
	 * Draws at its own position.
	 */
	public void draw(GL10 gl) {
		drawAt(gl, x, y);
	}

	public void drawAt(GL10 gl, float x, float y) {
		drawScaledAt(gl, x, y, 1.0f);
	}

	public void drawScaled(GL10 gl, float scale) {
		drawScaledAt(gl, x, y, scale);
	}

	/**
	 * A larger z comes towards the viewer: under the renderer's identity matrices a larger NDC z
	 * lies deeper.
	 */
	private void drawScaledAt(GL10 gl, float x, float y, float scale) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, -z);
		gl.glScalef(scale, scale, 1.0f);
		render(gl);
		gl.glPopMatrix();
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Draws the shape at the current matrix. A Renderable without a shape draws nothing.
	 */
	public void render(GL10 gl) {
	}
}
