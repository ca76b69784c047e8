/*
 * Passes the header store to BaseApi and provides a helper that sets an observable's threading
 * before subscribing.
 */
package app.rx;

import app.store.ValueStore;

import framework.http.base.BaseApi;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ObservableHelper extends BaseApi {

	public ObservableHelper(ValueStore headers) {
		super(headers);
	}

	/**
	 * subscribeOn and unsubscribeOn both receive the same scheduler before the callback is attached.
	 */
	public <T> void subscribe(Observable<T> observable, Observer<T> callback) {
		Scheduler scheduler = Schedulers.io();
		// Upstream work runs on the IO scheduler and results are delivered on the Android main
		// thread, so callbacks may touch views.
		observable.subscribeOn(scheduler)
			.unsubscribeOn(scheduler)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(callback);
	}

}
