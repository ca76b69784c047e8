/*
 * Callback contract for OTA: error, failure and result arrive as int/String pairs, and details add
 * a CarOTAInfoBean.
 */
package app.car.callback;

import com.syvato.toc.car.bean.CarOTAInfoBean;

import app.base.IBaseView;

public interface OtaView extends IBaseView {
    void onOtaError(int i, String str);

    void onOtaFail(int i, String str);

    void onOtaResult(int i, String str);

    void showOtaDetail(int i, String str, CarOTAInfoBean carOTAInfoBean);
}
