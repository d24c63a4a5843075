/*
 * A 10x10 pickup moved only vertically: update sets its y speed to the value passed, which World
 * supplies as the bars' speed.
 */
package de.ixsator.getawayboy.game;

import de.ixsator.getawayboy.engine.DynamicGameObject;
import de.ixsator.getawayboy.engine.math.Vector2;

public class Snail extends DynamicGameObject {
    public static final float WIDTH = 10.0f;
    public static final float HEIGHT = 10.0f;

    public Snail(float pX, float pY) {
        super(new Vector2(pX, pY), WIDTH, HEIGHT);
    }

    public void update(float pDeltaTime, float pVelocityY) {
        velocity.set(0, pVelocityY);
        position.add(0, velocity.y * pDeltaTime);
        calculateBounds();
    }
}
