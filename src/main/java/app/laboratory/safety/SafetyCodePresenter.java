/*
 * Presenter for the safety-code check, typed to SafetyCodeView. It carries the LaboratoryConfig
 * that SafetyCodeCallback requires to be non-null before it subscribes the check request.
 */
package app.laboratory.safety;

import app.base.BasePresenter;
import app.laboratory.config.LaboratoryConfig;
import app.laboratory.safety.view.SafetyCodeView;

public class SafetyCodePresenter extends BasePresenter<SafetyCodeView> {

  public LaboratoryConfig config;

  public SafetyCodePresenter(LaboratoryConfig config) {
    this.config = config;
  }
}
