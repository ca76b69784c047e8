package app.login;

import android.content.Context;

import com.dianping.logan.OnLoganProtocolStatus;

/**
 * Logan's status listener: prints each log command and its status code.
 */
public final class CommandLogger implements OnLoganProtocolStatus {

    public final Context context;

    public CommandLogger(Context context) {
        this.context = context;
    }

    @Override
    public void loganProtocolStatus(String cmd, int code) {
        // Only prints; every status code, success or failure, is handled the same way.
        android.util.Log.d("CommandLogger", "clogan > cmd : " + cmd + " | code : " + code);
    }
}
