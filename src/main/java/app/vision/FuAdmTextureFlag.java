/*
 * Texture flags with codes 0, 1, 4 and 8; the three nonzero codes are distinct single bits.
 */
package app.vision;

public enum FuAdmTextureFlag {
    // 普通纹理
    FU_ADM_FLAG_COMMON_TEXTURE(0),
    // OES外部纹理
    FU_ADM_FLAG_EXTERNAL_OES_TEXTURE(1),
    // NV21格式
    FU_ADM_FLAG_NV21_TEXTURE(4),
    // I420格式
    FU_ADM_FLAG_I420_TEXTURE(8);

    public final int value;

    FuAdmTextureFlag(int admTextureFlag) {
        this.value = admTextureFlag;
    }

    public final int getValue() {
        return value;
    }
}
