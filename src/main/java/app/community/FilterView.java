/*
 * View callbacks for reloading with query parameters and switching the refresh indicator.
 */
package app.community;

import app.base.IBaseView;

import java.util.Map;

public interface FilterView extends IBaseView {
    void loadWithParams(Map<String, String> queryMap, boolean force);
    void showRefreshing(boolean showRefresh);
}
