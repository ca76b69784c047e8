/*
 * Builds and shows a bottom sheet with a switch, a colour picker and an okay button, keeping
 * lampOn and lampColor as its state. build must run before show: it inflates the layout, wires the
 * switch and picker to this object, applies the switch's starting state, then creates the Dialog
 * and sizes its window.
 */
package com.syvato.toc.car.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvato.toc.R;
import com.syvato.toc.common.widget.ColorPicker;

/**
 * Bottom sheet for the greeting lamp: a switch turns the lamp on or off and the colour bar picks
 * its colour, which the okay button shows until the sheet is closed with it.
 */
public class CarSettingLampGreetDialog implements CompoundButton.OnCheckedChangeListener, ColorPicker.ColorListener {

    public final Context context;
    public Dialog dialog;
    public TextView mTvOkay;
    public Switch mSwitchView;
    public ColorPicker mColorPicker;

    public boolean lampOn;
    public int lampColor;

    public CarSettingLampGreetDialog(Context context) {
        this.context = context;
    }

    @SuppressLint("InflateParams")
    public CarSettingLampGreetDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_car_setting_lamp_greet, null);
        ButterKnife.bind(this, view);
        mSwitchView = view.findViewById(R.id.switch_view);
        mColorPicker = view.findViewById(R.id.color_picker);
        // Seeded from the picker, so lampColor holds the picker's starting colour even if no pick
        // ever arrives.
        lampColor = mColorPicker.getColor();
        mSwitchView.setOnCheckedChangeListener(this);
        mColorPicker.colorListener = this;
        // The lambda reads the dialog field when clicked, so the assignment below happens in time.
        mTvOkay.setOnClickListener(v -> dialog.dismiss());
        // Runs the switch handler once by hand so the picker's enabled state and alpha match the
        // switch's starting position.
        onCheckedChanged(mSwitchView, mSwitchView.isChecked());

        dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        return this;
    }

    public void show() {
        // Needs build to have run first, since dialog is null before it.
        if (!dialog.isShowing()) dialog.show();
    }

    /** The colour bar only takes touches while the lamp is on. */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        lampOn = isChecked;
        mColorPicker.setEnabled(isChecked);
        mColorPicker.setAlpha(isChecked ? 1f : 0.3f);
    }

    @Override
    public void onColorPicked(ColorPicker picker, int color, boolean done) {
        // Picks made while the lamp is off are dropped and leave lampColor unchanged. done is not
        // checked, so every colour reported during a drag updates the state and the text colour.
        if (!lampOn) return;
        lampColor = color;
        mTvOkay.setTextColor(color);
    }
}
