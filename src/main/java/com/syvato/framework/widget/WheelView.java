/*
 * Keeps the scroll position in px as currentY, and derives firstItemOffsetY and the picked index
 * from it. Within this class only selectIndex writes prevPickedIndex, so reads give the last
 * selected index rather than the row under the finger. Content setters funnel into setContent,
 * which clamps the index, decides wrapping and sends the layout handler message 0. Touch moves and
 * Scroller frames go through scrollToY, while message 1 on the scroll handler follows a scroll
 * until it ends. itemHeight is 0 until the first size change, and until then drawing, touch and
 * smooth scrolling do nothing.
 */
package com.syvato.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import app.ui.wheel.WheelLayoutHandler;
import app.ui.wheel.WheelScrollHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Vertical wheel picker. Items sit one below the other, itemHeight apart; the item in the middle
 * row is the picked one. A drag or fling scrolls them, and WheelScrollHandler then settles the
 * wheel on the nearest item and reports the pick (value = minValue + index). Items are either
 * display strings (updateDisplayedValues, refreshDisplayedValues, setItems) or data (setData;
 * Integers are shown through setIntegerNeedFormat), and the wheel can wrap around.
 */
public class WheelView extends View {

    /**
     * Scroll states are passed to onScrollStateChange. Touch scroll starts once a move passes the
     * touch slop, and fling starts on a fast release.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    public static final int SCROLL_STATE_FLING = 2;

    /** Polls a running scroll (message 1) and reports its end (message 2), on the main looper. */
    public final WheelScrollHandler mainHandler;
    /**
     * Receives message 0 after every content change.
     */
    public final WheelLayoutHandler layoutHandler;
    /**
     * Drives fling, tap and smooth scrolls; computeScroll feeds its position into scrollToY on
     * each frame.
     */
    public final Scroller scroller;
    /**
     * Changed only through onScrollStateChange, which skips repeats.
     */
    public int scrollState = SCROLL_STATE_IDLE;

    /**
     * Row height in px, set in onSizeChanged to the padded height divided by visibleItems, and at
     * least 1; it is 0 before the first size change.
     */
    public int itemHeight;
    /** Scroll position in px: the item at index i starts at i * itemHeight. */
    public int currentY;
    /** Offset of the topmost drawn item, in (-itemHeight, 0]; 0 when the wheel is aligned. */
    public int firstItemOffsetY;
    /** The index picked last; reads and the next change report use it. */
    public int prevPickedIndex;
    /**
     * Added to the index to give a value; with minValue 1, index 4 reads as 5.
     */
    public int minValue = 0;
    public int rawOffset = 0;
    /**
     * The text drawn for each item; its length is the item count, and setContent keeps it the same
     * length as dataList.
     */
    public String[] displayedValues;
    /**
     * Data behind each row; onItemSelected and getSelectedItemData read from it by index.
     */
    public List dataList = new ArrayList();
    /** Wrapping was switched off during a scroll; done once the scroll ends. */
    public boolean pendingUpdate;
    /** The wheel wraps around now (asked for and more items than rows). */
    public boolean needsRefresh;
    /**
     * The wrapping the caller asked for; needsRefresh holds whether wrapping is in effect.
     */
    public boolean wrapSelectorWheel = true;

    public OnValueChangedListener valueChangeListener;
    /**
     * Replaced in the constructor by a listener that forwards to onItemSelected.
     */
    public OnIndexChangeListener indexChangeListener;
    public OnScrollListener scrollListener;

    /**
     * Number of rows; setVisibleItems raises an even count by one, so 4 becomes 5.
     */
    public int visibleItems = 3;
    public float textSize;
    public float lineSpacing;
    public float dividerHeight;
    public boolean showDivider;
    public boolean autoFitTextSize;
    public String integerFormat;
    public int textColor = Color.parseColor("#FF999999");
    public int selectedTextColor = Color.parseColor("#FF333333");
    public int dividerColor = Color.parseColor("#FFE5E5E5");
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Obtained on the first touch event and recycled on up or cancel.
     */
    public VelocityTracker velocityTracker;
    public float downY;
    public float lastY;
    public boolean dragging;
    public final int touchSlop;
    public final int minimumFlingVelocity;
    public final int maximumFlingVelocity;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built on the main looper, so its messages and posted runnables run on the same thread as
        // drawing and touch.
        mainHandler = new WheelScrollHandler(this, Looper.getMainLooper());
        layoutHandler = new WheelLayoutHandler(this);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // Defaults are 16 sp text, 16 dp of extra space per row and a 1 dp divider.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        lineSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
        // The settled pick reaches onItemSelected once the handler has stored it.
        indexChangeListener = new OnIndexChangeListener() {
            @Override
            public void onIndexChange(WheelView wheel, int oldIndex, final int newIndex, String[] values) {
                // Posted so the callback runs after the handler has finished storing the pick; the
                // index is checked again because the content may have changed in between.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (newIndex >= 0 && newIndex < getCount()) {
                            onItemSelected(dataList.get(newIndex), newIndex);
                        }
                    }
                });
            }
        };
    }

    // ---------------------------------------------------------------- items

    public int getCount() {
        // Counts displayed values, not dataList entries.
        return displayedValues == null ? 0 : displayedValues.length;
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getValue() {
        return minValue + prevPickedIndex;
    }

    /** New content, picked from its first item. */
    public void updateDisplayedValues(String[] values) {
        // A null array gives an empty list and leaves displayedValues null, so getCount returns 0.
        setContent(values == null ? new ArrayList() : new ArrayList(Arrays.asList(values)), values, 0);
    }

    /** New content keeping the picked index (the last item when the list got shorter). */
    public void refreshDisplayedValues(String[] values) {
        // The index is clamped in setContent; for example, pick 7 with a new list of 5 items gives
        // 4.
        setContent(values == null ? new ArrayList() : new ArrayList(Arrays.asList(values)), values, prevPickedIndex);
    }

    public void setItems(String[] values) {
        refreshDisplayedValues(values);
    }

    /** Data items; their text is String.valueOf, or the integer format for Integers. */
    public void setData(List list) {
        applyData(list);
    }

    /**
     * Builds each item's text with format, then keeps the picked index in the same way as
     * refreshDisplayedValues.
     */
    public final void applyData(List list) {
        List data = list == null ? new ArrayList() : list;
        String[] values = new String[data.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = format(data.get(i));
        }
        setContent(data, values, prevPickedIndex);
    }

    /**
     * Order matters here. The arrays are set first so getCount and canWrap see the new content,
     * then wrapping is decided, then the clamped index is selected; for empty content min(index,
     * -1) is clamped back to 0.
     */
    public void setContent(List data, String[] values, int index) {
        dataList = data;
        displayedValues = values;
        needsRefresh = wrapSelectorWheel && canWrap();
        selectIndex(Math.max(0, Math.min(index, getCount() - 1)), needsRefresh);
        layoutHandler.sendEmptyMessage(0);
    }

    public String format(Object item) {
        // For example, the format %02d turns 5 into 05; other items, and Integers when no format
        // is set, use String.valueOf.
        if (item instanceof Integer && integerFormat != null) {
            return String.format(integerFormat, item);
        }
        return String.valueOf(item);
    }

    public Object getSelectedItemData() {
        // Returns null when the data is not longer than the picked index, as with empty content.
        return prevPickedIndex < dataList.size() ? dataList.get(prevPickedIndex) : null;
    }

    /** Called with the item that got picked, by a scroll or by setSelectedItemPosition. */
    public void onItemSelected(Object data, int position) {
    }

    // ---------------------------------------------------------------- picking

    public void setValue(int value) {
        // Not range-checked here because selectIndex clamps; with minValue 1 and 10 items, a value
        // of 0 picks index 0 and 99 picks index 9.
        selectIndex(value - minValue, needsRefresh);
    }

    /** Moves to the item at position; with smoothScroll it scrolls there and reports when settled. */
    public void setSelectedItemPosition(final int position, final boolean smoothScroll, int delayMillis) {
        if (position < 0 || position >= getCount()) {
            return;
        }
        Runnable move = new Runnable() {
            @Override
            public void run() {
                // A smooth move scrolls from currentY and lets the message 1 polling settle and
                // report the pick; before layout (itemHeight 0) it falls back to a jump.
                if (smoothScroll && itemHeight > 0) {
                    scroller.forceFinished(true);
                    scroller.startScroll(0, currentY, 0, yForIndex(position) - currentY, 300);
                    invalidate();
                    mainHandler.removeMessages(1);
                    mainHandler.sendMessage(buildMessage(1, 0, 0, null));
                } else if (position != prevPickedIndex) {
                    selectIndex(position, needsRefresh);
                    onItemSelected(dataList.get(position), position);
                }
            }
        };
        // With a delay, the move runs later on the main handler, where onDetachedFromWindow can
        // still drop it.
        if (delayMillis > 0) {
            mainHandler.postDelayed(move, delayMillis);
        } else {
            move.run();
        }
    }

    /** Picks the item whose data (or text) is value. */
    public void setSelectedValue(int value, boolean smoothScroll, int delayMillis) {
        for (int i = 0; i < getCount(); i++) {
            Object item = dataList.get(i);
            // An item matches when its data is the Integer value or its text is the value's
            // decimal string; the first match wins.
            if (Integer.valueOf(value).equals(item) || String.valueOf(value).equals(displayedValues[i])) {
                setSelectedItemPosition(i, smoothScroll, delayMillis);
                return;
            }
        }
    }

    /** Jumps to index, wrapping around or not. */
    public void selectIndex(int index, boolean wrap) {
        // Stops any running scroll so computeScroll does not move the wheel away from the new
        // position.
        scroller.forceFinished(true);
        needsRefresh = wrap && canWrap();
        // Clamped to 0 through count - 1, and to 0 for empty content.
        prevPickedIndex = Math.max(0, Math.min(index, Math.max(0, getCount() - 1)));
        currentY = yForIndex(prevPickedIndex);
        firstItemOffsetY = 0;
        postInvalidate();
    }

    public int yForIndex(int index) {
        // Gives the scroll y of the top row when index sits in the middle row. With 3 rows of 50
        // px, index 4 gives (4 - 1) * 50 = 150 and index 0 gives -50.
        return (index - visibleItems / 2) * itemHeight;
    }

    /** The index that sits in the middle row when the wheel is scrolled to y. */
    public int indexForY(int y) {
        int count = getCount();
        if (itemHeight == 0 || count == 0) {
            return prevPickedIndex;
        }
        // Inverse of yForIndex: y 150 with 50 px rows gives 3 + 1 = 4. floorDiv rounds negative y
        // down, so y -30 gives -1 + 1 = 0.
        int raw = Math.floorDiv(y, itemHeight) + visibleItems / 2;
        // With wrapping, any raw index maps into the list (-1 of 10 items is 9); without wrapping
        // it is clamped to the ends.
        return needsRefresh ? Math.floorMod(raw, count) : Math.max(0, Math.min(raw, count - 1));
    }

    /** The index the wheel settles on from where it is now. */
    public int getPickedIndexRelativeToRaw() {
        // When the wheel is aligned, no rounding is needed.
        if (firstItemOffsetY == 0) {
            return indexForY(currentY);
        }
        // When more than half of the top row is hidden, the pick rounds forward to the next row.
        // With 50 px rows, offset -30 at currentY 130 reads y 130 + 50 - 30 = 150.
        if (firstItemOffsetY < -itemHeight / 2) {
            return indexForY(currentY + itemHeight + firstItemOffsetY);
        }
        // Otherwise the pick rounds back: offset -20 at currentY 120 reads y 100.
        return indexForY(currentY + firstItemOffsetY);
    }

    public Message buildMessage(int what, int arg1, int arg2, Object obj) {
        // Messages come from the shared pool and target the scroll handler.
        return Message.obtain(mainHandler, what, arg1, arg2, obj);
    }

    public boolean canWrap() {
        // Wrapping needs more items than rows, so with 3 rows a list of 3 items never wraps.
        return getCount() > visibleItems;
    }

    public void onScrollStateChange(int state) {
        // A state equal to the current one is not reported again.
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        if (scrollListener != null) {
            scrollListener.onScrollStateChange(this, state);
        }
    }

    // ---------------------------------------------------------------- settings

    public void setWrapSelectorWheel(boolean wrap) {
        wrapSelectorWheel = wrap;
        // Turning wrapping off mid-scroll would stop the scroll and jump the wheel, so the change
        // waits. Otherwise the pick is kept and selected again under the new setting.
        if (!wrap && needsRefresh && scrollState != SCROLL_STATE_IDLE) {
            // Turned off once the running scroll has ended.
            pendingUpdate = true;
        } else {
            selectIndex(prevPickedIndex, wrap);
        }
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        valueChangeListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setIntegerNeedFormat(String format) {
        integerFormat = format;
        // Rebuilds the texts from the current data. After string content, dataList holds strings,
        // so only Integer data shows a change.
        applyData(dataList);
    }

    public void setTextSize(float size, boolean isSp) {
        // Asks for layout because the row height and the measured size depend on the text size.
        textSize = isSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size;
        requestLayout();
    }

    public void setLineSpacing(float spacing, boolean isDp) {
        lineSpacing = isDp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, getResources().getDisplayMetrics()) : spacing;
        requestLayout();
    }

    public void setDividerHeight(float height, boolean isDp) {
        dividerHeight = isDp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics()) : height;
        invalidate();
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        invalidate();
    }

    public void setAutoFitTextSize(boolean autoFitTextSize) {
        this.autoFitTextSize = autoFitTextSize;
        invalidate();
    }

    public void setVisibleItems(int visibleItems) {
        // An odd count keeps one row in the middle.
        this.visibleItems = visibleItems % 2 == 0 ? visibleItems + 1 : visibleItems;
        // Selects the pick again so currentY matches the new middle-row offset.
        selectIndex(prevPickedIndex, wrapSelectorWheel);
        requestLayout();
    }

    // ---------------------------------------------------------------- layout, drawing, touch

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Row height is the font height plus the line spacing, and the wanted height is that times
        // the row count plus padding; for example, 20 px text with 16 px spacing and 3 rows gives
        // 108 px.
        int rowHeight = (int) (metrics.descent - metrics.ascent + lineSpacing);
        float textWidth = 0;
        for (int i = 0; i < getCount(); i++) {
            // The width fits the widest item text.
            textWidth = Math.max(textWidth, paint.measureText(displayedValues[i]));
        }
        int width = resolveSize((int) textWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(rowHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The row height comes from the size actually given, so a parent that sets a different
        // height changes the rows.
        itemHeight = Math.max(1, (h - getPaddingTop() - getPaddingBottom()) / visibleItems);
        // Realigns to the pick, because currentY is in px and changes with itemHeight.
        currentY = yForIndex(prevPickedIndex);
        firstItemOffsetY = 0;
    }

    public void scrollToY(int y) {
        if (!needsRefresh) {
            // Without wrapping, y is held between the positions that put the first item and the
            // last item in the middle row.
            y = Math.max(yForIndex(0), Math.min(y, yForIndex(Math.max(0, getCount() - 1))));
        }
        currentY = y;
        // For example, 50 px rows at y 130: floorMod gives 30, so the top row starts 30 px above
        // the view; floorMod also keeps this right for negative y.
        firstItemOffsetY = itemHeight == 0 ? 0 : -Math.floorMod(currentY, itemHeight);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame moves to the Scroller's current position while the scroll runs.
            scrollToY(scroller.getCurrY());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        int top = getPaddingTop();
        int centerX = getWidth() / 2;
        int middleTop = top + (visibleItems / 2) * itemHeight;
        // Draws visibleItems + 1 rows, because a partly scrolled wheel shows part of one extra
        // row.
        int firstIndex = Math.floorDiv(currentY, itemHeight);
        for (int row = 0; row <= visibleItems; row++) {
            int index = firstIndex + row;
            if (needsRefresh) {
                index = Math.floorMod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            int rowTop = top + row * itemHeight + firstItemOffsetY;
            // The row within half a row of the middle slot counts as the middle row and gets the
            // selected colour.
            boolean middle = Math.abs(rowTop - middleTop) < itemHeight / 2;
            String text = displayedValues[index];
            float size = textSize;
            paint.setTextSize(size);
            if (autoFitTextSize) {
                float available = getWidth() - getPaddingLeft() - getPaddingRight();
                // Auto-fit shrinks the text 1 px at a time until it fits the padded width,
                // stopping at 1 px.
                while (size > 1 && paint.measureText(text) > available) {
                    size -= 1;
                    paint.setTextSize(size);
                }
            }
            paint.setColor(middle ? selectedTextColor : textColor);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Centres the text vertically in its row: ascent is negative, so the baseline moves
            // down by half the glyph height.
            float baseline = rowTop + itemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(text, centerX, baseline, paint);
        }
        if (showDivider) {
            paint.setColor(dividerColor);
            // The two dividers mark the top and the bottom of the middle row.
            canvas.drawRect(0, middleTop, getWidth(), middleTop + dividerHeight, paint);
            canvas.drawRect(0, middleTop + itemHeight - dividerHeight, getWidth(), middleTop + itemHeight, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the wheel is empty or not laid out yet, touches are not consumed.
        if (getCount() == 0 || itemHeight == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running scroll and its polling so the finger takes over.
                scroller.forceFinished(true);
                mainHandler.removeMessages(1);
                downY = lastY = event.getY();
                dragging = false;
                // Keeps parent views from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    onScrollStateChange(SCROLL_STATE_TOUCH_SCROLL);
                }
                if (dragging) {
                    // Moving the finger up increases currentY and brings later items toward the
                    // middle.
                    scrollToY(currentY + (int) (lastY - event.getY()));
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                if (dragging && Math.abs(velocity) > minimumFlingVelocity) {
                    // With wrapping, the fling gets bounds far from zero, halved so the Scroller's
                    // sums stay inside the int range.
                    int minY = needsRefresh ? Integer.MIN_VALUE / 2 : yForIndex(0);
                    int maxY = needsRefresh ? Integer.MAX_VALUE / 2 : yForIndex(getCount() - 1);
                    // The velocity is negated because a downward swipe, which is positive, must
                    // lower currentY.
                    scroller.fling(0, currentY, 0, -velocity, 0, 0, minY, maxY);
                    onScrollStateChange(SCROLL_STATE_FLING);
                    invalidate();
                } else if (!dragging) {
                    // A tap scrolls the tapped row to the middle.
                    int row = (int) ((event.getY() - getPaddingTop() - firstItemOffsetY) / itemHeight);
                    // The row counts from the top drawn row, allowing for its offset; tapping row
                    // 2 of 3 aims one row past the current middle.
                    int target = currentY + firstItemOffsetY + (row - visibleItems / 2) * itemHeight;
                    scroller.startScroll(0, currentY, 0, target - currentY, 300);
                    invalidate();
                }
                // Polling starts on every release, so the handler can settle and report even a
                // drag that ends without a fling.
                mainHandler.sendMessage(buildMessage(1, 0, 0, null));
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                mainHandler.sendMessage(buildMessage(1, 0, 0, null));
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes pending polls, delayed moves and posted reports so none run after the view is
        // detached.
        mainHandler.removeCallbacksAndMessages(null);
        layoutHandler.removeCallbacksAndMessages(null);
    }

    /** Told of a settled pick: values are minValue + index. */
    public interface OnValueChangedListener {
        void onValueChanged(WheelView picker, int oldValue, int newValue);
    }

    /** Told of a settled pick by raw index, with the values shown. */
    public interface OnIndexChangeListener {
        void onIndexChange(WheelView picker, int oldIndex, int newIndex, String[] displayedValues);
    }

    /** Told when the wheel starts or stops scrolling (SCROLL_STATE_*). */
    public interface OnScrollListener {
        default void onScrollStateChange(WheelView view, int scrollState) {
        }
    }
}
