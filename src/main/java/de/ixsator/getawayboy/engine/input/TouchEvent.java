/*
 * Mutable touch record of a kind and a position; the empty constructor lets pools create blank
 * events that are filled in later.
 */
package de.ixsator.getawayboy.engine.input;

import de.ixsator.getawayboy.engine.math.Vector2;

public class TouchEvent {

  public Vector2 position;
  public TouchType type;

  public TouchEvent() {
    position = new Vector2();
  }

  public TouchEvent(final TouchType pType, final float pX, final float pY) {
    type = pType;
    position = new Vector2(pX, pY);
  }
}
