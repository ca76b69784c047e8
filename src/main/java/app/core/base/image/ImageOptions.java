package app.core.base.image;

import com.bumptech.glide.load.Key;

import app.core.base.image.align.ImageAlign;

/**
 * Per-request image options read by ImageLoader.loadUrl / loadResource.
 */
public class ImageOptions {

    /** Cache key of the image; null keeps the one Glide derives from the model. */
    public Key signature;
    /** Corner radius in px, used when rounded is set. */
    public int cornerRadius;
    public boolean rounded;
    /** Side whose corners are rounded; null rounds all four. */
    public ImageAlign align;
    /** Placeholder drawable id; 0 shows none. */
    public int placeholderId;
    public boolean circleCrop;

    /**
     * Copies the given options, or starts from the defaults when it is null.
     */
    public ImageOptions(ImageOptions base) {
        // A null base leaves every field at its default: false, 0 or null.
        if (base != null) {
            // The copy is shallow: signature and align are shared with base.
            signature = base.signature;
            cornerRadius = base.cornerRadius;
            rounded = base.rounded;
            align = base.align;
            placeholderId = base.placeholderId;
            circleCrop = base.circleCrop;
        }
    }
}
