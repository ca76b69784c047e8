/*
 * Shared RxJava transformer applied with compose(INSTANCE). Subscription and disposal run on the
 * IO scheduler, and results arrive on the Android main thread.
 */
package app.push;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class IoMainTransformer implements ObservableTransformer {

    public static final IoMainTransformer INSTANCE = new IoMainTransformer();

    @Override
    public final ObservableSource apply(Observable observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
