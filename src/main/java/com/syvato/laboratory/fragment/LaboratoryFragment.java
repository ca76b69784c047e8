/*
 * Shows five feature cards and sends each tap to a screen. initData registers the fragment as the
 * click listener of every card, and onViewClick picks the destination from the clicked view's id.
 * The scenography and NFC cards always open ComingSoonActivity with a page key. The shared-car,
 * near-unlock and OTA cards first pass checkCarAccess, which either allows the tap, shows a
 * bind-car dialog, or starts login. The OTA card also requires a safety code: the dialog reports
 * back through the SafetyCodeView methods, and success opens the upgrade settings screen.
 */
package com.syvato.laboratory.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.syvato.laboratory.R;
import com.syvato.laboratory.activity.ComingSoonActivity;

import app.login.LoginManager;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.dialog.SafetyCodeDialog;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.laboratory.scenography.SafetyCodeCallback;
import app.laboratory.config.LaboratoryConfig;
import app.laboratory.safety.SafetyCodePresenter;
import app.laboratory.safety.view.SafetyCodeView;
import app.ui.widget.ContactDialog;

public class LaboratoryFragment extends BaseFragment implements SafetyCodeView {


    /**
     * Null until the first OTA tap that passes checkCarAccess, then reused on every later tap;
     * onDestroy only cleans it up when it exists.
     */
    public SafetyCodeDialog safetyCodeDialog;
    /**
     * The five cards below are assigned by LaboratoryFragment_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.cv_scenography)
    public CardView cv_scenography;
    @BindView(R.id.cv_near_unlock)
    public CardView cv_near_unlock;
    @BindView(R.id.cv_ota)
    public CardView cv_ota;
    @BindView(R.id.cv_shared_car)
    public CardView cv_shared_car;
    @BindView(R.id.cv_nfc)
    public CardView cv_nfc;


    @Override
    public int getLayoutId() {
        return 2131493021;
    }

    @Override
    public void initArguments(Bundle arguments) {
    }

    @Override
    public void initView() {


    }

    /**
     * Reached through the SafetyCodeCallback built with this fragment. The target activity is
     * named by a string, so it is resolved only at runtime, and startActivity throws if no such
     * activity is declared.
     */
    @Override
    public void onSafetyCodeSuccess() {
        String name = "com.syvato.toc.car.activity.CarSettingUpgradeActivity";
        Intent intent = new Intent();
        intent.setClassName(getContext(), name);
        startActivity(intent);
    }

    /**
     * Only the message is shown to the user; the error code is not used.
     */
    @Override
    public void onSafetyCodeError(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void initData() {
        // Each card must already be bound when this runs, or these calls throw a
        // NullPointerException.
        cv_scenography.setOnClickListener(this);
        cv_near_unlock.setOnClickListener(this);
        cv_shared_car.setOnClickListener(this);
        cv_ota.setOnClickListener(this);
        cv_nfc.setOnClickListener(this);

    }


    @Override
    public void lazyLoad(Boolean loadData) {
    }

    @Override
    public BasePresenter createPresenter() {
        // Each call builds a fresh SafetyCodePresenter with a new LaboratoryConfig.
        return new SafetyCodePresenter(new LaboratoryConfig());
    }

    @Override
    public void onViewClick(View v) {

        // Views whose ids match no case are ignored.
        switch (v.getId()) {
            case R.id.cv_scenography:
                Intent intent = new Intent(getContext(), ComingSoonActivity.class);
                // ComingSoonActivity gets the page to show under "intent_params": here
                // "scenography_page", and "nfc_page" for the NFC card.
                intent.putExtra("intent_params", "scenography_page");
                startActivity(intent);
                break;
            case R.id.cv_shared_car:
                // A false result means checkCarAccess has already shown the bind-car dialog or
                // started login, so this branch does nothing more.
                if (checkCarAccess()) {
                    String name = "com.syvato.toc.car.activity.RelativesAccountListActivity";
                    Intent intent1 = new Intent();
                    intent1.setClassName(activity, name);
                    // Passes the current car to the target screen under this key; checkCarAccess
                    // has just confirmed it is non-null, active and not a relative's car.
                    intent1.putExtra("com.syvato.toc.CURRENT_CAR_KEY", getCarInfo());
                    startActivity(intent1);
                }
                break;
            case R.id.cv_near_unlock:
                if (checkCarAccess()) {
                    String nearUnlockName = "com.syvato.toc.car.activity.CarSettingSecondActivity";
                    Intent nearUnlock = new Intent();
                    nearUnlock.setClassName(activity, nearUnlockName);
                    // Sends setting type 1 to the shared second-level settings screen.
                    nearUnlock.putExtra("extra_car_setting_second_type", 1);
                    startActivity(nearUnlock);
                }
                break;
            case R.id.cv_ota:
                if (checkCarAccess()) {
                    // Built once. Back presses and taps outside do not dismiss it, and its result
                    // goes to this fragment through SafetyCodeCallback. Later taps skip this block
                    // and show the same instance again.
                    if (null == safetyCodeDialog) {
                        safetyCodeDialog = new SafetyCodeDialog(getContext());
                        safetyCodeDialog.dialog.setCancelable(false);
                        safetyCodeDialog.dialog.setCanceledOnTouchOutside(false);
                        safetyCodeDialog.resultListener = new SafetyCodeCallback(this);
                    }
                    safetyCodeDialog.showDialog();
                }
                break;
            case R.id.cv_nfc:
                Intent nfcIntent = new Intent(getContext(), ComingSoonActivity.class);
                nfcIntent.putExtra("intent_params", "nfc_page");
                startActivity(nfcIntent);
                break;
        }

    }


    // Only a logged-in user with an active car of their own gets access; otherwise offer to bind a car.
    public final boolean checkCarAccess() {
        // Only returns true when access is granted. Every other path returns false after showing a
        // dialog or starting login.
        boolean result = false;
        if (isLoggedIn()) {
            CarInfo info = getCarInfo();
            boolean hasCar = false;
            // Example: a logged-in user whose car is active but marked as a relative's car gets
            // hasCar false, so the bind-car dialog is shown and false is returned. A null CarInfo
            // takes the same path.
            if (info != null && info.IsIsActive() && !info.IsRelative()) {
                hasCar = true;
            }
            if (hasCar) {
                result = true;
            } else {
                FragmentManager fragmentManager = getChildFragmentManager();
                // The dialog is configured by field assignments before showDialog. It uses the
                // child fragment manager, so it is tied to this fragment. Title, message and
                // confirm text come from string resources.
                ContactDialog dialog = new ContactDialog(null);
                dialog.fragmentManager = fragmentManager;
                dialog.title = getString(2131821128);
                dialog.message = getString(2131821497);
                dialog.positiveText = getString(2131821126);
                // Confirming opens the scan screen by class name. No cancel action is set here.
                dialog.callback = new ContactDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        String name = "com.syvato.toc.car.activity.ScanActivity";
                        Intent intent = new Intent();
                        intent.setClassName(getContext(), name);
                        startActivity(intent);
                    }
                };
                dialog.showDialog();
            }
        } else {
            // Not logged in: hand off to the login flow and leave result false.
            LoginManager.getInstance().gotoLogin();
        }
        return result;
    }


    @Override
    public void onDestroy() {
        // The dialog is dismissed only when it is showing, but reset runs whenever the dialog was
        // ever created.
        super.onDestroy();
        if (null != safetyCodeDialog) {
            if (safetyCodeDialog.isDialogShowing()) {
                safetyCodeDialog.dismissDialog();
            }
            safetyCodeDialog.reset();
        }
    }
}
