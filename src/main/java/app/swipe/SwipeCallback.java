/*
 * Drives ItemTouchHelper drag and swipe for a list through public fields that the caller sets.
 * Direction flags come from directionProvider when it is set, and otherwise from the layout
 * manager's type and orientation. Drag moves and swipes go to actionListener, and interaction
 * states go to stateListener. Idle is reported from clearView, not from onSelectedChanged. While
 * an item is swiped, it fades in proportion to its offset. Long-press drag and swipe each stay off
 * until their flag is set to true.
 */
package app.swipe;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeCallback extends ItemTouchHelper.Callback {

    public boolean longPressDragEnabled;//是否启用长按拖拽
    public boolean swipeEnabled;//是否启用侧滑删除
    /**
     * When set, it supplies both flag sets, and the layout-manager defaults below are not used.
     */
    public DirectionProvider directionProvider;
    public StateChangeListener stateListener;
    public ItemActionListener actionListener;

    /**
     * ItemTouchHelper calls this when it is done with a holder, so idle is reported here after
     * super has finished with the view; that is why onSelectedChanged skips idle.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (stateListener != null) {
            stateListener.onStateChanged(viewHolder, ItemTouchHelper.ACTION_STATE_IDLE);
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (directionProvider != null) {
            int dragFlags = directionProvider.getDragFlags(recyclerView, viewHolder);
            int swipeFlags = directionProvider.getSwipeFlags(recyclerView, viewHolder);
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        // GridLayoutManager is tested first because it extends LinearLayoutManager; swapping the
        // branches would give grids the list flags. The same inheritance is what makes the cast to
        // LinearLayoutManager valid for reading the orientation.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            //网格默认为上下左右拖动
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            //如果是横向的网格布局，则只支持上下侧滑
            if (linearLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                return makeMovementFlags(dragFlags, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
            }
            //如果是竖向的网格布局，则只支持左右侧滑
            return makeMovementFlags(dragFlags, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int dragFlags;
            //如果是横向的列表，则左右拖动，上下侧滑
            if (linearLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(dragFlags, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
            }
            //如果是竖向的列表，则上下拖动，左右侧滑
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlags, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }
        // Any other layout manager, such as a staggered grid, gets no drag and no swipe
        // directions.
        return makeMovementFlags(0, 0);
    }

    /**
     * @return 是否启用长按拖拽
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    /**
     * @return 是否启用侧滑删除
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    /**
     * During a swipe, the item is faded by the share of its size it has moved along the swipe
     * axis. For example, in a vertical list 400 px wide, dX = -100 gives alpha 1 - 100/400 = 0.75.
     * Layout managers that are not linear get alpha 1.
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            float alpha = 1;
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int orientation = linearLayoutManager.getOrientation();
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    alpha = 1 - Math.abs(dY) / viewHolder.itemView.getHeight();
                } else if (orientation == LinearLayoutManager.VERTICAL) {
                    alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
                }
            }
            viewHolder.itemView.setAlpha(alpha);

        }
        // super applies the dX/dY translation, so a swiped item both moves and fades.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Returning false tells ItemTouchHelper the item did not move, so without actionListener a
     * drag never reorders anything.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (actionListener != null) {
            return actionListener.onMove(source, target);
        }
        return false;
    }

    /**
     * Idle is filtered out here because clearView reports it; the listener gets drag and swipe
     * starts here and idle from there.
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (stateListener != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            stateListener.onStateChanged(viewHolder, actionState);
        }
    }

    /**
     * The swipe direction is dropped; the listener only learns which holder was swiped.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (actionListener != null) {
            actionListener.onSwiped(viewHolder);
        }
    }
}
