/*
 * Callback contract that delivers relatives accounts and messages; errors arrive either as an
 * int/String pair or as a single string.
 */
package app.car.callback;

import com.syvato.toc.car.bean.RelativesAccountBean;

import java.util.List;

import app.base.IBaseView;

public interface RelativesView extends IBaseView {
    void showError(int i, String str);

    void showMessage(String str);

    void showRelatives(List<RelativesAccountBean> list);

    void showFailure(String str);
}
