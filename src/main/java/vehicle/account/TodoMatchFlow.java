package vehicle.account;

import app.util.CollectionUtils;

import java.util.List;
import java.util.Objects;

public final class TodoMatchFlow implements io.reactivex.functions.Function {
    public final String details;
    public final String title;

    @Override
    public final Object apply(Object obj) {
        String title = this.title;
        String details = this.details;
        // A null list throws NullPointerException with the message "source is null" before any
        // Observable is built.
        Objects.requireNonNull((List) obj, "source is null");
        return CollectionUtils.wrap(io.reactivex.Observable.fromIterable((List) obj)).filter(new TodoMatchFilter(title, details)).map(TodoInfoMapper.INSTANCE);
    }

    public TodoMatchFlow(String title, String details) {
        this.title = title;
        this.details = details;
    }
}
