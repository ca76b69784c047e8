/*
 * Shares an invite link to WeChat through the Umeng ShareAction. The thumbnail is a bitmap made
 * from a drawable resource. The link, title and description come from string resources, with the
 * user's nickname put into the title. VerifyUseCarCallback, wrapped in a ShareResultListener,
 * receives the share result.
 */
package app.car.listener;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.common.CommonUtils;
import app.common.ShareHelper;
import app.common.ShareResultListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.syvato.toc.car.activity.VerifyUseCarActivity;

import java.util.Objects;

public final class VerifyUseCarShareClickListener implements View.OnClickListener {
    public final VerifyUseCarActivity activity;

    public VerifyUseCarShareClickListener(VerifyUseCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        VerifyUseCarActivity activity = this.activity;
        Objects.requireNonNull(activity);
        String TAG = CommonUtils.TAG;
        Bitmap icon = null;
        // Any failure while building the bitmap is caught and leaves icon null, and the share
        // still goes ahead with that null image.
        try {
            Drawable drawable = ContextCompat.getDrawable(activity, 2131623939);
            if (drawable != null) {
                // An AdaptiveIconDrawable, which only exists from API 26 on, is not a
                // BitmapDrawable, so it is drawn onto a new bitmap instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        && (drawable instanceof AdaptiveIconDrawable)) {
                    // Sized from the drawable's intrinsic width and height; ARGB_8888 keeps the
                    // transparent parts of the icon.
                    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // Bounds are set to the whole canvas so the drawable fills the bitmap. Without
                    // bounds it would draw nothing.
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    icon = bitmap;
                } else {
                    // Any other drawable type makes this cast throw ClassCastException, which the
                    // catch block handles.
                    icon = ((BitmapDrawable) drawable).getBitmap();
                }
            }
        } catch (Exception e) {
        }
        String web = activity.getString(2131821250);
        // With no user info the nickname is "", so the title is formatted with an empty name.
        String nickname = activity.getUserInfo() != null
                ? activity.getUserInfo().mNickname : "";
        String title = String.format(
                activity.getString(2131821249), nickname);
        String descr = activity.getString(2131821248);
        VerifyUseCarCallback listener = new VerifyUseCarCallback(activity);
        String TAG2 = ShareHelper.TAG;
        // The target platform is fixed to WeChat; the user doesn't choose it.
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
        UMWeb umWeb = new UMWeb(web);
        umWeb.setTitle(title);
        UMImage image = new UMImage(activity, icon);
        // PNG compression keeps the thumbnail's transparency.
        image.compressFormat = Bitmap.CompressFormat.PNG;
        umWeb.setThumb(image);
        umWeb.setDescription(descr);
        new ShareAction(activity).withMedia(umWeb)
                .setPlatform(platform)
                .setCallback(new ShareResultListener(listener))
                .share();
    }
}
