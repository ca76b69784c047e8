/*
 * Supplies SmartRefreshLayout with a default header when registered as the global creator; each
 * call builds a new EmptyHeader bound to the given context.
 */
package app.login;

import android.content.Context;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * SmartRefreshLayout's global header creator: a header that draws nothing of its own.
 */
public enum NoopCallback implements DefaultRefreshHeaderCreator {
    /**
     * The single constant is the object to register, so no creator instances are ever built.
     */
    INSTANCE;

    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        return new EmptyHeader(context);
    }

    static final class EmptyHeader extends SimpleComponent implements RefreshHeader {
        EmptyHeader(Context context) {
            super(context, null, 0);
        }
    }
}
