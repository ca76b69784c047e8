/*
 * Manages the user's single emergency contact, whose name and phone are cached in the
 * LoginReturnBean kept in MMKV. showContact reads that cache to choose between the empty panel and
 * the saved-contact panel, and it hides the edit form. The save button checks the form and sends
 * addEmergencyCall through the CarInfoPresenter. The ModifyView callbacks then rewrite the cache
 * before redrawing: showModifyResult stores the typed contact, and showModifyHint empties it.
 * Picking from the phone's contacts first requests READ_CONTACTS and then uses the launcher
 * registered in parseIntent.
 */
package com.syvato.toc.car.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;

import com.syvato.toc.R;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.tencent.mmkv.MMKV;

import app.base.BasePresenter;
import app.car.callback.ModifyView;
import app.car.listener.EmergencyContactBackListener;
import app.car.listener.EmergencyContactCallback;
import app.car.listener.EmergencyContactEditListener;
import app.car.listener.EmergencyContactPickCallback;
import app.car.listener.EmergencyContactTipClickListener;
import app.common.CommonUtils;
import app.common.PermissionRequester;
import app.http.api.HttpManager;
import app.vehicle.account.CarInfoModel;
import app.vehicle.presenter.CarInfoPresenter;
import app.vehicle.presenter.VehicleNameCallback;
import vehicle.api.CarApi;

/**
 * 紧急联系人: shows the user's emergency contact, lets it be typed or picked from the contacts,
 * saved, or cleared.
 */
public class EmergencyContactActivity extends BaseActivity implements ModifyView {

    @BindView(R.id.topbar_title)
    public TextView mTvTitle;
    /** Shown while no contact is set. */
    @BindView(R.id.ll_emergency_contact_empty)
    public LinearLayout mLlEmergencyContactEmpty;
    /** The form for typing or picking a contact. */
    @BindView(R.id.ll_emergency_contact_edit)
    public LinearLayout mLlEmergencyContactEdit;
    /** The contact that is set, with the edit icon and the clear button. */
    @BindView(R.id.ll_emergency_contact)
    public LinearLayout mLlEmergencyContact;
    @BindView(R.id.et_emergency_contact_name)
    public EditText mEtEmergencyContactName;
    @BindView(R.id.et_emergency_contact_phone)
    public EditText mEtEmergencyContactPhone;
    @BindView(R.id.tv_emergency_contact_name)
    public TextView mTvEmergencyContactName;
    @BindView(R.id.tv_emergency_contact_phone)
    public TextView mTvEmergencyContactPhone;

    /**
     * Opens the system contact picker; registered while the activity is created.
     */
    public ActivityResultLauncher<Void> contactPickerLauncher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_emergency_contact;
    }

    @Override
    public void parseIntent(Bundle savedInstanceState) {
        // ActivityResultContracts.PickContact hands EmergencyContactPickCallback the chosen
        // contact's URI, or null when the user backs out of the picker.
        contactPickerLauncher = registerForActivityResult(new ActivityResultContracts.PickContact(), new EmergencyContactPickCallback(this));
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.emergency_contact_title);
        // The contact is drawn from the cached login data, so the screen shows what was last saved
        // without a request.
        showContact();
    }

    @Override
    public void initData() {
        findViewById(R.id.topbar_back).setOnClickListener(new EmergencyContactBackListener(this));
        // One listener serves both the edit icon on the saved contact and the add button of the
        // empty state.
        EmergencyContactEditListener editListener = new EmergencyContactEditListener(this);
        findViewById(R.id.iv_emergency_contact_edit).setOnClickListener(editListener);
        findViewById(R.id.btn_emergency_contact_add).setOnClickListener(editListener);
        findViewById(R.id.btn_emergency_contact_clear).setOnClickListener(new EmergencyContactTipClickListener(this));
        // The pick and save buttons have no listener class of their own; their clicks reach
        // onSingleClick below.
        findViewById(R.id.iv_emergency_contact_pick).setOnClickListener(this);
        findViewById(R.id.btn_emergency_contact_save).setOnClickListener(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return new CarInfoPresenter(new CarInfoModel());
    }

    @Override
    public void onSingleClick(View view) {
        if (view.getId() == R.id.iv_emergency_contact_pick) {
            // The requester gets the contacts permission, this activity, the app name for its
            // prompt and EmergencyContactCallback as the listener it calls when the permission is
            // granted.
            PermissionRequester permissionRequester = new PermissionRequester();
            permissionRequester.permissions = new String[]{Manifest.permission.READ_CONTACTS};
            permissionRequester.activity = this;
            permissionRequester.appName = getString(R.string.common_business_name);
            permissionRequester.grantedListener = new EmergencyContactCallback(this);
            permissionRequester.requestPermissions();
        } else if (view.getId() == R.id.btn_emergency_contact_save) {
            // Both values are trimmed, so input made only of spaces counts as empty, and the
            // trimmed text is what later reaches the cache.
            String name = mEtEmergencyContactName.getText().toString().trim();
            String phone = mEtEmergencyContactPhone.getText().toString().trim();
            // The name is checked first, so an empty name hides the phone error. Each failure
            // stops with a toast and sends nothing.
            if (TextUtils.isEmpty(name)) {
                showToastById(R.string.emergency_contact_name_empty);
                return;
            }
            if (!CommonUtils.isPhoneNumber(phone)) {
                showToastById(R.string.emergency_contact_phone_error);
                return;
            }
            // The presenter field is typed as the base class; this cast relies on createPresenter
            // returning a CarInfoPresenter.
            CarInfoPresenter presenter = (CarInfoPresenter) this.presenter;
            // The loading indicator is shown through the presenter's view before the request, and
            // VehicleNameCallback receives the answer.
            presenter.getView2().showLoading("加载中...");
            // This needs a logged-in user, because getUserInfo() is dereferenced without a check.
            presenter.subscribe(HttpManager.createService(CarApi.class).addEmergencyCall(getUserInfo().mUserId, name, phone),
                    new VehicleNameCallback(presenter));
        }
    }

    /**
     * The contact was saved: it is kept with the cached login data and shown.
     */
    @Override
    public void showModifyResult(String result) {
        // The keyboard is hidden before the panels switch, so it does not cover the saved contact.
        CommonUtils.hideKeyboard(mEtEmergencyContactName);
        // The saved values are read back from the form, not from the server reply, so the form
        // must still hold exactly what was sent.
        saveContact(mEtEmergencyContactName.getText().toString().trim(), mEtEmergencyContactPhone.getText().toString().trim());
        showContact();
    }

    /**
     * The contact was cleared; the server's message is shown.
     */
    @Override
    public void showModifyHint(String hint) {
        // Empty strings rather than null, so showContact's isEmpty test sees no contact.
        saveContact("", "");
        // The form is cleared too. showContact only fills it when a contact exists, so otherwise
        // the next add would reopen with the old values.
        mEtEmergencyContactName.setText("");
        mEtEmergencyContactPhone.setText("");
        showContact();
        // An empty hint shows no toast.
        if (!TextUtils.isEmpty(hint)) {
            showToast2(hint);
        }
    }

    /**
     * Writes the whole LoginReturnBean back under the key LoginReturnBean, so getUserInfo and
     * showContact see the change. It needs a cached login that holds user info.
     */
    public final void saveContact(String name, String phone) {
        LoginReturnBean loginReturnBean = getLoginReturnBean();
        loginReturnBean.mUserInfo.mEmergencyName = name;
        loginReturnBean.mUserInfo.mEmergencyPhone = phone;
        MMKV.defaultMMKV().encode("LoginReturnBean", loginReturnBean);
    }

    /**
     * Shows the cached contact, or the empty state when none is set.
     */
    public final void showContact() {
        LoginReturnBean.UserInfoBean userInfo = getUserInfo();
        // Presence is judged by the phone alone: a name without a phone counts as no contact.
        boolean hasContact = userInfo != null && !TextUtils.isEmpty(userInfo.mEmergencyPhone);
        // The edit form is hidden on every redraw, so the screen leaves edit mode after both a
        // save and a clear.
        mLlEmergencyContactEdit.setVisibility(View.GONE);
        mLlEmergencyContact.setVisibility(hasContact ? View.VISIBLE : View.GONE);
        mLlEmergencyContactEmpty.setVisibility(hasContact ? View.GONE : View.VISIBLE);
        if (hasContact) {
            mTvEmergencyContactName.setText(userInfo.mEmergencyName);
            mTvEmergencyContactPhone.setText(userInfo.mEmergencyPhone);
            // The form is pre-filled with the saved contact so editing starts from it. With no
            // contact, the form keeps whatever it last held.
            mEtEmergencyContactName.setText(userInfo.mEmergencyName);
            mEtEmergencyContactPhone.setText(userInfo.mEmergencyPhone);
        }
    }
}
