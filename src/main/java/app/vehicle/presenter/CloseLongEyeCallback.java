/*
 * Logs both outcomes of a close request at level 3 under GuardRecordPresenter's tag and never
 * touches a view.
 */
package app.vehicle.presenter;

import app.base.ResultObserver;

import app.common.AppLogger;

import okhttp3.ResponseBody;

/**
 * Only logs the result of closing the long eye.
 */
public class CloseLongEyeCallback extends ResultObserver<ResponseBody> {
    /**
     * The presenter argument is not stored, so this observer cannot reach any view.
     */
    public CloseLongEyeCallback(GuardRecordPresenter presenter) {
    }

    @Override
    public void onFailure(int code, String message) {
        // The failure entry carries the code and message separated by two spaces.
        AppLogger.logWithCaller(3, GuardRecordPresenter.TAG, new StringBuilder()
                .append("closeLongEye onError: ")
                .append(code)
                .append("  ")
                .append(message)
                .toString());
    }

    @Override
    public void onStringSuccess(String responseBody) {
        // On success the whole response body string is logged as received.
        AppLogger.logWithCaller(3, GuardRecordPresenter.TAG, new StringBuilder()
                .append("closeLongEye onError: ")
                .append(responseBody)
                .toString());
    }
}
