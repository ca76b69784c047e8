/*
 * Turns Rx results and errors into a single set of callbacks: onSuccess, onStringSuccess and
 * onFailure. onNext sorts raw bodies, envelopes and other values by type and checks the status
 * code, while onError maps exceptions to fixed failure codes. Subclasses must implement onFailure
 * and override whichever success hook matches their stream type.
 */
package app.base;

import android.text.TextUtils;

import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.R;

import app.common.AppLogger;
import app.common.JsonUtils;
import app.network.error.ApiException;
import app.network.error.NetResultWrapper;

import java.io.IOException;
import java.net.UnknownHostException;

import io.reactivex.observers.DisposableObserver;
import okhttp3.ResponseBody;

/**
 * Observable回调.
 * @param <T> data type
 */
public abstract class ResultObserver<T> extends DisposableObserver<T> {

    public static final String TAG = "c";

    @Override
    public void onComplete() {

    }

    /**
     * http request response not error method
     * @param t response
     */
    @Override
    public void onNext(T t) {
        try {
            // A null item counts as a failure with code -101 and the generic request-error string.
            if (t == null) {
                onFailure(-101, BaseApplication.getInstance().getString(R.string.request_data_exception));
                return;
            }

            if (t instanceof ResponseBody) {
                // string() reads the whole body once; the JSON is parsed only to check the status
                // and is then passed unchanged to onStringSuccess.
                String json = ((ResponseBody) t).string();
                ResponseBean responseBean = JsonUtils.fromJsonBean(json, ResponseBean.class);
                if (responseBean.getStatus_code() == 0) {
                    onStringSuccess(json);
                } else {
                    // An empty server message is replaced with the generic request-error text, so
                    // onFailure gets readable text.
                    if (TextUtils.isEmpty(responseBean.getError_msg())) {
                        responseBean.setError_msg(BaseApplication.getInstance().getString(R.string.request_data_exception));
                    }
                    onFailure(responseBean.getStatus_code(), responseBean.getError_msg());
                }
            } else if (t instanceof ResponseBean) {
                ResponseBean responseBean = (ResponseBean) t;
                if (responseBean.getStatus_code() == 0) {
                    onSuccess(t);
                } else {
                    if (TextUtils.isEmpty(responseBean.getError_msg())) {
                        responseBean.setError_msg(BaseApplication.getInstance().getString(R.string.request_data_exception));
                    }
                    onFailure(responseBean.getStatus_code(), responseBean.getError_msg());
                }
            } else {
                // Values that are neither a body nor an envelope are passed on as success without
                // any status check.
                onSuccess(t);
            }

        } catch (IOException e) {
            e.printStackTrace();
            // A failure while reading the body is reported with the same -101 code as a null item.
            onFailure(-101, BaseApplication.getInstance().getString(R.string.request_data_exception));
        }
    }

    /**
     * success for a ResponseBean or any other non-JSON type
     * @param t data
     */
    public void onSuccess(T t) {

    }

    /**
     * string = JSON
     * @param json response body
     */
    public void onStringSuccess(String json) {

    }

    /**
     * failure
     *
     * @param retCode error code
     * @param retMsg  error message
     */
    public abstract void onFailure(int retCode, String retMsg);

    /**
     * on error response
     * @param e error
     */
    @Override
    public void onError(Throwable e) {
        AppLogger.log(3, TAG, e.toString());
        if (e instanceof ApiException) {
            AppLogger.log(3, "NetResultException", "NetResultException");
            ApiException apiException = (ApiException) e;
            // The server's error code and message are carried through the wrapper to onFailure.
            NetResultWrapper resultWrapper = new NetResultWrapper(apiException, apiException.errorCode, null);
            String message = resultWrapper.message = apiException.message;
            onFailure(resultWrapper.code, message);
        } else if (e instanceof UnknownHostException) {
            // A failed host lookup is reported as -50000 with the no-connection text; any other
            // error becomes -40000.
            onFailure(-50000, BaseApplication.getInstance().getString(R.string.network_no_connection));
        } else {
            onFailure(-40000, BaseApplication.getInstance().getString(R.string.request_data_exception));
        }
    }
}
