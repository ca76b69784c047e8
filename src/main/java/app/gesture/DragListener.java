/*
 * Callback receiving each drag step's x and y movement since the previous step.
 */
package app.gesture;

public interface DragListener {
	void onDrag(float dx, float dy);
}
