/*
 * Builds a bottom-sheet dialog for one car setting, with a switch, a RecyclerView of selectable
 * rows, an image, a ring image with a seek bar, a buy label and an okay button. Call order
 * matters: construct it, then call build, which inflates the layout, binds the views and creates
 * the adapter and Dialog, and only then call setItems and the other setters. Row taps, switch
 * flips and okay go out through SettingListener, and the dialog does not change the selection or
 * the switch in response; the caller pushes state back with selectItem and setSwitchState.
 */
package com.syvato.toc.car.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvato.toc.R;
import com.syvato.toc.common.bean.CarSettingSecondBean;

import app.car.setting.adapter.CarSettingSecondAdapter;
import car.dialog.auth.AuthDismissListener;
import car.dialog.auth.NoOpClickListener;
import car.dialog.auth.NoOpClickListenerB;

import java.util.ArrayList;

public class CarSettingDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public final Context context;
    public final Display display;
    public Dialog dialog;

    @BindView(R.id.tv_okay)
    public TextView mTvOkay;
    @BindView(R.id.iv_ring_play)
    public ImageView mIvRingPlay;
    @BindView(R.id.seekBar_ring)
    public SeekBar mSeekBarRing;
    @BindView(R.id.tv_buy)
    public TextView mTvBuy;
    @BindView(R.id.iv_setting_photo)
    public ImageView mIvSettingPhoto;
    @BindView(R.id.rcv_view)
    public RecyclerView mRcvView;
    @BindView(R.id.tv_setting_note)
    public TextView mTvSettingNote;
    @BindView(R.id.tv_setting_title)
    public TextView mTvSettingTitle;
    @BindView(R.id.switch_view)
    public Switch mSwitchView;
    @BindView(R.id.constraintLayout)
    public ConstraintLayout mConstraintLayout;

    public boolean switchOn;
    public CarSettingSecondAdapter adapter;
    public final ArrayList<CarSettingSecondBean> secondItems = new ArrayList<>();

    /**
     * -1 means no row is selected, and it is also the value onConfirm receives when okay is
     * pressed before any selection.
     */
    public int selectedIndex = -1;

    public CarSettingDialog(Context context) {
        this.context = context;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @SuppressLint("InflateParams")
    public CarSettingDialog build() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_car_setting, null);

        // Fills the BindView fields through CarSettingDialog_ViewBinding; every view field is null
        // until this runs.
        ButterKnife.bind(this, view);

        view.setMinimumWidth(display.getWidth());

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRcvView.setLayoutManager(layoutManager);
        // The adapter is given secondItems itself, so setItems and selectItem change its data by
        // editing that list and then notifying.
        adapter = new CarSettingSecondAdapter(secondItems);
        mRcvView.setAdapter(adapter);
        adapter.listener = new CarSettingSecondAdapter.CarSettingSecondListener() {
            @Override
            public void onToggleClick(int position) {
                // A row tap only forwards the position; the selected mark moves only when the
                // caller answers with selectItem.
                if (listener != null)
                    listener.onItemSelected(position);
            }

            @Override
            public void onActionClick(int position) {

            }

            @Override
            public void onSwitchChanged(int position, boolean isOn) {

            }

            @Override
            public void onNavigateClick(int position) {

            }
        };

        mTvOkay.setOnClickListener(this);
        mSwitchView.setOnCheckedChangeListener(this);

        mTvBuy.setOnClickListener(NoOpClickListener.INSTANCE);
        mIvRingPlay.setOnClickListener(NoOpClickListenerB.INSTANCE);

        mSeekBarRing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(view);
        dialog.setOnDismissListener(AuthDismissListener.INSTANCE);

        return this;
    }

    public boolean isSwitchChecked() {
        return mSwitchView.isChecked();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public CarSettingDialog setBuyVisible(boolean visible) {
        mTvBuy.setVisibility(visible ? View.GONE : View.VISIBLE);
        return this;
    }

    public CarSettingDialog setItems(ArrayList<CarSettingSecondBean> secondBeans, int selectedIndex) {

        // Clearing and notifying first empties the list even when secondBeans is null or empty.
        secondItems.clear();
        adapter.notifyDataSetChanged();

        if (secondBeans != null && secondBeans.size() > 0) {
            secondItems.addAll(secondBeans);
            adapter.notifyDataSetChanged();
        }

        // Stored as given, with no bounds check and without marking any row as selected.
        this.selectedIndex = selectedIndex;

        // measure(0, 0) passes UNSPECIFIED specs, so the layout is measured at its natural size
        // before the window is set to wrap content.
        mConstraintLayout.measure(0, 0);

        // Uses dialog, so build must have run first; the window is pinned to the bottom, at full
        // width and wrapped height.
        Window window = this.dialog.getWindow();
        window.setWindowAnimations(R.style.BaseDialogExitFast);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        return this;
    }

    public CarSettingDialog setPhotoVisible(boolean visible) {
        mIvSettingPhoto.setVisibility(visible ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * lastSelectIndex is checked against the list and skipped when out of range, such as -1 on the
     * first selection. newSelectedIndex is not checked, so it must be from 0 to size minus one, or
     * get throws IndexOutOfBoundsException. Example: with three rows, selectItem(-1, 2) only marks
     * row 2, then selectItem(2, 0) clears row 2 and marks row 0.
     */
    public void selectItem(int lastSelectIndex, int newSelectedIndex) {

        int count = secondItems.size();

        if (lastSelectIndex > -1 && lastSelectIndex < count) {
            CarSettingSecondBean lastSelectedBean = secondItems.get(lastSelectIndex);
            lastSelectedBean.isSelected = false;
            adapter.notifyItemChanged(lastSelectIndex);
        }

        selectedIndex = newSelectedIndex;
        CarSettingSecondBean newSelectedBean = secondItems.get(newSelectedIndex);
        newSelectedBean.isSelected = true;
        adapter.notifyItemChanged(newSelectedIndex);

        if (dialog != null) dialog.onAttachedToWindow();
    }

    public void setSwitchState(boolean isOn) {
        applySwitchState(isOn);

        if (dialog != null) dialog.onAttachedToWindow();
    }

    public CarSettingDialog setRingVisible(boolean visible) {
        mIvRingPlay.setVisibility(visible ? View.GONE : View.VISIBLE);
        mSeekBarRing.setVisibility(visible ? View.GONE : View.VISIBLE);
        return this;
    }

    public CarSettingDialog setSwitchVisible(boolean visible) {
        mSwitchView.setVisibility(visible ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Records isOn in switchOn, which onCheckedChanged restores after every user flip. The
     * listener is removed while setChecked runs, so this programmatic change does not reach
     * onCheckedChanged or SettingListener. Off dims the image and every row to alpha 0.3 and on
     * restores 1; with no rows, only the image changes.
     */
    public final void applySwitchState(boolean isOn) {
        switchOn = isOn;
        mSwitchView.setOnCheckedChangeListener(null);
        mSwitchView.setChecked(isOn);
        mSwitchView.setOnCheckedChangeListener(this);

        mIvSettingPhoto.setAlpha(isOn ? 1f : 0.3f);
        if (secondItems.size() > 0) {
            for (int i = 0; i < secondItems.size(); i++) {
                secondItems.get(i).mAlpha = isOn ? 1f : 0.3f;
            }
            adapter.notifyDataSetChanged();
        }
    }

    public interface SettingListener {
        void onItemSelected(int selectedIndex);

        void onConfirm(int selectedIndex);

        void onSwitchChanged(boolean isOn);
    }

    public SettingListener listener;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch keeps its last applied state until setSwitchState is called.
        mSwitchView.setOnCheckedChangeListener(null);
        // The listener is detached around the revert so that setChecked(switchOn) does not
        // re-enter this method.
        mSwitchView.setChecked(switchOn);
        mSwitchView.setOnCheckedChangeListener(this);
        // The listener gets the state the user asked for, while the switch still shows switchOn.
        // For example, starting from off, a flip reports true, but the switch stays off until
        // setSwitchState(true).
        if (listener != null) listener.onSwitchChanged(isChecked);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_okay) {
            if (listener != null) listener.onConfirm(selectedIndex);
        }
    }
}
