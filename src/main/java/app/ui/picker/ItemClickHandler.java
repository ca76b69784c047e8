/*
 * Concrete ClickListener that holds the adapter whose itemClickListener the inherited onClick
 * reads.
 */
package app.ui.picker;

public class ItemClickHandler extends BaseRecyclerAdapter.ClickListener {

    public final BaseRecyclerAdapter adapter;

    public ItemClickHandler(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

}
