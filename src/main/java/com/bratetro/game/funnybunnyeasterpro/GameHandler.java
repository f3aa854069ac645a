/*
 * Turns a message whose what is 4 into a screen change: it opens the Start activity from the held
 * GameMain, then finishes that GameMain. Every other message only reaches the base Handler.
 */
package com.bratetro.game.funnybunnyeasterpro;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Handler to change screen.
 * 
 */
final class GameHandler extends Handler {
  final GameMain main;

  GameHandler(GameMain main) {
    this.main = main;
  }

  public final void handleMessage(Message msg) {
    switch (msg.what) {
    case 4: {
      Intent intent = new Intent(main, Start.class);
      main.startActivity(intent);
      main.finish();
      break;
    }
    }
    super.handleMessage(msg);
  }
}
