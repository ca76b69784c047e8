package car.ui.listener.vehiclehealth;

import java.util.List;

/**
 * Stateless, so one shared INSTANCE is enough; wraps each list as a one-element source.
 */
public final class ListWrapperFunction
        implements j.a.o.c {

    public static final ListWrapperFunction INSTANCE = new ListWrapperFunction();

    @Override
    public final Object a(Object obj) {
        List it = (List) obj;
        return j.a.d.i(new List[]{it});
    }

}
