/*
 * Drives the launched and started game through taps on the sound icon and the pause menu, and
 * through activity pause and resume. It reads the state, the World, the GameContext, the
 * preferences and the music players. A second createSurface checks that every texture is generated
 * again.
 */
package de.ixsator.getawayboy.game;

import static de.ixsator.getawayboy.game.Game.name;
import static de.ixsator.getawayboy.game.Game.playing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import de.ixsator.getawayboy.engine.Texture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

/** Sound on and off, the pause menu, nyan cat mode, and leaving and coming back. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private Game game;

	/**
	 * Taps Start at 240, 250, so every test begins in the RUNNING state.
	 */
	@Before
	public void launchAndStart() {
		game = new Game();
		game.tap(240, 250);
	}

	@Test
	public void theSoundIconTurnsAudioOffForGood() {
		// 36, 764 is the sound icon near the top-left of the 480x800 space.
		game.tap(36, 764);
		assertEquals(GameState.RUNNING, game.state());
		assertFalse(game.context().isAudioEnabled());
		assertFalse(playing(Assets.Audio.music));
		assertFalse(Game.preferences().getBoolean("audio_enabled", true));
		// The icon keeps the soundOn texture but now shows the off cell: the first vertex's v
		// equals soundOff's v2.
		assertEquals(Assets.soundOff.v2, game.drawsOf(Assets.soundOn.texture).get(0).vertices[3], 0);

		// A new launch reads audio_enabled false from the preferences.
		assertFalse(new Game().context().isAudioEnabled());
	}

	@Test
	public void thePauseMenuContinuesRestartsAndQuits() {
		// 240, 600 opens the pause menu, and 240, 400 there continues the run.
		game.tap(240, 600);
		assertEquals(GameState.PAUSED, game.state());
		game.tap(240, 400);
		assertEquals(GameState.RUNNING, game.state());

		World world = game.world();
		ReflectionHelpers.setField(world, "mScore", 5);
		world.snails.add(new Snail(50, 150));
		game.tap(240, 600);
		// Restart at 240, 300 resets this same World object: the score and the added snail are
		// gone.
		game.tap(240, 300);
		assertEquals(GameState.RUNNING, game.state());
		assertEquals(0, world.getScore());
		assertTrue(world.snails.isEmpty());

		game.tap(240, 600);
		game.tap(240, 200);
		game.device.drawFrame();
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void theEighthRestartFliesTheNyanCat() {
		// nyanCatMode is still false before each of the eight restarts, so the eighth is the one
		// that turns it on.
		for (int i = 0; i < 8; i++) {
			assertFalse(game.world().nyanCatMode);
			game.tap(240, 600);
			game.tap(240, 300);
		}
		assertTrue(game.world().nyanCatMode);
		assertTrue(playing(Assets.Audio.musicNyanCat));
		assertFalse(playing(Assets.Audio.music));
		assertEquals(1, game.drawsOf(Assets.nyanCat.texture).size());
	}

	@Test
	public void leavingPausesAndANewSurfaceReloadsEveryTexture() {
		ShadowSensorManager sensors = shadowOf(Game.sensorManager());
		// Pausing the activity pauses the game, stops the music and unregisters the accelerometer
		// listener. Resuming registers it again.
		game.controller.pause();
		assertEquals(GameState.PAUSED, game.state());
		assertFalse(playing(Assets.Audio.music));
		assertFalse(sensors.hasListener(game.context().getAccelerometer()));
		game.controller.resume();
		assertTrue(sensors.hasListener(game.context().getAccelerometer()));

		// Launch generated names 1 to 13, and names only count up, so a name above 13 shows the
		// texture was generated again.
		game.device.createSurface();
		for (Texture texture : new Texture[] {Assets.font.texture, Assets.background.texture,
				Assets.bar, Assets.continue1.texture, Assets.creditsMusic, Assets.gameOver.texture,
				Assets.quit.texture, Assets.restart.texture, Assets.snail.texture,
				Assets.soundOn.texture, Assets.startGame.texture, Assets.spaceship.texture,
				Assets.nyanCat.texture}) {
			assertTrue(name(texture) > 13);
		}
	}
}
