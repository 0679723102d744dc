/*
 * Table of integer ids kept as non-final public static int fields. A long run of fixed numeric
 * literals comes first, followed by five fields copied from the generated R.drawable class. The
 * class offers no array or positional lookup, so values are reached by field name and declaration
 * order has no meaning. Because no field is final, any code can reassign one, and every later
 * reader sees the new value.
 */
package app.res;

import com.fenvaro.camera.makeup.app.R;

public abstract class DrawableIds {

    /**
     * Declaration order is not numeric order. The first pairs alternate between two ascending
     * runs: 2131232089 is followed by 2131232141 and then 2131232090, so the next larger value is
     * not on the next line.
     */
    public static int drawable7f080559 = 2131232089;
    public static int drawable7f08058d = 2131232141;
    public static int drawable7f08055a = 2131232090;
    public static int drawable7f08058e = 2131232142;
    public static int drawable7f08055b = 2131232091;
    public static int drawable7f08058f = 2131232143;
    public static int drawable7f08055c = 2131232092;
    public static int drawable7f080590 = 2131232144;
    public static int drawable7f08055d = 2131232093;
    public static int drawable7f080591 = 2131232145;
    public static int drawable7f08055e = 2131232094;
    public static int drawable7f080592 = 2131232146;
    public static int drawable7f08055f = 2131232095;
    public static int drawable7f080593 = 2131232147;
    public static int drawable7f080560 = 2131232096;
    public static int drawable7f080594 = 2131232148;
    public static int drawable7f080561 = 2131232097;
    public static int drawable7f0805c3 = 2131232195;
    public static int drawable7f080562 = 2131232098;
    public static int drawable7f0805c8 = 2131232200;
    /**
     * From here the values 2131232099 through 2131232114 follow on consecutive lines in steps of
     * one.
     */
    public static int drawable7f080563 = 2131232099;
    public static int drawable7f080564 = 2131232100;
    public static int drawable7f080565 = 2131232101;
    public static int drawable7f080566 = 2131232102;
    public static int drawable7f080567 = 2131232103;
    public static int drawable7f080568 = 2131232104;
    public static int drawable7f080569 = 2131232105;
    public static int drawable7f08056a = 2131232106;
    public static int drawable7f08056b = 2131232107;
    public static int drawable7f08056c = 2131232108;
    public static int drawable7f08056d = 2131232109;
    public static int drawable7f08056e = 2131232110;
    public static int drawable7f08056f = 2131232111;
    public static int drawable7f080570 = 2131232112;
    public static int drawable7f080571 = 2131232113;
    public static int drawable7f080572 = 2131232114;
    /**
     * The alternation resumes here: lower values such as 2131231001 are interleaved with the run
     * that continues at 2131232115. Finding a given value therefore means scanning the whole
     * table.
     */
    public static int drawable7f080119 = 2131231001;
    public static int drawable7f080573 = 2131232115;
    public static int drawable7f0801ba = 2131231162;
    public static int drawable7f080574 = 2131232116;
    public static int drawable7f0801bb = 2131231163;
    public static int drawable7f080575 = 2131232117;
    public static int drawable7f0802c8 = 2131231432;
    public static int drawable7f080576 = 2131232118;
    public static int drawable7f080306 = 2131231494;
    public static int drawable7f080577 = 2131232119;
    public static int drawable7f080307 = 2131231495;
    public static int drawable7f080578 = 2131232120;
    public static int drawable7f080308 = 2131231496;
    public static int drawable7f080579 = 2131232121;
    public static int drawable7f080309 = 2131231497;
    public static int drawable7f08057a = 2131232122;
    public static int drawable7f08030a = 2131231498;
    public static int drawable7f08057b = 2131232123;
    public static int drawable7f08034d = 2131231565;
    public static int drawable7f08057c = 2131232124;
    public static int drawable7f08034f = 2131231567;
    public static int drawable7f08057d = 2131232125;
    public static int drawable7f0803e2 = 2131231714;
    public static int drawable7f08057e = 2131232126;
    public static int drawable7f0803e3 = 2131231715;
    public static int drawable7f08057f = 2131232127;
    public static int drawable7f0803eb = 2131231723;
    public static int drawable7f080580 = 2131232128;
    public static int drawable7f08041b = 2131231771;
    public static int drawable7f080581 = 2131232129;
    public static int drawable7f0804c7 = 2131231943;
    public static int drawable7f080582 = 2131232130;
    public static int drawable7f0804c8 = 2131231944;
    public static int drawable7f080583 = 2131232131;
    public static int drawable7f080550 = 2131232080;
    public static int drawable7f080584 = 2131232132;
    public static int drawable7f080551 = 2131232081;
    public static int drawable7f080585 = 2131232133;
    public static int drawable7f080552 = 2131232082;
    public static int drawable7f080586 = 2131232134;
    public static int drawable7f080553 = 2131232083;
    public static int drawable7f080587 = 2131232135;
    public static int drawable7f080554 = 2131232084;
    public static int drawable7f080588 = 2131232136;
    public static int drawable7f080555 = 2131232085;
    public static int drawable7f080589 = 2131232137;
    public static int drawable7f080556 = 2131232086;
    public static int drawable7f08058a = 2131232138;
    public static int drawable7f080557 = 2131232087;
    public static int drawable7f08058b = 2131232139;
    public static int drawable7f080558 = 2131232088;
    public static int drawable7f08058c = 2131232140;

    /**
     * These five are assigned from R.drawable during static initialization, which runs in textual
     * order after the literals above. Their values come from the resource build rather than being
     * written here.
     */
    public static int cropFree = R.drawable.crop_free;
    public static int videoIcon = R.drawable.slideshow_video_icon;
    public static int imageIcon = R.drawable.slideshow_image_icon;
    public static int iconPaused = R.drawable.slideshow_icon_paused;
    public static int iconPlaying = R.drawable.slideshow_icon_playing;
}
