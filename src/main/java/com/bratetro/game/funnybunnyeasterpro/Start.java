/*
 * The main activity sets up a fullscreen GL view, records itself and the screen size in GameState,
 * and starts on the splash screen. onCreate then loads the image assets, wraps each one in a
 * Sprite and hands the sprites to the renderer in a fixed order. Most sprites are sized as their
 * pixel size over a 320 by 480 design screen. The back key changes screens through
 * GameState.gameState. Pause and resume stop and restart the accelerometer readings.
 */
package com.bratetro.game.funnybunnyeasterpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import java.io.InputStream;

public class Start extends Activity {

	private boolean mInitialized = true;
	
	/**
	 * Design screen size in pixels, set in onCreate before any sprite is built. Scaled sprites
	 * take their size as bitmap pixels divided by these values.
	 */
	float designWidth;
	float designHeight;
	
	/**
	 * Static so SensorHelper can reach a context without an instance. It must be set before the
	 * renderer is built, because the renderer's constructor asks SensorHelper, which reads it.
	 */
	private static Context appContext;
	
	GameRenderer mRenderer = null;
	
	/**
	 * Returns null when the asset is missing or cannot be decoded; the error is only logged.
	 */
	private Bitmap loadBitmap(String strSprite) {
		Bitmap mBitmap = null;
		try (InputStream in = getAssets().open(strSprite)) {
			mBitmap = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			Log.d(strSprite, "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"+e.getMessage());
		}
		return mBitmap;
	}
	
	/**
	 * Builds a sprite of width and height 1.0 and leaves its position as the Sprite constructor
	 * sets it. The exception is BG, BG2 and BG3, which get y = 2.0.
	 */
	private static void addSprite(GameRenderer renderer, Bitmap bitmap, SpriteType spriteType) {
		Sprite sprite = new Sprite(1.0f, 1.0f);
		sprite.type = spriteType;
		if(spriteType == SpriteType.BG || spriteType == SpriteType.BG2 || spriteType == SpriteType.BG3)
			sprite.y = 2.0f;
		sprite.setBitmap(bitmap);
		renderer.addRenderable(sprite);
	}
	
	private void addSpriteAt(GameRenderer renderer, Bitmap bitmap, SpriteType spriteType, float x, float y) {
		// Scales by the design size, so a 160 by 48 pixel bitmap gives a sprite 0.5 wide and 0.1
		// tall, which is then placed at (x, y). A null bitmap throws here, and onCreate's catch
		// then stops every later sprite from loading.
		Sprite sprite = new Sprite(bitmap.getWidth()/designWidth, bitmap.getHeight()/designHeight);
		sprite.type = spriteType;
		sprite.x = x;
		sprite.y = y;
		sprite.setBitmap(bitmap);
		renderer.addRenderable(sprite);
		
	}
	
    public static Context getAppContext() {
        return appContext;
    }
	
	/**
	 * Same scaling as addSpriteAt, but the position stays as the Sprite constructor sets it.
	 */
	private void addSpriteNoOffset(GameRenderer renderer, Bitmap bitmap, SpriteType spriteType) {
		Sprite sprite = new Sprite(bitmap.getWidth()/designWidth, bitmap.getHeight()/designHeight);
		sprite.type = spriteType;
		sprite.setBitmap(bitmap);
		renderer.addRenderable(sprite);
	}
	
	/**
	 * Cuts font_strip.png into ten equal-width slices, left to right, and adds each one as a ZERO
	 * sprite, so the renderer receives the slices in strip order.
	 */
	private void addFontDigits() {
		Bitmap bitmap = loadBitmap("font_strip.png");
		int width = bitmap.getWidth();
		for(int i = 0; i < 10; i++) {
			// For a 200-pixel strip, slice 3 starts at 200*3/10 = 60 and is 20 wide. Multiplying
			// before dividing rounds each offset down only once.
			Bitmap bitmap1 = Bitmap.createBitmap(bitmap, width*i/10, 0, width/10, bitmap.getHeight(), null, true);
			addSpriteNoOffset(mRenderer, bitmap1, SpriteType.ZERO);
		}
	}
	/**
	 * Adds six separate sprites sharing one bitmap, all at z 0.01. They are stacked downward in
	 * steps of 0.5, with y values 4.0, 3.5, 3.0, 2.5, 2.0 and 1.5.
	 */
	private void addNestSteps(GameRenderer renderer, Bitmap bitmap, SpriteType spriteType) {
		for(int i = 0; i < 6; i++) {
			Sprite sprite = new Sprite(bitmap.getWidth()/designWidth, bitmap.getHeight()/designHeight);
			sprite.type = spriteType;
			sprite.y = -i * 0.5f + 4.0f;
			sprite.z = 0.01f;
			sprite.setBitmap(bitmap);
			renderer.addRenderable(sprite);
		}
	}

	/**
	 * Leaves the game: the menu's EXIT and the exit dialog's Yes.
	 */
	final void exitGame() {
		finish();
	}

	/**
	 * Asks for confirmation before leaving. The Yes and No listeners are each given this activity.
	 */
	final  void showExitDialog()
	    {
	    new AlertDialog.Builder(this)
	        .setIcon(R.drawable.icon)
	        .setTitle("Do you want to Exit?")
	        .setPositiveButton("Yes", new ExitYesListener(this))
	        .setNegativeButton("No", new ExitNoListener(this))
	        .show();
	    }
	    
	/**
	 * On the menu, back asks to exit. On the high score, about and help screens, it returns to the
	 * menu. On any other screen, such as play or splash, it does nothing, and because super is not
	 * called, the activity is not closed by default.
	 */
	public void onBackPressed() {
		switch( GameState.gameState) {
		case 0: // menu
			showExitDialog();
			break;
		case 3:
			GameState.gameState = 0;
			break;
		case 8:
			GameState.gameState = 0;
			break;   
		case 9:
			GameState.gameState = 0;
			break;    
		}		
	}

	/**
	 * The accelerometer is read only while the game is in front: it stops on pause and starts
	 * again on resume.
	 */
	protected void onPause() {
		super.onPause();
		SensorHelper.unregister();
	}

	/**
	 * Registers the renderer again as the callback, because onPause detached the listener.
	 */
	protected void onResume() {
		super.onResume();
		if (SensorHelper.hasAccelerometer())
			SensorHelper.register(mRenderer);
	}

	/**
	 * The order of steps matters. GameState.activity and appContext are set before the renderer is
	 * built, because its constructor reaches SensorHelper, which reads appContext.
	 */
	public void onCreate(Bundle savedInstanceState) {
		
		designWidth = 320.0f;
		designHeight = 480.0f;
		
        GameState.activity = this;
        appContext = this;
        // start on the splash screen
        GameState.gameState = 11; 
        super.onCreate(savedInstanceState);
        
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
        						WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.game);
        
        WindowManager w = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        GameState.screenWidth = w.getDefaultDisplay().getWidth();
        GameState.screenHeight = w.getDefaultDisplay().getHeight();
        
        mRenderer = new GameRenderer(this);
        
        // The view gets the renderer twice: once for GL drawing, and once in its renderer field,
        // which its key and touch handlers read.
        VortexView mGLSurfaceView = findViewById(R.id.vortexview);
        mGLSurfaceView.setRenderer(mRenderer);
        mGLSurfaceView.renderer = mRenderer;
        
		// Sprites reach the renderer in exactly this order. An exception, such as a null bitmap
		// passed to a method that reads its size, ends loading without any report and keeps the
		// sprites added so far.
		try {
			
			addSprite(mRenderer, loadBitmap("splash.png"),SpriteType.BG_MENU);
			
			// Each button has a plain and a selected image at the same spot; for example, PLAY and
			// PLAY_SEL both sit at (-0.3, 0.45).
			addSpriteAt(mRenderer, loadBitmap("play.png"),SpriteType.PLAY, -0.3f, 0.45f);
			addSpriteAt(mRenderer, loadBitmap("sound_select.png"),SpriteType.SOUND_ON, 0.80f, -0.87f);
			addSpriteAt(mRenderer, loadBitmap("soundoff.png"),SpriteType.SOUND_OFF, 0.80f, -0.87f);
			addSpriteAt(mRenderer, loadBitmap("more_select.png"),SpriteType.MORE, -0.80f, -0.65f);
			addSpriteAt(mRenderer, loadBitmap("high_sore.png"),SpriteType.HS, 0.43f, -0.2f);
			addSpriteAt(mRenderer, loadBitmap("exit.png"),SpriteType.EXIT, -0.80f, -0.87f);
			addSpriteAt(mRenderer, loadBitmap("help.png"),SpriteType.HELP, 0.43f, 0.2f);
			addSpriteAt(mRenderer, loadBitmap("help_sel.png"),SpriteType.HELP_SEL, 0.43f, 0.2f);
			
			addSpriteAt(mRenderer, loadBitmap("aboutus.png"),SpriteType.ABOUTUS, -0.3f, 0.05f);
			addSpriteAt(mRenderer, loadBitmap("aboutus_sel.png"),SpriteType.ABOUTUS_SEL, -0.3f, 0.05f);
			
			addSpriteAt(mRenderer, loadBitmap("play_select.png"),SpriteType.PLAY_SEL, -0.3f, 0.45f);
			addSpriteAt(mRenderer, loadBitmap("sound_on.png"),SpriteType.SOUND_SEL, 0.80f, -0.87f);
			addSpriteAt(mRenderer, loadBitmap("more.png"),SpriteType.MORE_SEL, -0.80f, -0.65f);
			addSpriteAt(mRenderer, loadBitmap("highscore_select.png"),SpriteType.HS_SEL, 0.43f, -0.2f);
			addSpriteAt(mRenderer, loadBitmap("exit_select.png"),SpriteType.EXIT_SEL, -0.80f, -0.87f);
			
			addSprite(mRenderer, loadBitmap("0.png"), SpriteType.BG);
			
			addSprite(mRenderer, loadBitmap("1.png"), SpriteType.BG2);
			
			addSprite(mRenderer, loadBitmap("2.png"), SpriteType.BG3);
			
			addSprite(mRenderer, loadBitmap("0back.png"),SpriteType.BGBACK);
			
			addSprite(mRenderer, loadBitmap("1back.png"),SpriteType.BG2BACK2);
			addSprite(mRenderer, loadBitmap("2back.png"),SpriteType.BG3BACK3);
			
			
			addSprite(mRenderer, loadBitmap("about.png"), SpriteType.Aboutus);
			
			addSprite(mRenderer, loadBitmap("help-screen.png"), SpriteType.help);
			
			// Two nest stacks of six sprites each come first. Then four egg-in-nest images follow,
			// all tagged STEP_EGG.
			addNestSteps(mRenderer, loadBitmap("nest.png"),SpriteType.STEP);
			addNestSteps(mRenderer, loadBitmap("nest2.png"),SpriteType.STEP2);
			// Using i+1 makes the file names run from egg_nest1.png to egg_nest4.png.
			for( int i = 0; i < 4; i++) {
				addSpriteNoOffset(mRenderer, loadBitmap("eggs/egg_nest"+(i+1)+".png"),SpriteType.STEP_EGG);
			}
			
			addSpriteNoOffset(mRenderer, loadBitmap("egg_fly.png"),SpriteType.EGG_FLY);
			addSpriteNoOffset(mRenderer, loadBitmap("egg.png"),SpriteType.EGG);
			
			addSpriteAt(mRenderer, loadBitmap("egg01.png"),SpriteType.BIG2SMALL, 0.0f,-0.8f);
			
			for( int s = 0; s < 5; s++) //0 - 4
				addSpriteNoOffset(mRenderer, loadBitmap("exp/bunny"+s+".png"),SpriteType.JUMP);
			
			for( int s = 1; s < 5; s++) //1 - 4
				addSpriteNoOffset(mRenderer, loadBitmap("power/effect_b"+s+".png"),SpriteType.POWER);
			
			addSpriteNoOffset(mRenderer, loadBitmap("exp/wings.png"),SpriteType.FLAYWING1);
			addSpriteNoOffset(mRenderer, loadBitmap("exp/wings01.png"),SpriteType.FLAYWING2);
			addSpriteNoOffset(mRenderer, loadBitmap("star.png"),SpriteType.STAR);
			
			addSpriteNoOffset(mRenderer, loadBitmap("star2.png"),SpriteType.STAR2);
			addSpriteNoOffset(mRenderer, loadBitmap("star3.png"),SpriteType.STAR3);
			addSpriteNoOffset(mRenderer, loadBitmap("star4.png"),SpriteType.STAR4);
			
			
			addSpriteNoOffset(mRenderer, loadBitmap("blackegg.png"),SpriteType.BLACKEGG);
			addSpriteNoOffset(mRenderer, loadBitmap("wings_nest.png"),SpriteType.WING_TOKRI);
			
			addSpriteAt(mRenderer, loadBitmap("over.png"),SpriteType.GAMEOVER,0.0f, -0.0f);
			addSpriteAt(mRenderer, loadBitmap("again.png"),SpriteType.AGAIN, -0.6f, -0.8f);
			addSpriteAt(mRenderer, loadBitmap("menu.png"),SpriteType.MENU, 0.6f, -0.8f);
			
			addSpriteAt(mRenderer, loadBitmap("again_select.png"),SpriteType.AGAIN_SEL, -0.6f, -0.8f);
			addSpriteAt(mRenderer, loadBitmap("menu_select.png"),SpriteType.MENU_SEL, 0.6f, -0.8f);		
			
			// The four egg sprites share the column x = -0.4, with y running down from 0.35 to
			// -0.09.
			addSpriteAt(mRenderer, loadBitmap("egg1.png"),SpriteType.EGG1, -0.4f, 0.35f);
			addSpriteAt(mRenderer, loadBitmap("egg2.png"),SpriteType.EGG2, -0.4f, 0.21f);
			addSpriteAt(mRenderer, loadBitmap("egg3.png"),SpriteType.EGG3, -0.4f, 0.07f);
			addSpriteAt(mRenderer, loadBitmap("egg4.png"),SpriteType.EGG4, -0.4f, -0.09f);
			
			
			
			// Each numbered slot decodes the equal and multiply images again, so each slot has its
			// own bitmap and sprite.
			addSpriteNoOffset(mRenderer, loadBitmap("equal_sign.png"),SpriteType.EQUAL1);
			addSpriteNoOffset(mRenderer, loadBitmap("multiplay_sign.png"),SpriteType.MULTI1);
			
			addSpriteNoOffset(mRenderer, loadBitmap("equal_sign.png"),SpriteType.EQUAL2);
			addSpriteNoOffset(mRenderer, loadBitmap("multiplay_sign.png"),SpriteType.MULTI2);
			addSpriteNoOffset(mRenderer, loadBitmap("equal_sign.png"),SpriteType.EQUAL3);
			addSpriteNoOffset(mRenderer, loadBitmap("multiplay_sign.png"),SpriteType.MULTI3);
			addSpriteNoOffset(mRenderer, loadBitmap("equal_sign.png"),SpriteType.EQUAL4);
			addSpriteNoOffset(mRenderer, loadBitmap("multiplay_sign.png"),SpriteType.MULTI4);
			addSpriteNoOffset(mRenderer, loadBitmap("equal_sign.png"),SpriteType.EQUAL5);
			addSpriteNoOffset(mRenderer, loadBitmap("total_text.png"),SpriteType.TOTAL);
			
			addSpriteAt(mRenderer, loadBitmap("pause.png"), SpriteType.GAMEPAUSE, 0.0f, -0.0f);
			addSpriteAt(mRenderer, loadBitmap("hs.png"), SpriteType.HSCORE, 0.0f, -0.0f);
			addSpriteAt(mRenderer, loadBitmap("back.png"), SpriteType.BACK, 0.835f, -0.89f);
			addSpriteAt(mRenderer, loadBitmap("back_select.png"), SpriteType.BACK_SEL, 0.835f, -0.89f);
			addSpriteAt(mRenderer, loadBitmap("icnplay.png"), SpriteType.ICNPAUSE, -0.835f, -0.89f);
			addSpriteAt(mRenderer, loadBitmap("icnpause.png"), SpriteType.ICNPLAY, -0.835f, -0.89f);			
			addSpriteAt(mRenderer, loadBitmap("life.png"), SpriteType.LIFE_IMG, 0.6f, 0.9f);
			
			addSpriteAt(mRenderer, loadBitmap("multiplay_sign.png"),SpriteType.MULTIPLY, 0.75f, 0.9f);
			
			addSpriteAt(mRenderer, loadBitmap("ssplash.png"), SpriteType.SPLASH, 0.0f, 0.0f);
					
			// The digit sprites are added after all the others.
			addFontDigits();
		
		} catch(Exception bge) {
			
		}
    }
}
