/*
 * Gives matrix-driven stickers a four-corner outline. updateMatrix turns the original rectangle
 * into corner points and maps them through the base matrix. getVertexArray expands those corners
 * into four edge segments for drawing, and containsPoint tests touches against the mapped
 * quadrilateral. All three read the same mapped buffer, so their results reflect the last
 * updateMatrix call.
 */
package sticker.view;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import org.jetbrains.annotations.NotNull;

import app.gesture.GestureCallback;

import vi.h_2;
import vi.o_2;

public abstract class PolygonStickerItem extends MatrixSticker {

    // --- 实例 ---
    public final float[] originalPoints = new float[8];
    /**
     * Holds x,y pairs in the order left-top, right-top, right-bottom, left-bottom; indexes 4 and 5
     * are the right-bottom corner that StickerElement drags.
     */
    public final float[] mappedPoints = new float[8];
    public final float[] vertexArray = new float[16];

    // --- 构造器 ---
    public PolygonStickerItem(GestureCallback listener) {
        super(listener);
    }

    public final float[] getMappedPoints() {
        return mappedPoints;
    }

    /**
     * 四条边的线段端点
     * <p>
     * 顺序：LT-RT, RT-RB, RB-LB, LB-LT，每条边两个点（共 8×2）
     * <p>
     * 每次调用都写入并返回同一缓冲区。
     *
     * @return 线段端点数组引用，矩阵变换后的坐标
     */
    public final float[] getVertexArray() {
        vertexArray[0] = mappedPoints[0];
        vertexArray[1] = mappedPoints[1];

        // 依次获取顶点
        vertexArray[2] = mappedPoints[2];
        vertexArray[3] = mappedPoints[3];
        // Each interior corner is written twice because it ends one segment and starts the next: 4
        // segments × 2 endpoints × 2 coordinates = 16 floats.
        vertexArray[4] = mappedPoints[2];
        vertexArray[5] = mappedPoints[3];
        vertexArray[6] = mappedPoints[4];
        vertexArray[7] = mappedPoints[5];
        vertexArray[8] = mappedPoints[4];
        vertexArray[9] = mappedPoints[5];
        vertexArray[10] = mappedPoints[6];
        vertexArray[11] = mappedPoints[7];
        vertexArray[12] = mappedPoints[6];
        vertexArray[13] = mappedPoints[7];

        // 最后封闭矩形
        vertexArray[14] = mappedPoints[0];
        vertexArray[15] = mappedPoints[1];
        return vertexArray;
    }

    /**
     * 点击判定（Region + Path）
     * <p>
     * 算法：
     * - 先 bounds.contains(x,y)
     * - Path：moveTo(p0), lineTo(p1..p3)
     * - Region.setPath(path, clip)：clip=[(int)left,(int)top,(int)right,(int)bottom]
     * - Region.contains((int)x,(int)y)
     * <p>
     * 注意：
     * - Region 按整数网格判定，精度有限
     *
     * @param x 触点 x
     * @param y 触点 y
     * @return 是否命中
     */
    @Override
    public boolean containsPoint(float x, float y) {
        // 前置快速拒绝：不在外接矩形内直接返回
        if (!getBoundingRect().contains(x, y)) {
            return false;
        }
        // 精确判定：点是否在四边形内
        return HitTester.INSTANCE.isPointInPolygon(getBoundingRect(), mappedPoints, x, y);
    }

    /**
     * 矩阵刷新
     * <p>
     * 父类刷新后，将原始矩形的四个角经基础矩阵映射到 mappedPoints。
     */
    @Override
    public void updateMatrix() {
        // Runs first so the base matrix is current before the corners are mapped through it.
        super.updateMatrix();
        RectUtilsKt.rectToPoints(getOriginalRect(), originalPoints);
        // Map the original corners through the base matrix
        getBaseMatrix().mapPoints(mappedPoints, originalPoints);
    }

    public static final class HitTester {
        @NotNull
        public static final PolygonStickerItem.HitTester INSTANCE = new PolygonStickerItem.HitTester();

        /**
         * Shared by every caller and reset or overwritten on each call, so their contents are
         * valid only until the next hit test.
         */
        public static final Path path = new Path();

        public static final Region region = new Region();

        public static final Region clipRegion = new Region();

        public final boolean isPointInPolygon(@NotNull RectF bounds, float[] vertexes, float x, float y) {
            path.reset();
            path.moveTo(vertexes[0], vertexes[1]);
            // Every following vertex pair, starting at index 2
            h_2 indices = o_2.m(o_2.n(2, vertexes.length - 1), 2);
            int i = indices.g();
            int last = indices.h();
            int step = indices.j();
            // The loop is skipped when the progression is empty in either direction; otherwise it
            // walks inclusively and stops only when i equals last.
            if (step > 0 && i <= last || step < 0 && last <= i) {
                while (true) {
                    path.lineTo(vertexes[i], vertexes[i + 1]);
                    if (i == last) {
                        break;
                    }
                    i += step;
                }
            }
            // Closing joins the last vertex back to the first, so four corners give the full
            // quadrilateral.
            path.close();
            // Casting truncates, and the region's right edge is exclusive: with bounds.right of
            // 10.9 the clip ends at 10, so a touch at x 10.5 becomes 10 and misses.
            clipRegion.set((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom);
            region.setPath(path, clipRegion);
            return region.contains((int)x, (int)y);
        }
    }
}
