/*
 * Implements the marker CommandClickListener only to carry the dialog, which
 * CommandButtonClickListener reads through host.
 */
package app.laboratory.scenography.dialog;

import app.laboratory.scenography.ScenographyFragment;

public final class CommandClickAdapter implements ScenographyFragment.CommandClickListener {
  public final CarSetupDialog host;

  public CommandClickAdapter(CarSetupDialog host) {
    this.host = host;
  }
}
