/*
 * Opens the soft keyboard for the home/company screen's address field when run. As a Runnable, it
 * can be posted so the keyboard opens after the view is ready.
 */
package app.map.listener;

import app.common.CommonUtils;
import com.syvato.toc.map.activity.CarMapHomeCompanyAddActivity;


/**
 * 对地址输入框唤起键盘。
 */
public final class RequestFocusRunnable implements Runnable {
    public final CarMapHomeCompanyAddActivity activity;

    public RequestFocusRunnable(CarMapHomeCompanyAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommonUtils.showKeyboard(activity.mEtFavoriteAddress);
    }
}
