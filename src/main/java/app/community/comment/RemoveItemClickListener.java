/*
 * Asks the image grid adapter to remove the cell belonging to the captured holder whenever the
 * attached view is clicked; the holder is fixed at construction.
 */
package app.community.comment;

import android.view.View;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final ImageGridAdapter adapter;
    public final ImageGridAdapter.ImageHolder holder;

    public RemoveItemClickListener(ImageGridAdapter adapter, ImageGridAdapter.ImageHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.onItemRemove(holder);
    }
}
