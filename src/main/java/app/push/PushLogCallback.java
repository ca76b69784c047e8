/*
 * Observer that only logs. Failures are logged with code and message at level 3, and successes
 * with the raw body at level 1, both under PushRegistrar.TAG. The constructor argument is not
 * kept.
 */
package app.push;

import app.base.ResultObserver;
import app.common.AppLogger;

import okhttp3.ResponseBody;

public class PushLogCallback extends ResultObserver<ResponseBody> {

    public PushLogCallback(PushRegistrar pushRegistration) {
    }

    @Override
    public void onFailure(int code, String msg) {
        AppLogger.logWithCaller(3, PushRegistrar.TAG, "onFailure_code : " + code + ", msg = " + msg);
    }

    @SuppressWarnings("unused")
    @Override
    public void onStringSuccess(String rawData) {
        AppLogger.logWithCaller(1, PushRegistrar.TAG, "onSuccess_data : " + rawData);
    }
}
