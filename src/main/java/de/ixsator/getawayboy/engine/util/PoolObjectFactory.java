/*
 * Creates a fresh object when a Pool has no free one to hand out.
 */
package de.ixsator.getawayboy.engine.util;

public interface PoolObjectFactory<T> {

  T createObject();
}
