package app.resources6;

import com.fenvaro.camera.makeup.app.R;

/**
 * Holds int string IDs as public static, non-final fields. A field's literal matches the hex
 * digits in its name, as 2132017250 is 0x7f140062. The final field is copied from R.string during
 * class initialization instead. The consecutive runs noted below are taken straight from the
 * literals.
 */
public abstract class StringIds {
    public static int string_7f140062 = 2132017250;
    public static int string_7f1400bc = 2132017340;
    public static int string_7f1400cd = 2132017357;
    public static int string_7f1401e0 = 2132017632;
    public static int string_7f140239 = 2132017721;
    public static int string_7f140252 = 2132017746;
    public static int string_7f14029e = 2132017822;
    /**
     * Four consecutive values, 2132017838 to 2132017841.
     */
    public static int string_7f1402ae = 2132017838;
    public static int string_7f1402af = 2132017839;
    public static int string_7f1402b0 = 2132017840;
    public static int string_7f1402b1 = 2132017841;
    public static int string_7f1402c3 = 2132017859;
    public static int string_7f1402db = 2132017883;
    /**
     * Five consecutive values, 2132017888 to 2132017892.
     */
    public static int string_7f1402e0 = 2132017888;
    public static int string_7f1402e1 = 2132017889;
    public static int string_7f1402e2 = 2132017890;
    public static int string_7f1402e3 = 2132017891;
    public static int string_7f1402e4 = 2132017892;
    public static int string_7f140305 = 2132017925;
    public static int string_7f14030b = 2132017931;
    public static int string_7f140328 = 2132017960;
    public static int string_7f140343 = 2132017987;
    /**
     * Two consecutive values, 2132018366 and 2132018367.
     */
    public static int string_7f1404be = 2132018366;
    public static int string_7f1404bf = 2132018367;
    public static int string_7f1404d8 = 2132018392;
    public static int string_7f14051c = 2132018460;
    public static int string_7f14052c = 2132018476;
    public static int string_7f140536 = 2132018486;
    public static int string_7f1405cf = 2132018639;
    /**
     * Eight consecutive values, 2132018660 through 2132018667.
     */
    public static int string_7f1405e4 = 2132018660;
    public static int string_7f1405e5 = 2132018661;
    public static int string_7f1405e6 = 2132018662;
    public static int string_7f1405e7 = 2132018663;
    public static int string_7f1405e8 = 2132018664;
    public static int string_7f1405e9 = 2132018665;
    public static int string_7f1405ea = 2132018666;
    public static int string_7f1405eb = 2132018667;
    public static int string_7f1405f7 = 2132018679;
    public static int string_7f1405fd = 2132018685;
    public static int string_7f140601 = 2132018689;
    /**
     * Thirteen consecutive values, 2132018694 through 2132018706, close the literal list.
     */
    public static int string_7f140606 = 2132018694;
    public static int string_7f140607 = 2132018695;
    public static int string_7f140608 = 2132018696;
    public static int string_7f140609 = 2132018697;
    public static int string_7f14060a = 2132018698;
    public static int string_7f14060b = 2132018699;
    public static int string_7f14060c = 2132018700;
    public static int string_7f14060d = 2132018701;
    public static int string_7f14060e = 2132018702;
    public static int string_7f14060f = 2132018703;
    public static int string_7f140610 = 2132018704;
    public static int string_7f140611 = 2132018705;
    public static int string_7f140612 = 2132018706;
    /**
     * Read from R.string when the class loads; being non-final, it can be reassigned at run time.
     */
    public static int progressFormat = R.string.progress_format;
}
