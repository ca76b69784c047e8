/*
 * Contract through which a presenter hands a screen its daily and monthly travel results, with
 * separate coded error hooks for day, month and general travel requests, plus a plain message
 * hook.
 */
package app.map.ui;

import com.syvato.toc.common.bean.TravelInfoByDayReturnBean;
import com.syvato.toc.common.bean.TravelInfoByMonthReturnBean;

import app.base.IBaseView;

public interface TravelInfoView extends IBaseView {
    void showDayError(int i, String str);

    void showDayTravelInfo(TravelInfoByDayReturnBean travelInfoByDayReturnBean);

    void showMonthError(int i, String str);

    void showMonthTravelInfo(TravelInfoByMonthReturnBean travelInfoByMonthReturnBean);

    void showTravelError(int i, String str);

    void showTravelMessage(String str);
}
