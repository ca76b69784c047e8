/*
 * Loads a page of tables for an id and shows them in the table details view, with a loading
 * indicator covering the whole request. The getRecommendTableByTag response goes through a
 * TableDetailsCallback built from the repository. That adapter forwards to the callback here,
 * which hides the indicator in both outcomes.
 */
package app.community.presenter;

import com.syvato.toc.community.bean.TableDetailsBean;

import app.base.BasePresenter;
import app.community.callback.TableDetailsCallback;
import app.community.callback.TableSource;
import app.network.ApiManager;
import app.network.client.MainClient;
import app.network.client.ResultCallback;
import app.community.TableDetailsView;

import java.util.Objects;

public class TableDetailsPresenter extends BasePresenter<TableDetailsView> {
    public final TableSource repository;

    public TableDetailsPresenter(TableSource repository) {
        this.repository = repository;
    }

    public void loadTableDetails(int page, int size, String id) {
        // The showLoading call has no null check, so the view must be attached when this method
        // runs.
        getView().showLoading("加载中...");
        TableSource repository = this.repository;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showError(message);
                }
            }

            @Override
            public void onSuccess(Object result) {
                TableDetailsBean bean = (TableDetailsBean) result;
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showTableDetails(bean);
                }
            }
        };
        // Throws before the request is made if no repository was given.
        Objects.requireNonNull(repository);
        MainClient client = ApiManager.getMainClient();
        TableDetailsCallback adapter = new TableDetailsCallback(repository, callback);
        client.subscribe(client.communityService.getRecommendTableByTag(page, size, id), adapter);
    }
}
