/*
 * Image or video source, each carrying int code 0 or 1.
 */
package app.vision;

public enum SourceType {
    IMAGE(0),
    VIDEO(1);

    public final int value;

    SourceType(int sourceType) {
        this.value = sourceType;
    }

    public final int getValue() {
        return value;
    }
}
