/*
 * Checks on a Button that a down event exactly on its corner counts as a touch, and that an up
 * event a tenth past its edge neither releases it nor keeps its down state.
 */
package de.ixsator.getawayboy.engine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.ixsator.getawayboy.engine.input.TouchEvent;
import de.ixsator.getawayboy.engine.input.TouchType;
import de.ixsator.getawayboy.engine.math.Vector2;

import org.junit.Test;

public class ButtonTest {

	@Test
	public void aTouchOnTheEdgeCountsAndOneJustOutsideCancels() {
		// Start: 391x48 around 240,250, so x from 44.5 to 435.5 and y from 226 to 274.
		Button button = new Button(new Vector2(240, 250), 391, 48, null, null);
		// 435.5, 274 is the top-right corner itself, so edges count as inside.
		button.processTouchEvent(new TouchEvent(TouchType.DOWN, 435.5f, 274));
		assertTrue(button.isTouched);
		// Only x is outside here: 435.6 is 0.1 past the right edge, while y 226 lies on the bottom
		// edge.
		button.processTouchEvent(new TouchEvent(TouchType.UP, 435.6f, 226));
		assertFalse(button.isReleased);
		assertFalse(button.hasReceivedDownEvent);
	}
}
