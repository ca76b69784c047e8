/*
 * Checks that DatePickerDialog clamps its picker wheels to the minimum date, and that confirm
 * reports both the date the dialog was given and the one picked.
 */
package com.syvato.toc.common.dialog;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.syvato.toc.common.time.picker.DatePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DatePickerDialogTest {

    /**
     * Locale.US keeps the parsed and formatted digits fixed whatever the default locale is.
     */
    final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /** Nothing before the minimum date can be picked; confirm hands over (set date, picked date). */
    @Test
    public void pickStaysInsideTheRange() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DatePickerDialog dialog = new DatePickerDialog(activity);
        dialog.setMinDate(format.parse("2024-05-10"));
        dialog.setDate(format.parse("2024-05-20"));
        DatePickerView picker = dialog.mDialogPickDatePicker;
        // The year wheel starts at the minimum date's year, 2024.
        assertEquals(2024, picker.yearWheelView.dataList.get(0));

        // Day positions are zero-based, so position 2 is day 3; with a minimum of May 10 in May
        // 2024, the selection is pulled up to 10.
        picker.dayWheelView.setSelectedItemPosition(2, false, 0);   // day 3: before the minimum
        assertEquals(10, picker.getSelectedDay());
        picker.dayWheelView.setSelectedItemPosition(14, false, 0);  // day 15 is inside
        assertEquals(15, picker.getSelectedDay());
        // Choosing March pulls the month back up to May, the minimum date's month.
        picker.monthWheelView.setSelectedValue(3, false, 0);        // March 2024: before the minimum
        assertEquals(5, picker.getSelectedMonth());

        String[] confirmed = new String[2];
        dialog.dateListener = (initial, selected) -> {
            confirmed[0] = format.format(initial);
            confirmed[1] = format.format(selected);
        };
        // Confirm reports the date set earlier, May 20, together with the day picked on the
        // wheels, May 15.
        dialog.showDialog();
        dialog.mDialogPickDateConfirm.performClick();
        assertEquals("2024-05-20", confirmed[0]);
        assertEquals("2024-05-15", confirmed[1]);
    }
}
