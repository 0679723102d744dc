/*
 * Stand-in for the face-beauty render kit's render output (outside code, not served; the app
 * names it qa.g_2): the output texture, or null when nothing was rendered.
 */
package qa;

public final class g_2 {
    private final b_2 texture;

    public g_2(b_2 texture) {
        this.texture = texture;
    }

    /** The output texture, or null. */
    public b_2 a() {
        return texture;
    }

    /** An output texture: id b(), width c(), height a(). */
    public static final class b_2 {
        private final int texId;
        private final int width;
        private final int height;

        public b_2(int texId, int width, int height) {
            this.texId = texId;
            this.width = width;
            this.height = height;
        }

        public int b() {
            return texId;
        }

        public int c() {
            return width;
        }

        public int a() {
            return height;
        }
    }
}
