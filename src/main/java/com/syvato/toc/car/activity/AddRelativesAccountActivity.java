/*
 * Shows the verified relative's phone, lets the user name them and pick a sharing period, and
 * submits through an AccountPresenter. The car, phone and account id arrive as intent extras in
 * parseIntent; initView fills in default dates; initData wires the back, date, submit and focus
 * listeners, which act on this activity's public fields. The presenter answers through the
 * RelativesView callbacks: each error becomes a toast, and a returned list of relatives means the
 * add worked.
 */
package com.syvato.toc.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.syvato.toc.R;
import com.syvato.toc.car.bean.RelativesAccountBean;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.CarInfo;

import app.base.ActivityStack;
import app.base.BasePresenter;
import app.car.callback.RelativesView;
import app.car.listener.AddRelativesBackListener;
import app.car.listener.AddRelativesDatePickerOpenListener;
import app.car.listener.AddRelativesDatePickerSetListener;
import app.car.listener.AddRelativesNameFocusRunnable;
import app.car.listener.AddRelativesSubmitListener;
import app.login.model.AccountModel;
import app.vehicle.presenter.AccountPresenter;

import org.joda.time.DateTime;

import java.util.Date;
import java.util.List;

/**
 * 录入亲友账号: names the relative whose phone was verified and the period the car is shared for,
 * then adds the account to the car.
 */
public class AddRelativesAccountActivity extends BaseActivity implements RelativesView {

    @BindView(R.id.topbar_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_friends_phone)
    public TextView mTvFriendsPhone;
    @BindView(R.id.et_setFriendsName)
    public EditText mEtSetFriendsName;
    @BindView(R.id.tv_start_date)
    public TextView mTvStartDate;
    @BindView(R.id.tv_end_date)
    public TextView mTvEndDate;
    @BindView(R.id.btn_submit)
    public Button mBtnSubmit;

    /**
     * The car that is shared.
     */
    public CarInfo carInfo;
    /**
     * Id of the relative's account, as the phone check returned it.
     */
    public String userId;
    public String phone;
    public Date startDate;
    public Date endDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_relatives_account;
    }

    @Override
    public void parseIntent(Bundle savedInstanceState) {
        // Without a car there is nothing to share, so a toast is shown and the screen finishes; a
        // missing phone or id is not checked here.
        carInfo = getIntent().getParcelableExtra("com.syvato.toc.CURRENT_CAR_KEY");
        phone = getIntent().getStringExtra("com.syvato.toc.RELATIVES_PHONE");
        userId = getIntent().getStringExtra("com.syvato.toc.RELATIVES_ID");
        if (carInfo == null) {
            showToastById(R.string.car_unKnow);
            finish();
        }
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.relatives_add_title);
        mTvFriendsPhone.setText(phone);
        // The car is shared from today for a year unless other dates are picked.
        DateTime today = new DateTime().withTimeAtStartOfDay();
        startDate = today.toDate();
        endDate = today.plusYears(1).toDate();
        mTvStartDate.setText(today.toString("YYYY-MM-dd"));
        mTvEndDate.setText(today.plusYears(1).toString("YYYY-MM-dd"));
    }

    @Override
    public void initData() {
        findViewById(R.id.topbar_back).setOnClickListener(new AddRelativesBackListener(this));
        mTvStartDate.setOnClickListener(new AddRelativesDatePickerOpenListener(this));
        mTvEndDate.setOnClickListener(new AddRelativesDatePickerSetListener(this));
        mBtnSubmit.setOnClickListener(new AddRelativesSubmitListener(this));
        // Runs 300 ms later on the name field's own message queue, not at once.
        mEtSetFriendsName.postDelayed(new AddRelativesNameFocusRunnable(this), 300);
    }

    @Override
    public BasePresenter createPresenter() {
        return new AccountPresenter(new AccountModel());
    }

    @Override
    public void onSingleClick(View view) {
    }

    /**
     * All three error callbacks show the presenter's message as a toast and leave the screen open
     * for another try.
     */
    @Override
    public void showError(int code, String message) {
        showToast2(message);
    }

    @Override
    public void showMessage(String message) {
        showToast2(message);
    }

    @Override
    public void showFailure(String message) {
        showToast2(message);
    }

    @Override
    public void showRelatives(List<RelativesAccountBean> relatives) {
        // Added: the phone check screen is done too, so the user is back where the adding began.
        showToastById(R.string.relatives_add_success);
        // Closes VerifyUseCarActivity wherever it sits in the activity stack, then this screen.
        ActivityStack.getInstance().finishActivity(VerifyUseCarActivity.class);
        finish();
    }
}
