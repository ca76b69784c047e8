package vehicle.account;

import app.util.CollectionUtils;

import java.util.List;
import java.util.Objects;

public final class TodoMatchFlow implements j.a.o.c {
    public final String details;
    public final String title;

    @Override // j.a.o.c
    public final Object a(Object obj) {
        String title = this.title;
        String details = this.details;
        // Fails fast on a null list before it is wrapped.
        Objects.requireNonNull((List) obj, "source is null");
        return CollectionUtils.wrap(new j.a.p.e.b.l_2<>((List) obj)).g(new TodoMatchFilter(title, details)).m(TodoInfoMapper.INSTANCE);
    }

    public TodoMatchFlow(String title, String details) {
        this.title = title;
        this.details = details;
    }
}
