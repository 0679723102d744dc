package app.resources6;

import com.fenvaro.camera.makeup.app.R;

/**
 * Holds int drawable IDs in two forms. Most fields are fixed literals that match the hex digits in
 * their names, as 2131231001 is 0x7f080119. The last four instead copy a value from the generated
 * R class when this class is initialized, so they follow whatever R defines for those names. None
 * of the fields is final.
 */
public abstract class DrawableIds {
    public static int drawable_7f080119 = 2131231001;
    public static int drawable_7f08012a = 2131231018;
    public static int drawable_7f08012b = 2131231019;
    public static int drawable_7f08012f = 2131231023;
    /**
     * Two consecutive values, 2131231162 and 2131231163.
     */
    public static int drawable_7f0801ba = 2131231162;
    public static int drawable_7f0801bb = 2131231163;
    public static int drawable_7f08028d = 2131231373;
    public static int drawable_7f08028f = 2131231375;
    /**
     * drawable_7f080290 through drawable_7f080293 are four consecutive values, 2131231376 to
     * 2131231379.
     */
    public static int drawable_7f080290 = 2131231376;
    public static int drawable_7f080291 = 2131231377;
    public static int drawable_7f080292 = 2131231378;
    public static int drawable_7f080293 = 2131231379;
    public static int drawable_7f080297 = 2131231383;
    public static int drawable_7f080299 = 2131231385;
    public static int drawable_7f08029a = 2131231386;
    public static int drawable_7f08029d = 2131231389;
    public static int drawable_7f08029e = 2131231390;
    public static int drawable_7f0802a0 = 2131231392;
    public static int drawable_7f0802c4 = 2131231428;
    public static int drawable_7f0802c8 = 2131231432;
    public static int drawable_7f0802c9 = 2131231433;
    public static int drawable_7f0802e4 = 2131231460;
    public static int drawable_7f08034d = 2131231565;
    public static int drawable_7f08034f = 2131231567;
    public static int drawable_7f0803ed = 2131231725;
    public static int drawable_7f0803ee = 2131231726;
    public static int drawable_7f0803ef = 2131231727;
    public static int drawable_7f08041b = 2131231771;
    /**
     * Ten consecutive values follow, 2131231803 through 2131231812.
     */
    public static int drawable_7f08043b = 2131231803;
    public static int drawable_7f08043c = 2131231804;
    public static int drawable_7f08043d = 2131231805;
    public static int drawable_7f08043e = 2131231806;
    public static int drawable_7f08043f = 2131231807;
    public static int drawable_7f080440 = 2131231808;
    public static int drawable_7f080441 = 2131231809;
    public static int drawable_7f080442 = 2131231810;
    public static int drawable_7f080443 = 2131231811;
    public static int drawable_7f080444 = 2131231812;
    public static int drawable_7f0804c7 = 2131231943;
    public static int drawable_7f0804c8 = 2131231944;
    public static int drawable_7f0805aa = 2131232170;
    public static int drawable_7f0805c3 = 2131232195;
    public static int drawable_7f0805c8 = 2131232200;

    /**
     * These fields are read from R during static initialization rather than written as literals.
     * Because they are not final, a later assignment replaces them for every reader.
     */
    public static int PLAY = R.drawable.sed_ic_play;
    public static int PAUSE = R.drawable.sed_ic_pause;
    public static int dialogBackground = R.drawable.progress_dialog_background;
    public static int textBackground = R.drawable.sed2_text_background;
}
