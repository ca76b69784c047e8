/*
 * Shows the user's favorite addresses in a vertical RecyclerView and renders only the entries that
 * pass a type and status filter. The address list is requested through MileagePresenter. Results
 * come in through the VehicleListView methods: they store the list in the static
 * CarSettingRepository.cachedItems and pass it to setFavoriteList. setFavoriteList refills
 * favoriteList in place and switches between the list and the empty view. A TipDialog and several
 * listener objects that hold this activity handle back, edit, delete and item clicks, and an OK
 * result for request 101 redraws from the cache.
 */
package com.syvato.toc.map.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvato.toc.R;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.dialog.TipDialog;

import app.base.BasePresenter;
import app.common.AppLogger;
import app.common.LocationPermissionHelper;
import app.car.favorite.CarFavoriteReturnBean;
import app.car.favorite.CarSettingRepository;
import app.http.api.HttpManager;
import app.map.adapter.TravelDetailAdapter;
import app.map.listener.FavoriteCancelEditListener;
import app.map.listener.FavoriteDeleteConfirmListener;
import app.map.listener.FavoriteItemClickCallback;
import app.map.listener.FavoriteListBackListener;
import app.map.listener.FavoriteListCallback;
import app.map.listener.FavoriteListEditListener;
import app.map.model.MileageQueryModel;
import app.map.presenter.MileagePresenter;
import app.map.presenter.TravelDayCallback;
import app.map.ui.VehicleListView;

import java.util.ArrayList;
import java.util.List;

public class CarMapFavoriteListActivity extends BaseActivity implements VehicleListView {

    public static final String TAG = CarMapFavoriteListActivity.class.getSimpleName();

    @BindView(R.id.mLilBack) public LinearLayout mVBack;

    @BindView(R.id.mTvTitle) public TextView mTvTitle;

    @BindView(R.id.mTvRight) public TextView mTvRight;

    @BindView(R.id.mRcvView) public RecyclerView mRcvView;

    @BindView(R.id.mLilEmpty) public LinearLayout mLilEmpty;

    public TravelDetailAdapter adapter;

    /**
     * Starts true. While it is true, handleBackPressed sets RESULT_OK and finishes; while it is
     * false, back opens tipDialog instead.
     */
    public boolean isEditMode = true;

    /**
     * Final, so it stays the same list handed to the adapter; only entries that pass the filter in
     * setFavoriteList are put here.
     */
    public final ArrayList<CarFavoriteReturnBean> favoriteList = new ArrayList<>();

    public int deletePosition = -1;

    /**
     * showListError empties this after a failed request.
     */
    public final ArrayList<CarFavoriteReturnBean> selectedItems = new ArrayList<>();

    public TipDialog tipDialog;

    public LocationPermissionHelper addressCollector;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_favorite_manage;
    }

    @Override
    public void initView() {
        // Without user info the screen closes at once and no request is sent.
        if (getUserInfo() == null) {
            finish();
        } else {
         // 获取收藏列表
    MileagePresenter presenter = (MileagePresenter) this.presenter;
    String userId = getUserInfo().mUserId;
    // The loading indicator is raised through the presenter's view before the address list request
    // is subscribed with the user's id.
    presenter.getView().showLoading("\u52a0\u8f7d\u4e2d...");
    presenter.subscribe(HttpManager.createApiService().collectAddressList(userId), new TravelDayCallback(presenter));
        }
    }

    @Override
        public void initData() {
    mVBack.setOnClickListener(new FavoriteListBackListener(this));
        // The dialog can be cancelled with back but not by touching outside it; confirm and cancel
        // are routed to listener objects that hold this activity.
        tipDialog = new TipDialog(this);
        tipDialog.setCancelable(true);
    tipDialog.setTitleVisible(true);
    tipDialog.setCanceledOnTouchOutside(false);
    tipDialog.setContentIconVisible(true);
    tipDialog.setDismissVisible(true);
    tipDialog.mTvTipContent.setText(R.string.car_favorite_list_tip2);
    tipDialog.confirmListener = new FavoriteDeleteConfirmListener(this);
    tipDialog.cancelListener = new FavoriteCancelEditListener(this);

        mTvRight.setOnClickListener(new FavoriteListEditListener(this));
        }

    @Override
    public void parseIntent(Bundle savedInstanceState) {
    // Reads nothing from the Intent or savedInstanceState; it sets the title and manage text, the
    // vertical layout manager, and the adapter with its click and select listeners.
    mTvTitle.setText(R.string.car_favorite_list);
        mTvRight.setText(R.string.car_favorite_manage);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRcvView.setLayoutManager(layoutManager);
        // The adapter holds favoriteList itself, so setFavoriteList only has to refill that list
        // and notify.
        adapter = new TravelDetailAdapter(favoriteList);
        mRcvView.setAdapter(adapter);

        FavoriteListCallback travelClickListener = new FavoriteListCallback(this);
        adapter.clickListener = travelClickListener;

        // Kept in a field so onDestroy can dismiss its dialogs.
        addressCollector = new LocationPermissionHelper();
        addressCollector.init(this);

       adapter.selectListener = new FavoriteItemClickCallback(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return new MileagePresenter(new MileageQueryModel());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A redraw needs all three: RESULT_OK, request 101, and data carrying
        // extra_favorite_edit=true. It redraws from CarSettingRepository.cachedItems, not from the
        // Intent.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                if (data != null) {
                    boolean edit = data.getBooleanExtra("extra_favorite_edit", false);
                    if (edit) {
                        setFavoriteList(CarSettingRepository.cachedItems);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Both dialogs are closed before super.onDestroy runs; tipDialog is dismissed only when it
        // was created and is showing.
        if (this.addressCollector != null) {
            this.addressCollector.dismissDialogs();
        }

        if (this.tipDialog != null && this.tipDialog.isDialogShowing()) {
            this.tipDialog.dismissDialog();
        }

        super.onDestroy();
    }

    public final void handleBackPressed() {
        // When isEditMode is false, back only opens tipDialog, and only if it is not already
        // showing; the activity stays open.
        if (!isEditMode) {
            if (tipDialog != null && !tipDialog.isDialogShowing()) {
                tipDialog.showDialog();
            }
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A repeated back event (repeat count above 0) falls through to the default case
                // and goes to super.onKeyDown.
                if (event.getRepeatCount() == 0) {
                    handleBackPressed();
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void appendVehicleList(List<CarFavoriteReturnBean> content) {
        AppLogger.logWithCaller(Log.DEBUG, TAG, "collectAddressListSuccess: ");
        // The previous shared list is emptied before the static field is pointed at content, so
        // any other holder of the old list sees it empty.
        CarSettingRepository.cachedItems.clear();
        CarSettingRepository.cachedItems = content;
        setFavoriteList(content);
    }

    @Override
    public void showListWarning(int code, String msg) {
        AppLogger.logWithCaller(Log.DEBUG, TAG, "collectAddressListFailure: code:" + code + ",msg:" + msg);
        showToast2(msg);
        // Shows the empty view without touching favoriteList, the adapter or mTvRight's
        // visibility.
        mLilEmpty.setVisibility(View.VISIBLE);
        mRcvView.setVisibility(View.GONE);
    }

    @Override
    public void showVehicleList(List<CarFavoriteReturnBean> content) {
        AppLogger.logWithCaller(Log.DEBUG, TAG, "delAddrCollectionsSuccess: ");
        CarSettingRepository.cachedItems.clear();
        // Same steps as appendVehicleList; only the log text differs.
        CarSettingRepository.cachedItems = content;
        setFavoriteList(content);
    }

    @Override
    public void showListError(int code, String msg) {
    AppLogger.logWithCaller(Log.DEBUG, TAG, "delAddrCollectionsFailure: code=" + code + ",msg=" + msg);
        showToast2(msg);
        // On failure the screen falls back to the last cached list and selectedItems is emptied.
        setFavoriteList(CarSettingRepository.cachedItems);
        selectedItems.clear();
    }

    public final void setFavoriteList(List<CarFavoriteReturnBean> mList) {
        // For null or empty input, hide the manage button, show the empty view, and return before
        // favoriteList or the adapter are touched.
        if (mList == null || mList.size() == 0) {
        AppLogger.logWithCaller(Log.DEBUG, TAG, "setCarFavoriteList: mList is empty");
            mTvRight.setVisibility(View.GONE);
            mLilEmpty.setVisibility(View.VISIBLE);
            mRcvView.setVisibility(View.GONE);
            return;
        }
        mTvRight.setVisibility(View.VISIBLE);
        mLilEmpty.setVisibility(View.GONE);
        mRcvView.setVisibility(View.VISIBLE);
        // Keeps only non-null entries whose addrType equals the literal below and whose status is
        // 1, and resets their statusDelete to false. For example, input [matching with status 1,
        // matching with status 0, null] leaves one item in favoriteList.
        favoriteList.clear();
        for (int i = 0; i < mList.size(); i++) {
            CarFavoriteReturnBean carBookmarkBean = mList.get(i);
            if (carBookmarkBean != null
                && !TextUtils.isEmpty(carBookmarkBean.addrType)
                && carBookmarkBean.addrType.equals("其他")
                    && carBookmarkBean.status == 1
            ) {
                carBookmarkBean.statusDelete = false;
                favoriteList.add(carBookmarkBean);
            }
        }

        // If the filter removed every entry, the empty view is shown, but the adapter is still
        // notified so it drops the old rows.
        if (favoriteList.size() == 0) {
        mTvRight.setVisibility(View.GONE);
        mLilEmpty.setVisibility(View.VISIBLE);
        mRcvView.setVisibility(View.GONE);
    }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSingleClick(View view) {

    }
}
