/*
 * Checks the traffic screen's opening month and its month picker against traffic recorded in
 * standIn.carInfo for a freshly bound car. Two records this month and one last January show two
 * things: a month's figure is the sum of its records, and a picked month is fetched afresh.
 */
package com.syvato.toc.car.activity;

import static com.syvato.toc.car.activity.CarInfoTestSupport.await;
import static com.syvato.toc.car.activity.CarInfoTestSupport.standIn;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.ViewGroup;

import com.syvato.framework.widget.WheelView;
import com.syvato.toc.R;
import com.syvato.toc.common.bean.LoginReturnBean;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TrafficQueryActivityTest {

    /** Job 10: this month's traffic shows on opening; the month picker fetches another month. */
    @Test
    public void showsTheMonthsTrafficAndPicksAnotherMonth() throws Exception {
        LoginReturnBean login = CarInfoTestSupport.login("13900000060");
        String vin = CarInfoTestSupport.bindCar(login, "VIN0000000000060", true).vin;
        Calendar now = Calendar.getInstance();
        // Formats the calendar as year-month, with %<t reusing the same Calendar argument for the
        // month.
        String thisMonth = String.format("%tY-%<tm", now);
        int lastYear = now.get(Calendar.YEAR) - 1;
        standIn.carInfo.recordTraffic(vin, thisMonth + "-01", 120.5);
        // Two records on the same day add up to 120.5 + 30 = 150.5, which the screen shows with
        // two decimals as 150.50.
        standIn.carInfo.recordTraffic(vin, thisMonth + "-01", 30);
        standIn.carInfo.recordTraffic(vin, lastYear + "-01-15", 42);

        TrafficQueryActivity activity = Robolectric.buildActivity(TrafficQueryActivity.class).setup().get();
        await("this month shown", () -> "150.50".equals(activity.mTvUsedFlow.getText().toString()));
        assertEquals(1, activity.adapter.getItemCount());
        // The adapter's maximum for these records is expected to be 200.
        assertEquals(200, activity.adapter.maxFlow);
        assertEquals(String.valueOf(lastYear), activity.travelYear);

        activity.mIvRight.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = picker.findViewById(R.id.ll_wheel_view);
        ((WheelView) wheels.getChildAt(0)).setValue(0);
        ((WheelView) wheels.getChildAt(1)).setValue(0);
        picker.findViewById(R.id.tv_confirm).performClick();
        // The single 42 record of last January shows as 42.00, and the month label shows 1.
        await("last January shown", () -> "42.00".equals(activity.mTvUsedFlow.getText().toString()));
        assertEquals("1", activity.mTvMonth.getText().toString());
        assertEquals(String.valueOf(lastYear), activity.year);
    }
}
