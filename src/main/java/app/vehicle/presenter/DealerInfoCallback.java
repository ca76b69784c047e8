/*
 * Reports a dealer store lookup to the DealerPresenter's view, which is called on both the failure
 * and the success path.
 */
package app.vehicle.presenter;

import android.util.Log;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.AppLogger;
import com.syvato.toc.common.bean.DealerStore;

public class DealerInfoCallback extends ResultObserver {

    public final DealerPresenter presenter;

    public DealerInfoCallback(DealerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message) {
        // The failure is logged with its code and message, then the view is given null, so a
        // failed lookup and a reply with no data look the same to showDealerStore.
        AppLogger.logWithCaller(Log.DEBUG, presenter.tag, "queryDealerInfo onFailure: code: " + code + " msg: " + message);
        presenter.getView2().showDealerStore(null);
    }

    @Override
    public void onSuccess(Object t) {
        // The unchecked cast assumes the subscribed source emits a ResponseBean<DealerStore>.
        ResponseBean<DealerStore> dealerBean = (ResponseBean<DealerStore>) t;
        presenter.getView2().showDealerStore(dealerBean.getData());
    }
}
