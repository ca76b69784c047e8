/*
 * Presenter for a LongEyeView that holds a DefaultCarRequestRepository; the long-eye, guard record
 * and safety code callbacks report through its view.
 */
package app.vehicle.presenter;

import app.base.BasePresenter;
import app.car.callback.LongEyeView;
import vehicle.account.DefaultCarRequestRepository;

/**
 * <p>
 * 守护者记录
 */
public class GuardRecordPresenter extends BasePresenter<LongEyeView> {
    /**
     * Shared log tag, read by GuardRecordCallback and CloseLongEyeCallback.
     */
    public static final String TAG = "i1";
    public final DefaultCarRequestRepository model;

    public GuardRecordPresenter(DefaultCarRequestRepository model) {
        this.model = model;
    }
}
