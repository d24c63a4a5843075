/*
 * Opens files from the app's asset folder through AssetManager and turns them into bitmaps,
 * looping music players and sound effects. All sounds loaded here share the one SoundPool made in
 * the constructor, so at most five of them play at once.
 */
package de.ixsator.getawayboy.engine.impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.SoundPool;

import de.ixsator.getawayboy.engine.AssetLoader;
import de.ixsator.getawayboy.engine.Music;
import de.ixsator.getawayboy.engine.Sound;

import java.io.IOException;
import java.io.InputStream;

public class AssetLoaderImpl implements AssetLoader {

  private final AssetManager mAssetManager;
  private final SoundPool mSoundPool;

  public AssetLoaderImpl(final AssetManager pAssetManager) {
    mAssetManager = pAssetManager;
    // Allows up to five sounds at the same time, routed to the music volume stream.
    mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
  }

  @Override
  public InputStream loadAsset(final String pFileName) throws IOException {
    return mAssetManager.open(pFileName);
  }

  @Override
  public Bitmap loadBitmap(final String pFileName) throws IOException {
    try (final InputStream stream = loadAsset(pFileName)) {
      return BitmapFactory.decodeStream(stream);
    }
  }

  @Override
  public Music loadMusic(final String pFileName) throws IOException {
    return new MusicImpl(mAssetManager.openFd(pFileName));
  }

  @Override
  public Sound loadSound(final String pFileName) throws IOException {
    // SoundPool loads asynchronously, so the id comes back before the sound is decoded.
    final int soundId = mSoundPool.load(mAssetManager.openFd(pFileName), 1);
    return new SoundImpl(mSoundPool, soundId);
  }
}
