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
        // Clicks within 500 ms of the previous one are ignored, and nothing opens unless
        // checkLogin passes.
        if (!RateLimiter.isFastClick(500) && fragment.checkLogin()) {
            fragment.navigator.navigate(UserInfoActivity.class, null);
        }
    }
}
