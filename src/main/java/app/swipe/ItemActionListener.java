/*
 * Receives the drag moves and swipes that SwipeCallback forwards; onMove returns whether the item
 * moved.
 */
package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemActionListener {

    boolean onMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    void onSwiped(RecyclerView.ViewHolder viewHolder);

}
