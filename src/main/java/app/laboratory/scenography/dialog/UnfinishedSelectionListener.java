package app.laboratory.scenography.dialog;

import com.syvato.laboratory.R;

import android.view.View;

import app.model.ItemInfo;
import app.laboratory.scenography.ConditionPickerFragment;
import app.laboratory.scenography.ScenographyFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Listener for the top-level list; it switches the icon to the add image, checks that config is
 * loaded and shows the page of the picked condition.
 */
public class UnfinishedSelectionListener implements ScenographyFragment.SelectionListener {

  public final CarSetupDialog host;

  public UnfinishedSelectionListener(CarSetupDialog host) {
    this.host = host;
  }

  @Override
  public void onSelectionChanged(List<ItemInfo> selection, int object) {
    host.icon.setImageResource(R.drawable.selector_add_background);

    Objects.requireNonNull(host.config);
    ItemInfo picked = selection.get(0);
    // Battery level and temperature are picked on their wheels; any other condition lists its places.
    if ("car_electricity".equals(picked.key) || "weather_change".equals(picked.key)) {
      ConditionPickerFragment picker = "car_electricity".equals(picked.key) ? host.electricityFragment : host.temperatureFragment;
      picker.condition = picked;
      picker.options = new String[] {"高于", "低于"};
      host.titleView.setVisibility(View.VISIBLE);
      host.pushFragment(picker);
    } else {
      host.secondaryFragment.subItems = new ArrayList<>(host.config.subConditions);
      host.pushFragment(host.secondaryFragment);
    }
  }
}
