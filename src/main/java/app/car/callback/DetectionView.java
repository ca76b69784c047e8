/*
 * Callback contract for intelligent detection: it delivers the detection list bean or a vehicle
 * status bean, or reports an int/String failure.
 */
package app.car.callback;

import com.syvato.toc.car.bean.IntelligentDetectionListBean;
import com.syvato.toc.common.bean.VehicleStatusReturnBean;

import app.base.IBaseView;

public interface DetectionView extends IBaseView {
    void onDetectionFail(int i, String str);

    void showDetectionList(IntelligentDetectionListBean intelligentDetectionListBean);

    void showDetectionStatus(VehicleStatusReturnBean vehicleStatusReturnBean);
}
