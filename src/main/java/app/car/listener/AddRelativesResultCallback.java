/*
 * Receives the sensitive-word check result for the add-relatives form and, only when the check
 * passes, submits the stored params through CarApi.addRelatives.
 */
package app.car.listener;

import android.text.TextUtils;

import vehicle.api.CarApi;
import app.vehicle.presenter.AccountPresenter;
import app.vehicle.presenter.ListLoadCallback;
import app.http.api.HttpManager;
import app.http.api.ResultCallback;

import com.syvato.toc.car.activity.AddRelativesAccountActivity;

import java.util.Map;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

/**
 * 添加亲友 名称校验 结果回调
 *
 */
@RequiredArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PUBLIC)
public final class AddRelativesResultCallback implements ResultCallback {

    final AddRelativesAccountActivity activity;
    final Map params;

    @Override
    public void onResult(boolean isSuccess, String message) {
        // A non-empty message is shown and stops the flow whatever isSuccess says; isSuccess true
        // alone means the name failed, and only false with no message submits.
        if (!TextUtils.isEmpty(message)) {
            // 服务器提示异常
            activity.showToast2(message);
        } else if (isSuccess) {
            // 校验未通过
            activity.showToastById(2131821374);
        } else {
            // 校验通过，提交添加亲友请求
            AccountPresenter presenter = (AccountPresenter) activity.presenter;
            presenter.getView2().showLoading("加载中...");
            // Assumes activity.presenter is an AccountPresenter; the loading view is shown first
            // and ListLoadCallback handles the reply.
            presenter.subscribe(HttpManager.createService(CarApi.class).addRelatives(params), new ListLoadCallback(presenter));
        }
    }

}
