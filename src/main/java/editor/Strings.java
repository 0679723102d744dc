package editor;

import com.fenvaro.camera.makeup.app.R;

/**
 * String ids of the template grid cells.
 */
public final class Strings {
    /** Label of a type-2 template, which takes any number of media. */
    public static int typeTwoLabel = R.string.slt_template_any_count;
    /** Format of a type-1 template's slot range: min section, then replace count. */
    public static int sectionReplaceFormat = R.string.slt_template_section_replace;
    /** Format of a type-0 template's slot count. */
    public static int replaceCountFormat = R.string.slt_template_replace_count;
    /** Format of a template's duration in whole seconds. */
    public static int durationFormat = R.string.slt_template_duration;

    private Strings() {
    }
}
