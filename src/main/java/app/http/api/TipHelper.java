package app.http.api;

import com.syvato.toc.common.BaseApplication;

import app.ui.widget.ToastUtils;

/**
 * Shows a short tip to the user, from a text or a string resource.
 */
public class TipHelper {
    public static void showTip(String tip) {
        ToastUtils.showToastText(tip);
    }

    public static void showTipRes(int resId) {
        // Resolved through the application context, so no activity is needed.
        ToastUtils.showToastText(BaseApplication.appContext.getString(resId));
    }
}
