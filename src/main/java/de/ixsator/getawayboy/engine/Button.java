/*
 * Turns touch events into pressed and released flags for an on-screen button and chooses the
 * matching texture. A touch outside the bounds clears every flag, so a release counts only when
 * the UP event lands inside the button.
 */
package de.ixsator.getawayboy.engine;

import de.ixsator.getawayboy.engine.input.TouchEvent;
import de.ixsator.getawayboy.engine.input.TouchType;
import de.ixsator.getawayboy.engine.input.TouchUtils;
import de.ixsator.getawayboy.engine.math.Vector2;

public class Button extends GameObject {

	public final TextureRegion texture;
	public final TextureRegion textureTouched;
	public boolean hasReceivedDownEvent = false;
	public boolean isReleased = false;
	public boolean isTouched = false;

	public Button(Vector2 pPosition, float pWidth, float pHeight, TextureRegion pTexture,
			TextureRegion pTextureTouched) {
		super(pPosition, pWidth, pHeight);
		this.texture = pTexture;
		this.textureTouched = pTextureTouched;
	}

	public TextureRegion getTexture() {
		return isTouched ? textureTouched : texture;
	}

	public void processTouchEvent(TouchEvent pEvent) {

		// MOVED and UP events inside the button never set hasReceivedDownEvent. Only a DOWN event
		// inside does.
		if (TouchUtils.isGameObjectTouched(this, pEvent)) {
			if (TouchType.DOWN.equals(pEvent.type)) {
				hasReceivedDownEvent = true;
				isReleased = false;
				isTouched = true;
			} else if (TouchType.MOVED.equals(pEvent.type)) {
				isReleased = false;
				isTouched = true;
			} else if (TouchType.UP.equals(pEvent.type)) {
				isReleased = true;
				isTouched = false;
			}
		} else {
			hasReceivedDownEvent = false;
			isTouched = false;
			isReleased = false;
		}
	}
}
