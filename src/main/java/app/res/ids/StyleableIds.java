package app.res.ids;

/**
 * Styleable arrays and attribute indices, set from R like the other holders here.
 */
public abstract class StyleableIds {
    public static int[] ColorPickerView = R.styleable.ColorPickerView;
    public static int ColorPickerView_cornerRadius = R.styleable.ColorPickerView_cornerRadius;
    public static int ColorPickerView_paddingTop = R.styleable.ColorPickerView_paddingTop;
    public static int ColorPickerView_paddingBottom = R.styleable.ColorPickerView_paddingBottom;
    public static int ColorPickerView_paddingLeft = R.styleable.ColorPickerView_paddingLeft;
    public static int ColorPickerView_paddingRight = R.styleable.ColorPickerView_paddingRight;
}
