package app.login;

import android.content.Intent;

import com.syvato.toc.common.BaseApplication;

/**
 * Opens the log-in screen, as a new task over whatever is showing.
 */
public class LoginManager {

    public static final String LOGIN_ACTIVITY = "com.syvato.toc.activity.LoginOrRegisterActivity";

    public static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void gotoLogin() {
        Intent intent = new Intent();
        intent.setClassName(BaseApplication.appContext, LOGIN_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        BaseApplication.appContext.startActivity(intent);
    }
}
