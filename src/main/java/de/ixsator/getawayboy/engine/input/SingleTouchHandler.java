/*
 * Records single-finger touches from a view as pooled TouchEvents in game coordinates and hands
 * them out in batches. onTouch appends to a buffer; getTouchEvents recycles the previous batch,
 * moves the buffer into the returned list and empties the buffer. Both are synchronized on the
 * handler, so a touch cannot land while the lists are being swapped.
 */
package de.ixsator.getawayboy.engine.input;

import android.view.MotionEvent;
import android.view.View;

import de.ixsator.getawayboy.engine.util.Pool;
import de.ixsator.getawayboy.engine.util.PoolObjectFactory;

import java.util.ArrayList;
import java.util.List;

public class SingleTouchHandler implements TouchHandler {

  private final Pool<TouchEvent> mEventPool;
  private final List<TouchEvent> mEventBuffer;
  private final List<TouchEvent> mEvents;
  private final float mScaleX;
  private final float mScaleY;

  public SingleTouchHandler(final View pView, final float pScaleX, final float pScaleY) {
    // Up to 40 returned events are kept for reuse.
    mEventPool = new Pool<TouchEvent>(new PoolObjectFactory<TouchEvent>() {

      @Override
      public TouchEvent createObject() {
        return new TouchEvent();
      }
    }, 40);
    mEvents = new ArrayList<TouchEvent>(20);
    mEventBuffer = new ArrayList<TouchEvent>(20);
    pView.setOnTouchListener(this);
    mScaleX = pScaleX;
    mScaleY = pScaleY;
  }

  public SingleTouchHandler(final View pView) {
    this(pView, 1.0f, 1.0f);
  }

  @Override
  public synchronized List<TouchEvent> getTouchEvents() {
    for (final TouchEvent event: mEvents) {
      mEventPool.recycle(event);
    }
    mEvents.clear();
    mEvents.addAll(mEventBuffer);
    mEventBuffer.clear();
    // The same list is returned each time, and its events go back to the pool on the next call, so
    // callers must finish with it first.
    return mEvents;
  }

  /**
   * Transform to local in-game coordinates and push it into the event buffer.
   */
  @Override
  public synchronized boolean onTouch(final View pView, final MotionEvent pEvent) {
    final TouchEvent touchEvent = mEventPool.newObject();
    switch (pEvent.getAction()) {
      case MotionEvent.ACTION_DOWN:
        touchEvent.type = TouchType.DOWN;
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        touchEvent.type = TouchType.UP;
        break;
      case MotionEvent.ACTION_MOVE:
        touchEvent.type = TouchType.MOVED;
        break;
      // Other actions, such as a second finger touching or lifting, are not buffered.
      default:
        mEventPool.recycle(touchEvent);
        return true;
    }
    touchEvent.position.x = pEvent.getX() * mScaleX;
    // Flips y so the origin is bottom-left: with height 800 and scale 1, a touch at y 100 becomes
    // 700.
    touchEvent.position.y = (pView.getHeight() - pEvent.getY()) * mScaleY;
    mEventBuffer.add(touchEvent);
    return true;
  }
}
