/*
 * Counts frames and logs the count about once a second, then starts a new one-second window.
 */
package de.ixsator.getawayboy.engine;

import android.util.Log;

public class FPSCounter {

	private static final String LOG_TAG = FPSCounter.class.getSimpleName();

	private long mStartTime;
	private int mFrames;

	public FPSCounter() {
		mStartTime = System.nanoTime();
		mFrames = 0;
	}

	public void logFrame() {
		mFrames++;
		// The check runs only when a frame is logged, so a window can run past one second if
		// frames are slow.
		if (System.nanoTime() - mStartTime >= 1000000000) {
			Log.d(LOG_TAG, "Current FPS: " + mFrames);
			mFrames = 0;
			mStartTime = System.nanoTime();
		}
	}

}
