package com.bratetro.game.funnybunnyeasterpro;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Launches the game on the stand-in phone before each test, and moves it about as a player does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneSetup {
	Phone phone;
	GameScreen scene;
	List<Renderable> sprites;

	@Before
	@SuppressWarnings("unchecked")
	public void launch() throws Exception {
		// The game's state is static and outlives a test: each starts as a fresh process would.
		GameState.soundEnabled = true;
		GameState.gamePaused = false;
		for (String name : new String[] {"jumpSound", "powerSound", "rotSound", "landSound", "gameOverSound"})
			field(GameState.class, name).set(null, null);
		phone = new Phone();
		phone.launch();
		scene = phone.renderer.scene;
		sprites = (List<Renderable>) field(GameScreen.class, "sprites").get(scene);
		phone.frames(1);
	}

	static Object get(Class<?> type, String name, Object owner) throws Exception {
		return field(type, name).get(owner);
	}

	private static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	static boolean playing(String sound) throws Exception {
		return ((android.media.MediaPlayer) get(GameState.class, sound, null)).isPlaying();
	}

	/** Taps at the screen pixel of a point of the -1..1 world, y up. */
	void tapAt(float x, float y) {
		phone.tap((x + 1) * 160, (1 - y) * 240);
	}

	/** Splash, menu, PLAY, then the intro until the bunny stands on its first nest. */
	void play() {
		if (GameState.gameState == 11)
			phone.tap(160, 240);
		tapAt(-0.3f, 0.45f);
		phone.frames(60);
	}

	Renderable jumper() {
		return sprites.get(scene.jumpState.jumperIndex);
	}

	/** Jumps, then draws frames until the score or the lives change. */
	void jump() {
		int score = scene.score, lives = scene.lives;
		phone.tap(160, 240);
		for (int i = 0; i < 200 && score == scene.score && lives == scene.lives; i++)
			phone.frames(1);
	}

	/** Puts the nest above the bunny right over it, with that kind. */
	Renderable nextNest(int kind) {
		Renderable next = null;
		for (Renderable sprite : sprites)
			if (sprite.type == SpriteType.STEP && sprite.y > jumper().y + 0.1f && (next == null || sprite.y < next.y))
				next = sprite;
		next.x = jumper().x;
		next.kind = kind;
		return next;
	}

	/** Moves every nest but the one stood on out of the bunny's reach, then jumps. */
	void fall() {
		for (int i = 0; i < sprites.size(); i++)
			if (sprites.get(i).type == SpriteType.STEP && i != scene.jumpState.stepIndex)
				sprites.get(i).x = jumper().x + (jumper().x > 0 ? -0.5f : 0.5f);
		jump();
	}

	/** Takes the place of the sprite at index and records where it is drawn. */
	Probe probe(int index) {
		Probe probe = new Probe(sprites.get(index));
		sprites.set(index, probe);
		return probe;
	}

	static final class Probe extends Renderable {
		final List<Float> drawnAt = new ArrayList<>();

		Probe(Renderable sprite) {
			type = sprite.type;
			x = sprite.x;
			y = sprite.y;
			vertices = sprite.vertices;
		}

		@Override
		public void drawAt(GL10 gl, float x, float y) {
			drawnAt.add(x);
		}
	}
}
