/*
 * The screen states GameScreen dispatches on in update and draw.
 */
package de.ixsator.getawayboy.game;

public enum GameState {
    OVER,
    PAUSED,
    QUITTING,
    READY,
    RUNNING,
}
