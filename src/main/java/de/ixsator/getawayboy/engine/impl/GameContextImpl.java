/*
 * Builds and holds the services a game needs from one Android context and view: accelerometer,
 * asset loader, touch input, a private preferences file, and the current GL handle. Touch
 * coordinates are scaled by the factors passed in. The audio flag is read from preferences at
 * construction and written back on every change, so it survives restarts.
 */
package de.ixsator.getawayboy.engine.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;

import de.ixsator.getawayboy.engine.Accelerometer;
import de.ixsator.getawayboy.engine.AssetLoader;
import de.ixsator.getawayboy.engine.GameContext;
import de.ixsator.getawayboy.engine.Input;

import javax.microedition.khronos.opengles.GL10;

public class GameContextImpl implements GameContext {

  private static final String PREFERENCES_NAME = "game.preferences";

  private final Accelerometer mAccelerometer;
  private final AssetLoader mAssets;
  private final Input mInput;
  private final SharedPreferences mPreferences;
  /**
   * Null until setGL is called; getGL returns whatever was last set.
   */
  private GL10 mGL;
  private boolean mAudioEnabled;

  public GameContextImpl(final Context pContext, final View pView, final float pScaleX,
    final float pScaleY) {
    mAccelerometer =
      new Accelerometer(
        ((WindowManager) pContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
    mAssets = new AssetLoaderImpl(pContext.getAssets());
    mInput = new InputImpl(pView, pScaleX, pScaleY);
    mPreferences = pContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    // Audio is on when the key has never been stored.
    mAudioEnabled = mPreferences.getBoolean("audio_enabled", true);
  }

  @Override
  public Accelerometer getAccelerometer() {
    return mAccelerometer;
  }

  @Override
  public AssetLoader getAssetLoader() {
    return mAssets;
  }

  @Override
  public GL10 getGL() {
    return mGL;
  }

  @Override
  public Input getInput() {
    return mInput;
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    return mPreferences;
  }

  @Override
  public boolean isAudioEnabled() {
    return mAudioEnabled;
  }

  @Override
  public void setAudioEnabled(final boolean pAudioEnabled) {
    mAudioEnabled = pAudioEnabled;
    final SharedPreferences.Editor editor = mPreferences.edit();
    editor.putBoolean("audio_enabled", mAudioEnabled);
    // commit writes synchronously, so the flag is stored before the method returns.
    editor.commit();
  }

  @Override
  public void setGL(final GL10 pGL) {
    mGL = pGL;
  }
}
