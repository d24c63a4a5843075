/*
 * Plays one loaded SoundPool sample by its id.
 */
package de.ixsator.getawayboy.engine.impl;

import android.media.SoundPool;

import de.ixsator.getawayboy.engine.Sound;

public class SoundImpl implements Sound {

  private final int mId;
  private final SoundPool mSoundPool;

  public SoundImpl(final SoundPool pSoundPool, final int pId) {
    mSoundPool = pSoundPool;
    mId = pId;
  }

  @Override
  public void play(final float pVolume) {
    // Same volume on both channels, priority 0, no loop, normal rate 1.
    mSoundPool.play(mId, pVolume, pVolume, 0, 0, 1);
  }
}
