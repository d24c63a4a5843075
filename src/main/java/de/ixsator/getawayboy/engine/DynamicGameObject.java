/*
 * Adds acceleration and velocity vectors, both starting at their defaults, to a positioned,
 * bounded game object for things that move.
 */
package de.ixsator.getawayboy.engine;

import de.ixsator.getawayboy.engine.math.Vector2;

public abstract class DynamicGameObject extends GameObject {

	public final Vector2 acceleration;
	public final Vector2 velocity;

	public DynamicGameObject(Vector2 pPosition, float pWidth, float pHeight) {
		super(pPosition, pWidth, pHeight);

		this.acceleration = new Vector2();
		this.velocity = new Vector2();
	}
}
