/*
 * Static, non-final int fields holding resource ids: seven literal values, and a last field whose
 * value comes from app.makeup.R.drawable rather than a string entry.
 */
package app.makeup.di;

/**
 * Holds resource id values.
 */

public abstract class StringResourceIds {

  public static int stringId0 = 2131755008;

  public static int stringId1 = 2131755009;

  public static int stringId2 = 2131755010;

  public static int stringId3 = 2131755011;

  public static int stringId4 = 2131755012;

  public static int stringId5 = 2131755013;

  public static int stringId6 = 2131755014;

  public static int stringId7 = app.makeup.R.drawable.ai_effect_placeholder;
}
