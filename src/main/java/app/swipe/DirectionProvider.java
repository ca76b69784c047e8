/*
 * Supplies drag and swipe direction flags per holder, replacing SwipeCallback's layout-based
 * defaults.
 */
package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

public interface DirectionProvider {
    int getDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    int getSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
