/*
 * Builds a horizontal row of circular avatars: the viewer's own avatar first, then up to six or
 * seven other avatars overlapped inside one FrameLayout, then a white count badge when more than
 * seven others remain. setAvatars rebuilds the row on every call and removes the own URL from the
 * caller's list in place. Avatar sizes are static fields that each constructor recomputes from dp
 * values.
 */
package com.syvato.toc.community.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvato.framework.widget.CircleImageView;
import com.syvato.toc.R;

import app.common.ImageLoader;

import java.util.List;

public class AvatarContainerLayout extends LinearLayout {
    public Context context;
    /**
     * Static, so all instances share these sizes, and each constructor overwrites them with the
     * same dp values.
     */
    public static int avatarWidth;
    public static int avatarHeight;
    public static int borderWidth;

    public List<String> avatarUrls;
    public String ownAvatarUrl;

    public AvatarContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        avatarWidth = dpToPx(32);
        avatarHeight = dpToPx(32);
        borderWidth = dpToPx(2);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Before the view is attached, getRootView returns this view, so these params are set on
        // the layout itself.
        this.getRootView().setLayoutParams(lp);
    }

    public final int dpToPx(int dp) {
        // Example: 32 dp at a density of 2.0 gives 64 px. The cast truncates any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public void setAvatars(List<String> avatarUrls, String ownAvatarUrl) {
        this.avatarUrls = avatarUrls;
        this.ownAvatarUrl = ownAvatarUrl;
        // Views from the previous call are removed first, so an empty list leaves none; a
        // null list throws.
        removeAllViews();
        if (avatarUrls.size() <= 0) return;

        int total = this.avatarUrls.size();
        // Only the last copy of the own URL is removed, so earlier copies stay and are drawn as
        // others. total is already above zero at this point.
        int index = this.avatarUrls.lastIndexOf(this.ownAvatarUrl);
        if (index != -1 && total > 0) {
            this.avatarUrls.remove(index);
            total = total - 1;
        }
        // There are seven slots without an own avatar and six with one, so at most seven images
        // are drawn. Example: 10 URLs including the own one give total 9 and limit 6.
        int limit = TextUtils.isEmpty(this.ownAvatarUrl) ? Math.min(total, 7) :
                Math.min(total, 6);
        List<String> avatars = this.avatarUrls.subList(0, limit);

        if (!TextUtils.isEmpty(this.ownAvatarUrl)) {
            FrameLayout ownAvatar = new FrameLayout(context);
            FrameLayout.LayoutParams ownParams = new FrameLayout.LayoutParams(
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
            ownAvatar.setLayoutParams(ownParams);

            CircleImageView circleImageView = new CircleImageView(context);
            FrameLayout.LayoutParams ownCycleAvatar = new FrameLayout.LayoutParams(
                    avatarWidth, avatarHeight);
            ownCycleAvatar.rightMargin = dpToPx(4);
            circleImageView.setBorderColor(Color.WHITE);
            circleImageView.setBorderWidth(borderWidth);
            circleImageView.setLayoutParams(ownCycleAvatar);

            ImageLoader.getInstance().loadDefault(context, this.ownAvatarUrl, circleImageView, R.drawable.icon_default, R.drawable.icon_default);
            ownAvatar.addView(circleImageView);
            addView(ownAvatar);
        }

        if (avatars.size() > 0) {
            FrameLayout frameLayout = new FrameLayout(context);
            // added from last to first so the first avatar is drawn on top
            for (int i = avatars.size() - 1; i >= 0; i--) {
                CircleImageView commenterAvatar = new CircleImageView(context);
                FrameLayout.LayoutParams circleImageLayoutParams = new FrameLayout.LayoutParams(
                        avatarWidth, avatarHeight);
                // The offset in dp is 24i minus (i-1)i, which gives 0, 24, 46, 66 and so on. Each
                // step is 2 dp shorter than the one before, so the 32 dp avatars overlap by 8 dp,
                // then 10 dp, and more each time.
                int oi = 24 * i - (i - 1) * i;

                circleImageLayoutParams.setMarginStart(dpToPx(oi));
                commenterAvatar.setBorderColor(Color.WHITE);
                commenterAvatar.setBorderWidth(borderWidth);
                commenterAvatar.setLayoutParams(circleImageLayoutParams);

                ImageLoader.getInstance().loadDefault(context, avatars.get(i), commenterAvatar, R.drawable.icon_default, R.drawable.icon_default);
                frameLayout.addView(commenterAvatar);
            }
            addView(frameLayout);
        }

        // total counts the other avatars after the own one is removed. The badge shows that total,
        // not the number hidden. Example: 8 gives "8", and 150 gives "+99".
        if (total > 7) {
            String needShowText = total > 99 ? "+99" : total + "";
            TextView textView = new TextView(context);
            LayoutParams tvLayoutParams = new LayoutParams(
                    avatarWidth, avatarHeight);
            tvLayoutParams.setMarginStart(dpToPx(4));

            textView.setText(needShowText);
            // The text size is given in sp and scaled once by the TextView.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6);
            textView.setTextColor(Color.WHITE);
            textView.setWidth(avatarWidth);
            textView.setHeight(avatarHeight);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.btn_follow_shape_9);
            textView.setLayoutParams(tvLayoutParams);

            addView(textView);
        }
    }

}
