/*
 * Handles taps on the add image of the command page. It reaches the dialog through the fragment's
 * CommandClickAdapter, sets the dialog icon to the close image and pushes the dialog's top-level
 * condition page so that another condition can be picked.
 */
package app.laboratory.scenography;

import android.view.View;

import com.syvato.laboratory.R;

import app.laboratory.scenography.dialog.CarSetupDialog;
import app.laboratory.scenography.dialog.CommandClickAdapter;

public class CommandButtonClickListener implements View.OnClickListener {
  public final ScenographyFragment fragment;

  public CommandButtonClickListener(ScenographyFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    ScenographyFragment self = fragment;

    // The cast holds because ScenographyFragment registers this listener only when clickListener
    // is set, and CarSetupDialog sets clickListener to a CommandClickAdapter.
    CarSetupDialog host = ((CommandClickAdapter) self.clickListener).host;
    host.icon.setImageResource(R.drawable.selector_close_background);
    host.pushFragment(host.primaryFragment);
  }
}
