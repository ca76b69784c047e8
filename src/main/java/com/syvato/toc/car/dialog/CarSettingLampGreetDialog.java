package com.syvato.toc.car.dialog;

import android.widget.CompoundButton;

import com.syvato.toc.common.widget.ColorPicker;

/**
 * This class has no members of its own.
 */
public class CarSettingLampGreetDialog implements CompoundButton.OnCheckedChangeListener, ColorPicker.ColorListener {
}
