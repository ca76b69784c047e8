/*
 * Forwards any click on the view it is attached to straight to the image grid adapter's
 * addListener.onPick callback.
 */
package app.community.comment;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final ImageGridAdapter adapter;

    public ActionClickListener(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.addListener.onPick();
    }
}
