/*
 * Runs the map screen as a state machine keyed on the mode field. The destination card, the route
 * choice and the car-location view are inflated from ViewStubs only when first needed. Input
 * arrives through callbacks: location fixes and button presses go to listener objects built with
 * this activity, the presenter calls the VehicleStatusView methods, and AMapNavi delivers route
 * results, which read mode to decide whether to fill the route choice or the car-location view.
 * Much of the state sits in public fields that those listeners read and write, so the order of
 * calls matters. For example, calculateRoute needs selectedFavorite and either startLatLng or
 * routeOrigin, and handleBackByMode undoes one mode at a time.
 */
package com.syvato.toc.map.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.route.DistanceSearch;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.CarParkReturnBean;
import com.syvato.toc.common.bean.VehicleStatusReturnBean;
import com.syvato.toc.common.dialog.TipDialog;
import com.syvato.toc.common.widget.ClearEditText;
import com.syvato.toc.common.widget.DrawableHorizontalCenterTextView;
import com.syvato.toc.map.R;
import com.syvato.toc.map.view.CarMapDesView;
import com.syvato.toc.map.view.CarMapLocationView;
import com.syvato.toc.map.view.CarMapRouteSelectView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.car.favorite.CarFavoriteReturnBean;
import app.car.favorite.CarSettingRepository;
import app.common.AppLogger;
import app.common.CommonUtils;
import app.common.JsonUtils;
import app.common.LocationPermissionHelper;
import app.http.api.HttpManager;
import app.map.adapter.TravelDetailAdapter;
import app.map.listener.DestinationFocusRunner;
import app.map.listener.DismissDialogClick;
import app.map.listener.FavoriteItemCallback;
import app.map.listener.FavoriteListClick;
import app.map.listener.HistoryClearClick;
import app.map.listener.NaviBackClickListener;
import app.map.listener.NaviClick;
import app.map.listener.NaviEditorActionListener;
import app.map.listener.NaviFavoriteClickListener;
import app.map.listener.NaviFavoriteSaveListener;
import app.map.listener.NaviInputTipsListener;
import app.map.listener.NaviLocationListener;
import app.map.listener.NaviMainClick;
import app.map.listener.NaviMenuClickListener;
import app.map.listener.NaviModeClick;
import app.map.listener.NaviPathRouteCallback;
import app.map.listener.NaviRefreshClick;
import app.map.listener.NaviRegeocodeListener;
import app.map.listener.NaviRouteCallback;
import app.map.listener.NaviSearchClick;
import app.map.listener.NaviSwitchClickListener;
import app.map.listener.NaviTouchListener;
import app.map.model.VehicleQueryModel;
import app.map.presenter.VehicleListCallback;
import app.map.presenter.VehiclePresenter;
import app.map.ui.DistanceSearchCallback;
import app.map.ui.VehicleStatusView;
import app.ui.dialog.base.BaseDialog;

/**
 * The map's main screen. Mode 1 searches a destination (input tips, search history, home, company
 * and favourites), mode 2 shows the chosen destination with its distance from the car, mode 3 offers
 * up to three routes from the car's (or a chosen) start, to send to the car or to navigate, and
 * mode 5 shows where the car is with the route from the phone to it. The car's position comes from
 * the vehicle status once the phone's position is known.
 */
public class CarMapNaviMainActivity extends BaseActivity<VehiclePresenter> implements VehicleStatusView,
        CarMapDesView.OnMapDesViewClickListener, CarMapLocationView.OnMapLocationViewClickListener,
        CarMapRouteSelectView.OnCarMapRouteViewClickListener, AMapNaviListener {
    /**
     * Tag for the AppLogger lines this screen writes: the simple class name.
     */
    public static final String TAG = CarMapNaviMainActivity.class.getSimpleName();

    public LinearLayout mVBack;
    public TextView mTvTitle;
    public ImageView mIvRight;
    public MapView mMapView;
    public ImageView mIvLocation;
    public ImageView mIvCar;
    public View mViewUp;
    public ImageView mIvDown;
    public ImageView mIvDestinationSearch;
    public ClearEditText mEtCarDestination;
    public View mViewLineGuide;
    public DrawableHorizontalCenterTextView mTvHomeGo;
    public View mViewLineMiddleFirst;
    public DrawableHorizontalCenterTextView mTvCompanyGo;
    public View mViewLineMiddleSecond;
    public DrawableHorizontalCenterTextView mTvFavorite;
    public View mViewLineRcvTop;
    public RecyclerView mRcvView;
    public DrawableHorizontalCenterTextView mTvHistoryClear;
    public ConstraintLayout mConstraintLayoutBottom;
    /**
     * Each stub is inflated at most once. desView, routeSelectView and locationView stay null
     * until then, and every use either checks for null or inflates first.
     */
    public ViewStub mMapDes;
    public ViewStub mMapRoute;
    public ViewStub mMapLocation;
    public LinearLayout mLocationIconView;

    /**
     * Obtained from mMapView in initView; every marker and route overlay is drawn on it.
     */
    public AMap aMap;
    public AMapLocationClient locationClient;
    /**
     * Stays null if getInstance throws in initView; onDestroy checks for that before removing this
     * listener.
     */
    public AMapNavi aMapNavi;
    public GeocodeSearch geocodeSearch;
    /**
     * Used by handleFavoriteSelected to check location permission before routing to home or
     * company.
     */
    public LocationPermissionHelper speechHelper;
    /**
     * The history-clear confirmation built in initView, kept for the listeners to show.
     */
    public TipDialog confirmDialog;
    public BaseDialog exitDialog;
    public CarMapDesView desView;
    public CarMapRouteSelectView routeSelectView;
    public CarMapLocationView locationView;
    /**
     * The car and phone markers are created once and then moved; the destination marker is removed
     * and added again each time a destination is shown.
     */
    public Marker carMarker;
    public Marker locationMarker;
    public Marker destinationMarker;

    /**
     * Backing list of historyAdapter. loadSearchHistory refills it in place, so the adapter always
     * holds this same list object.
     */
    public ArrayList<CarFavoriteReturnBean> historyList = new ArrayList<>();
    public TravelDetailAdapter historyAdapter;
    /**
     * Set by showAllStatusItems from the addrType match. A null entry makes handleFavoriteSelected
     * open the favourites page instead of routing.
     */
    public CarFavoriteReturnBean homeFavorite;
    public CarFavoriteReturnBean companyFavorite;
    /**
     * The chosen destination. calculateRoute takes the end point from it when none is set, and
     * back from mode 3 shows its card again.
     */
    public CarFavoriteReturnBean selectedFavorite;
    public CarFavoriteReturnBean backupFavorite;
    /**
     * The car's place in mode 5: it is passed to locationView and to the repository's updateItem.
     */
    public CarFavoriteReturnBean pendingFavorite;
    /**
     * Remembered by saveFavoriteAddress so that showStatusItems knows which object to mark as
     * saved.
     */
    public CarFavoriteReturnBean savingFavorite;

    /**
     * The route's end points. calculateRoute fills a null start from routeOrigin and a null end
     * from selectedFavorite, and keeps both across later plans.
     */
    public LatLng startLatLng;
    public LatLng endLatLng;
    public LatLng pendingStartLatLng;
    public LatLng pendingEndLatLng;
    /**
     * carLatLng is set together with carLat and carLng in showVehicleStatus. currentLatLng is the
     * phone's position and serves as the start of the route in mode 5.
     */
    public LatLng carLatLng;
    public LatLng currentLatLng;
    /**
     * The default start of a route. onCalculateRouteSuccess compares it with startLatLng to set
     * the send-to-car control.
     */
    public LatLng routeOrigin;
    /**
     * Origins for the distance search: startPoint is used when set, otherwise locationPoint.
     */
    public LatLonPoint startPoint;
    public LatLonPoint locationPoint;
    public String startName;
    public String endName;
    public String pendingStartName;
    public String pendingEndName;
    public String pendingTipText;
    public String cityName;
    /**
     * Last route error text; cleared before each planning attempt and set again on failure or when
     * no start exists.
     */
    public String routeErrorText;
    public String vehicleVin;
    public String vehicleType;
    public double carLat;
    public double carLng;

    public boolean isLocating;
    /**
     * True while the history list is expanded; back then collapses it instead of leaving.
     */
    public boolean isHistoryVisible;
    /**
     * Set before each query; requestInputTips returns early while it is true.
     */
    public boolean isInputTipsRunning;
    /**
     * Records whether a history pick should replace the start or the destination;
     * collapseBottomPanel resets it to false.
     */
    public boolean isStartEditing;
    /**
     * Set when the screen opens with a favourite from the list, so that the favourite is shown
     * later.
     */
    public boolean pendingShowDestination;
    /**
     * Set only when request 108 returns; the result code is not checked.
     */
    public boolean pendingBluetoothEnable;
    /** 2: show the car's location, 3: plan a route to the place in the extras mLat/mLon/mName/mAddress. */
    public int jumpFrom;
    /**
     * Starts at 1, the search state. The other values used here are 2, 3 and 5, and back handling
     * also accepts 6.
     */
    public int mode = 1;
    public int editIndex = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_map_navi_main;
    }

    @Override
    public VehiclePresenter createPresenter() {
        return new VehiclePresenter(new VehicleQueryModel());
    }

    @Override
    public void parseIntent(Bundle savedInstanceState) {
        // mMapView must already be bound at this point. MapView needs onCreate with the saved
        // state, and the overrides below pass onResume, onPause and onDestroy on to it.
        mMapView.onCreate(savedInstanceState);
        // 0 when the extra is missing, which matches neither 2 nor 3.
        jumpFrom = getIntent().getIntExtra("extra_jump_to", 0);
        // A favourite opened from the favourites list is shown once the car's position is known.
        if (getIntent().getBooleanExtra("extra_favorite_from_list", false)) {
            selectedFavorite = (CarFavoriteReturnBean) getIntent().getSerializableExtra("extra_favorite_item_common");
            if (selectedFavorite != null) {
                endName = selectedFavorite.addrName;
                // endLatLng is filled here, so calculateRoute later keeps this end instead of
                // reading it from selectedFavorite again.
                endLatLng = new LatLng(selectedFavorite.lat, selectedFavorite.lon);
                pendingShowDestination = true;
            }
        }
        // With no car info, vehicleVin and vehicleType stay null.
        CarInfo carInfo = getCarInfo();
        if (carInfo != null) {
            vehicleVin = carInfo.vin;
            vehicleType = carInfo.vehicleType;
        }
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.map_title);
        aMap = mMapView.getMap();
        speechHelper = new LocationPermissionHelper();
        speechHelper.init(this);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new NaviRegeocodeListener(this));
        try {
            // getInstance can throw AMapException, which is caught below and logged at level 0.
            aMapNavi = AMapNavi.getInstance(getApplicationContext());
            aMapNavi.addAMapNaviListener(this);
        } catch (com.amap.api.maps.AMapException e) {
            AppLogger.logWithCaller(0, TAG, "AMapNavi " + e.getMessage());
        }
        mRcvView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given historyList itself, which is why loadSearchHistory changes that
        // list in place and only notifies.
        historyAdapter = new TravelDetailAdapter(historyList);
        historyAdapter.selectListener = new FavoriteItemCallback(this);
        mRcvView.setAdapter(historyAdapter);
        TipDialog clearDialog = new TipDialog(this);
        clearDialog.setCancelable(true);
        clearDialog.setCanceledOnTouchOutside(false);
        clearDialog.mTvTipTitleCommon.setText(R.string.map_history_clear_title);
        clearDialog.mTvTipContent.setText(R.string.map_history_clear_content);
        // The shared DismissDialogClick instance closes the dialog without further action.
        clearDialog.cancelListener = DismissDialogClick.INSTANCE;
        clearDialog.confirmListener = new HistoryClearClick(this);
        confirmDialog = clearDialog;

        // Each listener object receives this activity and acts through its public fields and
        // methods.
        mVBack.setOnClickListener(new NaviClick(this));
        mIvRight.setOnClickListener(new FavoriteListClick(this));
        mIvDown.setOnClickListener(new NaviBackClickListener(this));
        mIvDestinationSearch.setOnClickListener(new NaviSearchClick(this));
        mEtCarDestination.setOnEditorActionListener(new NaviEditorActionListener(this));
        mEtCarDestination.setOnTouchListener(new NaviTouchListener(this));
        mTvHomeGo.setOnClickListener(new NaviModeClick(this));
        mTvCompanyGo.setOnClickListener(new NaviSwitchClickListener(this));
        mTvFavorite.setOnClickListener(new NaviRefreshClick(this));
        mTvHistoryClear.setOnClickListener(new NaviMainClick(this));
        mIvCar.setOnClickListener(new NaviMenuClickListener(this));
        mLocationIconView.setOnClickListener(new NaviFavoriteClickListener(this));
        // Starts in the collapsed search state, which also empties the text field and hides the
        // keyboard.
        collapseBottomPanel();
    }

    @Override
    public void initData() {
        // Only for a logged-in user, because the request is keyed on mUserId.
        if (getUserInfo() != null) {
            presenter.subscribe(HttpManager.createApiService().collectAddressList(getUserInfo().mUserId),
                    new VehicleListCallback(presenter));
        }
        locationClient = new AMapLocationClient(getApplicationContext());
        // The interval is in milliseconds, so a new fix arrives every 2 seconds until onDestroy
        // stops the client.
        locationClient.setLocationOption(new AMapLocationClientOption().setInterval(2000));
        locationClient.setLocationListener(new NaviLocationListener(this));
        locationClient.startLocation();
    }

    @Override
    public void onSingleClick(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops location updates before the map view is torn down.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        if (aMapNavi != null) {
            // AMapNavi.getInstance returns a shared instance, so this listener must be removed or
            // that instance would keep calling a destroyed activity.
            aMapNavi.removeAMapNaviListener(this);
        }
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is never called here; handleBackByMode alone decides whether to call finish.
        handleBackByMode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 104 is the request code that openFavoritePage starts with.
        if (requestCode == 104 && getUserInfo() != null) {
            // The favourites may have changed, home and company among them.
            presenter.subscribe(HttpManager.createApiService().collectAddressList(getUserInfo().mUserId),
                    new VehicleListCallback(presenter));
        } else if (requestCode == 108) {
            pendingBluetoothEnable = true;
        }
    }

    /** Asks for location and then runs the input tips for the typed keyword. */
    public void requestInputTips() {
        // The text is trimmed, so a keyword of only spaces counts as empty and no query is sent.
        String keyword = mEtCarDestination.getText().toString().trim();
        if (TextUtils.isEmpty(keyword) || isInputTipsRunning) {
            return;
        }
        expandBottomPanel();
        isInputTipsRunning = true;
        // The query is limited to cityName, and the listener also receives the keyword it was made
        // for.
        Inputtips inputtips = new Inputtips(this, new InputtipsQuery(keyword, cityName));
        inputtips.setInputtipsListener(new NaviInputTipsListener(this, keyword));
        inputtips.requestInputtipsAsyn();
    }

    /** Shows the search history of this user, newest first (home and company are no search records). */
    public void loadSearchHistory() {
        // The repository is a singleton with a single queryCallback field, so each call replaces
        // the previous callback and only the latest caller receives results.
        CarSettingRepository repository = CarSettingRepository.getInstance();
        repository.queryCallback = new CarSettingRepository.QueryCallback() {
            @Override
            public void onQueryResult(List<CarFavoriteReturnBean> list) {
                historyList.clear();
                // Walks from the last item to the first. A null list starts at -1, so historyList
                // stays empty. For example, with items [A, B, C] the list becomes C, B, A.
                for (int i = list == null ? -1 : list.size() - 1; i >= 0; i--) {
                    CarFavoriteReturnBean item = list.get(i);
                    // Items whose addrType is the home value or the company value are skipped.
                    if (!"家".equals(item.addrType) && !"公司".equals(item.addrType)) {
                        historyList.add(item);
                    }
                }
                historyAdapter.notifyDataSetChanged();
                // The clear button is shown only when at least one entry remains.
                mTvHistoryClear.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onQueryFailure() {
                AppLogger.logWithCaller(0, TAG, "loadSearchHistory failed");
            }
        };
        repository.queryAll(getUserInfo().mUserId);
    }

    public void expandBottomPanel() {
        isHistoryVisible = true;
        mRcvView.setVisibility(View.VISIBLE);
        mIvDown.setVisibility(View.VISIBLE);
        mViewLineRcvTop.setVisibility(View.VISIBLE);
    }

    public void collapseBottomPanel() {
        isHistoryVisible = false;
        // Collapsing also ends start editing, clears the typed text and hides the keyboard.
        isStartEditing = false;
        mRcvView.setVisibility(View.GONE);
        mIvDown.setVisibility(View.GONE);
        mViewLineRcvTop.setVisibility(View.GONE);
        mTvHistoryClear.setVisibility(View.GONE);
        mEtCarDestination.setText("");
        CommonUtils.hideKeyboard(mEtCarDestination);
    }

    /** Back goes one step: route choice to destination, destination or car location to search, search to leaving. */
    public void handleBackByMode() {
        // clearRoutes sets mode to 2 and then showDestinationOnMap shows the card again. If
        // selectedFavorite is null, the mode is still 2 but no card appears.
        if (mode == 3) {
            clearRoutes();
            if (routeSelectView != null) {
                routeSelectView.setVisibility(View.GONE);
            }
            showDestinationOnMap(selectedFavorite);
        } else if (mode == 2 || mode == 5 || mode == 6) {
            mode = 1;
            if (desView != null) {
                desView.setVisibility(View.GONE);
            }
            setLocationViewVisible(false);
            mConstraintLayoutBottom.setVisibility(View.VISIBLE);
        } else if (isHistoryVisible) {
            collapseBottomPanel();
        } else {
            finish();
        }
    }

    /** Home or company: routes there once location is on; without one set, opens the favourites. */
    public void handleFavoriteSelected(CarFavoriteReturnBean favorite) {
        // A null favourite means home or company has not been set yet.
        if (favorite == null) {
            openFavoritePage();
            return;
        }
        speechHelper.checkLocationPermission();
        // Routing to the favourite is left to NaviRouteCallback, which is stored as the helper's
        // listener.
        speechHelper.listener = new NaviRouteCallback(this, favorite);
    }

    public void openFavoritePage() {
        Intent intent = new Intent();
        // Opened by class name; its result, with request code 104, reloads the address collection.
        intent.setClassName(this, "com.syvato.toc.map.activity.CarMapFavoriteMainActivity");
        // Home and company are passed as they stand, null included.
        intent.putExtra("extra_favorite_item_home", homeFavorite);
        intent.putExtra("extra_favorite_item_company", companyFavorite);
        startActivityForResult(intent, 104);
    }

    /** In the route choice, picks from the history either the start (true) or the destination. */
    public void setEditingStart(boolean editingStart) {
        expandBottomPanel();
        // The history is reloaded every time editing starts.
        loadSearchHistory();
        isStartEditing = editingStart;
        mEtCarDestination.requestFocus();
        // Posted so that DestinationFocusRunner runs after the current message, once the focus
        // request has been handled.
        mEtCarDestination.post(new DestinationFocusRunner(this));
    }

    public void showDesView() {
        collapseBottomPanel();
        // The stub is inflated only once; later calls reuse desView.
        if (desView == null) {
            desView = (CarMapDesView) mMapDes.inflate();
            desView.setOnMapDesViewClickListener(this);
        }
    }

    /** Mode 3 plans again with the edited start or destination; otherwise shows the destination card. */
    public void showDestinationOnMap(CarFavoriteReturnBean favorite) {
        if (favorite == null) {
            return;
        }
        // In mode 3, favorite itself is not read: calculateRoute uses the start and end fields
        // already stored.
        if (mode == 3) {
            calculateRoute();
            return;
        }
        showDesView();
        mode = 2;
        setLocationViewVisible(false);
        mConstraintLayoutBottom.setVisibility(View.GONE);
        desView.setVisibility(View.VISIBLE);
        desView.name = favorite.addrName;
        desView.address = favorite.addrDetail;
        // phone is filled from addrDetail, or "" when addrDetail is empty.
        desView.phone = TextUtils.isEmpty(favorite.addrDetail) ? "" : favorite.addrDetail;
        desView.latitude = favorite.lat;
        desView.longitude = favorite.lon;
        // status 1 means already saved, as saveFavoriteAddress checks.
        desView.type = favorite.status;
        desView.favorite = favorite;
        desView.location = new LatLonPoint(favorite.lat, favorite.lon);
        desView.mTvTitle.setText("");
        desView.showNameWithIcon();
        LatLng latLng = new LatLng(favorite.lat, favorite.lon);
        // Only one destination marker is kept: the old one is removed before the new one is added.
        if (destinationMarker != null) {
            destinationMarker.remove();
        }
        destinationMarker = aMap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker_destination)));
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
        // With neither startPoint nor locationPoint set, no distance is asked for and the card
        // shows none.
        LatLonPoint origin = startPoint != null ? startPoint : locationPoint;
        if (origin != null) {
            // Distance from the car (or the phone before the car is known) to the destination.
            DistanceSearch distanceSearch = new DistanceSearch(this);
            // The asynchronous result goes to desView through DistanceSearchCallback.
            distanceSearch.setDistanceSearchListener(new DistanceSearchCallback(desView));
            DistanceSearch.DistanceQuery query = new DistanceSearch.DistanceQuery();
            query.setOrigins(Collections.singletonList(origin));
            query.setDestination(desView.location);
            distanceSearch.calculateRouteDistanceAsyn(query);
        }
    }

    /** Plans up to three drive routes from the start (the car unless another was picked) to the destination. */
    public void calculateRoute() {
        if (selectedFavorite == null) {
            return;
        }
        // Each end point is filled only when null, so an edited start or destination survives the
        // next plan.
        if (endLatLng == null) {
            endLatLng = new LatLng(selectedFavorite.lat, selectedFavorite.lon);
            endName = selectedFavorite.addrName;
        }
        // Without an edited start, the route starts at routeOrigin under the name pendingTipText.
        if (startLatLng == null) {
            startLatLng = routeOrigin;
            startName = pendingTipText;
        }
        // mode becomes 3 even when the start check below fails; route results fill the route
        // choice only while mode is 3.
        mode = 3;
        routeErrorText = null;
        if (startLatLng == null) {
            routeErrorText = getString(R.string.map_warn_gps_no_open);
            showToast2(routeErrorText);
            return;
        }
        showLoading(getString(R.string.map_route_planning));
        // One start and one end with no waypoints. The last flag given to strategyConvert asks for
        // several routes, which onCalculateRouteSuccess shows in up to three rows.
        aMapNavi.calculateDriveRoute(Collections.singletonList(new NaviLatLng(startLatLng.latitude, startLatLng.longitude)),
                Collections.singletonList(new NaviLatLng(endLatLng.latitude, endLatLng.longitude)), null,
                aMapNavi.strategyConvert(true, false, false, false, true));
    }

    /** Makes this route the one to navigate and draws it above the others. */
    public void selectRoute(int routeId) {
        // The navigation route is selected even when no route view exists yet.
        aMapNavi.selectRouteId(routeId);
        if (routeSelectView == null) {
            return;
        }
        // Every overlay is removed, the others are added back, and the chosen one is added last so
        // that it draws on top.
        for (int i = 0; i < routeSelectView.mRouteOverlays.size(); i++) {
            routeSelectView.mRouteOverlays.valueAt(i).removeFromMap();
        }
        for (int i = 0; i < routeSelectView.mRouteOverlays.size(); i++) {
            if (routeSelectView.mRouteOverlays.keyAt(i) != routeId) {
                routeSelectView.mRouteOverlays.valueAt(i).addToMap();
            }
        }
        RouteOverLay selected = routeSelectView.mRouteOverlays.get(routeId);
        if (selected != null) {
            selected.addToMap();
        }
    }

    private void clearRoutes() {
        if (routeSelectView != null) {
            for (int i = 0; i < routeSelectView.mRouteOverlays.size(); i++) {
                routeSelectView.mRouteOverlays.valueAt(i).removeFromMap();
            }
            // The overlays are dropped from the map and from the view's map, so a new plan starts
            // with none.
            routeSelectView.mRouteOverlays.clear();
        }
        // Always drops to mode 2; onCalculateRouteSuccess sets mode 3 again after calling this.
        mode = 2;
    }

    /** Asks whether to save this place as a favourite (once saved, it says so). */
    public void saveFavoriteAddress(CarFavoriteReturnBean favorite) {
        if (favorite == null) {
            return;
        }
        // status 1 means already saved, so only a toast is shown.
        if (favorite.status == 1) {
            showToastById(R.string.map_favorite_saved);
            return;
        }
        // The dialog's listener does the saving; this field lets showStatusItems find the same
        // object afterwards.
        savingFavorite = favorite;
        TipDialog dialog = new TipDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.mTvTipTitleCommon.setText(R.string.map_favorite_save_title);
        dialog.mTvTipContent.setText(favorite.addrName);
        dialog.confirmListener = new NaviFavoriteSaveListener(this, favorite);
        dialog.cancelListener = DismissDialogClick.INSTANCE;
        dialog.showDialog();
    }

    /** Shows where the car is, with the route from the phone to it. */
    public void startLocationSelect() {
        // Set before the views change so that the route result that arrives later is handled as
        // mode 5.
        mode = 5;
        collapseBottomPanel();
        mConstraintLayoutBottom.setVisibility(View.GONE);
        if (desView != null) {
            desView.setVisibility(View.GONE);
        }
        setLocationViewVisible(true);
        showCarMarker();
        routeErrorText = null;
        // Without a phone fix there is no start: the view shows the place without a route and
        // routeErrorText explains why.
        if (currentLatLng == null) {
            routeErrorText = getString(R.string.map_warn_gps_no_open);
            locationView.updateInfo(pendingFavorite, null);
            return;
        }
        // A single route from the phone to the car; carLat and carLng are still 0.0 if
        // showVehicleStatus has not set them yet.
        aMapNavi.calculateDriveRoute(Collections.singletonList(new NaviLatLng(currentLatLng.latitude, currentLatLng.longitude)),
                Collections.singletonList(new NaviLatLng(carLat, carLng)), null, aMapNavi.strategyConvert(false, false, false, false, false));
    }

    public void setLocationViewVisible(boolean visible) {
        if (locationView == null) {
            // Hiding a view that was never inflated does nothing, so the stub is not inflated just
            // to be hidden.
            if (!visible) {
                return;
            }
            locationView = (CarMapLocationView) mMapLocation.inflate();
            locationView.setOnMapLocationViewOnClickListener(this);
        }
        locationView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showCarMarker() {
        if (carLatLng == null) {
            return;
        }
        // One car marker is created and then only moved; the same holds for the phone marker
        // below.
        if (carMarker == null) {
            carMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(carLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker_car)));
        } else {
            carMarker.setPosition(carLatLng);
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(carLatLng, 15.0f));
    }

    public void showLocationMarker() {
        if (currentLatLng == null) {
            return;
        }
        if (locationMarker == null) {
            locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(currentLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker_location)));
        } else {
            locationMarker.setPosition(currentLatLng);
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15.0f));
    }

    // The car's position: the parking record of status 10000, then its place name.
    @Override
    public void showVehicleStatus(VehicleStatusReturnBean bean) {
        // A null bean or an empty status 10000 leads to the position-unknown toast.
        String park = bean == null ? null : bean.statusCode10000;
        if (TextUtils.isEmpty(park)) {
            showToastById(R.string.map_car_position_unknown);
            return;
        }
        // Every backslash is removed from the stored string before it is parsed as
        // CarParkReturnBean.
        CarParkReturnBean carPark = JsonUtils.fromJsonBean(park.replace("\\", ""), CarParkReturnBean.class);
        // A latitude or longitude of 0 or below counts as unknown; for example, 0.0 and 0.0 show
        // the toast.
        if (carPark == null || carPark.mLat <= 0.0 || carPark.mLng <= 0.0) {
            showToastById(R.string.map_car_position_unknown);
            return;
        }
        carLat = carPark.mLat;
        carLng = carPark.mLng;
        carLatLng = new LatLng(carLat, carLng);
        showCarMarker();
        // A reverse geocode within 200 of the car's point using AMap coordinates; the result goes
        // to NaviRegeocodeListener.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(carLat, carLng), 200, GeocodeSearch.AMAP));
    }

    // Home and company among the user's address collection.
    @Override
    public void showAllStatusItems(List<CarFavoriteReturnBean> list) {
        // Both are reset first so that a home or company removed from the collection does not
        // linger; a null list leaves both null.
        homeFavorite = null;
        companyFavorite = null;
        if (list == null) {
            return;
        }
        // The place searches look up whether a place is already a favourite (FindMatchingFavorite) in this list.
        CarSettingRepository.cachedItems = list;
        // If several items share the same addrType, the last one in the list wins.
        for (CarFavoriteReturnBean item : list) {
            if ("家".equals(item.addrType)) {
                homeFavorite = item;
            } else if ("公司".equals(item.addrType)) {
                companyFavorite = item;
            }
        }
    }

    // The place is saved as a favourite.
    @Override
    public void showStatusItems(List<CarFavoriteReturnBean> list) {
        if (savingFavorite != null) {
            // The object is marked in place. selectedFavorite or pendingFavorite may refer to this
            // same object, which the identity checks below rely on.
            savingFavorite.status = 1;
            savingFavorite.addrType = "其他";
            // Only the view that is showing this same object is refreshed.
            if (mode == 2 && desView != null && savingFavorite == selectedFavorite) {
                desView.type = 1;
                desView.showNameWithIcon();
            } else if (locationView != null && savingFavorite == pendingFavorite) {
                locationView.setCarText(pendingFavorite);
            }
        }
        // The saved toast appears even when savingFavorite is null.
        showToastById(R.string.map_favorite_saved);
    }

    // The destination was sent to the car.
    @Override
    public void showStatusMessage(String json) {
        showToastById(R.string.map_send_car_success);
    }

    @Override
    public void appendStatusItems(List<CarFavoriteReturnBean> list) {
        // Appended items are handled as a full collection: home, company and the cache are taken
        // from this list alone.
        showAllStatusItems(list);
    }

    @Override
    public void showStatusError(int code, String msg) {
        // Every error path below only shows the server's message.
        showToast2(msg);
    }

    @Override
    public void showStatusFailure(int code, String msg) {
        showToast2(msg);
    }

    @Override
    public void showStatusNotice(int code, String msg) {
        showToast2(msg);
    }

    @Override
    public void showStatusTimeout(int code, String msg) {
        showToast2(msg);
    }

    @Override
    public void showStatusWarning(int code, String msg) {
        showToast2(msg);
    }

    // Route results: the route to the car in mode 5, otherwise the route choice.
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
        hideLoading();
        // Ids of the routes that were planned, looked up in getNaviPaths.
        int[] routeIds = result.getRouteid();
        if (mode == 5) {
            // In mode 5 only the first route is used.
            AMapNaviPath path = aMapNavi.getNaviPaths().get(routeIds[0]);
            // Whether the car's place is a favourite decides its star; the route is shown either way.
            CarSettingRepository.getInstance().updateCallback = new NaviPathRouteCallback(this, path);
            // The repository's reply reaches NaviPathRouteCallback, which also holds the path.
            CarSettingRepository.getInstance().updateItem(pendingFavorite);
            return;
        }
        // Results that arrive in any other mode, such as after back from a plan, are dropped.
        if (mode != 3) {
            return;
        }
        if (routeSelectView == null) {
            routeSelectView = (CarMapRouteSelectView) mMapRoute.inflate();
            routeSelectView.setOnCarMapRouteViewOnClickListener(this);
        }
        // clearRoutes removes the previous overlays and sets mode 2, so mode is set back to 3
        // right after.
        clearRoutes();
        mode = 3;
        if (desView != null) {
            desView.setVisibility(View.GONE);
        }
        routeSelectView.setVisibility(View.VISIBLE);
        routeSelectView.setStartAddressName(startName);
        routeSelectView.setEndAddressName(endName);
        // The flag is true when routeOrigin is unset or the start differs from it.
        routeSelectView.setTvSendCarVisibleOrGone(routeOrigin == null || !routeOrigin.equals(startLatLng));
        ConstraintLayout[] cards = {routeSelectView.mConstraintRouteRecommend, routeSelectView.mConstraintRouteSecond,
                routeSelectView.mConstraintRouteThird};
        ConstraintLayout[] rows = {routeSelectView.mRouteRecommend, routeSelectView.mRouteSecond, routeSelectView.mRouteThird};
        TextView[] miles = {routeSelectView.mTvRouteRecommendMiles, routeSelectView.mTvRouteSecondMiles,
                routeSelectView.mTvRouteThirdMiles};
        TextView[] times = {routeSelectView.mTvRouteRecommendTime, routeSelectView.mTvRouteSecondTime,
                routeSelectView.mTvRouteThirdTime};
        // Row i is shown only if route i exists; for example, with two route ids the third row is
        // hidden and gets no overlay.
        for (int i = 0; i < cards.length; i++) {
            boolean present = i < routeIds.length;
            rows[i].setVisibility(present ? View.VISIBLE : View.GONE);
            if (present) {
                AMapNaviPath path = aMapNavi.getNaviPaths().get(routeIds[i]);
                // The card's tag holds the route id, so a tap on it can select that route.
                cards[i].setTag(routeIds[i]);
                routeSelectView.setRouteInfo(path, miles[i], times[i]);
                routeSelectView.mRouteOverlays.put(routeIds[i], new RouteOverLay(aMap, path, this));
            }
        }
        // Selection 1 is the first card, matching routeIds[0] chosen below.
        routeSelectView.mSelectedRoute = 1;
        routeSelectView.updateRouteSelection();
        selectRoute(routeIds[0]);
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
        hideLoading();
        // The SDK's error code is appended to the failure text.
        routeErrorText = getString(R.string.map_route_fail) + result.getErrorCode();
        // In mode 5 the car's place is still shown, without a route.
        if (mode == 5) {
            locationView.updateInfo(pendingFavorite, null);
            return;
        }
        showToast2(routeErrorText);
        // If no route choice is showing, the screen goes back to mode 2; an older route choice
        // that is still visible keeps mode 3.
        if (mode == 3 && (routeSelectView == null || routeSelectView.getVisibility() != View.VISIBLE)) {
            mode = 2;
        }
    }

    /**
     * This screen handles route results only through the AMapCalcRouteResult callbacks above; this
     * and the other AMapNaviListener methods below are left empty.
     */
    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onGetNavigationText(int type, String text) {
    }

    @Override
    public void onGetNavigationText(String text) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int wayId) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] cameraInfos) {
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo start, AMapNaviCameraInfo end, int status) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] serviceAreaInfos) {
    }

    @Override
    public void showCross(AMapNaviCross cross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showModeCross(AMapModelCross modelCross) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo trafficFacilityInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] trafficFacilityInfos) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat stat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo congestionInfo) {
    }

    @Override
    public void onPlayRing(int type) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData notifyData) {
    }

    @Override
    public void onGpsSignalWeak(boolean weak) {
    }
}
