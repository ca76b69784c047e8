package app.map.listener;

import android.view.View;

import com.syvato.toc.map.activity.CarMapFavoriteMainActivity;

/**
 * 点击后委托 {@link CarMapFavoriteMainActivity#finishWithResult()}。
 */
public final class FavoriteBackClickListener implements View.OnClickListener {
    public final CarMapFavoriteMainActivity activity;

    public FavoriteBackClickListener(CarMapFavoriteMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // All back handling lives in finishWithResult(), so this listener holds no state of its own.
        activity.finishWithResult();
    }
}
