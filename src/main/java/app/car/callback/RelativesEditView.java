/*
 * Callback contract that delivers relatives account lists, one for the edit state and one for the
 * saved state.
 */
package app.car.callback;

import com.syvato.toc.car.bean.RelativesAccountBean;

import java.util.List;

import app.base.IBaseView;

public interface RelativesEditView extends IBaseView {
    void showRelativesEdit(List<RelativesAccountBean> list);

    void showRelativesSaved(List<RelativesAccountBean> list);
}
