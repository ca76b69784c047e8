package car.fragment.action;

import app.base.BaseFragment;
import com.syvato.toc.car.fragment.CarFragment;

public final class NullCheckPredicate implements j.a.o.d {
    public final CarFragment fragment;

    public NullCheckPredicate(CarFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Lets the value through only while the fragment still has a presenter; the value itself is
     * never examined.
     */
    @Override
    public boolean a(Object value) {
        BaseFragment f = fragment;
        return f.presenter != null;
    }
}
