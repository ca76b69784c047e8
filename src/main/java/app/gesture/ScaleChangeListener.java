/*
 * Callback given a scale factor together with the focus x and y.
 */
package app.gesture;

public interface ScaleChangeListener {
	void onScaleChange(float scaleFactor, float focusX, float focusY);
}
