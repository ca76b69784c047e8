/*
 * Turns touch events on one image view into changes of a gesture matrix, which is applied after a
 * base matrix that fits the drawable into the padded view. onTouch passes each event first to
 * ScaleDragDetector, whose pinch steps arrive through GestureCallback.onScale, and then to a
 * GestureDetector for taps, double taps, long presses and flings. After each change
 * checkMatrixBounds shifts the gesture matrix so the image stays centred or against the view's
 * edges and records which edges it touches. updateDisplayMatrix then gives the view the base
 * matrix followed by the gesture matrix. Animated zooms and flings run as runnables posted back to
 * the view, one frame at a time.
 */
package app.gesture;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * Makes an ImageView zoomable: pinch to scale between minScale and maxScale, drag and fling when
 * zoomed in, double tap to step through the scales. The drawable is fitted to the view (base
 * matrix) and the gestures change the supplementary matrix; their product is shown.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /** Scroll edges: the image touches the left/top edge, the right/bottom edge, or both. */
    public static final int EDGE_NONE = -1;
    public static final int EDGE_START = 0;
    public static final int EDGE_END = 1;
    public static final int EDGE_BOTH = 2;

    /**
     * setScale ignores targets outside minScale to maxScale, and a double tap cycles min, mid and
     * max. A pinch can overshoot a bound, and onTouch animates it back on release.
     */
    public float minScale = 1.0f;
    public float midScale = 1.75f;
    public float maxScale = 3.0f;
    /**
     * Milliseconds over which AnimatedZoomRunnable moves from its start scale to its end scale.
     */
    public int zoomDuration = 200;
    public final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    public final ImageView imageView;
    /**
     * Fits the drawable into the view; only update rebuilds it.
     */
    public final Matrix baseMatrix = new Matrix();
    /**
     * Scratch result of getDrawMatrix, overwritten on every call, so callers must not keep it.
     */
    public final Matrix drawMatrix = new Matrix();
    /** The gestures' part of the image matrix. */
    public final Matrix matrix = new Matrix();
    /**
     * Shared result of getDisplayRect, overwritten on every call.
     */
    public final RectF displayRect = new RectF();
    /**
     * Scratch buffer filled by getScale.
     */
    public final float[] matrixValues = new float[9];

    public final ScaleDragDetector scaleDragDetector;
    public final GestureDetector gestureDetector;
    public FlingRunnable currentFlingRunnable;

    public boolean allowParentInterceptOnEdge = true;
    /**
     * Set by onTouch to true when no scale or drag was running before or after the event.
     */
    public boolean blockParentIntercept;
    /**
     * Recomputed by checkMatrixBounds; EDGE_BOTH also covers an image that fits within the view
     * along that axis.
     */
    public int horizontalScrollEdge = EDGE_BOTH;
    public int verticalScrollEdge = EDGE_BOTH;

    public MatrixChangeListener matrixChangeListener;
    public PhotoTapListener photoTapListener;
    public OutsidePhotoTapListener outsidePhotoTapListener;
    public ViewTapListener viewTapListener;
    public ScaleChangeListener scaleChangeListener;
    public FlingListener flingListener;
    public DragListener dragListener;
    public View.OnClickListener onClickListener;
    public View.OnLongClickListener onLongClickListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // A view holds a single touch listener, so a later setOnTouchListener on the view replaces
        // the attacher.
        imageView.setOnTouchListener(this);
        // Layout changes refit the drawable through onLayoutChange.
        imageView.addOnLayoutChangeListener(this);
        scaleDragDetector = new ScaleDragDetector(imageView.getContext(), new GestureCallback(this));
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(PhotoViewAttacher.this.imageView);
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Reported only while the scale is at or below minScale; the listener's result
                // decides whether the event counts as handled.
                return flingListener != null && getScale() <= minScale
                        && flingListener.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Runs only after a double tap is ruled out. The listeners are called in this
                // order: the click listener, the view-tap listener, then the photo-tap or
                // outside-photo listener.
                ImageView view = PhotoViewAttacher.this.imageView;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                RectF rect = getDisplayRect();
                float x = e.getX();
                float y = e.getY();
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(view, x, y);
                }
                if (rect != null) {
                    if (rect.contains(x, y)) {
                        if (photoTapListener != null) {
                            // Tap position as a fraction of the shown image; for example, a rect
                            // from 100 to 500 with a tap at x 300 gives 0.5.
                            photoTapListener.onPhotoTap(view, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
                        }
                        // True only when the tap lands on the image; a tap outside it, or with no
                        // drawable, returns false.
                        return true;
                    }
                    if (outsidePhotoTapListener != null) {
                        outsidePhotoTapListener.onOutsidePhotoTap(view);
                    }
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Steps to the next level above the current scale and wraps at the top: 1.0 goes
                // to 1.75, 2.0 goes to 3.0, and 3.0 or more goes back to minScale.
                float target = scale < midScale ? midScale : scale < maxScale ? maxScale : minScale;
                setScale(target, e.getX(), e.getY(), true);
                return true;
            }
        });
    }

    // ---------------------------------------------------------------- matrix

    public int getImageViewWidth(ImageView view) {
        // Space the image may fill, without padding; zero before layout.
        return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
    }

    public int getImageViewHeight(ImageView view) {
        return view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
    }

    public float getScale() {
        // Scale is the length of the matrix's first column, sqrt(scaleX² + skewY²); with no skew
        // it equals scaleX. Only the gesture matrix is read, so 1.0 means the base fit.
        matrix.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float skewY = matrixValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    public Matrix getDrawMatrix() {
        // The base fit is applied first and the gesture matrix after it, in view coordinates.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(matrix);
        return drawMatrix;
    }

    /** Where the drawable is shown now, in view coordinates; null without a drawable. */
    public RectF getDisplayRect() {
        // The bounds check runs first and may translate the gesture matrix, so reading the rect
        // can move the image.
        checkMatrixBounds();
        return getDisplayRect(getDrawMatrix());
    }

    public RectF getDisplayRect(Matrix m) {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        // Maps the drawable's intrinsic bounds through m.
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        m.mapRect(displayRect);
        return displayRect;
    }

    /** Keeps the image inside the view (centred when smaller) and shows the result. */
    public void updateDisplayMatrix() {
        // Without a drawable, nothing is pushed to the view and no listener is told.
        if (checkMatrixBounds()) {
            Matrix m = getDrawMatrix();
            imageView.setImageMatrix(m);
            if (matrixChangeListener != null) {
                RectF rect = getDisplayRect(m);
                if (rect != null) {
                    matrixChangeListener.onMatrixChanged(rect);
                }
            }
        }
    }

    /**
     * Works per axis. An image no bigger than the view is centred; a bigger one that leaves a gap
     * on one side is pulled to that edge; otherwise it stays where it is. For example, with a view
     * 1000 high and an image 600 tall at top 100, deltaY = (1000 - 600) / 2 - 100 = 100, so the
     * top moves to 200. Returns false only without a drawable.
     */
    public boolean checkMatrixBounds() {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return false;
        }
        float deltaX = 0;
        float deltaY = 0;
        int viewHeight = getImageViewHeight(imageView);
        if (rect.height() <= viewHeight) {
            deltaY = (viewHeight - rect.height()) / 2 - rect.top;
            verticalScrollEdge = EDGE_BOTH;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
            verticalScrollEdge = EDGE_START;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
            verticalScrollEdge = EDGE_END;
        } else {
            verticalScrollEdge = EDGE_NONE;
        }
        int viewWidth = getImageViewWidth(imageView);
        if (rect.width() <= viewWidth) {
            deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            horizontalScrollEdge = EDGE_BOTH;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
            horizontalScrollEdge = EDGE_START;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
            horizontalScrollEdge = EDGE_END;
        } else {
            horizontalScrollEdge = EDGE_NONE;
        }
        matrix.postTranslate(deltaX, deltaY);
        return true;
    }

    /** Fits a new drawable into the view and drops any zoom. */
    public void update() {
        // Rebuilds the base matrix to scale the drawable's intrinsic size into the padded view,
        // keeping its aspect ratio and centring it, and resets the gesture matrix, so any zoom or
        // pan is lost. For example, a 2000x1000 drawable in a 1000x1000 view gets scale 0.5 with
        // its top at 250. Without a drawable, without a positive intrinsic size, or before layout,
        // the base matrix stays as the identity.
        Drawable d = imageView.getDrawable();
        int viewWidth = getImageViewWidth(imageView);
        int viewHeight = getImageViewHeight(imageView);
        baseMatrix.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewWidth > 0 && viewHeight > 0) {
            RectF source = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF target = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        matrix.reset();
        updateDisplayMatrix();
        // updateDisplayMatrix skips the view when there is no drawable, so the matrix is set here
        // in every case.
        imageView.setImageMatrix(getDrawMatrix());
    }

    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        // Targets outside the range are dropped without any notice.
        if (scale < minScale || scale > maxScale) {
            return;
        }
        if (animate) {
            // Posted so the zoom runs on the view's thread, starting from the current scale.
            imageView.post(new AnimatedZoomRunnable(getScale(), scale, focalX, focalY));
        } else {
            // setScale replaces the gesture matrix, dropping any pan, before the bounds check.
            matrix.setScale(scale, scale, focalX, focalY);
            updateDisplayMatrix();
        }
    }

    public void cancelFling() {
        if (currentFlingRunnable != null) {
            // A FlingRunnable that is already posted sees the finished scroller and stops at its
            // next run.
            currentFlingRunnable.scroller.forceFinished(true);
            currentFlingRunnable = null;
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Without a drawable the event is not consumed and no gesture state changes.
        if (imageView.getDrawable() == null) {
            return false;
        }
        boolean handled = false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = v.getParent();
                if (parent != null) {
                    // Asks the parents not to take over the touch stream from its first event.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // A new touch stops any fling in progress.
                cancelFling();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zoomed out or in too far: spring back into the scale range.
                RectF rect = getDisplayRect();
                if (rect != null) {
                    if (getScale() < minScale) {
                        v.post(new AnimatedZoomRunnable(getScale(), minScale, rect.centerX(), rect.centerY()));
                        handled = true;
                    } else if (getScale() > maxScale) {
                        v.post(new AnimatedZoomRunnable(getScale(), maxScale, rect.centerX(), rect.centerY()));
                        handled = true;
                    }
                }
                break;
            default:
                break;
        }
        // The detector's state is read before and after the event so that blockParentIntercept is
        // true only when no scale or drag was active on either side.
        boolean wasScaling = scaleDragDetector.isScaleInProgress();
        boolean wasDragging = scaleDragDetector.isDragging;
        handled = scaleDragDetector.onTouchEvent(ev);
        boolean didntScale = !wasScaling && !scaleDragDetector.isScaleInProgress();
        boolean didntDrag = !wasDragging && !scaleDragDetector.isDragging;
        blockParentIntercept = didntScale && didntDrag;
        // The gesture detector sees every event as well, after the scale detector.
        if (gestureDetector.onTouchEvent(ev)) {
            handled = true;
        }
        return handled;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        // Refits only when the bounds changed; a relayout at the same bounds keeps the current
        // zoom.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            update();
        }
    }

    /** Gestures from ScaleDragDetector; this$0 is the attacher they act on. */
    public static class GestureCallback implements GestureListener {
        public final PhotoViewAttacher this$0;

        public GestureCallback(PhotoViewAttacher attacher) {
            this.this$0 = attacher;
        }

        public void onScale(float scaleFactor, float focusX, float focusY, float dx, float dy) {
            PhotoViewAttacher attacher = this$0;
            float scale = attacher.getScale();
            // A step is applied unless it pushes further past a bound: at or above maxScale only
            // shrinking passes, and at or below minScale only growing passes. For example, at
            // scale 3.0 a factor of 1.1 is dropped and 0.9 is applied. A step from inside the
            // range may still overshoot.
            if ((scale < attacher.maxScale || scaleFactor < 1f) && (scale > attacher.minScale || scaleFactor > 1f)) {
                if (attacher.scaleChangeListener != null) {
                    attacher.scaleChangeListener.onScaleChange(scaleFactor, focusX, focusY);
                }
                // Scales about the focus, adds the pan, then runs the bounds check and shows the
                // result.
                attacher.matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
                attacher.matrix.postTranslate(dx, dy);
                attacher.updateDisplayMatrix();
            }
        }
    }

    /** Moves the image along a fling, one animation frame at a time. */
    public class FlingRunnable implements Runnable {
        public final OverScroller scroller;
        /**
         * The scroller's last position, so each frame moves by the difference; both start at 0.
         */
        public int currentX;
        public int currentY;

        public FlingRunnable(Context context) {
            scroller = new OverScroller(context);
        }

        @Override
        public void run() {
            // A cancelled or finished scroller ends the loop without posting again.
            if (scroller.isFinished()) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                int newX = scroller.getCurrX();
                int newY = scroller.getCurrY();
                // Moves by old minus new position; for example, current 0 and new 30 translate by
                // -30.
                matrix.postTranslate(currentX - newX, currentY - newY);
                updateDisplayMatrix();
                currentX = newX;
                currentY = newY;
                // Posts itself for the next animation frame while the scroller still runs.
                imageView.postOnAnimation(this);
            }
        }
    }

    /** Zooms from one scale to another around a focal point over zoomDuration. */
    public class AnimatedZoomRunnable implements Runnable {
        public final float focalX;
        public final float focalY;
        /**
         * Fixed at construction, so any delay before the first run counts toward the duration.
         */
        public final long startTime = System.currentTimeMillis();
        public final float zoomStart;
        public final float zoomEnd;

        public AnimatedZoomRunnable(float currentZoom, float targetZoom, float focalX, float focalY) {
            this.focalX = focalX;
            this.focalY = focalY;
            this.zoomStart = currentZoom;
            this.zoomEnd = targetZoom;
        }

        @Override
        public void run() {
            // Progress is clamped to 1 and then eased; for example, 100 ms into 200 ms gives 0.5,
            // which this curve maps to 0.5.
            float t = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) zoomDuration);
            t = interpolator.getInterpolation(t);
            // For example, 1.0 to 3.0 at t 0.5 gives 2.0.
            float scale = zoomStart + t * (zoomEnd - zoomStart);
            // onScale multiplies, so the target becomes a factor on the current scale; for
            // example, 2.0 / 1.6 gives 1.25.
            float deltaScale = scale / getScale();
            // Passes through onScale, so its bound rule and the scale listener apply to every
            // frame.
            new GestureCallback(PhotoViewAttacher.this).onScale(deltaScale, focalX, focalY, 0, 0);
            if (t < 1f) {
                // Posts again until the frame where t reaches 1.
                imageView.postOnAnimation(this);
            }
        }
    }
}
