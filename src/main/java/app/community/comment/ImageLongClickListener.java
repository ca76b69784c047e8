/*
 * Starts a drag of the pressed grid cell by handing its holder to adapter.requestDrag.
 */
package app.community.comment;

import android.view.View;

public final class ImageLongClickListener implements View.OnLongClickListener {
    public final ImageGridAdapter adapter;
    public final ImageGridAdapter.ImageHolder holder;

    public ImageLongClickListener(ImageGridAdapter adapter, ImageGridAdapter.ImageHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.requestDrag(holder);
        // Returning true consumes the long press, so no ordinary click fires when the finger
        // lifts.
        return true;
    }
}
