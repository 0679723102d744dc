/*
 * Holds one shared lock object and a reference to Kotlin's Metadata class, both returned by static
 * getters.
 */
package app.defaults;

import kotlin.Metadata;

public abstract class SharedLockKt {

  public static final Class metadataClass = Metadata.class;
  public static final Object lock = new Object();

  public static final Object getLock() {
    return lock;
  }

  public static final Class getMetadataClass() {
    return metadataClass;
  }
}
