/*
 * Plays a sound effect at a given volume.
 */
package de.ixsator.getawayboy.engine;

public interface Sound {
	public void play(float pVolume);
}
