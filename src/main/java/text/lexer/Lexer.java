/*
 * Declares a character-by-character reader over a source text with a position that can be read and
 * moved. Through it callers scan tokens, names, strings, numbers, null and enum values, skip
 * whitespace, and read the last scanned value as a String, number, boolean, BigDecimal, byte array
 * or timestamp, with the locale and time zone available.
 */
package text.lexer;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.TimeZone;

public interface Lexer {
    public void close();

    public void nextToken();

    public void nextNumber();

    public void nextToken(int token);

    String readName(NameTable runToken);

    String stringValue();

    public String readString(NameTable endToken);

    String scanSymbol();

    String text();

    public boolean isEof();

    public int position();

    public void setPosition(int position);

    public char getCurrent();

    /**
     * Feature checks come in two forms: this one takes a LexerFeature, while isEnabled takes an
     * int bit mask.
     */
    boolean hasFeature(LexerFeature feature);

    Number number();

    float floatValue();

    double doubleValue(char end);

    float floatValue(char end);

    int intValue();

    long longValue(char end);

    boolean booleanValue();

    BigDecimal decimalValue();

    BigDecimal bigDecimalValue(char end);

    Number numberOf(boolean decimal);

    String scanStringUntil(NameTable runToken, char end);

    void scanNull();

    long timestamp();

    String dateString();

    char next();

    int length();

    boolean isEnabled(int featureMask);

    Locale locale();

    TimeZone timeZone();

    void skip();

    int sourceLength();

    byte[] bytesValue();

    int indexOf(char ch);

    String scanStringTo(char endChar);

    void skipWhitespace();

    Enum enumValue(Class clazz, NameTable runToken, char end);

    boolean isToken(char c);

    void scanDigits();
}
