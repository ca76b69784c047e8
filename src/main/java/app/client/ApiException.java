/*
 * Checked exception type with only the implicit no-argument constructor and no state of its own.
 */
package app.client;

public class ApiException extends Exception {
}
