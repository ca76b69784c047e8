/*
 * Enriches a NewsDetailsBean before delivery. If its content string is non-empty, Gson parses it
 * into a NewsContent list stored via setFormatContent. The bean is then forwarded, and failures
 * are relayed unchanged.
 */
package app.community.callback;

import android.text.TextUtils;

import app.network.ApiCallback;
import com.google.gson.Gson;
import com.syvato.toc.community.bean.NewsDetailsBean;

import java.lang.reflect.Type;

public class NewsDetailsCallback extends ApiCallback {
    public final app.network.client.ResultCallback callback;
    public NewsDetailsCallback(ResponseSource source,app.network.client.ResultCallback callback) {
        this.callback = callback;


    }

    @Override
    public void onSuccess(Object t) {
        NewsDetailsBean bean = (NewsDetailsBean) t;
        // TextUtils.isEmpty is true for both null and "", so either case skips parsing and leaves
        // the formatted content unset.
        if (!TextUtils.isEmpty(bean.getContent()) ){
            // the content is a JSON list of NewsContent items
            Type type = new NewsContentListToken(this).getType();
            // Malformed JSON makes Gson throw here, and the bean is then not forwarded.
            bean.setFormatContent(new Gson().fromJson(bean.getContent(),type));
        }
        callback.onSuccess(bean);
    }

    @Override
    public void onFailure(String code, String msg) {
        callback.onFailure(code,msg);
    }
}
