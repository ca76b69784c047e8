/*
 * Empty listener type that ScaleDragDetector stores and casts to
 * PhotoViewAttacher.GestureCallback.
 */
package app.gesture;

public interface GestureListener {
}
