package de.ixsator.getawayboy.game;

import static de.ixsator.getawayboy.game.Game.name;
import static de.ixsator.getawayboy.game.Game.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import de.ixsator.getawayboy.GLDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start (see README): launches the game, creates its GL surface, draws a few frames and
 * prints the app's log. It is the launch's test too.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchLoadsTheAssetsAndDrawsTheReadyScreen() {
		ShadowLog.stream = System.out;
		Game game = new Game();
		game.device.drawFrame();
		game.device.drawFrame();

		assertEquals(GameState.READY, game.state());
		assertEquals(13, game.device.texturesGenerated);
		assertNotNull(Assets.Audio.gameOverSound);
		assertNotNull(Assets.Audio.musicNyanCat);
		List<GLDevice.Draw> draws = game.device.draws;
		List<Integer> textures = new ArrayList<Integer>();
		for (GLDevice.Draw draw : draws) {
			textures.add(draw.texture);
		}
		int font = name(Assets.font.texture);
		int sound = name(Assets.soundOn.texture);
		// The overlay draws untextured, with the last texture still bound.
		assertEquals(Arrays.asList(name(Assets.background.texture), name(Assets.bar),
				name(Assets.spaceship.texture), font, sound, sound, font, font,
				name(Assets.startGame.texture), name(Assets.creditsMusic)), textures);
		assertEquals(4 * 6, draws.get(5).vertices.length);
		assertEquals("0", text(draws.get(3)));
		assertEquals("Your current highscore:", text(draws.get(6)));
		assertEquals("0 Points", text(draws.get(7)));
	}
}
