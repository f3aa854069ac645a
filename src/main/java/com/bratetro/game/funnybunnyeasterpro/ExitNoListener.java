package com.bratetro.game.funnybunnyeasterpro;

import android.content.DialogInterface;

/**
 * No of the exit dialog: closes it and stays.
 */
final class ExitNoListener implements DialogInterface.OnClickListener {
	ExitNoListener(Start start) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
