package app.session;

import android.app.Application;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.bean.LoginReturnBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.common.CommonUtils;
import app.login.ApplicationInitializer;
import app.login.LoginManager;

/**
 * Session Management
 */
public class SessionManager implements ApplicationInitializer {

    public static SessionManager instance;

    /**
     * Lazily created without locking, so this should be called from one thread only.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * Logged in only when the stored LoginReturnBean exists and carries user info; a missing store
     * or bean counts as logged out.
     */
    public boolean isLoggedIn() {
        MMKV instance = MMKV.defaultMMKV();
        if (null != instance) {
            LoginReturnBean retVal =
                    instance.decodeParcelable("LoginReturnBean", LoginReturnBean.class);
            if (null != retVal) {
                return null != retVal.mUserInfo;
            }
        }
        return false;
    }

    public void logout() {
        BaseApplication.getInstance().logout();
    }

    @Override
    public void initialize(Application application) {
        CommonUtils.registerIfAbsent(this);
    }

    /**
     * The network layer posts "token_overdue" when the log-in can no longer be refreshed: the user
     * is logged out and sent to the log-in screen, which tells that the log-in has expired.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenOverdue(String event) {
        if ("token_overdue".equals(event)) {
            logout();
            LoginManager.getInstance().gotoLogin(true);
        }
    }
}
