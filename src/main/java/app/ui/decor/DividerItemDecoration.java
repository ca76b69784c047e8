/*
 * RecyclerView decoration for linear, grid and staggered grid layouts that reserves gaps between
 * items and paints them with one Drawable. getItemOffsets uses isLastRow and isLastColumn, driven
 * by getSpanCount and the adapter's item count. It leaves a right gap of dividerWidth and a bottom
 * gap of dividerHeight, except on the outer right column and bottom row. onDraw makes two passes
 * over the attached children with the same checks: horizontal bars under items, then vertical bars
 * to their right. The adapter must be set, because getItemOffsets, onDraw and isInvalidPosition
 * all read its item count.
 */
package app.ui.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap sizes in pixels. dividerHeight is the bottom gap and the horizontal bar thickness;
     * dividerWidth is the right gap and the vertical bar thickness. Both are public and read on
     * every layout and draw.
     */
    public int dividerHeight = 20;
    public int dividerWidth = 10;

    /**
     * Reused for every bar: its bounds are reset just before each draw, so one instance serves all
     * items.
     */
    public Drawable divider;

    public DividerItemDecoration() {
        this.divider = new ColorDrawable(Color.GRAY);

    }

    //获取列数
    public final int getSpanCount(RecyclerView parent) {
        // Returns -1 when there is no layout manager or it is none of the three types.
        // GridLayoutManager is tested before LinearLayoutManager because it extends it.
        int spanCount = -1;  //列数
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof LinearLayoutManager) {
            spanCount = 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * Example with the defaults, a vertical grid, 3 spans and 7 items: position 2 is in the last
     * column but not the last row, so it gets (0,0,0,20). Position 6 is in the last row but not
     * the last column, so it gets (0,0,10,0).
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Views without a current adapter position, such as one whose item was removed, keep the
        // zero offsets set by super.
        if (isInvalidPosition(parent, view)) {
            return;
        }

        int pos = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        boolean isLastRow = isLastRow(view, parent, pos, spanCount, childCount);
        boolean isLastColumn = isLastColumn(view, parent, pos, spanCount, childCount);
        //不是最后一行和最后一列需要画上下分割线和右边分割线
        if (!(isLastColumn)) {
            if (!isLastRow) {
                // Only the right and bottom sides get space; items never get left or top offsets,
                // so the outer edges stay flush.
                outRect.set(0, 0, dividerWidth, dividerHeight);
            } else {
                outRect.set(0, 0, dividerWidth, 0);
            }
        } else {
            if (!isLastRow) {
                outRect.set(0, 0, 0, dividerHeight);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }

    /**
     * Dividers are painted beneath the item views. Each pass clips to the padding when
     * clipToPadding is set, and wraps that clip in save and restore so it does not affect later
     * drawing.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int rowDividerWidth = dividerWidth;  //水平分割线的宽度
        int rowDividerHeight = dividerHeight;  //水平分割线的高度

        int rowSpanCount;  //列数
        int rowChildCount;  //item 的个数
        int rowChildWholeCount;  //包含了不是item的个数
        View rowChild;  //每个子item
        RecyclerView.LayoutParams params;
        int rowLeft;  //水平分割线的左边
        int rowTop;  //水平分割线的顶部
        int rowRight;  //水平分割线的右边
        int rowBottom;  //水平分割线的底部
        int rowPos;  //该 item 的位置

        int columnDividerWidth = dividerWidth;
        int columnDividerHeight = dividerHeight;

        int columnSpanCount;
        int columnChildCount;
        int columnChildWholeCount;
        View columnChild;
        RecyclerView.LayoutParams columnParams;
        int columnLeft;
        int columnTop;
        int columnRight;
        int columnBottom;
        int columnPos;

        //画水平排序的 item 分割线
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // True only for a horizontal StaggeredGridLayoutManager; the same variable is reused for
        // the vertical case in the second pass.
        boolean rowIsStaggeredGridLayout = layoutManager instanceof StaggeredGridLayoutManager && ((StaggeredGridLayoutManager) layoutManager).getOrientation() == StaggeredGridLayoutManager.HORIZONTAL;
        c.save();
        rowSpanCount = getSpanCount(parent);
        rowChildCount = parent.getChildCount();
        rowChildWholeCount = parent.getAdapter().getItemCount();
        if (parent.getClipToPadding()) {
            c.clipRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getWidth() - parent.getPaddingRight(),
                    parent.getHeight() - parent.getPaddingBottom());
        }
        for (int i = 0; i < rowChildCount; i++) {
            rowChild = parent.getChildAt(i);
            rowPos = parent.getChildAdapterPosition(rowChild);
            if (isInvalidPosition(parent, rowChild)) {
                continue;
            }
            params = (RecyclerView.LayoutParams) rowChild.getLayoutParams();
            boolean islastRow = isLastRow(rowChild, parent, rowPos, rowSpanCount, rowChildWholeCount);
            boolean islastColumn = isLastColumn(rowChild, parent, rowPos, rowSpanCount, rowChildWholeCount);
            if (!islastRow) {  //如果不是最后一行，那么画出下面的分割线
                //如果不是最后一列那么画右边的分割线
                rowRight = islastColumn ? 0 : rowDividerWidth;
                rowLeft = rowChild.getLeft() - params.leftMargin;
                rowTop = rowChild.getBottom() + params.bottomMargin;
                rowBottom = rowTop + rowDividerHeight;
                // rowRight first holds the extension and then becomes the absolute right edge.
                // Example: a child spanning x 0 to 100 with bottom 200, zero margins and not in
                // the last column gets a bar from (0,200) to (110,220); the extra 10 fills the
                // corner where the vertical gap meets it.
                rowRight = rowChild.getRight() + params.rightMargin + rowRight;
                //设置矩形类的左、上、右、下的坐标
                divider.setBounds(rowLeft, rowTop, rowRight, rowBottom);
                divider.draw(c);
            }
            if (rowIsStaggeredGridLayout) {
                //横向 StaggeredGridLayout 中不在第一个 span 的 item 在上方多画一条分割线
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) rowChild
                        .getLayoutParams();
                if (layoutParams.getSpanIndex() != 0) {
                    rowLeft = rowChild.getLeft() - params.leftMargin;
                    // The bar sits in the dividerHeight band just above the child's top margin and
                    // reaches dividerWidth past its right edge.
                    rowTop = rowChild.getTop() + params.topMargin - rowDividerHeight;
                    rowRight = rowChild.getRight() + params.rightMargin + rowDividerWidth;
                    rowBottom = rowTop + rowDividerHeight;
                    //设置矩形类的左、上、右、下的坐标
                    divider.setBounds(rowLeft, rowTop, rowRight, rowBottom);
                    divider.draw(c);
                }
            }
        }
        c.restore();

        //画竖直的 item 分割线，和水平的很相似
        rowIsStaggeredGridLayout = layoutManager instanceof StaggeredGridLayoutManager && ((StaggeredGridLayoutManager) layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL;
        // The flag now means a vertical StaggeredGridLayoutManager, which adds bars to the left of
        // items outside the first span.
        c.save();
        if (parent.getClipToPadding()) {
            c.clipRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getWidth() - parent.getPaddingRight(),
                    parent.getHeight() - parent.getPaddingBottom());
        }
        columnSpanCount = getSpanCount(parent);
        columnChildCount = parent.getChildCount();
        columnChildWholeCount = parent.getAdapter().getItemCount();
        for (int j = 0; j < columnChildCount; j++) {
            columnChild = parent.getChildAt(j);
            columnPos = parent.getChildAdapterPosition(columnChild);
            if (isInvalidPosition(parent, columnChild)) {
                continue;
            }
            columnParams = (RecyclerView.LayoutParams) columnChild.getLayoutParams();
            boolean islastRow = isLastRow(columnChild, parent, columnPos, columnSpanCount, columnChildWholeCount);
            boolean islastColumn = isLastColumn(columnChild, parent, columnPos, columnSpanCount, columnChildWholeCount);
            if (!islastColumn) {
                //最后一行不画下方的分割线
                columnBottom = islastRow ? 0 : columnDividerHeight;
                // Mirror of the horizontal pass: the bar starts at the child's right margin and is
                // dividerWidth wide. For a child from y 0 to 100 with zero margins, not in the
                // last row, it spans y 0 to 120 and covers the corner.
                columnLeft = columnChild.getRight() + columnParams.rightMargin;
                columnTop = columnChild.getTop() - columnParams.topMargin;
                columnRight = columnLeft + columnDividerWidth;
                columnBottom = columnChild.getBottom() + columnParams.bottomMargin + columnBottom;
                //设置矩形类的左、上、右、下的坐标
                divider.setBounds(columnLeft, columnTop, columnRight, columnBottom);
                divider.draw(c);
            }
            // In a vertical staggered grid, items outside span 0 also get a bar that ends at their
            // left edge plus left margin, with the same rule for extending down into the bottom
            // gap.
            if (rowIsStaggeredGridLayout) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) columnChild
                        .getLayoutParams();
                if (layoutParams.getSpanIndex() != 0) {
                    columnBottom = islastRow ? 0 : columnDividerHeight;
                    columnLeft = columnChild.getLeft() + columnParams.leftMargin - columnDividerWidth;
                    columnTop = columnChild.getTop() - columnParams.topMargin;
                    columnRight = columnLeft + columnDividerWidth;
                    columnBottom = columnChild.getBottom() + columnParams.bottomMargin + columnBottom;
                    divider.setBounds(columnLeft, columnTop, columnRight, columnBottom);
                    divider.draw(c);
                }
            }
        }
        c.restore();
    }

    //判断该 item 是否是最后一行
    public final boolean isLastRow(View view, RecyclerView parent, int pos, int spanCount, int childCount) {
        // Bottom-row rules by layout: in a vertical grid it is the trailing partial row, or the
        // last spanCount items when the count divides evenly. In a horizontal grid it is the item
        // whose position plus one is a multiple of spanCount. In a horizontal list every item is
        // in it.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            pos -= 0;
            childCount -= 0;
            if (((GridLayoutManager) layoutManager).getOrientation() == GridLayoutManager.VERTICAL) {
                // Example with 3 spans: 7 items leave remainder 1, so only position 6 is in the
                // last row; 6 items leave 0, so positions 3 to 5 are.
                int remainCount = childCount % spanCount;  //计算剩下的个数
                if (remainCount == 0) {
                    return pos >= childCount - spanCount;
                } else {
                    return pos >= childCount - remainCount;
                }
            } else {
                return (pos + 1) % spanCount == 0;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                // A vertical staggered grid never reports a last row, so every item there keeps
                // its bottom gap.
                return false;
            } else {
                return (layoutParams.getSpanIndex() + 1) % spanCount == 0;
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) layoutManager).getOrientation() == GridLayoutManager.VERTICAL) {
                return pos == childCount - 0 - 1;
            } else {
                return true;
            }
        }
        return false;
    }

    //判断该 item 是否是最后一列
    public final boolean isLastColumn(View view, RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        // Mirror of isLastRow with orientations swapped. A vertical grid's last column comes from
        // (pos + 1) % spanCount, a horizontal grid's from its trailing partial column. Every item
        // of a vertical list counts as the last column.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            pos -= 0;
            childCount -= 0;
            if (((GridLayoutManager) layoutManager).getOrientation() == GridLayoutManager.VERTICAL) {
                // Example with 3 spans: positions 2, 5 and 8 give 0 and sit in the rightmost
                // column.
                return (pos + 1) % spanCount == 0;
            } else {
                int remainCount = childCount % spanCount;  //计算剩下的个数
                if (remainCount == 0) {
                    return pos >= childCount - spanCount;
                } else {
                    return pos >= childCount - remainCount;
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                return (layoutParams.getSpanIndex() + 1) % spanCount == 0;
            } else {
                // A horizontal staggered grid never reports a last column, so its items keep their
                // right gap.
                return false;
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) layoutManager).getOrientation() == GridLayoutManager.VERTICAL) {
                return true;
            } else {
                return pos == childCount - 0 - 1;
            }
        }
        return false;
    }

    //判断该 item 位置是否是需要忽略绘制分割线
    public final boolean isInvalidPosition(RecyclerView parent, View child) {
        // Positions below 0, such as RecyclerView.NO_POSITION for a child whose item was removed,
        // and positions at or past the current item count are skipped by both getItemOffsets and
        // onDraw.
        int position = parent.getChildAdapterPosition(child);
        int itemCount = parent.getAdapter().getItemCount();
        return position < 0 || position >= itemCount - 0;
    }
}
