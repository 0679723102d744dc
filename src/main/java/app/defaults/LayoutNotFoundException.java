/*
 * Checked exception for a missing layout, with a fixed message.
 */
package app.defaults;

public final class LayoutNotFoundException extends Exception {

  public LayoutNotFoundException() {
    super("Layout Not Found!");
  }
}
