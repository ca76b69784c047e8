/*
 * Wraps a CarFragment so it can be passed where a PushNotifier.DialogHost is expected. It adds no
 * methods.
 */
package car.fragment.action;

import app.push.PushNotifier;
import com.syvato.toc.car.fragment.CarFragment;

public final class FragmentHolder implements PushNotifier.DialogHost{
    public final CarFragment fragment;
    public FragmentHolder(CarFragment fragment) {
        this.fragment = fragment;
    }
}
