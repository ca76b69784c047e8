/*
 * Callback contract that only delivers data: three separate callbacks for CarInfo lists (items,
 * options, summary), one emergency contact bean, and a list of relatives accounts.
 */
package app.car.callback;

import com.syvato.toc.car.bean.RelativesAccountBean;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.EmergencyContactBean;

import java.util.List;

import app.base.IBaseView;

public interface ContactsView extends IBaseView {
    void showCarItems(List<CarInfo> list);

    void showCarOptions(List<CarInfo> list);

    void showCarSummary(List<CarInfo> list);

    void showEmergencyContact(EmergencyContactBean emergencyContactBean);

    void showRelativesList(List<RelativesAccountBean> list);
}
