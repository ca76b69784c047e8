package app.log.callback;

import java.util.Calendar;

import app.base.BasePresenter;
import app.log.view.AreaView;
import app.update2.TokenApi;

/**
 * Presenter of the profile screen: its requests go through {@link #api}; it also gives the
 * birthday wheels their months and days, none after today.
 */
public class UserInfoPresenter extends BasePresenter<AreaView> {

    public final TokenApi api;

    public UserInfoPresenter(TokenApi api) {
        this.api = api;
    }

    /** "01月".."12月", in the current year only up to this month; the year may be "1990年" or "1990". */
    public String[] getMonths(String year) {
        Calendar today = Calendar.getInstance();
        // MONTH counts from 0, so in May (4) the current year offers 5 months.
        int count = number(year) == today.get(Calendar.YEAR) ? today.get(Calendar.MONTH) + 1 : 12;
        return labels(count, "月");
    }

    /** The days of the month ("01日".."31日"), in the current month only up to today. */
    public String[] getDays(String year, String month) {
        Calendar today = Calendar.getInstance();
        int y = number(year);
        int m = number(month);
        Calendar calendar = Calendar.getInstance();
        // clear() drops today's day and time, so the month's day count comes from its 1st: a
        // leap-year February gives 29.
        calendar.clear();
        calendar.set(y, m - 1, 1);
        int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (y == today.get(Calendar.YEAR) && m == today.get(Calendar.MONTH) + 1) {
            count = today.get(Calendar.DAY_OF_MONTH);
        }
        return labels(count, "日");
    }

    private static int number(String label) {
        // Only the digits are kept, so "1990年" gives 1990; a label without digits throws
        // NumberFormatException.
        return Integer.parseInt(label.replaceAll("\\D", ""));
    }

    private static String[] labels(int count, String unit) {
        String[] labels = new String[count];
        for (int i = 1; i <= count; i++) {
            // Days and months below 10 get a leading zero: 5 gives "05月".
            labels[i - 1] = (i < 10 ? "0" + i : String.valueOf(i)) + unit;
        }
        return labels;
    }
}
