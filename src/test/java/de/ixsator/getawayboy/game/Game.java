package de.ixsator.getawayboy.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;

import de.ixsator.getawayboy.GLDevice;
import de.ixsator.getawayboy.engine.GameContext;
import de.ixsator.getawayboy.engine.Music;
import de.ixsator.getawayboy.engine.Texture;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The game started as the README's start starts it: MainActivity under Robolectric with an
 * accelerometer, its GL surface created by the stand-in and a first frame drawn. It acts as the
 * player and reads what the player gets.
 */
class Game {

	static final Sensor ACCELEROMETER = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	final ActivityController<MainActivity> controller;
	final MainActivity activity;
	final GLDevice device;

	Game() {
		shadowOf(sensorManager()).addSensor(ACCELEROMETER);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		device = new GLDevice(activity);
		device.createSurface();
		device.drawFrame();
	}

	static SensorManager sensorManager() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(
				Context.SENSOR_SERVICE);
	}

	static SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("game.preferences",
				Context.MODE_PRIVATE);
	}

	GameState state() {
		return ReflectionHelpers.getField(activity.getScreen(), "mState");
	}

	World world() {
		return ReflectionHelpers.getField(activity.getScreen(), "mWorld");
	}

	GameContext context() {
		return ReflectionHelpers.getField(activity.getScreen(), "mGameContext");
	}

	void tilt(float pX, float pY) {
		shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ACCELEROMETER).setValues(new float[] {pX, pY, 9.81f}).build());
	}

	/** A finger at x, y of the 480x800 game space, as it reaches the GL view. */
	void touch(int pAction, float pX, float pY) {
		View view = device.view;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, pAction, pX * view.getWidth() / 480f,
				view.getHeight() - pY * view.getHeight() / 800f, 0));
	}

	/** Down and up at one place, then a frame. */
	void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
		device.drawFrame();
	}

	/** Puts the ship below the bottom edge and draws the frame that ends the run. */
	void fall() {
		world().boy.position.set(50, -20);
		device.drawFrame();
	}

	List<GLDevice.Draw> drawsOf(Texture pTexture) {
		List<GLDevice.Draw> draws = new ArrayList<GLDevice.Draw>();
		for (GLDevice.Draw draw : device.draws) {
			if (draw.texture == name(pTexture)) {
				draws.add(draw);
			}
		}
		return draws;
	}

	static int name(Texture pTexture) {
		return ReflectionHelpers.getField(pTexture, "mTextureId");
	}

	/** The characters whose font atlas cells a draw's quads show. */
	static String text(GLDevice.Draw pDraw) {
		Texture atlas = Assets.font.texture;
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < pDraw.count / 6; i++) {
			int column = Math.round(pDraw.vertices[i * 16 + 14] * atlas.width / 16);
			int row = Math.round(pDraw.vertices[i * 16 + 15] * atlas.height / 32);
			text.append((char) (' ' + row * 16 + column));
		}
		return text.toString();
	}

	static boolean playing(Music pMusic) {
		return ReflectionHelpers.<MediaPlayer>getField(pMusic, "mPlayer").isPlaying();
	}

	/** How many sounds the game's SoundPool has played. */
	static int soundsPlayed() {
		SoundPool pool = ReflectionHelpers.getField(Assets.Audio.itemPickup, "mSoundPool");
		return ReflectionHelpers.<List<?>>getField(shadowOf(pool), "playedSounds").size();
	}
}
