/*
 * Callback contract that reports feedback errors and failures as int/String pairs, or shows alert
 * and notice strings.
 */
package app.car.callback;

import app.base.IBaseView;

public interface FeedbackView extends IBaseView {
    void onFeedbackError(int i, String str);

    void onFeedbackFail(int i, String str);

    void showFeedbackAlert(String str);

    void showFeedbackNotice(String str);
}
