/*
 * Told when a holder starts dragging or swiping, and when it returns to idle.
 */
package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

public interface StateChangeListener {

    void onStateChanged(RecyclerView.ViewHolder viewHolder, int actionState);

}
