/*
 * Holds fixed android.util.Size constants for common video resolutions, width before height. Each
 * is reachable both as a static field and through an instance getter, and every getter returns the
 * same shared constant object.
 */
package app.resolution;

import android.util.Size;

public final class VideoSizes {
    public static final Size SIZE_VGA = new Size(640, 480);

    public static final Size SIZE_720P = new Size(1280, 720);

    public static final Size SIZE_1080P = new Size(1920, 1080);

    public static final Size SIZE_1440P = new Size(2560, 1440);

    public static final Size SIZE_2160P = new Size(3840, 2160);

    public static final Size SIZE_240P = new Size(426, 240);
    public static final Size SIZE_360P = new Size(640, 360);
    /**
     * SIZE_480P has the same 640 by 480 dimensions as SIZE_VGA, while SIZE_360P and SIZE_240P use
     * near-16:9 widths.
     */
    public static final Size SIZE_480P = new Size(640, 480);

    /**
     * Shared instance for callers that use the getters rather than the static fields.
     */
    public static final VideoSizes INSTANCE = new VideoSizes();

    public Size getSize240p() {
        return SIZE_240P;
    }

    public Size getSize360p() {
        return SIZE_360P;
    }

    public Size getSize480p() {
        return SIZE_480P;
    }

    public Size getSize1080p() {
        return SIZE_1080P;
    }

    public Size getSize1440p() {
        return SIZE_1440P;
    }

    public Size getSizeVga() {
        return SIZE_VGA;
    }

    public Size getSize2160p() {
        return SIZE_2160P;
    }

    public Size getSize720p() {
        return SIZE_720P;
    }
}
