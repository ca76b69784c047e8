/*
 * Turns MotionEvents into drags and flings for an image, and wraps a ScaleGestureDetector that
 * reports pinch scale together with focus movement. onTouchEvent tracks one active pointer and
 * starts a drag once movement from the stored position reaches the touch slop. While dragging, it
 * translates the attacher's matrix, refreshes the display matrix and decides whether the parent
 * view may intercept. On lift it measures velocity and, above the minimum fling velocity, posts a
 * FlingRunnable bounded by the displayed image rectangle. The scale, drag and fling paths all cast
 * the listener to PhotoViewAttacher.GestureCallback, so it must be of that type.
 */
package app.gesture;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public class ScaleDragDetector {

    private static final int INVALID_POINTER_ID = -1;

    public final ScaleGestureDetector scaleDetector;

    /**
     * Reference position for drag deltas. It is set on down and on pointer switches and advances
     * only on dragging moves, so before the slop is crossed the distance is measured from the down
     * position.
     */
    public float lastX;
    public float lastY;
    public final float touchSlop;
    /**
     * Minimum fling velocity from ViewConfiguration, compared on lift against velocities computed
     * in pixels per second.
     */
    public final float minimumVelocity;
    /**
     * Set on the first move that crosses the slop and kept until the next ACTION_DOWN; cancel and
     * up do not clear it.
     */
    public boolean isDragging;

    /**
     * Id of the pointer whose coordinates drive dragging, or INVALID_POINTER_ID after up or
     * cancel.
     */
    public int activePointerId = INVALID_POINTER_ID;
    /**
     * Recomputed at the end of each onTouchEvent, so during a call it still holds the index found
     * in the previous event.
     */
    public int activePointerIndex = 0;

    /**
     * Obtained on each down and recycled and cleared on up or cancel. Moves are recorded only
     * while dragging.
     */
    public VelocityTracker velocityTracker;
    public GestureListener listener;

    public ScaleDragDetector(Context context, GestureListener listener) {
    	final ViewConfiguration configuration = ViewConfiguration.get(context);
    	minimumVelocity = configuration.getScaledMinimumFlingVelocity();
    	touchSlop = configuration.getScaledTouchSlop();
    	this.listener = listener;
    	// Scale factor, focus and focus delta go to the GestureCallback's onScale. The focus delta
    	// is relative to the focus at the previous accepted step.
    	ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

            public float lastFocusX;
            public float lastFocusY = 0;

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Returning false for a NaN or infinite factor leaves the step unconsumed and
                // reports nothing to the callback.
                float scaleFactor = detector.getScaleFactor();
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
                    return false;

                if (scaleFactor >= 0) {
                    PhotoViewAttacher.GestureCallback callback = (PhotoViewAttacher.GestureCallback) ScaleDragDetector.this.listener;
                    // Example: focus moving from (100, 200) to (110, 195) reports deltas of 10 and
                    // -5 along with the new focus.
                    callback.onScale(scaleFactor,
                            detector.getFocusX(), detector.getFocusY(),
                            detector.getFocusX() - lastFocusX,
                            detector.getFocusY() - lastFocusY);
                    lastFocusX = detector.getFocusX();
                    lastFocusY = detector.getFocusY();
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Seeding the last focus here makes the first onScale delta relative to where the
                // pinch began, not to an earlier gesture.
                lastFocusX = detector.getFocusX();
                lastFocusY = detector.getFocusY();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };
        scaleDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    /**
     * Reads the active pointer's coordinate. When getX throws for the stored index, for example
     * because it belongs to an earlier event, the first pointer's x is used instead.
     */
    public final float getActiveX(MotionEvent ev) {
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    public final float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    public boolean isScaleInProgress() {
    	return scaleDetector.isInProgress();
    }

    public final boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture always starts with the first pointer as the active one.
                activePointerId = ev.getPointerId(0);

                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                }

                // The index used here comes from the previous event; if it is not valid for this
                // one, the fallback reads the first pointer.
                lastX = getActiveX(ev);
                lastY = getActiveY(ev);
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                // Deltas are measured from the stored position, which stays at the down point
                // until dragging starts. Example: with a touch slop of 8, dx 6 and dy 8 give a
                // distance of 10, so dragging begins and the full 6, 8 is applied.
                final float dx = x - lastX;
                final float dy = y - lastY;
                if (!isDragging) {
                	isDragging = Math.sqrt((dy * dy) + (dx * dx)) >= touchSlop;
                }
                if (isDragging) {
                    PhotoViewAttacher.GestureCallback callback = (PhotoViewAttacher.GestureCallback) listener;
                    // During a pinch no translation happens, yet lastX and lastY still advance
                    // below. Movement made while pinching is therefore dropped rather than applied
                    // afterwards.
                    if (!callback.this$0.scaleDragDetector.isScaleInProgress()) {
                        DragListener dragListener = callback.this$0.dragListener;
                        if (dragListener != null) {
                            dragListener.onDrag(dx, dy);
                        }
                        // The translation goes into the attacher's matrix and reaches the view
                        // only when updateDisplayMatrix runs.
                        callback.this$0.matrix.postTranslate(dx, dy);
                        callback.this$0.updateDisplayMatrix();
                        ViewParent parent = callback.this$0.imageView.getParent();
                        PhotoViewAttacher attacher = callback.this$0;
                        // When edge handoff is off or blocked, the parent is told not to
                        // intercept, so the drag stays with the image.
                        if (attacher.allowParentInterceptOnEdge && !attacher.scaleDragDetector.isScaleInProgress() && !attacher.blockParentIntercept) {
                            // Hand the gesture back to the parent once the image sits at the edge in the drag direction
                            int horizontalEdge = attacher.horizontalScrollEdge;
                            // Example: horizontalScrollEdge 0 with dx 3 lets the parent intercept,
                            // while the same edge with dx -3 keeps the drag; horizontalScrollEdge
                            // 2 lets it intercept for any movement.
                            if (horizontalEdge == 2
                                    || (horizontalEdge == 0 && dx >= 1.0F)
                                    || (horizontalEdge == 1 && dx <= -1.0F)
                                    || (attacher.verticalScrollEdge == 0 && dy >= 1.0F)
                                    || (attacher.verticalScrollEdge == 1 && dy <= -1.0F)) {
                                if (parent != null) {
                                    parent.requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        } else if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    // Only a move that counts as dragging updates the reference position and the
                    // velocity tracker.
                    lastX = x;
                    lastY = y;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                activePointerId = INVALID_POINTER_ID;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                activePointerId = INVALID_POINTER_ID;
                if (isDragging) {
                    if (velocityTracker != null) {
                        lastX = getActiveX(ev);
                        lastY = getActiveY(ev);

                        velocityTracker.addMovement(ev);
                        // Passing 1000 gives velocities in pixels per second.
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
                                .getYVelocity();

                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumVelocity) {
                            PhotoViewAttacher.GestureCallback callback = (PhotoViewAttacher.GestureCallback) listener;
                            PhotoViewAttacher attacher = callback.this$0;
                            attacher.currentFlingRunnable = attacher.new FlingRunnable(attacher.imageView.getContext());
                            PhotoViewAttacher.FlingRunnable flingRunnable = callback.this$0.currentFlingRunnable;
                            int viewWidth = callback.this$0.getImageViewWidth(callback.this$0.imageView);
                            int viewHeight = callback.this$0.getImageViewHeight(callback.this$0.imageView);
                            // Velocities are negated because the scroller works in scroll offsets,
                            // which are the negated left and top of the display rectangle.
                            int velocityX = (int) -vX;
                            int velocityY = (int) -vY;
                            RectF rect = attacher.getDisplayRect();
                            if (rect != null) {
                                // Fling range is limited to the part of the image outside the view
                                int startX = Math.round(-rect.left);
                                int minX;
                                int maxX;
                                // Example: rect.left -100, width 1000 and view width 600 give
                                // start 100 and a range of 0 to 400. When the image is not wider
                                // than the view, min and max both equal start, so no horizontal
                                // movement is possible.
                                if (viewWidth < rect.width()) {
                                    maxX = Math.round(rect.width() - viewWidth);
                                    minX = 0;
                                } else {
                                    maxX = startX;
                                    minX = maxX;
                                }
                                int startY = Math.round(-rect.top);
                                int minY;
                                int maxY;
                                if (viewHeight < rect.height()) {
                                    maxY = Math.round(rect.height() - viewHeight);
                                    minY = 0;
                                } else {
                                    maxY = startY;
                                    minY = maxY;
                                }
                                flingRunnable.currentX = startX;
                                flingRunnable.currentY = startY;
                                // The fling is skipped when both starts already equal their
                                // maxima, which covers an image that fits the view both ways. The
                                // runnable is posted below either way.
                                if (startX != maxX || startY != maxY) {
                                    flingRunnable.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
                                }
                            }
                            PhotoViewAttacher target = callback.this$0;
                            // Posting queues the FlingRunnable to run on the view's UI thread.
                            target.imageView.post(target.currentFlingRunnable);
                        }
                    }
                }

                // The tracker is recycled on every up, whether or not a fling started.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Extracts the index of the departing pointer from the action bits.
                final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // Another pointer takes over, and lastX and lastY are reset to its position so
                    // the next move does not jump by the distance between fingers. Example:
                    // lifting index 0 hands control to index 1; lifting any other active pointer
                    // hands it to index 0.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                }
                break;
            }
        }

        // After up or cancel the id is invalid, so the lookup searches for pointer id 0. Returning
        // true consumes every event.
        activePointerIndex = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
        return true;
    }
}
