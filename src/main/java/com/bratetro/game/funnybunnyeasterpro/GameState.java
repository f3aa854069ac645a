/*
 * Holds game-wide state as static fields shared by the activity, renderer and views: the current
 * screen number, screen size, bounce tuning, scoring values, pause and sound flags, and the sound
 * players. The MediaPlayer fields are made lazily. loadSounds creates any that are still null, and
 * each play method creates its own player if needed. It then starts that player only when sound is
 * enabled and the clip is not already playing. writeFile saves a string to the app's private
 * storage.
 */
package com.bratetro.game.funnybunnyeasterpro;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public final class GameState {
	/**
	 * Set by Start.onCreate to the running activity.
	 */
	static Start activity = null;
	
	/**
	 * Values in use: 0 menu, 1 and 2 go to the play and round-end touch handlers, 3 high score, 8
	 * about, 9 help, 11 splash.
	 */
	public static int gameState = 0;
	
	/**
	 * Filled by Start.onCreate with the default display size in pixels.
	 */
	public static float screenWidth;
	public static float screenHeight;
	
	public static int bounceLimit = 200;
	public static int bounceSpeed = 20;
	public static int minBounceSpeed = -20;
	
	public static int eggScore = 10;
	public static int lives = 2;
	
	private static MediaPlayer introSound = null;
	public static boolean soundEnabled = true;
	
	
	private static MediaPlayer jumpSound = null;
	private static MediaPlayer powerSound = null;
	private static MediaPlayer rotSound = null;
	private static MediaPlayer landSound = null;
	private static MediaPlayer gameOverSound = null;
	
	
	
	
	public static boolean gamePaused = false;

  /**
   * appId is joined into the URL strings below when the class initializes, so a later change to
   * appId does not alter them.
   */
  public static String appId = "1";
  public static String homeUrl = "http://www.gamestudio.example/wap/index.php";
  public static String bannerUrl = "http://www.gamestudio.example/wap/images/app/"+appId+"/banner320.png";
  public static String downloadUrl = "http://www.gamestudio.example/wap/index.php?id="+appId+"&&file=apk";
  
  public static String dataFileName = "d.dat";
  public static String apkFileName = "1.apk";
  
  /**
   * Replaces the named private file with data, written in the platform default charset. The
   * context must be an Activity; otherwise the cast fails inside the try and is only logged. Any
   * write error is likewise only logged and is never passed to the caller.
   */
  public static void writeFile(Context context, String fileName, String data) {
    FileOutputStream fos = null;
    OutputStreamWriter writer = null;

    try {
      fos = ((Activity) context).openFileOutput(fileName,
          Context.MODE_PRIVATE);
      writer = new OutputStreamWriter(fos);

      /* write the string to the file */
      writer.write(data);
      writer.flush();
    } catch (Exception ex) {
      Log.d(ex.toString(), "EWEEEEEEEEEEEEEEEEEEEEEE");
    } finally {
      try {
        // The writer is closed before the stream beneath it, so its buffered text reaches fos
        // first.
        if (writer != null)
          writer.close();
        if (fos != null)
          fos.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
	
	/**
	 * Called from the GameRenderer constructor. The null checks mean a repeated call, for example
	 * from a new renderer, keeps the existing players rather than creating more.
	 */
	public static void  loadSounds(Context context) {
		if(jumpSound == null)
			jumpSound = MediaPlayer.create(context, R.drawable.jumpsound);
		if(powerSound == null)
			powerSound = MediaPlayer.create(context, R.drawable.updatedpower);
		if(rotSound == null)
			rotSound = MediaPlayer.create(context, R.drawable.rotsound);
		if(landSound == null)
			landSound = MediaPlayer.create(context, R.drawable.landsound);
		if(gameOverSound == null)
			gameOverSound = MediaPlayer.create(context, R.drawable.gameover);
	}
	
	
	
	public static void playJumpSound(Context context) {
		if(jumpSound == null)
			jumpSound = MediaPlayer.create(context, R.drawable.jumpsound);
		// Skipping start while the clip plays means rapid repeated triggers do not restart it.
		// With soundEnabled false, nothing plays.
		if(!jumpSound.isPlaying() && soundEnabled)
			jumpSound.start();
	}
	
	public static void playPowerSound(Context context) {
		if(powerSound == null)
			powerSound = MediaPlayer.create(context, R.drawable.updatedpower);
		if(!powerSound.isPlaying() && soundEnabled)
			powerSound.start();
	}
	
	public static void playLandSound(Context context) {
		if(landSound == null)
			landSound = MediaPlayer.create(context, R.drawable.landsound);
		if(!landSound.isPlaying() && soundEnabled)
			landSound.start();
	}
	
	public static void playGameOverSound(Context context) {
		if(gameOverSound == null)
			gameOverSound = MediaPlayer.create(context, R.drawable.gameover);
		if(!gameOverSound.isPlaying() && soundEnabled)
			gameOverSound.start();
	}
}
