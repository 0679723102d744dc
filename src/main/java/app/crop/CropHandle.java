package app.crop;

import android.graphics.RectF;

/**
 * Crop 사각형에서 잡을 수 있는 가장자리와 모서리.
 * 모서리의 flag는 두 가장자리 비트의 조합이다.
 */
public enum CropHandle {
    // Single-edge flags
    LEFT(1 << 0),   // 1
    RIGHT(1 << 1),  // 2
    TOP(1 << 2),    // 4
    BOTTOM(1 << 3), // 8

    // Composite corner flags
    LEFT_TOP(LEFT.flag | TOP.flag),       // LEFT | TOP -> 1 | 4 = 5
    RIGHT_TOP(RIGHT.flag | TOP.flag),     // RIGHT | TOP -> 2 | 4 = 6
    LEFT_BOTTOM(LEFT.flag | BOTTOM.flag), // LEFT | BOTTOM -> 1 | 8 = 9
    RIGHT_BOTTOM(RIGHT.flag | BOTTOM.flag); // RIGHT | BOTTOM -> 2 | 8 = 10

    public static final int[] SIGNS = new int[] {1, -1};

    // 가장자리 비트의 조합
    public int flag;


    CropHandle(int flag) {
        this.flag = flag;
    }

    /**
     * Returns a new array on each call, edges first, then corners.
     */
    public static CropHandle[] allHandles() {
        return new CropHandle[]{LEFT, RIGHT, TOP, BOTTOM, LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM};

    }

    // 네 경계(left, right, top, bottom)를 inset만큼 안쪽으로 옮긴 값을 계산한다.
    public static float[] insetEdges(RectF rect, float inset) {
        // The order left, right, top, bottom follows the flag bits, so index i corresponds to flag
        // 1 << i.
        float[] edgeCoords = new float[4];
        edgeCoords[0] = rect.left + inset;
        edgeCoords[1] = rect.right - inset;
        edgeCoords[2] = rect.top + inset;
        edgeCoords[3] = rect.bottom - inset;

        return edgeCoords;
    }

    // inset만큼 안쪽으로 줄인 rect 안에 좌표가 있는지 판별한다.
    public static boolean containsPoint(RectF rect, float inset, float x, float y) {
        // Comparisons are strict, so a point exactly on the inset border is outside. A negative
        // inset grows the rect.
        return rect.left + inset < x && rect.right - inset > x
                && rect.top + inset < y && rect.bottom -inset > y;
    }

    /**
     * Returns null for combinations with no handle, e.g. LEFT | RIGHT = 3.
     */
    public static CropHandle fromFlag(int flag) {
        for (CropHandle handle : values()) {
            if (handle.flag == flag) {
                return handle;
            }
        }
        return null;
    }
}
