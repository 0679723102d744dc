/*
 * A stateless singleton route value: equality depends only on the type, so any IntentToGallery
 * equals the shared instance and shares one fixed hash code.
 */
package app.camera;

public final class IntentToGallery implements CameraRoute {

    public static final IntentToGallery instance;

    @Override
    public String toString() {
        return "IntentToGallery";
    }

    @Override
    public int hashCode() {
        return 1846318281;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof IntentToGallery;
        }
    }

    static {
        IntentToGallery route = new IntentToGallery();
        instance = route;
    }
}
