/*
 * Receives the result of a WeChat user-info fetch for the login activity. Each outcome logs, then
 * posts a matching runnable to the UI thread: a cancel toast, an error toast, or a login with the
 * fetched info. It then emits 1 on the Observable that started the fetch, so the subscriber gets a
 * value however the fetch ends.
 */
package app.listeners;

import io.reactivex.ObservableEmitter;
import app.common.AppLogger;
import app.common.ShareHelper;

import com.syvato.toc.activity.LoginOrRegisterActivity;
import com.syvato.toc.common.wechat.WeChatInfo;

public class WeChatUserInfoListener implements ShareHelper.WeChatInfoCallback {

    public final LoginOrRegisterActivity activity;

    public final ObservableEmitter emitter;

    public WeChatUserInfoListener(LoginOrRegisterActivity activity, ObservableEmitter emitter) {
        this.activity = activity;
        this.emitter = emitter;
    }

    @Override
    public void onCancel(String platform, int action) {
        AppLogger.logWithCaller(0, activity.logTag,
                platform + " getUserInfo onCancel name:" + platform + " ,action: " + action);
        activity.runOnUiThread(new ShowCancelToastRunnable(this));
        Integer result = 1;
        // The value carries no result; it only signals that the fetch ended.
        emitter.onNext(result);
    }

    @Override
    public void onError(String platform, int action, Throwable t) {
        AppLogger.logWithCaller(3,
                activity.logTag,
                platform + " getUserInfo onError name:" + platform + " ,action: " + action + " ,error: " + t);
        activity.runOnUiThread(new ShowErrorToastRunnable(this));
        Integer result = 1;
        emitter.onNext(result);
    }

    @Override
    public void onComplete(String platform, WeChatInfo info) {
        AppLogger.logWithCaller(1, activity.logTag,
                platform + " getUserInfo onComplete weChatInfo:" + info.toString());
        activity.runOnUiThread(new WeChatLoginRunnable(this, info));
        Integer result = 1;
        emitter.onNext(result);
    }
}
