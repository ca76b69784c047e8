/*
 * Receives either the decoded result or a failure code with its message.
 */
package app.network.client;

public interface ResultCallback<T> {
    void onSuccess(T data);

    void onFailure(String code, String exceptionMsg);
}
