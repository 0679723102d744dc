/*
 * Stand-in for the face-beauty render kit's camera configuration builder (outside code, not
 * served; the app names it qa.b_2): preview width c(), height a() and camera API b().
 */
package qa;

public final class b_2 {
    private int width;
    private int height;
    private ra.b_2 cameraType = ra.b_2.CAMERA2;

    public b_2 c(int width) {
        this.width = width;
        return this;
    }

    public b_2 a(int height) {
        this.height = height;
        return this;
    }

    public b_2 b(ra.b_2 cameraType) {
        this.cameraType = cameraType;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ra.b_2 getCameraType() {
        return cameraType;
    }
}
