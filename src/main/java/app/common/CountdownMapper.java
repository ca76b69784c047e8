/*
 * Maps each elapsed-tick count from an RxJava stream to the seconds left in a 59-second countdown,
 * so tick 0 gives 59 and tick 59 gives 0.
 */
package app.common;

import java.util.Objects;

public final class CountdownMapper implements io.reactivex.functions.Function<Long, Long>
{

    public final CommonUtils source;

    @Override
    public final Long apply(Long elapsed)
    {
        CommonUtils presenter = source;
        Objects.requireNonNull(presenter);
        // 倒计时剩余秒数
        return Long.valueOf(59L - elapsed.longValue());
    }

    public CountdownMapper(CommonUtils presenter)
    {
        this.source = presenter;
    }
}
