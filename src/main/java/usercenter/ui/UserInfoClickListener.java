package usercenter.ui;

import android.view.View;

import app.common.RateLimiter;

import com.syvato.toc.usercenter.activity.UserInfoActivity;
import com.syvato.toc.usercenter.fragment.MeFragment;

public final class UserInfoClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public UserInfoClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Clicks within a second of the last accepted one in throttle scope 500 (shared by the tab
        // entries) are ignored, and nothing opens unless checkLogin passes.
        if (!RateLimiter.isThrottled(500) && fragment.ensureLoggedIn()) {
            fragment.activityLauncher.launch(UserInfoActivity.class);
        }
    }
}
