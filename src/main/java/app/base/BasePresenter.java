package app.base;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends IBaseView> {

    public final j.a.m.a disposables = new j.a.m.a();

    public final String tag = getClass().getSimpleName();

    public WeakReference<V> view;

    /**
     * Called by the Presenter creator when the View is detached from the Presenter.
     */
    public void detachView() {
        // clear the pending subscriptions, then dispose the container itself
        clear:
        if (!disposables.b) {
            j.a.p.h.g_2<j.a.m.b> resources;
            synchronized (disposables) {
                // Checked again under the lock, because another thread may have disposed the
                // container after the first check.
                if (disposables.b) {
                    break clear;
                }
                resources = disposables.a_4;
                // The set is detached under the lock and disposed outside it, so disposal
                // callbacks do not run while the lock is held.
                disposables.a_4 = null;
            }
            disposables.f(resources);
        }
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
    public <T> void subscribe(j.a.d<T> flowable, ResultObserver<T> observer) {
        if (flowable != null) {
            // Subscribing and observing on the scheduler shown lets the observer's callbacks run
            // on the thread selected by the final scheduler.
            flowable.r(j.a.r.a.b).t(j.a.r.a.b).n(j.a.l.a.a.a()).a(observer);
            // The observer is tracked so detachView can cancel it; a null source adds nothing.
            disposables.c(observer);
        }
    }

    public V getView2() {
        // Callers must handle null, both after detachView and once the view has been collected.
        return view == null ? null : view.get();
    }

}
