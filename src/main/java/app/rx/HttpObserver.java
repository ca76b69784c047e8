/*
 * Unwraps each HttpResult emission and routes it by its code to ApiCallback success or failure.
 */
package app.rx;

import app.network.ApiCallback;

import com.syvato.framework.network.model.HttpResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class HttpObserver<T> implements Observer {

	public Disposable disposable;

	@Override
	public void onSubscribe(Disposable d) {
		this.disposable = d;
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onNext(Object obj) {
		// The payload is result.object when present, otherwise result.data. Subclasses must
		// implement ApiCallback, because this is cast to it, and must supply onError, which is
		// left abstract.
		HttpResult result = (HttpResult) obj;

		String code = result.code;
		String message = result.message;
		Object data = result.object != null ?
			result.object : result.data;
		ApiCallback<T> callback = (ApiCallback<T>) this;
		// "200" and "000100090002" both count as success
		if ("200".equals(code) || "000100090002".equals(code)) {
			callback.onSuccess((T) data);
		} else {
			callback.onFailure(code, message);
		}
	}

}
