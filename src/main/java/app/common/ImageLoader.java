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

import i.b.a.r.g_2;
import i.b.a.r.k.h_2;

public class ImageLoader {
    public static final String TAG = ImageLoader.class.getSimpleName();
    public static ImageLoader instance;

    public ImageLoader() {

    }

    public synchronized static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public final Uri parseUri(String path) {
        return !TextUtils.isEmpty(path) ? Uri.parse(path) : null;
    }


    /**
     * A null or empty URL shows the placeholder resource and starts no request.
     */
    public void loadCircle(Context context, String imageUrl, ImageView imageView, int placeInt, int errorInt) {
        Uri uri = parseUri(imageUrl);
        if (uri == null) {
            AppLogger.logWithCaller(0, TAG, "loadCircle avatar is null");
            imageView.setImageResource(placeInt);
            return;
        }
        // The base circle options are built once and shared in a static field; every call takes a
        // copy with h() so the per-call placeholder and error drawables do not leak into the
        // shared instance.
        if (g_2.B == null) {
            g_2.B = (g_2) new g_2()
                    .D(i.b.a.n.w.c.m_2.b, new i.b.a.n.w.c.k_2())
                    .b();
        }
        g_2 requestOptions = (g_2) g_2.B.h();

        // -1 means no resource was given; the drawable the view already shows is reused, so a
        // reload keeps the old image visible instead of blanking it.
        if (placeInt != -1) {
            requestOptions = (g_2) requestOptions.t(placeInt);
        } else {
            requestOptions = (g_2) requestOptions.u(imageView.getDrawable());
        }

        if (errorInt != -1) {
            requestOptions = (g_2) requestOptions.j(errorInt);
        } else {
            requestOptions = (g_2) requestOptions.k(imageView.getDrawable());
        }

        try {
            AppLogger.logWithCaller(1, TAG, String.format("context = %s", context));
            loadImage(context, uri, requestOptions, imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void load(Context context, String path, ImageView view) {
        loadDefault(context, path, view, -1, -1);
    }

    public void loadDefault(Context context, String path, ImageView src, int resourceId, int errorId) {
        Uri uri = parseUri(path);
        // With no URL and no placeholder (-1) the view is left unchanged.
        if (uri == null) {
            AppLogger.logWithCaller(0, TAG, "loadDefault avatar is null");
            if (resourceId != -1) {
                src.setImageResource(resourceId);
            }
            return;
        }

        // Skips the request when this view's tag already holds the same Uri, which the load
        // listener stores only after a successful load; a failed or pending load therefore never
        // blocks a retry.
        Object tag = src.getTag(src.getId());
        if (tag != null && tag instanceof Uri && tag.toString().equals(uri.toString())) {
            AppLogger.logWithCaller(Log.DEBUG, "ApiManager", uri.toString());
            return;
        }

        try {
            g_2 requestOptions = new g_2();
            if (resourceId != -1) {
                requestOptions = (g_2) requestOptions.t(resourceId);
            } else {
                requestOptions = (g_2) requestOptions.u(src.getDrawable());
            }
            if (errorId != -1) {
                requestOptions = (g_2) requestOptions.j(errorId);
            }
            requestOptions = (g_2) requestOptions.l();
            requestOptions = (g_2) requestOptions
                    .d()
                    .A(true)
                    .g(i.b.a.n.u.k_2.a_4);
            loadImage(context, uri, requestOptions, src);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener only logs and records the Uri; returning false lets the target below still
     * receive the result.
     */
    public final void loadImage(Context context, Uri uri, g_2 requestOptions, ImageView imageView) {
        i.b.a.i_2<Drawable> requestBuilder = i.b.a.c.d(context)
                .o(uri)
                .H_2(requestOptions)
                .G(new i.b.a.r.f_2<Drawable>() {
                    @Override
                    public boolean e(i.b.a.n.u.r e, Object model, h_2<Drawable> target, boolean isFirstResource) {
                        AppLogger.logWithCaller(1, TAG, String.format("e = %s, model = %s, target = %s, isFirstResource = %s", e, model, target, isFirstResource));
                        return false;
                    }

                    @Override
                    public boolean g(Drawable resource, Object model, h_2<Drawable> target, i.b.a.n.a dataSource, boolean isFirstResource) {
                        AppLogger.logWithCaller(1, TAG, String.format("resource = %s, model = %s, target = %s, dataSource = %s, " +
                                "isFirstResource = %s", resource, model, target, dataSource, isFirstResource));
                        // A view without an id (-1) cannot be used as a tag key, so its loads are
                        // never deduplicated by loadDefault.
                        if (imageView.getId() != -1) {
                            imageView.setTag(imageView.getId(), uri);
                        }
                        return false;
                    }
                });

        requestBuilder.M(new i.b.a.r.k.c() {
            @Override
            public void b(Object o, i.b.a.r.l.b transition) {
                Drawable drawable = (Drawable) o;
                int width = imageView.getWidth();
                int height = imageView.getHeight();
                // Before layout the view reports 0x0; rendering into a bitmap then would throw, so
                // the drawable is set directly instead.
                if (width > 0 && height > 0) {
                    // Opaque drawables use RGB_565, half the memory of ARGB_8888; anything with
                    // transparency keeps its alpha.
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
            public void f(Drawable placeholder) {
                imageView.setImageDrawable(placeholder);
            }

            @Override
            public void j(Drawable errorDrawable) {
                imageView.setImageDrawable(errorDrawable);
            }
        }, null, requestBuilder, i.b.a.t.e_2.a);
    }

}
