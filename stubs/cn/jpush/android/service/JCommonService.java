package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for JPush's common service, which the app subclasses and declares so the SDK can keep
 * its connection in the app's process; the stand-in's connection is {@link PushServer}, so this
 * service only has to exist.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
