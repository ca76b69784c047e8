/*
 * Unwraps a CommunityBean response, so only its records list, not the bean itself, reaches the
 * ResultCallback on success. Failures pass through with their code and message.
 */
package app.community.callback;

import app.network.ApiCallback;
import app.network.client.ResultCallback;
import com.syvato.toc.community.bean.CommunityBean;

import java.util.ArrayList;

public class CommunityRecordsCallback extends ApiCallback {

    public final app.network.client.ResultCallback callback;
    public CommunityRecordsCallback(CommunitySource source, ResultCallback callback) {
        this.callback = callback;


    }

    @Override
    public void onSuccess(Object t) {
        // The result must be a non-null CommunityBean, or getRecords below fails. Whatever
        // getRecords returns, including null, is forwarded.
        CommunityBean bean = (CommunityBean) t;
        ArrayList<CommunityBean.RecordsBean> list = bean.getRecords();
        callback.onSuccess(list);
    }

    @Override
    public void onFailure(String code, String msg) {
        callback.onFailure(code,msg);
    }
}
