/*
 * Supplies a ViewPager with one PhotoView page per image URL. instantiateItem creates the view,
 * starts a Glide load of the URL into it, adds it to the container filling both dimensions and
 * returns the view itself as the page key. isViewFromObject matches that key by identity, and
 * destroyItem removes it.
 */
package app.photo;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.gesture.PhotoView;

import com.syvato.framework.photo.ImageViewPagerActivity;

import com.bumptech.glide.Glide;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

	public final List<String> urls;
	public Callback listener;

	public interface Callback {
	}

	public ImagePagerAdapter(List<String> urls) {
		super();
		this.urls = urls;
	}

	@Override
	public int getCount() {
		// The count follows the list's size at each call.
		return this.urls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, int position) {
		String url = this.urls.get(position);
		PhotoView photoView = new PhotoView(container.getContext());
		Glide.with(container.getContext()).load(url).into(photoView);
		container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		photoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A tap closes the screen only when listener is set. The listener must be an
				// ImageViewPagerActivity.PagerCallback, whose activity is finished through this$0.
				if (listener != null) {
					((ImageViewPagerActivity.PagerCallback) listener).this$0.finish();
				}
			}
		});
		return photoView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object obj) {
		container.removeView((View) obj);
	}

}
