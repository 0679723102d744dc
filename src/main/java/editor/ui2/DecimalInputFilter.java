/*
 * Blocks edits that would leave the field outside the pattern: up to digits whole digits, then
 * optionally a dot and up to decimalDigits fraction digits. filter builds the text as it would
 * read after the edit. It returns an empty string to reject the edit or null to accept it
 * unchanged.
 */
package editor.ui2;

import android.text.InputFilter;
import android.text.Spanned;

import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {
    public Pattern pattern;

    public DecimalInputFilter(int digits, int decimalDigits) {
        String regex = String.format(Locale.ENGLISH,
                "[0-9]{0,%d}+(\\.[0-9]{0,%d})?", digits, decimalDigits);
        pattern = Pattern.compile(regex);
    }

    @Nullable
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // A lone dot or zero typed into an empty field is rejected, so input cannot begin with '.'
        // or '0'.
        if (".".contentEquals(source) && "".equals(dest.toString())) {
            return "";
        }
        if ("0".contentEquals(source) && "".equals(dest.toString())) {
            return "";
        }
        StringBuilder newVal = new StringBuilder(dest);
        if ("".contentEquals(source)) {
            // 删除字符时，start和end均为0
            newVal.replace(dstart, dend, "");
        } else {
            newVal.insert(dstart, source);
        }
        // With digits 3 and decimalDigits 2, "12.34" matches, while "12.345" and "1234" are
        // rejected.
        boolean match = pattern.matcher(newVal.toString()).matches();
        if (!match) {
            return "";
        }
        return null;
    }
}
