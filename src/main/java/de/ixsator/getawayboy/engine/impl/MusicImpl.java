/*
 * Wraps a MediaPlayer that plays one asset in a loop, tracking whether it was stopped so play can
 * prepare it again before restarting.
 */
package de.ixsator.getawayboy.engine.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import de.ixsator.getawayboy.engine.Music;

import java.io.IOException;

public class MusicImpl implements Music {

  private final MediaPlayer mPlayer;
  private boolean mStopped = false;

  public MusicImpl(final AssetFileDescriptor pDescriptor) throws IOException {
    mPlayer = new MediaPlayer();
    // Offset and length pick out this asset's bytes within the file the descriptor points into.
    mPlayer.setDataSource(pDescriptor.getFileDescriptor(), pDescriptor.getStartOffset(),
      pDescriptor.getLength());
    pDescriptor.close();
    mPlayer.prepare();
    mPlayer.setLooping(true);
  }

  @Override
  public void pause() {
    if (mPlayer.isPlaying()) {
      mPlayer.pause();
    }
  }

  @Override
  public void play() throws IOException {
    if (mStopped) {
      mPlayer.prepare();
      mStopped = false;
    }
    // Calling play while already playing leaves playback untouched.
    if (!mPlayer.isPlaying()) {
      mPlayer.start();
    }
  }

  @Override
  public void stop() {
    // Under MediaPlayer's state rules, a stopped player must be prepared again before start can
    // run; play() does that.
    mPlayer.stop();
    mStopped = true;
  }
}
