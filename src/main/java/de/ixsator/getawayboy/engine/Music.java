/*
 * Plays, pauses and stops a piece of music.
 */
package de.ixsator.getawayboy.engine;

import java.io.IOException;

public interface Music {
	public void play() throws IOException;

	public void pause();

	public void stop();
}
