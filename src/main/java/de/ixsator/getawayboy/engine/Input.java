/*
 * Supplies touch events and takes the factors that map screen pixels to game coordinates.
 */
package de.ixsator.getawayboy.engine;

import de.ixsator.getawayboy.engine.input.TouchEvent;

import java.util.List;

public interface Input {
    
    public List<TouchEvent> getTouchEvents();
    
    public void setScaling(float pScaleX, float pScaleY);
}
