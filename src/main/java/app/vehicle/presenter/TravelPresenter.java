/*
 * Presenter for a FeedbackView holding the TrimmedInputValidator it is given; StringResultCallback
 * and StringTextCallback report to its view.
 */
package app.vehicle.presenter;

import app.base.BasePresenter;
import app.car.callback.FeedbackView;
import vehicle.account.TrimmedInputValidator;

public class TravelPresenter extends BasePresenter<FeedbackView>{

    public final TrimmedInputValidator repository;

    public TravelPresenter(TrimmedInputValidator repository) {
        this.repository = repository;
    }

}
