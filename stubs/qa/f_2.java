/*
 * Stand-in for the face-beauty render kit's render input (outside code, not served; the app names
 * it qa.f_2): the frame size, the input texture or image buffer, and the render settings.
 */
package qa;

public final class f_2 {
    private final int width;
    private final int height;
    private final b_2 renderConfig = new b_2();
    private c_2 texture;
    private byte[] imageBuffer;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The render settings of this input. */
    public b_2 d() {
        return renderConfig;
    }

    /** Sets the input texture. */
    public void i(c_2 texture) {
        this.texture = texture;
    }

    public c_2 getTexture() {
        return texture;
    }

    /** Sets the input image buffer; null drops it. */
    public void h(byte[] imageBuffer) {
        this.imageBuffer = imageBuffer;
    }

    public byte[] getImageBuffer() {
        return imageBuffer;
    }

    /** Render settings: input type, camera facing, rotations and flags. */
    public static final class b_2 {
        private ra.e_2 inputType;
        private ra.a_2 cameraFacing = ra.a_2.CAMERA_FRONT;
        private ra.m_2 inputOrientation;
        private ra.m_2 deviceOrientation;
        private ra.m_2 outputMatrix;
        private boolean renderFaceBeautyOnly;

        public void m(ra.e_2 inputType) {
            this.inputType = inputType;
        }

        public void k(ra.a_2 cameraFacing) {
            this.cameraFacing = cameraFacing;
        }

        /** The camera facing the frame comes from. */
        public ra.a_2 a() {
            return cameraFacing;
        }

        public void n(ra.m_2 matrix) {
            this.inputOrientation = matrix;
        }

        public void p(ra.m_2 matrix) {
            this.deviceOrientation = matrix;
        }

        public void r(ra.m_2 matrix) {
            this.outputMatrix = matrix;
        }

        public void q(boolean enabled) {
            this.renderFaceBeautyOnly = enabled;
        }
    }

    /** An input texture: its kind and GL texture id. */
    public static final class c_2 {
        private final ra.k_2 flag;
        private final int texId;

        public c_2(ra.k_2 flag, int texId) {
            this.flag = flag;
            this.texId = texId;
        }

        public ra.k_2 getFlag() {
            return flag;
        }

        public int getTexId() {
            return texId;
        }
    }
}
