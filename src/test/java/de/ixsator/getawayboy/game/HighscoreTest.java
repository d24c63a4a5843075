/*
 * Ends a run with a score of 12, then checks the saved highscore and where a fresh launch draws
 * its text.
 */
package de.ixsator.getawayboy.game;

import static de.ixsator.getawayboy.game.Game.text;
import static org.junit.Assert.assertEquals;

import de.ixsator.getawayboy.GLDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The highscore, and the font that shows it. */
@RunWith(RobolectricTestRunner.class)
public class HighscoreTest {

	@Test
	public void aBestScoreIsSavedAndShownAtTheNextLaunch() {
		Game game = new Game();
		game.tap(240, 250);
		// Setting mScore directly makes the run end with exactly 12.
		ReflectionHelpers.setField(game.world(), "mScore", 12);
		game.fall();
		game.device.drawFrame();
		assertEquals(12, Game.preferences().getInt("highscore", 0));
		assertEquals("12 Points", text(game.drawsOf(Assets.font.texture).get(2)));

		// "12 Points" centred on 240: nine 16x32 glyphs from 168 to 312, centred on y 510.
		GLDevice.Draw points = new Game().drawsOf(Assets.font.texture).get(2);
		assertEquals("12 Points", text(points));
		// Each quad is 16 floats, four vertices of x, y, u, v, so index 0 and 1 are the first
		// glyph's lower-left corner.
		assertEquals(168, points.vertices[0], 0.001f);
		assertEquals(494, points.vertices[1], 0.001f);
		// 8 * 16 starts the ninth glyph, and +8 and +9 are its third vertex, the upper-right
		// corner.
		assertEquals(312, points.vertices[8 * 16 + 8], 0.001f);
		assertEquals(526, points.vertices[8 * 16 + 9], 0.001f);
	}
}
