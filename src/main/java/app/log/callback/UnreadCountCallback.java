/*
 * Parses a message-page reply and switches the Me tab's mark through setCarBindState by whether
 * the unread count is positive. A failure only logs and leaves the mark unchanged.
 */
package app.log.callback;

import com.google.gson.reflect.TypeToken;
import com.syvato.toc.usercenter.bean.MessageBean;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.AppLogger;
import app.common.JsonUtils;
import okhttp3.ResponseBody;

/**
 * Reads the unread count from the first message page and shows the Me tab's unread mark when
 * there is any.
 */
public class UnreadCountCallback extends ResultObserver<ResponseBody> {

    public final HomePresenter presenter;

    public UnreadCountCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStringSuccess(String json) {
        // The TypeToken keeps the generic MessageBean type so Gson can fill getData.
        ResponseBean<MessageBean> bean = JsonUtils.fromJsonType(json, new TypeToken<ResponseBean<MessageBean>>() {
        }.getType());
        MessageBean page = bean.getData();
        if (presenter.getView2() != null) {
            // A missing page counts as no unread messages, so the mark is turned off.
            presenter.getView2().setCarBindState(page != null && page.unreadCount > 0);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // Logged at level 3 under the presenter's tag.
        AppLogger.log(3, presenter.tag, "getMessageList onFailure code = " + code + ", msg = " + msg);
    }
}
