package app.common;

import java.util.Objects;

public final class CountdownMapper implements j.a.o.c
{

    /**
     * Held only to be checked for null on each mapping.
     */
    public final CountdownPresenter source;

    @Override
    public final java.lang.Object a(java.lang.Object value)
    {
        CountdownPresenter presenter = source;
        Long elapsed = (Long) value;
        Objects.requireNonNull(presenter);
        // 倒计时剩余秒数
        return Long.valueOf(59L - elapsed.longValue());
    }

    public CountdownMapper(CountdownPresenter presenter)
    {
        this.source = presenter;
    }
}
