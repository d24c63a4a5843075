package de.ixsator.getawayboy.engine.math;

import de.ixsator.getawayboy.engine.GameObject;

/**
 * Overlap tests in game coordinates; edges count as inside.
 */
public class OverlapChecker {

  private OverlapChecker() {}

  public static boolean pointInRectangle(final Rectangle pRectangle, final Vector2 pPoint) {
    return pRectangle.lowerLeft.x <= pPoint.x
      && pPoint.x <= pRectangle.lowerLeft.x + pRectangle.width
      && pRectangle.lowerLeft.y <= pPoint.y
      && pPoint.y <= pRectangle.lowerLeft.y + pRectangle.height;
  }

  /**
   * Tests the rectangle's point nearest the circle's centre against the radius.
   */
  public static boolean overlapCircleRectangle(final Circle pCircle, final Rectangle pRectangle) {
    final float dx = pCircle.center.x - Math.max(pRectangle.lowerLeft.x,
      Math.min(pCircle.center.x, pRectangle.lowerLeft.x + pRectangle.width));
    final float dy = pCircle.center.y - Math.max(pRectangle.lowerLeft.y,
      Math.min(pCircle.center.y, pRectangle.lowerLeft.y + pRectangle.height));
    return dx * dx + dy * dy <= pCircle.radius * pCircle.radius;
  }

  public static boolean isPointInCircle(final Circle pCircle, final Vector2 pPoint) {
    final float dx = pPoint.x - pCircle.center.x;
    final float dy = pPoint.y - pCircle.center.y;
    return dx * dx + dy * dy <= pCircle.radius * pCircle.radius;
  }

  /**
   * The side of pObject that pOther hit: the side across which the two bounds overlap least. For
   * example, pOther pushed up into pObject from below overlaps it least across its bottom.
   */
  public static Collision getCollisionSide(final GameObject pObject, final GameObject pOther) {
    final Rectangle object = pObject.bounds;
    final Rectangle other = pOther.bounds;
    final float bottom = other.lowerLeft.y + other.height - object.lowerLeft.y;
    final float top = object.lowerLeft.y + object.height - other.lowerLeft.y;
    final float left = other.lowerLeft.x + other.width - object.lowerLeft.x;
    final float right = object.lowerLeft.x + object.width - other.lowerLeft.x;
    final float least = Math.min(Math.min(bottom, top), Math.min(left, right));
    if (least == bottom) {
      return Collision.BOTTOM;
    } else if (least == left) {
      return Collision.LEFT;
    } else if (least == right) {
      return Collision.RIGHT;
    }
    return Collision.TOP;
  }
}
