package app.push;

/**
 * Runs subscription and upstream work on one scheduler and delivers results on another, so callers
 * need not pick threads.
 */
public final class IoMainTransformer implements j.a.h_2 {

    public static final IoMainTransformer INSTANCE = new IoMainTransformer();

    @Override
    public final j.a.g_2 a(j.a.d observable) {
        return observable
                .r(j.a.r.a.b)
                .t(j.a.r.a.b)
                .n(j.a.l.a.a.a());
    }
}
