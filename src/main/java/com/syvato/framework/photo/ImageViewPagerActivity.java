package com.syvato.framework.photo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.photo.ImagePagerAdapter;

/**
 * Full-screen viewer of a list of image urls ("imageData"), opened at "index"; each page is a
 * zoomable PhotoView and a tap on it closes the viewer.
 */
public class ImageViewPagerActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public ImagePagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("imageData");
        viewPager = new ViewPager(this);
        // A missing list gives an empty pager instead of a crash.
        adapter = new ImagePagerAdapter(urls == null ? new ArrayList<String>() : urls);
        adapter.listener = new PagerCallback(this);
        viewPager.setAdapter(adapter);
        // Set after the adapter, so ViewPager clamps an out-of-range index to the first or last
        // page.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
        // The pager itself is the whole content view; no layout file is used.
        setContentView(viewPager);
    }

    /** What the pager's pages call back to: the viewer they belong to. */
    public static class PagerCallback implements ImagePagerAdapter.Callback {
        /**
         * Holds the viewer so that a tap on a page can close it.
         */
        public final ImageViewPagerActivity this$0;

        public PagerCallback(ImageViewPagerActivity activity) {
            this.this$0 = activity;
        }
    }
}
