/*
 * Base screen that the app's activities extend. onCreate inflates the layout from getLayoutId,
 * binds views, styles the status bar and creates the presenter, or an ObjectTask when
 * createPresenter returns null. It then calls parseIntent, initView and initData in that order and
 * pushes the activity onto the shared ActivityStack. Clicks pass through onClick, which
 * rate-limits every view except the title back button before calling onSingleClick. Each activity
 * owns a loading dialog and its last toast, and onDestroy releases them along with the presenter,
 * bindings, pending callbacks and the stack entry. Login and vehicle data are read from the
 * default MMKV store on every call.
 */
package com.syvato.toc.common.base;

import app.common.CommonUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.navi.R;
import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.dialog.LoadingDialog;

import app.base.ActivityStack;
import app.base.BackClickListener;
import app.base.BasePresenter;
import app.base.DismissLoadingTask;
import app.base.IBaseView;
import app.common.AppLogger;
import app.common.RateLimiter;
import app.common.ToastCompat;
import app.toast.window.CustomToast;
import app.task.ObjectTask;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Stack;

public abstract class BaseActivity<P extends BasePresenter> extends UI implements IBaseView, View.OnClickListener {

    public P presenter;
    public final String logTag = this.getClass().getSimpleName();
    public ImmersionBar immersionBar;
    public LoadingDialog loadingDialog;
    public Unbinder unbinder;
    /**
     * A single instance, so the delayed dismissal that hideLoading posts on rootView can be found
     * and removed again in onDestroy.
     */
    public final Runnable dismissLoadingRunnable = new DismissLoadingTask(this);

    /**
     * Static, so it is shared by every activity. startActivity and startActivityForResult reset it
     * to false, and finish skips its exit transition only while it is true.
     */
    public static Boolean disableTransition = false;
    /**
     * Set in onCreate and null before that. It carries the delayed loading dismissal and is the
     * view used to hide the keyboard in finish.
     */
    public View rootView;

    public abstract void initView();

    public abstract void initData();

    public abstract P createPresenter();

    public abstract int getLayoutId();

    public abstract void parseIntent( final Bundle bundle);

    public abstract void onSingleClick( final View view);

    /**
     * Builds the base context from a configuration with fontScale pinned at 1.0, so text sizes
     * resolve at the default scale before onCreate runs.
     */
    @Override
    public void attachBaseContext(final Context context) {
        //不受系统字体大小影响
        Configuration configuration = context.getResources().getConfiguration();
        configuration.fontScale = 1.0f;
        super.attachBaseContext(context.createConfigurationContext(configuration));
    }

    @Override
    public void onTrimMemory(final int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_MODERATE finishes every activity tracked by ActivityStack; any other
        // level just reaches the superclass.
        if (level == TRIM_MEMORY_MODERATE) {
            ActivityStack.getInstance().finishAllActivities();
        }
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate( final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.fixFontScaleAndDensity(getResources());//不受系统字体影响
        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Inflated with no parent, so rootView is the layout's own root view.
        rootView = View.inflate(this, getLayoutId(), null);
        setContentView(rootView);
        // Runs after setContentView so ButterKnife can find the views under the decor view; the
        // returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        //沉浸式状态栏
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true, 0);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.base_black_1200);
        immersionBar.navigationBarDarkIcon(true, 0);
        immersionBar.init();
        //实例化presenter
        presenter = createPresenter();
        // A subclass may return null here. The ObjectTask is cast unchecked to P so that the later
        // presenter.view assignment and detachView have an object to work on.
        if (presenter == null) {
            presenter = (P) new ObjectTask();
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            // Touches outside the dialog do not dismiss it, so it is normally closed through
            // hideLoading or onDestroy.
            loadingDialog.dialog.setCanceledOnTouchOutside(false);
        }
        View backBtn = findViewById(R.id.iv_title_back);
        // Layouts without an iv_title_back view get no back listener.
        if (backBtn != null) {
            backBtn.setOnClickListener(new BackClickListener(this));
        }
        //解析intent
        parseIntent(savedInstanceState);
        // Held weakly so the presenter does not keep this activity alive. It is set before
        // initView and initData so presenter calls made from them can reach this view.
        presenter.view = new WeakReference<>(this);
        initView();
        initData();

        //加入Activity栈
        ActivityStack.getInstance();
        if (ActivityStack.activityStack == null) {
            ActivityStack.activityStack = new Stack<>();
        }
        ActivityStack.activityStack.add(this);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.logWithCaller(1, logTag, this.getClass().getSimpleName() +
                " onActivityResult requestCode = " + requestCode + " ,resultCode = " + resultCode);
        // After the normal handling, the same result is forwarded to every fragment currently in
        // the support fragment manager.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() > 0) {
            for (Fragment item : fragments) {
                item.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick( final View v) {
        if (v.getId() == R.id.iv_title_back) {
            // 标题返回按钮，不限制点击频率
            onSingleClick(v);
        } else {
            // The view id is passed to RateLimiter, and the click is dropped when that id is
            // reported as throttled.
            if (!RateLimiter.isThrottled(v.getId())) {
                onSingleClick(v);
            }
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // The fixed font scale and density are reapplied, and that configuration is passed up
        // instead of newConfig.
        super.onConfigurationChanged(CommonUtils.fixFontScaleAndDensity(getResources()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the last toast is a CustomToast still on screen, its scheduled hide is cancelled and
        // run at once so the toast does not outlive the activity.
        if (toast != null
                && toast.view != null
                && toast.view instanceof CustomToast) {
            CustomToast customToast = (CustomToast) toast.view;
            if (customToast.showing) {
                CustomToast.mainHandler.removeCallbacks(customToast.hideTask);
                customToast.hideTask.run();
            }
        }
        if (presenter != null) {
            presenter.detachView();
        }
        // ImmersionBar 3 releases an activity's bar by itself when the activity is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        // Cancels a dismissal posted by hideLoading that has not run yet.
        rootView.removeCallbacks(dismissLoadingRunnable);
        getHandler().removeCallbacksAndMessages(null);
        ActivityStack.getInstance();
        Stack<Activity> activityStack = ActivityStack.activityStack;
        if (activityStack != null) {
            // The activity is removed from the shared stack so finishAllActivities no longer
            // reaches it.
            activityStack.remove(this);
        }
    }

    @Override
    public void showLoading( final String loadingTip) {
        // The tip text is not used. If the dialog is already showing, loadingStartTime is not
        // reset.
        if (loadingDialog != null && !loadingDialog.isDialogShowing()) {
            loadingDialog.showDialog();
            loadingStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Static, so one value is shared by all activities; showLoading in one activity moves the
     * start time that hideLoading in another one measures from.
     */
    public static long loadingStartTime;

    @Override
    public void hideLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isDialogShowing()) {
                long currentTime = System.currentTimeMillis();
                long costTime = currentTime - loadingStartTime;
                long delayTime = 400;
                // Keeps the dialog up for at least 400 ms. If it was shown at t=0 and hideLoading
                // runs at t=150, the delay is 250 ms; at t=600 the delay is 0.
                delayTime = costTime >= delayTime ? 0 : delayTime - costTime;
                rootView.postDelayed(dismissLoadingRunnable, delayTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ToastCompat toast;

    @Override
    public void showError(String errorMsg) {
        showToast2(errorMsg);
    }

    public void showToastById( final int contentId) {
        // Only positive resource ids are shown; zero or negative ids are logged. The toast is kept
        // in the toast field so onDestroy can close it.
        if (contentId > 0) {
            toast = ToastCompat.makeText(this, getResources().getText(contentId), 0);
            toast.show2();
        } else {
            AppLogger.logWithCaller(0, logTag, "toast contentId is 0");
        }
    }

    public void showToast2( final String content) {
        // Null and empty strings are logged instead of shown.
        if (!TextUtils.isEmpty(content)) {
            toast = ToastCompat.makeText(this, content, 0);
            toast.show2();

        } else {
            AppLogger.logWithCaller(0, logTag, "toast str is null");
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        super.startActivity(intent);
        // Every forward navigation clears disableTransition, so the next finish plays its exit
        // transition unless something sets the flag again.
        disableTransition = false;
        overridePendingTransition(R.attr.dayModeBackGround, R.attr.nightModeBackGround);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        disableTransition = false;
        overridePendingTransition(R.attr.dayModeBackGround, R.attr.nightModeBackGround);
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the soft keyboard through rootView after finishing, then overrides the exit
        // transition only while disableTransition is false.
        CommonUtils.hideKeyboard(rootView);
        if (!disableTransition) {
            overridePendingTransition(0, R.attr.nightModeTextColor);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    public LoginReturnBean getLoginReturnBean() {
        // Decoded again from the default MMKV store under the key LoginReturnBean on each call,
        // with no caching.
        LoginReturnBean bean = MMKV.defaultMMKV().decodeParcelable("LoginReturnBean", LoginReturnBean.class);
        return bean;
    }

    public boolean isLoggedIn() {
        LoginReturnBean loginReturnBean = MMKV.defaultMMKV().decodeParcelable("LoginReturnBean", LoginReturnBean.class);
        // Counts as logged in only when a stored bean exists and it has user info.
        return loginReturnBean != null && loginReturnBean.mUserInfo != null;
    }
    public boolean hasToken() {
        // The user salt from CommonUtils is used as the token; null or empty means there is no
        // token.
        String token = CommonUtils.getUserSalt();
        return !TextUtils.isEmpty(token);
    }

    public LoginReturnBean.UserInfoBean getUserInfo() {
        LoginReturnBean loginReturnBean = getLoginReturnBean();
        if (loginReturnBean != null && loginReturnBean.mUserInfo != null) {
            return loginReturnBean.mUserInfo;
        }
        return null;
    }

    public CarInfo getCarInfo() {
        CarInfo carInfo = null;
        if (isLoggedIn()) {
            // The key is the user id followed by ActVehicleInfo, for example 42ActVehicleInfo for
            // user 42. Null is returned when nobody is logged in.
            carInfo = MMKV.defaultMMKV().decodeParcelable(getUserInfo().mUserId + "ActVehicleInfo", CarInfo.class);
        }
        return carInfo;
    }
}
