/*
 * Builds a bottom-anchored dialog that holds one or more wheel pickers side by side, with a cancel
 * control and a confirm control. The Builder stores per-column values, preselected values and
 * selected-text colours in sparse arrays. create() then inflates one wheel per column up to
 * columnCount and wires the cancel, confirm, scroll and value-change listeners. Strings longer
 * than eight characters are shown shortened with "..." and remembered in a map, so every read of a
 * selection gives back the full string. Before create(), both show() and setValues do nothing.
 */
package usercenter.ui;

import app.common.CommonUtils;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.AppLogger;

import com.syvato.framework.widget.WheelView;
import com.syvato.toc.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class WheelDialog {
    /**
     * Log tag used when looking up the preselected value fails.
     */
    public static final String TAG = "j";

    public final Context context;
    public Dialog dialog;
    public String title;
    public String message;
    public TextView titleView;
    public TextView messageView;
    /**
     * Number of wheels create() builds; with 0, no wheel is added.
     */
    public int columnCount;
    /**
     * Receives confirm, cancel and selection events; each listener class here checks it for null
     * before calling it.
     */
    public Listener listener;
    /**
     * Full, untruncated values per column as given to the Builder; create() shows truncated copies
     * of them.
     */
    public final SparseArray<String[]> valuesByColumn = new SparseArray<>();
    /**
     * Wheel per column index. create() fills keys 0 to columnCount-1 in order, so valueAt(i) and
     * key i name the same wheel.
     */
    public final SparseArray<WheelView> wheelViews = new SparseArray<>();
    public final SparseArray<String> selectedValues = new SparseArray<>();
    /**
     * Selected-text colour per column; a missing entry reads as 0 and keeps the wheel's own
     * colour.
     */
    public final SparseIntArray selectedColors = new SparseIntArray();
    /**
     * Per-column flags checked on confirm; any false entry blocks confirmation.
     */
    public final SparseBooleanArray selectedFlags = new SparseBooleanArray();
    /**
     * Maps each shortened display string back to its full string. If two full strings share their
     * first eight characters, the one truncated last is the one restored. Entries are never
     * removed.
     */
    public final Map<String, String> truncatedValues = new HashMap<>();

    public WheelDialog(Context context) {
        this.context = context;
    }

    /**
     * Replaces a built column's displayed values with truncated copies; valuesByColumn is left
     * unchanged. columnIndex is a position in wheelViews, and any index at or beyond the built
     * count is ignored.
     */
    public void setValues(int columnIndex, String[] values) {
        if (columnIndex >= wheelViews.size()) {
            return;
        }
        WheelView wheelView = wheelViews.valueAt(columnIndex);
        if (wheelView == null) {
            return;
        }
        wheelView.refreshDisplayedValues(truncateValues(values));
    }

    //展示弹窗
    public void show() {
        // Before create() there is no dialog, so the call is ignored.
        if (dialog == null) {
            return;
        }
        dialog.show();
    }

    /**
     * Returns a copy of the same length in which each string longer than 8 characters becomes its
     * first 8 characters plus "...". For example, a 10-character string becomes 11 characters.
     * Each pair is recorded for expandTruncated, and a null element throws.
     */
    public final String[] truncateValues(String[] values) {
        String[] newValues = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            String value = values[i];
            // A string of exactly 8 characters is kept as it is.
            if (value.length() > 8) {
                String newValue = value.substring(0, 8) + "...";
                newValues[i] = newValue;
                truncatedValues.put(newValue, value);
            } else {
                newValues[i] = value;
            }
        }
        return newValues;
    }

    /**
     * Restores the full string for a shortened display value. Strings without "..." or not found
     * in the map come back unchanged, so a short value that itself contains "..." passes through.
     */
    public final String expandTruncated(String value) {
        if (value.contains("...")) {
            String expandedValue = truncatedValues.get(value);
            if (!TextUtils.isEmpty(expandedValue)) {
                value = expandedValue;
            }
        }
        return value;
    }

    /**
     * Reads a column's current full string. The wheel's value minus its minimum indexes the
     * displayed array, and the result is an empty string when the wheel has no displayed values.
     * column must be below the built count.
     */
    public String getSelectedValue(int column) {
        WheelView wheelView = wheelViews.valueAt(column);
        String[] displayedValues = wheelView.getDisplayedValues();
        String value = (displayedValues == null) ? ""
                : displayedValues[wheelView.getValue() - wheelView.getMinValue()];
        return expandTruncated(value);
    }

    /**
     * index is passed straight to the wheel as its value, the same way create() applies the
     * preselected position.
     */
    public void setSelectedIndex(int column, int index) {
        WheelView wheelView = wheelViews.valueAt(column);
        wheelView.setValue(index);
    }

    /**
     * onValueSelected gets the column position and the full string the wheel moved to; onConfirm
     * gets one full string per column in column order.
     */
    public interface Listener {
        void onConfirm(WheelDialog dialog, String[] values);

        void onCancel(WheelDialog dialog);

        void onValueSelected(WheelDialog dialog, int column, String newValue);
    }

    /**
     * Collects per-column settings into a single WheelDialog before create(). The setters can be
     * called in any order, and a later call for the same column replaces the earlier one.
     */
    public static final class Builder {
        public final WheelDialog wheelDialog;

        public Builder(Context context) {
            wheelDialog = new WheelDialog(context);
        }

        public Builder setSelectedValue(int column, String selectedValue) {
            wheelDialog.selectedValues.put(column, selectedValue);
            return this;
        }

        public Builder setSelectedColor(int column, int selectedColor) {
            wheelDialog.selectedColors.put(column, selectedColor);
            return this;
        }

        public Builder setValues(int column, String[] values) {
            wheelDialog.valuesByColumn.put(column, values);
            return this;
        }

        /**
         * Runs in order: inflate the layout and set the texts, add and configure one wheel per
         * column, attach the click, scroll and value listeners, then set the content view and
         * style the window. Returns the dialog the Builder holds.
         */
        public WheelDialog create() {
            WheelDialog wheelDialog = this.wheelDialog;
            wheelDialog.dialog = new Dialog(wheelDialog.context);
            // The view is inflated without a parent because it only becomes the dialog's content
            // once the wheels are added.
            @SuppressLint("InflateParams") View dialogView = View.inflate(wheelDialog.context, R.layout.layout_wheel_dialog, null);
            // The title view also acts as the cancel control and tv_confirm as the confirm
            // control; both get their click listeners after the wheels are built.
            wheelDialog.titleView = dialogView.findViewById(R.id.tv_title);
            wheelDialog.messageView = dialogView.findViewById(R.id.tv_confirm);
            wheelDialog.titleView.setText(wheelDialog.title);
            wheelDialog.messageView.setText(wheelDialog.message);
            LinearLayout linearLayout = dialogView.findViewById(R.id.ll_wheel_view);
            for (int column = 0; column < wheelDialog.columnCount; column++) {
                WheelView wheelView = (WheelView) LayoutInflater.from(wheelDialog.context).inflate(R.layout.layout_wheel_dialog_item, linearLayout, false);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                        wheelView.getLayoutParams();
                // Neighbouring wheels end up 20 dp apart. The first wheel gets only a 10 dp right
                // margin, the last only a left one, and middle wheels both, so the outer edges get
                // none. A single wheel gets no margin at all.
                if (wheelDialog.columnCount != 1) {
                    if (column == 0) {
                        params.rightMargin = CommonUtils.dpToPx(wheelDialog.context, 10);
                    } else if (column == wheelDialog.columnCount - 1) {
                        params.leftMargin = CommonUtils.dpToPx(wheelDialog.context, 10);
                    } else {
                        params.rightMargin = CommonUtils.dpToPx(wheelDialog.context, 10);
                        params.leftMargin = CommonUtils.dpToPx(wheelDialog.context, 10);
                    }
                }
                wheelView.setLayoutParams(params);
                wheelDialog.wheelViews.put(column, wheelView);
                linearLayout.addView(wheelView);
                wheelView.setWrapSelectorWheel(false);
                // SparseIntArray returns 0 for a column without a colour, and 0 is treated as
                // unset, so a colour value of 0 cannot be applied.
                int selectedColor = wheelDialog.selectedColors.get(column);
                if (selectedColor != 0) {
                    wheelView.setSelectedTextColor(selectedColor);
                }
                String[] values = wheelDialog.valuesByColumn.get(column);
                // Columns with null or empty values get no displayed values and no preselection.
                if (values != null && values.length != 0) {
                    String selectedValue = wheelDialog.selectedValues.get(column);
                    int selectedIndex;
                    try {
                        // The preselection is matched against the full values before truncation,
                        // so callers pass the full string. A value that is absent gives -1, which
                        // leaves the wheel where it starts.
                        selectedIndex = Arrays.asList(values).indexOf(selectedValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLogger.logWithCaller(3, TAG, "bindView e = " + e);
                        selectedIndex = -1;
                    }
                    // Truncating here also fills the map that lets later reads restore full
                    // strings.
                    wheelView.refreshDisplayedValues(wheelDialog.truncateValues(values));
                    if (selectedIndex != -1) {
                        wheelView.setValue(selectedIndex);
                    }
                }
            }
            wheelDialog.titleView.setOnClickListener(new WheelCancelListener(wheelDialog));
            wheelDialog.messageView.setOnClickListener(new WheelConfirmListener(wheelDialog));
            // Each wheel's listeners carry its position, and the value listener reports that
            // position as the column to onValueSelected.
            for (int i = 0; i < wheelDialog.wheelViews.size(); i++) {
                WheelView wheelView = wheelDialog.wheelViews.valueAt(i);
                wheelView.setOnScrollListener(new WheelScrollListener(wheelDialog, i));
                wheelView.setOnValueChangedListener(new WheelValueChangedListener(wheelDialog, i));
            }
            wheelDialog.dialog.setContentView(dialogView);
            // The window gets a transparent background, full width, content height, a dim amount
            // of 0.2 and bottom gravity, so the dialog sits as a sheet at the bottom of the
            // screen.
            if (wheelDialog.dialog != null) {
                Window window = wheelDialog.dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.dimAmount = 0.2f;
                    lp.gravity = Gravity.BOTTOM;
                    window.setAttributes(lp);
                }
            }
            return this.wheelDialog;
        }
    }
}
