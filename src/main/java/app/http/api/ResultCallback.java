/*
 * Receives the outcome of one operation as a success flag together with its response text.
 */
package app.http.api;

public interface ResultCallback {
    void onResult(boolean isSuccess, String response);
}
