package com.syvato.toc.car.activity;

import static com.syvato.toc.car.activity.CarInfoTestSupport.await;
import static com.syvato.toc.car.activity.CarInfoTestSupport.standIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarInfoDetailsActivityTest {

    private CarInfoDetailsActivity open(CarInfo car) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarInfoDetailsActivity.class)
                .putExtra("com.syvato.toc.CURRENT_CAR_KEY", car);
        return Robolectric.buildActivity(CarInfoDetailsActivity.class, intent).setup().get();
    }

    /** Job 1: the details show the car and load its relatives (the add entry while there is room). */
    @Test
    public void showsTheCarAndItsRelatives() throws Exception {
        LoginReturnBean login = CarInfoTestSupport.login("13900000001");
        CarInfo car = CarInfoTestSupport.bindCar(login, "VIN0000000000001", true);
        CarInfoDetailsActivity activity = open(car);
        assertEquals("Car 0001", activity.mTvCarNickname.getText().toString());
        assertEquals("VIN0000000000001", activity.mTvCarFrameNumber.getText().toString());
        await("relatives loaded", () -> activity.adapter.getData().size() == 1);
    }
}
