/*
 * Lists extra car settings in a RecyclerView. They come from storage for the current vehicle or,
 * when none are stored, from a built-in default set. parseIntent sets up the list and adapter over
 * items, and initView registers a callback on the shared CarSettingDataManager and asks it to load
 * the settings for the VIN kept in MMKV. Loaded settings are appended to items, filtered by
 * vehicle type and shown; an empty result also saves the defaults on an io thread, and a failed
 * load shows the defaults without saving them. onDestroy removes the callbacks the singleton
 * holds.
 */
package com.syvato.toc.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.car.R;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.LoginReturnBean;

import app.car.setting.adapter.CarSettingCommonAdapter;
import app.ui.tipdialog.AppConstants;
import app.car.listener.CarSettingCommonCallback;
import app.car.listener.CarSettingCommonCloseListener;
import app.car.listener.CarSettingCommonConfirmListener;
import app.base.BasePresenter;
import app.common.AppLogger;
import app.common.PhoneNumberRules;
import app.car.favorite.CarSetting;
import app.car.favorite.CarSettingDataManager;
import app.car.favorite.InsertAllObserver;
import app.car.favorite.SaveCarSettings;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CarSettingCommonActivity extends BaseActivity {

	public static final String TAG = CarSettingCommonActivity.class.getSimpleName();

	@BindView(R.id.v_back)
	public LinearLayout mVBack;

	@BindView(R.id.tv_title)
	public TextView mTvTitle;

	@BindView(R.id.tv_okay_common)
	public TextView mTvOkayCommon;

	@BindView(R.id.rcv_view)
	public RecyclerView mRcvView;

	/**
	 * Backing rows for the adapter. The field is final, so every refresh changes the list's
	 * contents in place.
	 */
	public final ArrayList<CarSetting> items = new ArrayList<>();
	public CarSettingCommonAdapter adapter;
	/**
	 * Size of the selection passed in by the caller. It stays 0 when that extra is missing or
	 * empty.
	 */
	public int selectedCount = 0;
	public final ArrayList<CarSetting> selectedItems = new ArrayList<>();

	@Override
	public int getLayoutId() {
		return R.layout.activity_car_setting_common;
	}

	@Override
	public void initView() {
		// Assigned before loadCarSettings below, so the result of that load has a callback to
		// report to.
		CarSettingDataManager.getInstance().dataCallback = new CarSettingDataManager.DataCallback() {
			@Override
			public void onDataLoaded(List<CarSetting> settings) {
				// Logs true when there is nothing to show: a null or empty list prints
				// "onGetDataSuccess: true".
				AppLogger.logWithCaller(3, TAG, "onGetDataSuccess: " + (settings == null || settings.size() == 0));
				if (settings != null && settings.size() != 0) {
					items.addAll(settings);
					filterItemsByVehicleType(CarSettingCommonActivity.this);
					adapter.notifyDataSetChanged();
				} else {
					// nothing stored yet: fill in the defaults and save them in the background
					fillDefaultItems(CarSettingCommonActivity.this);
					// The save source gets all the defaults; the adapter shows those the vehicle type allows.
					SaveCarSettings source = new SaveCarSettings(new ArrayList<>(items));
					filterItemsByVehicleType(CarSettingCommonActivity.this);
					adapter.notifyDataSetChanged();
					// Set before the insert is subscribed, so the manager already holds this
					// screen's callback when the save finishes.
					CarSettingDataManager.getInstance().viewCallback = new InsertCallback(CarSettingCommonActivity.this);
					CarSettingDataManager manager = CarSettingDataManager.getInstance();
					Observable observable = Observable.create(source);
					Scheduler scheduler = Schedulers.io();
					// The save source runs on an io thread, and InsertAllObserver receives its
					// events on the main thread, where it reports to the manager.
					observable.subscribeOn(scheduler).unsubscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new InsertAllObserver(manager));
				}
			}

			@Override
			public void onDataFailed() {
				// On a failed load the defaults are shown but, unlike in the empty case, not
				// saved.
				fillDefaultItems(CarSettingCommonActivity.this);
				filterItemsByVehicleType(CarSettingCommonActivity.this);
				adapter.notifyDataSetChanged();
			}
		};
		// MMKV.defaultMMKV() must be non-null here or requireNonNull throws. The VIN itself can be
		// null if it was never stored, and it is passed on as is.
		CarSettingDataManager.getInstance().loadCarSettings(true, true,
				Objects.requireNonNull(MMKV.defaultMMKV()).decodeString("extra_car_vin"));
	}

	@Override
	public void initData() {
		mVBack.setOnClickListener(new CarSettingCommonCloseListener(this));
		mTvOkayCommon.setOnClickListener(new CarSettingCommonConfirmListener(this));
	}

	@Override
	public BasePresenter createPresenter() {
		return null;
	}

	@Override
	public void onSingleClick(View v) {
	}

	@Override
	public void parseIntent(Bundle savedInstanceState) {
		Intent launchIntent = getIntent();
		// Unchecked cast of the serializable extra, which is null when the caller did not pass it.
		ArrayList<CarSetting> previouslySelectedSettings
			= (ArrayList<CarSetting>)launchIntent.getSerializableExtra("extra_car_setting_feature_selected");
		if (previouslySelectedSettings != null && previouslySelectedSettings.size() > 0) {
			selectedCount = previouslySelectedSettings.size();
		}

		mTvTitle.setText(R.string.label_car_control_more_setting);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		// 设置布局管理器
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRcvView.setLayoutManager(layoutManager);

		// The adapter is given the items list, which the load callbacks fill before calling
		// notifyDataSetChanged.
		adapter = new CarSettingCommonAdapter(items);

		mRcvView.setAdapter(adapter);
		// Row events go to CarSettingCommonCallback, which holds this activity. onDestroy clears
		// this listener again.
		adapter.listener = new CarSettingCommonCallback(this);
	}

	@Override
	public void onDestroy() {
		// These null checks cover a destroy that happens before the adapter or the views were set
		// up.
		if (adapter != null) {
			adapter.listener = null;
		}
		if (mTvOkayCommon != null) {
			mTvOkayCommon.setOnClickListener(null);
		}
		// Clearing both singleton callbacks keeps a late load result or save from calling into a
		// destroyed activity.
		CarSettingDataManager.getInstance().dataCallback = null;
		CarSettingDataManager.getInstance().viewCallback = null;
		super.onDestroy();
	}

	/**
	 * Loads the stored settings again, once the defaults are saved, so the rows carry their ids.
	 */
	public void refreshData() {
		CarSettingDataManager.getInstance().loadCarSettings(true, true,
				Objects.requireNonNull(MMKV.defaultMMKV()).decodeString("extra_car_vin"));
	}

	/**
	 * Told by InsertAllObserver when the default settings are saved.
	 */
	public static final class InsertCallback implements CarSettingDataManager.CarSettingView {
		public final CarSettingCommonActivity activity;

		public InsertCallback(CarSettingCommonActivity activity) {
			this.activity = activity;
		}
	}

	/**
	 * Appends seven default settings for the logged-in user to the activity's items. Each is of
	 * type 101, not a shortcut, and tagged with that user's id, with its title and icon taken from
	 * resource ids. When no login record or user info is stored in MMKV, it logs and leaves items
	 * unchanged.
	 */
	public static void fillDefaultItems(CarSettingCommonActivity activity) {
		ArrayList<CarSetting> items = activity.items;
		// Creates the AppConstants instance on first use; only its static TAG is read here.
		if (AppConstants.instance == null) {
			AppConstants.instance = new AppConstants();
		}
		// default settings for the logged-in user
		LoginReturnBean bean = Objects.requireNonNull(MMKV.defaultMMKV())
				.decodeParcelable("LoginReturnBean", LoginReturnBean.class);
		LoginReturnBean.UserInfoBean mUserInfo;
		ArrayList<CarSetting> defaultItems;
		// Both the stored login record and its user info must exist; if either is null, the else
		// branch runs.
		if (bean != null && (mUserInfo = bean.mUserInfo) != null) {
			String userId = mUserInfo.mUserId;
			defaultItems = new ArrayList<>();
			CarSetting setting1 = new CarSetting();
			setting1.title = BaseApplication.appContext.getString(2131820847);
			setting1.icon = 2131231027;
			setting1.tag = 6048;
			setting1.type = 101;
			setting1.isShortCut = false;
			setting1.userId = userId;
			defaultItems.add(setting1);
			CarSetting setting2 = new CarSetting();
			setting2.title = BaseApplication.appContext.getString(2131820858);
			setting2.icon = 2131231042;
			setting2.tag = 6049;
			setting2.type = 101;
			setting2.isShortCut = false;
			setting2.userId = userId;
			defaultItems.add(setting2);
			CarSetting setting3 = new CarSetting();
			setting3.title = BaseApplication.appContext.getString(2131820869);
			setting3.icon = 2131231110;
			setting3.tag = 6064;
			setting3.type = 101;
			setting3.isShortCut = false;
			setting3.userId = userId;
			defaultItems.add(setting3);
			CarSetting setting4 = new CarSetting();
			setting4.title = BaseApplication.appContext.getString(2131820865);
			setting4.icon = 2131231059;
			setting4.tag = 6014;
			setting4.type = 101;
			setting4.isShortCut = false;
			setting4.userId = userId;
			defaultItems.add(setting4);
			CarSetting setting5 = new CarSetting();
			setting5.title = BaseApplication.appContext.getString(2131820839);
			setting5.icon = 2131231104;
			setting5.tag = 6044;
			setting5.type = 101;
			setting5.isShortCut = false;
			setting5.userId = userId;
			defaultItems.add(setting5);
			CarSetting setting6 = new CarSetting();
			setting6.title = BaseApplication.appContext.getString(2131820830);
			setting6.icon = 2131231066;
			setting6.tag = 6050;
			setting6.type = 101;
			setting6.isShortCut = false;
			setting6.userId = userId;
			defaultItems.add(setting6);
			CarSetting setting7 = new CarSetting();
			setting7.title = BaseApplication.appContext.getString(2131820900);
			setting7.icon = 2131230993;
			setting7.tag = 6046;
			setting7.type = 101;
			setting7.isShortCut = false;
			setting7.userId = userId;
			defaultItems.add(setting7);
		} else {
			AppLogger.logWithCaller(0, AppConstants.TAG, "getData LoginReturnBean OR mUserInfo is null");
			defaultItems = null;
		}
		if (defaultItems != null) {
			items.addAll(defaultItems);
		}
	}

	/**
	 * Keeps the items whose feature the current vehicle type supports, drops the rest, and
	 * preserves order. The vehicle type comes from MMKV. Three tags are each checked through
	 * PhoneNumberRules.isAllowed with their own feature number, and any other tag is always kept.
	 * For example, a setting tagged 6046 stays only if isAllowed(vehicleType, 1) is true, while
	 * one tagged 6014 stays regardless.
	 */
	public static void filterItemsByVehicleType(CarSettingCommonActivity activity) {
		ArrayList<CarSetting> filteredItems = new ArrayList<>();
		PhoneNumberRules rules = PhoneNumberRules.getInstance();
		String vehicleType = Objects.requireNonNull(MMKV.defaultMMKV()).decodeString("extra_car_vehicle_type");

		// some features are only kept for vehicle types that support them
		for (CarSetting setting : activity.items) {
			int tag = setting.tag;

			if (tag == 6064) {
				if (rules.isAllowed(vehicleType, 5)) {
					filteredItems.add(setting);
				}
				continue;
			}

			if (tag == 6046) {
				if (rules.isAllowed(vehicleType, 1)) {
					filteredItems.add(setting);
				}
				continue;
			}

			// 6006 is not among the defaults, so this check only affects settings loaded from
			// storage.
			if (tag == 6006) {
				if (rules.isAllowed(vehicleType, 15)) {
					filteredItems.add(setting);
				}
				continue;
			}

			filteredItems.add(setting);
		}

		// Cleared and refilled in place because items is final and is the list handed to the
		// adapter.
		activity.items.clear();
		activity.items.addAll(filteredItems);
	}
}
