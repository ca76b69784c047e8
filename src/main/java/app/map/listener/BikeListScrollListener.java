/*
 * Swaps the bike list activity between its large and small miles lists as the NestedScrollView
 * scrolls past a threshold. The threshold is cached in mState, and mMapScrollEnabled records which
 * list is showing, so each crossing switches only once and posts a runnable that applies the other
 * list's pending horizontal offset.
 */
package app.map.listener;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.syvato.toc.map.activity.CarByBikeListActivity;

public final class BikeListScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final CarByBikeListActivity activity;

    public BikeListScrollListener(CarByBikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        CarByBikeListActivity activity = this.activity;
        // Zero means the threshold is not computed yet; for example, heights of 24 + 48 + 120 give
        // 192, and if all three views still report 0 the sum is tried again on the next scroll.
        if (activity.mState == 0) {
            int statusBarHeight = activity.mLilStatusBarHeightView.getHeight();
            int titleHeight = activity.mCommonTitleContent.getHeight();
            int minListHeight = activity.mRcvViewMiles.getHeight();
            activity.mState = statusBarHeight + titleHeight + minListHeight;
        }

        if (scrollY >= activity.mState) {
            if (!activity.mMapScrollEnabled) {
                activity.mRcvViewMilesSmall.setVisibility(View.VISIBLE);
                activity.mRcvViewMilesSmall.post(new BikeListSmallScrollReset(activity));
                activity.mMapScrollEnabled = true;
            }
        } else {
            if (activity.mMapScrollEnabled) {
                activity.mRcvViewMilesSmall.setVisibility(View.GONE);
                activity.mRcvViewMiles.post(new BikeListScrollReset(activity));
                activity.mMapScrollEnabled = false;
            }
        }
    }
}
