/*
 * Callback contract for querying relatives: a list of accounts on success, an int/String failure,
 * or a plain message string.
 */
package app.car.callback;

import com.syvato.toc.car.bean.RelativesAccountBean;

import java.util.List;

import app.base.IBaseView;

public interface RelativesQueryView extends IBaseView {
    void onQueryFail(int i, String str);

    void showRelativesQuery(List<RelativesAccountBean> list);

    void onMessage(String str);
}
