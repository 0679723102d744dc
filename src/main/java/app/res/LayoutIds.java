/*
 * Table of integer ids in non-final public static int fields: twenty-seven fixed literals followed
 * by two fields copied from R.layout when the class initializes.
 */
package app.res;

import com.fenvaro.camera.makeup.app.R;

public abstract class LayoutIds {

    /**
     * The first field holds the largest literal, 2131558934, and is out of order; the remaining
     * literals ascend from 2131558471.
     */
    public static int layout7f0d0216 = 2131558934;
    public static int layout7f0d0047 = 2131558471;
    public static int layout7f0d004c = 2131558476;
    public static int layout7f0d007f = 2131558527;
    public static int layout7f0d0081 = 2131558529;
    public static int layout7f0d00e0 = 2131558624;
    public static int layout7f0d00e1 = 2131558625;
    public static int layout7f0d00e2 = 2131558626;
    public static int layout7f0d00ed = 2131558637;
    public static int layout7f0d013b = 2131558715;
    public static int layout7f0d01d2 = 2131558866;
    /**
     * From here the values run from 2131558918 to 2131558933 in steps of one, so the first field's
     * 2131558934 would come next in sequence.
     */
    public static int layout7f0d0206 = 2131558918;
    public static int layout7f0d0207 = 2131558919;
    public static int layout7f0d0208 = 2131558920;
    public static int layout7f0d0209 = 2131558921;
    public static int layout7f0d020a = 2131558922;
    public static int layout7f0d020b = 2131558923;
    public static int layout7f0d020c = 2131558924;
    public static int layout7f0d020d = 2131558925;
    public static int layout7f0d020e = 2131558926;
    public static int layout7f0d020f = 2131558927;
    public static int layout7f0d0210 = 2131558928;
    public static int layout7f0d0211 = 2131558929;
    public static int layout7f0d0212 = 2131558930;
    public static int layout7f0d0213 = 2131558931;
    public static int layout7f0d0214 = 2131558932;
    public static int layout7f0d0215 = 2131558933;

    /**
     * Assigned from R.layout at class initialization rather than written here.
     */
    public static int mediaItem = R.layout.slideshow_media_item;
    public static int activity_editor = R.layout.activity_editor;
}
