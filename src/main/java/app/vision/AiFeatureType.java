/*
 * Lists AI feature types, each paired with an int flag that getValue returns. Every flag is a
 * single distinct bit, so several can be OR-ed into one mask without overlap.
 */
package app.vision;

public enum AiFeatureType {
    // 人像分割
    FUAITYPE_BACKGROUNDSEGMENTATION(0X00000002),
    // 头发分割
    FUAITYPE_HAIRSEGMENTATION(0X00000004),
    // 手势识别
    FUAITYPE_HANDGESTURE(0X00000008),
    // 舌头追踪
    FUAITYPE_TONGUETRACKING(0X00000020),
    // 人脸75点检测
    FUAITYPE_FACELANDMARKS75(0X00002000),
    // 人脸209点检测
    FUAITYPE_FACELANDMARKS209(0X00004000),
    // 人脸239点检测
    FUAITYPE_FACELANDMARKS239(0X00008000),
    // 2D人体关键点检测
    FUAITYPE_HUMANPOSE2D(0X00000040),
    // 绿幕抠像
    FUAITYPE_BACKGROUNDSEGMENTATION_GREEN(0X00000080),
    // 人脸识别
    FUAITYPE_FACEPROCESSOR(0X00000100),
    // 人脸重建-捏脸
    FUAITYPE_FACEPROCESSOR_FACECAPTURE(0X00100000),
    // 舌头追踪
    FUAITYPE_FACEPROCESSOR_FACECAPTURE_TONGUETRACKING(0X00200000),
    // 精致抠发
    FUAITYPE_FACEPROCESSOR_HAIRSEGMENTATION(0X00400000),
    // 头部分割
    FUAITYPE_FACEPROCESSOR_HEADSEGMENTATION(0X00800000),
    // 表情识别
    FUAITYPE_FACEPROCESSOR_EXPRESSION_RECOGNIZER(0X01000000),
    // 情绪识别
    FUAITYPE_FACEPROCESSOR_EMOTION_RECOGNIZER(0X02000000),
    // 人体姿态识别
    FUAITYPE_HUMAN_PROCESSOR(0X00000200),
    // 全身关键点检测
    FUAITYPE_HUMAN_PROCESSOR_DETECT(0X10000000),
    // 全身分割
    FUAITYPE_HUMAN_PROCESSOR_2D_SELFIE(0X40000000);

    /**
     * Declaration order does not follow the flag values: HUMANPOSE2D (0x40) comes after
     * FACELANDMARKS239 (0x8000), so ordinal() cannot stand in for the value.
     */
    public final int value;

    AiFeatureType(int aiFeatureType) {
        this.value = aiFeatureType;
    }

    public final int getValue() {
        return value;
    }
}
