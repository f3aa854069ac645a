/*
 * On creation, sends message 4 to a new GameHandler; the tests then find this activity finishing
 * and Start started.
 */
package com.bratetro.game.funnybunnyeasterpro;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher activity: its GameHandler opens Start.
 */
public class GameMain extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new GameHandler(this).sendEmptyMessage(4);
	}
}
