package app.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RateLimiterTest {

    /** Taps inside the window are dropped and do not extend it; other scopes are apart. */
    @Test
    public void onlyAcceptedCallsOpenANewWindow() throws Exception {
        // The first call in scope 7 passes and opens a 1000 ms window.
        assertFalse(RateLimiter.isThrottledWithin(7, 1000));
        Thread.sleep(300);
        // 300 ms in, still inside the window.
        assertTrue(RateLimiter.isThrottledWithin(7, 1000));
        assertFalse(RateLimiter.isThrottledWithin(8, 1000));
        Thread.sleep(800);
        // About 1100 ms after the accepted call but only 800 ms after the dropped one. Passing
        // here shows the drop did not extend the window.
        assertFalse(RateLimiter.isThrottledWithin(7, 1000));
    }
}
