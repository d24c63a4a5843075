/*
 * A bar of fixed height that moves only vertically. Its velocity starts at -10; update replaces it
 * with the speed passed in and moves y by velocity times time, so -10 over 0.5 gives -5, then
 * calls calculateBounds after the move.
 */
package de.ixsator.getawayboy.game;

import de.ixsator.getawayboy.engine.DynamicGameObject;
import de.ixsator.getawayboy.engine.math.Vector2;

public class Bar extends DynamicGameObject {

  public static final float ACCELERATION_Y = -0.5f;
  public static final float HEIGHT = 10f;
  public static final float START_VELOCITY_Y = -10f;

  public boolean isBelowPlayer;

  public Bar(final float pX, final float pY, final float pWidth) {
    super(new Vector2(pX, pY), pWidth, HEIGHT);
    velocity.set(0f, START_VELOCITY_Y);
  }

  public void update(final float pDeltaTime, final float pVelocityY) {
    velocity.set(0f, pVelocityY);
    position.add(0f, velocity.y * pDeltaTime);
    calculateBounds();
  }
}
