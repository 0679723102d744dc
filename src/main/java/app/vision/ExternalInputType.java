/*
 * Three input sources: camera, image and video.
 */
package app.vision;

public enum ExternalInputType {
    EXTERNAL_INPUT_TYPE_CAMERA,
    // 图片视频资源
    EXTERNAL_INPUT_TYPE_IMAGE,
    EXTERNAL_INPUT_TYPE_VIDEO
}
