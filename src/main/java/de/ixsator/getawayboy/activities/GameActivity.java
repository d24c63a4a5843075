/*
 * Runs a full-screen OpenGL ES game loop on a GLSurfaceView for a 480 by 800 virtual screen.
 * Subclasses supply the Screen through getScreen(). The inner renderer reaches the shared
 * GameContext, hands it the GL10 once the surface exists, and then calls update and draw with the
 * elapsed seconds on every frame. Lifecycle callbacks pause the screen and the surface, and they
 * stop or restart the accelerometer in step with the activity.
 */
package de.ixsator.getawayboy.activities;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import de.ixsator.getawayboy.engine.FPSCounter;
import de.ixsator.getawayboy.engine.GameContext;
import de.ixsator.getawayboy.engine.Screen;
import de.ixsator.getawayboy.engine.impl.GameContextImpl;
import de.ixsator.getawayboy.game.Assets;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class GameActivity extends Activity {

	private static final String LOG_TAG = GameActivity.class.getSimpleName();

	private GLSurfaceView mSurfaceView;
	private GameContext mGameContext;

	public GameActivity() {
		super();
	}

	protected GameContext getGameContext() {
		return mGameContext;
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		mSurfaceView = new GLSurfaceView(this);
		mSurfaceView.setKeepScreenOn(true);

		// Touch input is scaled from real pixels to the fixed 480x800 space. For example, a
		// 720-pixel-wide display gives 480/720 ≈ 0.667. onSurfaceChanged recomputes the same
		// ratios from the actual surface size.
		float scaleX = 480.0f
				/ getWindowManager().getDefaultDisplay().getWidth();
		float scaleY = 800.0f
				/ getWindowManager().getDefaultDisplay().getHeight();

		// The context must exist before the renderer is set, because the renderer keeps this
		// reference and calls setGL on it once the surface is created.
		mGameContext = new GameContextImpl(this, mSurfaceView, scaleX, scaleY);
		mSurfaceView.setRenderer(new GameRenderer(mGameContext));
		setContentView(mSurfaceView);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The screen is paused before the GL surface, so it still runs while the render thread is
		// alive. The sensor is released last.
		getScreen().onPause();
		mSurfaceView.onPause();
		mGameContext.getAccelerometer().stop(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGameContext.getAccelerometer().start(this);
		mSurfaceView.onResume();
	}

	protected abstract Screen getScreen();

	private class GameRenderer implements GLSurfaceView.Renderer {

		private GameContext mGameContext;

		private Screen mGameScreen;
		private FPSCounter mFPSCounter;
		private long mLastFrameStartTime;
		private int mWidth;
		private int mHeight;

		boolean mFirstTimeCreate = true;

		public GameRenderer(GameContext pGameContext) {
			mGameContext = pGameContext;
		}

		@Override
		public void onDrawFrame(GL10 pGL) {

			// Once the screen asks to quit, the activity is finished and that frame draws nothing.
			if (mGameScreen.isQuitting()) {
				finish();
			} else {
				
				// Seconds since the last frame started. For example, 16,666,667 ns between frames
				// gives about 0.0167.
				float deltaTime = (System.nanoTime() - mLastFrameStartTime) / 1000000000.0f;
				mLastFrameStartTime = System.nanoTime();

				pGL.glClearColor(0, 0, 0, 0);
				pGL.glClear(GL10.GL_COLOR_BUFFER_BIT);
				pGL.glViewport(0, 0, mWidth, mHeight);
				pGL.glMatrixMode(GL10.GL_PROJECTION);
				pGL.glLoadIdentity();
				// A fixed orthographic projection puts (0,0) at the lower left and (480,800) at
				// the upper right, whatever the pixel size. The viewport set above stretches it
				// over the whole surface.
				pGL.glOrthof(0, 480.0f, 0, 800.0f, 1, -1);
				pGL.glMatrixMode(GL10.GL_MODELVIEW);
				pGL.glLoadIdentity();

				mGameScreen.update(deltaTime);
				mGameScreen.draw(deltaTime);

				mFPSCounter.logFrame();
			}
		}

		@Override
		public void onSurfaceChanged(GL10 pGL, int pWidth, int pHeight) {

			Log.d(LOG_TAG, "Surface changed: width=" + pWidth + ", height=" + pHeight);

			float scaleX = 480.0f / pWidth;
			float scaleY = 800.0f / pHeight;
			mGameContext.getInput().setScaling(scaleX, scaleY);

			mWidth = pWidth;
			mHeight = pHeight;
		}

		@Override
		public void onSurfaceCreated(GL10 pGL, EGLConfig pConfig) {

			mGameContext.setGL(pGL);
			mFPSCounter = new FPSCounter();
			mLastFrameStartTime = System.nanoTime();

			// Later calls mean the GL context was recreated, so textures are reloaded through
			// Assets.reload instead of building a new screen.
			if (mFirstTimeCreate) {
				// The screen is created only once a GL10 is set, since
				// textures are loaded through it
				mGameScreen = getScreen();

				mFirstTimeCreate = false;
			} else {
				Assets.reload();
			}
		}
	}
}
