package app.makeup.di;

/**
 * Holds a resource id value.
 */

public abstract class SingleResourceIds {

  /**
   * Not final, so this is not a compile-time constant and can be reassigned at run time.
   */
  public static int imageId = 2131231586;
}
