/*
 * Shows and edits the details of the one car passed in the launching intent under
 * "com.syvato.toc.CURRENT_CAR_KEY". parseIntent reads that car into currentCar and switches the
 * layout between a follower (relative) view and an owner view; initView and the click handlers all
 * read currentCar, so they depend on it being set first. initView fills the text fields, prepares
 * the unbind tip dialog and asks the CarListPresenter for the emergency contact. The presenter
 * answers through the ContactsView callbacks, which may swap currentCar for a fresher copy with
 * the same vin, persist the active car in MMKV and post the new list as an event. Clicks are
 * routed through onSingleClick to input dialogs, confirmation dialogs or other screens.
 */
package com.syvato.toc.car.activity;

import app.common.CommonUtils;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.car.R;
import com.syvato.toc.car.bean.RelativesAccountBean;
import com.syvato.toc.car.utils.CompatibleScrollView;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.EmergencyContactBean;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.dialog.InPutDialog;
import com.syvato.toc.common.dialog.TipDialog;

import app.car.callback.ContactsView;
import app.car.listener.CarInfoDetailsCodeSafetyListener;
import app.car.listener.CarInfoDetailsInputCancelCallback;
import app.car.listener.CarInfoDetailsResultListener;
import app.car.listener.CarInfoDetailsFinishListener;
import app.car.listener.CarInfoEditConfirmListener;
import app.car.listener.CarInfoNicknameInputCallback;
import app.car.listener.CarInfoNicknameSaveListener;
import app.car.listener.CarPlateInputCallback;
import app.car.listener.CarInfoLoadRunnable;
import app.car.listener.DismissClickListener;
import app.car.listener.RelativesAccountItemClickListener;
import app.car.listener.UnbindCarConfirmListener;
import app.car.setting.adapter.RelativesAccountAdapter;
import app.vehicle.presenter.CarListPresenter;
import app.vehicle.presenter.EmergencyContactCallback;
import vehicle.account.RelativesRepository;
import app.base.BasePresenter;
import app.http.api.HttpManager;
import app.common.ToastCompat;
import app.common.PhoneNumberRules;
import app.common.ImageLoader;
import app.ui.decor.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 爱车信息详情界面
 */
public class CarInfoDetailsActivity extends BaseActivity implements ContactsView {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_right)
    public ImageView mIvRight;
    @BindView(R.id.iv_carInfoPhoto)
    public ImageView mIvCarInfoPhoto;
    @BindView(R.id.bt_bindCar)
    public Button mBtUnbind;
    @BindView(R.id.tv_carInfoName)
    public TextView mTvCarInfoName;
    @BindView(R.id.tv_carInfoLicense)
    public TextView mTvCarInfoLicense;

    @BindView(R.id.tv_useFlow)
    public TextView mTvFlowNum;
    @BindView(R.id.ll_carInfoEmergencyContact)
    public LinearLayout mLlCarInfoEmergencyContact;
    @BindView(R.id.tv_carInfoEmergencyContact)
    public TextView mTvCarInfoEmergencyContact;
    @BindView(R.id.tv_carInfoColor)
    public TextView mTvCarInfoColor;
    @BindView(R.id.bt_activation)
    public Button mBtActivation;

    //关注人展示
    @BindView(R.id.cv_carInfoRelatives)
    public CardView mCvCarInfoRelatives;
    //非关注人
    @BindView(R.id.ll_useRelatives)
    public LinearLayout mLlUseRelatives;
    //以下为关注人使用的
    @BindView(R.id.ll_relativeLayout)
    public LinearLayout mLlRelativeLayout;//车主 + 共享时间
    @BindView(R.id.tv_carInfoGrantTime)
    public TextView mTvCarInfoGrantTime;
    @BindView(R.id.tv_ownerNickname)
    public TextView mTvOwnerNickname;

    @BindView(R.id.rc_useList)
    public RecyclerView mRcUseList;

    @BindView(R.id.ll_carInfoCarNickname)
    public LinearLayout mLlCarInfoCarNickname;
    @BindView(R.id.ll_carInfoCarNumber)
    public LinearLayout mLlCarInfoCarNumber;
    @BindView(R.id.scrollview)
    public CompatibleScrollView mCarInfoScrollView;
    @BindView(R.id.view_status_bar)
    public View mStatusBarView;
    @BindView(R.id.title_layout)
    public View mCommonTitleView;
    @BindView(R.id.tv_carNickname)
    public TextView mTvCarNickname;
    @BindView(R.id.tv_carInfoNumber)
    public TextView mTvCarInfoNumber;
    @BindView(R.id.tv_carBuyTime)
    public TextView mTvCarBuyTime;
    @BindView(R.id.tv_carFrameNumber)
    public TextView mTvCarFrameNumber;
    @BindView(R.id.tv_carInfoElectricSn)
    public TextView mTvCarInfoElectricSn;
    @BindView(R.id.view_placeholder)
    public View mViewPlaceholder;
    @BindView(R.id.cv_carSettingApp)
    public CardView mCvCarSettingSafetyCode;
    @BindView(R.id.cv_carBaseInfo)
    public CardView mCvCarBaseInfo;
    @BindView(R.id.ll_selfLayout)
    public LinearLayout mLlSelfLayout;
    @BindView(R.id.tv_carInfoCarStatus)
    public TextView tvVerified;
    @BindView(R.id.ll_carInfoCarStatus)
    public LinearLayout llVerifiedContainer;
    @BindView(R.id.cv_carFlow)
    public CardView mCvCarFlow;

    /**
     * Passed as the change-animation duration of the relatives list, so item changes redraw with
     * no fade.
     */
    public static final int DEFAULT_STATE = 0;

    /**
     * Set from the intent in parseIntent, then replaced by any presenter callback that returns a
     * car with the same vin; it is also sent on to the settings and unbind screens.
     */
    public CarInfo currentCar;

    /**
     * Registered in parseIntent; the result of the unbind screen returns to
     * CarInfoDetailsResultListener.
     */
    public ActivityResultLauncher<Intent> unbindLauncher;

    /**
     * Created only in the owner branch of parseIntent, so it stays null for a follower account and
     * showRelativesList then does nothing.
     */
    public RelativesAccountAdapter adapter;

    /**
     * Unbind tip built in initView and shown by the unbind click when hasToken() is false.
     */
    public TipDialog tipDialog;

    /**
     * Fills the horizontal relatives list, adding an "add" tile after the real entries while there
     * are fewer than 10 of them.
     */
    @Override
    public void showRelativesList(List<RelativesAccountBean> carRelativesBeans) {
        if (adapter != null) {
            // For example, 3 relatives become 4 items with the tile last; 10 or more get no tile.
            // The tile is appended to the caller's own list.
            if (carRelativesBeans.size() < 10) {
                RelativesAccountBean carRelativesBean = new RelativesAccountBean();
                // The tile is a bean whose headicon holds the drawable resource id as a string
                // rather than an image address.
                carRelativesBean.headicon = String.valueOf(R.drawable.car_add_castrated);
                carRelativesBeans.add(carRelativesBean);
            }
            adapter.setList(carRelativesBeans);
        }
    }

    /**
     * Called after a rename; refreshes currentCar from the returned list and shows the new
     * nickname in both the header and the base-info row.
     */
    @Override
    public void showCarItems(final List<CarInfo> carItems) {
        for (CarInfo carInfo : carItems) {
            // Matches by vin, so each returned car needs a non-null vin; when no vin matches,
            // currentCar keeps its old value.
            if (carInfo.vin.equals(currentCar.vin)) {
                currentCar = carInfo;
                if (carInfo.IsIsActive()) {
                    // Only an active car is saved, keyed by the user id plus "ActVehicleInfo",
                    // e.g. user "42" gives "42ActVehicleInfo".
                    MMKV.defaultMMKV().encode(getLoginReturnBean().mUserInfo.mUserId + "ActVehicleInfo", carInfo);
                }
                break;
            }
        }

        mTvCarNickname.setText(currentCar.nickname);
        mTvCarInfoName.setText(currentCar.nickname);

        // The cast expects the presenter to pass an ArrayList; the whole list is posted, not just
        // the matched car.
        CommonUtils.postEvent(new Intent().putParcelableArrayListExtra("com.syvato.toc.CURRENT_CAR_KEY", (ArrayList<CarInfo>) carItems));
        // ToastCompat with its own centring and show calls; the same rename-success text is also
        // used by showCarSummary.
        final ToastCompat toastCompat = ToastCompat.makeText(this, getResources().getText(R.string.car_setting_rename_setting_success), Toast.LENGTH_SHORT);
        toastCompat.setGravity2(Gravity.CENTER);
        toastCompat.show2();
    }

    @Override
    public void showError(String errorMsg) {
        showToast2(errorMsg);
    }

    /**
     * Called after the plate number changes; matches and persists the car the same way as
     * showCarItems, then updates the plate rows.
     */
    @Override
    public void showCarSummary(List<CarInfo> carItems) {
        for (CarInfo carInfo : carItems) {
            if (carInfo.vin.equals(currentCar.vin)) {
                currentCar = carInfo;
                if (carInfo.IsIsActive()) {
                    MMKV.defaultMMKV().encode(getLoginReturnBean().mUserInfo.mUserId + "ActVehicleInfo", carInfo);
                }
                break;
            }
        }

        mTvCarInfoNumber.setText(currentCar.plateNumber);

        // With an empty plate the header line keeps whatever text it had, while the detail row
        // above is cleared.
        if (!TextUtils.isEmpty(currentCar.plateNumber)) {
            mTvCarInfoLicense.setText(String.format(getString(R.string.car_info_left_car_number), currentCar.plateNumber));
        }
        // Shows the same rename-success string as the nickname path.
        final ToastCompat toastCompat = ToastCompat.makeText(this, getResources().getText(R.string.car_setting_rename_setting_success), Toast.LENGTH_SHORT);
        toastCompat.setGravity2(Gravity.CENTER);
        toastCompat.show2();
    }

    /**
     * Fills the views from currentCar, builds the unbind tip dialog and starts the
     * emergency-contact request.
     */
    @Override
    public void initView() {
        mTvTitle.setText(R.string.car_info_title);
        // Repeats the guard from parseIntent so nothing below dereferences a null car.
        if (currentCar == null) {
            showToastById(R.string.car_unKnow);
            finish();
            return;
        }
        mTvCarInfoName.setText(currentCar.nickname);
        mTvCarInfoLicense.setText(String.format(getString(R.string.car_info_left_car_number),
                TextUtils.isEmpty(currentCar.plateNumber) ? (getString(R.string.default_car_number)) : (currentCar.plateNumber)));
        mTvCarInfoColor.setText(currentCar.vehicle_color);
        // An empty or null useFlow is shown as "0".
        mTvFlowNum.setText(TextUtils.isEmpty(currentCar.useFlow) ? "0" : currentCar.useFlow);
        if (currentCar.IsRelative()) {
            mTvCarInfoGrantTime.setText(currentCar.startDay);
            mTvOwnerNickname.setText(currentCar.ownerNick);
        } else {

            mTvCarNickname.setText(currentCar.nickname);
            mTvCarInfoNumber.setText(currentCar.plateNumber);
            mTvCarBuyTime.setText(currentCar.buyTime);
            mTvCarFrameNumber.setText(currentCar.vin);
            mTvCarInfoElectricSn.setText(currentCar.mcuSn);
        }

        // The activation button is offered only while the car is inactive; showCarOptions hides it
        // again after activation.
        mBtActivation.setVisibility(currentCar.IsIsActive() ? View.GONE : View.VISIBLE);
        // Built once here and kept in the field, so repeated unbind clicks reuse the same
        // non-cancelable dialog.
        tipDialog = new TipDialog(this);
        tipDialog.setCancelable(false);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setContent(getString(R.string.car_unbind_dialog_tip));
        tipDialog.mBtnTipConfirm.setText(getString(R.string.setting_Confirm));
        tipDialog.cancelListener = DismissClickListener.INSTANCE;
        tipDialog.confirmListener = new CarInfoDetailsCodeSafetyListener(this);
        // createPresenter below returns a CarListPresenter, which this cast relies on.
        CarListPresenter carListPresenter = (CarListPresenter) presenter;
        String userId = getUserInfo().mUserId;
        String accessToken = getLoginReturnBean().mAccessToken;
        // The getEmergency call is sent with the user id and access token; its answer reaches
        // showEmergencyContact through EmergencyContactCallback.
        carListPresenter.subscribe(HttpManager.createApiService().getEmergency(userId, accessToken), new EmergencyContactCallback(carListPresenter));
    }

    /**
     * Sends the clicks of all listed views to onSingleClick and recolours the title bar while
     * scrolling.
     */
    @Override
    public void initData() {
        mLlCarInfoCarNickname.setOnClickListener(this);
        mLlCarInfoCarNumber.setOnClickListener(this);
        mLlCarInfoEmergencyContact.setOnClickListener(this);
        mLlUseRelatives.setOnClickListener(this);
        mBtActivation.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mBtUnbind.setOnClickListener(this);
        mCvCarSettingSafetyCode.setOnClickListener(this);
        mCvCarFlow.setOnClickListener(this);
        mCarInfoScrollView.setOnScrollListener(new CompatibleScrollView.OnScrollListener() {
            // At scroll offset 0 the status and title bars use titleColor, matching the colour
            // parseIntent sets; at any other offset both switch to the background colour.
            @Override
            public void onScroll(int scrollY) {
                //也可以根据ScrollY的值来改变view的透明度或者颜色
                if (scrollY == 0) {
                    mStatusBarView.setBackgroundColor(getResources().getColor(R.color.titleColor));
                    mCommonTitleView.setBackgroundColor(getResources().getColor(R.color.titleColor));
                } else {
                    mStatusBarView.setBackgroundColor(getResources().getColor(R.color.background));
                    mCommonTitleView.setBackgroundColor(getResources().getColor(R.color.background));
                }
            }
        });
    }

    /**
     * Reads the car from the intent and sets the parts of the layout that depend on who is viewing
     * it; finishes at once when no car was passed.
     */
    @Override
    public void parseIntent(final Bundle savedInstanceState) {
        currentCar = getIntent().getParcelableExtra("com.syvato.toc.CURRENT_CAR_KEY");

        if (currentCar == null) {
            showToastById(R.string.car_unKnow);
            finish();
            return;
        }

        // With no photo address the default picture is shown and its resource id is stored as a
        // tag keyed by the view's own id.
        if (currentCar.vtUrl == null) {
            mIvCarInfoPhoto.setImageResource(R.drawable.car_bg);
            mIvCarInfoPhoto.setTag(mIvCarInfoPhoto.getId(), R.drawable.car_bg);
        } else {
            ImageLoader.getInstance().loadDefault(getApplication(), currentCar.vtUrl, mIvCarInfoPhoto, -1, R.drawable.car_bg);
        }

        // The status label appears only when terminal is not "3" and the raw isRelative field is
        // "0"; otherwise it keeps its layout visibility.
        if (!TextUtils.equals("3", currentCar.terminal) && TextUtils.equals("0", currentCar.isRelative)) {
            // bindStatus "1" selects car_bind_status_veto; any other value, null included, selects
            // car_bind_status_audit.
            boolean isVerified = "1".equals(currentCar.bindStatus);
            int resId = isVerified ? R.string.car_bind_status_veto : R.string.car_bind_status_audit;
            llVerifiedContainer.setVisibility(View.VISIBLE);
            tvVerified.setText(getString(resId));
        }
        // Follower account: owner and share-time rows and the safety-code card are shown, while
        // relatives, base info, own details and the flow card are hidden.
        if (currentCar.IsRelative()) {
            /**表明使用关注人账号登陆，显示共享时间、关注车主、隐藏车辈身份信息*/
            mLlRelativeLayout.setVisibility(View.VISIBLE);
            mViewPlaceholder.setVisibility(View.VISIBLE);
            mCvCarSettingSafetyCode.setVisibility(View.VISIBLE);
            /**隐藏紧急联系人信息*/
            mCvCarInfoRelatives.setVisibility(View.GONE);
            mCvCarBaseInfo.setVisibility(View.GONE);
            mLlSelfLayout.setVisibility(View.GONE);

            mCvCarFlow.setVisibility(View.GONE);
        } else {
            mIvRight.setImageResource(R.drawable.car_setting);
            mIvRight.setVisibility(View.VISIBLE);
            mLlRelativeLayout.setVisibility(View.GONE);
            mViewPlaceholder.setVisibility(View.GONE);
            mCvCarSettingSafetyCode.setVisibility(View.GONE);

            mCvCarInfoRelatives.setVisibility(View.VISIBLE);
            mCvCarBaseInfo.setVisibility(View.VISIBLE);
            mLlSelfLayout.setVisibility(View.VISIBLE);
            /**按车型决定是否显示蜂窝流量功能*/
            if (currentCar.vehicleType == null || !PhoneNumberRules.getInstance().isBlocked(currentCar.vehicleType, 16)) {
                mCvCarFlow.setVisibility(View.GONE);
            } else {
                mCvCarFlow.setVisibility(View.VISIBLE);
            }
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRcUseList.setLayoutManager(mLayoutManager);
            mRcUseList.clearAnimation();
            mRcUseList.getItemAnimator().setChangeDuration(DEFAULT_STATE);

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration();
            // Adds 4 dp white gaps between relatives, converted to pixels for the device.
            dividerItemDecoration.dividerWidth = CommonUtils.dpToPx(this, 4f);
            dividerItemDecoration.divider = new ColorDrawable(Color.WHITE);
            mRcUseList.addItemDecoration(dividerItemDecoration);

            // Starts empty; showRelativesList later fills it, and taps go to
            // RelativesAccountItemClickListener.
            adapter = new RelativesAccountAdapter(new ArrayList<>());
            adapter.setOnItemClickListener(new RelativesAccountItemClickListener(this));
            mRcUseList.setAdapter(adapter);
        }

        // Registering here, during setup, is needed because the Activity Result API requires
        // registration before the activity reaches STARTED.
        unbindLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CarInfoDetailsResultListener(this));
        mStatusBarView.setBackgroundColor(getResources().getColor(R.color.titleColor));
        mCommonTitleView.setBackgroundColor(getResources().getColor(R.color.titleColor));
    }

    /**
     * Called after activation succeeds; expects at least one car, since get(0) throws on an empty
     * list.
     */
    @Override
    public void showCarOptions(final List<CarInfo> options) {
        MMKV.defaultMMKV().encode("close_to_unlock", false);
        // The first returned car becomes current and is flagged isChangeActive before it is saved
        // and posted.
        currentCar = options.get(0);
        currentCar.isChangeActive = true;
        // Posts the full list; as in showCarItems, the cast expects an ArrayList.
        CommonUtils.postEvent(new Intent().putParcelableArrayListExtra("com.syvato.toc.CURRENT_CAR_KEY", (ArrayList<CarInfo>) options));
        mBtActivation.setVisibility(View.GONE);
        MMKV.defaultMMKV().encode("extra_car_vin", currentCar.vin);
        MMKV.defaultMMKV().encode(getUserInfo().mUserId + "ActVehicleInfo", currentCar);
        // A new local dialog, separate from the unbind tip field; confirming it runs
        // CarInfoDetailsFinishListener.
        final TipDialog tipDialog = new TipDialog(this);
        tipDialog.setCancelable(false);
        tipDialog.setButtonStyle(true);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.mTvTipContent.setText(R.string.car_setting_active_success_tip);
        tipDialog.confirmListener = new CarInfoDetailsFinishListener(this);
        tipDialog.showDialog();
    }

    /**
     * The concrete presenter type that initView casts to.
     */
    @Override
    public BasePresenter createPresenter() {
        return new CarListPresenter(new RelativesRepository());
    }

    /**
     * Refreshes the masked emergency phone each time the screen returns, for example from
     * EmergencyContactActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        showMaskedEmergencyPhone();
        if (getUserInfo() != null) {
            // Posting on a view queues the load on the UI thread, so it runs after the current
            // resume work finishes.
            mTvCarInfoElectricSn.post(new CarInfoLoadRunnable(this));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_info_details;
    }

    /**
     * Handles the getEmergency reply; a null bean is ignored and nothing is stored.
     */
    @Override
    public void showEmergencyContact(EmergencyContactBean bean) {

        if (bean == null) {
            return;
        }

        // Masks from the user info as it stands before the bean's name and phone are copied in
        // below.
        showMaskedEmergencyPhone();
        LoginReturnBean.UserInfoBean info = getUserInfo();
        info.mEmergencyName = bean.getEmergencyName();
        info.mEmergencyPhone = bean.getEmergencyPhone();
        LoginReturnBean loginReturnBean = getLoginReturnBean();
        loginReturnBean.mUserInfo = info;
        // The updated login data is persisted under "LoginReturnBean" after the emergency name and
        // phone are copied onto its user info.
        MMKV.defaultMMKV().encode("LoginReturnBean", loginReturnBean);
    }

    /**
     * Dispatches on the clicked view's id to editing dialogs, confirmation dialogs or other
     * screens.
     */
    @Override
    public void onSingleClick(View v) {
        if (v.getId() == R.id.ll_car_info_car_nickname) {
            // Shared by the text callback, which writes the typed value, and the save listener,
            // which reads it; it starts empty.
            final AtomicReference<String> reference = new AtomicReference<>("");
            final InPutDialog inPutDialog = new InPutDialog(this);
            Dialog innerDialog = inPutDialog.dialog;
            if (innerDialog != null) {
                innerDialog.setCancelable(false);
            }
            inPutDialog.setCancelableOnTouchOutside(false);
            inPutDialog.formatEnabled = true;
            // Nickname input is capped through the dialog's ByteLengthInputFilter with 16, while
            // the plate branch caps at 8 characters.
            inPutDialog.mEtTipContent.setFilters(new InputFilter[]{inPutDialog.new ByteLengthInputFilter(16)});

            inPutDialog.mTvTipTitle.setText(R.string.car_Nickname_text);
            inPutDialog.limitListener = new CarInfoDetailsInputCancelCallback(this);
            inPutDialog.setContent(currentCar.nickname);
            inPutDialog.mEtTipContent.setHint(R.string.car_nickname_input_tip);
            inPutDialog.formatEnabled = true;
            inPutDialog.textListener = new CarInfoNicknameInputCallback(this, reference);
            inPutDialog.confirmClickListener = new CarInfoNicknameSaveListener(this, reference);

            inPutDialog.showDialog();

        } else if (v.getId() == R.id.ll_car_info_car_number) {
            final AtomicReference<String> reference = new AtomicReference<>("");
            InPutDialog inPutDialog = new InPutDialog(this);
            Dialog innerDialog = inPutDialog.dialog;
            if (innerDialog != null) {
                innerDialog.setCancelable(false);
            }
            inPutDialog.setCancelableOnTouchOutside(false);
            inPutDialog.formatEnabled = true;

            inPutDialog.mTvTipTitle.setText(R.string.car_Number_text);
            inPutDialog.mEtTipContent.setHint(R.string.car_number_input_tip);
            inPutDialog.setContent(currentCar.plateNumber);
            // Android's LengthFilter counts characters, so pasted text longer than 8 is cut to 8.
            inPutDialog.mEtTipContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            inPutDialog.formatEnabled = true;
            inPutDialog.textListener = new CarPlateInputCallback(this, reference);
            inPutDialog.confirmClickListener = new CarInfoEditConfirmListener(this, reference);
            inPutDialog.showDialog();
        } else if (v.getId() == R.id.ll_car_info_emergency_contact) {
            startActivity(new Intent(this, EmergencyContactActivity.class));
        } else if (v.getId() == R.id.bt_activation) {
            // A fresh dialog for each click; its confirm runs UnbindCarConfirmListener.
            TipDialog dialog = new TipDialog(this);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContent(getString(R.string.car_unbind_relative_tip));
            dialog.confirmListener = new UnbindCarConfirmListener(this);
            dialog.showDialog();
        } else if (v.getId() == R.id.iv_right) {
            // Car settings, unbinding and the safety code are other areas' screens, started by name.
            Intent intent = new Intent().setClassName(this, "com.syvato.toc.car.activity.CarSettingMainActivity");
            // Sent as a Parcelable so the receiving screen can read it back with
            // getParcelableExtra under the same key.
            intent.putExtra("com.syvato.toc.CURRENT_CAR_KEY", (Parcelable) currentCar);
            startActivity(intent);
        } else if (v.getId() == R.id.ll_use_relatives) {
            RelativesAccountListActivity.start(this, currentCar);
        } else if (v.getId() == R.id.bt_unbind) {
            // Logs the unbind tap before the token check, so it is reported whether or not the
            // flow continues.
            CommonUtils.reportEvent(this, "VehicleInfo", "VehicleInfo_Unbind", "ON");
            // Without a token the tip dialog is shown instead and no unbind screen starts.
            if (!hasToken()) {
                if (tipDialog != null) {
                    /**非空与非显示，保证不重复弹窗*/
                    if (!tipDialog.isDialogShowing()) {
                        tipDialog.showDialog();
                    }
                }
                return;
            }
            final CarInfo currentCar = this.currentCar;
            ActivityResultLauncher<Intent> unbindLauncher = this.unbindLauncher;
            // The launcher is null only when parseIntent returned early, in which case nothing is
            // launched.
            if (unbindLauncher != null) {
                Intent intent = new Intent().setClassName(this, "com.syvato.toc.car.activity.UnbindCarActivity");
                intent.putExtra("com.syvato.toc.CURRENT_CAR_KEY", (Parcelable) currentCar);
                // Launched through the launcher, not startActivity, so the unbind result comes
                // back to CarInfoDetailsResultListener.
                unbindLauncher.launch(intent, null);
            }
        } else if (v.getId() == R.id.cv_car_setting_safety_code) {
            startActivity(new Intent().setClassName(this, "com.syvato.toc.car.activity.CarSettingCodeSafetyActivity"));
        } else if (v.getId() == R.id.cv_car_flow) {
            startActivity(new Intent(this, TrafficQueryActivity.class));
        }
    }

    /**
     * Shows the emergency phone with its middle digits hidden, only for an owner account; finishes
     * the screen when there is no user info.
     */
    public final void showMaskedEmergencyPhone() {
        if (getUserInfo() == null) {
            finish();
        } else {
            // For a follower the field is left untouched, since its card is hidden.
            if (!currentCar.IsRelative()) {
                if (!TextUtils.isEmpty(getUserInfo().mEmergencyPhone)) {
                    String phone = getUserInfo().mEmergencyPhone;
                    // Only 11-character numbers are masked: "12345678901" keeps 0–3 and 7 onward,
                    // giving "123****8901"; other non-empty lengths leave the old text.
                    if (phone.length() == 11) {
                        StringBuffer buffer = new StringBuffer();

                        buffer.append(phone.substring(0, 3));
                        buffer.append("****");
                        buffer.append(phone.substring(7));
                        mTvCarInfoEmergencyContact.setText(buffer.toString());
                    }
                } else {
                    // An empty phone clears the field so an earlier number does not stay on
                    // screen.
                    mTvCarInfoEmergencyContact.setText("");
                }
            }
        }
    }
}
