/*
 * Runs one play session as a state machine over GameState. update dispatches on the current state
 * to read touches, advance the World or react to menu buttons. draw renders the world through
 * WorldRenderer, then overlays the UI for that state in a fixed 480x800 space. The start button
 * moves READY to RUNNING. RUNNING moves to PAUSED on a touch outside the sound button, or to OVER
 * when the world reports game over. Continue or restart returns PAUSED or OVER to RUNNING, and
 * quit moves them to QUITTING. The best score is read from shared preferences at construction and
 * written back when beaten.
 */
package de.ixsator.getawayboy.game;

import android.content.SharedPreferences;
import android.util.Log;

import de.ixsator.getawayboy.engine.Button;
import de.ixsator.getawayboy.engine.GameContext;
import de.ixsator.getawayboy.engine.Music;
import de.ixsator.getawayboy.engine.Screen;
import de.ixsator.getawayboy.engine.SpriteBatcher;
import de.ixsator.getawayboy.engine.Vertices;
import de.ixsator.getawayboy.engine.input.TouchEvent;
import de.ixsator.getawayboy.engine.math.Vector2;

import java.io.IOException;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class GameScreen implements Screen {
    private static final String LOG_TAG = GameScreen.class.getSimpleName();

    /**
     * UI coordinate space; draw sets an orthographic projection of this size, and every button
     * position and text coordinate below is given in it.
     */
    private static final float WIDTH_PIXEL = 480.0f;
    private static final float HEIGHT_PIXEL = 800.0f;

    private final GameContext mGameContext;
    private final SpriteBatcher mBatcher;
    private final Button mContinueButton;
    private final Button mRestartButton;
    private final Button mQuitButton;
    private final Button mStartButton;
    private final Button mSoundButton;
    private final World mWorld;
    private final WorldRenderer mRenderer;
    private final Vertices mOverlay;

    private GameState mState;
    private int mHighscore;
    private int mRestartCount = 0;

    public GameScreen(GameContext pGameContext) {
        mGameContext = pGameContext;
        mWorld = new World();
        mRenderer = new WorldRenderer(mGameContext, mWorld);
        mBatcher = new SpriteBatcher(mGameContext, 100);
        // Buttons are given by center and size in UI space; the sound button gets no textures
        // because draw chooses soundOn or soundOff each frame.
        mContinueButton = new Button(new Vector2(240, 400), 312, 48, Assets.continue1, Assets.continueTouched);
        mRestartButton = new Button(new Vector2(240, 300), 272, 48, Assets.restart, Assets.restartTouched);
        mQuitButton = new Button(new Vector2(240, 200), 152, 48, Assets.quit, Assets.quitTouched);
        mStartButton = new Button(new Vector2(240, 250), 391, 48, Assets.startGame, Assets.startGameTouched);
        mSoundButton = new Button(new Vector2(36, 764), 52, 52, null, null);
        // The overlay is a full-screen quad of dark gray (0.1) at 70% opacity, which dims the
        // world behind the menus once draw has enabled alpha blending.
        float l = 0.1f;
        float a = 0.7f;
        mOverlay = new Vertices(mGameContext, 4, 6, true, false);
        // Entries not set stay 0, giving the index order 0,1,2 and 2,3,0: two triangles covering
        // the quad.
        short[] indices = new short[6];
        indices[1] = 1;
        indices[2] = 2;
        indices[3] = 2;
        indices[4] = 3;
        mOverlay.setIndices(indices);
        // Each vertex is x, y followed by r, g, b, a.
        mOverlay.setVertices(new float[]{
                0,              0, l, l, l, a,
                WIDTH_PIXEL,    0, l, l, l, a,
                WIDTH_PIXEL, HEIGHT_PIXEL, l, l, l, a,
                0, HEIGHT_PIXEL, l, l, l, a});
        mState = GameState.READY;
        // A missing key yields 0, so the first run starts with a best score of 0.
        mHighscore = mGameContext.getSharedPreferences().getInt("highscore", 0);
    }

    /**
     * Called every frame while PAUSED or OVER; preferences are written only when the current score
     * beats the stored best, so repeated calls with an unchanged score do nothing.
     */
    private void checkAndUpdateHighscore() {
        if (mWorld.getScore() > mHighscore) {
            mHighscore = mWorld.getScore();
            SharedPreferences.Editor editor = mGameContext.getSharedPreferences().edit();
            editor.putInt("highscore", mHighscore);
            editor.commit();
        }
    }

    private void drawTransparentOverlay() {
        mOverlay.bind();
        mOverlay.draw(GL10.GL_TRIANGLES, 6);
        mOverlay.unbind();
    }

    /**
     * Only the track matching the world's mode is played or paused; the other track is left as it
     * is. A failing play is logged and the game continues without music.
     */
    private void updateMusic() {
        Music music = mWorld.nyanCatMode ? Assets.Audio.musicNyanCat : Assets.Audio.music;

        if (mGameContext.isAudioEnabled()) {
            try {
                music.play();
            } catch (IOException e) {
                Log.e(LOG_TAG, "Playing background music failed!", e);
            }
        } else {
            music.pause();
        }
    }

    /**
     * Counts restarts from either menu; from the eighth restart on, nyanCatMode is switched on,
     * and World.reset never clears it.
     */
    private void updateNyanCatMode() {
        mRestartCount++;

        if (mRestartCount > 7) {
            mWorld.nyanCatMode = true;
        }
    }

    private void updateOver() {
        List<TouchEvent> events = mGameContext.getInput().getTouchEvents();

        for (TouchEvent event : events) {
            mRestartButton.processTouchEvent(event);
            mQuitButton.processTouchEvent(event);
        }

        // A button fires only after both a down event and a release on it; clearing
        // hasReceivedDownEvent keeps the same press from firing again next frame.
        if (mRestartButton.isReleased && mRestartButton.hasReceivedDownEvent) {
            mRestartButton.hasReceivedDownEvent = false;
            updateNyanCatMode();
            mWorld.reset();
            mState = GameState.RUNNING;
            updateMusic();
        } else if (mQuitButton.isReleased && mQuitButton.hasReceivedDownEvent) {
            mState = GameState.QUITTING;
        }
    }

    private void updateReady() {
        for (TouchEvent event : mGameContext.getInput().getTouchEvents()) {
            mStartButton.processTouchEvent(event);
        }

        if (mStartButton.isReleased && mStartButton.hasReceivedDownEvent) {
            mState = GameState.RUNNING;
            updateMusic();
        }
    }

    private void updateRunning(float pDeltaTime) {
        mWorld.update(mGameContext, pDeltaTime);
        mWorld.checkCollisions(mGameContext);

        // Both tracks are paused whichever one was playing; the game-over sound plays only with
        // audio enabled.
        if (mWorld.isGameOver()) {
            mState = GameState.OVER;
            Assets.Audio.music.pause();
            Assets.Audio.musicNyanCat.pause();

            if (mGameContext.isAudioEnabled()) {
                Assets.Audio.gameOverSound.play(1);
            }
        } else {
            List<TouchEvent> events = mGameContext.getInput().getTouchEvents();

            if (events.isEmpty()) {
                // Do nothin'.
            } else {
                for (TouchEvent event : events) {
                    mSoundButton.processTouchEvent(event);
                }

                // Toggling sound returns early so the tap on the sound button does not also pause
                // the game.
                if (mSoundButton.isReleased && mSoundButton.hasReceivedDownEvent) {
                    mSoundButton.hasReceivedDownEvent = false;
                    mGameContext.setAudioEnabled(!mGameContext.isAudioEnabled());
                    updateMusic();
                    return;
                }

                // Any other touch in this frame pauses the game and its music.
                if (!mSoundButton.isTouched) {
                    mState = GameState.PAUSED;
                    Assets.Audio.music.pause();
                    Assets.Audio.musicNyanCat.pause();
                }
            }
        }
    }

    private void updatePaused() {
        List<TouchEvent> events = mGameContext.getInput().getTouchEvents();

        for (TouchEvent event : events) {
            mContinueButton.processTouchEvent(event);
            mRestartButton.processTouchEvent(event);
            mQuitButton.processTouchEvent(event);
        }

        // Continue is checked before restart and quit, so at most one action is taken per frame.
        if (mContinueButton.isReleased && mContinueButton.hasReceivedDownEvent) {
            mContinueButton.hasReceivedDownEvent = false;
            mState = GameState.RUNNING;
            updateMusic();
        } else if (mRestartButton.isReleased && mRestartButton.hasReceivedDownEvent) {
            mRestartButton.hasReceivedDownEvent = false;
            updateNyanCatMode();
            mWorld.reset();
            mState = GameState.RUNNING;
            updateMusic();
        } else if (mQuitButton.isReleased && mQuitButton.hasReceivedDownEvent) {
            mState = GameState.QUITTING;
            Assets.Audio.music.pause();
            Assets.Audio.musicNyanCat.pause();
        }
    }

    @Override
    public void draw(float pDeltaTime) {
        GL10 gl = mGameContext.getGL();
        // Blending must be on before drawing so the overlay's alpha and sprite transparency take
        // effect.
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        mRenderer.render();

        // After the world is rendered, the projection is reset to the 480x800 UI space so the
        // coordinates below apply.
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glOrthof(0.0f, WIDTH_PIXEL, 0, HEIGHT_PIXEL, 1, -1);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();

        // The sound button is drawn in every state and reflects the current audio setting.
        mBatcher.beginBatch(Assets.soundOn.texture);
        mBatcher.draw(mSoundButton,
                mGameContext.isAudioEnabled() ? Assets.soundOn : Assets.soundOff);
        mBatcher.endBatch();

        // Each sprite group gets its own begin/end pair because a batch draws from a single
        // texture.
        if (GameState.OVER.equals(mState)) {
            drawTransparentOverlay();

            Assets.font.drawText(mBatcher, "Your current highscore:", 64, 640, 16);
            String highscore = mHighscore + " Points";
            // Centers the text at x=240 assuming 16 units per character: "12 Points" has 9
            // characters, so it starts at 240 - 72 = 168.
            Assets.font.drawText(mBatcher, highscore, 240 - highscore.length() * 16.0f / 2.0f, 600, 16);

            mBatcher.beginBatch(Assets.gameOver.texture);
            mBatcher.drawSprite(240, 420, 384, 48, Assets.gameOver);
            mBatcher.endBatch();

            mBatcher.beginBatch(mRestartButton.getTexture().texture);
            mBatcher.draw(mRestartButton, mRestartButton.getTexture());
            mBatcher.endBatch();

            mBatcher.beginBatch(mQuitButton.getTexture().texture);
            mBatcher.draw(mQuitButton, mQuitButton.getTexture());
            mBatcher.endBatch();
        } else if (GameState.PAUSED.equals(mState)) {
            drawTransparentOverlay();

            Assets.font.drawText(mBatcher, "Your current highscore:", 64, 640, 16);
            String highscore = mHighscore + " Points";
            Assets.font.drawText(mBatcher, highscore, 240 - highscore.length() * 16.0f / 2.0f, 600, 16);

            mBatcher.beginBatch(mContinueButton.getTexture().texture);
            mBatcher.draw(mContinueButton, mContinueButton.getTexture());
            mBatcher.endBatch();

            mBatcher.beginBatch(mRestartButton.getTexture().texture);
            mBatcher.draw(mRestartButton, mRestartButton.getTexture());
            mBatcher.endBatch();

            mBatcher.beginBatch(mQuitButton.getTexture().texture);
            mBatcher.draw(mQuitButton, mQuitButton.getTexture());
            mBatcher.endBatch();
        } else if (GameState.READY.equals(mState)) {
            drawTransparentOverlay();

            Assets.font.drawText(mBatcher, "Your current highscore:", 64, 550, 16);
            String highscore = mHighscore + " Points";
            Assets.font.drawText(mBatcher, highscore, 240 - highscore.length() * 16.0f / 2.0f, 510, 16);

            mBatcher.beginBatch(mStartButton.getTexture().texture);
            mBatcher.draw(mStartButton, mStartButton.getTexture());
            mBatcher.endBatch();

            mBatcher.beginBatch(Assets.creditsMusic);
            mBatcher.drawSprite(240, 100, 256, 64);
            mBatcher.endBatch();
        }
    }

    @Override
    public boolean isQuitting() {
        return GameState.QUITTING.equals(mState);
    }

    /**
     * Every state except READY, including OVER, becomes PAUSED when the app pauses.
     */
    @Override
    public void onPause() {
        if (!GameState.READY.equals(mState)) {
            mState = GameState.PAUSED;
            Assets.Audio.music.pause();
            Assets.Audio.musicNyanCat.pause();
        }
    }

    @Override
    public void onResume(boolean pWasPaused) {
    }

    @Override
    public void update(float pDeltaTime) {
        // The best score is checked only in PAUSED and OVER, where a run has stopped; QUITTING
        // does nothing, and isQuitting reports it.
        switch (mState) {
            case OVER:
                checkAndUpdateHighscore();
                updateOver();
                break;
            case PAUSED:
                checkAndUpdateHighscore();
                updatePaused();
                break;
            case QUITTING:
                // Just wait.
                break;
            case READY:
                updateReady();
                break;
            case RUNNING:
                updateRunning(pDeltaTime);
                break;
            default:
                throw new IllegalStateException("Unknown game state: " + mState);

        }
    }
}
