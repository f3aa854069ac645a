/*
 * Draws the game through OpenGL ES. The constructor registers for accelerometer readings when the
 * device has one, builds the GameScreen, preloads the sounds and loads a background picture from
 * assets. Start passes its sprites to the scene through addRenderable. Each frame clears color and
 * depth, resets the matrix to identity and lets the scene draw.
 */
package com.bratetro.game.funnybunnyeasterpro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.util.Log;

import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class GameRenderer  implements GLSurfaceView.Renderer, Callback{
	final GameScreen scene;
	
	Sprite background;
	Context context;
	Start activity;

	public GameRenderer(Context context) {
		if (SensorHelper.hasAccelerometer()) {
			SensorHelper.register(this);
		}
		this.scene = new GameScreen(this);

		this.context = context;
		// The cast means the context must be a Start activity, or construction throws
		// ClassCastException.
		this.activity = (Start)context;
		
		GameState.loadSounds(this.context);
		background = loadSprite("0back.png");
	}

	/**
	 * Returns null when the asset cannot be decoded, because the null bitmap makes getWidth throw
	 * inside the try and that exception is swallowed.
	 */
	private Sprite loadSprite(String strSprite) {
		Sprite mSprite = null;
		Bitmap mBitmap = loadBitmap(strSprite);
		try {
			float spriteWidth = mBitmap.getWidth();
			float spriteHeight = mBitmap.getHeight();
			mSprite = new Sprite(0, 0);
			mSprite.setBitmap(mBitmap);
		} catch (Exception bge) {
		}
		return mSprite;
	}

	private Bitmap loadBitmap(String strSprite) {
		Bitmap mBitmap = null;
		// try-with-resources closes the asset stream. A missing or unreadable asset is logged and
		// gives null.
		try (InputStream in = context.getAssets().open(strSprite)) {
			mBitmap = BitmapFactory
					.decodeStream(in);
		} catch (Exception e) {
			Log.d(strSprite, "!!!!!!!!!!!!!!!!!!!!!~~~~~~~~~~~~~!!!!!!!!!!!!!!!!!!!!!!!!!"+e.getMessage());
		}
		return mBitmap;
	}
	
	public void addRenderable(Renderable renderable) {
		scene.addSprite(renderable);
	}
	
	public final void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		// Replace the current matrix with the identity matrix
		gl.glLoadIdentity();

		scene.draw(gl);
		
	}
	
	public final void onSurfaceChanged(GL10 gl, int width, int height) {
		Log.d("", "x = 3333333333333333333333333");
		// The viewport spans the whole surface, and both matrices are reset to identity, so sprite
		// coordinates map straight onto the -1 to 1 normalized range.
		gl.glViewport(0, 0, width, height);

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		
	}
	
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearColor(0.0f, 0.0f, 0.0f,0.5f);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearDepthf(1.0f);
		// LEQUAL lets a later sprite at the same depth draw over an earlier one. The clear depth
		// of 1.0 set above is the far limit.
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);

		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
	}
}
