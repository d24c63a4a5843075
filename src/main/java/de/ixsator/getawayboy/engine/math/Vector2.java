package de.ixsator.getawayboy.engine.math;

/**
 * Mutable 2D vector; set and add change it in place.
 */
public class Vector2 {

  public float x;
  public float y;

  public Vector2() {
  }

  public Vector2(final float pX, final float pY) {
    x = pX;
    y = pY;
  }

  public void set(final float pX, final float pY) {
    x = pX;
    y = pY;
  }

  public void add(final float pX, final float pY) {
    x += pX;
    y += pY;
  }
}
