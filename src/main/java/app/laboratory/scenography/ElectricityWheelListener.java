/*
 * Value-change listener attached to the first wheel of every ConditionPickerFragment. It keeps no
 * reference to the fragment and takes no action on changes.
 */
package app.laboratory.scenography;

import com.syvato.framework.widget.WheelView;

public class ElectricityWheelListener implements WheelView.OnValueChangedListener {
  public ElectricityWheelListener(ConditionPickerFragment fragment) {
  }

  @Override
  public void onValueChanged(WheelView picker, int oldVal, int newVal) {
  }
}
