/*
 * Draws one frame of the game world with OpenGL ES through a single sprite batcher. The render
 * method sets a projection that maps world units onto the screen, then draws the background, bars,
 * snails, the player and the score in that order, so each later layer paints over the earlier
 * ones. Assets are loaded once, when the renderer is built.
 */
package de.ixsator.getawayboy.game;

import de.ixsator.getawayboy.engine.Animation;
import de.ixsator.getawayboy.engine.GameContext;
import de.ixsator.getawayboy.engine.SpriteBatcher;

import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

public class WorldRenderer {
	
	private final GameContext mGameContext;
	private final World mWorld;
	
	private SpriteBatcher mBatcher;

	public WorldRenderer(GameContext gameContext, World world) {
		mGameContext = gameContext;
		mWorld = world;
		mBatcher = new SpriteBatcher(mGameContext, 1000);
		try {
			Assets.load(mGameContext);
		} catch (IOException e) {
			// Wraps the IOException so the constructor needs no throws clause; the renderer cannot
			// draw without assets.
			throw new RuntimeException("Loading assets failed!", e);
		}
	}

	private void renderBackground() {
		mBatcher.beginBatch(Assets.background.texture);
		// The sprite is centred at half the world size and drawn at full size, so it covers the
		// whole view.
		mBatcher.drawSprite(World.WORLD_WIDTH / 2, World.WORLD_HEIGHT / 2, World.WORLD_WIDTH,
				World.WORLD_HEIGHT, Assets.background);
		mBatcher.endBatch();
	}
	
	private void renderBars() {
		// Every bar is drawn from one texture, and each bar's image is picked by its bounds width.
		mBatcher.beginBatch(Assets.bar);		
		for (Bar bar: mWorld.bars) {			
			mBatcher.drawSprite(bar.position.x, bar.position.y, bar.bounds.width,
								bar.bounds.height, Assets.bars.get(
										bar.bounds.width));
		}
		mBatcher.endBatch();
	}	
	
	private void renderBoy() {
		if (mWorld.nyanCatMode) {
			mBatcher.beginBatch(Assets.nyanCat.texture);		
				// Nyan cat mode ignores the boy's bounds and draws a fixed 40 by 20 sprite shifted
				// 10 units left.
				mBatcher.drawSprite(mWorld.boy.position.x - 10f, 
						mWorld.boy.position.y, 40f, 20f, Assets.nyanCat.getKeyFrame(mWorld.boy.stateTime, Animation.LOOP));			
			mBatcher.endBatch();
		} else {
			mBatcher.beginBatch(Assets.spaceship.texture);
				mBatcher.draw(mWorld.boy,
						Assets.spaceship.getKeyFrame(mWorld.boy.stateTime, Animation.LOOP));
			mBatcher.endBatch();
		}
	}
	
	private void renderItems() {		
		// When there are no snails, the batch is skipped entirely.
		if (!mWorld.snails.isEmpty()) {
			mBatcher.beginBatch(Assets.snail.texture);
			for (Snail snail: mWorld.snails) {
				// Snails use the boy's stateTime, so all of them animate in step.
				mBatcher.draw(snail, Assets.snail.getKeyFrame(mWorld.boy.stateTime, Animation.LOOP));			
			}			
			mBatcher.endBatch();
		}
	}
	
	private void renderScore() {
		String score = String.valueOf(mWorld.getScore());	
		float charWidth = 5.0f;		
		// Right-aligns the score with a 3-unit margin: a score of 120 is 3 × 5 = 15 wide, so it
		// starts at WORLD_WIDTH - 18.
		Assets.font.drawText(mBatcher, score, World.WORLD_WIDTH - score.length() * charWidth
				- 3, World.WORLD_HEIGHT - 6, charWidth);
	}

	public void render() {
		GL10 gl = mGameContext.getGL();
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// The origin is at the bottom left, and one world unit maps to the same screen span on
		// every device.
		gl.glOrthof(0, World.WORLD_WIDTH, 0, World.WORLD_HEIGHT, 1, -1);
				
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		
		renderBackground();
		renderBars();
		renderItems();
		renderBoy();
		renderScore();
	}
	
}
