/*
 * When the attached view is clicked, opens the owning ThumbnailLayout's image viewer at index 0
 * through its static openImageViewer.
 */
package widget.thumbnail;

import android.view.View;

import com.syvato.toc.community.widget.ThumbnailLayout;

/**
 * View.OnClickListener (index=0)
 */
public class ThumbnailClick0 implements View.OnClickListener {

    public final ThumbnailLayout layout;

    public ThumbnailClick0(ThumbnailLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        ThumbnailLayout.openImageViewer(layout, 0);
    }
}
