/*
 * Binds a VehicleListView and keeps a MileageQueryModel; TravelDayCallback and TravelListCallback
 * report into its view.
 */
package app.map.presenter;

import app.base.BasePresenter;
import app.map.model.MileageQueryModel;
import app.map.ui.VehicleListView;

public class MileagePresenter extends BasePresenter<VehicleListView> {
    public final MileageQueryModel model;

    public MileagePresenter(MileageQueryModel model) {

        this.model = model;
    }


}
