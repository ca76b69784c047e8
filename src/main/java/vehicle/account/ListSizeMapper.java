/*
 * RxJava mapping function that turns a ResponseBean whose data is a List into that list's size.
 */
package vehicle.account;

import java.util.List;

import app.base.ResponseBean;

public final class ListSizeMapper implements io.reactivex.functions.Function {
    public static final ListSizeMapper INSTANCE = new ListSizeMapper();

    @Override
    public final Object apply(Object obj) {
        // Null data throws NullPointerException and non-List data throws ClassCastException, which
        // fails the stream.
        return ((List) ((ResponseBean) obj).getData()).size();
    }
}
