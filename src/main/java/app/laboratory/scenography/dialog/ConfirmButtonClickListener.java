/*
 * Handles the confirm title shown on picker pages. It builds one ItemInfo from the picker on top
 * of the stack, merges it into the command page's selection, refills that page's commandItems from
 * config and pushes the command page.
 */
package app.laboratory.scenography.dialog;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.model.ItemDetail;
import app.model.ItemInfo;
import app.laboratory.scenography.ScenographyFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ConfirmButtonClickListener implements View.OnClickListener {

  public final CarSetupDialog host;

  public ConfirmButtonClickListener(CarSetupDialog host) {
    this.host = host;
  }

  @Override
  public void onClick(View view) {
    // Hidden because the command page about to be pushed is not a picker.
    host.titleView.setVisibility(View.INVISIBLE);

    List<ItemInfo> data = new ArrayList<>();
    ItemInfo add = new ItemInfo();
    Fragment peek = host.fragmentStack.peek();
    // The title is visible only when a picker is on top, so a click reaches this method with one
    // of these two branches applying.
    if (peek == host.electricityFragment) {
      host.electricityFragment.buildCondition();
      ItemDetail b = host.electricityFragment.buildCondition();
      // key becomes "gt" or "lt", and title joins a prefix with the comparison word and threshold,
      // for example "电量" + "高于" + "40%". subtitle takes the condition title and iconKey takes the
      // condition key.
      add.key = b.name;
      add.title = "电量" + b.type + b.subtitle;
      add.subtitle = b.value;
      add.iconKey = b.extra;
    } else if (peek == host.temperatureFragment) {
      host.temperatureFragment.buildCondition();
      ItemDetail d = host.temperatureFragment.buildCondition();
      add.key = d.name;
      add.title = "温度" + d.type + d.subtitle;
      add.subtitle = d.value;
      add.iconKey = d.extra;
    }
    data.add(add);
    // Matching on key and iconKey means the same comparison picked again for the same condition
    // replaces the old entry. Switching between "gt" and "lt" adds a second entry instead.
    host.commandFragment.mergeSelection(data);
    ScenographyFragment scenographyFragment = host.commandFragment;
    Objects.requireNonNull(host.config);
    // As with the sub-list pick, commandItems is cleared and refilled from config, so repeat
    // confirms do not duplicate commands.
    List<ItemInfo> commandItems = scenographyFragment.commandItems;
    if (commandItems == null) {
      scenographyFragment.commandItems = new ArrayList<>();
    } else {
      commandItems.clear();
    }
    scenographyFragment.commandItems.addAll(host.config.commands);
    host.pushFragment(host.commandFragment);
  }
}
