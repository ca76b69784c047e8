/*
 * Shows the days of one month in a wheel and keeps the selection inside optional day bounds. The
 * day list is built from the month's length. It is cached by that length in a static SparseArray
 * shared by every instance, so months of equal length reuse one list. Setting the year or month
 * rebuilds the list and re-clamps the selection. The day bounds apply only when the shown year and
 * month equal those of the min or max bound.
 */
package com.syvato.toc.common.time.picker.ex;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;

import app.ui.ResourceIds;
import com.syvato.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DayWheelView extends WheelView {

    /**
     * Keyed by the number of days in a month; each value lists 1 through that number.
     */
    public static final SparseArray<List<Integer>> dayListCache = new SparseArray<>(
            1
    );

    public int year;
    public int month;

    /**
     * -1 marks an unset bound; the checks treat only positive values as bounds.
     */
    public int minYear = -1;
    public int maxYear = -1;

    public int minMonth = -1;
    public int maxMonth = -1;

    public int minDay = -1;
    public int maxDay = -1;

    public final Calendar calendar;

    public DayWheelView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        calendar = Calendar.getInstance();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.dayWheelViewAttrs);

        // attribute indices: 2 = year, 0 = month, 1 = day
        year = typedArray.getInt(2, calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so the default is shifted to 1-12, and updateDays
        // subtracts 1 again.
        month = typedArray.getInt(0, calendar.get(Calendar.MONTH) + 1);

        int day = typedArray.getInt(1, calendar.get(Calendar.DAY_OF_MONTH));

        typedArray.recycle();

        // Must run before setSelectedDay. It loads the day list and leaves the calendar on the
        // month's last day, which selectDay uses as its upper limit.
        this.updateDays();

        this.setSelectedDay(day);
    }

    /**
     * Moves the selection to minDay when the day is below it, or to maxDay when it is above it;
     * otherwise the selection is left alone.
     */
    public final void clampSelectedDay(int dayInMonth) {
        if (isAfterMinDay(dayInMonth)) {
            this.setSelectedDay(this.minDay);
        } else if (isBeforeMaxDay(dayInMonth)) {
            this.setSelectedDay(this.maxDay);
        }
    }

    /**
     * True when the year and month match the max bound and the day exceeds a positive maxDay. The
     * year and month tests also pass when a value and both of its bounds are negative. Example:
     * with maxYear 2024, maxMonth 6 and maxDay 15, June 2024 with day 20 gives true.
     */
    public final boolean isBeforeMaxDay(int dayInMonth) {
        boolean moreThanMaxYear = (year == maxYear && maxYear > 0) ||
                (year < 0 && minYear < 0 && maxYear < 0);
        boolean moreThanMaxMonth = (month == maxMonth && maxMonth > 0) ||
                (month < 0 && minMonth < 0 && maxMonth < 0);
        return moreThanMaxYear && moreThanMaxMonth && dayInMonth > maxDay && maxDay > 0;
    }

    /**
     * Lower-bound counterpart: true when the day is below a positive minDay in the min year and
     * month.
     */
    public final boolean isAfterMinDay(int selectedDay) {
        boolean lessThanMinYear = (minYear > 0 && year == minYear) ||
                (year < 0 && minYear < 0 && maxYear < 0);
        boolean lessThanMinMonth = (minMonth > 0 && month == minMonth) ||
                (month < 0 && minMonth < 0 && maxMonth < 0);
        return lessThanMinYear && lessThanMinMonth && selectedDay < minDay && minDay > 0;
    }

    public void onDaySelected(Integer selectedDay) {
        this.clampSelectedDay(selectedDay);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemSelected(Object s, int position) {
        this.onDaySelected((Integer) s);
    }

    /**
     * The list always comes from updateDays, which calls super.setData directly.
     */
    @Override
    public void setData(List dataList) {
        throw new UnsupportedOperationException("You can not invoke setData method in "
                + DayWheelView.class.getSimpleName() + ".");
    }

    public void setYear(int year) {
        this.year = year;
        this.updateDays();
    }

    public void setMonth(int month) {
        this.month = month;
        this.updateDays();
    }
    /** @param dayOfMonth target selected day of month. */
    public void setSelectedDay(int dayOfMonth) {
        this.selectDay(dayOfMonth, false, 0);
    }

    /** @param dayOfMonth target selected day of month. */
    public void selectDay(int dayOfMonth, boolean smoothScroll, int delayMillis) {
        // This is the month length, because updateDays left the calendar on the month's last day.
        int maxDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        // Days outside 1 to the month length are ignored. Positions are zero-based, so with minDay
        // 5 in the min month, asking for day 3 selects position 4.
        if (dayOfMonth >= 1 && dayOfMonth <= maxDayOfMonth) {
            int dayOfMonthNotBeforeMin;
            if (isAfterMinDay(dayOfMonth)) {
                dayOfMonthNotBeforeMin = minDay - 1;
                this.setSelectedItemPosition(dayOfMonthNotBeforeMin, smoothScroll, delayMillis);
            } else if (isBeforeMaxDay(dayOfMonth)) {
                dayOfMonthNotBeforeMin = maxDay - 1;
                this.setSelectedItemPosition(dayOfMonthNotBeforeMin, smoothScroll, delayMillis);
            } else {
                this.setSelectedItemPosition(dayOfMonth - 1, smoothScroll, delayMillis);
            }
        }
    }

    public final void updateDays() {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);

        // Rolling back from the 1st wraps to the month's last day without changing the month;
        // February 2024 gives 29.
        calendar.roll(Calendar.DATE, -1);

        int maxDay = calendar.get(Calendar.DAY_OF_MONTH);
        List<Integer> days = dayListCache.get(maxDay);
        if (days == null) {
            days = new ArrayList<>(1);
            for (int i = 1; i <= maxDay; i++) {
                days.add(i);
            }
            dayListCache.put(maxDay, days);
        }

        super.setData(days);

        // After the list is swapped, the still-selected day is checked against the bounds again.
        @SuppressWarnings("unchecked")
        final int selectedDay = (Integer) getSelectedItemData();
        this.clampSelectedDay(selectedDay);
    }

    public int getSelectedDay() {
        return (int) getSelectedItemData();
    }
}
