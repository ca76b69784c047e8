/*
 * Handles a click on the command list. It turns the reported items (the gathered selection plus
 * the clicked command) into JSON with Gson, passes that as the "intent_params" extra to
 * ScenographyDetailsActivity and then dismisses the dialog.
 */
package app.laboratory.scenography.dialog;

import android.content.Intent;

import com.google.gson.Gson;
import com.syvato.laboratory.activity.ScenographyDetailsActivity;

import app.model.ItemInfo;
import app.laboratory.scenography.ScenographyFragment;

import java.util.List;

public class OpenDetailsListener implements ScenographyFragment.SelectionListener {

  public final CarSetupDialog host;

  public OpenDetailsListener(CarSetupDialog host) {
    this.host = host;
  }

  @Override
  public void onSelectionChanged(List<ItemInfo> selection, int object) {
    Gson gson = new Gson();
    String content = gson.toJson(selection);
    Intent intent = new Intent(host.getContext(), ScenographyDetailsActivity.class);
    intent.putExtra("intent_params", content);
    host.startActivity(intent);
    // The dialog closes after the details screen is started, which ends the stack-based flow.
    host.getDialog().dismiss();
  }
}
