/*
 * Lets the user set or remove the saved home or company address for the car map. parseIntent
 * decides which of the two is being edited and whether an entry already exists. It then shows
 * either that entry with a delete option, or an input box whose text feeds asynchronous input-tip
 * searches into a list, while a location client runs alongside. The ItemListView callbacks take
 * the returned favorite lists, refresh the static cache in CarSettingRepository and finish the
 * screen with the matching entry as its result. favoriteItem and isHomeType are the state that
 * ties these paths together.
 */
package com.syvato.toc.map.activity;

import app.common.CommonUtils;
import com.syvato.toc.map.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.dialog.TipDialog;
import com.syvato.toc.common.widget.ClearEditText;

import app.base.BasePresenter;
import app.common.AppLogger;
import app.car.favorite.CarFavoriteReturnBean;
import app.car.favorite.CarSettingRepository;
import app.car.favorite.FindFavoritesByUserAndId;
import app.car.favorite.QueryByIdObserver;
import app.car.favorite.UpdateFavoriteParams;
import app.map.listener.CompanyAddCallback;
import app.map.listener.CompanyAddClickListener;
import app.map.listener.CompanyAddDeleteClick;
import app.map.listener.CompanyAddEditClick;
import app.map.listener.CompanyAddLocationListener;
import app.map.listener.CompanyAddTipsListener;
import app.map.listener.HomeCompanyAddClick;
import app.map.listener.RequestFocusRunnable;
import app.map.adapter.TravelDetailAdapter;
import app.map.model.RouteQueryModel;
import app.map.presenter.RoutePresenter;
import app.map.ui.ItemListView;

import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

//车联-地图模块-设置家或公司地址页
public class CarMapHomeCompanyAddActivity extends BaseActivity implements ItemListView {

    public static final String TAG = CarMapHomeCompanyAddActivity.class.getSimpleName();

    @BindView(R.id.ctl_status_bar_height_view)
    public LinearLayout mLilStatusBarHeightView;
    @BindView(R.id.rl_common_title_content)
    public RelativeLayout mCommonTitleContent;
    @BindView(R.id.tv_common_title)
    public TextView mTvTitle;
    @BindView(R.id.v_common_title_back)
    public LinearLayout mVBack;

    @BindView(R.id.tv_favorite_title)
    public TextView mTvFavoriteTitle;
    @BindView(R.id.tv_favorite_address)
    public TextView mTvFavoriteAddress;
    @BindView(R.id.tv_favorite_delete)
    public TextView mTvFavoriteDelete;

    @BindView(R.id.et_favorite_address)
    public ClearEditText mEtFavoriteAddress;

    @BindView(R.id.rcv_view)
    public RecyclerView mRcvView;

    /**
     * Created in parseIntent but used by the text watcher installed in initData, so parseIntent
     * must run before the first text change.
     */
    public TravelDetailAdapter tipAdapter;

    /**
     * Its poiId is copied onto a first-time entry in showItems and appendItems. Nothing in this
     * class assigns it, so it must be set before those paths run.
     */
    public CarFavoriteReturnBean favorite;
    /**
     * The saved entry for the current type, or null when none exists. Null selects input mode and
     * non-null selects display of the saved address. finishWithResult returns whatever value it
     * holds at that moment.
     */
    public CarFavoriteReturnBean favoriteItem;
    public TipDialog tipDialog;
    public ImmersionBar immersionBar6;

    /**
     * 声明locationClient对象
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationListener locationListener;
    /**
     * 当前定位状态
     */
    public boolean locationReady = false;
    public String city = null;
    /**
     * Stays false when the incoming type is missing or is neither 家 nor 公司, so such calls act as
     * company. It selects the extra keys, the texts and the addrType that the result callbacks
     * accept.
     */
    public boolean isHomeType = false;

    /**
     * Final and changed only in place, so tipAdapter always sees the same list.
     */
    public final ArrayList<CarFavoriteReturnBean> tipItems = new ArrayList<>();
    public boolean itemClicked = false;

    @Override
    public int getLayoutId() {
        return 2131492929;
    }

    @Override
    public void initView() {

    }

    @Override
    public BasePresenter createPresenter() {
        return new RoutePresenter(new RouteQueryModel());
    }

    @Override
    public void initData() {
        mVBack.setOnClickListener(new HomeCompanyAddClick(this));
        mTvFavoriteAddress.setOnClickListener(new CompanyAddEditClick(this));
        tipDialog = new TipDialog(this);
        // The back key may dismiss the dialog, but a touch outside it may not.
        tipDialog.setCancelable(true);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setTitleVisible(true);
        tipDialog.setContentIconVisible(true);
        tipDialog.setDismissVisible(true);
        tipDialog.mTvTipContent.setText(2131820686);
        tipDialog.confirmListener = new CompanyAddDeleteClick(this);
        mTvFavoriteDelete.setOnClickListener(new CompanyAddClickListener(this));
        mEtFavoriteAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                final String newText = s.toString();
                if (TextUtils.isEmpty(newText)) {
                    tipItems.clear();
                    mRcvView.setBackground(null);
                    tipAdapter.notifyDataSetChanged();
                } else {
                    final InputtipsQuery inputquery = new InputtipsQuery(newText, city);
                    final Inputtips inputTips = new Inputtips(CarMapHomeCompanyAddActivity.this.getApplicationContext(), inputquery);
                    inputTips.setInputtipsListener(new CompanyAddTipsListener(CarMapHomeCompanyAddActivity.this, newText));
                    inputTips.requestInputtipsAsyn();
                }
            }
        });
    }

    @Override
    public void parseIntent(Bundle savedInstanceState) {
        // Only the exact strings 家 and 公司 pick a type, and each reads the entry from its own extra
        // key.
        String favoriteType = getIntent().getStringExtra("extra_favorite_type");
        if (!TextUtils.isEmpty(favoriteType)) {
            if (favoriteType.equals("家")) {
                favoriteItem = (CarFavoriteReturnBean) getIntent().getSerializableExtra("extra_favorite_item_home");
                isHomeType = true;
            } else if (favoriteType.equals("公司")) {
                favoriteItem = (CarFavoriteReturnBean) getIntent().getSerializableExtra("extra_favorite_item_company");
                isHomeType = false;
            }
        }
        immersionBar6 = ImmersionBar.with(this);
        //设置标题
        mTvTitle.setText(isHomeType ? 2131821061 : 2131821045);
        mTvFavoriteTitle.setText(isHomeType ? 2131821066 : 2131821049);
        // No saved entry means input mode, with keyboard handling on the status bar and a
        // type-specific hint. A saved entry uses fitsSystemWindows instead and shows its addrName
        // next to the delete text.
        if (favoriteItem == null) {
            //沉浸式状态栏
            immersionBar6
                    .statusBarDarkFont(true, 0f)
                    .keyboardEnable(true, 16)
                    .statusBarColor(2131100065)
                    .navigationBarDarkIcon(true, 0.0f)
                    .init();
            updateViewVisibility(true);
            //设置编辑框的提示
            mEtFavoriteAddress.setHint(isHomeType ? 2131821062 : 2131821046);
        } else {
            //沉浸式状态栏
            immersionBar6
                    .statusBarDarkFont(true, 0f)
                    .fitsSystemWindows(true)
                    .statusBarColor(2131100065)
                    .navigationBarDarkIcon(true, 0.0f)
                    .init();
            updateViewVisibility(false);
            //设置标题下面显示的文案
            mTvFavoriteAddress.setText(favoriteItem.addrName);
        }
        final LinearLayoutManager layoutManagerChange = new LinearLayoutManager(this);
        layoutManagerChange.setOrientation(RecyclerView.VERTICAL);
        mRcvView.setLayoutManager(layoutManagerChange);
        tipAdapter = new TravelDetailAdapter(tipItems);
        mRcvView.setAdapter(tipAdapter);
        tipAdapter.longClickListener = new CompanyAddCallback(this);
        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        final AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(5000);
        // Location updates are requested every 5000 ms until onDestroy stops the client.
        locationClient.setLocationOption(mLocationOption);
        locationListener = new CompanyAddLocationListener(this);
        locationClient.setLocationListener(locationListener);
        //启动定位
        locationClient.startLocation();
        // Posting defers the focus request until the UI thread has finished the current setup.
        mEtFavoriteAddress.post(new RequestFocusRunnable(this));
    }

    /**
     * 触摸事件分发
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 点击输入框以外的区域时隐藏软键盘
        final float x = ev.getX();
        // y is shifted by the status bar view height, the title height and the box's top before
        // the range test. For example, y=200 with heights 24 and 48 and a top of 16 gives 112.
        final float y = ev.getY() - mLilStatusBarHeightView.getHeight() - mCommonTitleContent.getHeight()
                - mEtFavoriteAddress.getTop();
        final float left = mEtFavoriteAddress.getX();
        final float top = mEtFavoriteAddress.getY();
        final float right = mEtFavoriteAddress.getX() + mEtFavoriteAddress.getWidth();
        final float bottom = mEtFavoriteAddress.getY() + mEtFavoriteAddress.getHeight();
        // Touches outside the box hide the soft keyboard.
        if (!(x >= left && x <= right && y >= top && y <= bottom)) {
            CommonUtils.hideKeyboard(mEtFavoriteAddress);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onSingleClick(View v) {
    }

    @Override
    public void showItemsError(int errCode, String errMsg) {
        // The error and warning callbacks only log and toast the message, and the screen stays
        // open.
        AppLogger.log(3, TAG, "editAddrCollectFailure: " + "code=" + errCode + "，" + "msg=" + errMsg);
        showToast2(errMsg);
    }

    @Override
    public void showItemsWarning(int code, String warningMsg) {
        AppLogger.log(3, TAG, "delAddrCollectFailure: " + "code:" + code + "," + "msg:" + warningMsg);
        showToast2(warningMsg);
    }

    @Override
    public void showAllItems(List<CarFavoriteReturnBean> warningMsg) {
        // The returned list replaces the static cache. The removed entry is then looked up by
        // userId and id on the io scheduler and observed on the main thread, so favoriteItem must
        // be non-null on entry.
        AppLogger.log(3, TAG, "delAddrCollectSuccess: ");
        CarSettingRepository.cachedItems.clear();
        CarSettingRepository.cachedItems = warningMsg;
        CarSettingRepository repository = CarSettingRepository.getInstance();
        CarFavoriteReturnBean deletedItem = favoriteItem;
        Observable source = Observable.create(new FindFavoritesByUserAndId(repository, deletedItem.userId, deletedItem.id));
        Scheduler scheduler = Schedulers.io();
        source.subscribeOn(scheduler).unsubscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new QueryByIdObserver(repository));
        CarSettingRepository.getInstance().favoriteCallback = new UpdateFavoriteParams(repository, deletedItem, false);
        // Clearing the entry before finishWithResult means the caller receives null under the
        // type's key.
        favoriteItem = null;
        updateViewVisibility(true);
        mEtFavoriteAddress.setHint(isHomeType ? 2131821062 : 2131821046);
        finishWithResult();
    }

    @Override
    public void showItems(List<CarFavoriteReturnBean> connectMsg) {
        AppLogger.log(3, TAG, "addAddrCollectSuccess: ");
        // A null or empty list is only logged: no result is set, the screen stays open and the
        // cache is untouched.
        if (connectMsg == null || connectMsg.size() == 0) {
            AppLogger.log(3, TAG, "addAddrCollectSuccess: mList is empty ");
            return;
        }
        // True when no entry existed before this save; only then is the matched entry inserted
        // below.
        boolean oldItem = favoriteItem == null;
        Intent intent = new Intent();
        // Entries with an empty addrType are skipped, and when several match, the last one wins.
        // With no match, favoriteItem keeps its earlier value, which may be null.
        for (CarFavoriteReturnBean item : connectMsg) {
            if (TextUtils.isEmpty(item.addrType)) continue;
            if (isHomeType && item.addrType.equals("家")) {
                favoriteItem = item;
            } else if (!isHomeType && item.addrType.equals("公司")) {
                favoriteItem = item;
            }
        }
        intent.putExtra(isHomeType ? "extra_favorite_item_home" : "extra_favorite_item_company", favoriteItem);
        //只有第一次设置家或者公司，才进行保存操作
        if (oldItem && favoriteItem != null) {
            // favorite must be non-null here, because its poiId is set on the entry before
            // insertPart stores it.
            favoriteItem.poiId = favorite.poiId;
            if (isHomeType && favoriteItem.addrType.equals("家")) {
                CarSettingRepository.getInstance().insertPart(favoriteItem);
            } else if (!isHomeType && favoriteItem.addrType.equals("公司")) {
                CarSettingRepository.getInstance().insertPart(favoriteItem);
            }
        }
        // The old list is emptied in place before the static reference moves to the returned list,
        // so other holders of the old list see it empty.
        CarSettingRepository.cachedItems.clear();
        CarSettingRepository.cachedItems = connectMsg;
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showItemsFailure(int code, String errMsg) {
        AppLogger.log(3, TAG, "addAddrCollectFailure: " + "code:" + code + "," + "msg:" + errMsg);
        showToast2(errMsg);
    }

    /**
     * Dismisses a showing dialog, stops and destroys the location client and unregisters its
     * listener. It then clears the repository singleton's updateCallback before the base teardown.
     */
    @Override
    public void onDestroy() {
        // ImmersionBar 3 releases this activity's bar by itself when the activity is destroyed.
        if (tipDialog != null && tipDialog.isDialogShowing()) {
            tipDialog.dismissDialog();
        }
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient.unRegisterLocationListener(locationListener);
        }
        locationClient = null;
        CarSettingRepository.getInstance().updateCallback = null;
        super.onDestroy();
    }

    @Override
    public void appendItems(List<CarFavoriteReturnBean> connectMsg) {
        AppLogger.log(3, TAG, "editAddrCollectSuccess: ");
        // Unlike showItems, an empty result here also empties the static cache before returning.
        if (connectMsg == null || connectMsg.size() == 0) {
            AppLogger.log(3, TAG, "editAddrCollectSuccess: mList is empty ");
            CarSettingRepository.cachedItems.clear();
            return;
        }
        // Matches entries as showItems does, but replaces the cache before building the extra and
        // inserts nothing. A first-time entry only gets its poiId from favorite.
        boolean oldItem = favoriteItem == null;
        Intent intent = new Intent();
        for (CarFavoriteReturnBean item : connectMsg) {
            if (TextUtils.isEmpty(item.addrType)) continue;
            if (isHomeType && item.addrType.equals("家")) {
                favoriteItem = item;
            } else if (!isHomeType && item.addrType.equals("公司")) {
                favoriteItem = item;
            }
        }
        CarSettingRepository.cachedItems.clear();
        CarSettingRepository.cachedItems = connectMsg;
        intent.putExtra(isHomeType ? "extra_favorite_item_home" : "extra_favorite_item_company", favoriteItem);
        if (oldItem && favoriteItem != null) {
            favoriteItem.poiId = favorite.poiId;
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Only the first event of a back press returns the result; repeats from a held key go to
        // super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void finishWithResult() {
        // Always RESULT_OK. The value is favoriteItem, which is null when no entry is set.
        Intent intent = new Intent();
        intent.putExtra(isHomeType ? "extra_favorite_item_home" : "extra_favorite_item_company", favoriteItem);
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void updateViewVisibility(boolean show) {
        // true is input mode: the input box and tip list are shown and the saved address and
        // delete text are gone. false swaps the two groups.
        int content_visible = show ? View.GONE : View.VISIBLE;
        int tip_visible = show ? View.VISIBLE : View.GONE;
        mTvFavoriteAddress.setVisibility(content_visible);
        mTvFavoriteDelete.setVisibility(content_visible);
        mRcvView.setVisibility(tip_visible);
        mEtFavoriteAddress.setVisibility(tip_visible);
    }

}
