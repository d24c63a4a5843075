/*
 * Reuses objects: newObject takes the most recently recycled one or, when none are free, asks the
 * factory for a new one. recycle keeps at most the maximum number of free objects and drops the
 * rest. Reused objects keep their old field values.
 */
package de.ixsator.getawayboy.engine.util;

import java.util.ArrayList;
import java.util.List;

public class Pool<T> {

  private final PoolObjectFactory<T> mFactory;
  private final List<T> mFreeObjects;
  private final int mMaxSize;

  public Pool(final PoolObjectFactory<T> pFactory, final int pMaxSize) {
    mFactory = pFactory;
    mMaxSize = pMaxSize;
    mFreeObjects = new ArrayList<T>(mMaxSize);
  }

  public T newObject() {
    return (mFreeObjects.size() == 0) ? mFactory.createObject() : mFreeObjects.remove(
      mFreeObjects.size() - 1);
  }

  public void recycle(final T pObject) {
    if (mFreeObjects.size() < mMaxSize) {
      mFreeObjects.add(pObject);
    }
  }
}
