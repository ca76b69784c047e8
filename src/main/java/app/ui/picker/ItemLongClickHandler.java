/*
 * Concrete LongClickListener that holds the adapter whose itemLongClickListener the inherited
 * onLongClick reads.
 */
package app.ui.picker;

public class ItemLongClickHandler extends BaseRecyclerAdapter.LongClickListener {

    public final BaseRecyclerAdapter adapter;

    public ItemLongClickHandler(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

}
