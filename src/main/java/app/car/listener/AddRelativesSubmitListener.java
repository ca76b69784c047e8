/*
 * On submit, builds the add-relatives request from the screen's fields, then sends the trimmed
 * name to the sensitive-word check; AddRelativesResultCallback later submits the same map only if
 * the name passes.
 */
package app.car.listener;

import android.view.View;

import app.vehicle.presenter.AccountPresenter;
import app.vehicle.presenter.SensitivityCallback;
import app.http.api.HttpManager;
import app.common.RateLimiter;

import com.syvato.toc.car.activity.AddRelativesAccountActivity;

import java.util.HashMap;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

/** 录入亲友账号界面 提交按钮 点击事件 */
@RequiredArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PUBLIC)
public final class AddRelativesSubmitListener implements View.OnClickListener {

    final AddRelativesAccountActivity activity;
    @Override
    public void onClick(View v) {

        // Returns early when RateLimiter.isThrottled(500) reports true, and when no user is logged
        // in.
        if (RateLimiter.isThrottled(500)) return;
        if (!activity.isLoggedIn()) return;

        HashMap params = new HashMap<>();
        params.put("mainUserid", activity.getUserInfo().mUserId);
        params.put("userid", activity.userId);
        // Trimmed once so the checked text and the submitted name are the same string.
        String remark = activity.mEtSetFriendsName.getText().toString().trim();
        params.put("name", remark);
        params.put("vin", activity.carInfo.vin);
        // Dates go in as the displayed text, unparsed.
        params.put("startDayStr", activity.mTvStartDate.getText().toString());
        params.put("endDayStr", activity.mTvEndDate.getText().toString());
        // The three permission flags are always sent as "1".
        params.put("vehicleCondition", "1");// 车况
        params.put("remoteControl", "1");// 远控
        params.put("fence", "1");// 电子围栏

        AccountPresenter presenter = (AccountPresenter) activity.presenter;
        // The callback keeps params, so nothing is submitted before the check answers.
        AddRelativesResultCallback callback = new AddRelativesResultCallback(activity, params);
        // 先校验名称，再提交
        presenter.subscribe(HttpManager.getAuthApi().checkSensitiveWord(1, remark), new SensitivityCallback(presenter, callback));
    }

}
