/*
 * Edits one relative's access to a car. The car and the relative arrive as parcelables in the
 * intent. initView fills the phone, name and period labels, and initData attaches listeners to
 * back, both date labels, save and delete. Answers come back through the two RelativesEditView
 * callbacks, and each of them shows a toast and closes the page. The CarListPresenter2 built in
 * createPresenter is the presenter those listeners work through.
 */
package com.syvato.toc.car.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.syvato.toc.R;
import com.syvato.toc.car.bean.RelativesAccountBean;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.CarInfo;

import app.base.BasePresenter;
import app.car.callback.RelativesEditView;
import app.car.listener.EditRelativesBackClickListener;
import app.car.listener.EditRelativesDatePickListener;
import app.car.listener.EditRelativesMaxDateListener;
import app.car.listener.EditRelativesSaveListener;
import app.car.listener.EditRelativesTipDialogListener;
import app.vehicle.presenter.CarListPresenter2;
import vehicle.account.RelativesModel;

import org.joda.time.LocalDate;

import java.util.Date;
import java.util.List;

/**
 * 编辑亲友账号: renames a relative, changes the period the car is shared for, or removes the
 * relative from the car.
 */
public class EditRelativesAccountActivity extends BaseActivity implements RelativesEditView {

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
    @BindView(R.id.btn_save)
    public Button mBtnSave;
    @BindView(R.id.btn_delete)
    public Button mBtnDelete;

    /**
     * The car the relative shares. If it is missing from the intent, the page closes in
     * parseIntent.
     */
    public CarInfo carInfo;
    /**
     * The relative being edited; the date pickers keep its startDayStr and endDayStr in step with
     * the labels.
     */
    public RelativesAccountBean relativesBean;
    /**
     * Dates the pickers start from. initView derives them from the bean's day strings, and they
     * are never null after initView runs with a bean.
     */
    public Date startDate;
    public Date endDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_relatives_account;
    }

    @Override
    public void parseIntent(Bundle savedInstanceState) {
        carInfo = getIntent().getParcelableExtra("com.syvato.toc.CURRENT_CAR_KEY");
        relativesBean = getIntent().getParcelableExtra("com.syvato.toc.RELATIVES_BEAN");
        // Either missing extra ends the page. finish() only schedules the close, so later
        // lifecycle steps still run, and initView guards on the same null.
        if (carInfo == null || relativesBean == null) {
            showToastById(R.string.car_unKnow);
            finish();
        }
    }

    @Override
    public void initView() {
        // This path is reached after finish() when the bean was missing. Without this return, the
        // setText calls below would dereference null.
        if (relativesBean == null) {
            return;
        }
        mTvTitle.setText(R.string.relatives_edit_title);
        mTvFriendsPhone.setText(relativesBean.phone);
        mEtSetFriendsName.setText(relativesBean.name);
        mTvStartDate.setText(relativesBean.startDayStr);
        mTvEndDate.setText(relativesBean.endDayStr);
        // Joda's LocalDate.parse expects ISO year-month-day text and throws
        // IllegalArgumentException on anything else. An empty start falls back to now.
        startDate = TextUtils.isEmpty(relativesBean.startDayStr) ? new Date() : LocalDate.parse(relativesBean.startDayStr).toDate();
        // An empty end falls back to the start, so the period always has both ends. In that case
        // both fields hold the same Date object.
        endDate = TextUtils.isEmpty(relativesBean.endDayStr) ? startDate : LocalDate.parse(relativesBean.endDayStr).toDate();
    }

    @Override
    public void initData() {
        findViewById(R.id.topbar_back).setOnClickListener(new EditRelativesBackClickListener(this));
        mTvStartDate.setOnClickListener(new EditRelativesMaxDateListener(this));
        // The start and end labels use separate listener classes, so each picker's limits are set
        // independently.
        mTvEndDate.setOnClickListener(new EditRelativesDatePickListener(this));
        mBtnSave.setOnClickListener(new EditRelativesSaveListener(this));
        mBtnDelete.setOnClickListener(new EditRelativesTipDialogListener(this));
    }

    @Override
    public BasePresenter createPresenter() {
        return new CarListPresenter2(new RelativesModel());
    }

    @Override
    public void onSingleClick(View view) {
    }

    /**
     * Called once removal succeeds. The list argument is not used, and no result is set for the
     * calling page; it only shows a toast and closes.
     */
    @Override
    public void showRelativesEdit(List<RelativesAccountBean> relatives) {
        // The relative was removed from the car.
        showToastById(R.string.relatives_delete_success);
        finish();
    }

    /**
     * Same ending after a save: a toast, then close. The returned list is ignored.
     */
    @Override
    public void showRelativesSaved(List<RelativesAccountBean> relatives) {
        showToastById(R.string.relatives_save_success);
        finish();
    }
}
