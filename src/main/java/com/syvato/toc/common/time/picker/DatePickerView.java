/*
 * Shows a date picker built from three wheels, for year, month and day, each followed by a text
 * label. Picking a year or month narrows what the other wheels allow, and picking a day reports
 * the chosen date to the listener. setMinDate and setMaxDate bound the year list and clamp the
 * month in the first and last year of the range. They also hand the day bounds to the
 * DayWheelView, which setYear and setMonth then use to refit the days. The wheels call back
 * through their onItemSelected overrides, so the chain goes year, then month, then day, then the
 * listener.
 */
package com.syvato.toc.common.time.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvato.framework.widget.WheelView;
import com.syvato.toc.common.time.picker.ex.DayWheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Year, month and day wheels side by side, each with its label. The day wheel follows the picked
 * year and month; setMinDate / setMaxDate keep every wheel inside the range, and each settled pick
 * reports the date to the OnDateSelectedListener.
 */
public class DatePickerView extends LinearLayout {

    public static final int DEFAULT_MIN_YEAR = 1900;
    public static final int DEFAULT_MAX_YEAR = 2100;

    public final WheelView yearWheelView;
    public final WheelView monthWheelView;
    public final DayWheelView dayWheelView;
    public final TextView yearTextView;
    public final TextView monthTextView;
    public final TextView dayTextView;

    /**
     * Bounds of the year list; until setMinDate or setMaxDate runs they keep the 1900..2100
     * defaults.
     */
    public int minYear = DEFAULT_MIN_YEAR;
    public int maxYear = DEFAULT_MAX_YEAR;
    /**
     * -1 means no month limit, so onMonthSelected skips its clamping until a min or max date sets
     * these.
     */
    public int minMonth = -1;
    public int maxMonth = -1;

    public OnDateSelectedListener dateSelectedListener;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        yearWheelView = new WheelView(context) {
            @Override
            public void onItemSelected(Object data, int position) {
                onYearSelected((Integer) data);
            }
        };
        monthWheelView = new WheelView(context) {
            @Override
            public void onItemSelected(Object data, int position) {
                onMonthSelected((Integer) data);
            }
        };
        // The day wheel is assigned after the year and month wheels, which is why onYearSelected
        // and onMonthSelected return early while it is still null.
        dayWheelView = new DayWheelView(context, null) {
            @Override
            public void onItemSelected(Object data, int position) {
                // super runs first so DayWheelView does its own handling before the date is read
                // and reported.
                super.onItemSelected(data, position);
                notifyDateSelected();
            }
        };
        yearTextView = label("年");
        monthTextView = label("月");
        dayTextView = label("日");
        addColumn(yearWheelView, yearTextView);
        addColumn(monthWheelView, monthTextView);
        addColumn(dayWheelView, dayTextView);

        Calendar today = Calendar.getInstance();
        // Field initializers have already run here, so the year list is 1900..2100 (201 entries).
        yearWheelView.setData(range(minYear, maxYear));
        monthWheelView.setData(range(1, 12));
        yearWheelView.setSelectedValue(today.get(Calendar.YEAR), false, 0);
        // Calendar.MONTH is 0-based, so 1 is added to match the 1..12 values on the month wheel.
        monthWheelView.setSelectedValue(today.get(Calendar.MONTH) + 1, false, 0);
        dayWheelView.setSelectedDay(today.get(Calendar.DAY_OF_MONTH));
    }

    public TextView label(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    public void addColumn(WheelView wheel, TextView label) {
        // Width 0 with weight 1 gives the three wheels equal shares of the leftover width, while
        // each label only takes what its text needs.
        addView(wheel, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Both ends are included, so range(1, 12) yields 12 values.
     */
    public static List<Integer> range(int from, int to) {
        List<Integer> values = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            values.add(i);
        }
        return values;
    }

    public WheelView getYearWv() {
        return yearWheelView;
    }

    public WheelView getMonthWv() {
        return monthWheelView;
    }

    public WheelView getDayWv() {
        return dayWheelView;
    }

    public int getSelectedYear() {
        return (Integer) yearWheelView.getSelectedItemData();
    }

    public int getSelectedMonth() {
        return (Integer) monthWheelView.getSelectedItemData();
    }

    public int getSelectedDay() {
        return dayWheelView.getSelectedDay();
    }

    public Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the returned Date is midnight of the picked day; the
        // month goes back to 0-based for Calendar.
        calendar.clear();
        calendar.set(getSelectedYear(), getSelectedMonth() - 1, getSelectedDay());
        return calendar.getTime();
    }

    public void setSelectedYear(int year, boolean smoothScroll) {
        yearWheelView.setSelectedValue(year, smoothScroll, 0);
    }

    /**
     * Takes an index into the day wheel's data, not a day number.
     */
    public void setResetDaySelectedPosition(int position) {
        dayWheelView.setSelectedItemPosition(position, false, 0);
    }

    /** Days, months and years before date can not be picked. */
    public void setMinDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // For a min date of 15 March 2020 this sets minYear 2020 and minMonth 3, and gives the day
        // wheel minDay 15.
        minYear = calendar.get(Calendar.YEAR);
        minMonth = calendar.get(Calendar.MONTH) + 1;
        dayWheelView.minYear = minYear;
        dayWheelView.minMonth = minMonth;
        dayWheelView.minDay = calendar.get(Calendar.DAY_OF_MONTH);
        applyRange();
    }

    /** Days, months and years after date can not be picked. */
    public void setMaxDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        maxYear = calendar.get(Calendar.YEAR);
        maxMonth = calendar.get(Calendar.MONTH) + 1;
        dayWheelView.maxYear = maxYear;
        dayWheelView.maxMonth = maxMonth;
        dayWheelView.maxDay = calendar.get(Calendar.DAY_OF_MONTH);
        applyRange();
    }

    public void applyRange() {
        // The current pick is read before the data is replaced, then clamped into the range. With
        // a range of 2020..2025 and a current pick of 2030, this gives 2025.
        int year = Math.max(minYear, Math.min(getSelectedYear(), maxYear));
        yearWheelView.setData(range(minYear, maxYear));
        // The list now starts at minYear, so the position is the offset from it; 2025 - 2020 gives
        // position 5.
        yearWheelView.setSelectedItemPosition(year - minYear, false, 0);
        // Called directly so the month and days are refitted even when the year wheel does not
        // report the new position.
        onYearSelected(year);
    }

    public void onYearSelected(int year) {
        if (dayWheelView == null) {
            return;
        }
        dayWheelView.setYear(year);
        // Re-checks the current month against the new year, so a month outside the range is pulled
        // back in.
        onMonthSelected(getSelectedMonth());
    }

    /** Keeps the month inside the range in the range's first and last year, then fits the days. */
    public void onMonthSelected(int month) {
        if (dayWheelView == null) {
            return;
        }
        int year = getSelectedYear();
        // With a range of 2020-03..2022-08 and year 2020, month 1 becomes 3; with year 2022, month
        // 11 becomes 8.
        if (year == minYear && minMonth > 0 && month < minMonth) {
            month = minMonth;
        } else if (year == maxYear && maxMonth > 0 && month > maxMonth) {
            month = maxMonth;
        }
        // When the month had to move, the wheel is set to it and the method stops here. setMonth
        // and the listener call below only run for a month that is already on the wheel.
        if (month != getSelectedMonth()) {
            monthWheelView.setSelectedValue(month, false, 0);
            return;
        }
        dayWheelView.setMonth(month);
        notifyDateSelected();
    }

    public void notifyDateSelected() {
        if (dayWheelView != null && dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(this, getSelectedDate());
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
    }

    public void setShowLabel(boolean showLabel) {
        // GONE frees the labels' space, so the weighted wheels share the whole width.
        int visibility = showLabel ? View.VISIBLE : View.GONE;
        yearTextView.setVisibility(visibility);
        monthTextView.setVisibility(visibility);
        dayTextView.setVisibility(visibility);
    }

    public void setCyclic(boolean cyclic) {
        yearWheelView.setCyclic(cyclic);
        monthWheelView.setCyclic(cyclic);
        dayWheelView.setCyclic(cyclic);
    }

    public void setShowDivider(boolean showDivider) {
        yearWheelView.setShowDivider(showDivider);
        monthWheelView.setShowDivider(showDivider);
        dayWheelView.setShowDivider(showDivider);
    }

    public void setVisibleItems(int visibleItems) {
        yearWheelView.setVisibleItems(visibleItems);
        monthWheelView.setVisibleItems(visibleItems);
        dayWheelView.setVisibleItems(visibleItems);
    }

    public void setAutoFitTextSize(boolean autoFitTextSize) {
        yearWheelView.setAutoFitTextSize(autoFitTextSize);
        monthWheelView.setAutoFitTextSize(autoFitTextSize);
        dayWheelView.setAutoFitTextSize(autoFitTextSize);
    }

    /** Told of the date each time a wheel settles on a pick. */
    public interface OnDateSelectedListener {
        void onDateSelected(DatePickerView view, Date date);
    }
}
