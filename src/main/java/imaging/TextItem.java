package imaging;

/**
 * A text the user typed for the photo: the text, its colour, and the colour of the box behind it
 * (-100 for no box).
 */
public final class TextItem {
    /** backgroundColor of a text without a box. */
    public static final int NO_BACKGROUND = -100;

    private final String text;
    private final int textColor;
    private final int backgroundColor;

    public TextItem(String text, int textColor, int backgroundColor) {
        this.text = text;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    public String getText() { return text; }
    public int getTextColor() { return textColor; }
    public int getBackgroundColor() { return backgroundColor; }
}
