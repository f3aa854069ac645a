/*
 * Drives the app on the test thread: launch follows GameMain to the Start activity it opens, and
 * frames, keys and dialog answers then let the main looper run what they posted. session prints
 * status after launch and after each command line, and main runs session as a JUnit test.
 */
package com.bratetro.game.funnybunnyeasterpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/**
 * Stand-in for the phone, run under Robolectric (the host): a 320x480 screen (robolectric.properties),
 * an accelerometer and a speaker; it launches the app from the launcher, gives the GL view its
 * surface and frames (60 a second) with StandInGL, and sends touches, keys, the back key and
 * accelerometer readings. Its main reads commands from standard input, see README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {
	public final StandInGL gpu = new StandInGL();
	public GameMain main;
	public Start start;
	public ActivityController<Start> startController;
	public VortexView view;
	public GameRenderer renderer;
	private SensorManager sensors;

	/**
	 * Gives the phone its accelerometer and speaker, then launches the app as the launcher does.
	 */
	public Start launch() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), GameMain.class);
		main = Robolectric.buildActivity(GameMain.class, launcher).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(main).getNextStartedActivity();
		startController = Robolectric.buildActivity(Start.class, next).setup();
		start = startController.get();
		view = start.findViewById(R.id.vortexview);
		renderer = view.renderer;
		// The renderer's surface callbacks come from the test thread here, with the size fixed at
		// 320x480 rather than taken from the view.
		renderer.onSurfaceCreated(gpu.gl, null);
		renderer.onSurfaceChanged(gpu.gl, 320, 480);
		return start;
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			renderer.onDrawFrame(gpu.gl);
			// The clock moves 16 ms per frame, a little short of a 60 Hz frame.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void key(int action, int code) {
		start.dispatchKeyEvent(new KeyEvent(action, code));
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void press(int code) {
		key(KeyEvent.ACTION_DOWN, code);
		key(KeyEvent.ACTION_UP, code);
	}

	public AlertDialog dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	public void answer(int button) {
		dialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void tilt(float x, float y, float z) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {x, y, z}).build());
	}

	public String status() throws Exception {
		GameScreen scene = renderer.scene;
		File file = new File(start.getFilesDir(), "score.dat");
		return "state=" + GameState.gameState + " score=" + scene.score + " lives=" + scene.lives
				+ " high=" + scene.highScore + " eggs=" + scene.count1 + "/" + scene.count2 + "/"
				+ scene.count3 + "/" + scene.count4 + " sound=" + (GameState.soundEnabled ? "on" : "off")
				+ " paused=" + GameState.gamePaused + " stage=" + scene.stage
				+ " jumper=" + (scene.jumpState.inAir ? "air" : "standing") + " running=" + scene.running
				+ " quads=" + gpu.quads
				+ " score.dat=" + (file.exists() ? new String(Files.readAllBytes(file.toPath())) : "-")
				+ " dialog=" + (dialog() != null) + " finished=" + start.isFinishing();
	}

	private void command(String[] words) {
		switch (words[0]) {
		case "tap": tap(Float.parseFloat(words[1]), Float.parseFloat(words[2])); break;
		case "down": touch(MotionEvent.ACTION_DOWN, Float.parseFloat(words[1]), Float.parseFloat(words[2])); break;
		case "up": touch(MotionEvent.ACTION_UP, Float.parseFloat(words[1]), Float.parseFloat(words[2])); break;
		case "frames": frames(Integer.parseInt(words[1])); break;
		case "back": press(KeyEvent.KEYCODE_BACK); break;
		case "key": press(Integer.parseInt(words[1])); break;
		case "yes": answer(DialogInterface.BUTTON_POSITIVE); break;
		case "no": answer(DialogInterface.BUTTON_NEGATIVE); break;
		case "tilt": tilt(Float.parseFloat(words[1]), Float.parseFloat(words[2]), Float.parseFloat(words[3])); break;
		default: throw new IllegalArgumentException("unknown command " + words[0]);
		}
	}

	@Test
	public void session() throws Exception {
		launch();
		frames(1);
		System.out.println(status());
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = input.readLine()) != null && !line.trim().equals("quit");) {
			if (line.trim().isEmpty())
				continue;
			try {
				command(line.trim().split("\\s+"));
				System.out.println(status());
			} catch (Exception e) {
				System.out.println("error: " + line.trim() + ": " + e);
			}
		}
	}

	public static void main(String[] args) {
		// Robolectric's main thread keeps the JVM alive, so the session ends it.
		Result result = JUnitCore.runClasses(Phone.class);
		result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
