/*
 * Callback handed a RectF when a matrix change is reported.
 */
package app.gesture;

import android.graphics.RectF;

public interface MatrixChangeListener {
	void onMatrixChanged(RectF rect);
}
