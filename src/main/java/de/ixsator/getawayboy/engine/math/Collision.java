/*
 * Names four sides: top, right, left and bottom.
 */
package de.ixsator.getawayboy.engine.math;

public enum Collision {
  TOP,
  RIGHT,
  LEFT,
  BOTTOM;
}
