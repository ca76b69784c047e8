package app.laboratory.scenography;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.model.ItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Click handler for the sub list: reports a list holding only the clicked item.
 */
public final class SingleItemClickListener implements OnItemClickListener {
  public final ScenographyFragment owner;

  public SingleItemClickListener(ScenographyFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    ScenographyFragment self = owner;

    ScenographyFragment.SelectionListener listener = self.selectionListener;
    // Without a selection listener the click is ignored.
    if (listener != null) {
      // 单选
      List<ItemInfo> selected = new ArrayList<>();
      selected.add((ItemInfo) adapter.getData().get(position));
      listener.onSelectionChanged(selected, position);
    }
  }
}
