/*
 * Gives every RecyclerView item the same four margins, stored in dp and turned into pixels each
 * time offsets are requested.
 */
package app.core.module.car.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space (in dp) around every item: left, top, right, bottom.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public SpaceItemDecoration(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        // Each side is rounded on its own: 5 dp at density 2.75 is 13.75, which rounds to 14 px.
        outRect.set(Math.round(left * density), Math.round(top * density), Math.round(right * density), Math.round(bottom * density));
    }
}
