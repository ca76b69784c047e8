/*
 * Fragment base that logs onActivityCreated and onDestroy at level 0, tagged with the runtime
 * class name.
 */
package app.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.common.AppLogger;

/**
 * 增加日志，方便定位问题的Fragment
 */
public abstract class LogFragment extends Fragment {
    /**
     * Taken from the runtime class, so each subclass logs under its own name; BaseFragment also
     * uses it for its toast warnings.
     */
    public final String tag = getClass().getSimpleName();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppLogger.log(0, tag, "fragment: " + getClass().getSimpleName() + " onActivityCreated()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.log(0, tag, "fragment: " + getClass().getSimpleName() + " onDestroy()");
    }
}
