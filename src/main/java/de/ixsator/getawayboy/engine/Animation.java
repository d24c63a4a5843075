/*
 * Picks the key frame to show for a given elapsed time. It either wraps around the frames or holds
 * on the last one.
 */
package de.ixsator.getawayboy.engine;

public class Animation {

	public static final int LOOP = 0;
	public static final int NO_LOOP = 1;

	private final float mFrameDuration;
	private final TextureRegion[] mKeyFrames;
	public Texture texture;

	public Animation(float pFrameDuration, Texture pTexture, TextureRegion... pKeyFrames) {
		mFrameDuration = pFrameDuration;
		mKeyFrames = pKeyFrames;
		this.texture = pTexture;
	}

	public TextureRegion getKeyFrame(float stateTime, int mode) {

		// For example, with a frame duration of 0.1 and three frames, stateTime 0.35 gives frame
		// 3. LOOP wraps that to 0, and NO_LOOP clamps it to 2.
		int frameNumber = (int) (stateTime / mFrameDuration);
		if (mode == NO_LOOP) {
			frameNumber = Math.min(mKeyFrames.length - 1, frameNumber);
		} else {
			frameNumber = frameNumber % mKeyFrames.length;
		}
		return mKeyFrames[frameNumber];
	}
}
