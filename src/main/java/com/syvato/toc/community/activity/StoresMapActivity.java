/*
 * Shows stores as map markers, loaded either for the province and city codes passed in or around
 * the first location fix. Every load goes through the static loadStores. It builds the request
 * and, while the presenter has no vehicle position and the car has a VIN, asks for the vehicle's
 * status first. Results arrive in showDealerStores, which replaces all markers. The city list
 * requested in initView fills the toolbar's picker. The MapView's lifecycle is forwarded from this
 * screen's onCreate, onResume, onPause and onDestroy steps.
 */
package com.syvato.toc.community.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.syvato.toc.community.R;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.DealerStore;
import com.syvato.toc.common.bean.DealerStoresBean;
import com.syvato.toc.common.dialog.TipNoteDialog;
import com.syvato.toc.community.bean.CityBean;

import app.base.BasePresenter;
import app.common.CommonUtils;
import app.community.StoreCityView;
import app.community.presenter.DealerStorePresenter;
import app.community.presenter.VehicleCityCallback;
import app.community.presenter.VehicleStatusCallback2;
import app.core.framework.picker.PickerDialog;
import app.http.api.HttpManager;
import app.network.service.StoreService;
import app.ui.widget.CallDialog;
import community.callback.CityPickerListener;
import community.callback.StoreMarkerDismissListener;
import community.callback.StoresMapNaviClickListener;
import community.callback.TipNoteDialogListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The stores of the store list on a map, for the city and type the list had, or around the phone's
 * first fix when no city was picked. A marker opens the store's card, to call it or navigate there;
 * the toolbar's city opens the city picker.
 */
public class StoresMapActivity extends BaseActivity implements StoreCityView, AMap.OnMarkerClickListener, AMapLocationListener {

    public static final int DEFAULT_STATE = 0;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.iv_toolbar_left)
    public ImageView iv_toolbar_left;
    @BindView(R.id.tv_toolbar_title)
    public TextView tv_toolbar_title;
    @BindView(R.id.tv_toolbar_right)
    public TextView tv_toolbar_right;
    @BindView(R.id.map_view)
    public MapView map_view;

    /**
     * Shown in the toolbar until the intent's "cityName" or the first good fix replaces it.
     */
    public String cityName = "北京市";
    /**
     * Null or empty means no city was picked. In that case the screen locates the phone and
     * searches by coordinates.
     */
    public String provinceCode;
    public String cityCode;
    public String serverType;
    /**
     * Position used for coordinate searches. The first good fix replaces it.
     */
    public LatLng defaultLatLng = new LatLng(39.98094943576389, 116.3589895290799);
    /**
     * Picker data, filled by showCities. Each entry carries the list shown in the picker's right
     * column.
     */
    public List<CityBean> cities = new ArrayList<>();
    /**
     * Kept so that the next result can remove the markers this one added.
     */
    public final List<Marker> markers = new ArrayList<>();
    public AMap aMap;
    public AMapLocationClient locationClient;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stores_map;
    }

    @Override
    public BasePresenter createPresenter() {
        return new DealerStorePresenter();
    }

    @Override
    public void parseIntent(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        serverType = getIntent().getStringExtra("serverType");
        provinceCode = getIntent().getStringExtra("provinceCode");
        cityCode = getIntent().getStringExtra("cityCode");
        // Only a non-empty name replaces the default, so a missing or blank extra keeps it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("cityName"))) {
            cityName = getIntent().getStringExtra("cityName");
        }
        tv_toolbar_title.setText(getString(2131821674));
        tv_toolbar_right.setText(cityName);
        // The MapView must get the saved state in onCreate before getMap is used.
        map_view.onCreate(savedInstanceState);
        aMap = map_view.getMap();
        aMap.setOnMarkerClickListener(this);
    }

    @Override
    public void initView() {
        // With location services off, a note is shown, but the cities and stores still load.
        if (!CommonUtils.isLocationEnabled(this)) {
            TipNoteDialog dialog = new TipNoteDialog(this);
            dialog.setContent(String.format(getResources().getString(2131821275), "定位", "定位"));
            dialog.confirmListener = new TipNoteDialogListener(this);
            dialog.showDialog();
        }
        DealerStorePresenter storePresenter = (DealerStorePresenter) presenter;
        // The city list is requested on every start, whichever way the stores are then found.
        storePresenter.subscribe(HttpManager.createService(StoreService.class).getCityList(), new VehicleCityCallback(storePresenter));
        // Without a province code, the stores wait for a fix in onLocationChanged. With one, they
        // load at once by codes.
        if (TextUtils.isEmpty(provinceCode)) {
            locationClient = new AMapLocationClient(BaseApplication.context);
            locationClient.setLocationListener(this);
            locationClient.startLocation();
        } else {
            loadStores(this);
        }
    }

    /** The first good fix sets the position and the city, then loads the stores around it. */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 marks a good fix. The client stops at the first one, so this path loads the
        // stores only once.
        if (null != aMapLocation && 0 == aMapLocation.getErrorCode()) {
            locationClient.stopLocation();
            defaultLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            cityName = aMapLocation.getCity();
            tv_toolbar_right.setText(cityName);
            loadStores(this);
        }
    }

    @Override
    public void initData() {
        iv_toolbar_left.setOnClickListener(this);
        tv_toolbar_right.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View view) {
        if (view.getId() == R.id.iv_toolbar_left) {
            finish();
        } else if (view.getId() == R.id.tv_toolbar_right && cities.size() > 0) {
            String[] left = new String[cities.size()];
            for (int i = 0; i < cities.size(); i++) {
                left[i] = cities.get(i).getName();
            }
            // The right column starts with the first city's list. For example, a first entry with
            // 12 items gives 12 right items, and a null list gives none.
            List<CityBean> first = cities.get(0).getNextList();
            String[] right = new String[first == null ? 0 : first.size()];
            for (int i = 0; i < right.length; i++) {
                right[i] = first.get(i).getName();
            }
            PickerDialog picker = new PickerDialog(null);
            picker.fragmentManager = getSupportFragmentManager();
            picker.title = getString(2131821628);
            picker.cancelText = getString(2131821278);
            picker.leftItems = left;
            picker.rightItems = right;
            picker.onPickListener = new CityPickerListener(this, picker);
            picker.show();
        }
    }

    /** Loads the stores of the picked city, or around the phone's position, with the car's position when known. */
    public static void loadStores(StoresMapActivity activity) {
        HashMap<String, Object> params = new HashMap<>();
        if (TextUtils.isEmpty(activity.provinceCode)) {
            params.put("latitude", activity.defaultLatLng.latitude);
            params.put("longitude", activity.defaultLatLng.longitude);
        } else {
            params.put("province", activity.provinceCode);
            params.put("city", activity.cityCode);
        }
        // serviceType is sent only when the intent supplied a "serverType".
        if (activity.serverType != null) {
            params.put("serviceType", activity.serverType);
        }
        params.put("pageNo", 1);
        params.put("pageSize", 100);
        DealerStorePresenter storePresenter = (DealerStorePresenter) activity.presenter;
        activity.showLoading("加载中...");
        String vin = activity.getCarInfo() == null ? null : activity.getCarInfo().vin;
        // The vehicle status request gets the built params through VehicleStatusCallback2. With a
        // vehicle position already known, or no VIN, the stores load directly.
        if (storePresenter.vehicleLocation == null && !TextUtils.isEmpty(vin)) {
            storePresenter.subscribe(HttpManager.createApiService().getVehicleStatus(vin, 5, 6, String.valueOf(10000)),
                    new VehicleStatusCallback2(storePresenter, params));
        } else {
            storePresenter.loadNearbyStores(params);
        }
    }

    @Override
    public void showCities(List<CityBean> cityList) {
        if (cityList != null) {
            // New cities are appended, and a null list is ignored.
            cities.addAll(cityList);
        }
    }

    @Override
    public void showDealerStores(DealerStoresBean dealerStoresBean) {
        // Old markers go first, so an empty or failed result leaves the map bare and shows a
        // toast.
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        if (dealerStoresBean == null || dealerStoresBean.getResults() == null || dealerStoresBean.getResults().isEmpty()) {
            CommonUtils.showToastText(getString(2131821498));
            return;
        }
        for (DealerStore store : dealerStoresBean.getResults()) {
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(store.getLatitude(), store.getLongitude()))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_store_marker)));
            marker.setObject(store);
            markers.add(marker);
        }
        // The camera moves to the first store at zoom 11; it does not fit all the markers.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markers.get(0).getPosition(), 11));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        DealerStore store = (DealerStore) marker.getObject();
        // The tapped marker gets the selected icon. The dismiss listener is given this marker and
        // the plain icon.
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_store_marker_selected));
        CallDialog dialog = new CallDialog();
        dialog.fragmentManager = getSupportFragmentManager();
        dialog.title = store.getDealerName();
        dialog.address = store.getDetailAddress();
        // The open hours are filled from the store's week text, its opening time and its closing
        // time, in that order.
        dialog.description = String.format(getString(R.string.community_open_hours_format), store.getWeekDesc(), store.getOpenTime(), store.getCloseTime());
        dialog.phone = store.getContact();
        dialog.dismissListener = new StoreMarkerDismissListener(this, marker, R.drawable.ic_store_marker);
        dialog.clickListener = new StoresMapNaviClickListener(this, dialog, store.getLatitude(), store.getLongitude(), store.getDetailAddress(), store.getDealerName());
        dialog.show(getSupportFragmentManager(), dialog.tag);
        // Returning true marks the click as handled, so the map skips its default marker
        // behaviour.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        map_view.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        map_view.onPause();
    }

    @Override
    public void onDestroy() {
        // The client exists only when the screen located the phone.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        map_view.onDestroy();
        super.onDestroy();
    }
}
