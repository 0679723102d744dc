/*
 * Image or video output, each carrying int code 0 or 1.
 */
package app.vision;

public enum OutputType {
    IMAGE(0),
    VIDEO(1);

    public final int value;

    OutputType(int outputType) {
        this.value = outputType;
    }

    public final int getValue() {
        return value;
    }
}
