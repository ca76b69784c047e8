package bluetooth.support;

import android.app.Application;
import android.content.Intent;

import com.syvato.toc.bluetooth.service.BleService;
import com.syvato.toc.common.bean.StartBleBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.common.CommonUtils;
import app.login.ApplicationInitializer;

/**
 * Starts BleService whenever a Bluetooth start request arrives through EventBus.
 */
public class AppInitializer implements ApplicationInitializer
{
    public static AppInitializer instance;

    public Application application;

    @Override
    public void initialize(Application application)
    {
        // Must be set before registering: a sticky event already posted is delivered during
        // registration, and the handler needs application.
        this.application = application;
        CommonUtils.registerIfAbsent(this);
    }

    /**
     * A Bluetooth start request (from the home tab or after log-in) starts BleService, which
     * then takes the same sticky event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStartBle(StartBleBean event)
    {
        // Runs on the main thread, as declared in the annotation.
        application.startService(new Intent(application, BleService.class));
    }
}
