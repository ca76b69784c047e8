/*
 * Validates the real-name form (name, ID number and phone) when its button is clicked. If every
 * check passes and the user is logged in, it submits a real-name verification request through the
 * presenter. A phone other than the known ones triggers a verification code send instead of a
 * submit. The ID check combines a format regex with a check-digit test for 18-character numbers,
 * and the phone and ID results merge into one error flag. The request carries the activity's last
 * location, converted by LocationUtils.toAmapLatLng, when one exists, and a BindingCallback
 * receives the response.
 */
package app.car.listener;

import app.common.CommonUtils;
import android.location.Location;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.tencent.mmkv.MMKV;
import com.syvato.toc.car.activity.BindingAuthenticationActivity;
import com.syvato.toc.common.bean.LoginReturnBean;

import vehicle.api.CarApi;
import app.vehicle.presenter.BindingAuthenticPresenter;
import app.vehicle.presenter.BindingCallback;
import app.http.api.HttpManager;
import app.common.http.LocationUtils;
import app.common.AppLogger;
import support.text.StringBuilders;

import java.util.Objects;
import io.reactivex.Observable;

public final class BindingAuthenticationClickListener implements View.OnClickListener {
    public final BindingAuthenticationActivity activity;

    public BindingAuthenticationClickListener(BindingAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BindingAuthenticationActivity bindingAuthenticationActivity = this.activity;
        // The trimmed values are stored back on the activity, so the later checks and the request
        // below read the same text.
        bindingAuthenticationActivity.realName = bindingAuthenticationActivity.mBindingRealName.getText().toString().trim();
        bindingAuthenticationActivity.idCard = bindingAuthenticationActivity.mBindingCardNumber.getText().toString().trim();
        boolean isPhoneValid = CommonUtils.isPhoneNumber(bindingAuthenticationActivity.phone = bindingAuthenticationActivity.mBindingPhoneNumber.getText().toString().trim());
        // hasError starts at 1 and only drops to the phone result once the ID number passes, so a
        // submit needs both checks to pass.
        int hasError = 1;
        int phoneError;
        if (isPhoneValid) {
            bindingAuthenticationActivity.mPhoneWrongTip.setVisibility(View.GONE);
            LoginReturnBean loginReturnBean = bindingAuthenticationActivity.getLoginReturnBean();
            if (loginReturnBean != null && loginReturnBean.mUserInfo != null) {
                MMKV mMKV = MMKV.defaultMMKV();
                Objects.requireNonNull(mMKV);
                String loginPhoneNum = mMKV.decodeString("login.success.phone.num", "");
                StringBuilders.logWithValue("loginPhoneNum=", loginPhoneNum, 0, bindingAuthenticationActivity.logTag);
                // a phone other than the logged-in or bound one needs a verification code first
                if (!bindingAuthenticationActivity.phone.equals(loginPhoneNum) && !bindingAuthenticationActivity.phone.equals(bindingAuthenticationActivity.boundPhone)) {
                    ((BindingAuthenticPresenter) bindingAuthenticationActivity.presenter).sendVerifyCode(bindingAuthenticationActivity.phone);
                    // Flagging a phone error here means this click sends the code and does not
                    // submit, even though the number's format is valid.
                    phoneError = 1;
                } else {
                    phoneError = 0;
                }
            } else {
                // With no logged-in user info, the stored-phone comparison is skipped and the
                // phone counts as valid.
                phoneError = 0;
            }
        } else {
            bindingAuthenticationActivity.mPhoneWrongTip.setVisibility(View.VISIBLE);
            phoneError = 1;
        }
        String str = bindingAuthenticationActivity.idCard;
        boolean isIdCardValid;
        if (str != null && !"".equals(str)) {
            // The first alternative matches 18 characters (1+5+2+2+2+2+3+1, where the last may be
            // X or x). The second matches 15 digits with no century part. Only the 18-character
            // form goes on to the check-digit test.
            isIdCardValid = str.matches("(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)");
            if (isIdCardValid && str.length() == 18) {
                // 18-digit ID: the last character is a check digit over the weighted first 17 digits
                try {
                    char[] chars = str.toCharArray();
                    int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
                    String[] checkCodes = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
                    int sum = 0;
                    for (int i = 0; i < 17; i++) {
                        sum += Integer.parseInt(String.valueOf(chars[i])) * weights[i];
                    }
                    char checkChar = chars[17];
                    // Example: a weighted sum of 57 gives 57 % 11 = 2, which selects "X" from the
                    // table. Upper-casing both sides lets a lowercase x match.
                    isIdCardValid = checkCodes[sum % 11].toUpperCase().equals(String.valueOf(checkChar).toUpperCase());
                } catch (Exception e2) {
                    e2.printStackTrace();
                    isIdCardValid = false;
                }
            }
        } else {
            // A null or empty ID number is invalid without running the regex.
            isIdCardValid = false;
        }
        if (!isIdCardValid) {
            bindingAuthenticationActivity.mCardWrongTip.setVisibility(View.VISIBLE);
        } else {
            bindingAuthenticationActivity.mCardWrongTip.setVisibility(View.GONE);
            hasError = phoneError;
        }
        // Submitting also requires isLoggedIn, because the access token and user id below are read
        // from the login and user info.
        if (hasError == 0 && bindingAuthenticationActivity.isLoggedIn()) {
            BindingAuthenticPresenter bindingAuthenticPresenter = (BindingAuthenticPresenter) bindingAuthenticationActivity.presenter;
            String accessToken = bindingAuthenticationActivity.getLoginReturnBean().mAccessToken;
            String userId = bindingAuthenticationActivity.getUserInfo().mUserId;
            String idCard = bindingAuthenticationActivity.idCard;
            String realName = bindingAuthenticationActivity.realName;
            String phone = bindingAuthenticationActivity.phone;
            String extraInfo = bindingAuthenticationActivity.extraInfo;
            Location location = bindingAuthenticationActivity.location;
            bindingAuthenticPresenter.getView2().showLoading("加载中...");
            Objects.requireNonNull(bindingAuthenticPresenter.api);
            Observable request;
            if (location != null) {
                // The platform Location is wrapped in a LatLng and passed through
                // LocationUtils.toAmapLatLng. The converted longitude and latitude, not the raw
                // ones, are both logged and sent.
                LatLng latLng = LocationUtils.toAmapLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
                AppLogger.logWithCaller(0, "BindingAuthenticModel",
                        StringBuilders.startBuilder("amapLocation longitude =").append(latLng.longitude).append(",amapLocation.latitude=")
                        .append(latLng.latitude).toString());
                request = HttpManager.createService(CarApi.class)
                        .realNameVerifyWithLocation(accessToken, userId, "身份证", idCard, realName, phone, extraInfo, latLng.longitude, latLng.latitude);
            } else {
                AppLogger.logWithCaller(0, "BindingAuthenticModel", "location is null");
                request = HttpManager.createService(CarApi.class).realNameVerify(accessToken, userId, "身份证", idCard, realName, phone, extraInfo);
            }
            bindingAuthenticPresenter.subscribe(request, new BindingCallback(bindingAuthenticPresenter));
        }
    }
}
