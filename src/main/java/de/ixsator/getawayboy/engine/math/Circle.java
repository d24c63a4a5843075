/*
 * A circle with its own center vector, separate from any caller's values.
 */
package de.ixsator.getawayboy.engine.math;

public class Circle {

  public final Vector2 center;
  public float radius;

  public Circle(final float pCenterX, final float pCenterY, final float pRadius) {
    center = new Vector2();
    center.set(pCenterX, pCenterY);
    radius = pRadius;
  }
}
