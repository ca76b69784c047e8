/*
 * Callback contract that delivers a modify hint or a modify result, both as strings.
 */
package app.car.callback;

import app.base.IBaseView;

public interface ModifyView extends IBaseView {
    void showModifyHint(String str);

    void showModifyResult(String str);
}
