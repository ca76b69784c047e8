/*
 * Shows up to three thumbnails for a list of image URLs in an inflated layout, with a count label
 * when there are more than three, and can open a full-screen pager at a given index. setUrlData
 * stores the list and chooses one of three arrangements by its size. openImageViewer sends that
 * stored list to the pager. The constructor gives each of the four image views a click listener
 * built with this layout.
 */
package com.syvato.toc.community.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.syvato.framework.photo.ImageViewPagerActivity;
import com.syvato.toc.R;

import app.common.ImageLoader;
import widget.thumbnail.ThumbnailClick0;
import widget.thumbnail.ThumbnailClick1;
import widget.thumbnail.ThumbnailClick2;
import widget.thumbnail.ThumbnailClick3;

import java.util.ArrayList;

public class ThumbnailLayout extends FrameLayout {
    public Context context;
    public AppCompatImageView firstImage, secondImage, thirdImage, fourthImage;
    public LinearLayout moreLayout;
    public TextView countText;
    public ArrayList<String> urls;

    public ThumbnailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Inflated without attaching to this layout, then added explicitly just below.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_image_thumbnail, this, false);
        firstImage = itemView.findViewById(R.id.first_pic);
        secondImage = itemView.findViewById(R.id.two_pics);
        thirdImage = itemView.findViewById(R.id.third_pic);
        fourthImage = itemView.findViewById(R.id.four_pic);
        moreLayout = itemView.findViewById(R.id.three_pic);
        countText = itemView.findViewById(R.id.more_text);
        addView(itemView);

        firstImage.setOnClickListener(new ThumbnailClick0(this));

        secondImage.setOnClickListener(new ThumbnailClick1(this));

        thirdImage.setOnClickListener(new ThumbnailClick2(this));

        fourthImage.setOnClickListener(new ThumbnailClick3(this));
    }

    /**
     * 查看图片
     *
     * @param layout 缩略图布局
     * @param index 位置
     */

    public static void openImageViewer(ThumbnailLayout layout, int index) {
        // Does nothing when no URLs are set, for example before setUrlData.
        if (layout.urls == null || layout.urls.size() <= 0) return;
        Intent intent = new Intent(layout.getContext(), ImageViewPagerActivity.class);
        intent.putStringArrayListExtra("imageData", layout.urls);
        // The index is a position in urls, the same list the pager receives.
        intent.putExtra("index", index);
        layout.getContext().startActivity(intent);
    }

    public final void loadImage(String source, ImageView imageView) {
        ImageLoader.getInstance().loadDefault(context, source, imageView, R.drawable.news_list_default, R.drawable.news_list_default);
    }

    public void setUrlData(ArrayList<String> item) {
        this.urls = item;
        // The list must not be null or empty, because urls.get(0) at the end fails on an empty
        // list.
        int mSize = item.size();

        // Three or more: the second image is hidden, urls[1] goes into the third image and urls[2]
        // into the fourth. Example: with 5 URLs the label shows 5 and the first three images are
        // loaded.
        if (mSize > 2) {
            secondImage.setVisibility(GONE);
            moreLayout.setVisibility(VISIBLE);
            loadImage(urls.get(2), fourthImage);
            loadImage(urls.get(1), thirdImage);
            // This local shadows the field, which is why the field is written as this.countText
            // below.
            String countText = String.format(getResources().getString(R.string.community_image_count), mSize);
            this.countText.setText(countText);
            this.countText.setVisibility(mSize > 3 ? VISIBLE : GONE);
        } else if (mSize > 1) {
            secondImage.setVisibility(VISIBLE);
            moreLayout.setVisibility(GONE);
            loadImage(urls.get(1), secondImage);
        } else {
            secondImage.setVisibility(GONE);
            moreLayout.setVisibility(GONE);
        }

        // The first image is loaded in every case, after the branch has set the others.
        loadImage(urls.get(0), firstImage);
    }

}
