/*
 * Contract the safety-code result callback reports to, after it has hidden its loading indicator.
 */
package app.laboratory.safety.view;

import app.base.IBaseView;

public interface SafetyCodeView extends IBaseView {

  void onSafetyCodeError(int code, String message);

  void onSafetyCodeSuccess();
}
