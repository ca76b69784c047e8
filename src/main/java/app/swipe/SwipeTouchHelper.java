/*
 * Pairs ItemTouchHelper with a SwipeCallback it creates itself and exposes as callback, so callers
 * turn on drag and swipe by setting that object's fields after construction.
 */
package app.swipe;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;

public class SwipeTouchHelper extends ItemTouchHelper {

    public SwipeCallback callback;

    public SwipeTouchHelper() {
        this(new SwipeCallback());
    }

    private SwipeTouchHelper(@NonNull SwipeCallback callback) {
        super(callback);
        this.callback = callback;
    }
}
