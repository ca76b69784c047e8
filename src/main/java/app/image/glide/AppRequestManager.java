/*
 * Supplies Glide request managers whose builders are AppRequestBuilder instances. Their stored
 * default options are AppRequestOptions whenever they are set through setRequestOptions(). as() is
 * the one place a builder is constructed. The other entry points call the superclass and narrow
 * what it returns, which relies on the superclass building its builders through as().
 * setRequestOptions() converts any other options type before storing it.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * @desc RequestManager
 */
public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Builds the builder directly, with this manager as its owner. Builders reached from
        // asBitmap(), load(...) and the other entry points therefore get AppRequestBuilder's
        // narrowed return types.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * Gif builder with RequestManager's shared gif decode options applied.
     */
    @Override
    public AppRequestBuilder<GifDrawable> asGif() {
        return (AppRequestBuilder<GifDrawable>) super.asGif();
    }

    /**
     * File builder with RequestManager's shared download-only options applied.
     */
    @Override
    public AppRequestBuilder<File> downloadOnly() {
        return (AppRequestBuilder<File>) super.downloadOnly();
    }

    /**
     * Model overloads start from asDrawable() and load the given Uri, object or String.
     */
    @Override
    public AppRequestBuilder<Drawable> load(Uri uri) {
        return (AppRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public AppRequestBuilder<Drawable> load(Object model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public AppRequestBuilder<Drawable> load(String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // wrap foreign options so later chained calls keep the app's options type
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // Suppose a plain RequestOptions carries a placeholder and override(100, 100). These
            // settings are merged onto a fresh AppRequestOptions, so the stored options keep both
            // but now return AppRequestOptions from chained calls.
            super.setRequestOptions(new AppRequestOptions().apply(options));
        }
    }

}
