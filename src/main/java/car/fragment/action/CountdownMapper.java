/*
 * Maps an elapsed period count to what is left of 30000. For example, period 0 gives 29999 and
 * period 29999 gives 0.
 */
package car.fragment.action;

//单例倒计时映射器
public final class CountdownMapper implements io.reactivex.functions.Function<Object, Object> {
    public static final CountdownMapper INSTANCE = new CountdownMapper();

    @Override
    public Object apply(Object value) {
        Long curPeriod = (Long) value;
        return 30000L - curPeriod - 1L;
    }
}
