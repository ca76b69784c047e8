/*
 * Shows a map centred on mapCenter with one of three kinds of point: swap stations, dealer stores
 * or one-stop service stations. It also shows the bound vehicle's position, and tapping a point's
 * marker opens a detail dialog. initArguments builds the MapView by hand, and initData wires the
 * tap, camera and load listeners. Requests go through StationPresenter, and replies return via
 * showSites, showDealers and showVehicleStatus. Those methods fill the three cached lists and draw
 * markers through BatterySiteMarkers or DealerStoreMarkers. serviceMode decides which list, query
 * parameters, icons and dialog a tap uses, and the fragment relays its own lifecycle to the
 * MapView.
 */
package com.syvato.toc.battery.fragment;

import app.common.CommonUtils;
import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.syvato.toc.battery.R;
import com.syvato.toc.battery.http.bean.BatterySites;
import com.syvato.toc.battery.http.bean.BatterySitesList;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.CarParkReturnBean;
import com.syvato.toc.common.bean.DealerStore;
import com.syvato.toc.common.bean.DealerStoresBean;
import com.syvato.toc.common.bean.VehicleStatusReturnBean;
import com.syvato.toc.common.dialog.TipNoteDialog;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.common.JsonUtils;
import app.common.PermissionRequester;
import app.station.dialog.StationInfoDialog;
import battery.map.listener.BatteryLocationListener;
import battery.map.listener.MarkerIconCallback;
import battery.map.listener.MarkerIconRestorer;
import battery.map.listener.StationClickListener;
import battery.map.listener.StationInfoListener;
import app.station.marker.BatterySiteMarkers;
import app.station.marker.DealerStoreMarkers;
import app.station.presenter.StationPresenter;
import app.station.view.StationView;
import app.ui.widget.CallDialog;
import app.ui.widget.ContactDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the StationView the presenter reports back to and registers itself as the click listener
 * for its buttons, whose ids onViewClick branches on. The public fields are read and written by
 * the listener and marker helper classes, which receive the fragment itself.
 */
public class BatteryFragment extends BaseFragment implements StationView {

    /**
     * 默认坐标（北京）
     */
    public LatLng mapCenter;

    public static final int MODE_NONE = 0;

    @BindView(R.id.iv_location)
    public ImageView iv_location;

    @BindView(R.id.iv_car_location)
    public ImageView iv_car_location;

    @BindView(R.id.iv_battery_switch)
    public ImageView iv_battery_switch;

    @BindView(R.id.tv_battery_search)
    public TextView tv_battery_search;

    @BindView(R.id.tv_battery)
    public TextView tv_battery;

    @BindView(R.id.tv_store)
    public TextView tv_store;

    @BindView(R.id.tv_service_station)
    public TextView tv_service_station;

    /**
     * The "search this area" button; the camera listener hides it while the map moves and shows it
     * again only when the final zoom is above 13.
     */
    @BindView(R.id.tv_current_area)
    public TextView tv_current_area;

    @BindView(R.id.mapContainer)
    public FrameLayout mapContainer;

    /**
     * 地图对象
     */
    public MapView mapView;
    /**
     * Obtained once from mapView in initArguments. Every marker, camera and listener call goes
     * through it, so initArguments must run before initData or any show method.
     */
    public AMap aMap;

    /**
     * Handed, together with mapCenter, to an overlay's constructor only when that overlay is first
     * built. Reassigning this field later does not change the reference an existing overlay
     * already holds.
     */
    public LatLng lastLocation;

    // 换电站、门店标记管理
    public BatterySiteMarkers batteryOverlay;
    /**
     * Shared by store mode and service-station mode; its mode field is reset from serviceMode each
     * time dealer markers are drawn, and that value picks the icon.
     */
    public DealerStoreMarkers dealerOverlay;

    /**
     * Created in startLocating and released in onDestroy; a tap on the location button restarts
     * this client if it exists instead of building a new one.
     */
    public AMapLocationClient locationClient;
    public AMapLocationListener locationListener;

    /**
     * Per-mode caches filled from presenter replies. An empty list makes the matching load method
     * fetch from the server, while a non-empty one is redrawn without a request. An empty reply
     * therefore leads to a fresh request on the next switch to that mode.
     */
    public final List<BatterySites> batterySites = new ArrayList<>();
    public final List<DealerStore> dealerStores = new ArrayList<>();
    /**
     * Holds the one-stop service stations (serviceType "0"), while dealerStores holds stores
     * (serviceType "1"); showStoreDialog is given the list that matches serviceMode.
     */
    public final List<DealerStore> serviceStores = new ArrayList<>();

    /**
     * Set from the parsed parking record in showVehicleStatus and reset to null when no record
     * arrives. When set, the dealer queries add it as vehicleLng/vehicleLat.
     */
    public LatLng vehicleLatLng;   // 车辆位置
    /**
     * Created on the first valid vehicle position and moved afterwards. lazyLoad removes and nulls
     * it when no car is bound, so a later status reply builds a new one.
     */
    public Marker vehicleMarker;   // 车辆标记
    public int serviceMode = 1;    // 地图模式 1.纯电换电站 2.门店 3.一站式服务站

    // 高频定位间隔（毫秒）
    private static final int LOCATING_INTERVAL = 5000;

    public BatteryFragment() {
        // Starting search centre until the user taps "search this area", which replaces it with
        // the camera target.
        this.mapCenter = new LatLng(39.98094943576389, 116.3589895290799);
    }

    //**********************************************************************************************
    //
    // First Time Execution
    //
    //**********************************************************************************************

    @Override
    public int getLayoutId() {
        return R.layout.battery_fragment_main;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initArguments(Bundle savedInstanceState) {
        // The MapView is built in code with the application context and placed in mapContainer, so
        // mapContainer must already be bound here. onCreate has to receive the saved bundle before
        // getMap is used, and onSaveInstanceState writes the matching state.
        mapView = new MapView(BaseApplication.instance);
        mapView.onCreate(savedInstanceState);
        mapContainer.addView(mapView);
        // Configures the map only while aMap is still unset: traffic layer on, and the SDK's own
        // location button, zoom buttons, scale bar and compass hidden. The fragment supplies its
        // own location buttons instead.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setTrafficEnabled(true);
            // 禁用地图缩放控件
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(false);    // 禁用定位按钮
            uiSettings.setZoomControlsEnabled(false);        // 禁用缩放按钮
            uiSettings.setScaleControlsEnabled(false);       // 禁用比例尺
            uiSettings.setCompassEnabled(false);             // 禁用指南针
            uiSettings.setZoomControlsEnabled(false);
        }
    }

    @Override
    public void lazyLoad(Boolean isFirst) {
        // The car-location button is hidden when no car is bound. The stale vehicle marker is also
        // removed then, so an unbound account never shows a previous car.
        if (getCarInfo() == null) {
            iv_car_location.setVisibility(View.INVISIBLE);
            if (vehicleMarker != null) {
                vehicleMarker.remove();
                vehicleMarker = null;
            }
        } else {
            iv_car_location.setVisibility(View.VISIBLE);
        }
        // Only on the first load does the fragment ask for location and, once granted with a
        // non-empty VIN, request the vehicle status. The request passes "10000" and
        // showVehicleStatus reads the reply's statusCode10000 field. The final flag is false here
        // and true when the car-location button is tapped.
        if (isFirst) {
            // 检查定位权限
            requestLocationPermission(new PermissionRequester.GrantedListener() {
                @Override
                public void onGranted() {
                    CarInfo carInfo = getCarInfo();
                    if (carInfo != null && !TextUtils.isEmpty(carInfo.vin)) {
                        ((StationPresenter) presenter).loadVehicleStatus(carInfo.vin, 5, 6, String.valueOf(10000), false);
                    }
                }
            });
        }
    }

    @Override
    public void initData() {

        // Each button is routed to onViewClick through this fragment; the ids there must match the
        // views bound above.
        iv_battery_switch.setOnClickListener(this);
        tv_battery_search.setOnClickListener(this);
        iv_location.setOnClickListener(this);
        iv_car_location.setOnClickListener(this);
        tv_battery.setOnClickListener(this);
        tv_store.setOnClickListener(this);
        tv_service_station.setOnClickListener(this);
        tv_current_area.setOnClickListener(this);

        // 地图触摸事件监听
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                if ("open".equals(iv_battery_switch.getTag())) {
                    return;
                }
            }
        });

        // The handler returns true on every path, which tells AMap the tap is handled, so the
        // SDK's default marker behaviour does not run. Mode 1 looks the tap up among the swap
        // stations; any other mode goes to showStoreDialog.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (serviceMode == 1) {
                    BatterySites obj = null;
                    // Markers added by showBatteryMarkers carry the site ID as their object. The
                    // center or vehicle markers are added without setObject, so tapping one makes
                    // getObject() null here, and no site matches.
                    String objString = marker.getObject() != null ? marker.getObject().toString() : null;
                    // Linear scan for the first site whose ID equals the marker's object, so if
                    // two sites share an ID the earlier one in the list is opened.
                    for (int i = 0; i < batterySites.size(); i++) {
                        if (!TextUtils.isEmpty(objString) && objString.equals(batterySites.get(i).getSiteId())) {
                            obj = batterySites.get(i);
                            break;
                        }
                    }
                    if (obj != null) {
                        String status;
                        int bestId;
                        int otherId;
                        // Maps power level to status text and icons: "1" is busy, "2" is idle and
                        // any other string counts as full. For example, "2" gives the idle text,
                        // icon_point_idle_best while the dialog is open and icon_point_idle as the
                        // icon handed to the dismiss callback.
                        if ("1".equals(obj.getPowerLevel())) {
                            status = getString(R.string.battery_station_busy);
                            bestId = R.drawable.icon_point_busy_best;
                            otherId = R.drawable.icon_point_busy;
                        } else if ("2".equals(obj.getPowerLevel())) {
                            status = getString(R.string.battery_station_idle);
                            bestId = R.drawable.icon_point_idle_best;
                            otherId = R.drawable.icon_point_idle;
                        } else {
                            status = getString(R.string.battery_station_full);
                            bestId = R.drawable.icon_point_full_best;
                            otherId = R.drawable.icon_point_full;
                        }
                        // The tapped marker is swapped to its highlighted icon now. otherId, the
                        // same normal icon showBatteryMarkers chose for this level, goes with the
                        // marker into the dismiss callback.
                        marker.setIcon(BitmapDescriptorFactory.fromResource(bestId));
                        FragmentManager fragmentManager = getChildFragmentManager();
                        StationInfoDialog infoDialog = new StationInfoDialog();
                        infoDialog.fragmentManager = fragmentManager;
                        String powerLevel = obj.getPowerLevel();
                        // Same three-way choice as above written as nested ternaries: neither "1"
                        // nor "2" gives the full background, "2" gives idle and "1" gives busy.
                        infoDialog.backgroundRes = !powerLevel.equals("1")
                            ? !powerLevel.equals("2") ? R.drawable.battery_bg_station_full : R.drawable.battery_bg_station_idle
                            : R.drawable.battery_bg_station_busy;
                        infoDialog.title = obj.getNameZh();
                        infoDialog.cornerRadius = 65.0f;
                        infoDialog.subtitle = String.format(getString(R.string.battery_station_address), obj.getAddressZh());
                        infoDialog.footer = status;
                        // The navigation listener gets the site's coordinates, address and name.
                        // These are the same values startNavigation takes for its destination
                        // extras.
                        infoDialog.navigationListener = new StationInfoListener(BatteryFragment.this,
                            infoDialog,
                            obj.getLatitude(), obj.getLongitude(),
                            obj.getAddressZh(), obj.getNameZh());
                        infoDialog.dismissCallback = new MarkerIconCallback(BatteryFragment.this, marker, otherId);
                        infoDialog.show(infoDialog.fragmentManager, infoDialog.tag);
                    }
                    return true;
                }
                // Store mode uses dealerStores; every other non-battery mode, in practice 3, uses
                // serviceStores. Each list holds only the codes its own request returned.
                if (serviceMode == 2) {
                    showStoreDialog(BatteryFragment.this, marker, dealerStores);
                } else {
                    showStoreDialog(BatteryFragment.this, marker, serviceStores);
                }
                return true;
            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Hidden as soon as the camera starts moving and shown again in
                // onCameraChangeFinish only past zoom 13. For example, ending at zoom 13.0 leaves
                // it hidden, while 13.5 shows it.
                tv_current_area.setVisibility(View.GONE);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (cameraPosition.zoom > 13) {
                    tv_current_area.setVisibility(View.VISIBLE);
                }
            }
        });

        // Location tracking starts only once the map has finished loading. This keeps location
        // callbacks from reaching the map before it can draw.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                startLocating(BatteryFragment.this);
            }
        });
    }

    //**********************************************************************************************
    //
    // Lifecycle methods consumption
    //
    //**********************************************************************************************

    @Override
    public void onPause() {
        super.onPause();
        // The MapView is created by hand and not inflated, so the fragment relays pause, resume,
        // state saving and destruction to it itself.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location updates are stopped before the client is destroyed and its listener detached.
        // The fields are nulled so a later check sees no client.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
                locationListener = null;
            }
            locationClient = null;
        }
        // Station markers are cleared while the map still exists; the MapView is destroyed last.
        if (batteryOverlay != null) {
            batteryOverlay.clearMarkers();
            batteryOverlay = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    //**********************************************************************************************
    //
    // Private methods or callback
    //
    //**********************************************************************************************

    @Override
    public BasePresenter createPresenter() {
        // Every call site casts presenter to StationPresenter, so this must keep returning that
        // type or those casts fail at run time.
        return new StationPresenter();
    }

    @Override
    public void onViewClick(@NonNull View v) {
        int id = v.getId();
        if (id == R.id.iv_battery_switch) {
            // 点击地图服务切换按钮
            "open".equals(iv_battery_switch.getTag());
        } else if (id == R.id.tv_battery_search) {
            // 打开车辆地图导航页
            if (checkCarBound()) {
                Intent intent = new Intent();
                intent.setClassName(getContext(), "com.syvato.toc.map.activity.CarMapNaviMainActivity");
                startActivity(intent);
            }
        } else if (id == R.id.iv_car_location) {
            // 点击当前车辆位置
            if (checkCarBound() && !TextUtils.isEmpty(getCarInfo().vin)) {
                ((StationPresenter) presenter).loadVehicleStatus(getCarInfo().vin, 5, 6, String.valueOf(10000), true);
            }
        } else if (id == R.id.iv_location) {
            // 自适应位置
            requestLocationPermission(() -> {
                // An existing client is simply restarted. Without one, for example after the map
                // loaded while permission was missing, a new client is built.
                if (locationClient != null) {
                    locationClient.startLocation();
                } else {
                    startLocating(this);
                }
            });
        } else if (id == R.id.tv_current_area) {
            // 在此区域搜索
            mapCenter = aMap.getCameraPosition().target;
            if (batteryOverlay != null) {
                batteryOverlay.clearMarkers();
            }
            if (dealerOverlay != null) {
                dealerOverlay.clearMarkers();
            }
            batterySites.clear();
            dealerStores.clear();
            serviceStores.clear();
            if (serviceMode == 1) {
                ((StationPresenter) presenter).loadSites(mapCenter.longitude, mapCenter.latitude, 10000.0, true);
            } else if (serviceMode == 2) {
                // Same store query as loadDealers builds; it is repeated here because the caches
                // were just cleared and a request is always wanted.
                HashMap<String, Object> params = new HashMap<>();
                params.put("serviceType", "1");
                params.put("latitude", mapCenter.latitude);
                params.put("longitude", mapCenter.longitude);
                if (vehicleLatLng != null) {
                    params.put("vehicleLng", vehicleLatLng.longitude);
                    params.put("vehicleLat", vehicleLatLng.latitude);
                }
                ((StationPresenter) presenter).loadDealers(params, true);
            } else if (serviceMode == 3) {
                // Same one-stop query as loadServiceStations, with serviceType "0" instead of "1".
                HashMap<String, Object> params = new HashMap<>();
                params.put("serviceType", "0");
                params.put("latitude", mapCenter.latitude);
                params.put("longitude", mapCenter.longitude);
                if (vehicleLatLng != null) {
                    params.put("vehicleLng", vehicleLatLng.longitude);
                    params.put("vehicleLat", vehicleLatLng.latitude);
                }
                ((StationPresenter) presenter).loadDealers(params, true);
            }
        } else if (id == R.id.tv_battery) {
            // 换电站地图模式
            tv_battery.setAlpha(1f);
            tv_store.setAlpha(0.5f);
            tv_service_station.setAlpha(0.5f);
            if (serviceMode != 1) {
                serviceMode = 1;
                loadBatterySites(true);
            }
            CommonUtils.reportEvent(BaseApplication.instance, "Map", "Map_ChargingStation_Selector","ON");
        } else if (id == R.id.tv_service_station) {
            // 一站服务模式
            tv_service_station.setAlpha(1f);
            tv_battery.setAlpha(0.5f);
            tv_store.setAlpha(0.5f);
            if (serviceMode != 3) {
                serviceMode = 3;
                loadServiceStations(true);
            }
        } else if (id == R.id.tv_store) {
            // 门店地图模式
            tv_store.setAlpha(1f);
            tv_battery.setAlpha(0.5f);
            tv_service_station.setAlpha(0.5f);
            if (serviceMode != 2) {
                serviceMode = 2;
                loadDealers(true);
            }
            CommonUtils.reportEvent(BaseApplication.instance, "Map", "Map_Dealer_Selector","ON");
        }
    }

    /**
     * 检查定位服务是否开启，开启后请求定位权限
     *
     * @param listener - 定位权限回调
     */
    public final void requestLocationPermission(PermissionRequester.GrantedListener listener) {
        // Location services must be on before permission is requested. When they are off, a dialog
        // is shown instead, and its confirm button opens the system location settings.
        boolean locationEnabled = CommonUtils.isLocationEnabled(BaseApplication.instance);
        if (locationEnabled) {
            // 判断并请求定位权限
            PermissionRequester requester = new PermissionRequester();
            // Coarse and fine location are requested together; the caller's listener is handed to
            // the requester as the granted callback.
            requester.with(requireActivity(),
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                "定位");
            requester.grantedListener = listener;
            requester.requestPermissions();
        } else {
            TipNoteDialog dialog = new TipNoteDialog(activity);
            dialog.setNotCancellable();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // The permission-request text resource takes two placeholders, and both are filled
            // with the same word.
            dialog.setContent(String.format(activity.getResources().getString(R.string.common_content_request_permission), "定位", "定位"));
            dialog.confirmListener = () -> CommonUtils.openLocationSettings(BaseApplication.instance);
            dialog.showDialog();
        }
    }

    /**
     * 检查是否绑定车辆
     */
    public final boolean checkCarBound() {
        // Returns true only for a logged-in user with a bound car. A logged-in user without a car
        // gets a dialog whose confirm opens the scan screen, while a logged-out user is sent
        // through logout; both paths return false.
        if (isLoggedIn()) {
            CarInfo carInfo = getCarInfo();
            if (carInfo != null) {
                return true;
            } else {
                FragmentManager fragmentManager = getChildFragmentManager();
                ContactDialog carDialog = new ContactDialog(null);
                carDialog.fragmentManager = fragmentManager;
                carDialog.message = getString(R.string.product_car_bind_text);
                carDialog.positiveText = getString(R.string.product_car_bind_button);
                carDialog.negativeText = getString(R.string.product_car_bind_negative);
                carDialog.callback = new ContactDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent();
                        intent.setClassName(getContext(), "com.syvato.toc.car.activity.ScanActivity");
                        startActivity(intent);
                    }
                };
                carDialog.showDialog();
            }
        } else {
            BaseApplication.getInstance().logout();
        }
        return false;
    }

    // ********** 地图相关方法 ***********

    /**
     * 开启高频定位
     */
    public static void startLocating(BatteryFragment fragment) {
        // Static helper that builds a new client on every call and stores it on the fragment. It
        // requests positions every LOCATING_INTERVAL milliseconds, that is every 5000 ms.
        fragment.locationClient = new AMapLocationClient(BaseApplication.instance);
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        clientOption.setInterval(BatteryFragment.LOCATING_INTERVAL);
        fragment.locationClient.setLocationOption(clientOption);

        // The listener is kept on the fragment so onDestroy can unregister it from the client.
        BatteryLocationListener listener = new BatteryLocationListener(fragment);
        fragment.locationListener = listener;
        fragment.locationClient.setLocationListener(listener);
        fragment.locationClient.startLocation();
    }

    /**
     * 唤起导航
     */
    public static void startNavigation(BatteryFragment fragment, double destinationLat, double destinationLng, String address, String name) {
        // The destination goes to the navigation activity as the extras mLat, mLon, mAddress and
        // mName; the receiving activity must read these same keys.
        Intent intent = new Intent();
        intent.setClassName(fragment.getContext(), "com.syvato.toc.map.activity.CarMapNaviMainActivity");
        intent.putExtra("mLat", destinationLat);
        intent.putExtra("mLon", destinationLng);
        intent.putExtra("mAddress", address);
        intent.putExtra("mName", name);
        intent.putExtra("extra_jump_to", 3);
        fragment.startActivity(intent);
    }

    /**
     * 默认加载换电站
     */
    public final void loadBatterySites(boolean showToast) {
        // Both overlays are cleared first, so markers from another mode are removed before swap
        // stations are drawn.
        if (batteryOverlay != null) {
            batteryOverlay.clearMarkers();
        }
        if (dealerOverlay != null) {
            dealerOverlay.clearMarkers();
        }
        // An empty cache means the list has not been loaded, or came back empty, so a request is
        // made around mapCenter. Otherwise, for example after switching to stores and back, the
        // cached sites are redrawn without a request.
        if (this.batterySites.size() <= 0) {
            ((StationPresenter)presenter).loadSites(mapCenter.longitude, mapCenter.latitude, 10000.0, showToast);
        } else {
            this.showBatteryMarkers(this.batterySites);
        }
    }

    /**
     * 加载一站式服务站
     *
     * @param showToast - 是否提示
     */
    public final void loadServiceStations(boolean showToast) {
        if (batteryOverlay != null) {
            batteryOverlay.clearMarkers();
        }
        if (dealerOverlay != null) {
            dealerOverlay.clearMarkers();
        }
        // Fetches only when the cache is empty; the reply arrives in showDealers, which files it
        // under serviceMode as it stands at that moment.
        if (serviceStores.size() <= 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("serviceType", "0");
            params.put("latitude", mapCenter.latitude);
            params.put("longitude", mapCenter.longitude);
            if (vehicleLatLng != null) {
                params.put("vehicleLng", vehicleLatLng.longitude);
                params.put("vehicleLat", vehicleLatLng.latitude);
            }
            ((StationPresenter)presenter).loadDealers(params, showToast);
        } else {
            this.showDealerMarkers(serviceStores);
        }
    }

    /**
     * 加载门店
     *
     * @param showToast - 是否提示
     */
    public final void loadDealers(boolean showToast) {
        if (batteryOverlay != null) {
            batteryOverlay.clearMarkers();
        }
        if (dealerOverlay != null) {
            dealerOverlay.clearMarkers();
        }
        // Same as loadServiceStations but with serviceType "1", which is the value that fills
        // dealerStores.
        if (dealerStores.size() <= 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("serviceType", "1");
            params.put("latitude", mapCenter.latitude);
            params.put("longitude", mapCenter.longitude);
            if (vehicleLatLng != null) {
                params.put("vehicleLng", vehicleLatLng.longitude);
                params.put("vehicleLat", vehicleLatLng.latitude);
            }
            ((StationPresenter)presenter).loadDealers(params, showToast);
        } else {
            this.showDealerMarkers(dealerStores);
        }
    }

    /**
     * 展示换电站
     * @param sitesList - 换电站列表
     * @param showToast - 是否提示
     */
    @Override
    public void showSites(BatterySitesList sitesList, boolean showToast) {
        // The cache is replaced and not merged. A null reply leaves it empty and draws nothing.
        this.batterySites.clear();
        if (sitesList != null) {
            this.batterySites.addAll(sitesList.getResults());
            this.showBatteryMarkers(this.batterySites);
        }
        if (showToast) {
            // The empty-result toast appears only when showToast is set and the reply is either
            // null or has no results.
            if (sitesList == null || sitesList.getResults().size() <= 0) {
                CommonUtils.showToastText(getString(R.string.battery_station_list_empty));
            }
        }
    }

    /**
     * 展示门店或一站式服务站
     * @param storesBean - 门店列表数据
     * @param showToast - 是否提示
     */
    @Override
    public void showDealers(DealerStoresBean storesBean, boolean showToast) {
        // The target list follows serviceMode when the reply arrives: 2 fills dealerStores and any
        // other value fills serviceStores. storesBean is dereferenced without a null check, so it
        // must not be null.
        if (serviceMode == 2) {
            dealerStores.clear();
            dealerStores.addAll(storesBean.getResults());
            showDealerMarkers(dealerStores);
        } else {
            serviceStores.clear();
            serviceStores.addAll(storesBean.getResults());
            showDealerMarkers(serviceStores);
        }
        // The empty message is chosen by the same mode: the store message for mode 2, the
        // service-station message otherwise.
        if (showToast && storesBean.getResults().size() <= 0) {
            CommonUtils.showToastText(getString(serviceMode == 2 ? R.string.map_store_empty : R.string.map_service_station_empty));
        }
    }

    /**
     * 展示车辆状态信息
     *
     * @param returnBean - 车辆状态数据
     */
    @Override
    public void showVehicleStatus(VehicleStatusReturnBean returnBean) {
        // A null reply only clears the vehicle position; the existing marker and camera are left
        // as they are.
        if (returnBean == null) {
            this.vehicleLatLng = null;
            return;
        }
        String carParkBeanAnomaly = returnBean.statusCode10000;
        if (!TextUtils.isEmpty(carParkBeanAnomaly)) {
            // Backslashes are stripped so an escaped JSON string parses. For example, {\"mLat\":1}
            // becomes {"mLat":1}.
            carParkBeanAnomaly = carParkBeanAnomaly.replace("\\", "");
            // Checked again because a value made only of backslashes is empty after stripping.
            if (!TextUtils.isEmpty(carParkBeanAnomaly)) {
                CarParkReturnBean carParkReturnBean = JsonUtils.fromJsonBean(carParkBeanAnomaly, CarParkReturnBean.class);
                // vehicleLatLng is set before the range check, so a 0 or negative coordinate still
                // reaches the dealer queries even though no marker is drawn.
                this.vehicleLatLng = new LatLng(carParkReturnBean.mLat, carParkReturnBean.mLng);
                // Both coordinates must be above zero. For example, mLat 0.0 skips the marker and
                // shows the location-error toast, while valid values move or create the marker and
                // animate the camera to zoom 15.
                if (carParkReturnBean.mLat > 0.0 && carParkReturnBean.mLng > 0.0) {
                    if (vehicleMarker != null) {
                        vehicleMarker.setPosition(vehicleLatLng);
                    } else {
                        vehicleMarker = aMap.addMarker(new MarkerOptions()
                            .anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_vehicle_location_main))
                            .position(vehicleLatLng));
                    }
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(vehicleLatLng, 15.0f));
                } else {
                    CommonUtils.showToastText("车辆定位异常");
                }
            } else {
                this.vehicleLatLng = null;
            }
        } else {
            this.vehicleLatLng = null;
            // No parking record in the reply clears the position and shows the service-failure
            // message.
            CommonUtils.showToastText(getString(R.string.car_manage_service_failure));
        }
    }

    /**
     * 展示错误信息
     * @param msg - 错误信息
     */
    @Override
    public void showError(String msg) {
        CommonUtils.showToastText(msg);
    }

    /**
     * 展示换电站标记
     *
     * @param stations - 展示标记的电池站列表
     */
    public final void showBatteryMarkers(List<BatterySites> stations) {
        // The first call builds the overlay with the given list, mapCenter and lastLocation. Later
        // calls append the stations to the overlay's own sites list and make its centre marker
        // visible with its info window.
        if (batteryOverlay == null) {
            batteryOverlay = new BatterySiteMarkers(aMap, stations, mapCenter, lastLocation);
        } else {
            if (stations != null && stations.size() > 0) {
                batteryOverlay.sites.addAll(stations);
            }
            // showMarker is called only when no centre marker exists yet. The next line
            // dereferences centerMarker, so showMarker must create it.
            if (batteryOverlay.centerMarker == null) {
                batteryOverlay.showMarker();
            }
            batteryOverlay.centerMarker.setVisible(true);
            batteryOverlay.centerMarker.showInfoWindow();
        }
        // 按电量等级为每个换电站添加标记，标记对象为换电站ID
        for (BatterySites site : batteryOverlay.sites) {
            LatLng latLng = new LatLng(site.getLatitude(), site.getLongitude());
            MarkerOptions options = new MarkerOptions().position(latLng).anchor(0.5f, 0.5f);
            String powerLevel = site.getPowerLevel();
            Marker marker = batteryOverlay.map.addMarker(options.icon(BitmapDescriptorFactory.fromResource(!powerLevel.equals("1")
                ? !powerLevel.equals("2") ? R.drawable.icon_point_full : R.drawable.icon_point_idle
                : R.drawable.icon_point_busy)));
            // The site ID stored here is what onMarkerClick compares against to find the tapped
            // station.
            marker.setObject(site.getSiteId());
            // Each new marker is recorded in the overlay's markers list, next to the markers the
            // overlay already holds.
            batteryOverlay.markers.add(marker);
        }
    }

    /**
     * 展示经销商标记
     * @param stores - 经销商列表
     */
    public final void showDealerMarkers(List<DealerStore> stores) {
        // Same build-or-append pattern as showBatteryMarkers, using the overlay's stores list and
        // centre marker.
        if (dealerOverlay == null) {
            dealerOverlay = new DealerStoreMarkers(aMap, stores, mapCenter, lastLocation);
        } else {
            if (stores != null && stores.size() > 0) {
                dealerOverlay.stores.addAll(stores);
            }
            if (dealerOverlay.centerMarker == null) {
                dealerOverlay.showMarker();
            }
            dealerOverlay.centerMarker.setVisible(true);
            dealerOverlay.centerMarker.showInfoWindow();
        }
        // Set before the loop because the icon choice reads it: mode 2 gives icon_dealer, any
        // other mode icon_dealer_service.
        dealerOverlay.mode = serviceMode;
        // 为每个门店添加标记，标记对象为门店编码
        for (DealerStore store : dealerOverlay.stores) {
            LatLng latLng = new LatLng(store.getLatitude(), store.getLongitude());
            Marker marker = dealerOverlay.map.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(2 == dealerOverlay.mode ? R.drawable.icon_dealer : R.drawable.icon_dealer_service)));
            // The dealer code stored here is the key showStoreDialog matches against the list
            // passed to it.
            marker.setObject(store.getDealerCode());
            dealerOverlay.markers.add(marker);
        }
    }

    /**
     * 展示经销商详情对话框
     * @param fragment - 当前页面
     * @param marker - 地图标记
     * @param stores - 地图中经销商列表
     */
    public static void showStoreDialog(BatteryFragment fragment, Marker marker, List<DealerStore> stores) {
        // Finds the first store whose dealer code equals the marker's object; without a match no
        // dialog opens and the marker keeps its icon.
        DealerStore obj = null;
        // A marker without an object makes getObject() null and matches no store. Only
        // markers placed by showDealerMarkers carry a dealer code.
        String objString = marker.getObject() != null ? marker.getObject().toString() : null;
        for (int i = 0; i < stores.size(); i++) {
            if (!TextUtils.isEmpty(objString) && objString.equals(stores.get(i).getDealerCode())) {
                obj = stores.get(i);
                break;
            }
        }
        if (obj != null) {
            String dialogDesc;
            CarInfo carInfo = fragment.getCarInfo();
            // Distance text is shown only when a car with a non-empty VIN is bound; otherwise the
            // dialog's address line stays empty.
            if (carInfo != null && !TextUtils.isEmpty(carInfo.vin)) {
                dialogDesc = CommonUtils.formatDistance(obj.getDistance());
            } else {
                dialogDesc = "";
            }
            int iconId;
            int iconId2;
            String eventId;
            // Mode 2 uses store icons and the Map_Dealer_Navigation event; every other mode uses
            // service-station icons and Map_Service_Navigation.
            if (fragment.serviceMode == 2) {
                iconId = R.drawable.icon_dealer_best;
                eventId = "Map_Dealer_Navigation";
                iconId2 = R.drawable.icon_dealer;
            } else {
                iconId = R.drawable.icon_dealer_service_best;
                eventId = "Map_Service_Navigation";
                iconId2 = R.drawable.icon_dealer_service;
            }
            // The highlighted icon is shown while the dialog is open. iconId2, the normal icon
            // showDealerMarkers used for this mode, is handed to the dismiss listener with the
            // marker.
            marker.setIcon(BitmapDescriptorFactory.fromResource(iconId));
            FragmentManager fragmentManager = fragment.getChildFragmentManager();
            CallDialog callDialog = new CallDialog();
            callDialog.fragmentManager = fragmentManager;
            callDialog.title = obj.getDealerName();
            callDialog.subtitle = obj.getDetailAddress();
            // The opening-hours resource is filled in order with the week description, opening
            // time and closing time.
            callDialog.description = String.format(fragment.getString(R.string.product_dealer_item_time),
                obj.getWeekDesc(), obj.getOpenTime(), obj.getCloseTime());
            callDialog.address = dialogDesc;
            callDialog.radiusDp = 65.0f;
            callDialog.phone = obj.getContact();
            // The click listener receives the store's coordinates, address, name and the mode's
            // event ID.
            callDialog.clickListener = new StationClickListener(fragment,
                callDialog,
                obj.getLatitude(), obj.getLongitude(),
                obj.getDetailAddress(), obj.getDealerName(),
                eventId);
            callDialog.dismissListener = new MarkerIconRestorer(fragment, marker, iconId2);
            callDialog.show(callDialog.fragmentManager, callDialog.tag);
        }
    }
}
