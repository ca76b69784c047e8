package com.syvato.toc.activity;

import static org.junit.Assert.assertEquals;

import com.syvato.laboratory.LaboratoryTest;
import com.syvato.toc.backend.AppTestSupport;
import com.syvato.toc.backend.Garage;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.car.activity.CarInfoTestSupport;
import com.syvato.toc.common.bean.LoginReturnBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.ToastCompat;

/** The test console: the user's cars, and a self-test run on the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class TestControlCarActivityTest {

    TestControlCarActivity console;
    Garage.Car car;

    void open(String phone, String vin) throws Exception {
        LoginReturnBean login = CarInfoTestSupport.login(phone);
        CarInfoTestSupport.bindCar(login, vin, true);
        car = TestBackend.standIn().garage.car(vin);
        console = Robolectric.buildActivity(TestControlCarActivity.class).setup().get();
        // Position 0 is clicked next, so this waits until the list, which fills off the main
        // thread, holds exactly the one bound car.
        AppTestSupport.until(() -> console.commandAdapter.getDataSize() == 1);
    }

    /** Choosing the car runs every test command on it in turn and logs each answer. */
    @Test
    public void selfTestRunsOnTheChosenCar() throws Exception {
        open("13770002001", "TST0000000000001A");
        LaboratoryTest.click(console.rv_content, 0);
        // Both parts are needed: the three log entries can appear before the closing text is
        // written to the buffer.
        AppTestSupport.until(() -> console.infoAdapter.getDataSize() == 3 && console.resultBuffer.toString().contains("测试完成"));
        assertEquals(3, car.commands.size());
        assertEquals(4, car.commands.get(2).mid);
    }

    /** An offline car refuses the run: its message is shown and nothing is logged. */
    @Test
    public void offlineCarRefusesTheRun() throws Exception {
        open("13770002002", "TST0000000000002A");
        // Set after open() so the car list still loads; only the click finds the car offline.
        car.online = false;
        // Cleared so a toast left by an earlier test cannot satisfy the wait below.
        ToastCompat.currentText = null;
        LaboratoryTest.click(console.rv_content, 0);
        AppTestSupport.until(() -> "车辆不在线，请稍后重试".equals(ToastCompat.currentText));
        assertEquals(0, console.infoAdapter.getDataSize());
    }
}
