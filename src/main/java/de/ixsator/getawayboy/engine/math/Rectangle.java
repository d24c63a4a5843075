/*
 * An axis-aligned box from its lower-left corner, width and height; the corner vector is kept, not
 * copied.
 */
package de.ixsator.getawayboy.engine.math;

public class Rectangle {

  public final Vector2 lowerLeft;
  public float width;
  public float height;

  public Rectangle(final Vector2 pLowerLeft, final float pWidth, final float pHeight) {
    lowerLeft = pLowerLeft;
    width = pWidth;
    height = pHeight;
  }
}
