/*
 * Defines the contract for items drawn and manipulated on a canvas: each item draws its content
 * and its handles, reports its edges, centre, size, origin and id, accepts a new rectangle and
 * handles touch events. Bounds is a mutable integer box whose fields start at -1, and BoundsUtil
 * derives width, height and centre from an item's edge and size getters.
 */
package app.shape;

import android.graphics.Canvas;
import android.view.MotionEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public interface CanvasItem {
    void drawHandles(Canvas canvas);

    void drawItem(Canvas canvas);

    float getBottom();

    Bounds getBounds();

    float getCenterX();

    float getCenterY();

    void setRect(float left, float top, float right, float bottom);

    boolean onTouchEvent(MotionEvent event);

    final class Bounds {
        /**
         * Holds a Companion instance, not a Bounds; Companion has no members beyond its
         * constructors.
         */
        public static final Companion EMPTY = new Companion(null);
        /**
         * Every field starts at -1, a value a caller can test to tell a box that was never set
         * from one at the origin.
         */
        public int bottom = -1;
        public int height = -1;
        public int left = -1;
        public int paddingLeft = -1;
        public int paddingTop = -1;
        public int right = -1;
        public int top = -1;
        public int width = -1;

        public final int getRight() {
            return this.right;
        }

        public final int getBottom() {
            return this.bottom;
        }

        public final int getWidth() {
            return this.width;
        }

        public final int getHeight() {
            return this.height;
        }

        public final int getPaddingTop() {
            return this.paddingTop;
        }

        public final int getPaddingLeft() {
            return this.paddingLeft;
        }

        public final int getTop() {
            return this.top;
        }

        public final int getLeft() {
            return this.left;
        }

        public final void setRight(int value) {
            this.right = value;
        }

        public final void setBottom(int value) {
            this.bottom = value;
        }

        public final void setWidth(int value) {
            this.width = value;
        }

        public final void setHeight(int value) {
            this.height = value;
        }

        public final void setPaddingTop(int value) {
            this.paddingTop = value;
        }

        public final void setPaddingLeft(int value) {
            this.paddingLeft = value;
        }

        public final void setTop(int value) {
            this.top = value;
        }

        public final void setLeft(int value) {
            this.left = value;
        }

        public static final class Companion {
            public Companion() {
            }

            /**
             * The marker argument is ignored; this overload only delegates to the no-argument
             * constructor.
             */
            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    abstract class BoundsUtil {
        /**
         * Width and height here come from the edge getters, so for a ShapeItem with a non-path
         * shape they follow the shape's bounds rather than its rectangle.
         */
        public static float widthOf(CanvasItem item) {
            return item.getRight() - item.getLeft();
        }

        public static float heightOf(CanvasItem item) {
            return item.getBottom() - item.getTop();
        }

        /**
         * Uses the item's own getWidth rather than right minus left; for example, left 10 and
         * width 40 give 30. centerYOf works the same way with top and getHeight.
         */
        public static float centerXOf(CanvasItem item) {
            return item.getLeft() + (item.getWidth() / 2);
        }

        public static float centerYOf(CanvasItem item) {
            return item.getTop() + (item.getHeight() / 2);
        }
    }

    float getRight();

    float getTop();

    float getLeft();

    int getId();

    float getOriginX();

    float getOriginY();

    float getHeight();

    float getWidth();
}
