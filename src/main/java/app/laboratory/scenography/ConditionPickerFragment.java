/*
 * Two-wheel picker page that CarSetupDialog uses for a battery-level or temperature condition. The
 * "param_type" argument picks the header text and the fixed threshold labels on the second wheel.
 * The first wheel shows the comparison words placed in options before the view is created.
 * ConfirmButtonClickListener later calls buildCondition to combine both wheel positions with
 * condition and deviceId into an ItemDetail.
 */
package app.laboratory.scenography;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.model.ItemDetail;
import app.model.ItemInfo;

import com.syvato.framework.widget.WheelView;
import com.syvato.laboratory.R;

public class ConditionPickerFragment extends Fragment {

  private static final String PARAM_TYPE = "param_type";
  public String paramType;

  public TextView titleView;
  public WheelView valueWheel;
  public WheelView unitWheel;
  public ItemInfo condition;
  public String deviceId;
  /**
   * Comparison words for the first wheel; onCreateView is the only place that applies them, so
   * they must be set before it runs.
   */
  public String[] options;

  /**
   * Turns the wheel value into an index into its displayed labels by subtracting the minimum. For
   * example, with minimum 0 and value 1 over {"高于", "低于"}, it returns "低于". It returns null when
   * the wheel has no labels.
   */
  public final String getSelectedValue() {
    String[] values = valueWheel.getDisplayedValues();
    if (values == null) {
      return null;
    }
    return values[valueWheel.getValue() - valueWheel.getMinValue()];
  }

  public ItemDetail buildCondition() {
    ItemDetail data = new ItemDetail();
    String select = getSelectedValue();
    // Only these two words map to "gt". Any other word, including a null selection, maps to "lt".
    if ("大于".equals(select) || "高于".equals(select)) {
      data.name = "gt";
    } else {
      data.name = "lt";
    }
    // ItemDetail fields are reused here: icon holds deviceId, value holds the condition title,
    // extra holds its key, type holds the comparison word and subtitle holds the threshold label.
    data.icon = deviceId;
    data.value = condition.title;
    data.extra = condition.key;
    data.type = getSelectedValue();
    String[] unit = unitWheel.getDisplayedValues();
    // When the unit wheel has no labels, subtitle is null, and any text joined from it shows
    // "null".
    data.subtitle =
        unit == null ? null : unit[unitWheel.getValue() - unitWheel.getMinValue()];
    return data;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments paramType stays null, so neither header branch below runs and the unit
    // wheel keeps the labels it already has.
    if (getArguments() != null) {
      paramType = getArguments().getString(PARAM_TYPE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view =
        inflater.inflate(R.layout.fragment_condition_picker, container, false);
    titleView = view.findViewById(R.id.text_condition_header);
    valueWheel = view.findViewById(R.id.picker_value);
    unitWheel = view.findViewById(R.id.picker_unit);
    if (options != null) {
      valueWheel.refreshDisplayedValues(options);
    }
    valueWheel.setWrapSelectorWheel(false);
    unitWheel.setWrapSelectorWheel(false);
    if ("type_electricity".equals(paramType)) {
      titleView.setText("当车辆剩余电量");
      unitWheel.refreshDisplayedValues(new String[] {"20%", "40%", "60%", "80%"});
    } else if ("type_temperature".equals(paramType)) {
      titleView.setText("当天气温度");
      unitWheel.refreshDisplayedValues(new String[] {"0℃", "10℃", "20℃", "30℃"});
    }
    // ElectricityWheelListener goes on the value wheel and TemperatureWheelListener on the unit
    // wheel, whatever paramType is; buildCondition reads both wheels directly.
    valueWheel
        .setOnValueChangedListener(new ElectricityWheelListener(this));
    unitWheel
        .setOnValueChangedListener(new TemperatureWheelListener(this));
    return view;
  }
}
