/*
 * Static, non-final int fields holding layout resource ids: five literal values and one read from
 * app.makeup.R.layout, which tracks the resource build.
 */
package app.makeup.di;

/**
 * Holds layout resource id values.
 */

public abstract class LayoutResourceIds {

  public static int layoutId0 = 2131558440;

  public static int layoutId1 = 2131558517;

  public static int layoutId2 = 2131558560;

  public static int layoutId3 = 2131558561;

  public static int layoutId4 = 2131558562;

  public static int activityAiEffectLoad = app.makeup.R.layout.activity_ai_effect_load;
}
