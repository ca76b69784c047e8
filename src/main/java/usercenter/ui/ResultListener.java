/*
 * Handles a result returned to the Me fragment: it logs the integer result and reloads the user
 * info only when the result equals 10002.
 */
package usercenter.ui;

import com.syvato.toc.usercenter.fragment.MeFragment;

import androidx.activity.result.ActivityResultCallback;

import app.common.AppLogger;

/**
 * 结果码回调
 */
public final class ResultListener implements ActivityResultCallback<Object> {
    public final MeFragment fragment;

    public ResultListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object o) {
        // The result must be an Integer: any other type fails on this cast, and a null fails when
        // intValue is read.
        Integer result = (Integer) o;
        AppLogger.logWithCaller(1, MeFragment.TAG, "result = " + result);
        if (result.intValue() == 10002) {
            fragment.refreshUserInfo();
        }
    }
}
