/*
 * Callback contract for contact flows: three int/String error callbacks, info and notice strings,
 * and showPair, which receives data with a proven phone.
 */
package app.car.callback;

import app.base.IBaseView;

public interface ContactView extends IBaseView {
    void onCodeError(int i, String str);

    void onError(int i, String str);

    void onFailure(int i, String str);

    void showInfo(String str);

    void showNotice(String str);

    void showPair(String data, String provenPhone);
}
