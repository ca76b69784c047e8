/*
 * Callback contract that delivers a FlowBean or a hint string, and reports error and failure as
 * int/String pairs.
 */
package app.car.callback;

import com.syvato.toc.car.bean.FlowBean;

import app.base.IBaseView;

public interface FlowView extends IBaseView {
    void onFlowError(int i, String str);

    void onFlowFail(int i, String str);

    void showFlow(FlowBean flowBean);

    void showFlowHint(String str);
}
