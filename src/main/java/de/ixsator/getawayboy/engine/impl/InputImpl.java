/*
 * Hands out touch events from a view through a single-touch handler whose coordinates are scaled
 * by the given factors.
 */
package de.ixsator.getawayboy.engine.impl;

import android.view.View;

import de.ixsator.getawayboy.engine.Input;
import de.ixsator.getawayboy.engine.input.SingleTouchHandler;
import de.ixsator.getawayboy.engine.input.TouchEvent;
import de.ixsator.getawayboy.engine.input.TouchHandler;

import java.util.List;

public class InputImpl implements Input {

  private final View mView;
  private TouchHandler mTouchHandler;

  public InputImpl(final View pView, final float pScaleX, final float pScaleY) {
    mView = pView;
    mTouchHandler = new SingleTouchHandler(mView, pScaleX, pScaleY);
  }

  @Override
  public List<TouchEvent> getTouchEvents() {
    return mTouchHandler.getTouchEvents();
  }

  @Override
  public void setScaling(final float pScaleX, final float pScaleY) {
    // The new handler registers itself as the view's touch listener, replacing the old one; events
    // the old handler had buffered but not yet handed out are not carried over.
    mTouchHandler = new SingleTouchHandler(mView, pScaleX, pScaleY);
  }
}
