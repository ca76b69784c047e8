/*
 * Handles a pick on the "Scenography_sub" page. It merges the picked items into the command page's
 * selection, refills that page's commandItems from the loaded config's commands and pushes the
 * command page onto the dialog's stack.
 */
package app.laboratory.scenography.dialog;

import app.model.ItemInfo;
import app.laboratory.scenography.ScenographyFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ApplySelectionListener implements ScenographyFragment.SelectionListener {

  public final CarSetupDialog host;

  public ApplySelectionListener(CarSetupDialog host) {
    this.host = host;
  }


  @Override
  public void onSelectionChanged(List<ItemInfo> selection, int position) {
    host.commandFragment.mergeSelection(selection);
    ScenographyFragment scenographyFragment = host.commandFragment;
    // Throws NullPointerException when config did not load, and by then the merge above has
    // already changed the selection.
    Objects.requireNonNull(host.config);
    List<ItemInfo> commandItems = scenographyFragment.commandItems;
    // An existing list is cleared and reused, so a repeat visit does not append the commands
    // twice.
    if (commandItems == null) {
      scenographyFragment.commandItems = new ArrayList<>();
    } else {
      commandItems.clear();
    }
    scenographyFragment.commandItems.addAll(host.config.commands);
    host.pushFragment(host.commandFragment);
  }
}
