/*
 * Loads images into ImageViews through Glide, as circle crops, fitted inside the view, or shaped
 * by an ImageOptions. loadCircle and loadDefault turn a path into a Uri, pick placeholder and
 * error drawables, and hand everything to loadImage. loadImage cancels any unfinished load for the
 * same view, draws the result into a bitmap of the view's size, and records the loaded Uri as a
 * view tag. loadDefault reads that tag to skip a Uri the view already shows. loadUrl and
 * loadResource only build a request and leave it in requestBuilder for the caller. The single
 * instance shares that field and the pending-target map between all callers.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.Map;
import java.util.WeakHashMap;

import app.core.base.image.ImageOptions;
import app.core.base.image.align.ImageAlign;

public class ImageLoader {
    public static final String TAG = ImageLoader.class.getSimpleName();
    public static ImageLoader instance;

    /**
     * Request built by the last loadUrl / loadResource call; the caller puts it into its view.
     */
    public RequestBuilder<Drawable> requestBuilder;

    /**
     * Targets of loadImage requests that have not finished yet, per view.
     */
    private final Map<ImageView, Target<Drawable>> pendingTargets = new WeakHashMap<>();

    public ImageLoader() {

    }

    public synchronized static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Returns null for a null or empty path; loadCircle and loadDefault treat that as no image,
     * show the placeholder instead and start no request.
     */
    public final Uri parseUri(String path) {
        return !TextUtils.isEmpty(path) ? Uri.parse(path) : null;
    }


    public void loadCircle(Context context, String imageUrl, ImageView imageView, int placeInt, int errorInt) {
        Uri uri = parseUri(imageUrl);
        if (uri == null) {
            AppLogger.logWithCaller(0, TAG, "loadCircle avatar is null");
            imageView.setImageResource(placeInt);
            return;
        }
        // The base circle options are built once and shared by Glide; every call takes a
        // copy with dontAnimate() so the per-call placeholder and error drawables do not leak into the
        // shared instance.
        RequestOptions requestOptions = RequestOptions.circleCropTransform().dontAnimate();

        // -1 means no resource was given, so the drawable the view shows now becomes the
        // placeholder and the old picture stays until the new one arrives.
        if (placeInt != -1) {
            requestOptions = requestOptions.placeholder(placeInt);
        } else {
            requestOptions = requestOptions.placeholder(imageView.getDrawable());
        }

        // Likewise, with errorInt -1 a failed load puts the view's current drawable back rather
        // than an error image.
        if (errorInt != -1) {
            requestOptions = requestOptions.error(errorInt);
        } else {
            requestOptions = requestOptions.error(imageView.getDrawable());
        }

        // Exceptions thrown while starting the load are only printed, and the view keeps what it
        // already showed.
        try {
            AppLogger.logWithCaller(1, TAG, String.format("context = %s", context));
            loadImage(context, uri, requestOptions, imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a bundled drawable cropped to a circle.
     */
    public void loadDefaultCircle(Context context, int resourceId, ImageView imageView) {
        Glide.with(context).load(resourceId).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public void load(Context context, String path, ImageView view) {
        loadDefault(context, path, view, -1, -1);
    }

    public void loadDefault(Context context, String path, ImageView src, int resourceId, int errorId) {
        Uri uri = parseUri(path);
        if (uri == null) {
            AppLogger.logWithCaller(0, TAG, "loadDefault avatar is null");
            // Unlike loadCircle, an empty path with resourceId -1 leaves the view exactly as it
            // was.
            if (resourceId != -1) {
                src.setImageResource(resourceId);
            }
            return;
        }

        // The tag stored under the view's own id is the Uri of the last successful loadImage into
        // this view. When its string equals the new Uri's string, the request is skipped entirely.
        Object tag = src.getTag(src.getId());
        if (tag != null && tag instanceof Uri && tag.toString().equals(uri.toString())) {
            AppLogger.logWithCaller(Log.DEBUG, "ApiManager", uri.toString());
            return;
        }

        try {
            RequestOptions requestOptions = new RequestOptions();
            if (resourceId != -1) {
                requestOptions = requestOptions.placeholder(resourceId);
            } else {
                requestOptions = requestOptions.placeholder(src.getDrawable());
            }
            if (errorId != -1) {
                requestOptions = requestOptions.error(errorId);
            }
            requestOptions = requestOptions.fitCenter();
            // skipMemoryCache(true) makes each load read from disk or the source instead of
            // Glide's memory cache. DiskCacheStrategy.ALL keeps both the original data and the
            // transformed result on disk.
            requestOptions = requestOptions
                    .centerInside()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            loadImage(context, uri, requestOptions, src);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadImage(Context context, Uri uri, RequestOptions requestOptions, ImageView imageView) {
        // An earlier load into the same view that is still running is cancelled, and the Uri
        // recorded for the view is dropped until this load succeeds.
        Target<Drawable> pending = pendingTargets.remove(imageView);
        if (pending != null) {
            Glide.with(context).clear(pending);
        }
        // Clearing the tag first means loadDefault will not take this view for one already showing
        // its old Uri while the new load runs or after it fails. setTag with a key needs a real
        // resource id, so views without an id (-1) are skipped.
        if (imageView.getId() != -1) {
            imageView.setTag(imageView.getId(), null);
        }
        // The listener only logs and records the tag. Returning false from both callbacks lets
        // Glide go on to deliver the resource or error drawable to the target below.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(uri)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        AppLogger.logWithCaller(1, TAG, String.format("e = %s, model = %s, target = %s, isFirstResource = %s", e, model, target, isFirstResource));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        AppLogger.logWithCaller(1, TAG, String.format("resource = %s, model = %s, target = %s, dataSource = %s, " +
                                "isFirstResource = %s", resource, model, target, dataSource, isFirstResource));
                        // The tag is written only on success, so after a failure the next
                        // loadDefault with the same path requests it again.
                        if (imageView.getId() != -1) {
                            imageView.setTag(imageView.getId(), uri);
                        }
                        return false;
                    }
                });

        // A CustomTarget built without a size makes Glide load at the image's original size. The
        // drawable is then flattened to the view's current size here, not by Glide.
        CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                // Each callback releases the map entry first, so the map only holds targets whose
                // request is still open.
                release(imageView, this);
                int width = imageView.getWidth();
                int height = imageView.getHeight();
                // A view that is not laid out yet reports 0 and gets the drawable unchanged.
                // Otherwise the drawable is stretched to exactly the view's size: a 400×300 image
                // in a 200×200 view becomes a 200×200 bitmap. Non-opaque drawables, such as circle
                // crops with transparent corners, get ARGB_8888 to keep transparency; opaque ones
                // use the smaller RGB_565.
                if (width > 0 && height > 0) {
                    final Bitmap bitmap = Bitmap.createBitmap(width, height,
                            drawable.getOpacity() != PixelFormat.OPAQUE ?
                                    Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                    final Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, width, height);
                    drawable.draw(canvas);
                    imageView.setImageBitmap(bitmap);
                } else {
                    imageView.setImageDrawable(drawable);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                release(imageView, this);
                imageView.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                release(imageView, this);
                imageView.setImageDrawable(errorDrawable);
            }
        };
        // The target is registered before into() because Glide can call onResourceReady during
        // into() on a memory-cache hit, and release must find the entry then.
        pendingTargets.put(imageView, target);
        requestBuilder.into(target);
    }

    /**
     * The identity check removes the entry only if it is still this target, so a finished old
     * request cannot drop the entry of a newer load into the same view.
     */
    private void release(ImageView imageView, Target<Drawable> target) {
        if (pendingTargets.get(imageView) == target) {
            pendingTargets.remove(imageView);
        }
    }

    /**
     * Builds the request for a URL with the given options into requestBuilder.
     */
    public ImageLoader loadUrl(Context context, String url, ImageOptions options) {
        requestBuilder = Glide.with(context).load(url).apply(toRequestOptions(options));
        return this;
    }

    /**
     * Builds the request for a drawable resource with the given options into requestBuilder.
     */
    public ImageLoader loadResource(Context context, int resourceId, ImageOptions options) {
        requestBuilder = Glide.with(context).load(resourceId).apply(toRequestOptions(options));
        return this;
    }

    /**
     * A null options gives empty RequestOptions with no placeholder or transformation.
     * placeholderId 0 means no placeholder, and circleCrop wins over rounded. With ImageAlign.TOP
     * and cornerRadius 16, the image is center-cropped and then only its top-left and top-right
     * corners are rounded by 16, with the bottom corners left square; any other align rounds all
     * four corners.
     */
    public final RequestOptions toRequestOptions(ImageOptions options) {
        RequestOptions requestOptions = new RequestOptions();
        if (options == null) {
            return requestOptions;
        }
        if (options.placeholderId != 0) {
            requestOptions = requestOptions.placeholder(options.placeholderId);
        }
        if (options.signature != null) {
            requestOptions = requestOptions.signature(options.signature);
        }
        if (options.circleCrop) {
            requestOptions = requestOptions.circleCrop();
        } else if (options.rounded) {
            float radius = options.cornerRadius;
            requestOptions = requestOptions.transform(new CenterCrop(), options.align == ImageAlign.TOP
                    ? new GranularRoundedCorners(radius, radius, 0, 0)
                    : new RoundedCorners(options.cornerRadius));
        }
        return requestOptions;
    }

}
