/*
 * Clears all search history after the user confirms the dialog. The repository deletion runs as an
 * RxJava Observable on the io scheduler, and DeleteAllObserver is notified on the main thread. The
 * activity's list, adapter and clear button are updated at once.
 */
package app.map.listener;

import android.content.DialogInterface;
import android.view.View;

import app.car.favorite.CarSettingRepository;
import app.car.favorite.DeleteAllFavorites;
import app.car.favorite.DeleteAllObserver;
import com.syvato.toc.map.activity.CarMapNaviMainActivity;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class HistoryClearClick implements DialogInterface.OnClickListener {
    public final CarMapNaviMainActivity activity;

    public HistoryClearClick(CarMapNaviMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CarMapNaviMainActivity activity = this.activity;
        dialog.dismiss();

        // 删除所有搜索结果
        CarSettingRepository repository = CarSettingRepository.getInstance();
        Observable deleteAll = Observable.create(new DeleteAllFavorites(repository));
        Scheduler scheduler = Schedulers.io();
        // Subscribing starts the deletion in the background, and the lines below do not wait for
        // it, so the on-screen list is emptied whether or not the stored deletion succeeds.
        deleteAll.subscribeOn(scheduler).unsubscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new DeleteAllObserver(repository));
        activity.historyList.clear();
        activity.historyAdapter.notifyDataSetChanged();
        activity.mTvHistoryClear.setVisibility(View.GONE);
    }
}
