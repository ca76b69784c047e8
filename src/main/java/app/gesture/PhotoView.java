/*
 * Wraps an image view in a PhotoViewAttacher that owns its matrix and touch handling. The
 * constructor creates the attacher and fixes the scale type to MATRIX. Click and long-click
 * listeners are stored on the attacher instead of the view, and each way of setting an image asks
 * the attacher to refit the new drawable.
 */
package app.gesture;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that can be zoomed, dragged and flung (PhotoViewAttacher); a click reaches the
 * click listener as a single tap.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
        // The image matrix the attacher sets only takes effect under the MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        attacher.onClickListener = listener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        attacher.onLongClickListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The base constructor can set an image from layout attributes before the attacher field
        // is assigned, so it may still be null here.
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }
}
