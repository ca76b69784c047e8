/*
 * RecyclerView item decoration that spaces grid cells. Every item gets bottom spacing of space.
 * For two- or three-column layouts, the gap between neighbours is split in half across the
 * touching sides, and the column is found from the adapter position modulo spanCount. Any other
 * span count gets only the bottom spacing.
 */
package app.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration
{

    public final int space;
    public final int spanCount;

    public GridSpacingDecoration(int space, int spanCount)
    {
        this.space = space;
        this.spanCount = spanCount;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = space;
        if (spanCount == 2)
        {
            if (parent.getChildAdapterPosition(view) % 2 == 0)
            {
                outRect.right = space / 2;
            }
            else
            {
                outRect.left = space / 2;
            }
        }
        else if (spanCount == 3)
        {
            // Column 0 gets space/2 on the right, column 1 gets it on both sides, and column 2
            // gets it on the left. With space 10, each inner gap is 5 + 5. With space 9, integer
            // division gives 4 on each side.
            if (parent.getChildAdapterPosition(view) % 3 == 0)
            {
                outRect.right = space / 2;
            }
            else if (parent.getChildAdapterPosition(view) % 3 == 1)
            {
                outRect.left = outRect.right = space / 2;
            }
            else
            {
                outRect.left = space / 2;
            }
        }

    }

}
