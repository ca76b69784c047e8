/*
 * Only holds a bitmap; the context is unused.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** Stand-in for Umeng's shared image (see com.umeng.socialize.UMShareAPI). */
public class UMImage {
    public final Bitmap bitmap;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
