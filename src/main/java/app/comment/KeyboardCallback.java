package app.comment;

/**
 * Marker for the object notified about keyboard visibility changes.
 */
public interface KeyboardCallback {
}
