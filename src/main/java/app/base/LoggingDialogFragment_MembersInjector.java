package app.base;

import app.ui.ActivityHelper;

public abstract class LoggingDialogFragment_MembersInjector {
  /**
   * Perform field injection on a {@link LoggingDialogFragment}: the helper it logs through.
   */
  public static void injectLogger(LoggingDialogFragment instance, ActivityHelper logger) {
    instance.logger = logger;
  }
}
