/*
 * Handles the dialog's top icon as a back control, acting on whichever page is on top of the
 * dialog's stack. On the first page it dismisses the dialog. On any other page it resets the icon
 * image for the page beneath and pops one page. Leaving the command page also drops the most
 * recent selection.
 */
package app.laboratory.scenography.dialog;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.syvato.laboratory.R;

import app.laboratory.scenography.ScenographyFragment;

public final class BackButtonClickListener implements View.OnClickListener {

  public final CarSetupDialog host;

  public BackButtonClickListener(CarSetupDialog host) {
    this.host = host;
  }

  @Override
  public final void onClick(View view) {
    CarSetupDialog self = host;

    // peek needs a non-empty stack. initView pushes the first page, and popping never empties the
    // stack because the first page dismisses the dialog instead.
    Fragment current = self.fragmentStack.peek();
    if(current == self.primaryFragment){
      self.getDialog().dismiss();

    } else if (current == self.secondaryFragment) {
      self.icon.setImageResource(R.drawable.selector_close_background);

      self.popFragment();

    } else if (current == self.commandFragment) {
      // The pages below the command page are the sub-list or a picker, and
      // UnfinishedSelectionListener gave those the add image when it opened them.
      self.icon.setImageResource(R.drawable.selector_add_background);

      ScenographyFragment scenographyFragment = self.commandFragment;
      // Removes the item merged last, so the step being left no longer counts; for example, [A, B]
      // becomes [A].
      if (scenographyFragment.selectedItems != null && scenographyFragment.selectedItems.size() > 0) {
        scenographyFragment.selectedItems.remove(scenographyFragment.selectedItems.size() - 1);
        scenographyFragment.adapter.setList(scenographyFragment.selectedItems);
      }

      self.popFragment();

    } else if (current == self.electricityFragment) {
      // The picker pages go back to the top-level list, which shows the close image. popFragment
      // also recomputes the title's visibility for the new top page.
      self.icon.setImageResource(R.drawable.selector_close_background);
      self.titleView.setVisibility(View.INVISIBLE);

      self.popFragment();

    } else if (current == self.temperatureFragment) {
      self.icon.setImageResource(R.drawable.selector_close_background);
      self.titleView.setVisibility(View.INVISIBLE);

      self.popFragment();

    }
  }
}
