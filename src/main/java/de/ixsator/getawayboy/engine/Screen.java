/*
 * A game screen that is updated and drawn each frame, paused and resumed, and can ask to quit.
 */
package de.ixsator.getawayboy.engine;

public interface Screen {
	
	void update(float pDeltaTime);

	void draw(float pDeltaTime);

	void onPause();

	void onResume(boolean pRestored);
	
	boolean isQuitting();
}
