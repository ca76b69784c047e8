package app.login;

import android.content.Intent;

import com.syvato.toc.common.BaseApplication;

/**
 * Opens the log-in screen.
 */
public class LoginManager {

    public static final String LOGIN_ACTIVITY = "com.syvato.toc.activity.LoginOrRegisterActivity";

    public static LoginManager instance;

    /**
     * Created on the first call; synchronized so two threads end up with the same instance.
     */
    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void gotoLogin() {
        gotoLogin(false);
    }

    /**
     * Opens the log-in screen over the screens already open (MainActivity stays below it and takes
     * the log-in's LoginSuccessBean); overdue makes it tell that the log-in has expired.
     */
    public void gotoLogin(boolean overdue) {
        Intent intent = new Intent();
        intent.setClassName(BaseApplication.appContext, LOGIN_ACTIVITY);
        intent.putExtra("overdue", overdue);
        // Started from the application context, not an activity, so the new-task flag is required
        // or startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.appContext.startActivity(intent);
    }
}
