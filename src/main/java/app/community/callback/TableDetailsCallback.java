/*
 * Adapts an ApiCallback to a ResultCallback for a TableDetailsBean. Success results are cast and
 * forwarded, and failure code and message are relayed unchanged.
 */
package app.community.callback;

import app.network.ApiCallback;
import com.syvato.toc.community.bean.TableDetailsBean;

public class TableDetailsCallback extends ApiCallback {

    public final app.network.client.ResultCallback callback;
    public TableDetailsCallback(TableSource source,app.network.client.ResultCallback callback) {
        this.callback = callback;


    }

    @Override
    public void onSuccess(Object t) {
        // A result of another type throws ClassCastException before forwarding; null is passed on
        // as null.
        TableDetailsBean bean = (TableDetailsBean) t;
        callback.onSuccess(bean);
    }

    @Override
    public void onFailure(String code, String msg) {
        callback.onFailure(code,msg);
    }
}
