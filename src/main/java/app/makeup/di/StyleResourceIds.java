/*
 * Static, non-final int fields holding eight literal style resource id values, readable and
 * assignable from any code in the program.
 */
package app.makeup.di;

/**
 * Holds resource id values.
 */

public abstract class StyleResourceIds {

  public static int styleId0 = 2132017183;

  public static int styleId1 = 2132017184;

  public static int styleId2 = 2132017185;

  public static int styleId3 = 2132017186;

  public static int styleId4 = 2132017187;

  public static int styleId5 = 2132017188;

  public static int styleId6 = 2132017197;

  public static int styleId7 = 2132018534;
}
