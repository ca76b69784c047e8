/*
 * Shows one of four vehicle-setting screens, chosen by an integer intent extra, as a list of rows
 * whose makeup depends on the screen and on rules keyed by the stored vehicle type. The screen
 * asks the presenter for a comma-joined set of status codes. It parses each reply into row switch
 * states and into value, index and flag fields, which later preselect the option dialog. A row tap
 * or switch toggle is parked in pendingTag or pendingListSize while the safety-code dialog opens,
 * and applyPendingAction, run from onStatusRefresh, consumes it. Commands go out through
 * sendControlCommand as a JSON list of type/value pairs, and showStatusHint commits local state on
 * success according to processingFlag.
 */
package com.syvato.toc.car.activity;

import app.common.CommonUtils;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvato.toc.R;
import com.tencent.mmkv.MMKV;
import com.syvato.toc.car.dialog.CarSettingDialog;
import com.syvato.toc.car.dialog.CarSettingSystemDialog;
import com.syvato.toc.common.base.BaseCheckControlCodeActivity;
import com.syvato.toc.common.bean.CarSettingSecondBean;
import com.syvato.toc.common.bean.ChangeToForegroundBean;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.bean.VehicleSettingBean;
import com.syvato.toc.common.bean.VehicleStatusReturnBean;
import com.syvato.toc.common.dialog.SafetyCodeDialog;
import com.syvato.toc.common.dialog.TipDialog;

import bluetooth.support.BleUtils;
import app.car.setting.adapter.CarSettingSecondAdapter;
import car.dialog.auth.NoOpDismissListener;
import app.ui.tipdialog.TipDialogHelper;
import app.car.listener.CarSettingSecondBackListener;
import app.car.listener.CarSettingSecondCodeSafetyListener;
import app.car.listener.CarSettingSecondDialogClickListener;
import app.car.listener.CarSettingSecondDismissListener;
import app.car.listener.CarSettingSecondNoopDismissListener;
import app.car.listener.CarSettingSecondPermissionCallback;
import app.car.listener.CarSettingSecondSafetyCodeListener;
import app.car.listener.CarSettingSecondSelectListener;
import app.car.listener.CarSettingSystemDialogListener;
import vehicle.account.CarRequestRepository;
import app.vehicle.presenter.SafetyCodePresenter;
import app.car.callback.StatusView;
import app.base.BasePresenter;
import app.common.AppLogger;
import app.common.JsonUtils;
import app.common.PhoneNumberRules;
import support.text.StringBuilders;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Implements StatusView so the presenter's callbacks land here: showStatus for a status read,
 * showStatusHint for a successful setting write, onStatusRefresh to continue a parked action, and
 * the failure and action hooks, which only log or show a toast.
 */
public class CarSettingSecondActivity extends BaseCheckControlCodeActivity implements StatusView {
    public static final String TAG = CarSettingSecondActivity.class.getSimpleName();
    /**
     * Paired flags per option. The field ending in 2 holds the on/off state that showStatus set
     * (for I, N, S, X and G) or that a successful dialog switch write committed. The field ending
     * in 3 holds the state the dialog switch requested while that write is in flight, and
     * showStatusHint copies 3 into 2 only on success.
     */
    public boolean valueD2;
    public boolean valueD3;
    public boolean valueI2;
    public boolean valueI3;
    public boolean valueN2;
    public boolean valueN3;
    public boolean valueS2;
    public boolean valueS3;
    public boolean valueX2;
    public boolean valueX3;
    public boolean valueG2;
    public boolean valueG3;
    /**
     * Adapter over mList. Rows are refreshed one at a time with notifyItemChanged after status or
     * switch results, so positions in mList must stay aligned with what the adapter shows.
     */
    public CarSettingSecondAdapter mAdapter;
    @BindView(R.id.m_rcv_view_history)
    public RecyclerView mRcvViewHistory;
    @BindView(R.id.m_tv_title)
    public TextView mTvTitle;
    @BindView(R.id.m_v_back)
    public LinearLayout mVBack;
    /**
     * New checked state of the list switch toggled last; applyPendingAction reads it to choose
     * value 1 or 0 for the command.
     */
    public boolean currentSwitchChecked;
    /**
     * Confirmation dialog shown before a switch write. Its confirmListener is replaced on each use
     * with a listener that carries the command to send.
     */
    public TipDialog tipDialog;
    /**
     * onText, offText and format are loaded in parseIntent; format takes the on or off word and a
     * row title to build the confirmation text.
     */
    public String onText;
    /**
     * Bottom dialog that only settingType 3 rows use, through showSystemDialog.
     */
    public CarSettingSystemDialog systemDialog;
    public String offText;
    public String format;
    /**
     * Shown before every parked row action and not cancelable by back or outside touch;
     * showStatusHint dismisses it when a settingType 3 action succeeds, and onDestroy resets it.
     */
    public SafetyCodeDialog safetyCodeDialog;
    /**
     * Shows the outcome text for settingType 3 actions once showStatusHint sees safetyCodeAction
     * 0, 1 or 3.
     */
    public TipDialog resultDialog;
    /**
     * Option dialog shared by all option rows. applyPendingAction refills its items, texts and
     * visible parts each time it opens, and its listener is the anonymous CarSettingSecondHolder
     * built in parseIntent.
     */
    public CarSettingDialog carSettingDialog;
    /**
     * Screen variant from the intent extra, 0 when absent. Variants 0, 1 and 2 load status and
     * open option dialogs; 3 skips the status load and sends its rows to system dialogs or another
     * screen.
     */
    public int settingType;
    /**
     * Vehicle id read from MMKV and passed with every status request and command.
     */
    public String vin;
    public TipDialog alertDialog;
    /**
     * Created in parseIntent. It gates the 6044 switch-on path on its network and location checks,
     * and onDestroy clears it.
     */
    public TipDialogHelper permissionHelper;
    /**
     * Tag of the row tapped in onNavigateClick, parked until applyPendingAction runs; -1 means
     * nothing is parked, and a parked tag is handled before any parked switch toggle.
     */
    public int pendingTag = -1;
    /**
     * Adapter position of the list switch toggled last, parked until applyPendingAction runs; -1
     * means none.
     */
    public int pendingListSize = -1;
    public final ArrayList<CarSettingSecondBean> mList = new ArrayList<>();
    /**
     * Position in mList whose mStatus showStatusHint flips when processingFlag is 0;
     * applyPendingAction sets it only on the 6044 switch-on path.
     */
    public int switchPosition = -1;
    /**
     * Option rows for the option dialog that is open now, rebuilt by buildOptions; the dialog's
     * onItemSelected indexes into it by position.
     */
    public final ArrayList<CarSettingSecondBean> mSettingList = new ArrayList<>();
    /**
     * For settingType 0 tag 0, selectedValueA is the committed option (from status 6050 or a
     * confirmed write) and selectedIndexA is the choice highlighted in the dialog.
     */
    public int selectedValueA = 0;
    public int selectedIndexA = 0;
    /**
     * Each optionTag field holds the row tag whose option dialog is open, or -1.
     * applyPendingAction sets one and resets all others to -1, so at most one is active, and every
     * dialog listener branches on which one that is.
     */
    public int optionTagA = -1;
    /**
     * Value/index/tag trios: value is the committed option index, -1 until known, so buildOptions
     * preselects nothing. Index is the dialog's current highlight, and showStatusHint moves index
     * into value after a successful write.
     */
    public int valueD = -1;
    public int indexD = 0;
    public int optionTagD = -1;
    public int valueI = -1;
    public int indexI = 0;
    public int optionTagI = -1;
    public int valueN = -1;
    public int indexN = 0;
    public int optionTagN = -1;
    public int valueS = -1;
    public int indexS = 0;
    public int optionTagS = -1;
    public int valueX = -1;
    public int indexX = 0;
    public int optionTagX = -1;
    public int valueG = -1;
    public int indexG = 0;
    public int optionTagG = -1;
    /**
     * K, L and M start at 0 instead of -1 and are filled from status codes 6060, 6063 and 6064 by
     * applyNumericValue.
     */
    public int valueK = 0;
    public int optionTagK = -1;
    public int valueL = 0;
    public int indexL = 0;
    public int optionTagL = -1;
    public int valueM = 0;
    public int indexM = 0;
    public int optionTagM = -1;
    // 0: list switch toggled, -1: dialog switch toggled, 1: dialog option confirmed
    public int processingFlag = -101;
    /**
     * Tag of the settingType 3 row whose system dialog was opened; showStatusHint uses it to pick
     * the result message.
     */
    public int safetyCodeAction = -1;
    /**
     * Callback handed to permissionHelper for the prompts on the 6044 switch-on path.
     */
    public final TipDialogHelper.ResultCallback optionSelectListener = new CarSettingSecondPermissionCallback(this);

    /**
     * The option dialog's listener; its confirm listeners reach this screen through it.
     */
    public abstract static class CarSettingSecondHolder implements CarSettingDialog.SettingListener {
        public final CarSettingSecondActivity activity;

        public CarSettingSecondHolder(CarSettingSecondActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Returns the title of the first row in mList with the given tag, or an empty string when no
     * row has it, as when a vehicle-type rule left that row out; it names the setting in the
     * switch confirmation text.
     */
    public static String getTitleByTag(CarSettingSecondActivity carSettingSecondActivity, int tag) {
        int index = carSettingSecondActivity.findIndexByTag(tag);
        return (index <= -1 || index >= carSettingSecondActivity.mList.size()) ? "" : carSettingSecondActivity.mList.get(index).mTitle;
    }

    /**
     * Refills mSettingList with the choices for one option row of the current screen. An option is
     * marked selected only when its 0-based position equals selectedValue, so -1 preselects
     * nothing. Pairs of screen and tag not handled here leave the list empty. Items use type 204,
     * or 205 for some settingType 2 entries, and alpha 1.0 or 0.3 depending on the row.
     */
    public final void buildOptions(int itemTag, int selectedValue) {
        this.mSettingList.clear();
        if (this.settingType == 0) {
            if (itemTag == 0) {
                // Four options 0 to 3, each labelled by its own number followed by a resource
                // suffix.
                for (int option = 0; option < 4; option++) {
                    CarSettingSecondBean item = new CarSettingSecondBean();
                    item.mTitle = option + getString(2131820834);
                    item.mType = 204;
                    item.isSelected = selectedValue == option;
                    item.mAlpha = 1.0f;
                    this.mSettingList.add(item);
                }
                return;
            }
            return;
        }
        if (this.settingType == 1) {
            if (itemTag == 3) {
                for (int option = 0; option < 4; option++) {
                    CarSettingSecondBean item = new CarSettingSecondBean();
                    // Labels step by tens: options 0 to 3 give 10, 20, 30 and 40 before the
                    // suffix.
                    item.mTitle = ((option + 1) * 10) + getString(2131820846);
                    item.mType = 204;
                    item.isSelected = selectedValue == option;
                    item.mAlpha = 0.3f;
                    this.mSettingList.add(item);
                }
                return;
            }
            if (itemTag == 4) {
                for (int option = 0; option < 2; option++) {
                    CarSettingSecondBean item = new CarSettingSecondBean();
                    // Two options labelled 100 and 200.
                    item.mTitle = ((option + 1) * 100) + getString(2131820829);
                    item.mType = 204;
                    item.isSelected = selectedValue == option;
                    item.mAlpha = 0.3f;
                    this.mSettingList.add(item);
                }
                return;
            }
            if (itemTag == 5) {
                for (int option = 0; option < 3; option++) {
                    CarSettingSecondBean item = new CarSettingSecondBean();
                    // Three options labelled 10, 20 and 30.
                    item.mTitle = ((option + 1) * 10) + getString(2131820903);
                    item.mType = 204;
                    item.isSelected = selectedValue == option;
                    item.mAlpha = 0.3f;
                    this.mSettingList.add(item);
                }
                return;
            }
            if (itemTag == 6) {
                for (int option = 0; option < 3; option++) {
                    CarSettingSecondBean item = new CarSettingSecondBean();
                    // Offset by 7, so options 0 to 2 read 70, 80 and 90.
                    item.mTitle = ((option + 7) * 10) + getString(2131820903);
                    item.mType = 204;
                    item.isSelected = selectedValue == option;
                    item.mAlpha = 0.3f;
                    this.mSettingList.add(item);
                }
                return;
            }
            return;
        }
        // Only settingType 2 continues; 3 and other values get no options.
        if (this.settingType != 2) {
            return;
        }
        if (itemTag == 0) {
            for (int option = 0; option < 3; option++) {
                CarSettingSecondBean item = new CarSettingSecondBean();
                // Three options labelled 10, 20 and 30.
                item.mTitle = ((option + 1) * 10) + getString(2131820846);
                item.mType = 204;
                item.isSelected = selectedValue == option;
                item.mAlpha = 0.3f;
                this.mSettingList.add(item);
            }
            return;
        }
        if (itemTag == 1) {
            for (int option = 0; option < 4; option++) {
                CarSettingSecondBean item = new CarSettingSecondBean();
                if (option == 0) {
                    item.mTitle = getString(2131820864);
                } else if (option == 1) {
                    item.mTitle = getString(2131820860);
                } else if (option == 2) {
                    item.mTitle = getString(2131820862);
                } else {
                    item.mTitle = getString(2131820861);
                }
                item.mType = 204;
                item.isSelected = selectedValue == option;
                item.mAlpha = 0.3f;
                this.mSettingList.add(item);
            }
            return;
        }
        if (itemTag == 3) {
            for (int option = 0; option < 4; option++) {
                CarSettingSecondBean item = new CarSettingSecondBean();
                // Option 0 is a plain entry, options 1 to 3 get the numbered label and type 205,
                // and every item carries tag 3.
                if (option == 0) {
                    item.mTitle = getString(2131820895);
                    item.mType = 204;
                } else {
                    item.mTitle = getString(2131820896) + option;
                    item.mType = 205;
                }
                item.isSelected = selectedValue == option;
                item.mAlpha = 1.0f;
                item.mTag = 3;
                this.mSettingList.add(item);
            }
            return;
        }
        if (itemTag == 4) {
            for (int option = 0; option < 3; option++) {
                CarSettingSecondBean item = new CarSettingSecondBean();
                item.mTitle = getString(2131820932) + (option + 1);
                if (option == 0) {
                    item.mTitle = getString(2131820926);
                } else if (option == 1) {
                    item.mTitle = getString(2131820928);
                } else if (option == 2) {
                    item.mTitle = getString(2131820927);
                }
                item.mType = 204;
                item.isSelected = selectedValue == option;
                item.mAlpha = 1.0f;
                this.mSettingList.add(item);
            }
            return;
        }
        if (itemTag == 5) {
            for (int option = 0; option < 3; option++) {
                CarSettingSecondBean item = new CarSettingSecondBean();
                // Labels count from 1, so option 0 ends in 1 and option 2 ends in 3; every item
                // carries tag 5.
                item.mTitle = getString(2131820871) + (option + 1);
                item.mType = 205;
                item.isSelected = selectedValue == option;
                item.mAlpha = 1.0f;
                item.mTag = 5;
                this.mSettingList.add(item);
            }
        }
    }

    /**
     * Sends a one-item JSON list that sets code 6044 to 1, with mode 1 and action id 10. That is
     * the same pair the list switch for row tag 2 on settingType 1 carries when turned on. It runs
     * once the Bluetooth or location checks pass.
     */
    public final void sendPowerOnSetting() {
        ArrayList arrayList = new ArrayList();
        VehicleSettingBean vehicleSettingBean = new VehicleSettingBean();
        vehicleSettingBean.mValue = String.valueOf(1);
        vehicleSettingBean.mType = String.valueOf(6044);
        arrayList.add(vehicleSettingBean);
        sendControlCommand(1, 10, JsonUtils.toJson(arrayList));
    }

    /**
     * Sets the switch state of the row with targetTag from a status string. Backslashes are
     * stripped, and only exactly "1" means on, so "0", "2" or any other text turns it off. Empty
     * input, or no row with that tag, leaves the list untouched.
     */
    public final void applyStatusFlag(String statusValue, int targetTag) {
        if (TextUtils.isEmpty(statusValue)) {
            return;
        }
        String text = statusValue.replace("\\", "");
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int index = findIndexByTag(targetTag);
        if (index == -1) {
            return;
        }
        this.mList.get(index).mStatus = text.equals(String.valueOf(1));
        this.mAdapter.notifyItemChanged(index);
    }

    /**
     * Parses a status value into valueK (type 3), valueL (type 4) or valueM (type 5), and ignores
     * other types. A value that is not a number is logged and the field keeps its old value.
     */
    public final void applyNumericValue(String statusValue, int statusType) {
        if (TextUtils.isEmpty(statusValue)) {
            return;
        }
        String text = statusValue.replace("\\", "");
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (statusType == 3) {
            try {
                this.valueK = Integer.parseInt(text);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                StringBuilders.appendAndLog(text, " is not number.", 3, TAG);
                return;
            }
        }
        if (statusType == 4) {
            try {
                this.valueL = Integer.parseInt(text);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                StringBuilders.appendAndLog(text, " is not number.", 3, TAG);
                return;
            }
        }
        if (statusType != 5) {
            return;
        }
        try {
            // M's status is 1-based: "3" gives index 2, and "0" or a negative number clamps to 0.
            // onConfirm adds 1 back when it writes 6064.
            this.valueM = Math.max(Integer.parseInt(text) - 1, 0);
        } catch (Exception e) {
            e.printStackTrace();
            StringBuilders.appendAndLog(text, " is not number.", 3, TAG);
        }
    }

    /**
     * Sends a command for the current vin under the logged-in user, or finishes the screen when
     * there is no user id. The cast relies on createPresenter returning a SafetyCodePresenter.
     */
    public final void sendControlCommand(int commandMode, int commandActionId, String commandPayload) {
        String userId = getLoginUserId();
        if (TextUtils.isEmpty(userId)) {
            finish();
        } else {
            ((SafetyCodePresenter) this.presenter).submitVehicleRequest(userId, this.vin, null, commandMode, commandActionId, commandPayload);
        }
    }

    /**
     * Shows the message only.
     */
    @Override
    public void onStatusAction(int code, String message) {
        showToast2(message);
    }

    /**
     * Continues whatever row action was parked before the safety-code dialog opened.
     */
    @Override
    public void onStatusRefresh() {
        applyPendingAction();
    }

    /**
     * Maps a status reply onto the screen. Codes tied to row switches (6004, 6044, 6045, 6079,
     * 6014) are applied only on the settingType that lists those rows. Option codes are parsed on
     * every screen into their value and flag fields, which later preselect the option dialog. A
     * null reply changes nothing.
     */
    @Override
    public void showStatus(VehicleStatusReturnBean vehicleStatusReturnBean) {
        AppLogger.logWithCaller(3, TAG, "vehicleStatusShowSuccess: ");
        if (vehicleStatusReturnBean != null) {
            // 6050 is stored as is, as the 0-based option of settingType 0 tag 0; a value that is
            // not a number is logged and ignored.
            String status6050 = vehicleStatusReturnBean.statusCode6050;
            if (!TextUtils.isEmpty(status6050)) {
                String text = status6050.replace("\\", "");
                if (!TextUtils.isEmpty(text)) {
                    try {
                        this.selectedValueA = Integer.parseInt(text);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLogger.logWithCaller(3, TAG, "vehicleStatusShowSuccess m$6050 is not number ");
                    }
                }
            }
            String status6004 = vehicleStatusReturnBean.statusCode6004;
            if (this.settingType == 0) {
                applyStatusFlag(status6004, 2);
            }
            String status6044 = vehicleStatusReturnBean.statusCode6044;
            if (this.settingType == 1) {
                applyStatusFlag(status6044, 2);
                // The 6044 state is also persisted through saveCloseToUnlock, true only when the
                // stripped value is "1".
                if (!TextUtils.isEmpty(status6044)) {
                    saveCloseToUnlock(String.valueOf(1).equals(status6044.replace("\\", "")));
                }
            }
            String status6045 = vehicleStatusReturnBean.statusCode6045;
            if (this.settingType == 1) {
                applyStatusFlag(status6045, 3);
            }
            String status6042 = vehicleStatusReturnBean.statusCode6042;
            if (!TextUtils.isEmpty(status6042)) {
                String text = status6042.replace("\\", "");
                if (!TextUtils.isEmpty(text)) {
                    try {
                        int value = Integer.parseInt(text);
                        // I's status is 1-based: 1 or 2 mark it on and store index 0 or 1. Any
                        // other number marks it off and keeps the last index, so 0 leaves valueI
                        // unchanged.
                        if (value == 1 || value == 2) {
                            this.valueI2 = true;
                            this.valueI = value - 1;
                        } else {
                            this.valueI2 = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLogger.logWithCaller(3, TAG, "vehicleStatusShowSuccess m$6042 is not number ");
                    }
                }
            }
            String status6046 = vehicleStatusReturnBean.statusCode6046;
            if (!TextUtils.isEmpty(status6046)) {
                String text = status6046.replace("\\", "");
                if (!TextUtils.isEmpty(text)) {
                    try {
                        int value = Integer.parseInt(text);
                        // The same 1-based rule for N with three options, so 3 becomes index 2.
                        if (value == 1 || value == 2 || value == 3) {
                            this.valueN2 = true;
                            this.valueN = value - 1;
                        } else {
                            this.valueN2 = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLogger.logWithCaller(3, TAG, "vehicleStatusShowSuccess m$6046 is not number ");
                    }
                }
            }
            String status6041 = vehicleStatusReturnBean.statusCode6041;
            if (!TextUtils.isEmpty(status6041)) {
                String text = status6041.replace("\\", "");
                if (!TextUtils.isEmpty(text)) {
                    try {
                        int value = Integer.parseInt(text);
                        // The same for S: 1 to 3 map to indexes 0 to 2.
                        if (value == 1 || value == 2 || value == 3) {
                            this.valueS2 = true;
                            this.valueS = value - 1;
                        } else {
                            this.valueS2 = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLogger.logWithCaller(3, TAG, "vehicleStatusShowSuccess m$6041 is not number ");
                    }
                }
            }
            String status6079 = vehicleStatusReturnBean.statusCode6079;
            if (this.settingType == 1) {
                applyStatusFlag(status6079, 7);
            }
            String status6048 = vehicleStatusReturnBean.statusCode6048;
            if (!TextUtils.isEmpty(status6048)) {
                String text = status6048.replace("\\", "");
                if (!TextUtils.isEmpty(text)) {
                    try {
                        int value = Integer.parseInt(text);
                        // X is stored 0-based without a shift: 0 to 2 count as on and anything
                        // else as off. The dialog switch writes 3 to turn it off, which reads back
                        // here as off.
                        if (value == 0 || value == 1 || value == 2) {
                            this.valueX2 = true;
                            this.valueX = value;
                        } else {
                            this.valueX2 = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLogger.logWithCaller(3, TAG, "vehicleStatusShowSuccess m$6048 is not number ");
                    }
                }
            }
            String status6049 = vehicleStatusReturnBean.statusCode6049;
            if (!TextUtils.isEmpty(status6049)) {
                String text = status6049.replace("\\", "");
                if (!TextUtils.isEmpty(text)) {
                    try {
                        int value = Integer.parseInt(text);
                        // G accepts 0 to 3 as on with no shift; the dialog switch writes 4 for
                        // off, just outside that range.
                        if (value == 0 || value == 1 || value == 2 || value == 3) {
                            this.valueG2 = true;
                            this.valueG = value;
                        } else {
                            this.valueG2 = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLogger.logWithCaller(3, TAG, "vehicleStatusShowSuccess m$6049 is not number ");
                    }
                }
            }
            // K, L and M come from 6060, 6063 and 6064; applyNumericValue does the 1-based shift
            // for M only.
            applyNumericValue(vehicleStatusReturnBean.statusCode6060, 3);
            applyNumericValue(vehicleStatusReturnBean.statusCode6063, 4);
            applyNumericValue(vehicleStatusReturnBean.statusCode6064, 5);
            String status6014 = vehicleStatusReturnBean.statusCode6014;
            // 6014 drives row tag 6, which only settingType 2 lists.
            if (this.settingType == 2) {
                applyStatusFlag(status6014, 6);
            }
        }
    }

    /**
     * Logs the code and message and shows the message.
     */
    @Override
    public void onStatusHeadFail(int code, String message) {
        AppLogger.logWithCaller(3, TAG, StringBuilders.concat("vehicleStatusShowFailure: code:", code, ",msg:", message));
        showToast2(message);
    }

    /**
     * Runs after a setting write succeeds. processingFlag says which kind of write it was, so it
     * must be set before every send, as onConfirm, the dialog onSwitchChanged and
     * applyPendingAction each do. The activity result is set to RESULT_OK (-1) every time.
     */
    @Override
    public void showStatusHint(String str) {
        AppLogger.logWithCaller(3, TAG, "vehicleStatusSettingSuccess: ");
        if (this.processingFlag == 0) {
            // The row is flipped, not set from the command value, so it must still show the old
            // state at this point.
            CarSettingSecondBean carSettingSecondBean = this.mList.get(this.switchPosition);
            boolean status = !carSettingSecondBean.mStatus;
            carSettingSecondBean.mStatus = status;
            this.mAdapter.notifyItemChanged(this.switchPosition);
            int tag = carSettingSecondBean.mTag;
            if (tag == 2) {
                // Row tag 2 mirrors its new state into saveCloseToUnlock, and row tag 7 posts a
                // ChangeToForegroundBean event.
                saveCloseToUnlock(status);
            } else if (tag == 7) {
                CommonUtils.postEvent(new ChangeToForegroundBean());
            }
            showToastById(2131820873);
        } else if (this.processingFlag == -1) {
            // Only the first active option is handled, in the order D, I, N, S, X, G. The
            // requested state in the field ending in 3 becomes the confirmed field ending in 2,
            // and the value is replaced by toResultCode of it.
            boolean checked = false;
            if (this.optionTagD != -1) {
                checked = this.valueD3;
                this.valueD2 = checked;
                this.valueD = toResultCode(checked);
            } else if (this.optionTagI != -1) {
                checked = this.valueI3;
                this.valueI2 = checked;
                this.valueI = toResultCode(checked);
            } else if (this.optionTagN != -1) {
                checked = this.valueN3;
                this.valueN2 = checked;
                this.valueN = toResultCode(checked);
            } else if (this.optionTagS != -1) {
                checked = this.valueS3;
                this.valueS2 = checked;
                this.valueS = toResultCode(checked);
            } else if (this.optionTagX != -1) {
                checked = this.valueX3;
                this.valueX2 = checked;
                this.valueX = toResultCode(checked);
            } else if (this.optionTagG != -1) {
                checked = this.valueG3;
                this.valueG2 = checked;
                this.valueG = toResultCode(checked);
            }
            this.carSettingDialog.setSwitchState(checked);
            if (this.carSettingDialog != null && this.carSettingDialog.isShowing()) {
                this.carSettingDialog.dialog.dismiss();
            }
            showToastById(2131820873);
        } else if (this.processingFlag == 1) {
            if (this.settingType == 0) {
                if (this.optionTagA == 0) {
                    this.selectedValueA = this.selectedIndexA;
                }
            } else if (this.settingType == 1) {
                if (this.optionTagD == 3) {
                    this.valueD = this.indexD;
                } else if (this.optionTagI == 4) {
                    this.valueI = this.indexI;
                } else if (this.optionTagN == 5) {
                    this.valueN = this.indexN;
                } else if (this.optionTagS == 6) {
                    this.valueS = this.indexS;
                }
            } else if (this.settingType == 2) {
                if (this.optionTagX == 0) {
                    this.valueX = this.indexX;
                } else if (this.optionTagG == 1) {
                    this.valueG = this.indexG;
                } else if (this.optionTagL == 4) {
                    this.valueL = this.indexL;
                } else if (this.optionTagM == 5) {
                    this.valueM = this.indexM;
                }
            }
            showToastById(2131820873);
            if (this.carSettingDialog != null && this.carSettingDialog.isShowing()) {
                this.carSettingDialog.dialog.dismiss();
            }
        }
        // For settingType 3 actions, the safety-code dialog closes and the result dialog shows the
        // message chosen by the parked tag 0, 1 or 3.
        if (this.safetyCodeAction == 0) {
            this.safetyCodeDialog.dismissDialog();
            this.resultDialog.mTvTipContent.setText(2131820922);
            if (this.resultDialog != null && !this.resultDialog.isDialogShowing()) {
                this.resultDialog.showDialog();
            }
        } else if (this.safetyCodeAction == 1) {
            this.safetyCodeDialog.dismissDialog();
            this.resultDialog.mTvTipContent.setText(2131820915);
            if (this.resultDialog != null && !this.resultDialog.isDialogShowing()) {
                this.resultDialog.showDialog();
            }
        } else if (this.safetyCodeAction == 3) {
            this.safetyCodeDialog.dismissDialog();
            this.resultDialog.mTvTipContent.setText(2131820910);
            if (this.resultDialog != null && !this.resultDialog.isDialogShowing()) {
                this.resultDialog.showDialog();
            }
        }
        setResult(-1);
    }

    /**
     * Requests the status codes the current screen shows as one comma-joined string, for example
     * "6050,6004" on settingType 0; settingType 3 requests nothing.
     */
    @Override
    public void initView() {
        if (this.settingType == 3) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (this.settingType == 0) {
            sb.append(6050);
            sb.append(",");
            sb.append(6004);
        } else if (this.settingType == 1) {
            StringBuilders.appendAll(sb, 6044, ",", 6045, ",");
            StringBuilders.appendAll(sb, 6042, ",", 6046, ",");
            sb.append(6041);
            sb.append(",");
            sb.append(6079);
        } else if (this.settingType == 2) {
            StringBuilders.appendAll(sb, 6048, ",", 6049, ",");
            StringBuilders.appendAll(sb, 6047, ",", 6060, ",");
            StringBuilders.appendAll(sb, 6063, ",", 6064, ",");
            sb.append(6014);
        }
        ((SafetyCodePresenter) this.presenter).loadVehicleStatus(this.vin, 5, 3, sb.toString());
    }

    /**
     * Logs the code and message and shows the message.
     */
    @Override
    public void onStatusLoadFail(int code, String message) {
        AppLogger.logWithCaller(3, TAG, StringBuilders.concat("vehicleStatusSettingFailure: code:", code, ",msg:", message));
        showToast2(message);
    }

    /**
     * Wires the back control; the rest of the screen's listeners are set in parseIntent.
     */
    @Override
    public void initData() {
        this.mVBack.setOnClickListener(new CarSettingSecondBackListener(this));
    }

    /**
     * Builds the whole screen: it reads vin, login data and the screen variant, creates every
     * dialog, the list and its rows, and hooks up all listeners. No other method in this class
     * creates these dialogs, so callbacks that use them depend on this having run.
     */
    @Override
    public void parseIntent(Bundle bundle) {
        this.permissionHelper = new TipDialogHelper();
        MMKV vinMmkv = MMKV.defaultMMKV();
        Objects.requireNonNull(vinMmkv);
        this.vin = vinMmkv.decodeString("extra_car_vin");
        // finish() does not end this method, so the rest of the setup still runs with an empty
        // vin.
        if (TextUtils.isEmpty(this.vin)) {
            showToastById(2131820952);
            finish();
        }
        MMKV loginMmkv = MMKV.defaultMMKV();
        Objects.requireNonNull(loginMmkv);
        this.loginReturnBean = loginMmkv.decodeParcelable("LoginReturnBean", LoginReturnBean.class);
        this.settingType = getIntent().getIntExtra("extra_car_setting_second_type", 0);
        this.onText = getString(2131820935);
        this.offText = getString(2131820933);
        this.format = getString(2131820934);
        // Title resource per variant; any value other than 0, 1 or 2 shares the last one.
        this.mTvTitle.setText(this.settingType == 0 ? 2131820826 : this.settingType == 1 ? 2131820892 : this.settingType == 2 ? 2131820907 : 2131820925);
        // Result dialog for settingType 3, whose confirm listener is a shared singleton instance.
        TipDialog resultDialog = new TipDialog(this);
        resultDialog.setCancelable(true);
        resultDialog.setCanceledOnTouchOutside(false);
        resultDialog.setDismissVisible(true);
        resultDialog.setContentIconVisible(true);
        resultDialog.setButtonStyle(true);
        resultDialog.confirmListener = CarSettingSecondDismissListener.INSTANCE;
        this.resultDialog = resultDialog;
        // Not cancelable by back or outside touch, so it closes only through its own flow or
        // dismissDialog.
        SafetyCodeDialog safetyCodeDialog = new SafetyCodeDialog(this);
        safetyCodeDialog.dialog.setCancelable(false);
        safetyCodeDialog.dialog.setCanceledOnTouchOutside(false);
        this.safetyCodeDialog = safetyCodeDialog;
        safetyCodeDialog.resultListener = new CarSettingSecondSafetyCodeListener(this);
        // The system dialog is assembled by hand here: its layout is inflated, its views bound
        // with ButterKnife, and its OK button routed back to the dialog itself.
        CarSettingSystemDialog carSettingSystemDialog = new CarSettingSystemDialog(this);
        View inflate = LayoutInflater.from(this).inflate(2131492996, null);
        ButterKnife.bind(carSettingSystemDialog, inflate);
        inflate.setMinimumWidth(carSettingSystemDialog.display.getWidth());
        carSettingSystemDialog.mTvOkay.setOnClickListener(carSettingSystemDialog);
        carSettingSystemDialog.dialog = new Dialog(carSettingSystemDialog.context, 2131886082);
        carSettingSystemDialog.dialog.setContentView(inflate);
        carSettingSystemDialog.dialog.setOnDismissListener(NoOpDismissListener.INSTANCE);
        Window window = carSettingSystemDialog.dialog.getWindow();
        window.setWindowAnimations(2131886081);
        // Gravity 80 is BOTTOM, and width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, so
        // the dialog spans the screen width at the bottom.
        window.setGravity(80);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = -1;
        attributes.height = -2;
        window.setAttributes(attributes);
        carSettingSystemDialog.dialog.setCancelable(true);
        carSettingSystemDialog.dialog.setCanceledOnTouchOutside(false);
        carSettingSystemDialog.listener = new CarSettingSystemDialogListener(this);
        this.systemDialog = carSettingSystemDialog;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Orientation 1 is vertical.
        linearLayoutManager.setOrientation(1);
        this.mRcvViewHistory.setLayoutManager(linearLayoutManager);
        this.mAdapter = new CarSettingSecondAdapter(this.mList);
        this.mRcvViewHistory.setAdapter(this.mAdapter);
        // Shown instead of the safety-code dialog when hasToken() is false; its confirm button
        // leads to CarSettingSecondCodeSafetyListener.
        TipDialog alertDialog = new TipDialog(this);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setContent(getString(2131820891));
        alertDialog.mBtnTipConfirm.setText(getString(2131820890));
        alertDialog.cancelListener = CarSettingSecondNoopDismissListener.INSTANCE;
        alertDialog.confirmListener = new CarSettingSecondCodeSafetyListener(this);
        this.alertDialog = alertDialog;
        // Only switch toggles and row navigation do anything; toggle and action clicks are empty.
        this.mAdapter.listener = new CarSettingSecondAdapter.CarSettingSecondListener() {
            @Override
            public void onToggleClick(int position) {
            }

            @Override
            public void onSwitchChanged(int position, boolean isChecked) {
                // Without a token the alert dialog is offered, and the toggle is not parked.
                if (!CarSettingSecondActivity.this.hasToken()) {
                    if (CarSettingSecondActivity.this.alertDialog != null && !CarSettingSecondActivity.this.alertDialog.isDialogShowing()) {
                        CarSettingSecondActivity.this.alertDialog.showDialog();
                        return;
                    }
                    return;
                }
                // Parks the position and the new state; nothing is sent until applyPendingAction
                // runs.
                CarSettingSecondActivity.this.pendingListSize = position;
                CarSettingSecondActivity.this.currentSwitchChecked = isChecked;
                if (CarSettingSecondActivity.this.safetyCodeDialog != null) {
                    CarSettingSecondActivity.this.safetyCodeDialog.showDialog();
                }
            }

            @Override
            public void onActionClick(int position) {
            }

            // Parks the tapped row's tag for applyPendingAction. The exception is settingType 1
            // rows 0 and 1, which open their own screens at once without the safety-code step.
            @Override
            public void onNavigateClick(int position) {
                CarSettingSecondBean carSettingSecondBean = CarSettingSecondActivity.this.mList.get(position);
                int tag = carSettingSecondBean.mTag;
                if (!CarSettingSecondActivity.this.hasToken()) {
                    if (CarSettingSecondActivity.this.alertDialog != null && !CarSettingSecondActivity.this.alertDialog.isDialogShowing()) {
                        CarSettingSecondActivity.this.alertDialog.showDialog();
                        return;
                    }
                    return;
                }
                if (CarSettingSecondActivity.this.settingType == 1) {
                    if (tag == 0) {
                        // These screens are started by name; they are built with the safety-code screens.
                        Intent intent = new Intent().setClassName(CarSettingSecondActivity.this, "com.syvato.toc.car.activity.CarSettingCodeSafetyActivity");
                        CarSettingSecondActivity.this.startActivity(intent);
                        return;
                    } else if (tag == 1) {
                        Intent intent = new Intent().setClassName(CarSettingSecondActivity.this, "com.syvato.toc.car.activity.CarSettingPwdStartupActivity");
                        CarSettingSecondActivity.this.startActivity(intent);
                        return;
                    }
                }
                CarSettingSecondActivity.this.pendingTag = tag;
                if (CarSettingSecondActivity.this.safetyCodeDialog != null) {
                    CarSettingSecondActivity.this.safetyCodeDialog.showDialog();
                }
            }
        };
        // Rows are added per variant, and some appear only when PhoneNumberRules allows them for
        // the stored vehicle type. A row's position can therefore differ from its tag, and lookups
        // by tag must go through findIndexByTag.
        MMKV vehicleTypeMmkv = MMKV.defaultMMKV();
        Objects.requireNonNull(vehicleTypeMmkv);
        String vehicleType = vehicleTypeMmkv.decodeString("extra_car_vehicle_type");
        // Rows typed 202 are exactly the tags that applyPendingAction maps to a switch code; the
        // others are typed 201.
        if (this.settingType == 0) {
            CarSettingSecondBean tag0Row = new CarSettingSecondBean();
            tag0Row.mTag = 0;
            tag0Row.mTitle = getString(2131820830);
            tag0Row.mType = 201;
            tag0Row.mSettingDes = getString(2131820831);
            this.mList.add(tag0Row);
            CarSettingSecondBean tag2Row = new CarSettingSecondBean();
            tag2Row.mTag = 2;
            tag2Row.mTitle = getString(2131820800);
            tag2Row.mType = 202;
            tag2Row.mSettingDes = getString(2131820801);
            this.mList.add(tag2Row);
        } else if (this.settingType == 1) {
            CarSettingSecondBean tag0Row = new CarSettingSecondBean();
            tag0Row.mTag = 0;
            tag0Row.mTitle = getString(2131820806);
            tag0Row.mType = 201;
            tag0Row.mSettingDes = getString(2131820809);
            this.mList.add(tag0Row);
            if (PhoneNumberRules.getInstance().isAllowed(vehicleType, 13)) {
                CarSettingSecondBean tag1Row = new CarSettingSecondBean();
                tag1Row.mTag = 1;
                tag1Row.mTitle = getString(2131820904);
                tag1Row.mType = 201;
                tag1Row.mSettingDes = getString(2131820905);
                this.mList.add(tag1Row);
            }
            // Row tag 2 is left out when CommonUtils.isLegacyAndroid() is true, and its
            // description depends on isTestNumber for the vehicle type.
            if (!CommonUtils.isLegacyAndroid()) {
                CarSettingSecondBean tag2Row = new CarSettingSecondBean();
                tag2Row.mTag = 2;
                tag2Row.mTitle = getString(2131820839);
                tag2Row.mType = 202;
                if (PhoneNumberRules.getInstance().isTestNumber(vehicleType)) {
                    tag2Row.mSettingDes = getString(2131820841);
                } else {
                    tag2Row.mSettingDes = getString(2131820840);
                }
                this.mList.add(tag2Row);
            }
            CarSettingSecondBean tag3Row = new CarSettingSecondBean();
            tag3Row.mTag = 3;
            tag3Row.mTitle = getString(2131820842);
            tag3Row.mType = 202;
            tag3Row.mSettingDes = getString(2131820843);
            this.mList.add(tag3Row);
            CarSettingSecondBean tag4Row = new CarSettingSecondBean();
            tag4Row.mTag = 4;
            tag4Row.mTitle = getString(2131820835);
            tag4Row.mType = 201;
            tag4Row.mSettingDes = getString(2131820836);
            this.mList.add(tag4Row);
            // Rows 5 and 6 need a non-empty vehicle type as well as their rule.
            if (!TextUtils.isEmpty(vehicleType)) {
                if (PhoneNumberRules.getInstance().isAllowed(vehicleType, 1)) {
                    CarSettingSecondBean tag5Row = new CarSettingSecondBean();
                    tag5Row.mTag = 5;
                    tag5Row.mTitle = getString(2131820900);
                    tag5Row.mType = 201;
                    tag5Row.mSettingDes = getString(2131820901);
                    this.mList.add(tag5Row);
                }
                if (PhoneNumberRules.getInstance().isAllowed(vehicleType, 2)) {
                    CarSettingSecondBean tag6Row = new CarSettingSecondBean();
                    tag6Row.mTag = 6;
                    tag6Row.mTitle = getString(2131820897);
                    tag6Row.mType = 201;
                    tag6Row.mSettingDes = getString(2131820898);
                    this.mList.add(tag6Row);
                }
            }
            CarSettingSecondBean tag7Row = new CarSettingSecondBean();
            tag7Row.mTag = 7;
            tag7Row.mTitle = getString(2131820827);
            tag7Row.mType = 202;
            tag7Row.mSettingDes = getString(2131820828);
            this.mList.add(tag7Row);
        } else if (this.settingType == 2) {
            CarSettingSecondBean tag0Row = new CarSettingSecondBean();
            tag0Row.mTag = 0;
            tag0Row.mTitle = getString(2131820847);
            tag0Row.mType = 201;
            tag0Row.mSettingDes = getString(2131820848);
            this.mList.add(tag0Row);
            CarSettingSecondBean tag1Row = new CarSettingSecondBean();
            tag1Row.mTag = 1;
            tag1Row.mTitle = getString(2131820857);
            tag1Row.mType = 201;
            tag1Row.mSettingDes = getString(2131820859);
            this.mList.add(tag1Row);
            // The rule is queried before the emptiness check, but the row is added only when both
            // pass.
            boolean tag5Allowed = PhoneNumberRules.getInstance().isAllowed(vehicleType, 5);
            if (!TextUtils.isEmpty(vehicleType) && tag5Allowed) {
                CarSettingSecondBean tag5Row = new CarSettingSecondBean();
                tag5Row.mTag = 5;
                tag5Row.mTitle = getString(2131820867);
                tag5Row.mType = 201;
                tag5Row.mSettingDes = getString(2131820870);
                this.mList.add(tag5Row);
            }
            boolean tag6Allowed = PhoneNumberRules.getInstance().isAllowed(vehicleType, 15);
            if (!TextUtils.isEmpty(vehicleType) && tag6Allowed) {
                CarSettingSecondBean tag6Row = new CarSettingSecondBean();
                tag6Row.mTag = 6;
                tag6Row.mTitle = getString(2131820865);
                tag6Row.mType = 202;
                tag6Row.mSettingDes = getString(2131820866);
                this.mList.add(tag6Row);
            }
        } else {
            CarSettingSecondBean tag0Row = new CarSettingSecondBean();
            tag0Row.mTag = 0;
            tag0Row.mTitle = getString(2131820886);
            tag0Row.mType = 201;
            tag0Row.mSettingDes = getString(2131820887);
            this.mList.add(tag0Row);
            boolean tag1Allowed = PhoneNumberRules.getInstance().isAllowed(vehicleType, 17);
            if (!TextUtils.isEmpty(vehicleType) && tag1Allowed) {
                CarSettingSecondBean tag1Row = new CarSettingSecondBean();
                tag1Row.mTag = 1;
                tag1Row.mTitle = getString(2131820837);
                tag1Row.mType = 201;
                tag1Row.mSettingDes = getString(2131820838);
                this.mList.add(tag1Row);
            }
            CarSettingSecondBean tag2Row = new CarSettingSecondBean();
            tag2Row.mTag = 2;
            tag2Row.mTitle = getString(2131820946);
            tag2Row.mType = 201;
            tag2Row.mSettingDes = getString(2131820947);
            this.mList.add(tag2Row);
            boolean tag3Allowed = PhoneNumberRules.getInstance().isAllowed(vehicleType, 7);
            if (!TextUtils.isEmpty(vehicleType) && tag3Allowed) {
                CarSettingSecondBean tag3Row = new CarSettingSecondBean();
                tag3Row.mTag = 3;
                tag3Row.mTitle = getString(2131820804);
                tag3Row.mType = 201;
                tag3Row.mSettingDes = getString(2131820805);
                this.mList.add(tag3Row);
            }
        }
        // One full refresh after every row is added.
        this.mAdapter.notifyDataSetChanged();
        TipDialog tipDialog = new TipDialog(this);
        tipDialog.setCancelable(true);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setDismissVisible(true);
        tipDialog.setContentIconVisible(true);
        this.tipDialog = tipDialog;
        CarSettingDialog carSettingDialog = new CarSettingDialog(this);
        carSettingDialog.build();
        carSettingDialog.dialog.setCancelable(true);
        carSettingDialog.dialog.setCanceledOnTouchOutside(false);
        this.carSettingDialog = carSettingDialog;
        // Routes the option dialog's selection, confirm and switch events by whichever optionTag
        // field is active.
        carSettingDialog.listener = new CarSettingSecondHolder(this) {
            @Override
            public void onItemSelected(int p) {
                // size is 0 only when the list is null; it guards clearing the previous highlight
                // below.
                int size = CarSettingSecondActivity.this.mSettingList != null ? CarSettingSecondActivity.this.mSettingList.size() : 0;
                if (CarSettingSecondActivity.this.settingType == 0) {
                    // Moves the highlight from the previous index to p in both the model list and
                    // the dialog. No range check guards previous here, so selectedIndexA must be a
                    // valid position, as set from selectedValueA when the dialog opened.
                    if (CarSettingSecondActivity.this.optionTagA == 0) {
                        int previous = CarSettingSecondActivity.this.selectedIndexA;
                        CarSettingSecondActivity.this.selectedIndexA = p;
                        CarSettingSecondActivity.this.mSettingList.get(previous).isSelected = false;
                        CarSettingSecondActivity.this.mSettingList.get(p).isSelected = true;
                        CarSettingSecondActivity.this.carSettingDialog.selectItem(previous, p);
                        return;
                    }
                    return;
                }
                if (CarSettingSecondActivity.this.settingType == 1) {
                    if (CarSettingSecondActivity.this.optionTagD == 3) {
                        int previous = CarSettingSecondActivity.this.indexD;
                        CarSettingSecondActivity.this.indexD = p;
                        // The previous index can be -1 when status never supplied a value, so
                        // clearing it is skipped when out of range.
                        if (CarSettingSecondActivity.this.isIndexInRange(previous, size)) {
                            CarSettingSecondActivity.this.mSettingList.get(previous).isSelected = false;
                        }
                        CarSettingSecondActivity.this.mSettingList.get(p).isSelected = true;
                        CarSettingSecondActivity.this.carSettingDialog.selectItem(previous, p);
                        return;
                    }
                    if (CarSettingSecondActivity.this.optionTagI == 4) {
                        int previous = CarSettingSecondActivity.this.indexI;
                        CarSettingSecondActivity.this.indexI = p;
                        if (CarSettingSecondActivity.this.isIndexInRange(previous, size)) {
                            CarSettingSecondActivity.this.mSettingList.get(previous).isSelected = false;
                        }
                        CarSettingSecondActivity.this.mSettingList.get(p).isSelected = true;
                        CarSettingSecondActivity.this.carSettingDialog.selectItem(previous, p);
                        CarSettingSecondActivity.this.carSettingDialog.mIvSettingPhoto.setImageResource(p == 0 ? 2131231037 : 2131231038);
                        return;
                    }
                    if (CarSettingSecondActivity.this.optionTagN == 5) {
                        int previous = CarSettingSecondActivity.this.indexN;
                        CarSettingSecondActivity.this.indexN = p;
                        if (CarSettingSecondActivity.this.isIndexInRange(previous, size)) {
                            CarSettingSecondActivity.this.mSettingList.get(previous).isSelected = false;
                        }
                        CarSettingSecondActivity.this.mSettingList.get(p).isSelected = true;
                        CarSettingSecondActivity.this.carSettingDialog.selectItem(previous, p);
                        return;
                    }
                    if (CarSettingSecondActivity.this.optionTagS == 6) {
                        int previous = CarSettingSecondActivity.this.indexS;
                        CarSettingSecondActivity.this.indexS = p;
                        if (CarSettingSecondActivity.this.isIndexInRange(previous, size)) {
                            CarSettingSecondActivity.this.mSettingList.get(previous).isSelected = false;
                        }
                        CarSettingSecondActivity.this.mSettingList.get(p).isSelected = true;
                        CarSettingSecondActivity.this.carSettingDialog.selectItem(previous, p);
                        return;
                    }
                    return;
                }
                if (CarSettingSecondActivity.this.settingType == 2) {
                    if (CarSettingSecondActivity.this.optionTagX == 0) {
                        int previous = CarSettingSecondActivity.this.indexX;
                        CarSettingSecondActivity.this.indexX = p;
                        if (CarSettingSecondActivity.this.isIndexInRange(previous, size)) {
                            CarSettingSecondActivity.this.mSettingList.get(previous).isSelected = false;
                        }
                        CarSettingSecondActivity.this.mSettingList.get(p).isSelected = true;
                        CarSettingSecondActivity.this.carSettingDialog.selectItem(previous, p);
                        return;
                    }
                    if (CarSettingSecondActivity.this.optionTagG == 1) {
                        int previous = CarSettingSecondActivity.this.indexG;
                        CarSettingSecondActivity.this.indexG = p;
                        if (CarSettingSecondActivity.this.isIndexInRange(previous, size)) {
                            CarSettingSecondActivity.this.mSettingList.get(previous).isSelected = false;
                        }
                        CarSettingSecondActivity.this.mSettingList.get(p).isSelected = true;
                        CarSettingSecondActivity.this.carSettingDialog.selectItem(previous, p);
                        return;
                    }
                    // K keeps no separate index: the chosen position goes straight into valueK
                    // before any write succeeds.
                    if (CarSettingSecondActivity.this.optionTagK == 3) {
                        int previous = CarSettingSecondActivity.this.valueK;
                        CarSettingSecondActivity.this.valueK = p;
                        CarSettingSecondActivity.this.mSettingList.get(previous).isSelected = false;
                        CarSettingSecondActivity.this.mSettingList.get(p).isSelected = true;
                        CarSettingSecondActivity.this.carSettingDialog.selectItem(previous, p);
                        return;
                    }
                    if (CarSettingSecondActivity.this.optionTagL == 4) {
                        int previous = CarSettingSecondActivity.this.indexL;
                        CarSettingSecondActivity.this.indexL = p;
                        CarSettingSecondActivity.this.mSettingList.get(previous).isSelected = false;
                        CarSettingSecondActivity.this.mSettingList.get(p).isSelected = true;
                        CarSettingSecondActivity.this.carSettingDialog.selectItem(previous, p);
                        return;
                    }
                    if (CarSettingSecondActivity.this.optionTagM == 5) {
                        int previous = CarSettingSecondActivity.this.indexM;
                        CarSettingSecondActivity.this.indexM = p;
                        CarSettingSecondActivity.this.mSettingList.get(previous).isSelected = false;
                        CarSettingSecondActivity.this.mSettingList.get(p).isSelected = true;
                        CarSettingSecondActivity.this.carSettingDialog.selectItem(previous, p);
                    }
                }
            }

            @Override
            public void onConfirm(int value) {
                // Sends the chosen option for the open row. The value is 0-based for 6050, 6048,
                // 6049 and 6063 and 1-based for the rest. For example, picking the third N option
                // (value 2) sends 6046 as "3", which showStatus turns back into index 2.
                CarSettingSecondActivity.this.processingFlag = 1;
                ArrayList arrayList = new ArrayList();
                VehicleSettingBean vehicleSettingBean = new VehicleSettingBean();
                int oneBasedValue = value + 1;
                int actionId = 3;
                if (CarSettingSecondActivity.this.settingType == 0) {
                    if (CarSettingSecondActivity.this.optionTagA == 0) {
                        vehicleSettingBean.mType = String.valueOf(6050);
                        CarSettingSecondActivity.this.selectedIndexA = value;
                        actionId = 4;
                    } else {
                        actionId = -1;
                        value = oneBasedValue;
                    }
                } else if (CarSettingSecondActivity.this.settingType == 1) {
                    if (CarSettingSecondActivity.this.optionTagD == 3) {
                        // With the dialog switch off, confirm only closes the dialog and nothing
                        // is sent; the same holds for I, N, S, X and G.
                        if (!CarSettingSecondActivity.this.carSettingDialog.isSwitchChecked()) {
                            if (CarSettingSecondActivity.this.carSettingDialog != null && CarSettingSecondActivity.this.carSettingDialog.isShowing()) {
                                CarSettingSecondActivity.this.carSettingDialog.dialog.dismiss();
                                return;
                            }
                            return;
                        }
                        vehicleSettingBean.mType = String.valueOf(6045);
                        CarSettingSecondActivity.this.indexD = value;
                        actionId = 10;
                        value = oneBasedValue;
                    } else if (CarSettingSecondActivity.this.optionTagI == 4) {
                        if (!CarSettingSecondActivity.this.carSettingDialog.isSwitchChecked()) {
                            if (CarSettingSecondActivity.this.carSettingDialog != null && CarSettingSecondActivity.this.carSettingDialog.isShowing()) {
                                CarSettingSecondActivity.this.carSettingDialog.dialog.dismiss();
                                return;
                            }
                            return;
                        }
                        vehicleSettingBean.mType = String.valueOf(6042);
                        CarSettingSecondActivity.this.indexI = value;
                        actionId = 10;
                        value = oneBasedValue;
                    } else if (CarSettingSecondActivity.this.optionTagN == 5) {
                        if (!CarSettingSecondActivity.this.carSettingDialog.isSwitchChecked()) {
                            if (CarSettingSecondActivity.this.carSettingDialog != null && CarSettingSecondActivity.this.carSettingDialog.isShowing()) {
                                CarSettingSecondActivity.this.carSettingDialog.dialog.dismiss();
                                return;
                            }
                            return;
                        }
                        vehicleSettingBean.mType = String.valueOf(6046);
                        CarSettingSecondActivity.this.indexN = value;
                        actionId = 10;
                        value = oneBasedValue;
                    } else if (CarSettingSecondActivity.this.optionTagS == 6) {
                        if (!CarSettingSecondActivity.this.carSettingDialog.isSwitchChecked()) {
                            if (CarSettingSecondActivity.this.carSettingDialog != null && CarSettingSecondActivity.this.carSettingDialog.isShowing()) {
                                CarSettingSecondActivity.this.carSettingDialog.dialog.dismiss();
                                return;
                            }
                            return;
                        }
                        vehicleSettingBean.mType = String.valueOf(6041);
                        CarSettingSecondActivity.this.indexS = value;
                        actionId = 10;
                        value = oneBasedValue;
                    } else {
                        actionId = -1;
                        value = oneBasedValue;
                    }
                } else if (CarSettingSecondActivity.this.settingType == 2) {
                    if (CarSettingSecondActivity.this.optionTagX == 0) {
                        if (!CarSettingSecondActivity.this.carSettingDialog.isSwitchChecked()) {
                            if (CarSettingSecondActivity.this.carSettingDialog != null && CarSettingSecondActivity.this.carSettingDialog.isShowing()) {
                                CarSettingSecondActivity.this.carSettingDialog.dialog.dismiss();
                                return;
                            }
                            return;
                        }
                        // X and G keep the default action id 3 and send the 0-based value.
                        vehicleSettingBean.mType = String.valueOf(6048);
                        CarSettingSecondActivity.this.indexX = value;
                    } else if (CarSettingSecondActivity.this.optionTagG == 1) {
                        if (!CarSettingSecondActivity.this.carSettingDialog.isSwitchChecked()) {
                            if (CarSettingSecondActivity.this.carSettingDialog != null && CarSettingSecondActivity.this.carSettingDialog.isShowing()) {
                                CarSettingSecondActivity.this.carSettingDialog.dialog.dismiss();
                                return;
                            }
                            return;
                        }
                        vehicleSettingBean.mType = String.valueOf(6049);
                        CarSettingSecondActivity.this.indexG = value;
                    } else if (CarSettingSecondActivity.this.optionTagL == 4) {
                        // L sends the 0-based position with action id 7, while M below adds 1 to
                        // it.
                        vehicleSettingBean.mType = String.valueOf(6063);
                        CarSettingSecondActivity.this.indexL = value;
                        actionId = 7;
                    } else if (CarSettingSecondActivity.this.optionTagM == 5) {
                        vehicleSettingBean.mType = String.valueOf(6064);
                        CarSettingSecondActivity.this.indexM = value;
                        actionId = 7;
                        value = oneBasedValue;
                    } else {
                        actionId = -1;
                        value = oneBasedValue;
                    }
                } else {
                    actionId = -1;
                    value = oneBasedValue;
                }
                vehicleSettingBean.mValue = String.valueOf(value);
                arrayList.add(vehicleSettingBean);
                CarSettingSecondActivity.this.sendControlCommand(1, actionId, JsonUtils.toJson(arrayList));
            }

            @Override
            public void onSwitchChanged(boolean checked) {
                int actionId;
                // Prepares but does not send a write for the open option's dialog switch. The
                // requested state is parked in the field ending in 3, and the command is handed to
                // tipDialog's confirm listener; showStatusHint later settles it under
                // processingFlag -1.
                CarSettingSecondActivity.this.processingFlag = -1;
                ArrayList arrayList = new ArrayList();
                VehicleSettingBean vehicleSettingBean = new VehicleSettingBean();
                // Value 1 for on and 0 for off by default; X and G override it below.
                vehicleSettingBean.mValue = String.valueOf(checked ? 1 : 0);
                String title = "";
                switch (CarSettingSecondActivity.this.settingType) {
                    case 1:
                        if (CarSettingSecondActivity.this.optionTagD == 3) {
                            CarSettingSecondActivity.this.valueD3 = checked;
                            vehicleSettingBean.mType = String.valueOf(6045);
                            title = CarSettingSecondActivity.getTitleByTag(CarSettingSecondActivity.this, 3);
                            actionId = 10;
                            break;
                        } else if (CarSettingSecondActivity.this.optionTagI == 4) {
                            CarSettingSecondActivity.this.valueI3 = checked;
                            vehicleSettingBean.mType = String.valueOf(6042);
                            title = CarSettingSecondActivity.getTitleByTag(CarSettingSecondActivity.this, 4);
                            actionId = 10;
                            break;
                        } else if (CarSettingSecondActivity.this.optionTagN == 5) {
                            CarSettingSecondActivity.this.valueN3 = checked;
                            vehicleSettingBean.mType = String.valueOf(6046);
                            title = CarSettingSecondActivity.getTitleByTag(CarSettingSecondActivity.this, 5);
                            actionId = 10;
                            break;
                        } else if (CarSettingSecondActivity.this.optionTagS == 6) {
                            CarSettingSecondActivity.this.valueS3 = checked;
                            vehicleSettingBean.mType = String.valueOf(6041);
                            title = CarSettingSecondActivity.getTitleByTag(CarSettingSecondActivity.this, 6);
                            actionId = 10;
                            break;
                        } else {
                            actionId = -1;
                            break;
                        }
                    case 2:
                        if (CarSettingSecondActivity.this.optionTagX == 0) {
                            CarSettingSecondActivity.this.valueX3 = checked;
                            // X writes 0 for on and 3 for off; status 6048 counts only 0 to 2 as
                            // on, so 3 reads back as off.
                            vehicleSettingBean.mValue = String.valueOf(checked ? 0 : 3);
                            vehicleSettingBean.mType = String.valueOf(6048);
                            // The tag is used as a list position here. That matches because
                            // settingType 2 always adds rows 0 and 1 first, so tag and position
                            // agree for X and G.
                            title = CarSettingSecondActivity.this.mList.get(CarSettingSecondActivity.this.optionTagX).mTitle;
                            actionId = 3;
                            break;
                        } else if (CarSettingSecondActivity.this.optionTagG == 1) {
                            CarSettingSecondActivity.this.valueG3 = checked;
                            vehicleSettingBean.mValue = String.valueOf(checked ? 0 : 4);
                            vehicleSettingBean.mType = String.valueOf(6049);
                            title = CarSettingSecondActivity.this.mList.get(CarSettingSecondActivity.this.optionTagG).mTitle;
                            actionId = 3;
                            break;
                        } else {
                            actionId = -1;
                            break;
                        }
                    default:
                        actionId = -1;
                        break;
                }
                arrayList.add(vehicleSettingBean);
                // Fills the format with the on or off word and the row title to build the prompt
                // shown before the write.
                CarSettingSecondActivity.this.tipDialog.setContent(String.format(CarSettingSecondActivity.this.format, checked ? CarSettingSecondActivity.this.onText : CarSettingSecondActivity.this.offText, title));
                if (CarSettingSecondActivity.this.tipDialog != null && !CarSettingSecondActivity.this.tipDialog.isDialogShowing()) {
                    CarSettingSecondActivity.this.tipDialog.showDialog();
                }
                Objects.requireNonNull(CarSettingSecondActivity.this.tipDialog);
                // The listener captures the holder, mode 1, the action id and the one-item list.
                CarSettingSecondActivity.this.tipDialog.confirmListener = new CarSettingSecondDialogClickListener(this, 1, actionId, arrayList);
            }
        };
    }

    @Override
    public int getLayoutId() {
        return 2131492901;
    }

    /**
     * Clicks are handled by the listeners set in initData and parseIntent, so this does nothing.
     */
    @Override
    public void onSingleClick(View view) {
    }

    /**
     * The casts in initView and sendControlCommand depend on this presenter type.
     */
    @Override
    public BasePresenter createPresenter() {
        return new SafetyCodePresenter(new CarRequestRepository());
    }

    /**
     * Request 100 goes on only when Bluetooth is on and the helper exists. It then sends the 6044
     * write if location permission is held, or else shows permissionHelper's confirmation. Request
     * 101 sends the write once location permission is present.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (BleUtils.isBluetoothEnabled(getApplicationContext()) && this.permissionHelper != null) {
                if (BleUtils.hasLocationPermission(getApplicationContext())) {
                    sendPowerOnSetting();
                    return;
                } else {
                    this.permissionHelper.showConfirm(this, this.optionSelectListener);
                    return;
                }
            }
            return;
        }
        if (requestCode == 101 && BleUtils.hasLocationPermission(getApplicationContext())) {
            sendPowerOnSetting();
        }
    }

    /**
     * Dismisses every dialog still showing and resets the safety-code dialog before the base
     * teardown. The permission helper's listeners, dialog and handler are dropped, so nothing
     * there points back to this screen afterwards.
     */
    @Override
    public void onDestroy() {
        if (this.tipDialog != null && this.tipDialog.isDialogShowing()) {
            this.tipDialog.dismissDialog();
        }
        if (this.carSettingDialog != null && this.carSettingDialog.isShowing()) {
            this.carSettingDialog.dialog.dismiss();
        }
        if (this.systemDialog != null) {
            if (this.systemDialog.dialog != null && this.systemDialog.dialog.isShowing()) {
                this.systemDialog.dialog.dismiss();
            }
        }
        if (this.safetyCodeDialog != null) {
            if (this.safetyCodeDialog.isDialogShowing()) {
                this.safetyCodeDialog.dismissDialog();
            }
            this.safetyCodeDialog.reset();
        }
        if (this.resultDialog != null && this.resultDialog.isDialogShowing()) {
            this.resultDialog.dismissDialog();
        }
        if (this.permissionHelper != null) {
            TipDialog helperDialog = this.permissionHelper.tipDialog;
            if (helperDialog != null) {
                helperDialog.confirmListener = null;
                helperDialog.cancelListener = null;
                helperDialog.dismissDialog();
            }
            this.permissionHelper.tipDialog = null;
            this.permissionHelper.mainHandler = null;
        }
        super.onDestroy();
    }

    /**
     * The same 101 path as onActivityResult, for the runtime permission reply.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101 && BleUtils.hasLocationPermission(this)) {
            sendPowerOnSetting();
        }
    }

    /**
     * Fills the system dialog's texts and picture from resource ids and shows it if it is not
     * already showing; only settingType 3 rows use it.
     */
    public final void showSystemDialog(int titleRes, int tipRes, int subTipRes, int okRes, int imageRes) {
        this.systemDialog.mTvTitle.setText(titleRes);
        this.systemDialog.mTvTitleDes.setText(tipRes);
        this.systemDialog.mTvDotDes.setText(subTipRes);
        this.systemDialog.mTvOkay.setText(okRes);
        this.systemDialog.mIvDot.setImageResource(imageRes);
        if (this.systemDialog != null) {
            if (!(this.systemDialog.dialog != null && this.systemDialog.dialog.isShowing())) {
                this.systemDialog.dialog.show();
            }
        }
    }

    /**
     * Linear search over mList that returns the first position with the tag, or -1. It is needed
     * because optional rows make positions and tags differ.
     */
    public final int findIndexByTag(int tag) {
        for (int i = 0; i < this.mList.size(); i++) {
            if (this.mList.get(i).mTag == tag) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Runs the action parked before the safety-code step. A parked row tag is handled first and
     * cleared; otherwise a parked switch toggle is. Each call consumes at most one of the two.
     */
    public final void applyPendingAction() {
        if (this.pendingTag != -1) {
            if (this.settingType == 3) {
                // On settingType 3, tag 2 opens another screen directly. Tags 0, 1 and 3 open the
                // system dialog and record the tag so that showStatusHint can pick the result
                // message.
                if (this.pendingTag == 2) {
                    startActivity(new Intent().setClassName(this, "com.syvato.toc.car.activity.CarSettingUpgradeActivity"));
                } else {
                    this.safetyCodeAction = this.pendingTag;
                    if (this.pendingTag == 0) {
                        showSystemDialog(2131820886, 2131820918, 2131820924, 2131820921, 2131231470);
                    } else if (this.pendingTag == 1) {
                        showSystemDialog(2131820837, 2131820918, 2131820916, 2131820914, 2131231467);
                    } else if (this.pendingTag == 3) {
                        showSystemDialog(2131820804, 2131820918, 2131820911, 2131820908, 2131231470);
                    }
                }
            } else {
                // For option rows: rebuild mSettingList with the committed value preselected, set
                // the dialog's texts and parts, copy the committed value into the index field, and
                // make this row's optionTag the only active one.
                if (this.settingType == 0) {
                    if (this.pendingTag == 0) {
                        buildOptions(this.pendingTag, this.selectedValueA);
                        this.carSettingDialog.mTvSettingTitle.setText(2131820830);
                        this.carSettingDialog.mTvSettingNote.setText(2131820831);
                        this.carSettingDialog.setSwitchVisible(true);
                        this.carSettingDialog.setPhotoVisible(false);
                        this.carSettingDialog.mIvSettingPhoto.setImageResource(2131231003);
                        this.carSettingDialog.setRingVisible(true);
                        this.carSettingDialog.setBuyVisible(true);
                        this.carSettingDialog.dialog.setCanceledOnTouchOutside(true);
                        this.carSettingDialog.setItems(this.mSettingList, this.selectedValueA);
                        this.selectedIndexA = this.selectedValueA;
                        this.optionTagA = this.pendingTag;
                        this.optionTagD = -1;
                        this.optionTagI = -1;
                        this.optionTagN = -1;
                        this.optionTagS = -1;
                        this.optionTagX = -1;
                        this.optionTagG = -1;
                        this.optionTagK = -1;
                        this.optionTagL = -1;
                        this.optionTagM = -1;
                    }
                } else if (this.settingType == 1) {
                    if (this.pendingTag == 3) {
                        buildOptions(this.pendingTag, this.valueD);
                        this.carSettingDialog.mTvSettingTitle.setText(2131820842);
                        this.carSettingDialog.mTvSettingNote.setText(2131820843);
                        this.carSettingDialog.dialog.setCanceledOnTouchOutside(true);
                        this.carSettingDialog.setItems(this.mSettingList, this.valueD);
                        // Restores the dialog switch from the field ending in 2, which showStatus
                        // or a successful dialog switch write set.
                        this.carSettingDialog.applySwitchState(this.valueD2);
                        this.carSettingDialog.setSwitchVisible(false);
                        this.carSettingDialog.setPhotoVisible(true);
                        this.carSettingDialog.setRingVisible(true);
                        this.carSettingDialog.setBuyVisible(true);
                        this.indexD = this.valueD;
                        this.optionTagA = -1;
                        this.optionTagD = this.pendingTag;
                        this.optionTagI = -1;
                        this.optionTagN = -1;
                        this.optionTagS = -1;
                        this.optionTagX = -1;
                        this.optionTagG = -1;
                        this.optionTagK = -1;
                        this.optionTagL = -1;
                        this.optionTagM = -1;
                    } else if (this.pendingTag == 4) {
                        buildOptions(this.pendingTag, this.valueI);
                        this.carSettingDialog.mTvSettingTitle.setText(2131820835);
                        this.carSettingDialog.mTvSettingNote.setText(2131820836);
                        this.carSettingDialog.dialog.setCanceledOnTouchOutside(true);
                        this.carSettingDialog.setItems(this.mSettingList, this.valueI);
                        this.carSettingDialog.applySwitchState(this.valueI2);
                        this.carSettingDialog.setSwitchVisible(false);
                        this.carSettingDialog.setPhotoVisible(false);
                        this.carSettingDialog.setRingVisible(true);
                        this.carSettingDialog.setBuyVisible(true);
                        this.carSettingDialog.mIvSettingPhoto.setImageResource(this.valueI == 0 ? 2131231037 : 2131231038);
                        this.indexI = this.valueI;
                        this.optionTagA = -1;
                        this.optionTagD = -1;
                        this.optionTagI = this.pendingTag;
                        this.optionTagN = -1;
                        this.optionTagS = -1;
                        this.optionTagX = -1;
                        this.optionTagG = -1;
                        this.optionTagK = -1;
                        this.optionTagL = -1;
                        this.optionTagM = -1;
                    } else if (this.pendingTag == 5) {
                        buildOptions(this.pendingTag, this.valueN);
                        this.carSettingDialog.mTvSettingTitle.setText(2131820900);
                        this.carSettingDialog.mTvSettingNote.setText(2131820901);
                        this.carSettingDialog.dialog.setCanceledOnTouchOutside(true);
                        this.carSettingDialog.setItems(this.mSettingList, this.valueN);
                        this.carSettingDialog.applySwitchState(this.valueN2);
                        this.carSettingDialog.setSwitchVisible(false);
                        this.carSettingDialog.setPhotoVisible(false);
                        this.carSettingDialog.setRingVisible(true);
                        this.carSettingDialog.setBuyVisible(true);
                        this.carSettingDialog.mIvSettingPhoto.setImageResource(2131231094);
                        this.indexN = this.valueN;
                        this.optionTagA = -1;
                        this.optionTagD = -1;
                        this.optionTagI = -1;
                        this.optionTagN = this.pendingTag;
                        this.optionTagS = -1;
                        this.optionTagX = -1;
                        this.optionTagG = -1;
                        this.optionTagK = -1;
                        this.optionTagL = -1;
                        this.optionTagM = -1;
                    } else if (this.pendingTag == 6) {
                        buildOptions(this.pendingTag, this.valueS);
                        this.carSettingDialog.mTvSettingTitle.setText(2131820897);
                        this.carSettingDialog.mTvSettingNote.setText(2131820898);
                        this.carSettingDialog.dialog.setCanceledOnTouchOutside(true);
                        this.carSettingDialog.setItems(this.mSettingList, this.valueS);
                        this.carSettingDialog.applySwitchState(this.valueS2);
                        this.carSettingDialog.setSwitchVisible(false);
                        this.carSettingDialog.setPhotoVisible(false);
                        this.carSettingDialog.setRingVisible(true);
                        this.carSettingDialog.setBuyVisible(true);
                        this.carSettingDialog.mIvSettingPhoto.setImageResource(2131231093);
                        this.indexS = this.valueS;
                        this.optionTagA = -1;
                        this.optionTagD = -1;
                        this.optionTagI = -1;
                        this.optionTagN = -1;
                        this.optionTagS = this.pendingTag;
                        this.optionTagX = -1;
                        this.optionTagG = -1;
                        this.optionTagK = -1;
                        this.optionTagL = -1;
                        this.optionTagM = -1;
                    }
                } else if (this.settingType == 2) {
                    if (this.pendingTag == 0) {
                        buildOptions(this.pendingTag, this.valueX);
                        this.carSettingDialog.mTvSettingTitle.setText(2131820847);
                        this.carSettingDialog.mTvSettingNote.setText(2131820848);
                        this.carSettingDialog.dialog.setCanceledOnTouchOutside(true);
                        this.carSettingDialog.setItems(this.mSettingList, this.valueX);
                        this.carSettingDialog.applySwitchState(this.valueX2);
                        this.carSettingDialog.setSwitchVisible(false);
                        this.carSettingDialog.setPhotoVisible(true);
                        this.carSettingDialog.setRingVisible(true);
                        this.carSettingDialog.setBuyVisible(true);
                        this.indexX = this.valueX;
                        this.optionTagA = -1;
                        this.optionTagD = -1;
                        this.optionTagI = -1;
                        this.optionTagN = -1;
                        this.optionTagS = -1;
                        this.optionTagX = this.pendingTag;
                        this.optionTagG = -1;
                        this.optionTagK = -1;
                        this.optionTagL = -1;
                        this.optionTagM = -1;
                    } else if (this.pendingTag == 1) {
                        buildOptions(this.pendingTag, this.valueG);
                        this.carSettingDialog.mTvSettingTitle.setText(2131820857);
                        this.carSettingDialog.mTvSettingNote.setText(2131820859);
                        this.carSettingDialog.dialog.setCanceledOnTouchOutside(true);
                        this.carSettingDialog.setItems(this.mSettingList, this.valueG);
                        this.carSettingDialog.applySwitchState(this.valueG2);
                        this.carSettingDialog.setSwitchVisible(false);
                        this.carSettingDialog.setPhotoVisible(false);
                        this.carSettingDialog.mIvSettingPhoto.setImageResource(2131231536);
                        this.carSettingDialog.setRingVisible(true);
                        this.carSettingDialog.setBuyVisible(true);
                        this.indexG = this.valueG;
                        this.optionTagA = -1;
                        this.optionTagD = -1;
                        this.optionTagI = -1;
                        this.optionTagN = -1;
                        this.optionTagS = -1;
                        this.optionTagX = -1;
                        this.optionTagG = this.pendingTag;
                        this.optionTagK = -1;
                        this.optionTagL = -1;
                        this.optionTagM = -1;
                    } else if (this.pendingTag == 3) {
                        buildOptions(this.pendingTag, this.valueK);
                        this.carSettingDialog.mTvSettingTitle.setText(2131820929);
                        this.carSettingDialog.mTvSettingNote.setText(2131820845);
                        // K's dialog starts with its switch forced on, and L and M set no switch
                        // state; K also has no index to copy.
                        this.carSettingDialog.applySwitchState(true);
                        this.carSettingDialog.setSwitchVisible(true);
                        this.carSettingDialog.setPhotoVisible(false);
                        this.carSettingDialog.mIvSettingPhoto.setImageResource(2131231127);
                        this.carSettingDialog.setRingVisible(true);
                        this.carSettingDialog.setBuyVisible(false);
                        this.carSettingDialog.mTvBuy.setText(2131820893);
                        this.carSettingDialog.dialog.setCanceledOnTouchOutside(true);
                        this.carSettingDialog.setItems(this.mSettingList, this.valueK);
                        this.optionTagA = -1;
                        this.optionTagD = -1;
                        this.optionTagI = -1;
                        this.optionTagN = -1;
                        this.optionTagS = -1;
                        this.optionTagX = -1;
                        this.optionTagG = -1;
                        this.optionTagK = this.pendingTag;
                        this.optionTagL = -1;
                        this.optionTagM = -1;
                    } else if (this.pendingTag == 4) {
                        buildOptions(this.pendingTag, this.valueL);
                        this.carSettingDialog.mTvSettingTitle.setText(2131820930);
                        this.carSettingDialog.mTvSettingNote.setText(2131820845);
                        this.carSettingDialog.setSwitchVisible(true);
                        this.carSettingDialog.setPhotoVisible(true);
                        this.carSettingDialog.setRingVisible(false);
                        this.carSettingDialog.setBuyVisible(true);
                        this.carSettingDialog.dialog.setCanceledOnTouchOutside(true);
                        this.carSettingDialog.setItems(this.mSettingList, this.valueL);
                        this.indexL = this.valueL;
                        this.optionTagA = -1;
                        this.optionTagD = -1;
                        this.optionTagI = -1;
                        this.optionTagN = -1;
                        this.optionTagS = -1;
                        this.optionTagX = -1;
                        this.optionTagG = -1;
                        this.optionTagK = -1;
                        this.optionTagL = this.pendingTag;
                        this.optionTagM = -1;
                    } else if (this.pendingTag == 5) {
                        buildOptions(this.pendingTag, this.valueM);
                        this.carSettingDialog.mTvSettingTitle.setText(2131820867);
                        this.carSettingDialog.mTvSettingNote.setText(2131820870);
                        this.carSettingDialog.setSwitchVisible(true);
                        this.carSettingDialog.setPhotoVisible(true);
                        this.carSettingDialog.setRingVisible(false);
                        this.carSettingDialog.setBuyVisible(false);
                        this.carSettingDialog.mTvBuy.setText(2131820868);
                        this.carSettingDialog.dialog.setCanceledOnTouchOutside(true);
                        this.carSettingDialog.setItems(this.mSettingList, this.valueM);
                        this.indexM = this.valueM;
                        this.optionTagA = -1;
                        this.optionTagD = -1;
                        this.optionTagI = -1;
                        this.optionTagN = -1;
                        this.optionTagS = -1;
                        this.optionTagX = -1;
                        this.optionTagG = -1;
                        this.optionTagK = -1;
                        this.optionTagL = -1;
                        this.optionTagM = this.pendingTag;
                    }
                }
                if (this.carSettingDialog != null && !this.carSettingDialog.isShowing()) {
                    this.carSettingDialog.dialog.show();
                }
            }
            // Cleared so that the next refresh does not reopen the same dialog.
            this.pendingTag = -1;
            return;
        }
        // A parked switch toggle. The row tag picks the code and action id: 6004 with action 5 on
        // settingType 0 tag 2; 6044, 6079 or 6045 with action 10 on settingType 1 tags 2, 7 and 3;
        // and 6014 with action 5 on settingType 2 tag 6.
        if (this.pendingListSize != -1) {
            int value = this.currentSwitchChecked ? 1 : 0;
            this.processingFlag = 0;
            ArrayList arrayList = new ArrayList();
            VehicleSettingBean vehicleSettingBean = new VehicleSettingBean();
            vehicleSettingBean.mValue = String.valueOf(value);
            boolean is6044 = false;
            // pendingListSize is an adapter position, so mList must not have changed since the
            // toggle.
            int tag = this.mList.get(this.pendingListSize).mTag;
            int actionId = -1;
            if (this.settingType == 0) {
                if (tag == 2) {
                    vehicleSettingBean.mType = String.valueOf(6004);
                    actionId = 5;
                }
            } else if (this.settingType == 1) {
                if (tag == 2) {
                    vehicleSettingBean.mType = String.valueOf(6044);
                    is6044 = true;
                    actionId = 10;
                } else if (tag == 7) {
                    vehicleSettingBean.mType = String.valueOf(6079);
                    actionId = 10;
                } else if (tag == 3) {
                    vehicleSettingBean.mType = String.valueOf(6045);
                    actionId = 10;
                }
            } else if (this.settingType == 2 && tag == 6) {
                vehicleSettingBean.mType = String.valueOf(6014);
                actionId = 5;
            }
            arrayList.add(vehicleSettingBean);
            // Turning 6044 on goes through permissionHelper instead of the confirmation dialog,
            // and only a result of 1 sends at once. sendPowerOnSetting also runs from
            // onActivityResult and onRequestPermissionsResult once their checks pass.
            if (is6044 && value != 0) {
                // Recorded so that showStatusHint knows which row to flip.
                this.switchPosition = this.pendingListSize;
                if (this.permissionHelper.checkNetworkAndShow(this, this.optionSelectListener) == 1) {
                    sendPowerOnSetting();
                }
            } else {
                // Other toggles, 6044 off among them, ask for confirmation first; the confirm
                // listener carries the position, mode 1, the action id and the command list.
                this.tipDialog.setContent(String.format(this.format, value != 0 ? this.onText : this.offText, this.mList.get(this.pendingListSize).mTitle));
                if (this.tipDialog != null && !this.tipDialog.isDialogShowing()) {
                    this.tipDialog.showDialog();
                }
                Objects.requireNonNull(this.tipDialog);
                this.tipDialog.confirmListener = new CarSettingSecondSelectListener(this, this.pendingListSize, 1, actionId, arrayList);
            }
            // Cleared on either path, so a later refresh does not repeat the toggle.
            this.pendingListSize = -1;
        }
    }
}
