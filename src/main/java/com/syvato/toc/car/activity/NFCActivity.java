/*
 * Shows the current car's NFC keys and lets the user delete one. initView asks the presenter for
 * vehicle status, and showVehicleInfo receives the reply, sorts the keys by ascending time and
 * fills NFCKeyAdapter. A tap on a row's delete control opens a TipDialog whose confirm handler
 * gets the sorted list and the row position. When the presenter calls onVehicleRefresh,
 * sendDeleteKey sends a control command for selectedKey, and onVehicleResult then drops that key
 * from the list the adapter shows. selectedKey is shared by these callbacks and must be set before
 * onVehicleRefresh runs, since its num is read there.
 */
package com.syvato.toc.car.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.VehicleSettingBean;
import com.syvato.toc.common.bean.VehicleStatusReturnBean;
import com.syvato.toc.common.dialog.SafetyCodeDialog;
import com.syvato.toc.common.dialog.TipDialog;

import app.car.callback.VehicleStatusView;
import app.car.listener.CancelClickListener;
import app.car.listener.NfcKeySelectListener;
import app.car.listener.NfcSafetyCodeListener;
import app.vehicle.presenter.ServerStatusCallback;
import app.vehicle.presenter.VehicleStatusCallback;
import app.vehicle.presenter.VehicleStatusPresenter;
import vehicle.account.ExtendedCarRequestRepository;
import app.base.BasePresenter;
import app.http.api.HttpManager;
import app.common.AppLogger;
import app.common.JsonUtils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class NFCActivity extends BaseActivity implements VehicleStatusView {

    @BindView(2131297770)
    public TextView mTvTitle;

    /**
     * The empty-state summary and image are hidden while the recycler shows keys, and shown again
     * once onVehicleResult removes the last key.
     */
    @BindView(2131297099)
    public TextView mNoNFCKeySummary;

    @BindView(2131297098)
    public ImageView mNoNFCKeyImage;

    @BindView(2131297097)
    public RecyclerView mNFCKeyRecycler;

    public TipDialog tipDialog;

    /**
     * Key chosen for deletion. Apart from the null set in handleVerifyFailure, nothing in this
     * class assigns it, so the delete flow's listeners must set it before onVehicleRefresh and
     * onVehicleResult read it.
     */
    public VehicleStatusReturnBean.NFCKeyInfo selectedKey;
    public NFCKeyAdapter keyAdapter;
    /**
     * Created in showVehicleInfo before the adapter is attached, because onBindViewHolder formats
     * every row's time with it.
     */
    public SimpleDateFormat dateFormat;

    public SafetyCodeDialog safetyDialog;

    @Override
    public int getLayoutId() {
        return 2131492932;
    }

    @Override
    public void initView() {
        if (getCarInfo() != null) {
            VehicleStatusPresenter presenter = (VehicleStatusPresenter) this.presenter;
            String vin = getCarInfo().vin;
            String statusType = String.valueOf(10065);
            presenter.getView().showLoading("加载中...");
            presenter.subscribe(HttpManager.createApiService().getVehicleStatus(vin, 5, 3, statusType),
                    new VehicleStatusCallback(presenter));
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void parseIntent(Bundle intent) {
        mTvTitle.setText(2131821490);
        safetyDialog = new SafetyCodeDialog(this);
        safetyDialog.dialog.setCancelable(false);
        safetyDialog.dialog.setCanceledOnTouchOutside(false);
        safetyDialog.resultListener = new NfcSafetyCodeListener(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return new VehicleStatusPresenter(new ExtendedCarRequestRepository());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields and the startJumpTo click handler are null or unwired until this
        // bind runs.
        ButterKnife.bind(this, getWindow().getDecorView());
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed if still showing and then reset before the base teardown, so its
        // window does not outlive the activity.
        if (safetyDialog != null) {
            if (safetyDialog.isDialogShowing()) {
                safetyDialog.dismissDialog();
            }
            safetyDialog.reset();
        }
        super.onDestroy();
    }


    @Override
    @SuppressLint("SimpleDateFormat")
    public void showVehicleInfo(VehicleStatusReturnBean dynamic) {
        // A null or empty key string leaves the views as they are laid out, and so does an empty
        // key list.
        if (!TextUtils.isEmpty(dynamic.nfcKeyList)) {
            List<VehicleStatusReturnBean.NFCKeyInfo> dynamicNFCKeyList =
                    dynamic.getNFCKeyList();
            if (dynamicNFCKeyList.size() > 0) {
                // Any exception here, such as a NumberFormatException from a non-numeric time in
                // sortKeysByTime, is printed and logged under logTag instead of crashing the
                // screen.
                try {
                    mNFCKeyRecycler.setVisibility(View.VISIBLE);
                    mNoNFCKeySummary.setVisibility(View.GONE);
                    mNoNFCKeyImage.setVisibility(View.GONE);
                    dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

                    LinearLayoutManager manager = new LinearLayoutManager(this);
                    manager.setOrientation(RecyclerView.VERTICAL);
                    mNFCKeyRecycler.setLayoutManager(manager);

                    // The sort works in place, so sortedKeys is the same list object as
                    // dynamicNFCKeyList; the adapter, the delete listener and onVehicleResult all
                    // share it.
                    List<VehicleStatusReturnBean.NFCKeyInfo> sortedKeys =
                            sortKeysByTime(dynamicNFCKeyList);
                    keyAdapter = new NFCKeyAdapter(sortedKeys);
                    mNFCKeyRecycler.setAdapter(keyAdapter);
                    mNFCKeyRecycler.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener());
                    // Each row's delete control calls this with the row's layout position, which
                    // NfcKeySelectListener receives together with the shared list.
                    keyAdapter.listener = new KeyDeleteListener() {
                        @Override
                        public void onKeyDelete(int position) {
                            tipDialog = new TipDialog(NFCActivity.this);
                            tipDialog.setCancelable(true);
                            tipDialog.setCanceledOnTouchOutside(false);
                            tipDialog.setContentIconVisible(true);
                            tipDialog.setDismissVisible(true);
                            tipDialog.setTitle(getString(2131821486));
                            tipDialog.mTvTipContent.setText(2131821485);
                            tipDialog.cancelListener = CancelClickListener.INSTANCE;
                            tipDialog.mBtnTipConfirm.setText(2131821484);
                            tipDialog.confirmListener = new NfcKeySelectListener(NFCActivity.this,
                                    sortedKeys, position);
                            if (tipDialog != null && !tipDialog.isDialogShowing()) {
                                tipDialog.showDialog();
                            }
                        }
                    };
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.logWithCaller(
                            3,
                            logTag,
                            "getVehicleStatusSuccess: m$10065 is not number "
                    );
                }
            }
        }
    }

    /**
     * This callback and the two other failure callbacks only show the presenter's message as a
     * toast; the list and selectedKey stay unchanged.
     */
    @Override
    public void onVehicleAction(int code, String message) {
        showToast2(message);
    }


    @Override
    public void onVehicleError(int code, String message) {
        showToast2(message);
    }

    @Override
    public void onVehicleRefresh() {
        sendDeleteKey(selectedKey);
    }

    @Override
    public void onVehicleFail(int code, String message) {
        showToast2(message);
    }

    @Override
    public void onVehicleResult(int code, String message) {
        NFCKeyAdapter adapter = this.keyAdapter;
        int index = adapter.keys.indexOf(this.selectedKey);
        adapter.keys.remove(index);
        this.keyAdapter.notifyDataSetChanged();
        if (keyAdapter.getItemCount() == 0) {
            mNFCKeyRecycler.setVisibility(View.GONE);
            mNoNFCKeySummary.setVisibility(View.VISIBLE);
            mNoNFCKeyImage.setVisibility(View.VISIBLE);
        }
    }

    /** The safety code was not given: the key chosen for deletion is let go. */
    public void handleVerifyFailure(VehicleStatusReturnBean.NFCKeyInfo key) {
        selectedKey = null;
    }

    // Bubble sort by ascending time, swapping the field values in place
    public final List<VehicleStatusReturnBean.NFCKeyInfo> sortKeysByTime(
            List<VehicleStatusReturnBean.NFCKeyInfo> origin) {
        // Example with times "300", "100", "200": pass i=0 gives 100,300,200 and then 100,200,300,
        // and pass i=1 swaps nothing. Lists of size 0 or 1 skip the loop, and the same list object
        // is returned.
        for (int i = 0; i < origin.size() - 1; i++) {
            for (int j = 0; j < origin.size() - 1 - i; j++) {
                if (Long.parseLong(origin.get(j).time) > Long.parseLong(origin.get(j + 1).time)) {
                    // Only uid, time and num move between slots while the NFCKeyInfo objects stay
                    // where they are, so a reference taken before sorting may afterwards carry
                    // another key's values.
                    VehicleStatusReturnBean.NFCKeyInfo temp = new VehicleStatusReturnBean.NFCKeyInfo();
                    temp.uid = origin.get(j).uid;
                    temp.time = origin.get(j).time;
                    temp.num = origin.get(j).num;
                    origin.get(j).uid = origin.get(j + 1).uid;
                    origin.get(j).time = origin.get(j + 1).time;
                    origin.get(j).num = origin.get(j + 1).num;
                    origin.get(j + 1).uid = temp.uid;
                    origin.get(j + 1).time = temp.time;
                    origin.get(j + 1).num = temp.num;
                }
            }
        }
        return origin;
    }

    @Override
    public void onSingleClick(View v) {

    }

    /**
     * Sends a single setting of type "6081", with the key's num as its value, as JSON through
     * controlDevice, and ServerStatusCallback handles the reply. The parameter shadows the field.
     * Nothing is sent when there is no car info.
     */
    public final void sendDeleteKey(
            VehicleStatusReturnBean.NFCKeyInfo selectedKey
    ) {
        if (getCarInfo() != null) {
            List<VehicleSettingBean> settings = new ArrayList<>();
            VehicleSettingBean setting = new VehicleSettingBean();
            setting.mType = String.valueOf(6081);
            setting.mValue = String.valueOf(selectedKey.num);
            settings.add(setting);
            VehicleStatusPresenter presenter = (VehicleStatusPresenter) this.presenter;
            String userId = getUserInfo().mUserId;
            String vin = getCarInfo().vin;
            String settingsJson = JsonUtils.toJson(settings);
            presenter.getView().showLoading("加载中...");
            presenter.subscribe(HttpManager.createApiService().controlDevice(userId, vin, null, 1, 10, null,
                    settingsJson), new ServerStatusCallback(presenter));
        }
    }

    public interface KeyDeleteListener {
        void onKeyDelete(int position);
    }


    public class NFCKeyAdapter extends RecyclerView.Adapter<NFCKeyAdapter.KeyViewHolder> {

        /**
         * Holds the list object passed in, so removals made by onVehicleResult appear here after
         * notifyDataSetChanged.
         */
        public final List<VehicleStatusReturnBean.NFCKeyInfo> keys;
        /**
         * Assigned in showVehicleInfo just after construction; onClick calls it without a check.
         */
        public KeyDeleteListener listener;

        public NFCKeyAdapter(
                List<VehicleStatusReturnBean.NFCKeyInfo> keys
        ) {
            this.keys = keys;
        }

        @Override
        public void onBindViewHolder(
                @NonNull KeyViewHolder holder,
                int position
        ) {
            KeyViewHolder keyViewHolder = (KeyViewHolder) holder;
            VehicleStatusReturnBean.NFCKeyInfo key = keys.get(position);
            keyViewHolder.dateText.setText(key.uid);
            // time is read as epoch milliseconds, so "0" formats as 1970-01-01 00:00 UTC shown in
            // the device's time zone.
            keyViewHolder.uidText.setText(dateFormat.format(new Timestamp(Long.parseLong(key.time))));
        }


        @Override
        @NonNull
        public KeyViewHolder onCreateViewHolder(
                @NonNull ViewGroup parent,
                int viewType
        ) {
            // attachToRoot is false because the RecyclerView adds the row itself; the parent is
            // still passed so its layout params resolve.
            View view =
                    LayoutInflater.from(parent.getContext()).inflate(2131492933, parent,
                            false);
            return new KeyViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return keys.size();
        }

        public class KeyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView dateText;
            public TextView uidText;

            public KeyViewHolder(@NonNull View itemView) {
                super(itemView);

                dateText = itemView.findViewById(2131297096);
                uidText = itemView.findViewById(2131297095);

                itemView.findViewById(2131297092).setOnClickListener(this);

            }

            @Override
            public void onClick(View view) {
                // The layout position indexes the shared list that NfcKeySelectListener later
                // receives.
                int position = getLayoutPosition();
                listener.onKeyDelete(position);
            }
        }
    }
    
    @OnClick(2131297089)
    public void startJumpTo(View view) {
        Intent intent = new Intent();
        intent.setClassName(BaseApplication.appContext, "com.syvato.toc.community.activity.NewsDetailsActivity");
        intent.putExtra("params", "1434707238198263809");
        startActivity(intent);
    }
}
