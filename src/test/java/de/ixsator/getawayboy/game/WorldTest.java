/*
 * Puts one bar against the ship and checks that checkCollisions moves the ship out below, left of
 * or right of the bar, leaving a 0.5 gap.
 */
package de.ixsator.getawayboy.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WorldTest {

	@Test
	public void barsPushTheShipUnderLeftOfAndRightOfThem() {
		// The ship (20x20, centre 50, 83.33) touches each bar by one unit.
		World below = collide(new Bar(50, 97.33f, 40), 50);
		// The bar's bottom is at 92.33, so the ship's centre ends 10 for its half height plus 0.5
		// below that.
		assertEquals(92.33f - 10 - 0.5f, below.boy.position.y, 0.001f);
		assertEquals(50, below.boy.position.x, 0);
		assertEquals(60 - 10 - 0.5f, collide(new Bar(80, 88, 40), 51).boy.position.x, 0.001f);
		assertEquals(40 + 10 + 0.5f, collide(new Bar(20, 88, 40), 49).boy.position.x, 0.001f);
	}

	private static World collide(Bar pBar, float pShipX) {
		World world = new World();
		world.bars.clear();
		world.bars.add(pBar);
		world.boy.position.set(pShipX, world.boy.position.y);
		// The bounds are recomputed after moving the ship, because the collision test reads the
		// bounds, not the position.
		world.boy.calculateBounds();
		// A null context is enough for these bar collisions.
		world.checkCollisions(null);
		return world;
	}
}
