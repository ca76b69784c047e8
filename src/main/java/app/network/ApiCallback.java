/*
 * Turns every error from an HTTP observable into a string code and a message, then passes them to
 * onFailure. Subclasses therefore handle one failure shape, plus onSuccess for data. HTTP errors
 * from the server keep their status code and reason phrase. ApiException reports code 0 with its
 * own message. Local failures map to negative codes with an empty message.
 */
package app.network;

import android.accounts.AccountsException;
import android.util.MalformedJsonException;

import app.client.ApiException;
import app.rx.HttpObserver;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Response;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 目前请求结果回调只有两个状态，成功和失败
 */
public abstract class ApiCallback<T> extends HttpObserver<T> {


    @Override
    public void onError(Throwable e) {
        // The stack trace is printed for every error before it is mapped.
        e.printStackTrace();
        String msg = e.toString();
        int code;
        if (e instanceof HttpException) {
            // raw() is the underlying OkHttp response, so a 404 reply becomes code "404" with its
            // reason phrase.
            Response response = ((HttpException) e).response().raw();
            msg = response.message();
            code = response.code();
        } else if (e instanceof ApiException) {
            ApiException httpError = (ApiException) e;
            msg = httpError.getMessage();
            code = 0;
        } else if (e instanceof AccountsException) {
            code = -904;
            msg = "";
        } else if (e instanceof SSLHandshakeException) {
            code = -902;
            msg = "";
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException || e instanceof MalformedJsonException) {
            code = -903;
            msg = "";
        } else if (e instanceof ConnectException) {
            code = -911;
            msg = "";
        } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            code = -912;
            msg = "";
        } else if (e instanceof InterruptedIOException) {
            code = -913;
            msg = "";
        } else if (e instanceof SocketException) {
            code = -910;
            msg = "";
        } else if (e instanceof IOException) {
            code = -920;
            msg = "";
        } else {
            // Any unmatched error keeps e.toString() as its message.
            code = -901;
        }
        onFailure(String.valueOf(code), msg);
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(String code, String exceptionMsg);

}
