/*
 * Shows a paged list of dealer stores and service stations, filtered by a tab and optionally by a
 * picked province and city, and wires each row to map navigation or phone dialing. initView picks
 * the starting tab from the "serverType" intent extra, starts periodic location updates and asks
 * the presenter to load vehicles; results come back through the view methods showCities,
 * showDealerStores and showError. loadStores builds each request from the shared fields pageNo,
 * serverType, provinceCode and cityCode, and showDealerStores advances pageNo after every
 * non-empty page, so each filter or city change resets pageNo to 1 before loading. The location
 * client is stopped in onStop and released in onDestroy.
 */
package com.syvato.toc.community.activity;

import app.common.CommonUtils;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.luck.picture.lib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvato.framework.widget.WheelView;
import com.syvato.framework.widget.empty.EmptyLayout;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.DealerStoresBean;
import com.syvato.toc.community.bean.CityBean;

import app.base.BasePresenter;
import app.common.AppLogger;
import app.http.api.HttpManager;
import app.community.comment.StoreListAdapter;
import community.callback.StoreListLocationListener;
import app.community.presenter.VehicleMapPresenter;
import app.community.presenter.VehicleStatusCallback;
import app.community.DealerStoreView;
import app.core.framework.picker.PickerDialog;
import app.ui.picker.BaseRecyclerAdapter.OnChildClickListener;
import app.ui.widget.ContactDialog;
import app.ui.widget.DialPhoneDialog;
import com.syvato.toc.common.bean.DealerStore;
import community.callback.StoreListScanClickListener;
import androidx.fragment.app.DialogFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreListActivity extends BaseActivity implements DealerStoreView {

    /**
     * Index of the province whose cities fill the right wheel when the picker first opens,
     * matching a wheel that starts at its first entry.
     */
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.iv_toolbar_left)
    public ImageView iv_toolbar_left;
    @BindView(R.id.tv_toolbar_title)
    public TextView tv_toolbar_title;
    @BindView(R.id.tv_toolbar_right)
    public TextView tv_toolbar_right;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_content)
    public RecyclerView rv_content;
    @BindView(R.id.tv_open_map)
    public TextView tv_open_map;

    @BindView(R.id.empty_layout)
    public EmptyLayout empty_layout;

    @BindView(R.id.tv_all)
    public TextView tv_all;
    @BindView(R.id.tv_dealer)
    public TextView tv_dealer;
    @BindView(R.id.tv_service_station)
    public TextView tv_service_station;


    /**
     * Label shown in the toolbar's right text and passed to the map screen; it is replaced by the
     * picked city's name only when both region codes resolve.
     */
    public String cityName = "北京市";
    /**
     * Coordinates sent as latitude and longitude whenever provinceCode is empty; this class never
     * reassigns them.
     */
    public LatLng defaultLatLng = new LatLng(39.98094943576389, 116.3589895290799);

    /**
     * One-based page to request next. Reset to 1 means the next result replaces the list; any
     * other value means it is appended.
     */
    public int pageNo = 1;
    /**
     * A page holding fewer results than this is taken as the last one, which turns off further
     * load-more.
     */
    public int pageSize = 15;
    public String provinceCode;
    public String cityCode;
    /**
     * Store filter from the tabs: null for all, "1" for dealers, "0" for service stations; sent as
     * serviceType only when not null.
     */
    public String serverType;

    /**
     * Provinces, each holding its cities in getNextList; filled by showCities and read by the city
     * picker.
     */
    public List<CityBean> cities;
    public StoreListAdapter adapter;


    /**
     * VIN of the current car, or null without one; a non-empty value lets loadStores request
     * vehicle status before the stores.
     */
    public String vehicleVin;

    public AMapLocationClient locationClient = null;
    public AMapLocationListener locationListener = null;

    @Override
    public int getLayoutId() {
        return 2131492942;
    }

    @Override
    public void parseIntent(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        tv_toolbar_title.setText(getString(2131821674));
        // The city label gets its text but starts hidden.
        tv_toolbar_right.setVisibility(View.GONE);
        tv_toolbar_right.setText(cityName);

        // getCarInfo is checked for null before reading vin, so a user without a car gets a null
        // VIN rather than an exception.
        vehicleVin = getCarInfo() == null ? null : getCarInfo().vin;

        rv_content.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the same VIN so its rows can depend on whether a car is bound.
        adapter = new StoreListAdapter(this, vehicleVin);
        rv_content.setAdapter(adapter);
    }

    @Override
    public void initView() {
        serverType = getIntent().getStringExtra("serverType");
        // Any extra other than "0" or "1", including a missing one, selects the all tab.
        if ("0".equals(serverType)) {
            setTabSelected(tv_all, false);
            setTabSelected(tv_dealer, false);
            setTabSelected(tv_service_station, true);
        } else if ("1".equals(serverType)) {
            setTabSelected(tv_all, false);
            setTabSelected(tv_dealer, true);
            setTabSelected(tv_service_station, false);
        } else {
            setTabSelected(tv_all, true);
            setTabSelected(tv_dealer, false);
            setTabSelected(tv_service_station, false);
        }

        cities = new ArrayList<>();
        // The loading indicator is raised before the location and vehicle requests start.
        showLoading("加载中...");
        locationClient = new AMapLocationClient(BaseApplication.context);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        // Five-second update interval; updates keep coming until stopLocation runs in onStop or
        // onDestroy.
        locationOption.setInterval(5000);
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationListener = new StoreListLocationListener(StoreListActivity.this);
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
        ((VehicleMapPresenter) presenter).loadVehicles(false);
    }

    @Override
    public void initData() {
        // The activity itself handles these six views; onSingleClick tells them apart by view id.
        iv_toolbar_left.setOnClickListener(this);
        tv_toolbar_right.setOnClickListener(this);
        tv_open_map.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        tv_dealer.setOnClickListener(this);
        tv_service_station.setOnClickListener(this);

        // The row and empty-layout handlers are empty but still assigned, so the adapter and empty
        // layout get non-null listeners.
        adapter.itemClickListener = new OnChildClickListener() {
            @Override
            public void onItemClick(int i, long l) {
            }
        };

        // Navigation taps on a row go to StoreItemHolder, which needs the activity to reach the
        // adapter and start screens.
        adapter.naviListener = new StoreItemHolder(this);

        adapter.contactListener = new StoreListAdapter.ContactListener() {
            @Override
            public void onContactClick(String contact) {
                // The dialog gets the row's contact string and is shown under its own tag.
                DialPhoneDialog dialog = new DialPhoneDialog(contact);
                dialog.show(getSupportFragmentManager(), dialog.tag);
            }
        };

        empty_layout.setOnRefreshListener(new EmptyLayout.OnRefreshListener() {
            @Override
            public void refresh() {
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Load-more reuses the current pageNo, which showDealerStores already advanced
                // past the last page received.
                loadStores();
            }
        });
    }


    @Override
    public BasePresenter createPresenter() {
        return new VehicleMapPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Order matters here: updates are stopped and the client destroyed, then the listener is
        // dropped and both fields cleared so no reference to them stays behind.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.stopLocation();
            locationClient.onDestroy();
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
                locationListener = null;
            }
            locationClient = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only stops updates; the client itself stays alive for reuse until onDestroy.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    @Override
    public void onSingleClick(View view) {
        if (view.getId() == R.id.iv_toolbar_left) {
            finish();
        } else if (view.getId() == R.id.tv_toolbar_right) {
            showCityPicker();
        } else if (view.getId() == R.id.tv_open_map) {
            // The map screen always gets the filter; region extras go along only after a province
            // has been picked.
            Intent intent = new Intent(this, StoresMapActivity.class);
            intent.putExtra("serverType", serverType);
            if (!TextUtils.isEmpty(provinceCode)) {
                intent.putExtra("provinceCode", provinceCode);
                intent.putExtra("cityCode", cityCode);
                intent.putExtra("cityName", cityName);
            }
            startActivity(intent);
        } else if (view.getId() == R.id.tv_all) {
            setTabSelected(tv_all, true);
            setTabSelected(tv_dealer, false);
            setTabSelected(tv_service_station, false);
            // Each tab resets the page to 1 before setting the filter, so the reload replaces the
            // old list.
            pageNo = 1;
            serverType = null;
            loadStores();
        } else if (view.getId() == R.id.tv_dealer) {
            setTabSelected(tv_all, false);
            setTabSelected(tv_dealer, true);
            setTabSelected(tv_service_station, false);
            pageNo = 1;
            serverType = "1";
            loadStores();
        } else if (view.getId() == R.id.tv_service_station) {
            setTabSelected(tv_all, false);
            setTabSelected(tv_dealer, false);
            setTabSelected(tv_service_station, true);
            pageNo = 1;
            serverType = "0";
            loadStores();
        }
    }

    @Override
    public void showError(String error) {
        CommonUtils.showToastText(error);
        // Load-more ends as failed, and the error view appears only when nothing is listed, so
        // already loaded rows stay visible after a failed next page.
        refreshLayout.finishLoadMore(false);
        if (adapter.getDataSize() <= 0) {
            empty_layout.setErrorType(1006);
            empty_layout.setErrorMessage(getString(2131821498));
        }
    }

    @Override
    public void showCities(List<CityBean> cityBeans) {
        // A null list is ignored; other results are appended to what is already held.
        if (cityBeans != null) {
            this.cities.addAll(cityBeans);
        }
    }

    /**
     * Example with pageSize 15: page 1 returns 15 rows, so load-more stays enabled, the list is
     * replaced and pageNo becomes 2; page 2 returns 7, so no more data is flagged, the rows are
     * appended and pageNo becomes 3.
     */
    @Override
    public void showDealerStores(DealerStoresBean storeBeans) {
        if (storeBeans != null) {
            if (storeBeans.getResults().size() > 0) {
                empty_layout.hide();
                if (storeBeans.getResults().size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.setNoMoreData(false);
                    refreshLayout.finishLoadMore(true);
                }
                if (pageNo == 1) {
                    // On the first page the old rows are cleared and redrawn before the new ones
                    // are set, so a new filter or city never shows stale rows.
                    adapter.items.clear();
                    adapter.loadState = 5;
                    adapter.notifyDataSetChanged();
                    adapter.setItems(storeBeans.getResults());
                } else {
                    adapter.appendItems(storeBeans.getResults());
                }
                pageNo++;
            } else {
                // An empty page always ends load-more; the empty view appears only when it is the
                // first page or the list holds nothing.
                refreshLayout.finishLoadMoreWithNoMoreData();
                if (pageNo == 1 || adapter.getDataSize() <= 0) {
                    // show no data
                    empty_layout.setErrorType(1006);
                    empty_layout.setErrorMessage(getString(2131821498));
                }
            }
        } else {
            // A null result changes nothing in the list and leaves load-more as it was.
            if (adapter.getDataSize() <= 0) {
                empty_layout.setErrorType(1006);
                empty_layout.setErrorMessage(getString(2131821498));
            }
        }
    }

    /**
     * Example: dealers tab, page 1, no province picked gives latitude and longitude from
     * defaultLatLng, serviceType "1", pageNo 1 and pageSize 15; after a city pick, province and
     * city replace the coordinates.
     */
    public final void loadStores() {
        HashMap<String, Object> params = new HashMap<>();
        if (TextUtils.isEmpty(provinceCode)) {
            params.put("latitude", defaultLatLng.latitude);
            params.put("longitude", defaultLatLng.longitude);
        } else {
            params.put("province", provinceCode);
            params.put("city", cityCode);
        }
        if (serverType != null) {
            params.put("serviceType", serverType);
        }
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        VehicleMapPresenter mapPresenter = (VehicleMapPresenter) presenter;
        String vin = vehicleVin;
        // Loading is shown through the presenter's view, which here is this activity.
        mapPresenter.getView().showLoading("加载中...");
        // the vehicle status is requested first while it is still unknown
        if (mapPresenter.vehicleLocation == null && !TextUtils.isEmpty(vin)) {
            // The limit goes to the request as the string "10000", and the callback receives both
            // the presenter and the params map already built here.
            String limit = String.valueOf(10000);
            mapPresenter.subscribe(HttpManager.createApiService().getVehicleStatus(vin, 5, 6, limit),
                    new VehicleStatusCallback(mapPresenter, params));
        } else {
            // With vehicle status already known, or no VIN, the stores are requested right away.
            mapPresenter.loadNearbyStores(params);
        }
    }

    public final void setTabSelected(TextView textView, boolean selected) {
        textView.setSelected(selected);
        // The selected tab is marked both by selected state and by a bold typeface; the others go
        // back to normal.
        textView.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
    }

    public final void showCityPicker() {
        // Without provinces the picker is not shown; the presenter is asked to load vehicles with
        // true instead.
        if (cities != null && cities.size() > 0) {
            final String[] leftValues = new String[cities.size()];
            for (int i = 0; i < cities.size(); i++) {
                leftValues[i] = cities.get(i).getName();
            }
            final List<CityBean> firstCities = cities.get(DEFAULT_INDEX).getNextList();
            final String[] rightValues = new String[firstCities.size()];
            for (int i = 0; i < firstCities.size(); i++) {
                rightValues[i] = firstCities.get(i).getName();
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            // The dialog is set up entirely through its public fields before show is called.
            final PickerDialog pickerDialog = new PickerDialog(null);
            pickerDialog.fragmentManager = fragmentManager;
            pickerDialog.title = getString(2131821628);
            pickerDialog.cancelText = getString(2131821278);
            pickerDialog.leftItems = leftValues;
            pickerDialog.rightItems = rightValues;
            pickerDialog.onPickListener = new PickerDialog.OnPickListener() {
                @Override
                public void onConfirm(DialogFragment dialog, String leftName, String rightName) {
                    dialog.dismiss();
                    // Every province is scanned: a name match sets provinceCode, and the first
                    // city under it with the right-hand name sets cityCode.
                    for (int i = 0; i < cities.size(); i++) {
                        CityBean city = cities.get(i);
                        if (leftName.equals(city.getName())) {
                            provinceCode = city.getId();
                            for (int j = 0; j < city.getNextList().size(); j++) {
                                if (rightName.equals(city.getNextList().get(j).getName())) {
                                    cityCode = city.getNextList().get(j).getId();
                                    break;
                                }
                            }
                        }
                    }
                    // The list reloads from page 1 only when both codes are present; otherwise the
                    // label and list stay as they were.
                    if (!TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(cityCode)) {
                        cityName = rightName;
                        tv_toolbar_right.setText(cityName);
                        pageNo = 1;
                        loadStores();
                    }
                    // The selection is logged whether or not it led to a reload.
                    AppLogger.logWithCaller(0, "select_city", "left: " + leftName + " right: " + rightName);
                }

                @Override
                public void onCancel(DialogFragment dialog, String leftName, String rightName) {
                    dialog.dismiss();
                }

                @Override
                public void onLeftChanged(DialogFragment dialog, String s) {
                    // Rebuilds the right wheel for the newly chosen province; an unmatched name
                    // yields a single blank entry so the wheel never gets an empty array.
                    List<CityBean> nextCities = null;
                    for (int i = 0; i < cities.size(); i++) {
                        CityBean city = cities.get(i);
                        if (s.equals(city.getName())) {
                            nextCities = city.getNextList();
                            break;
                        }
                    }
                    String[] rightValues = null;
                    if (nextCities != null) {
                        rightValues = new String[nextCities.size()];
                        for (int i = 0; i < nextCities.size(); i++) {
                            rightValues[i] = nextCities.get(i).getName();
                        }
                    }
                    if (rightValues == null) {
                        rightValues = new String[]{" "};
                    }
                    WheelView rightWheel = pickerDialog.rightWheel;
                    // Skipped while the dialog's right wheel does not exist yet; otherwise the
                    // wheel is moved to its first entry before its items are replaced.
                    if (rightWheel != null) {
                        pickerDialog.rightItems = rightValues;
                        rightWheel.setValue(0);
                        pickerDialog.rightWheel.setItems(pickerDialog.rightItems);
                    }
                }
            };
            pickerDialog.show();
        } else {
            ((VehicleMapPresenter) presenter).loadVehicles(true);
        }
    }

    /**
     * A row's navigation button: with a bound car the map opens at the store, without one a dialog
     * offers to scan one; not logged in, the app logs out.
     */
    public static class StoreItemHolder implements StoreListAdapter.NaviListener {
        public final StoreListActivity activity;

        public StoreItemHolder(StoreListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onNaviClick(int position) {
            // The row is looked up by adapter position and cast to DealerStore.
            DealerStore store = (DealerStore) activity.adapter.items.get(position);
            // Login is checked before the car, so a logged-out user is always logged out even when
            // car info exists.
            if (!activity.isLoggedIn()) {
                BaseApplication.getInstance().logout();
            } else if (activity.getCarInfo() != null) {
                Intent intent = new Intent();
                // The navigation screen is started by class name and given the store's
                // coordinates, address and name.
                intent.setClassName(activity, "com.syvato.toc.map.activity.CarMapNaviMainActivity");
                intent.putExtra("mLat", store.getLatitude());
                intent.putExtra("mLon", store.getLongitude());
                intent.putExtra("mAddress", store.getDetailAddress());
                intent.putExtra("mName", store.getDealerName());
                intent.putExtra("extra_jump_to", 3);
                activity.startActivity(intent);
            } else {
                ContactDialog dialog = new ContactDialog(null);
                dialog.fragmentManager = activity.getSupportFragmentManager();
                dialog.title = activity.getString(2131821128);
                dialog.message = activity.getString(2131821127);
                dialog.positiveText = activity.getString(2131821126);
                // The dialog's confirm callback is given this holder, and through it the activity.
                dialog.callback = new StoreListScanClickListener(this);
                dialog.showDialog();
            }
        }
    }
}
