/*
 * Drives the user settings screen: it shows the emergency contact, cache size, local version and
 * WeChat binding state, and sends taps to other screens, dialogs or the UpdatePresenter. initData
 * starts the presenter's requests, and the UserView overrides below update the screen from their
 * results. cleanCacheSize and downloadDialog are the state shared between those overrides, the
 * click handlers and the lifecycle methods. The views and click handlers are wired from the
 * @BindView and @OnClick ids by the companion binding class.
 */
package com.syvato.toc.usercenter.activity;

import app.common.CommonUtils;
import app.util.ChannelUtils;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.activity.WebActivity;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.AppVersionBean;
import com.syvato.toc.common.bean.EmergencyContactBean;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.dialog.DownLoadDialog;
import com.syvato.toc.common.dialog.TipDialog;
import com.syvato.toc.usercenter.R;

import app.base.BasePresenter;
import app.http.api.HttpManager;
import app.common.AppInfo;
import app.common.AppLogger;
import app.common.AppStateManager;
import app.common.RateLimiter;
import app.usercenter.callback.AccountLogoutListener;
import app.usercenter.callback.LogoutListener;
import app.usercenter.callback.LogoutRestartListener;
import app.log.upload.LogUploader;
import app.update2.UpdateConstants;
import app.log.callback.CacheSizeCalculator;
import app.log.callback.EmergencyContactCallback;
import app.log.callback.PathToArray;
import app.log.callback.StringArrayCallback;
import app.log.callback.UpdatePresenter;
import app.log.view.UserView;

import io.reactivex.Observable;

/**
 * 个人中心设置页
 */
public class UserSettingActivity extends BaseActivity implements UserView {

    /**
     * Log tag passed to AppLogger.logWithCaller by this screen.
     */
    public static final String TAG = UserSettingActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_contact_name)
    public TextView mTvContactName;
    @BindView(R.id.tv_contact_phone)
    public TextView mTvContactPhone;
    @BindView(R.id.ll_contact)
    public LinearLayout mLLContact;
    @BindView(R.id.tv_clean_cache)
    public TextView mTvCleanCache;
    @BindView(R.id.tv_new_version_found)
    public TextView mTvNewVersionFound;
    @BindView(R.id.tv_emergency_contact)
    public TextView mTvEmergencyContact;
    /**
     * Its text gets a channel suffix in initData on develop or uat builds.
     */
    @BindView(R.id.tv_new_version_found_title)
    public TextView tv_new_version_found_title;
    /**
     * Shows widget_yes or widget_no in onResume, depending on whether the user has a non-empty
     * mOpenId.
     */
    @BindView(R.id.we_chat_image)
    public ImageView mWeChatImage;


    /**
     * Last reported cache size text. The literal "0B" means there is nothing to clear:
     * onCleanCache tests for it, and setLoading(true) sets it back to that value.
     */
    public String cleanCacheSize = "0B";
    /**
     * Set only by showAppVersion when an update dialog is shown. onResume restarts it, onStop
     * marks it pendingInstall and onDestroy dismisses it, and each of these skips a null dialog.
     */
    public DownLoadDialog downloadDialog;

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        mTvTitle.setText(R.string.user_setting);
        LoginReturnBean.UserInfoBean userInfo = getUserInfo();
        LoginReturnBean loginReturnBean = getLoginReturnBean();
        // The user id and access token below come from these two beans, so the screen closes at
        // once rather than starting requests without them.
        if (userInfo == null || loginReturnBean == null) {
            finish();
            return;
        }
        /**
         * 紧急联系人
         */
        UpdatePresenter updatePresenter = (UpdatePresenter) presenter;
        String userId = getUserInfo().mUserId;
        String accessToken = getLoginReturnBean().mAccessToken;
        // A loading indicator is shown before the emergency-contact request is sent, and
        // EmergencyContactCallback receives the request's result.
        updatePresenter.getView2().showLoading("\u52a0\u8f7d\u4e2d...");
        updatePresenter.subscribe(HttpManager.createApiService().getEmergency(userId, accessToken),
                new EmergencyContactCallback(updatePresenter));
        /**
         * 缓存大小
         */
        mTvCleanCache.setText(R.string.cache_calculating);
        // The cache size comes from a one-item stream: the presenter passes through PathToArray
        // and then CacheSizeCalculator, and StringArrayCallback receives the result. The
        // calculating text set above stays until then.
        updatePresenter.subscribe(Observable.just(updatePresenter).map(PathToArray.INSTANCE).map(CacheSizeCalculator.INSTANCE),
                new StringArrayCallback(updatePresenter));

        AppLogger.logWithCaller(2, TAG, "initData_FileUtils.getVersionCode() : " + AppInfo.getVersionCode());
        /// 显示本地版本号
        mTvNewVersionFound.setText(getString(R.string.setting_current_version, AppInfo.getVersionName(), AppInfo.getVersionCode()));

        // On the develop and uat channels the channel name is appended to the version title, e.g.
        // a title "Version" becomes "Version(uat)".
        String channel = ChannelUtils.getChannel(BaseApplication.context);
        if ("develop".equals(channel) || "uat".equals(channel)) {
            CharSequence titleSequence = tv_new_version_found_title.getText();
            tv_new_version_found_title.setText(titleSequence + "(" + channel + ")");
        }
        ///检测更新
        updatePresenter.checkUpdate(false);

    }

    @Override
    public int getLayoutId() {
        return R.layout.user_setting_activity;
    }

    @Override
    public void parseIntent(Bundle b) {

    }

    @Override
    public void onSingleClick(View v) {

    }

    @OnClick(R.id.tv_back)
    public void onBack(View view) {
        finish();
    }

    /**
     * 紧急联系人
     */
    @OnClick(R.id.ll_emergency_contact)
    public void onEmergencyContact(View view) {
        // The click does nothing when RateLimiter.isThrottled(500) returns true; the same guard is
        // on the other navigation taps. The contact screen is addressed by class name within this
        // app's package, and request code 1000 is what onActivityResult checks before refreshing
        // the contact.
        if (RateLimiter.isThrottled(500)) return;
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(CommonUtils.getPackageName(this), "com.syvato.toc.car.activity.EmergencyContactActivity"));
        startActivityForResult(intent, 1000);
    }


    /**
     * 退出登陆
     */
    @OnClick(R.id.ll_exit_login)
    public void onExitLogin(View view) {
        // Confirming runs LogoutRestartListener. Tapping outside the dialog does not close it.
        TipDialog dialog = new TipDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.mTvTipContent.setText(R.string.tip_is_exit_login1);
        dialog.confirmListener = new LogoutRestartListener(this);
        dialog.showDialog();
    }

    /*
    *接受跳转后，修改紧急联系人的活动传送来的请求
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 from onEmergencyContact is handled. The result code and data are
        // ignored, so the contact line is redrawn from the stored user info even when nothing was
        // changed.
        if (requestCode == 1000) {
            updateEmergencyContact();
        }
    }

    @Override
    public void showEmergencyContact(EmergencyContactBean bean) {
        // Copies the fetched name and phone into the user info and puts that back into the login
        // bean. The whole bean is then written to the default MMKV under "LoginReturnBean", and
        // the contact line is redrawn from it.
        LoginReturnBean.UserInfoBean userInfoBean = getUserInfo();
        userInfoBean.mEmergencyName = bean.getEmergencyName();
        userInfoBean.mEmergencyPhone = bean.getEmergencyPhone();
        LoginReturnBean loginReturnBean = getLoginReturnBean();
        loginReturnBean.mUserInfo = userInfoBean;
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("LoginReturnBean", loginReturnBean);
        AppLogger.init(l.a.a.d.a.a(loginReturnBean));
        updateEmergencyContact();
    }

    public final void updateEmergencyContact() {
        // A missing user info, or an empty name or phone, shows the not-set text and hides the
        // contact block.
        if (getUserInfo() == null || TextUtils.isEmpty(getUserInfo().mEmergencyName) || TextUtils.isEmpty(getUserInfo().mEmergencyPhone)) {
            mTvEmergencyContact.setText(R.string.user_center_not_set_contact);
            mLLContact.setVisibility(View.GONE);
        } else {
            mTvEmergencyContact.setText(R.string.car_emergency_contact_title);
            mLLContact.setVisibility(View.VISIBLE);
            mTvContactName.setText(getUserInfo().mEmergencyName);
            String phone = getUserInfo().mEmergencyPhone;
            // An 11-character phone is masked by keeping the first 3 and last 4 characters, e.g.
            // "13812345678" becomes "138****5678". mTvContactPhone is written only in this case.
            if (phone.length() == 11) {
                phone = phone.substring(0, 3) + "****" + phone.substring(3 + 4);
                mTvContactPhone.setText(phone);
            }
        }
    }

    /**
     * 紧急联系人
     */
    @OnClick(R.id.iv_contact_phone)
    public void onContactPhone(View view) {
        if (RateLimiter.isThrottled(500)) return;
        // ACTION_DIAL opens the dialer with the stored number filled in rather than placing the
        // call.
        Intent intentCall = new Intent(Intent.ACTION_DIAL);
        String phone = getUserInfo().mEmergencyPhone;
        Uri data = Uri.parse("tel:" + phone);
        intentCall.setData(data);
        startActivity(intentCall);
    }

    /**
     * 账号绑定
     */
    @OnClick(R.id.tv_account_binding)
    public void onAccountBinding(View view) {
        if (RateLimiter.isThrottled(500)) return;
        // Reports the AppSettings_Accounts_Entry event before opening AccountBindingActivity.
        CommonUtils.reportEvent(this, "AppSettings",
                "AppSettings_Accounts_Entry", "ON");
        Intent cacheIntent = new Intent(this, AccountBindingActivity.class);
        startActivity(cacheIntent);
    }

    /**
     * 清除缓存
     */
    @OnClick(R.id.ll_clean_cache)
    public void onCleanCache(View view) {
        // When the last reported size is the "0B" marker, a toast is shown and no dialog opens.
        // Otherwise confirming the dialog runs AccountLogoutListener.
        if (TextUtils.equals(cleanCacheSize, "0B")) {
            showToastById(R.string.no_cache_data);
            return;
        }
        TipDialog dialog = new TipDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.mTvTipTitleCommon.setText(R.string.confirm_clear_cache);
        dialog.confirmListener = new AccountLogoutListener(this);
        dialog.showDialog();
    }

    /**
     * 上传日志
     */
    @OnClick(R.id.ll_upload_log)
    public void onClickUploadLog(View view) {
        // Passes the current user's id and phone to LogUploader.upload; onDestroy later calls
        // LogUploader.release.
        LogUploader.upload(this, getUserInfo().mUserId, getUserInfo().mPhone);
    }

    /**
     * 点击服务协议跳转到网页
     */
    @OnClick(R.id.tv_service_terms)
    public void onServiceTerms(View view) {
        if (RateLimiter.isThrottled(500)) return;
        Intent intent = new Intent(this, WebActivity.class);
        // WebActivity receives "from" set to "serviceTerms" and a title taken from resources.
        intent.putExtra("from", "serviceTerms");
        intent.putExtra("title", getString(R.string.web_view_service_terms));
        startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        // initData and onNewVersionFound cast presenter to UpdatePresenter, so the type created
        // here must stay UpdatePresenter.
        return new UpdatePresenter(new UpdateConstants());
    }

    @Override
    public void showUploadUrl(String size) {
        // Stores the size string so that onCleanCache can compare it with "0B", then shows it in
        // the cache row.
        cleanCacheSize = size;
        AppLogger.logWithCaller(1, TAG, cleanCacheSize + " == " + size);
        mTvCleanCache.setText(getString(R.string.user_center_clean_cache, cleanCacheSize));
    }

    @Override
    public void setUploadSuccess(boolean success) {
        int resource = success ? R.string.upload_log_success : R.string.upload_log_failed;
        showToastById(resource);
    }

    @Override
    public void setLoading(boolean loading) {
        // true shows the success toast and resets the size to "0B" in both the field and the row
        // text, so a second tap finds nothing to clear. false only shows the failure toast.
        if (loading) {
            CommonUtils.showToast(R.string.clean_cache_success);
            cleanCacheSize = "0B";
            mTvCleanCache.setText(getString(R.string.user_center_clean_cache, "0B"));
        } else {
            CommonUtils.showToast(R.string.clean_cache_failed);
        }
    }

    @Override
    public void showUploadResult(String message, boolean success) {
        // Nothing is shown on failure; on success the message itself becomes the toast.
        if (success)
            showToast2(message);
    }

    /**
     * 检查新版本
     */
    @OnClick(R.id.ll_new_version_found)
    public void onNewVersionFound(View view) {
        ((UpdatePresenter) presenter).checkUpdate(true);
    }

    @OnClick(R.id.btn_logout)
    public void onBtnLogoutClick(View view) {
        // Logout confirmation with a title and follow-up text; confirming runs LogoutListener.
        TipDialog dialog = new TipDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.mTvTipTitleCommon.setText(R.string.car_logout_alert);
        dialog.mTvTipContent.setText(R.string.car_logout_follow_up);
        dialog.confirmListener = new LogoutListener(this);
        dialog.showDialog();
    }


    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onResume() {
        super.onResume();

        // A logged-out user is sent away on every resume. Otherwise the WeChat icon is refreshed
        // from whether mOpenId is non-empty.
        if (!isLoggedIn()) {
            finish();
        } else {
            Drawable messageImage = getUserInfo() != null && !TextUtils.isEmpty(getUserInfo().mOpenId) ? getResources().getDrawable(R.drawable.widget_yes) : getResources().getDrawable(R.drawable.widget_no);
            mWeChatImage.setImageDrawable(messageImage);
        }

        // An existing update dialog is restarted on each resume, even right after finish() above.
        if (downloadDialog != null) {
            downloadDialog.restart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // When an update dialog exists, leaving the screen flags it pendingInstall and marks
        // AppStateManager paused. onResume then calls restart on the same dialog.
        DownLoadDialog d = downloadDialog;
        if (d != null) {
            d.pendingInstall = true;
            AppStateManager stateManager = AppStateManager.getInstance();
            AppLogger.logWithCaller(1, AppStateManager.TAG, "pause_ : ");
            stateManager.paused = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the log uploader and dismisses any update dialog, so the dialog does not stay
        // attached to a destroyed activity.
        LogUploader.release();
        if (downloadDialog != null)
            downloadDialog.dismissDialog();
    }

    @Override
    public void showAppVersion(AppVersionBean.ObjectBean.AndroidBean b, boolean initiated) {

        AppLogger.logWithCaller(1, TAG, "onAppVersionSuccess bean = " + b);
        String newVSName = b.releaseName;
        String newVSCode = b.releaseCode;
        // Version codes are compared as numbers, so "10" sorts after "9"; non-numeric codes fall
        // back to string order. Both comparisons in this method use AppInfo.compareVersionCode.
        if (AppInfo.compareVersionCode(newVSCode, AppInfo.getVersionCode()) > 0) {
            // The version row switches to the new-version text whenever the remote code is higher,
            // whether or not the check was initiated.
            mTvNewVersionFound.setText(getString(R.string.setting_new_version_found, newVSName, newVSCode));
        }
        // Toasts and the dialog only follow an initiated check; otherwise only the row above may
        // change.
        if (!initiated)
            return;
        String localVersionCode = AppInfo.getVersionCode();
        // An equal or higher local code counts as no update, e.g. local "12" against remote "12"
        // gives the no-new-version toast.
        if (AppInfo.compareVersionCode(localVersionCode, newVSCode) >= 0) {
            CommonUtils.reportEvent(this, "AppSettings",
                    "AppSettings_CheckNewVersion", "NO NEW VERSION");
            // 无最新版本
            showToastById(R.string.no_new_version);
        } else {
            // If an AppStateManager task exists for the same download URL and its downloadCall is
            // non-null, version_update_5 is shown and no second dialog is created.
            AppStateManager.DownloadTask task = AppStateManager.getInstance().tasks.get(b.downloadUrl);
            boolean pending = task != null && task.downloadCall != null;
            if (pending) {
                showToastById(R.string.version_update_5);
                return;
            }

            CommonUtils.reportEvent(this, "AppSettings",
                    "AppSettings_CheckNewVersion", "NEW VERSION");
            // 有最新版本

            downloadDialog = new DownLoadDialog(this);
            // The new dialog is kept in downloadDialog so the lifecycle methods can reach it. The
            // release notes replace the dialog's default text only when they are non-empty.
            downloadDialog.versionName = newVSName;
            downloadDialog.mTvVersionName.setText(newVSName);
            downloadDialog.downloadUrl = b.downloadUrl;
            String releaseContent = b.releaseContent;
            if (!TextUtils.isEmpty(releaseContent))
                downloadDialog.mTvTipContent.setText(releaseContent);
            downloadDialog.dialog.setCanceledOnTouchOutside(false);
            downloadDialog.showDialog();
        }
    }
}
