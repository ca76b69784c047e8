package bluetooth.support;

import android.app.Application;

import app.login.ApplicationInitializer;

public class AppInitializer implements ApplicationInitializer
{
    public static AppInitializer instance;

    @Override
    public void initialize(Application application)
    {
    }
}
