package app.rx;

import app.store.ValueStore;
import app.util.JsonUtil;

import j.a.d;
import j.a.i_2;
import j.a.j_2;

public class ObservableHelper extends JsonUtil {

	public ObservableHelper(ValueStore headers) {
		super(headers);
	}

	/**
	 * r and t both receive the same scheduler before the callback is attached.
	 */
	public <T> void subscribe(d<T> observable, i_2<T> callback) {
		j_2 scheduler = j.a.r.a.b;
		observable.r(scheduler)
			.t(scheduler)
			.n(j.a.l.a.a.a())
			.a(callback);
	}

}
