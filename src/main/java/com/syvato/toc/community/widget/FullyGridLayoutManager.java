/*
 * Computes the RecyclerView's measured size from one cached child size, so a grid can wrap its
 * content. Each position adds one child extent per row in vertical mode or per column in
 * horizontal mode, and the cross size is taken from position 0. Measuring a child is guarded by
 * the item count of the class's own State field, which is separate from the state passed in, and
 * EXACTLY specs replace the computed size.
 */
package com.syvato.toc.community.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager that measures its items itself so the list can wrap its content.
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Width and height of the last measured child, margins included. Positions that are not
     * measured reuse the previous values.
     */
    public final int[] childSize = new int[2];
    /**
     * Separate from the State that onMeasure receives. Only its item count is read here.
     */
    public final RecyclerView.State state = new RecyclerView.State();

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;

        int count = getItemCount();
        int span = getSpanCount();

        for (int i = 0; i < count; i++) {
            // With an UNSPECIFIED parent spec, getChildMeasureSpec gives a child with a fixed size
            // an exact spec of that size and lets wrap or match children size themselves.
            int w = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            final int[] measuredDimension = childSize;
            if (i < this.state.getItemCount()) {
                try {
                    // The view for position 0 is measured on every pass, so all rows are sized
                    // like the first item.
                    View view = recycler.getViewForPosition(0);
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

                    final int hPadding = getPaddingLeft() + getPaddingRight();
                    final int vPadding = getPaddingTop() + getPaddingBottom();

                    final int hMargin = layoutParams.leftMargin + layoutParams.rightMargin;
                    final int vMargin = layoutParams.bottomMargin + layoutParams.topMargin;

                    final int childHSpec = ViewGroup.getChildMeasureSpec(w, hPadding, layoutParams.width);
                    final int childVSpec = ViewGroup.getChildMeasureSpec(h, vPadding, layoutParams.height);
                    view.measure(childHSpec, childVSpec);

                    measuredDimension[0] = view.getMeasuredWidth() + hMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + vMargin;
                    // Returned to the recycler so that layout can reuse it.
                    recycler.recycleView(view);

                } catch (Exception e) {
                    // On failure the loop continues with the previous childSize.
                    e.printStackTrace();
                }
            }

            // Example: vertical, span 3, 7 items of 100x50. Positions 0, 3 and 6 add 50 each for a
            // height of 150, and the width is 100 from position 0.
            if (getOrientation() == HORIZONTAL) {
                if (i % span == 0) {
                    width = width + childSize[0];
                }

                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                if (i % span == 0) {
                    height = height + childSize[1];
                }
                if (i == 0) {
                    width = childSize[0];
                }
            }

        }

        // Only EXACTLY specs override the result. An AT_MOST limit does not clamp the computed
        // size.
        width = widthMode == View.MeasureSpec.EXACTLY ? widthSize : width;
        height = heightMode == View.MeasureSpec.EXACTLY ? heightSize : height;
        setMeasuredDimension(width, height);
    }
}
