package car.ui.listener.vehiclehealth;

import com.syvato.toc.car.activity.vehiclehealth.VehicleHealthTestResultActivity;

import app.vehicle.presenter.IntelligentDetectionPresenter;

/**
 * Adds each new subscription to the presenter's composite so it is disposed along with the others.
 */
public final class ResultLoadConsumer implements j.a.o.b {

    public final VehicleHealthTestResultActivity activity;

    public ResultLoadConsumer(VehicleHealthTestResultActivity activityIn) {
        this.activity = activityIn;
    }

    @Override
    public final void a(Object obj) {
        j.a.m.b disposable = (j.a.m.b) obj;
        ((IntelligentDetectionPresenter) this.activity.presenter).compositeDisposable.c(disposable);
    }

}
