/*
 * Handles clicks on the command list of the "Scenography_command" page. It reports the fragment's
 * current selection plus the clicked row to the fragment's SelectionListener, which CarSetupDialog
 * sets to OpenDetailsListener.
 */
package app.laboratory.scenography;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.model.ItemInfo;

import java.util.ArrayList;
import java.util.List;

public final class AccumulatingItemClickListener implements OnItemClickListener {
  public final ScenographyFragment owner;

  public AccumulatingItemClickListener(ScenographyFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    ScenographyFragment self = owner;

    ScenographyFragment.SelectionListener listener = self.selectionListener;
    if (listener != null) {
      // 已选项加上点击项
      List<ItemInfo> selected = new ArrayList<>(self.selectedItems);
      selected.add((ItemInfo) adapter.getData().get(position));
      // position is the clicked row's index in the command list, not its index in the combined
      // list.
      listener.onSelectionChanged(selected, position);
    }
  }
}
