/*
 * Declares one method for objects that supply a key string on request.
 */
package app.provider;

public interface KeyProvider
{
    String getKey();
}
