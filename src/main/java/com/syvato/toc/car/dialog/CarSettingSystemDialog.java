/*
 * Handles the confirm click of a system-setting dialog: it closes the dialog held by the host
 * activity and sends one vehicle setting request. The handler reaches its host through listener,
 * which it casts to CarSettingSystemDialogListener to get the activity. From the activity it reads
 * safetyCodeAction, the login user id, the vin and the presenter. The view fields are filled by
 * CarSettingSystemDialog_ViewBinding and stay null until that binding has run.
 */
package com.syvato.toc.car.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syvato.toc.R;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.car.activity.CarSettingSecondActivity;
import com.syvato.toc.common.bean.VehicleSettingBean;

import app.car.listener.CarSettingSystemDialogListener;
import app.vehicle.presenter.SafetyCodePresenter;
import app.common.JsonUtils;

import java.util.ArrayList;

public class CarSettingSystemDialog implements View.OnClickListener {

    public final Context context;

    public final Display display;

    public Dialog dialog;

    public Callback listener;

    @BindView(R.id.tv_okay)
    public TextView mTvOkay;
    @BindView(R.id.iv_dot)
    public ImageView mIvDot;//点
    @BindView(R.id.tv_dot_des)
    public TextView mTvDotDes;
    @BindView(R.id.tv_title_des)
    public TextView mTvTitleDes;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;


    /**
     * Only caches the default display from the window service. No Dialog is created here, so
     * dialog and listener start out null.
     */
    public CarSettingSystemDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_okay:
                if (listener != null) {
                    // listener must be a CarSettingSystemDialogListener. Any other Callback
                    // implementation makes this cast throw ClassCastException.
                    CarSettingSecondActivity activity = ((CarSettingSystemDialogListener) listener).activity;
                    // Dismisses the activity's systemDialog, which is not necessarily this
                    // instance's own dialog field.
                    activity.systemDialog.dialog.dismiss();
                    ArrayList<VehicleSettingBean> list = new ArrayList<>();
                    VehicleSettingBean bean = new VehicleSettingBean();
                    bean.mValue = String.valueOf(1);
                    // Map the selected system entry to its vehicle setting type
                    int type = -1;
                    // safetyCodeAction 0, 1 and 3 map to types 6065, 6066 and 6067. Any other
                    // value, such as 2, leaves type at -1, so the check below fails and no request
                    // is sent.
                    int systemType = activity.safetyCodeAction;
                    if (systemType == 0) {
                        type = 6065;
                    } else if (systemType == 1) {
                        type = 6066;
                    } else if (systemType == 3) {
                        type = 6067;
                    }
                    if (type == 6065 || type == 6066 || type == 6067) {
                        bean.mType = String.valueOf(type);
                        list.add(bean);
                        String userId = activity.getLoginUserId();
                        // With no user id the activity closes instead of sending the request.
                        if (TextUtils.isEmpty(userId)) {
                            activity.finish();
                        } else {
                            SafetyCodePresenter presenter = (SafetyCodePresenter) activity.presenter;
                            // The request carries the safety code stored in default MMKV under
                            // safety_code_content and a one-element JSON list. That list's only
                            // bean has mValue "1" and the chosen type.
                            presenter.submitVehicleRequest(userId, activity.vin,
                                    MMKV.defaultMMKV().decodeString("safety_code_content"), 1, 11,
                                    JsonUtils.toJson(list));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Has no members. onClick uses a Callback only after casting it to
     * CarSettingSystemDialogListener.
     */
    public interface Callback {
    }
}
