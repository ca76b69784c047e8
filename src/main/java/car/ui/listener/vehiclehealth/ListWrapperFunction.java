/*
 * Stateless RxJava function, shared through INSTANCE, that turns a list into an Observable
 * emitting that whole list as a single item and then completing.
 */
package car.ui.listener.vehiclehealth;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public final class ListWrapperFunction
        implements Function<List, ObservableSource<List>> {

    public static final ListWrapperFunction INSTANCE = new ListWrapperFunction();

    @Override
    public final ObservableSource<List> apply(List obj) {
        List it = (List) obj;
        return Observable.fromArray(new List[]{it});
    }

}
