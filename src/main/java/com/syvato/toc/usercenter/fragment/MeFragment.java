package com.syvato.toc.usercenter.fragment;

import app.common.CommonUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginSuccessBean;
import com.syvato.toc.usercenter.R;
import com.syvato.toc.usercenter.activity.UserSettingActivity;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.http.api.ApiService;
import app.http.api.HttpManager;
import app.common.ImageLoader;
import app.common.RateLimiter;
import usercenter.ui.CarInfoClickListener;
import usercenter.ui.ResultListener;
import usercenter.ui.ScanClickListener;
import usercenter.ui.UserInfoClickListener;
import app.log.callback.CarInfoCallback;
import app.log.callback.HomePresenter;
import app.log.callback.UnreadCountCallback;
import app.log.view.CarView;

import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment implements CarView {
    public static final String TAG = MeFragment.class.getSimpleName();
    @BindView(R.id.iv_user_image)
    public ImageView mIvUserImage;
    @BindView(R.id.tv_user_info)
    public TextView mTvUserInfo;
    @BindView(R.id.tv_car_title)
    public TextView mTvCarTitle;
    @BindView(R.id.tv_car_desc)
    public TextView mTvCarDesc;
    @BindView(R.id.tv_car_click)
    public TextView mTvCarClick;

    @BindView(R.id.iv_me_msg_unread)
    public ImageView mIvMsgUnread;
    @BindView(R.id.iv_scan)
    public ImageView mIvScan;
    public ImmersionBar immersionBar;
    public CarInfo carInfo;
    public ActivityResultLauncher<Class<? extends Activity>> activityLauncher;

    @Override
    public void setCarBindState(boolean isBind) {
        mIvMsgUnread.setVisibility(isBind ? View.VISIBLE : View.GONE);
    }

    // region activityResult
    @Override
    public void initView() {
        activityLauncher = registerForActivityResult(new ActivityResultContract<Class<? extends Activity>, Object>() {
            @Override
            public Intent createIntent(Context context, Class<? extends Activity> input) {
                return new Intent(context, input);
            }

            @Override
            public Object parseResult(int resultCode, Intent intent) {
                return resultCode;
            }
        }, new ResultListener(this));
    }
    // endregion

    @Override
    public void initData() {

        mIvUserImage.setOnClickListener(new UserInfoClickListener(this));
        mTvCarClick.setOnClickListener(new CarInfoClickListener(this));
        mIvScan.setOnClickListener(new ScanClickListener(this));

        CommonUtils.registerIfAbsent(this);
    }

    @Override
    public int getLayoutId() {
        return 2131493022;
    }

    @Override
    public void initArguments(Bundle bundle) {
        // 沉浸式代码
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true, 0f);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(2131100065);
        immersionBar.navigationBarDarkIcon(true, 0f);
        immersionBar.init();
    }

    @Override
    public void lazyLoad(Boolean isLoadData) {
    }

    @Override
    public void onViewClick(View view) {
    }

    @Override
    public BasePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void showCarInfo(CarInfo info) {
        if (isLoggedIn()) {
            this.carInfo = info;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActVehicleResult(String result) {
        if (TextUtils.equals(result, "update_act_vehicle")) {
            refreshCarInfo();
        }
    }

    @Override
    public void onDestroy() {
        if (immersionBar != null) {
            ImmersionBar.destroy(this);
        }
        CommonUtils.unregisterEvent(this);
        super.onDestroy();
    }

    @OnClick(R.id.rl_feedback)
    public void onFeedback() {
        if (RateLimiter.isThrottled(500)) return;
        if (!ensureLoggedIn()) return;
        Intent intent = new Intent();
        intent.setClassName(activity.getPackageName(), "com.syvato.toc.community.activity.FeedbackActivity");
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessResult(LoginSuccessBean result) {
        refreshUserInfo();
    }

    @OnClick(R.id.rl_user_message)
    public void onMessage() {
        CommonUtils.reportEvent(getContext(), "Messages", "Message_Entry", "ON");
        if (RateLimiter.isThrottled(500)) return;
        if (!ensureLoggedIn()) return;
        startActivity(new Intent(activity, com.syvato.toc.usercenter.activity.MessageActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
        if (getUserInfo() != null) {
            HomePresenter homePresenter = (HomePresenter) presenter;
            String userId = getUserInfo().mUserId;
            homePresenter.subscribe(HttpManager.createService(ApiService.class).getActVehicleInfo(userId), new CarInfoCallback(homePresenter));
        }
        if (getLoginInfo() != null && getUserInfo() != null) {
            HomePresenter homePresenter = (HomePresenter) presenter;
            String accessToken = getLoginInfo().mAccessToken;
            String userId = getUserInfo().mUserId;
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(userId)) {
                homePresenter.subscribe(HttpManager.createApiService().selectPageListByBusinessType(accessToken, userId, 1, 1, ""), new UnreadCountCallback(homePresenter));
            }
        }
        refreshCarInfo();
    }

    @OnClick(R.id.rl_system_setting)
    public void onSystemSetting() {
        CommonUtils.reportEvent(getContext(), "AppSettings", "AppSettings_Entry", "ON");
        if (RateLimiter.isThrottled(500)) return;
        if (!ensureLoggedIn()) return;
        startActivity(new Intent(activity, UserSettingActivity.class));
    }

    public final boolean ensureLoggedIn() {
        if (!isLoggedIn()) {
            BaseApplication.getInstance().resetApp();
            return false;
        }
        return true;
    }

    public final void refreshCarInfo() {
        setCarViewsVisible(false);
        if (!isLoggedIn()) {
            updateCarCard(false);
        }
        carInfo = getCarInfo();
        updateCarCard(carInfo != null);
    }

    public final void updateCarCard(boolean isBound) {
        mTvCarTitle.setText(isBound ? 2131821421 : 2131821422);
        mTvCarDesc.setText(isBound ? 2131821419 : 2131821420);
        mTvCarClick.setText(isBound ? 2131821417 : 2131821418);
        setCarViewsVisible(true);
    }

    public final void setCarViewsVisible(boolean isVisible){
        mTvCarTitle.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        mTvCarDesc.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        mTvCarClick.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void refreshUserInfo() {
        if (isLoggedIn()) {
            String userInfoStr = getUserInfo().mNickname;
            // 显示nickname的代码逻辑
            if (TextUtils.isEmpty(userInfoStr)) {
                userInfoStr = "";
            } else if (userInfoStr.length() >= 8) {
                StringBuilder builder = new StringBuilder();
                int textWidth = 0;
                for (int i = 0; i < userInfoStr.length(); i++) {
                    char c = userInfoStr.charAt(i);
                    if (c <= '\u0080') {    // 英文以及部分符号
                        textWidth++;
                    } else {                // 中文
                        textWidth += 2;
                    }
                    builder.append(c);
                    if (textWidth >= 16 && i < userInfoStr.length() - 1) {
                        userInfoStr = builder.append("...").toString();
                        break;
                    }
                }
            }
            SpannableStringBuilder sstr = new SpannableStringBuilder();
            sstr.append(userInfoStr);
            if (!TextUtils.isEmpty(getUserInfo().mCity)) {
                sstr.append(getString(2131821423, getUserInfo().mCity));
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(17, true);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, 2131099693));
                sstr.setSpan(span, userInfoStr.length() + 1, sstr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                sstr.setSpan(colorSpan, userInfoStr.length() + 1, sstr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            mTvUserInfo.setText(sstr);
            ImageLoader.getInstance().loadCircle(activity.getApplication(), getUserInfo().mHeadIcon, mIvUserImage, 2131231135, 2131231135);
        } else {
            mIvUserImage.setImageResource(2131231135);
            mTvUserInfo.setText(2131821602);
        }
    }
}
