/*
 * Value-change listener attached to the second wheel of every ConditionPickerFragment. It keeps no
 * reference to the fragment and takes no action on changes.
 */
package app.laboratory.scenography;

import com.syvato.framework.widget.WheelView;

public class TemperatureWheelListener implements WheelView.OnValueChangedListener {
  public TemperatureWheelListener(ConditionPickerFragment fragment) {
  }

  @Override
  public void onValueChanged(WheelView picker, int oldVal, int newVal) {
  }
}
