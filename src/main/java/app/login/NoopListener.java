package app.login;

import android.content.Context;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * SmartRefreshLayout's global footer creator: a footer that draws nothing of its own.
 */
public enum NoopListener implements DefaultRefreshFooterCreator {
    INSTANCE;

    @Override
    public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        // A new footer for each layout, since a view can belong to only one parent.
        return new EmptyFooter(context);
    }

    static final class EmptyFooter extends SimpleComponent implements RefreshFooter {
        EmptyFooter(Context context) {
            super(context, null, 0);
        }

        /** Lists that have shown their last page say so to the footer, which has nothing to show. */
        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            // Returning true says the footer handles the no-more-data state itself; nothing
            // changes on screen, as it draws nothing.
            return true;
        }
    }
}
