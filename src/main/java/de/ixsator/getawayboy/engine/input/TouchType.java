/*
 * The three kinds of touch reported; SingleTouchHandler reports a cancelled touch as UP.
 */
package de.ixsator.getawayboy.engine.input;

public enum TouchType {
  DOWN,
  MOVED,
  UP;
}
