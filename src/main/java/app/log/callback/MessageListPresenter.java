/*
 * Requests one page of the user's messages through the API service, subscribed through the base
 * presenter. The parsed status, message and page go to the message view, and a transport failure
 * goes to showMessageFailure.
 */
package app.log.callback;

import com.google.gson.reflect.TypeToken;
import com.syvato.toc.usercenter.bean.MessageBean;

import app.base.BasePresenter;
import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import app.http.api.HttpManager;
import app.log.view.ExtendedMessageView;
import okhttp3.ResponseBody;

/**
 * Presenter of the message list: loads a page of the user's messages (all business types).
 */
public class MessageListPresenter extends BasePresenter<ExtendedMessageView> {

    public void loadMessages(String accessToken, String userId, int pageNo, int pageSize) {
        // The empty last argument is the business type passed with the page request.
        subscribe(HttpManager.createApiService().selectPageListByBusinessType(accessToken, userId, pageNo, pageSize, ""),
                new ResultObserver<ResponseBody>() {
                    @Override
                    public void onStringSuccess(String json) {
                        // The TypeToken keeps the generic MessageBean type so Gson can fill
                        // getData.
                        ResponseBean<MessageBean> bean = JsonUtils.fromJsonType(json,
                                new TypeToken<ResponseBean<MessageBean>>() {
                                }.getType());
                        // The reply is dropped without notice when the view has detached.
                        if (getView2() != null) {
                            getView2().hideLoading();
                            // Status and message are passed with the data, so the view decides
                            // between success and refusal.
                            getView2().showMessageDetail(bean.getStatus_code(), bean.getError_msg(), bean.getData());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (getView2() != null) {
                            getView2().hideLoading();
                            getView2().showMessageFailure(code, msg);
                        }
                    }
                });
    }
}
