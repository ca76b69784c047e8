/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday and province/city.
 * initView fills the fields and text views from the cached LoginReturnBean. Each row click opens a
 * wheel, input or permission flow whose confirm sends an updateUserInfo request through the
 * UserInfoPresenter with a matching observer. The success callbacks from AreaView dismiss the
 * dialog that started the request, update the field and label, re-encode loginReturnBean into MMKV
 * under "LoginReturnBean" and set result 10002. Confirming an unchanged value only closes the
 * dialog, so no request is sent.
 */
package com.syvato.toc.usercenter.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.AreaBean;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.dialog.InPutDialog;
import com.syvato.toc.usercenter.R;

import app.base.BasePresenter;
import app.http.api.HttpManager;
import app.common.AppLogger;
import app.common.ImageLoader;
import app.common.PermissionRequester;
import app.usercenter.callback.NameInputCallback;
import app.usercenter.callback.NicknameDialogCallback;
import app.usercenter.callback.PhotoDialogCallback;
import app.usercenter.callback.UserNameSaveListener;
import app.update2.TokenApi;
import app.main.core.usercenter.presenter.AreaListObserver;
import app.main.core.usercenter.presenter.BirthdayUpdateObserver;
import app.log.callback.UserInfoPresenter;
import app.main.core.usercenter.presenter.HeadIconUpdateObserver;
import app.main.core.usercenter.presenter.RegionUpdateObserver;
import app.main.core.usercenter.presenter.SexUpdateObserver;
import usercenter.ui.WheelDialog;
import app.log.view.AreaView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class UserInfoActivity extends BaseActivity implements AreaView {

    public static final String TAG = UserInfoActivity.class.getSimpleName();

    /**
     * Requested together before the avatar photo flow, with PhotoDialogCallback registered as the
     * granted listener.
     */
    public static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_user_image)
    public ImageView mIvUserImage;
    @BindView(R.id.tv_nick_name)
    public TextView mTvNickName;
    @BindView(R.id.tv_sex)
    public TextView mTvSex;
    @BindView(R.id.tv_birthday)
    public TextView mTvBirthday;
    @BindView(R.id.tv_city)
    public TextView mTvCity;

    /**
     * 登陆成功之后的返回数据
     */
    public LoginReturnBean loginReturnBean;

    /**
     * Working copies of the profile values; the confirm handlers compare new choices against them
     * to skip unchanged updates, and most success callbacks overwrite them.
     */
    public String headIconUrl;
    public String nickname;
    public String birthday;
    public String province;
    public String city;
    public String sex;

    /**
     * Both are passed as the first two arguments of every updateUserInfo request made from this
     * screen.
     */
    public String accessToken;
    public String userId;

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void initView() {
        mTvTitle.setText(R.string.title_user_info);
        // The success callbacks write into this bean without a null check, so they rely on it
        // being set here.
        loginReturnBean = getLoginReturnBean();
        if (loginReturnBean != null) {
            LoginReturnBean.UserInfoBean userInfo = loginReturnBean.mUserInfo;
            if (userInfo != null) {
                accessToken = loginReturnBean.mAccessToken;
                userId = userInfo.mUserId;
                headIconUrl = userInfo.mHeadIcon;
                nickname = userInfo.mNickname;
                birthday = userInfo.mBirthday;
                province = userInfo.mProvince;
                city = userInfo.mCity;
                sex = userInfo.mSex;
                // The same placeholder drawable is used for both the loading and the error image.
                ImageLoader.getInstance().loadCircle(getApplication(), headIconUrl, mIvUserImage, R.drawable.icon_placeholder, R.drawable.icon_placeholder);
                mTvNickName.setText(nickname);
                mTvSex.setText(sex);
                // A missing birthday or the literal text "null" becomes "". onBirthday's split
                // then yields one element, so the wheel falls back to today's date.
                if (TextUtils.isEmpty(birthday) || birthday.equals("null")) {
                    birthday = "";
                }
                mTvBirthday.setText(birthday);

                updateCityView(province, city);

                // Reads the stored login data a second time and copies the real name and card id
                // from the first read into it. It then encodes that bean back under the same MMKV
                // key.
                LoginReturnBean loginUsed = getLoginReturnBean();
                if (loginUsed != null) {
                    loginUsed.mUserInfo.mRealName = userInfo.mRealName;
                    loginUsed.mUserInfo.mCardId = userInfo.mCardId;
                    MMKV.defaultMMKV().encode("LoginReturnBean", loginUsed);
                }
            }
        }
    }

    /**
     * Builds the region label. Province "A" with city "B" shows "A B", and both "A" shows just
     * "A". An empty province leaves the label blank even when a city is set.
     */
    public final void updateCityView(final String province, final String city) {
        String source1 = TextUtils.isEmpty(province) ? "" : province;
        String source2 = TextUtils.isEmpty(city) ? "" : city;
        final StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(source1)) {
            if (source1.equals(source2)) {
                builder.append(source1);
            } else {
                builder.append(source1).append(" ").append(source2);
            }
        }
        mTvCity.setText(builder.toString());
    }

    @Override
    public void initData() {
        // no implements
    }

    @Override
    public BasePresenter createPresenter() {
        // Every handler below casts presenter to UserInfoPresenter and its api to TokenApi, so
        // those casts depend on this choice.
        return new UserInfoPresenter(new TokenApi());
    }

    /**
     * Success callback for the sex update. It closes the wheel opened by onSex, so sexDialog must
     * already be set, then stores the value in the field, the label and the cached login data.
     */
    @Override
    public void setAreaCode(final String result) {
        sexDialog.dialog.dismiss();
        sex = result;
        mTvSex.setText(result);
        showToastById(R.string.message_title);
        loginReturnBean.mUserInfo.mSex = result;
        MMKV.defaultMMKV().encode("LoginReturnBean", loginReturnBean);
        // The launching screen receives result code 10002 when this one finishes after any
        // successful change.
        setResult(10002);
    }

    @Override
    public void setBirthday(final String birthday) {
        birthdayDialog.dialog.dismiss();
        this.birthday = birthday;
        mTvBirthday.setText(birthday);
        showToastById(R.string.message_title);
        loginReturnBean.mUserInfo.mBirthday = birthday;
        MMKV.defaultMMKV().encode("LoginReturnBean", loginReturnBean);
        setResult(10002);
    }

    /**
     * Logs the failure at level 3 with its code and shows the server message as a toast. No dialog
     * is dismissed here.
     */
    @Override
    public void showAreaError(final int code, final String message) {
        AppLogger.logWithCaller(3, TAG, "uploadFileFailure: code:" + code + ",msg:" + message);
        showToast2(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void onSingleClick(final View v) {
        // No implements
    }

    /**
     * Success callback for the avatar. It reloads the circular image from the given URL, passing
     * -1 for both placeholders, and caches the URL in loginReturnBean.
     */
    @Override
    public void setProvinceName(final String headIconUrl) {
        showToastById(R.string.message_title);
        ImageLoader.getInstance().loadCircle(getApplication(), headIconUrl, mIvUserImage, -1, -1);
        loginReturnBean.mUserInfo.mHeadIcon = headIconUrl;
        MMKV.defaultMMKV().encode("LoginReturnBean", loginReturnBean);
        setResult(10002);
    }

    /**
     * Success callback for the nickname. It updates the field and label, then closes
     * nickNameDialog, which onUserNickName must have created.
     */
    @Override
    public void setDistrictName(final String nickname) {
        this.nickname = nickname;
        mTvNickName.setText(nickname);
        nickNameDialog.dismissDialog();
        showToastById(R.string.message_title);
        loginReturnBean.mUserInfo.mNickname = nickname;
        MMKV.defaultMMKV().encode("LoginReturnBean", loginReturnBean);
        setResult(10002);
    }

    /**
     * Called with an uploaded image URL. If it equals the current headIconUrl nothing happens.
     * Otherwise it shows the loading text and sends updateUserInfo with only the avatar argument
     * set, handled by HeadIconUpdateObserver.
     */
    @Override
    public void setStreetName(final String headIconUrl) {
        AppLogger.logWithCaller(1, TAG, "uploadFileSuccess: " + headIconUrl);
        if (TextUtils.equals(headIconUrl, this.headIconUrl)) {
            return;
        }
        UserInfoPresenter datePresenter = (UserInfoPresenter) presenter;
        datePresenter.getView2().showLoading("加载中...");
        datePresenter.subscribe(((TokenApi) datePresenter.api).updateUserInfo(accessToken, userId, headIconUrl, null, null, null, null, null),
                new HeadIconUpdateObserver(datePresenter, headIconUrl, accessToken, userId));
    }

    /**
     * Kept so setRegion can dismiss the region wheel after a successful update.
     */
    public WheelDialog areaDialog;

    @Override
    public void setAreaList(final List<AreaBean> areaList) {
        // Caching the list lets onCity reopen the wheel later without another request.
        this.areaList = areaList;
        // The city column starts with the cities of the first province. A province with a null or
        // empty sub-list gets an empty city column.
        List<AreaBean> nextList = areaList.get(0).getNextList();
        String[] provinces = new String[areaList.size()];
        for (int i = 0; i < areaList.size(); i++) {
            provinces[i] = areaList.get(i).getName();
        }
        String[] citys = new String[0];
        if (nextList != null && !nextList.isEmpty()) {
            citys = new String[nextList.size()];
            for (int i = 0; i < nextList.size(); i++) {
                citys[i] = nextList.get(i).getName();
            }
        }

        WheelDialog.Builder builder = new WheelDialog.Builder(this);
        builder.wheelDialog.columnCount = 2;
        builder.wheelDialog.title = getString(R.string.dialog_title_address_select);
        builder.wheelDialog.message = getString(R.string.dialog_btn_confirm);
        builder.setValues(0, provinces);
        builder.setValues(1, citys);
        builder.setSelectedColor(1, ContextCompat.getColor(this, R.color.colorPrimary));
        areaDialog = builder.create();
        areaDialog.show();

        final List<AreaBean> areaListBack = areaList;
        // The listener is attached after show(). Province and city are read when confirm runs, so
        // they reflect any update made since the wheel opened.
        areaDialog.listener = new WheelDialog.Listener() {
            @Override
            public void onCancel(WheelDialog dialog) {
                dialog.dialog.dismiss();
            }

            @Override
            public void onConfirm(WheelDialog dialog, String[] selected) {
                // selected[0] and selected[1] are province and city. If the pair matches the
                // current one, the dialog closes without a request. Otherwise the dialog stays
                // open, and setRegion is what closes it on success.
                if (TextUtils.equals(province, selected[0]) && TextUtils.equals(city, selected[1])) {
                    dialog.dialog.dismiss();
                    return;
                }
                UserInfoPresenter datePresenter = (UserInfoPresenter) presenter;
                String selectedProvince = selected[0];
                String selectedCity = selected[1];
                datePresenter.getView2().showLoading("加载中...");
                datePresenter.subscribe(((TokenApi) datePresenter.api).updateUserInfo(accessToken, userId, null, null, null, selectedProvince, selectedCity, null),
                        new RegionUpdateObserver(datePresenter, selectedProvince, selectedCity, accessToken, userId));
            }

            @Override
            public void onValueSelected(WheelDialog dialog, int column, String value) {
                // Only a province change rebuilds the city column, by matching the chosen name
                // against the cached list. A name that is not found leaves the cities unchanged.
                if (column == 0) {
                    for (AreaBean bean : areaListBack) {
                        if (TextUtils.equals(value, bean.getName())) {
                            List<AreaBean> cityList = bean.getNextList();
                            String[] citys = new String[cityList.size()];
                            for (int i = 0; i < cityList.size(); i++) {
                                citys[i] = cityList.get(i).getName();
                            }
                            dialog.setValues(1, citys);
                            break;
                        }
                    }
                }
            }
        };
    }

    /**
     * Success callback for the region update. It closes areaDialog, stores both names, redraws the
     * label and saves them into the cached login data.
     */
    @Override
    public void setRegion(final String result1, final String result2) {
        areaDialog.dialog.dismiss();
        province = result1;
        city = result2;
        updateCityView(result1, result2);
        showToastById(R.string.message_title);
        loginReturnBean.mUserInfo.mProvince = result1;
        loginReturnBean.mUserInfo.mCity = result2;
        MMKV.defaultMMKV().encode("LoginReturnBean", loginReturnBean);
        setResult(10002);
    }

    @Override
    public void showRegionError(final int code, final String message) {
        // Same handling as showAreaError: a level-3 log line and a toast of the server message,
        // with the region wheel left open.
        AppLogger.logWithCaller(3, TAG, "saveUserInfoFailure: code:" + code + ",msg:" + message);
        showToast2(message);
    }

    @Override
    public void parseIntent(final Bundle intent) {
        // No implements
    }

    // 返回
    @OnClick(R.id.fl_back)
    public void onBack(View view) {
        finish();
    }

    // 修改 头像
    @OnClick(R.id.rl_user_image)
    public void onUserImage(View view) {
        // The photo dialog is reached only through this permission request, which also receives
        // the app name from resources.
        PermissionRequester requester = new PermissionRequester();
        requester.permissions = REQUIRED_PERMISSIONS;
        requester.activity = this;
        requester.appName = getString(R.string.app_name);
        requester.grantedListener = new PhotoDialogCallback(this);
        requester.requestPermissions();
    }

    public InPutDialog nickNameDialog;

    // 修改 昵称
    @OnClick(R.id.rl_user_nick_name)
    public void onUserNickName(View view) {
        // Both NameInputCallback and UserNameSaveListener receive this one reference, which starts
        // as an empty string, together with the activity.
        final AtomicReference<String> nicknameRef = new AtomicReference<>("");
        final InPutDialog inPutDialog = new InPutDialog(UserInfoActivity.this);
        inPutDialog.mTvTipTitle.setText(R.string.nickname);
        inPutDialog.setContent(nickname);
        inPutDialog.mEtTipContent.setHint(R.string.nickname_hint);
        // The input is limited by the dialog's ByteLengthInputFilter set to 16, and the field
        // starts with the current nickname.
        inPutDialog.mEtTipContent.setFilters(new InputFilter[]{inPutDialog.new ByteLengthInputFilter(16)});
        inPutDialog.formatEnabled = true;
        inPutDialog.setCancelableOnTouchOutside(false);
        inPutDialog.textListener = new NameInputCallback(this, nicknameRef);
        inPutDialog.limitListener = new NicknameDialogCallback(this);
        inPutDialog.confirmClickListener = new UserNameSaveListener(this, nicknameRef);
        // Stored so setDistrictName can dismiss it after a successful save.
        nickNameDialog = inPutDialog;
        nickNameDialog.showDialog();
    }

    // 性别选择
    public WheelDialog sexDialog;

    @OnClick(R.id.rl_sex)
    public void onSex(View view) {
        // The wheel preselects the current sex text. Confirm sends selected[0] only when it
        // differs from that text.
        String[] sexs = new String[]{
                getString(R.string.female),
                getString(R.string.male),
        };

        WheelDialog.Builder builder = new WheelDialog.Builder(this);
        builder.wheelDialog.columnCount = 1;
        builder.wheelDialog.title = getString(R.string.dialog_title_sex_select);
        builder.wheelDialog.message = getString(R.string.dialog_btn_confirm);
        builder.setValues(0, sexs);
        builder.setSelectedValue(0, sex);
        builder.setSelectedColor(0, ContextCompat.getColor(this, R.color.colorPrimary));
        sexDialog = builder.create();
        sexDialog.show();
        sexDialog.listener = new WheelDialog.Listener() {
            @Override
            public void onCancel(WheelDialog dialog) {
                dialog.dialog.dismiss();
            }

            @Override
            public void onConfirm(WheelDialog dialog, String[] selected) {
                // An unchanged choice just closes the wheel. A new one leaves it open while
                // SexUpdateObserver handles the request, and setAreaCode closes it on success.
                if (TextUtils.equals(sex, selected[0])) {
                    dialog.dialog.dismiss();
                    return;
                }
                UserInfoPresenter datePresenter = (UserInfoPresenter) presenter;
                String selectedSex = selected[0];
                datePresenter.getView2().showLoading("加载中...");
                datePresenter.subscribe(((TokenApi) datePresenter.api).updateUserInfo(accessToken, userId, null, null, null, null, null, selectedSex),
                        new SexUpdateObserver(datePresenter, selectedSex, accessToken, userId));
            }

            @Override
            public void onValueSelected(WheelDialog dialog, int column, String value) {
            }
        };
    }

    public WheelDialog birthdayDialog;
    // 修改出生年月日
    @OnClick(R.id.rl_birthday)
    public void onBirthday(View view) {
        // The birthday is expected as year, month and day joined by "-". Anything that does not
        // split into exactly three parts falls back to today's date for the preset.
        String[] date = birthday.split("-");
        // 最近 100 年
        String[] years = new String[100];
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // With current year Y, years[0] is Y-99 and years[99] is Y, each with the 年 suffix, so the
        // list runs from oldest to newest.
        for (int i = 99; i >= 0; i--) {
            years[i] = currentYear - (99 - i) + "年";
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Pads to two digits: month 3 gives "03月" and month 11 gives "11月". The same applies to
        // the day.
        String name1 = month >= 10 ? String.valueOf(month) : "0" + month;
        String name2 = dayOfMonth >= 10 ? String.valueOf(dayOfMonth) : "0" + dayOfMonth;
        String[] defaultValues = new String[]{
                (year + "年"),
                (name1 + "月"),
                (name2 + "日"),
        };
        String valueNow1 = defaultValues[0];
        String valueNow2 = defaultValues[1];
        String valueNow3 = defaultValues[2];
        if (date.length == 3) {
            valueNow1 = date[0] + "年";
            valueNow2 = date[1] + "月";
            valueNow3 = date[2] + "日";
        }
        // The month and day columns are computed for the preset year and month, so they contain
        // the values preselected below.
        String[] months = ((UserInfoPresenter) presenter).getMonths(valueNow1);
        String[] days;
        // If getDays throws on the parsed values, the day column falls back to the current year
        // and month "1". The preselected values stay as parsed.
        try {
            days = ((UserInfoPresenter) presenter).getDays(valueNow1, valueNow2);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logWithCaller(3, TAG, "onBirthday e = " + e);
            days = ((UserInfoPresenter) presenter).getDays(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), "1");
        }
        WheelDialog.Builder builder = new WheelDialog.Builder(this);
        builder.wheelDialog.columnCount = 3;
        builder.wheelDialog.title = getString(R.string.dialog_title_birthday_select);
        builder.wheelDialog.message = getString(R.string.dialog_btn_confirm);
        builder.setValues(0, years);
        builder.setValues(1, months);
        builder.setValues(2, days);
        builder.setSelectedValue(0, valueNow1);
        builder.setSelectedValue(1, valueNow2);
        builder.setSelectedValue(2, valueNow3);
        birthdayDialog = builder.create();
        birthdayDialog.show();
        birthdayDialog.listener = new WheelDialog.Listener() {
            @Override
            public void onCancel(WheelDialog dialog) {
                dialog.dialog.dismiss();
            }

            @Override
            public void onConfirm(WheelDialog dialog, String[] selected) {
                // Strips the suffixes, so "Y年", "03月", "09日" becomes "Y-03-09". That is the same
                // form onBirthday splits, so an unchanged date closes the dialog without a
                // request.
                String dataMsg = (selected[0] + "-" + selected[1] + "-" + selected[2]).replace("年", "")
                        .replace("月", "")
                        .replace("日", "");
                if (TextUtils.equals(birthday, dataMsg)) {
                    dialog.dialog.dismiss();
                    return;
                }
                UserInfoPresenter datePresenter = (UserInfoPresenter) presenter;
                datePresenter.getView2().showLoading("加载中...");
                datePresenter.subscribe(((TokenApi) datePresenter.api).updateUserInfo(accessToken, userId, null, null, dataMsg, null, null, null),
                        new BirthdayUpdateObserver(datePresenter, dataMsg, accessToken, userId));
            }

            @Override
            public void onValueSelected(WheelDialog dialog, int column, String value) {
                String value1;
                String value2;
                // Column 0 pairs the new year with the current month, and column 1 pairs the
                // current year with the new month. Column 2 reaches the default branch below and
                // returns, so only year and month changes rebuild columns.
                if (column == 0) {
                    value1 = value;
                    value2 = dialog.getSelectedValue(1);
                } else if (column == 1) {
                    value1 = dialog.getSelectedValue(0);
                    value2 = value;
                } else {
                    value1 = "";
                    value2 = "";
                }
                String value3 = dialog.getSelectedValue(2);
                switch (column) {
                    case 0:
                        if (TextUtils.isEmpty(value1) || TextUtils.isEmpty(value2) || TextUtils.isEmpty(value3)) {
                            return;
                        }
                        // 更新月的显示
                        String[] months = ((UserInfoPresenter) presenter).getMonths(value1);
                        dialog.setValues(1, months);
                        int indexMonth = Arrays.asList(months).indexOf(value2);
                        // If the new year's months lack the old month, the last month is selected.
                        // value2 is then reread so the days follow the month actually shown.
                        dialog.setSelectedIndex(1, indexMonth < 0 ? months.length - 1 : indexMonth);
                        value2 = dialog.getSelectedValue(1);
                        break;

                    case 1:
                        break;

                    default:
                        return;
                }

                if (!TextUtils.isEmpty(value1) && !TextUtils.isEmpty(value2) && !TextUtils.isEmpty(value3)) {
                    String[] days = ((UserInfoPresenter) presenter).getDays(value1, value2);
                    dialog.setValues(2, days);
                    int indexDay = Arrays.asList(days).indexOf(value3);
                    // Days use the same fallback: if the old day, say "31日", is missing from the
                    // new list, the last day is selected.
                    dialog.setSelectedIndex(2, indexDay < 0 ? days.length - 1 : indexDay);
                }
            }
        };
    }

    /**
     * Cached location dictionary, filled by setAreaList.
     */
    public List<AreaBean> areaList;
    // 修改地区
    @OnClick(R.id.rl_city)
    public void onCity(View view) {
        // The first click only requests the whole location dictionary with an AreaListObserver and
        // opens nothing itself. Later clicks reuse the cached list.
        if (areaList == null || areaList.isEmpty()) {
            UserInfoPresenter datePresenter = (UserInfoPresenter) presenter;
            datePresenter.subscribe(HttpManager.createApiService().getDictLocationAll(), new AreaListObserver(datePresenter));
            return;
        }
        setAreaList(areaList);
    }

    /**
     * A first BACK press finishes the screen and consumes the event. Repeats from a held key, and
     * all other keys, go to the default handling.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {

        //按下的如果是BACK，同时没有重复
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
