/*
 * Tests whether a touch point lies within a game object's bounds; both must use the same
 * coordinates, such as those SingleTouchHandler produces.
 */
package de.ixsator.getawayboy.engine.input;

import de.ixsator.getawayboy.engine.GameObject;
import de.ixsator.getawayboy.engine.math.OverlapChecker;

public class TouchUtils {

  private TouchUtils() {}

  public static boolean isGameObjectTouched(final GameObject pObject, final TouchEvent pEvent) {
    return OverlapChecker.pointInRectangle(pObject.bounds, pEvent.position);
  }
}
