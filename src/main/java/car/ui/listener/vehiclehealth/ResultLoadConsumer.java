/*
 * RxJava consumer that receives a subscription's Disposable and stores it in the result activity's
 * presenter disposables collection, alongside the presenter's other subscriptions.
 */
package car.ui.listener.vehiclehealth;

import com.syvato.toc.car.activity.vehiclehealth.VehicleHealthTestResultActivity;

import app.vehicle.presenter.IntelligentDetectionPresenter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ResultLoadConsumer implements Consumer {

    public final VehicleHealthTestResultActivity activity;

    public ResultLoadConsumer(VehicleHealthTestResultActivity activityIn) {
        this.activity = activityIn;
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be a Disposable; any other object fails this cast.
        Disposable disposable = (Disposable) obj;
        ((IntelligentDetectionPresenter) this.activity.presenter).disposables.add(disposable);
    }

}
