/*
 * Drives the ride-history screens end to end under Robolectric. Each test seeds the test backend's
 * garage with a car and its rides for a newly logged-in user, then opens the list screen by
 * clicking the home tab's ride entry. It then polls until the asynchronous data has reached the
 * views before asserting. carWithRides, ride and openFromHomeTab are the shared setup, and the
 * tests differ only in the rides they seed and what they check. The static phone counter is bumped
 * on every carWithRides call, so successive calls log in with different phone numbers.
 */
package com.syvato.toc.map.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.github.mikephil.charting.data.LineDataSet;
import com.syvato.toc.MainActivity;
import com.syvato.toc.R;
import com.syvato.toc.backend.AppTestSupport;
import com.syvato.toc.backend.Garage;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.car.fragment.CarFragment;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.framework.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Ride history from the home tab: months, days and one ride with its track and chart. */
@RunWith(RobolectricTestRunner.class)
public class TripsTest {
    /**
     * Pre-incremented and zero-padded to four digits in carWithRides, so the first call logs in as
     * 13718180001 and the second as 13718180002; past 9999 the padding no longer holds and the
     * number gains a digit.
     */
    static int phones;
    /**
     * Cars added here are keyed by user id, which is how the screens opened later find the rides.
     */
    final Garage garage = TestBackend.standIn().garage;

    /**
     * Logs in a fresh user, builds a car whose first argument ends in that user's id, appends the
     * given trips in order and registers the car. Called with no trips, it gives the car an empty
     * history.
     */
    Garage.Car carWithRides(Garage.Trip... trips) throws Exception {
        LoginReturnBean login = AppTestSupport.logIn("1371818" + String.format(Locale.ROOT, "%04d", ++phones));
        Garage.Car car = new Garage.Car("LTRIP" + login.mUserInfo.mUserId, "54", "小蓝");
        for (Garage.Trip trip : trips) {
            car.trips.add(trip);
        }
        garage.addCar(login.mUserInfo.mUserId, car);
        return car;
    }

    /** Opens the ride history the way the home tab's ride entry does. */
    CarByBikeListActivity openFromHomeTab() throws Exception {
        // setup() runs the activity through create, start and resume, and the first fragment is
        // cast to CarFragment.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        CarFragment car = (CarFragment) main.get().fragments.get(0);
        // The click is only made once both fields are non-null, because the fragment sets them
        // after it starts.
        AppTestSupport.until(() -> car.travelText != null && car.carInfo != null);
        car.travelText.performClick();
        // The list activity is built from the intent the click actually started, so it receives
        // the same extras as in the app's own flow.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(CarByBikeListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CarByBikeListActivity.class, intent).setup().get();
    }

    /**
     * Adds one track point per speed. Latitude and longitude step by 0.01 per point, and the last
     * two values step by +1 and -1 from 30 and 80. For example, speeds 10, 31.4, 18 give points at
     * (23.10, 113.32), (23.11, 113.33) and (23.12, 113.34).
     */
    static Garage.Trip ride(String day, double km, int minutes, double... speeds) {
        Garage.Trip trip = new Garage.Trip(day, km, minutes);
        trip.startAddr = "广州塔";
        trip.endAddr = "珠江新城";
        for (int i = 0; i < speeds.length; i++) {
            trip.track.add(new Garage.TrackPoint(23.10 + i * 0.01, 113.32 + i * 0.01, speeds[i], 30 + i, 80 - i));
        }
        return trip;
    }

    /** Job 1: this month's rides and today's, then January of last year picked in the month picker. */
    @Test
    public void reviewsRidesByMonthAndDay() throws Exception {
        // Today's day in the same yyyyMMdd form used for the trips' day strings.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
        String lastYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
        // Today's ride is 12.5 km in 30 minutes. Last year's January gets two rides: 3 km on the
        // 10th and 7 km on the 18th... no: 3 km on the 10th and 7 km on the 31st.
        carWithRides(ride(today, 12.5, 30, 20), ride(lastYear + "0110", 3, 10, 15), ride(lastYear + "0131", 7, 20, 18));
        CarByBikeListActivity list = openFromHomeTab();
        // The current month holds only today's ride, so its map list settles at one entry.
        AppTestSupport.until(() -> list.mMapList.size() == 1);
        assertEquals("12.5", list.mTvBikeMiles.getText().toString());
        assertEquals("30", list.mTvBikeTime.getText().toString());
        // One day entry per day of the month so far; on the 15th, for example, there are 15
        // entries, with today's entry last.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), list.mMilesList.size());
        assertEquals(12.5, list.mMilesList.get(list.mMilesList.size() - 1).mTravelMile, 0.001);

        // Opens the month picker. Both wheels are then set to their first entry, which must select
        // the month the later assertions describe: 31 days with two rides.
        list.mIvRight.performClick();
        ViewGroup wheels = ShadowDialog.getLatestDialog().findViewById(R.id.ll_wheel_view);
        ((WheelView) wheels.getChildAt(0)).setValue(0);
        ((WheelView) wheels.getChildAt(1)).setValue(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // January has 31 day entries, and the day distance shows the 31st's 7 km ride.
        AppTestSupport.until(() -> list.mMilesList.size() == 31 && "7.0公里".equals(list.mTvBikeDayDistance.getText().toString()));
        // The month total is 3 + 7 = 10.0 km over 2 rides.
        assertEquals("10.0", list.mTvBikeMiles.getText().toString());
        assertEquals("2", list.mTvBikeAccount.getText().toString());
        assertEquals(View.VISIBLE, list.mRcvViewMap.getVisibility());
    }

    /** Job 2: a ride opens with its track on the map and its speeds (capped at 25) on the chart. */
    @Test
    @SuppressWarnings("unchecked")
    public void showsOneRideWithTrackAndChart() throws Exception {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
        // Three speeds, of which the middle one, 31.4, is above the chart's cap.
        carWithRides(ride(today, 4.2, 12, 10, 31.4, 18));
        CarByBikeListActivity list = openFromHomeTab();
        // Waits until the ride list has a row to tap.
        AppTestSupport.until(() -> list.mRcvViewMap.getChildCount() == 1);
        list.mRcvViewMap.getChildAt(0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        CarByBikeInfoActivity info = Robolectric.buildActivity(CarByBikeInfoActivity.class, intent).setup().get();

        // The polylines are read reflectively from the map object. A single polyline means the
        // whole track is drawn as one line.
        Field lines = AMap.class.getDeclaredField("polylines");
        lines.setAccessible(true);
        assertEquals(1, ((List<?>) lines.get(info.map)).size());
        LineDataSet speeds = (LineDataSet) info.mChartLineCircle.getData().getDataSetByIndex(0);
        assertEquals(3, speeds.getEntryCount());
        // The 31.4 speed is plotted as 25, while the first and last points keep their values.
        assertEquals(25f, speeds.getEntryForIndex(1).getY(), 0.001f);
        assertEquals("4.2公里", info.mTvMilesTotal.getText().toString());
        // The highest speed shown is capped the same way, so it reads 25.0 rather than 31.4.
        assertTrue(info.mTvSpeedHigh.getText().toString().startsWith("25.0"));
    }

    /** A month without rides shows the month's empty view and asks for no day. */
    @Test
    public void monthWithoutRidesShowsNoData() throws Exception {
        // A car with no trips at all, so the current month has nothing to list.
        carWithRides();
        CarByBikeListActivity list = openFromHomeTab();
        AppTestSupport.until(() -> list.mConstraintLayoutMonthNoData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.mRcvViewMiles.getVisibility());
        assertEquals(View.GONE, list.mRcvViewMap.getVisibility());
    }
}
