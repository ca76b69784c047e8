/*
 * Hosts six tab pages in a view pager under a tab bar, then checks the location and camera
 * permissions, may start a version check and binds the push id. initView builds the fragments and
 * their tab entries as parallel lists, so tab i shows page i, and onTabSelect moves the pager to
 * match. initData stops at the first permission not yet granted and shows one dialog;
 * requestPermissions walks PERMISSION_GROUPS from index 0, with permissionTips and permissionIcons
 * laid out in the same order. Version results and log-ins arrive as EventBus events on the main
 * thread, and onDestroy unregisters and closes whatever dialog or float window is still up.
 */
package com.syvato.toc;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.syvato.toc.battery.fragment.BatteryFragment;
import com.syvato.toc.car.fragment.CarFragment;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.AppVersionBean;
import com.syvato.toc.common.bean.LoginSuccessBean;
import com.syvato.toc.common.bean.MessageBean;
import com.syvato.toc.common.dialog.DownLoadDialog;
import com.syvato.toc.server.CheckUpdateService;
import com.syvato.toc.common.widget.tablayout.CommonTabLayout;
import com.syvato.toc.usercenter.fragment.MeFragment;
import com.syvato.laboratory.fragment.LaboratoryFragment;
import com.syvato.toc.community.fragment.CommunityFragment;
import com.syvato.toc.widget.NoSlideViewPage;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter;
import app.common.AppLogger;
import app.common.CommonUtils;
import app.common.PermissionRequester;
import app.core.MainDialogClickListener;
import app.push.PushRegistrar;
import app.ui.overlay.FloatWindow;
import ui.tab.TabEntity;
import com.syvato.toc.car.fragment.RecommendFragment;
import ui.tab.TabFragmentAdapter;
import ui.tab.listener.OnTabSelectListener;

/**
 * The main screen: the tab pages over a bottom tab bar, and the walk through the runtime
 * permissions the app needs, each group with its tip shown in the float window.
 */
public class MainActivity extends BaseActivity<BasePresenter> implements OnTabSelectListener {

    public static final String TAG = MainActivity.class.getSimpleName();

    /** The runtime permission groups asked for in turn, and the keys that record each was asked. */
    public static final String[][] PERMISSION_GROUPS = {
            {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
            {Manifest.permission.CAMERA},
    };
    /**
     * Index i here pairs with PERMISSION_GROUPS[i], so a new group needs a name at the same index.
     */
    public static final String[] PERMISSION_NAMES = {"permission_location_asked", "permission_camera_asked"};

    /**
     * Set only in initData; onDestroy null-checks it because the screen can be destroyed before
     * that ran.
     */
    public FloatWindow floatWindow;
    /**
     * One {title, content} pair per permission group, in PERMISSION_GROUPS order (location, then
     * camera), as are the icons below.
     */
    public String[][] permissionTips;
    public int[] permissionIcons;
    /**
     * Created afresh on each requestPermissions call; onDestroy dismisses the dialog of the latest
     * one only.
     */
    public PermissionRequester permissionRequester;

    public NoSlideViewPage viewPager;
    public CommonTabLayout tabLayout;
    /**
     * Filled once in initView in step with tabEntities: index i of one matches index i of the
     * other, which onTabSelect relies on.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public final ArrayList<TabEntity> tabEntities = new ArrayList<>();

    /** The screen that started this one ("from"), and the notification message it carries. */
    public String from;
    public MessageBean messageBean;
    public DownLoadDialog downloadDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void parseIntent(Bundle bundle) {
        from = getIntent().getStringExtra("from");
        // Null when the starter sent no "intent_data" extra; here both values are only logged.
        messageBean = (MessageBean) getIntent().getSerializableExtra("intent_data");
        AppLogger.logWithCaller(1, TAG, "from = " + from + ", intent_data = " + messageBean);
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.main_view_pager);
        tabLayout = findViewById(R.id.main_tab_layout);
        fragments.add(new CarFragment());
        tabEntities.add(new TabEntity(getString(R.string.tab_car), R.drawable.tab_car_normal, R.drawable.tab_car_selected));
        fragments.add(new RecommendFragment());
        tabEntities.add(new TabEntity(getString(R.string.tab_recommend), R.drawable.tab_recommend_normal, R.drawable.tab_recommend_selected));
        fragments.add(new BatteryFragment());
        tabEntities.add(new TabEntity(getString(R.string.battery_tab), R.drawable.tab_battery_normal, R.drawable.tab_battery_selected));
        fragments.add(new CommunityFragment());
        tabEntities.add(new TabEntity(getString(R.string.community_tab), R.drawable.tab_community_normal, R.drawable.tab_community_selected));
        fragments.add(new LaboratoryFragment());
        tabEntities.add(new TabEntity(getString(R.string.tab_laboratory), R.drawable.tab_laboratory_normal, R.drawable.tab_laboratory_selected));
        fragments.add(new MeFragment());
        tabEntities.add(new TabEntity(getString(R.string.tab_me), R.drawable.tab_me_normal, R.drawable.tab_me_selected));
        viewPager.setNoScroll(true);
        viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count keeps every page alive once created; Math.max keeps the
        // limit at least 1 even for an empty list.
        viewPager.setOffscreenPageLimit(Math.max(fragments.size(), 1));
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(this);
    }

    @Override
    public void initData() {
        // Binds this device's push id to the user who is logged in now (once; see PushRegistrar).
        PushRegistrar.Holder.INSTANCE.registerPushId(this, null);
        // The splash screen asks for one version check a launch.
        CommonUtils.registerIfAbsent(this);
        // decodeBool gives false when the key was never written, so no check runs then; clearing
        // the flag before starting the service makes a repeated initData skip it.
        if (MMKV.defaultMMKV().decodeBool("show_app_update")) {
            MMKV.defaultMMKV().encode("show_app_update", false);
            startService(new Intent(this, CheckUpdateService.class));
        }
        floatWindow = new FloatWindow(this);
        permissionTips = new String[][]{
                {getString(R.string.permission_location_title), getString(R.string.permission_location_content)},
                {getString(R.string.permission_camera_title), getString(R.string.permission_camera_content)},
        };
        permissionIcons = new int[]{R.drawable.ic_permission_location, R.drawable.ic_permission_camera};
        RxPermissions rxPermissions = new RxPermissions(this);
        // Groups are checked in order and every permission in a group counts: the first one not
        // granted shows a single dialog and ends the method, so at most one dialog appears, and
        // none when all are granted.
        for (String[] group : PERMISSION_GROUPS) {
            for (String permission : group) {
                if (!rxPermissions.isGranted(permission)) {
                    new AlertDialog.Builder(this)
                            .setMessage(R.string.permission_main_tip)
                            .setPositiveButton(R.string.permission_main_confirm, new MainDialogClickListener(this))
                            .show();
                    return;
                }
            }
        }
    }

    /** Asks for each permission group in turn, from the first. */
    public void requestPermissions() {
        // A new requester replaces any earlier one and is given the app name.
        permissionRequester = new PermissionRequester().with(this, null, getString(R.string.app_name));
        permissionRequester.callback = new MainActivityCallback(this);
        // The last argument is the start index: 0 begins with the location group.
        permissionRequester.requestFrom(new RxPermissions(this), PERMISSION_GROUPS, PERMISSION_NAMES, 0);
    }

    @Override
    public void onTabSelect(int position) {
        // Passing false switches the page without the smooth-scroll animation.
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onSingleClick(View view) {
    }

    /** A newer version found by CheckUpdateService: offers its download. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppVersion(AppVersionBean.ObjectBean.AndroidBean b) {
        AppLogger.logWithCaller(1, TAG, "onAppVersion bean = " + b);
        // Only forceUpdate 1 forces; 0 or any other value leaves the dialog closable. The flag is
        // also stored under "UpgradeForceNone".
        boolean force = b.forceUpdate == 1;
        MMKV.defaultMMKV().encode("UpgradeForceNone", force);
        downloadDialog = new DownLoadDialog(this);
        downloadDialog.versionName = b.releaseName;
        downloadDialog.mTvVersionName.setText(b.releaseName);
        downloadDialog.downloadUrl = b.downloadUrl;
        downloadDialog.mTvTipContent.setText(b.releaseContent);
        // Touching outside never closes the dialog, forced or not; only the non-forced case keeps
        // the close icon and the cancel button.
        downloadDialog.dialog.setCanceledOnTouchOutside(false);
        // A forced update cannot be put off.
        if (force) {
            downloadDialog.dialog.setCancelable(false);
            downloadDialog.mIvClose.setVisibility(View.GONE);
            downloadDialog.mBtnTipCancel.setVisibility(View.GONE);
        }
        downloadDialog.showDialog();
    }

    /** A log-in while the app runs (the log-in screens close back here): binds the push id to that user. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessBean event) {
        PushRegistrar.Holder.INSTANCE.registerPushId(this, null);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops version or log-in events from reaching a screen being torn
        // down; the dialogs and the float window are then closed so none outlive the activity's
        // window.
        CommonUtils.unregisterEvent(this);
        if (downloadDialog != null) {
            downloadDialog.dismissDialog();
        }
        if (floatWindow != null) {
            floatWindow.hide();
        }
        if (permissionRequester != null) {
            permissionRequester.dismissDialog();
        }
        super.onDestroy();
    }
}
