package app.base;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends IBaseView> {

    public final CompositeDisposable disposables = new CompositeDisposable();

    public final String tag = getClass().getSimpleName();

    public WeakReference<V> view;

    /**
     * Called by the Presenter creator when the View is detached from the Presenter.
     */
    public void detachView() {
        // clear the pending subscriptions, then dispose the container itself
        disposables.clear();
        disposables.dispose();
        onDetach();
        if (view != null) {
            view.clear();
            view = null;
        }
    }

    /**
     * Hook for subclasses, called from {@link #detachView()} before the view reference is released.
     */
    public void onDetach() {
    }

    /**
     * subscribes on the io scheduler, observes on the main thread and keeps the observer for disposal
     */
    public <T> void subscribe(Observable<T> flowable, ResultObserver<T> observer) {
        if (flowable != null) {
            // Subscribing and observing on the scheduler shown lets the observer's callbacks run
            // on the thread selected by the final scheduler.
            flowable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
            // The observer is tracked so detachView can cancel it; a null source adds nothing.
            disposables.add(observer);
        }
    }

    public V getView2() {
        // Callers must handle null, both after detachView and once the view has been collected.
        return view == null ? null : view.get();
    }

    /** The attached view, as the presenters and their callbacks ask for it; see getView2. */
    public V getView() {
        return getView2();
    }

}
