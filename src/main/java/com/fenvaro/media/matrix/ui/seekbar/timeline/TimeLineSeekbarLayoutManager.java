/*
 * A LinearLayoutManager that answers visible-item queries and the vertical scroll offset from the
 * children's drawn coordinates and from a cache of measured sizes. After each layout pass,
 * onLayoutCompleted stores each attached child's decorated height in childSizes under its adapter
 * position, and computeVerticalScrollOffset adds up those cached sizes for every position before
 * the first visible one. The four find*VisibleItemPosition overrides go through the getLeadingEdge
 * and getTrailingEdge methods, which choose a static choose* comparator by layout direction and
 * pass it to findExtremeChild. findExtremeChild folds that comparator over the RecyclerView's
 * children, so it only works while the view captured in onAttachedToWindow is held.
 */
package com.fenvaro.media.matrix.ui.seekbar.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class TimeLineSeekbarLayoutManager extends LinearLayoutManager {

    // Size of each laid-out child, keyed by its adapter position
    public final Map<Integer, Integer> childSizes = new HashMap<>();


    /**
     * Set when the view is passed to onAttachedToWindow and cleared on detach; while it is null every edge lookup
     * returns NO_POSITION.
     */
    public RecyclerView recyclerView;

    public TimeLineSeekbarLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public TimeLineSeekbarLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The view is kept so that findExtremeChild can read its size, its padding and its
        // children.
        recyclerView = view;
    }
    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    // Remembers the size of every attached child so the scroll offset can be
    // summed up even for items that are no longer laid out.
    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        for (int i = 0; i < getChildCount(); i++) {
            View currentChild = getChildAt(i);
            if (currentChild != null) {
                // A position laid out again overwrites its old entry, and nothing in this class
                // removes entries, so sizes stay cached for positions that have scrolled out of
                // view.
                childSizes.put(getPosition(currentChild), getDecoratedMeasuredHeight(currentChild));
            }
        }
    }

    /**
     * One step of a fold. It receives the scroll axis, the padding and size along that axis, the
     * current child and the best view so far, and returns the view to keep. findExtremeChild calls
     * it once per child, starting with best as null.
     */
    public interface ChildChooser {
        View choose(boolean vertical, int paddingStart, int paddingEnd, int size, View child, View best);
    }

    /**
     * Keeps whichever of child and best has the larger edge that does not pass end = size minus
     * (paddingStart unless isV1) minus extraOffsetEnd. The edge is the bottom (getY + getHeight)
     * when isV2 and the left x otherwise. A null view, or one whose edge passes end, scores
     * Float.MIN_VALUE, and a tie keeps best. Example: size 500, paddingStart 20, isV1 false and
     * extra 0 give end 480, so a bottom of 490 is discarded and a bottom of 470 wins.
     */
    public static View chooseEndNearestEnd(boolean isV1, int extraOffsetEnd, boolean isV2, int paddingStart, int paddingEnd, int size, View child, View best) {
        int endOffset = size - (isV1 ? 0 : paddingStart);
        int end = endOffset - extraOffsetEnd;
        float childEnd = child == null ? Float.MIN_VALUE : (isV2 ? (child.getY() + child.getHeight()) : child.getX());
        float bestEnd = best == null ? Float.MIN_VALUE : (isV2 ? (best.getY() + best.getHeight()) : best.getX());
        if (childEnd > end) {
            childEnd = Float.MIN_VALUE;
        }
        if (bestEnd > end) {
            bestEnd = Float.MIN_VALUE;
        }

        return childEnd > bestEnd ? child : best;
    }

    /**
     * Same rule as chooseEndNearestEnd, but the horizontal edge is the right x (getX + getWidth)
     * and the limit subtracts extraOffsetStart.
     */
    public static View chooseEndNearestStart(boolean isV1, int extraOffsetStart, boolean isV2, int paddingStart, int paddingEnd, int size, View child, View best) {
        int endOffset = size - (isV1 ? 0 : paddingStart);
        int end = endOffset - extraOffsetStart;
        float childEnd = child == null ? Float.MIN_VALUE : (isV2 ? (child.getY() + child.getHeight()) : (child.getX() + child.getWidth()));
        float bestEnd = best == null ? Float.MIN_VALUE : (isV2 ? (best.getY() + best.getHeight()) : (best.getX() + best.getWidth()));
        if (childEnd > end) {
            childEnd = Float.MIN_VALUE;
        }
        if (bestEnd > end) {
            bestEnd = Float.MIN_VALUE;
        }
        return childEnd > bestEnd ? child : best;
    }

    /**
     * Keeps the largest end edge that stays within size minus paddingEnd (or within size when
     * isV1), minus extraOffsetEnd. Used with isV1 false, it finds the last child whose end is
     * still inside the bottom or end padding.
     */
    public static View chooseEndFarthestEnd(boolean isV1, int extraOffsetEnd, boolean isV2, int paddingStart, int paddingEnd, int size, View child, View best) {
        int endOffset = isV1 ? size : (size - paddingEnd);
        int end = endOffset - extraOffsetEnd;
        float childEnd = child == null ? Float.MIN_VALUE : (isV2 ? (child.getY() + child.getHeight()) : (child.getX() + child.getWidth()));
        float bestEnd = best == null ? Float.MIN_VALUE : (isV2 ? (best.getY() + best.getHeight()) : (best.getX() + best.getWidth()));
        if (childEnd > end) {
            childEnd = Float.MIN_VALUE;
        }
        if (bestEnd > end) {
            bestEnd = Float.MIN_VALUE;
        }
        return childEnd > bestEnd ? child : best;
    }

    /**
     * Mirror of the nearest-end choosers: keeps the smallest end edge that is not before start =
     * (paddingStart unless isV1) + extraOffsetStart. Null views, and edges before that start,
     * score Float.MAX_VALUE, and a tie keeps best. Example: paddingStart 20 and extra 0 give 20;
     * with bottoms 10, 60 and 140, the 10 is discarded and the child ending at 60 wins.
     */
    public static View chooseEndFarthestStart(boolean isV1, int extraOffsetStart, boolean isV2, int paddingStart, int paddingEnd, int size, View child, View best) {
        int endOffset = (isV1 ? 0 : paddingStart);
        int end = endOffset + extraOffsetStart;
        float childEnd = child == null ? Float.MAX_VALUE : (isV2 ? (child.getY() + child.getHeight()) : (child.getX() + child.getWidth()));
        float bestEnd = best == null ? Float.MAX_VALUE : (isV2 ? (best.getY() + best.getHeight()) : (best.getX() + best.getWidth()));
        if (childEnd < end) {
            childEnd = Float.MAX_VALUE;
        }
        if (bestEnd < end) {
            bestEnd = Float.MAX_VALUE;
        }
        return childEnd < bestEnd ? child : best;
    }

    /**
     * Keeps the smallest edge at or after (paddingEnd unless isV1) + extraOffsetStart. The edge is
     * the top y when vertical and getX + getWidth otherwise.
     */
    public static View chooseStartFarthestEnd(boolean isV1, int extraOffsetStart, boolean isV2, int paddingStart, int paddingEnd, int size, View child, View best) {
        int startOffset = isV1 ? 0 : paddingEnd;
        int end = startOffset + extraOffsetStart;
        float childEnd = child == null ? Float.MAX_VALUE : (isV2 ? child.getY() : (child.getX() + child.getWidth()));
        float bestEnd = best == null ? Float.MAX_VALUE : (isV2 ? best.getY() : (best.getX() + best.getWidth()));
        if (childEnd < end) {
            childEnd = Float.MAX_VALUE;
        }
        if (bestEnd < end) {
            bestEnd = Float.MAX_VALUE;
        }
        return childEnd < bestEnd ? child : best;
    }

    /**
     * Keeps the largest top (or left x) that does not pass size minus (paddingEnd unless isV1)
     * minus extraOffsetEnd. Example: size 500 and paddingEnd 30 give 470; with tops 300, 420 and
     * 480, the child at 420 wins.
     */
    public static View chooseStartNearestEnd(boolean isV1, int extraOffsetEnd, boolean isV2, int paddingStart, int paddingEnd, int size, View child, View best) {
        int endOffset = size - (isV1 ? 0 : paddingEnd);
        int end = endOffset - extraOffsetEnd;
        float childEnd = child == null ? Float.MIN_VALUE : (isV2 ? child.getY() : child.getX());
        float bestEnd = best == null ? Float.MIN_VALUE : (isV2 ? best.getY() : best.getX());
        if (childEnd > end) {
            childEnd = Float.MIN_VALUE;
        }
        if (bestEnd > end) {
            bestEnd = Float.MIN_VALUE;
        }
        return childEnd > bestEnd ? child : best;
    }

    /**
     * Keeps the smallest top (or left x) at or after (paddingEnd unless isV1) + extraOffsetStart.
     * Out-of-range and null views score Float.MAX_VALUE.
     */
    public static View chooseStartFarthestStart(boolean isV1, int extraOffsetStart, boolean isV2, int paddingStart, int paddingEnd, int size, View child, View best) {
        int startOffset = isV1 ? 0 : paddingEnd;
        int end = startOffset + extraOffsetStart;
        float childEnd = child == null ? Float.MAX_VALUE : (isV2 ? child.getY() : child.getX());
        float bestEnd = best == null ? Float.MAX_VALUE : (isV2 ? best.getY() : best.getX());
        if (childEnd < end) {
            childEnd = Float.MAX_VALUE;
        }
        if (bestEnd < end) {
            bestEnd = Float.MAX_VALUE;
        }
        return childEnd < bestEnd ? child : best;
    }

    /**
     * Keeps the smallest top (or left x) that is not before paddingStart, or not before 0 when
     * isV1. Unlike the other choosers, it has no extra offset.
     */
    public static View chooseStartNearestStart(boolean isV1, boolean isV2, int paddingStart, int paddingEnd, int size, View child, View best) {
        int end = isV1 ? 0 : paddingStart;
        float childEnd = child == null ? Float.MAX_VALUE : (isV2 ? child.getY() : child.getX());
        float bestEnd = best == null ? Float.MAX_VALUE : (isV2 ? best.getY() : best.getX());
        if (childEnd < end) {
            childEnd = Float.MAX_VALUE;
        }
        if (bestEnd < end) {
            bestEnd = Float.MAX_VALUE;
        }
        return childEnd < bestEnd ? child : best;
    }

    // Runs the chooser over all attached children and returns the adapter position
    // of the child it settles on, or NO_POSITION if there is none.
    public final int findExtremeChild(ChildChooser childChooser) {
        if (recyclerView == null) {
            return RecyclerView.NO_POSITION;
        }
        View best = null;
        // Size and padding are measured along the scroll axis: height with top and bottom padding
        // when vertical, and width with start and end padding otherwise.
        boolean vertical = getOrientation() == RecyclerView.VERTICAL;
        int size = vertical ? recyclerView.getHeight() : recyclerView.getWidth();
        int paddingStart = vertical ? recyclerView.getPaddingTop() : recyclerView.getPaddingStart();
        int paddingEnd = vertical ? recyclerView.getPaddingBottom() : recyclerView.getPaddingEnd();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            best = childChooser.choose(vertical, paddingStart, paddingEnd, size, child, best);
        }
        // Null when no children are attached or when none scores past the chooser's sentinel,
        // because an out-of-range child ties with a null best and a tie keeps best.
        if(best == null){
            return RecyclerView.NO_POSITION;
        }
        return getPosition(best);
    }

    // Sums the cached sizes of the items before the first visible one.
    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        int count = getChildCount();
        if (count == 0) {
            return 0;
        }
        int firstVisiblePosition = findFirstVisibleItemPosition();
        View currentChild = findViewByPosition(firstVisiblePosition);
        // Falls back to the superclass computation when no attached view is found for the position
        // that findFirstVisibleItemPosition returned.
        if (currentChild == null) {
            return super.computeVerticalScrollOffset(state);
        }
        // Example: cached sizes 100, 120 and 80 for positions 0 to 2, with the first visible at 3
        // and a getDecoratedTop of 30, give -30 + 300 = 270 before getPaddingTop is added.
        int offset = -getDecoratedTop(currentChild);
        for (int i = 0; i < firstVisiblePosition; i++) {
            Integer size = childSizes.get(i);
            // Positions never recorded by onLayoutCompleted add 0, so the result stays low until they have been
            // laid out once.
            offset += size != null ? size : 0;
        }
        // The top padding is added once, after the sizes have been summed.
        offset += getPaddingTop();
        return offset;
    }

    /**
     * Shortcut for getLeadingEdgeAt with no extra offset.
     */
    public int getLeadingEdge(boolean useFirst) {
        return this.getLeadingEdgeAt(0, useFirst);
    }

    /**
     * Only the isLayoutRTL() branch uses distance; chooseStartNearestStart takes no extra offset.
     */
    public int getLeadingEdgeAt(int distance, boolean useFirst) {
        // In RTL layouts, the start-edge search becomes an end-edge search measured against the
        // far side, so the choosers swap roles.
        if (isLayoutRTL()) {
            return findExtremeChild((vertical, paddingStart, paddingEnd, size, child, best) -> chooseEndNearestStart(useFirst, distance, vertical, paddingStart, paddingEnd, size, child, best));
        }
        return findExtremeChild((vertical, paddingStart, paddingEnd, size, child, best) -> chooseStartNearestStart(useFirst, vertical, paddingStart, paddingEnd, size, child, best));
    }

    public int getLeadingEdgeEnd(boolean useFirst) {
        return this.getLeadingEdgeEndAt(0, useFirst);
    }

    /**
     * In RTL, keeps the child whose end lies nearest the far limit. Otherwise it keeps the first
     * child whose end reaches past the start padding plus distance.
     */
    public int getLeadingEdgeEndAt(int distance, boolean useFirst) {
        if (isLayoutRTL()) {
            return findExtremeChild((vertical, paddingStart, paddingEnd, size, child, best) -> chooseEndNearestEnd(useFirst, distance, vertical, paddingStart, paddingEnd, size, child, best));
        }
        return findExtremeChild((vertical, paddingStart, paddingEnd, size, child, best) -> chooseEndFarthestStart(useFirst, distance, vertical, paddingStart, paddingEnd, size, child, best));
    }

    public int getTrailingEdge(boolean useLast) {
        return this.getTrailingEdgeAt(0, useLast);
    }

    /**
     * In RTL, searches from the start side using chooseStartFarthestStart. Otherwise it keeps the
     * child whose end lies nearest to, but not past, the end padding minus distance.
     */
    public int getTrailingEdgeAt(int distance, boolean useLast) {
        if (isLayoutRTL()) {
            return findExtremeChild((vertical, paddingStart, paddingEnd, size, child, best) -> chooseStartFarthestStart(useLast, distance, vertical, paddingStart, paddingEnd, size, child, best));
        }
        return findExtremeChild((vertical, paddingStart, paddingEnd, size, child, best) -> chooseEndFarthestEnd(useLast, distance, vertical, paddingStart, paddingEnd, size, child, best));
    }

    public int getTrailingEdgeEnd(boolean useLast) {
        return this.getTrailingEdgeEndAt(0, useLast);
    }

    /**
     * In RTL, uses chooseStartFarthestEnd. Otherwise it keeps the last child whose top has not
     * passed the end padding minus distance.
     */
    public int getTrailingEdgeEndAt(int distance, boolean useLast) {
        if (isLayoutRTL()) {
            return findExtremeChild((vertical, paddingStart, paddingEnd, size, child, best) -> chooseStartFarthestEnd(useLast, distance, vertical, paddingStart, paddingEnd, size, child, best));
        }
        return findExtremeChild((vertical, paddingStart, paddingEnd, size, child, best) -> chooseStartNearestEnd(useLast, distance, vertical, paddingStart, paddingEnd, size, child, best));
    }

    /**
     * These overrides answer from drawn coordinates with the padding applied. computeVerticalScrollOffset() depends on findFirstVisibleItemPosition()
     * through this override.
     */
    @Override
    public int findFirstCompletelyVisibleItemPosition() {
        // Passing false makes each chooser subtract the RecyclerView padding instead of ignoring
        // it.
        return this.getLeadingEdge(false);
    }

    @Override
    public int findFirstVisibleItemPosition() {
        return this.getLeadingEdgeEnd(false);
    }

    @Override
    public int findLastCompletelyVisibleItemPosition() {
        return this.getTrailingEdge(false);
    }

    @Override
    public int findLastVisibleItemPosition() {
        return this.getTrailingEdgeEnd(false);
    }
}
