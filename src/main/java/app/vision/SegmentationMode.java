/*
 * CPU or GPU segmentation modes whose int codes 0, 1 and 2 equal their ordinals.
 */
package app.vision;

public enum SegmentationMode {
    // CPU模式
    MODE_SEG_CPU_COMMON(0),
    // GPU Common 模式
    MODE_SEG_GPU_COMMON(1),
    // GPU Meting 模式
    MODE_SEG_GPU_METING(2);

    public final int value;

    SegmentationMode(int segmentationMode) {
        this.value = segmentationMode;
    }

    public final int getValue() {
        return value;
    }
}
