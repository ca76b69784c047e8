/*
 * When the attached view is clicked, opens the owning ThumbnailLayout's image viewer at index 3
 * through its static openImageViewer.
 */
package widget.thumbnail;

import android.view.View;

import com.syvato.toc.community.widget.ThumbnailLayout;

/**
 * View.OnClickListener (index=3)
 */
public class ThumbnailClick3 implements View.OnClickListener {

    public final ThumbnailLayout layout;

    public ThumbnailClick3(ThumbnailLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        ThumbnailLayout.openImageViewer(layout, 3);
    }
}
