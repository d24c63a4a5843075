/*
 * The player's ship, starting at the world's center. World.checkCollisions sets lastCollision, and
 * update combines it with the start height to decide vertical movement.
 */
package de.ixsator.getawayboy.game;

import de.ixsator.getawayboy.engine.DynamicGameObject;
import de.ixsator.getawayboy.engine.math.Collision;
import de.ixsator.getawayboy.engine.math.Vector2;

public class Spaceship extends DynamicGameObject {
    public static final float WIDTH = 20.0f;
    public static final float HEIGHT = 20.0f;

    /**
     * Field initializers run after the superclass constructor, so this captures position.y as that
     * constructor left it.
     */
    private float mStartPositionY = position.y;

    float stateTime;
    Collision lastCollision;

    public Spaceship() {
        super(new Vector2(World.WORLD_WIDTH / 2, World.WORLD_HEIGHT / 2), WIDTH, HEIGHT);
    }

    public Spaceship(float pWidth, float pHeight) {
        super(new Vector2(World.WORLD_WIDTH / 2, World.WORLD_HEIGHT / 2), pWidth, pHeight);
    }

    /**
     * Horizontal acceleration is -15 times tilt; velocity is acceleration times delta, added to
     * position unscaled, so tilt 2 at delta 0.02 moves the ship 0.6 units left. It climbs
     * (acceleration 10) only while below its start height and not blocked by a bar above.
     */
    public void update(float pDeltaTime, float pAccelerationX) {
        stateTime += pDeltaTime;

        if (!Collision.BOTTOM.equals(lastCollision) && !(position.y >= mStartPositionY)) {
            acceleration.set(-pAccelerationX * 15, 10);
        } else {
            acceleration.set(-pAccelerationX * 15, 0);
        }

        velocity.set(acceleration.x * pDeltaTime, acceleration.y * pDeltaTime);
        position.add(velocity.x, velocity.y);
        calculateBounds();
    }

}
