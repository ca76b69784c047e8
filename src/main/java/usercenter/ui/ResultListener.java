package usercenter.ui;

import com.syvato.toc.usercenter.fragment.MeFragment;

import app.common.AppLogger;

/**
 * 结果码回调
 */
public final class ResultListener implements f.a.e.a {
    public final MeFragment fragment;

    public ResultListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object o) {
        Integer result = (Integer) o;
        AppLogger.logWithCaller(1, MeFragment.TAG, "result = " + result);
        // Only result code 10002 triggers a refresh; every other result is just logged.
        if (result.intValue() == 10002) {
            fragment.refreshData();
        }
    }
}
