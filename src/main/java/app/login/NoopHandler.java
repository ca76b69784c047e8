package app.login;

import android.content.Context;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;

/**
 * SmartRefreshLayout's global initializer: the layouts keep their own settings.
 */
public enum NoopHandler implements DefaultRefreshInitializer {
    INSTANCE;

    /**
     * Does nothing, so each layout's own settings are left as they are.
     */
    @Override
    public void initialize(Context context, RefreshLayout layout) {
    }
}
