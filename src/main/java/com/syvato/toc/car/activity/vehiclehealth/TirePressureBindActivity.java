/*
 * Screen where the user types or scans a tire pressure sensor ID and submits it for binding to one
 * wheel position, chosen by the tire_pressure_jump_type extra. initView reads that extra into
 * jumpType and picks the wheel label. initData registers the scan result launcher and attaches a
 * filter that strips non-alphanumeric characters as the user types. The companion view binding
 * wires the buttons and sends the request through the ControlPresenter built in createPresenter.
 * Failures come back through the two RemoteControlView methods, and each of them builds and shows
 * a new TipDialog.
 */
package com.syvato.toc.car.activity.vehiclehealth;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;

import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.dialog.TipDialog;

import car.ui.listener.vehiclehealth.ExitOnClickListener;
import car.ui.listener.vehiclehealth.ResetVerifyDialogListener;
import car.ui.listener.vehiclehealth.TireIdResultCallback;
import vehicle.account.BaseCarRequestRepository;
import app.vehicle.presenter.ControlPresenter;
import app.car.callback.RemoteControlView;
import app.base.BasePresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TirePressureBindActivity extends BaseActivity implements RemoteControlView {

    /**
     * Wheel selector read from the launching intent: 0, which is also the default when the extra
     * is absent, selects the first label and setting type, and any other value selects the second.
     * The verify click in the view binding reads it again when building the request.
     */
    public int jumpType;

    @BindView(2131297770)
    public TextView mTitle;
    @BindView(2131296463)
    public Button mVerityButton;
    @BindView(2131296430)
    public TextView mBindTireName;
    @BindView(2131296427)
    public EditText mBindTireID;

    /**
     * Replaced by a new dialog on every remote error or failure, so only the latest instance is
     * kept.
     */
    public TipDialog tipDialog;


    /**
     * Launched by the scan button in the view binding, and the scan screen's result is handed to
     * TireIdResultCallback.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void initView() {
        jumpType = getIntent().getIntExtra("tire_pressure_jump_type", 0);
        if (jumpType == 0) {
            mBindTireName.setText(getResources().getString(2131821002));
        } else {
            mBindTireName.setText(getResources().getString(2131820996));
        }
    }

    @Override
    public void initData() {
        // AndroidX requires registerForActivityResult to run before the activity reaches STARTED,
        // and registering later throws IllegalStateException.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TireIdResultCallback(this));
        //绑定ID的输入框以特殊字符过滤
        mBindTireID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditText editText = mBindTireID;
                // Matches any single character that is not an ASCII letter or digit, so spaces,
                // punctuation and non-Latin letters are all removed.
                String regex = "[^a-zA-Z0-9]";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(s);
                String replaceText = matcher.replaceAll("").trim();// 去掉特殊字符
                // setText below re-enters this watcher. On that second pass the text already
                // equals replaceText, so nothing happens and the recursion ends.
                if(!TextUtils.equals(s, replaceText)){
                    // Moves the cursor back by the number of removed characters. Typing '-' after
                    // 'ab1' gives 'ab1-' with the cursor at 4 and replaceText 'ab1', so index = 4
                    // - 1 = 3, the new end. The clamp at 0 keeps setSelection from getting a
                    // negative index.
                    int index = editText.getSelectionEnd()-(s.length()-replaceText.length());
                    if(index < 0){
                        index = 0;
                    }
                    editText.setText(replaceText);
                    editText.setSelection(index);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void parseIntent(Bundle bundle) {
        mTitle.setText(getResources().getString(2131820993));
    }

    @Override
    public BasePresenter createPresenter() {
        BaseCarRequestRepository requestRepository = new BaseCarRequestRepository();

        // The view binding casts presenter back to ControlPresenter, so the type returned here
        // must stay ControlPresenter.
        return new ControlPresenter(requestRepository);
    }

    @Override
    public int getLayoutId() {
        return 2131492954;
    }


    @Override
    public void onRemoteError(int errorCode, String msg) {
        // Error path: the title and content are fixed strings, and errorCode and msg are not
        // shown. The confirm button gets an ExitOnClickListener bound to this activity.
        tipDialog = new TipDialog(this);
        tipDialog.setCancelable(true);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setContentIconVisible(true);
        tipDialog.setDismissVisible(true);
        tipDialog.setTitle(getString(2131821003));
        tipDialog.mTvTipContent.setText(2131821004);
        tipDialog.mBtnTipConfirm.setText(2131820872);
        tipDialog.setButtonStyle(true);
        tipDialog.confirmListener = new ExitOnClickListener(this);
        if (tipDialog != null && !tipDialog.isDialogShowing()) {
            tipDialog.showDialog();
        }
    }

    @Override
    public void onRemoteFail(int errorCode, String msg) {
        // Differs from onRemoteError only in its title, in showing the server's msg as the
        // content, and in giving the confirm button a ResetVerifyDialogListener.
        tipDialog = new TipDialog(this);
        tipDialog.setCancelable(true);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setContentIconVisible(true);
        tipDialog.setDismissVisible(true);
        tipDialog.setTitle(getString(2131821001));
        tipDialog.setContent(msg);
        tipDialog.mBtnTipConfirm.setText(2131820872);
        tipDialog.setButtonStyle(true);
        tipDialog.confirmListener = new ResetVerifyDialogListener(TirePressureBindActivity.this);
        if (tipDialog != null && !tipDialog.isDialogShowing()) {
            tipDialog.showDialog();
        }
    }

}
