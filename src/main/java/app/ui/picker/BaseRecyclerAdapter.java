/*
 * RecyclerView adapter base that places a list of items between an optional header row at position
 * 0 and an optional footer row at the end, chosen once by footerMode. Every conversion between
 * adapter positions and list indices shifts by one when a header exists. The header is created and
 * bound by customBinder. The footer is inflated here, and its message and progress bar follow
 * loadState. Data rows come from the subclass through createItemViewHolder and bindItem. Taps and
 * long presses on data rows pass through shared handler objects to the listener fields.
 */
package app.ui.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.R;

/**
 * RecyclerView.Adapter基类
 *
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    /**
     * These negative types keep header and footer rows apart from the 0 that getItemViewType
     * returns for data rows.
     */
    public static final int ITEM_TYPE_FOOTER = -2;
    private static final int ITEM_TYPE_CUSTOM = -1;
    public static final int DEFAULT_FOOTER_MODE = 0;//没有头部和底部
    public static final int TOP_FOOTER_MODE = 1;//有头部
    public static final int BOTTOM_FOOTER_MODE = 2;//有底部
    public static final int TOP_BOTTOM_FOOTER_MODE = 3;//有头部和底部
    /**
     * Fixed at construction: modes 1 and 3 put a header at position 0, and modes 2 and 3 put a
     * footer at the last position.
     */
    public final int footerMode;
    public Context context;
    public LayoutInflater layoutInflater;
    public List<T> items = new ArrayList<>();
    public View headerView;


    /**
     * Chooses the footer's message and progress bar in onBindViewHolder. The value 5 hides the
     * footer, and both the constructor and setItems start from 5.
     */
    public int loadState;
    /**
     * Creates and binds the header row; it must be set before a header row is created, or
     * onCreateViewHolder throws.
     */
    public OnItemBindListener customBinder;
    public OnChildClickListener itemClickListener;
    /**
     * Receives long presses on data rows through longClickHandler.
     */
    public OnItemClickListener itemLongClickListener;
    public ClickListener clickHandler;
    public LongClickListener longClickHandler;

    public BaseRecyclerAdapter(Context context, int footerMode) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.footerMode = footerMode;
        this.loadState = 5;
        // Each handler reads the listener fields at the moment it fires, so listeners may be set
        // or replaced after construction.
        clickHandler = new ItemClickHandler(this);
        longClickHandler = new ItemLongClickHandler(this);
    }

    /**
     * 在列表之后添加列表数据
     *
     * @param list 要添加的数据集合
     */
    public void appendItems(List<T> list) {
        // A null list is ignored; an empty list reports an insert of zero items.
        if (list == null) {
            return;
        }
        // This is the adapter position of the first new row, since data starts at 1 when a header
        // exists. With a header and 4 items, appending 3 inserts at positions 5 to 7, and a footer
        // moves down after them.
        int positionStart = this.items.size() + (footerMode == TOP_FOOTER_MODE || footerMode == TOP_BOTTOM_FOOTER_MODE ? 1 : 0);
        this.items.addAll(list);
        notifyItemRangeInserted(positionStart, list.size());
    }

    /**
     * 在指定位置添加一个数据
     *
     * @param position 位置
     * @param item     要插入的数据对象
     */
    public void insertItem(int position, T item) {
        // position is an adapter position. With a header, the list index is position - 1, so
        // position 0 gives index -1 and add throws.
        items.add(footerMode == TOP_FOOTER_MODE || footerMode == TOP_BOTTOM_FOOTER_MODE ? position - 1 : position, item);
        notifyItemInserted(position);
    }

    /**
     * @return 获取数据长度
     */
    public int getDataSize() {
        return items.size();
    }

    public final T getItem(int position) {
        // Maps an adapter position to a list index and returns null for header, footer and
        // out-of-range positions. With a header and 3 items, 0 gives null, 3 gives index 2, and 4
        // gives null.
        if (!(position - (footerMode == 1 || footerMode == 3 ? 1 : 0) < 0 || position - (footerMode == 1 || footerMode == 3 ? 1 : 0) >= items.size())) {
            return this.items.get(footerMode == 1 || footerMode == 3 ? position - 1 : position);
        } else {
            return null;
        }

    }

    @Override
    public int getItemCount() {
        // Adds one slot for a header or a footer, and two when both are present.
        if (footerMode == TOP_FOOTER_MODE || footerMode == BOTTOM_FOOTER_MODE) {
            return items.size() + 1;
        } else if (footerMode == TOP_BOTTOM_FOOTER_MODE) {
            return items.size() + 2;
        } else {
            return items.size();
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The header is checked first, so in mode 3 with no items, position 0 is the header and
        // position 1 is the footer.
        if (position == 0 && (footerMode == 1 || footerMode == 3)) {
            return ITEM_TYPE_CUSTOM;
        } else if (position + 1 == getItemCount() && (footerMode == 2 || footerMode == 3)) {
            return ITEM_TYPE_FOOTER;
        } else {
            return 0;
        }
    }

    /**
     * 设置数据
     *
     * @param list 要设置的数据集合
     */
    public final void setItems(List<T> list) {
        // A null list leaves the current items as they are. Otherwise the list is cleared, the
        // footer is hidden through loadState 5, a full change is reported, and the new items are
        // inserted through appendItems.
        if (list != null) {
            this.items.clear();
            loadState = 5;
            notifyDataSetChanged();
            appendItems(list);
        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is installed only if the layout manager is already a grid when the
        // adapter is attached, and it replaces any lookup set before. Header and footer take every
        // span; data rows take one.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == ITEM_TYPE_CUSTOM || getItemViewType(position) == ITEM_TYPE_FOOTER
                            ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();

        if (viewType == ITEM_TYPE_CUSTOM) {
            if (customBinder != null) {
                customBinder.bindCustomView(holder, position);
            }
        } else if (viewType == ITEM_TYPE_FOOTER) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The footer is made visible first, so every state except 5 shows it; a loadState
            // outside the cases below keeps the text and progress bar left from the holder's
            // previous bind.
            footerViewHolder.itemView.setVisibility(View.VISIBLE);
            switch (loadState) {
                case 1:
                    // Messages are looked up by numeric string resource id. Only state 8 shows the
                    // progress bar, and states 2, 8 and 9 share one string.
                    footerViewHolder.messageView.setText(context.getResources().getString(2131821671));
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    break;
                case 2:
                    footerViewHolder.messageView.setText(context.getResources().getString(2131821669));
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    break;
                case 3:
                    footerViewHolder.messageView.setText(context.getResources().getString(2131821670));
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    break;
                case 5:
                    //布局隐藏
                    footerViewHolder.itemView.setVisibility(View.GONE);
                    break;
                case 6:
                    footerViewHolder.messageView.setText(context.getResources().getString(2131821672));
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    break;
                case 7:
                    footerViewHolder.messageView.setText(context.getResources().getString(2131821668));
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    break;
                case 8:
                    footerViewHolder.messageView.setText(context.getResources().getString(2131821669));
                    footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                    break;
                case 9:
                    footerViewHolder.messageView.setText(context.getResources().getString(2131821669));
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {//绑定的是普通view
            // Data rows shift back by one when a header occupies position 0.
            T item = items.get(footerMode == TOP_FOOTER_MODE || footerMode == TOP_BOTTOM_FOOTER_MODE ? position - 1 : position);
            bindItem(holder, item, position);//向子类提供绑定接口
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == ITEM_TYPE_CUSTOM) {
            if (customBinder != null) {
                viewHolder = customBinder.createCustomViewHolder(parent);
            } else {
                throw new IllegalArgumentException("you have to impl the interface when using this viewType");
            }

        } else if (viewType == ITEM_TYPE_FOOTER) {
            // The footer layout must contain progress_bar and tv_error_message, which
            // FooterViewHolder looks up.
            viewHolder = new FooterViewHolder(layoutInflater.inflate(2131493191, parent, false));

        } else {
            viewHolder = createItemViewHolder(parent, viewType);
            if (viewHolder != null) {
                // The holder is stored as the view's tag; the click handlers read it back to find
                // the row's position and id.
                viewHolder.itemView.setTag(viewHolder);
                //设置长按和短按事件
                viewHolder.itemView.setOnLongClickListener(longClickHandler);
                viewHolder.itemView.setOnClickListener(clickHandler);
            }
        }

        return viewHolder;

    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams != null) {
            // Only staggered grid params are touched; the header and footer positions of the current
            // mode span the full width.
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                // With only a footer, the footer sits at layout position items.size(), for example
                // 5 for five items; with both, the header is at 0 and the footer at items.size() +
                // 1.
                if (footerMode == TOP_FOOTER_MODE) {
                    params.setFullSpan(holder.getLayoutPosition() == 0);
                } else if (footerMode == BOTTOM_FOOTER_MODE) {
                    params.setFullSpan(holder.getLayoutPosition() == items.size());
                } else if (footerMode == TOP_BOTTOM_FOOTER_MODE) {
                    if (holder.getLayoutPosition() == 0 || holder.getLayoutPosition() == items.size() + 1) {
                        params.setFullSpan(true);
                    }
                }
            }
        }
    }

    /**
     * Binds a data row; pos is the adapter position, so with a header it is one more than the
     * item's list index.
     */
    public abstract void bindItem(RecyclerView.ViewHolder holder, T item, int pos);

    /**
     * Creates data-row holders; viewType is what getItemViewType gives data rows, which is 0
     * unless a subclass overrides it.
     */
    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Supplies the header row for modes 1 and 3.
     */
    public interface OnItemBindListener {
        /**
         * 绑定自定义的View
         *
         * @param holder    对应的绑定view的itemViewHolder
         * @param position 绑定view的position
         */
        void bindCustomView(RecyclerView.ViewHolder holder, int position);

        /**
         * 生成一个自定义的ViewHolder
         *
         * @param parent 即将绑定view的父类对象
         * @return 一个自定义的ViewHolder对象
         */
        RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent);

    }

    /**
     * Long-press callback, stored in itemLongClickListener.
     */
    public interface OnItemClickListener {

        void onItemLongClick(int position, long id);
    }

    /**
     * Tap callback, stored in itemClickListener; position is an adapter position with the header
     * counted.
     */
    public interface OnChildClickListener {
        /**
         * 单击事件回调接口
         *
         * @param position 返回需要单击的position
         */
        void onItemClick(int position, long id);
    }

    /**
     * This class works only through ItemLongClickHandler; the cast below throws for any other
     * subclass.
     */
    public abstract static class LongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            boolean consumed = false;
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            // getAdapterPosition counts the header slot and is -1 (NO_POSITION) if the row was
            // removed before the event; getItemId is -1 (NO_ID) unless the adapter has stable ids.
            int position = holder.getAdapterPosition();
            long id = holder.getItemId();
            //回调
            OnItemClickListener tmpListener = ((ItemLongClickHandler) this).adapter.itemLongClickListener;
            if (tmpListener != null) {
                tmpListener.onItemLongClick(position, id);
                consumed = true;
            }
            // The press counts as consumed only when a listener exists; without one, the release
            // can still fire the tap listener.
            return consumed;
        }
    }

    /**
     * Like LongClickListener, this reads its adapter through a cast, so it needs the
     * ItemClickHandler subclass.
     */
    public abstract static class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            int position = holder.getAdapterPosition();
            long id = holder.getItemId();
            //回调
            OnChildClickListener tmpListener = ((ItemClickHandler) this).adapter.itemClickListener;
            if (tmpListener != null) {
                tmpListener.onItemClick(position, id);
            }
        }
    }


    /**
     * Holds the footer's progress bar and message text, which onBindViewHolder sets from
     * loadState.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public TextView messageView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress_bar);
            messageView = itemView.findViewById(R.id.tv_error_message);
        }
    }
}
