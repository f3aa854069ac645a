/*
 * The GL view routes input to the scene. A key press sets scene.running to true and a key release
 * sets it back to false. Each touch goes to the GameScreen handler for the current
 * GameState.gameState screen. The renderer field must be set before any input arrives, because
 * each handler reads renderer.scene.
 */
package com.bratetro.game.funnybunnyeasterpro;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class VortexView extends  GLSurfaceView {
	public GameRenderer renderer;
	public Start activity = null;

	public VortexView(Context context) {
		super(context);
		// The cast requires the view to be created by a Start activity.
		activity = (Start)context;
	}

	public VortexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (Start)context;
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		GameScreen scene = renderer.scene;
		Log.d("", "=== mLeft = " + renderer.scene.running);
		scene.running = true;
		return super.onKeyDown(keyCode, msg);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		GameScreen scene = renderer.scene;
		scene.running = false;
		Log.d("", "==##= mLeft = " + renderer.scene.running);
		return super.onKeyUp(keyCode, msg);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		GameScreen scene = renderer.scene;
	

		Log.d("","    =================   "+GameState.gameState);
		switch(GameState.gameState) {
		case 0: // menu
			scene.onMenuTouch(event);
			break;
		// On the splash screen, only ACTION_UP switches to the menu; presses and moves are
		// ignored.
		case 11:{ // splash: any release goes to the menu
			if(event.getAction() == MotionEvent.ACTION_UP)

				GameState.gameState = 0;
			break;
		}
		case 8:
			scene.onAboutBackTouch(event);
			break;
		case 9:
			scene.onHelpBackTouch(event);
			break;   
		case 3:
			scene.onHighScoreBackTouch(event);
			break;

		case 1:
			scene.onPlayTouch(event);
			break;
		case 2:
			scene.onRoundEndTouch(event);
			break;
			
	
		}
		// Returning true claims the whole gesture, so move and up events keep arriving even on
		// screens that ignore them.
		return true;
	}
}
