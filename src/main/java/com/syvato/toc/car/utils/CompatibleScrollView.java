/*
 * Passes the new vertical offset from each scroll change to the one listener set with
 * setOnScrollListener; horizontal offsets are not passed on.
 */
package com.syvato.toc.car.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CompatibleScrollView extends ScrollView {

	public OnScrollListener scrollListener;

	public CompatibleScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The listener is optional; with none set, scrolling behaves as in a plain ScrollView.
		if(scrollListener != null){
			scrollListener.onScroll(t);
		}
	}

	public void setOnScrollListener(OnScrollListener listener) {
		this.scrollListener = listener;
	}

	public interface OnScrollListener {
		void onScroll(int y);
	}
}
