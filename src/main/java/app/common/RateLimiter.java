/*
 * Throttles repeated actions per integer scope, keeping the last accepted time of each scope in a
 * static map shared by all callers.
 */
package app.common;

import java.util.HashMap;

/**
 * 防止快速点击的工具类
 */
public class RateLimiter {

    public static final HashMap<Integer, Long> lastCallTimes = new HashMap<>();

    // 默认间隔 1000 ms
    public static boolean isThrottled(int opt) {
        return isThrottledWithin(opt, 1000);
    }

    /**
     * 判断是否快速点击
     *
     * @param opt          作用域，是用来区分不同业务的标志
     * @param maxTimeLimit 限制时长
     * @return true => 属于快速点击
     */
    public static boolean isThrottledWithin(int opt, long maxTimeLimit) {
        long lastClickTime = System.currentTimeMillis();
        Long storedTime = lastCallTimes.get(opt);
        long prev = storedTime == null ? 0 : storedTime;
        // Only an accepted call stores its time, so the window runs from the last accepted call:
        // after a call accepted at 1000, a call at 1500 is throttled and one at 2000 is accepted.
        // A scope never seen before compares against 0 and passes.
        boolean result = lastClickTime - prev < maxTimeLimit;

        if (!result) {
            lastCallTimes.put(opt, lastClickTime);
        }

        return result;
    }
}
