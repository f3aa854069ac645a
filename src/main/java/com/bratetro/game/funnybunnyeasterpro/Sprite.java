package com.bratetro.game.funnybunnyeasterpro;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured quad of half-width w and half-height h in the renderer's -1..1 space.
 */
public final class Sprite extends Renderable {
	private static final FloatBuffer texCoords = buffer(new float[] {0, 1, 1, 1, 0, 0, 1, 0});

	private Bitmap bitmap;
	private final int[] texture = new int[1];

	public Sprite(float w, float h) {
		vertices = buffer(new float[] {-w, -h, w, -h, -w, h, w, h});
	}

	private static FloatBuffer buffer(float[] values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}

	/**
	 * The bitmap becomes the texture at the first draw, on the GL thread.
	 */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		texture[0] = 0;
	}

	private static int powerOfTwo(int size) {
		int power = 1;
		while (power < size)
			power <<= 1;
		return power;
	}

	/**
	 * OpenGL ES 1.0 takes textures of power-of-two sizes only, so the bitmap is scaled to one.
	 */
	private void upload(GL10 gl) {
		gl.glGenTextures(1, texture, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, Bitmap.createScaledBitmap(bitmap,
				powerOfTwo(bitmap.getWidth()), powerOfTwo(bitmap.getHeight()), true), 0);
	}

	@Override
	public void render(GL10 gl) {
		if (texture[0] == 0 && bitmap != null)
			upload(gl);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
		// Transparent parts blend with what is behind and leave the depth buffer alone.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnable(GL10.GL_ALPHA_TEST);
		gl.glAlphaFunc(GL10.GL_GREATER, 0.0f);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
