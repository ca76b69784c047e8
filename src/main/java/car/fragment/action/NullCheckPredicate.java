/*
 * RxJava filter that ignores the item itself and lets it pass only while the fragment's presenter
 * is non-null.
 */
package car.fragment.action;

import app.base.BaseFragment;
import com.syvato.toc.car.fragment.CarFragment;

public final class NullCheckPredicate implements io.reactivex.functions.Predicate<Object> {
    public final CarFragment fragment;

    public NullCheckPredicate(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean test(Object value) {
        BaseFragment f = fragment;
        return f.presenter != null;
    }
}
