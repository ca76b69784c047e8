/*
 * Supplies a string on demand; HeaderInterceptor skips entries whose value is null.
 */
package app.store;

public interface ValueSource {
    String getValue();
}
