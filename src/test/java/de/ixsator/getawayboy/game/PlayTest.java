/*
 * Plays the game from its READY screen: releasing Start only on the button, the music restarting
 * after a stop, bar scrolling and scoring, steering by tilt, snail catches and game over. Most
 * checks call World.update and checkCollisions directly with the screen's own GameContext, and
 * then read positions, fields and draws.
 */
package de.ixsator.getawayboy.game;

import static de.ixsator.getawayboy.game.Game.playing;
import static de.ixsator.getawayboy.game.Game.soundsPlayed;
import static de.ixsator.getawayboy.game.Game.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.Surface;

import de.ixsator.getawayboy.GLDevice;
import de.ixsator.getawayboy.engine.GameContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

/** Starting a run, steering and dodging, catching a snail, and game over. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	private Game game;

	/**
	 * No tap here, so each test begins in READY.
	 */
	@Before
	public void launch() {
		game = new Game();
	}

	@Test
	public void startRunsOnlyWhenReleasedOnTheButton() throws IOException {
		game.touch(MotionEvent.ACTION_DOWN, 240, 250);
		// The finger goes down on Start but comes up at 240, 350, off the button, so nothing
		// starts.
		game.touch(MotionEvent.ACTION_UP, 240, 350);
		game.device.drawFrame();
		assertEquals(GameState.READY, game.state());

		// A second finger while Start is held is no release.
		game.touch(MotionEvent.ACTION_DOWN, 240, 250);
		game.device.drawFrame();
		// Pointer index 1 is shifted into the action, making this a second finger going down while
		// the first one holds Start.
		game.touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				240, 250);
		game.device.drawFrame();
		assertEquals(GameState.READY, game.state());

		game.tap(240, 250);
		assertEquals(GameState.RUNNING, game.state());
		assertTrue(playing(Assets.Audio.music));

		// As on a device, a call in the wrong player state fails.
		MediaPlayer player = ReflectionHelpers.getField(Assets.Audio.music, "mPlayer");
		// With ASSERT, any call made in the wrong player state fails. Stop followed by play must
		// still end with the music playing.
		shadowOf(player).setInvalidStateBehavior(InvalidStateBehavior.ASSERT);
		Assets.Audio.music.stop();
		Assets.Audio.music.play();
		assertTrue(playing(Assets.Audio.music));
	}

	@Test
	public void tiltSteersWithinTheEdgesWhileBarsScrollFasterAndScore() {
		World world = game.world();
		GameContext context = game.context();
		Bar lowest = world.bars.get(0);
		float y = lowest.position.y;
		world.update(context, 1);
		// The drop grows from 10.5 to 11 between two one-second updates, so the bars speed up as
		// time passes.
		assertEquals(10.5f, y - lowest.position.y, 0.001f);
		y = lowest.position.y;
		world.update(context, 1);
		assertEquals(11f, y - lowest.position.y, 0.001f);

		world.bars.clear();
		// The bar sits 0.5 above the ship's centre and falls more than that in 0.1, so it passes
		// the ship and scores 1.
		world.bars.add(new Bar(5, world.boy.position.y + 0.5f, 10));
		world.update(context, 0.1f);
		assertEquals(1, world.getScore());
		game.device.drawFrame();
		GLDevice.Draw score = game.drawsOf(Assets.font.texture).get(0);
		assertEquals("1", text(score));
		assertEquals(100 - 5 - 3, score.vertices[0], 0.001f);

		float start = world.boy.position.y;
		world.boy.position.y -= 10;
		world.update(context, 0.5f);
		// Pushed 10 below its start, the ship climbs back 5 in 0.5, which is 10 units per second.
		assertEquals(start - 5, world.boy.position.y, 0.001f);

		float x = world.boy.position.x;
		game.tilt(3, 0);
		world.update(context, 0.1f);
		// Tilt 3 for 0.1 moves the ship 4.5 left, which is 15 units per second for each unit of
		// tilt.
		assertEquals(x - 4.5f, world.boy.position.x, 0.001f);
		world.update(context, 10);
		world.checkCollisions(context);
		// A ten-second update carries the ship far past the left edge, and checkCollisions clamps
		// it to 0.
		assertEquals(0, world.boy.position.x, 0);

		// Rotated 90 degrees, the sensor's y value steers sideways, and tilt 0, 3 drives the ship
		// to the right edge.
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		game.tilt(0, 3);
		world.update(context, 10);
		world.checkCollisions(context);
		assertEquals(World.WORLD_WIDTH, world.boy.position.x, 0);
	}

	@Test
	public void aCaughtSnailSlowsTheBarsAndSoundsWhenAudioIsOn() {
		World world = game.world();
		float x = world.boy.position.x;
		float y = world.boy.position.y;
		Snail outside = new Snail(x + 11, y);
		// The snail at y + 9 is caught. The one at x + 11 stays and is the only snail left.
		world.snails.add(new Snail(x, y + 9));
		world.snails.add(outside);
		world.checkCollisions(game.context());
		assertEquals(-5f, ReflectionHelpers.getField(world, "mBarsVelocityY"), 0.001f);
		assertEquals(1, world.snails.size());
		assertTrue(world.snails.contains(outside));
		assertEquals(1, soundsPlayed());

		// With audio off, a catch still removes the snail, but the sound count stays at 1.
		game.context().setAudioEnabled(false);
		world.snails.add(new Snail(x, y));
		world.checkCollisions(game.context());
		assertEquals(1, world.snails.size());
		assertEquals(1, soundsPlayed());
	}

	@Test
	public void fallingBelowTheBottomEndsTheRun() {
		game.tap(240, 250);
		// The fall ends the run: both tracks stop and one sound plays.
		game.fall();
		assertEquals(GameState.OVER, game.state());
		assertFalse(playing(Assets.Audio.music));
		assertFalse(playing(Assets.Audio.musicNyanCat));
		assertEquals(1, soundsPlayed());

		// On the game-over screen, 240, 300 starts a new run and 240, 200 quits.
		game.tap(240, 300);
		assertEquals(GameState.RUNNING, game.state());
		assertTrue(playing(Assets.Audio.music));
		game.fall();
		game.tap(240, 200);
		game.device.drawFrame();
		assertTrue(game.activity.isFinishing());
	}
}
