package app.laboratory.scenography.dialog;

import com.syvato.laboratory.R;

import app.model.ItemInfo;
import app.laboratory.scenography.ScenographyFragment;

import java.util.List;
import java.util.Objects;

/**
 * Listener for the top-level list; it switches the icon to the add image and checks that config is
 * loaded.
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
    throw null;
  }
}
