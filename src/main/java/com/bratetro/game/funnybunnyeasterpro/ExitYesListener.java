package com.bratetro.game.funnybunnyeasterpro;

import android.content.DialogInterface;

/**
 * Yes of the exit dialog: leaves the game.
 */
final class ExitYesListener implements DialogInterface.OnClickListener {
	private final Start start;

	ExitYesListener(Start start) {
		this.start = start;
	}

	public void onClick(DialogInterface dialog, int which) {
		start.exitGame();
	}
}
