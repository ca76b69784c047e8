/*
 * Shows a horizontal carousel of recommended articles and a nearby dealer store card, and sends
 * taps on them to other screens. initArguments creates the adapter and sets up the RecyclerView.
 * initView needs that adapter: it gives it an empty list and starts periodic location updates.
 * initData attaches the click handlers. lazyLoad sends the recommend request asynchronously
 * through a callback that holds the presenter. showRecommend refills the shared list on the UI
 * thread. showDealerStore switches the card between store details and a change-city prompt, and
 * caches the store for the navigation tap. onDestroy stops and releases the location client.
 */
package com.syvato.toc.car.fragment;

import app.common.CommonUtils;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syvato.toc.car.bean.RecommendBean;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.DealerStore;
import com.syvato.toc.common.dialog.TipNoteDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvato.toc.car.R;
import app.common.ImageLoader;
import app.core.base.image.ImageOptions;
import app.core.base.image.align.ImageAlign;
import app.ui.widget.ContactDialog;
import app.ui.widget.DialPhoneDialog;
import app.car.setting.adapter.RecommendAdapter;
import car.fragment.action.StoreListNavigationCallback;
import car.fragment.action.TipNoteDialogCallback;
import car.fragment.action.LocationListener;
import app.vehicle.presenter.RecommendListCallback;
import app.vehicle.presenter.DealerPresenter;
import app.car.callback.DealerView;
import app.base.BaseFragment;
import app.base.BasePresenter;
import app.http.api.HttpManager;
import app.common.ShareHelper;
import app.common.AppInfo;
import app.common.PermissionRequester;
import app.ui.decor.DividerItemDecoration;
import com.bumptech.glide.signature.ObjectKey;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RecommendFragment extends BaseFragment implements DealerView {
    public static final int DEFAULT_INDEX = 0;

    public double latitude = 39.98094943576389;
    public double longitude = 116.3589895290799;
    /**
     * The same list object stays shared with the adapter: showRecommend clears and refills it in
     * place. lazyLoad treats an empty list as a reason to fetch.
     */
    public List<RecommendBean> recommendList;

    /**
     * Created in initArguments. initView and initData dereference it, so both throw
     * NullPointerException if initArguments has not run first.
     */
    public RecommendAdapter adapter;
    /**
     * Created in initView and released in onDestroy, where it and locationListener are both set
     * back to null.
     */
    public AMapLocationClient locationClient;
    public AMapLocationListener locationListener;

    /**
     * These view fields are set by RecommendFragment_ViewBinding. They are null before it runs and
     * after its unbind.
     */
    @BindView(R.id.tv_store_title)
    public TextView tv_store_title;
    @BindView(R.id.rv_community)
    public RecyclerView rv_community;
    @BindView(R.id.tv_feed_back_now)
    public TextView tv_feed_back_now;
    @BindView(R.id.iv_shop_photo)
    public ImageView iv_shop_photo;
    @BindView(R.id.iv_navi_recommend)
    public ImageView iv_navi_recommend;
    @BindView(R.id.iv_shop_address_recommend)
    public ImageView iv_shop_address_recommend;
    @BindView(R.id.tv_community_title)
    public TextView tv_community_title;
    @BindView(R.id.tv_shop_name_recommend)
    public TextView tv_shop_name_recommend;
    @BindView(R.id.tv_shop_address_recommend)
    public TextView tv_shop_address_recommend;
    @BindView(R.id.tv_shop_weekday_recommend)
    public TextView tv_shop_weekday_recommend;
    @BindView(R.id.tv_navi_distance)
    public TextView tv_navi_distance;
    @BindView(R.id.tv_shop_phone)
    public TextView tv_shop_phone;
    @BindView(R.id.tv_change_address)
    public TextView tv_change_address;
    @BindView(R.id.tv_null_store_hint)
    public TextView tv_null_store_hint;

    /**
     * Holds the last non-null store passed to showDealerStore. A later null store does not clear
     * it. The navigation tap does nothing while it is null.
     */
    public DealerStore dealerStore;

    @Override
    public int getLayoutId() {
        return 2131493023;
    }

    @Override
    public BasePresenter createPresenter() {
        // lazyLoad casts this.presenter back to DealerPresenter, which holds only as long as this
        // method supplies that type.
        return new DealerPresenter();
    }

    @Override
    public void initView() {
        // Starts empty so the carousel shows nothing until showRecommend fills the list.
        recommendList = new ArrayList<>();
        adapter.setList(recommendList);
        // Passing null takes the placeholder branch of loadShopPhoto until a dealer store supplies
        // a cover photo.
        loadShopPhoto(null);

        locationClient = new AMapLocationClient(BaseApplication.appContext);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Asks for a location fix every 5000 ms, that is every 5 seconds, until onDestroy stops
        // the client.
        option.setInterval(5000);
        locationClient.setLocationOption(option);
        // The listener is built with a reference to this fragment. onDestroy unregisters it and
        // drops the reference.
        locationListener = new LocationListener(this);
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    @Override
    public void initData() {
        // The fragment is the click listener for these six views, and onViewClick switches on the
        // same ids.
        tv_store_title.setOnClickListener(this);
        tv_feed_back_now.setOnClickListener(this);
        tv_community_title.setOnClickListener(this);
        tv_shop_phone.setOnClickListener(this);
        iv_navi_recommend.setOnClickListener(this);
        tv_change_address.setOnClickListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // getData is read at click time, so position indexes the adapter's current list.
                // The article id is passed to the news details screen as the params extra.
                RecommendBean bean = (RecommendBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.setClassName(RecommendFragment.this.getActivity(), "com.syvato.toc.community.activity.NewsDetailsActivity");
                intent.putExtra("params", bean.getId());
                RecommendFragment.this.startActivity(intent);
            }
        });
    }

    @Override
    public void initArguments(Bundle savedInstanceState) {
        // Horizontal orientation makes the recommendations scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_community.setLayoutManager(layoutManager);
        adapter = new RecommendAdapter();
        DividerItemDecoration decoration = new DividerItemDecoration();
        // #00000000 is fully transparent, so the decoration adds only 16 dp of spacing between
        // cards.
        decoration.divider = new ColorDrawable(Color.parseColor("#00000000"));
        decoration.dividerWidth = CommonUtils.dpToPx(getContext(), 16.0F);
        rv_community.addItemDecoration(decoration);
        rv_community.setAdapter(adapter);
        // getView can still be null here. Focus is turned off on the root view only when it
        // exists.
        if (getView() != null) {
            getView().setFocusable(false);
            getView().setFocusableInTouchMode(false);
        }
    }

    @Override
    public void lazyLoad(Boolean force) {
        // Fetches when forced or when nothing is loaded yet. For example, force false with three
        // items already shown skips the request. force is a Boolean, so passing null would throw
        // NullPointerException on unboxing.
        if (force || recommendList.size() <= 0) {
            DealerPresenter presenter = (DealerPresenter) this.presenter;
            // Asks for the first page, up to 5 items, with viewType 1.
            String url = CommonUtils.BASE_URL + "content/app/recommend?pageNum=1&pageSize=5&viewType=1";
            OkHttpClient client = HttpManager.getOkHttpClient();
            Request.Builder builder = new Request.Builder();
            builder.method("GET", null);
            builder.url(url);
            Call call = client.newCall(builder.build());
            // enqueue returns at once and runs the request on OkHttp's worker threads. The
            // callback therefore does not run on the UI thread, which is why showRecommend posts
            // its work there.
            call.enqueue(new RecommendListCallback(presenter));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        new PermissionRequester().dismissDialog();
        if (null != locationClient) {
            // Stops updates before destroying the client. The listener is then unregistered and
            // both references are dropped, so a repeated onDestroy finds null and skips this
            // block.
            locationClient.stopLocation();
            locationClient.onDestroy();
            if (null != locationListener) {
                locationClient.unRegisterLocationListener(locationListener);
                locationListener = null;
            }
            locationClient = null;
        }
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_store_title:
            case R.id.tv_change_address:
                // Location services must be on before permissions are requested. Otherwise a tip
                // dialog asks the user to enable location, and its confirm callback gets this
                // fragment and the tapped view.
                if (CommonUtils.isLocationEnabled(view.getContext())) {
                    PermissionRequester requester = new PermissionRequester();
                    // Requests both coarse and fine location. On grant,
                    // StoreListNavigationCallback is given this fragment and the tapped view, so
                    // both the store title and the change-address taps share this path but keep
                    // their source view.
                    requester.with(requireActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, "定位");
                    requester.grantedListener = new StoreListNavigationCallback(this, view);
                    requester.requestPermissions();
                } else {
                    TipNoteDialog dialog = new TipNoteDialog(activity);
                    dialog.setNotCancellable();
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    // The same word fills both %s placeholders of the resource string.
                    dialog.setContent(String.format(activity.getResources().getString(2131821275), "定位", "定位"));
                    dialog.confirmListener = new TipNoteDialogCallback(this, view);
                    dialog.showDialog();
                }
                break;
            case R.id.tv_feed_back_now:
                // A user who is not logged in gets an app reset, and the method returns before any
                // WeChat request is built.
                if (!isLoggedIn()) {
                    BaseApplication.getInstance().resetApp();
                    return;
                }
                String tag = ShareHelper.TAG;
                IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.appContext, "YOUR_WECHAT_APP_ID", true);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";
                // The request targets the release build of the mini program.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);
                break;
            case R.id.tv_community_title:
                Intent intent = new Intent();
                intent.setClassName(BaseApplication.appContext, "com.syvato.toc.community.activity.CommunityActivity");
                startActivity(intent);
                break;
            case R.id.tv_shop_phone:
                // Dials whatever text the phone view shows. showDealerStore disables the view when
                // the store has no contact, and a disabled view does not fire clicks, so the
                // fallback text never reaches this dialog.
                DialPhoneDialog dialog = new DialPhoneDialog(tv_shop_phone.getText().toString());
                dialog.show(getChildFragmentManager(), dialog.tag);
                break;
            case R.id.iv_navi_recommend:
                // Navigation needs a cached store and a logged-in user. Without car info, the user
                // is offered a jump to the scan screen instead of the map screen.
                if (null != dealerStore) {
                    if (!isLoggedIn()) {
                        BaseApplication.getInstance().resetApp();
                        return;
                    }
                    CarInfo info = getCarInfo();
                    if (info != null) {
                        Intent intent1 = new Intent();
                        intent1.setClassName(BaseApplication.appContext, "com.syvato.toc.map.activity.CarMapNaviMainActivity");
                        // The map screen gets the store's coordinates, address and name as
                        // separate extras.
                        intent1.putExtra("mLat", dealerStore.getLatitude());
                        intent1.putExtra("mLon", dealerStore.getLongitude());
                        intent1.putExtra("mAddress", dealerStore.getDetailAddress());
                        intent1.putExtra("mName", dealerStore.getDealerName());
                        intent1.putExtra("extra_jump_to", 3);
                        startActivity(intent1);
                    } else {
                        FragmentManager childFragmentManager = getChildFragmentManager();
                        ContactDialog contactDialog = new ContactDialog(null);
                        contactDialog.fragmentManager = childFragmentManager;
                        contactDialog.title = getString(2131821128);
                        contactDialog.message = getString(2131821127);
                        contactDialog.positiveText = getString(2131821126);
                        contactDialog.callback = new ContactDialog.Callback() {
                            @Override
                            public void onConfirm() {
                                Intent it = new Intent();
                                it.setClassName(activity, "com.syvato.toc.car.activity.ScanActivity");
                                RecommendFragment.this.startActivity(it);
                            }
                        };
                        contactDialog.showDialog();
                    }
                }
                break;
        }
    }

    public final void loadShopPhoto(String url) {
        final ImageAlign imageAlign = ImageAlign.TOP;
        // A null or empty url loads the bundled placeholder resource. Any other url is turned into
        // a thumbnail url and loaded with the same placeholder id, corner radius 4 and top
        // alignment.
        if (TextUtils.isEmpty(url)) {
            ImageLoader loader = new ImageLoader();
            Context context = getContext();
            ImageOptions options = new ImageOptions(null);
            // Keyed by app version so the cached placeholder is refreshed after an update
            options.signature = new ObjectKey(AppInfo.getVersionName() + "2131623980");
            options.cornerRadius = 4;
            options.rounded = true;
            options.align = imageAlign;
            options.placeholderId = 2131623980;
            loader.loadResource(context, 2131623980, options);
            loader.requestBuilder.into(iv_shop_photo);
        } else {
            ImageLoader loader = new ImageLoader();
            Context context = getContext();
            String thumbnailUrl = CommonUtils.toThumbnailUrl(url);
            ImageOptions options = new ImageOptions(null);
            options.cornerRadius = 4;
            options.rounded = true;
            options.align = imageAlign;
            options.placeholderId = 2131623980;
            loader.loadUrl(context, thumbnailUrl, options);
            loader.requestBuilder.into(iv_shop_photo);
        }
    }


    @Override
    public void showDealerStore(DealerStore store) {
        // A non-null store shows the full store card and hides the change-city prompt. A null
        // store does the reverse and leaves the cached dealerStore and the old texts untouched.
        if (null != store) {
            this.dealerStore = store;
            tv_change_address.setVisibility(View.GONE);
            tv_null_store_hint.setVisibility(View.GONE);
            tv_shop_name_recommend.setVisibility(View.VISIBLE);
            iv_shop_address_recommend.setVisibility(View.VISIBLE);
            tv_shop_address_recommend.setVisibility(View.VISIBLE);
            tv_shop_weekday_recommend.setVisibility(View.VISIBLE);
            tv_navi_distance.setVisibility(View.VISIBLE);
            tv_shop_phone.setVisibility(View.VISIBLE);
            iv_navi_recommend.setVisibility(View.VISIBLE);

            loadShopPhoto(store.getCoverPhoto());
            tv_shop_name_recommend.setText(store.getDealerName());
            tv_shop_address_recommend.setText(store.getDetailAddress());
            String weekday = String.format(getString(2131821649), store.getWeekDesc(), store.getOpenTime(), store.getCloseTime());
            tv_shop_weekday_recommend.setText(weekday);
            String distance;
            // Distance shows only when car info exists and has a non-empty vin. For example, car
            // info present with an empty vin gives an empty distance text. It reads dealerStore,
            // which was set to this same store just above.
            CarInfo info = getCarInfo();
            if (null != info) {
                if (!TextUtils.isEmpty(info.vin)) {
                    distance = CommonUtils.formatDistance(dealerStore.getDistance());
                } else {
                    distance = "";
                }
            } else {
                distance = "";
            }
            tv_navi_distance.setText(distance);
            // With no contact, the phone view is disabled and shows a fallback string, so that
            // string is never dialed.
            if (TextUtils.isEmpty(store.getContact())) {
                tv_shop_phone.setEnabled(false);
                tv_shop_phone.setText(getString(2131821501));
            } else {
                tv_shop_phone.setEnabled(true);
                tv_shop_phone.setText(store.getContact());
            }
        } else {
            // The empty state replaces the change-address label and the hint text, and hides every
            // store detail view, including the navigation button.
            tv_change_address.setText("切换城市");
            tv_null_store_hint.setText("您所在城市暂无门店，请切换城市查看");
            tv_change_address.setVisibility(View.VISIBLE);
            tv_null_store_hint.setVisibility(View.VISIBLE);
            tv_shop_name_recommend.setVisibility(View.GONE);
            iv_shop_address_recommend.setVisibility(View.GONE);
            tv_shop_address_recommend.setVisibility(View.GONE);
            tv_shop_weekday_recommend.setVisibility(View.GONE);
            tv_navi_distance.setVisibility(View.GONE);
            tv_shop_phone.setVisibility(View.GONE);
            iv_navi_recommend.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRecommend(List<RecommendBean> data) {
        // Results that arrive after the fragment is detached are dropped.
        FragmentActivity hostActivity = getActivity();
        if (hostActivity == null) {
            return;
        }
        // The list change is posted to the UI thread, because the adapter and RecyclerView read
        // that list there.
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing and refilling keeps the list object the adapter already holds. A null
                // data would throw in addAll after the clear, leaving the list empty.
                recommendList.clear();
                recommendList.addAll(data);
                adapter.setList(recommendList);
            }
        });
    }
}
