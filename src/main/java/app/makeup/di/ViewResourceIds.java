/*
 * Static, non-final int fields holding view ids: twenty-four literal values and three read from
 * app.makeup.R.id. Because none is final, any code can reassign them, and later readers see the
 * new value.
 */
package app.makeup.di;

/**
 * Holds view id values.
 */

public abstract class ViewResourceIds {

  public static int viewId0 = 2131361989;

  public static int viewId1 = 2131361990;

  public static int viewId2 = 2131361991;

  public static int viewId3 = 2131361994;

  public static int viewId4 = 2131361995;

  public static int viewId5 = 2131361996;

  public static int viewId6 = 2131361997;

  public static int viewId7 = 2131361998;

  public static int viewId8 = 2131361999;

  public static int viewId9 = 2131362000;

  public static int viewId10 = 2131362001;

  public static int viewId11 = 2131362002;

  public static int viewId12 = 2131362003;

  public static int viewId13 = 2131362004;

  public static int viewId14 = 2131362005;

  public static int viewId15 = 2131362006;

  public static int viewId16 = 2131362007;

  public static int viewId17 = 2131362008;

  public static int viewId18 = 2131362009;

  public static int viewId19 = 2131362010;

  public static int viewId20 = 2131362012;

  public static int viewId21 = 2131362013;

  public static int viewId22 = 2131362014;

  public static int viewId23 = 2131362766;

  /**
   * Unlike the literal fields above, these three resolve through app.makeup.R.id, so they follow
   * whatever ids the resource build assigns to the fragment container and the back and save views.
   */
  public static int fragmentContainer = app.makeup.R.id.ai_effect_fragment_container;

  public static int backButton = app.makeup.R.id.ai_effect_load_finish_back;

  public static int saveButton = app.makeup.R.id.ai_effect_load_finish_save;
}
