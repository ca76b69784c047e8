/*
 * Declares an empty abstract class that has no fields or methods.
 */
package ble.service.task;

public abstract class NotifyHandler {
}
