/*
 * Click handler that forwards a retry tap to the refresh listener of the EmptyLayout it was built
 * with.
 */
package app.ui.empty;

import android.view.View;

import com.syvato.framework.widget.empty.EmptyLayout;

public class EmptyRetryListener implements View.OnClickListener {
    public final EmptyLayout emptyLayout;

    public EmptyRetryListener(EmptyLayout emptyLayout) {
        this.emptyLayout = emptyLayout;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one that is set after this handler was attached
        // is still used; if none is set, the tap does nothing.
        if (emptyLayout.refreshListener != null) {
            emptyLayout.refreshListener.refresh();
        }
    }
}
