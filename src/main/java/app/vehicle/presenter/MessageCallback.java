/*
 * Opens a message's detail only when the request answers with the integer 1; the MessageBean given
 * at construction is what is shown, not the response data.
 */
package app.vehicle.presenter;

import com.syvato.toc.common.bean.MessageBean;

import app.base.ResultObserver;

public class MessageCallback extends ResultObserver {
    public final CarInfoPresenter2 parent;
    public final MessageBean message;

    public MessageCallback(CarInfoPresenter2 parent, MessageBean message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void onSuccess(Object data) {
        Integer result = (Integer) data;
        // A null result or any other value, such as 0, shows nothing.
        if (result != null && result == 1) {
            parent.getView2().showMessageDetail(message);
        }
    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
