/*
 * Holds a center position and an axis-aligned bounding box of fixed size.
 */
package de.ixsator.getawayboy.engine;

import de.ixsator.getawayboy.engine.math.Rectangle;
import de.ixsator.getawayboy.engine.math.Vector2;

public class GameObject {

	public final Vector2 position;
	public final Rectangle bounds;

	public GameObject(Vector2 pPosition, float pWidth, float pHeight) {
		// The given vector is stored as is, so changes made through it move the object.
		this.position = pPosition;
		this.bounds = new Rectangle(new Vector2(), pWidth, pHeight);
		calculateBounds();
	}

	/**
	 * The box is centered on position. After position changes, call this again, or the bounds keep
	 * the old location.
	 */
	public void calculateBounds() {
		this.bounds.lowerLeft.x = position.x - bounds.width / 2;
		this.bounds.lowerLeft.y = position.y - bounds.height / 2;
	}
}
