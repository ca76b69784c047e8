/*
 * Confirm action of the turn-off dialog. It dismisses the dialog and asks the UMShare SDK to
 * delete the app's WeChat authorization, passing an UnbindAuthListener that wraps an
 * AccountBindingListener for this activity. WeChatUnbindTask takes an AccountBindingListener and
 * reads its activity for the unbind request.
 */
package app.usercenter.callback;

import android.content.DialogInterface;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syvato.toc.usercenter.activity.AccountBindingActivity;

import app.common.UnbindAuthListener;

import java.util.Objects;

public final class WeChatUnbindConfirmListener implements DialogInterface.OnClickListener {
    public final AccountBindingActivity activity;

    public WeChatUnbindConfirmListener(final AccountBindingActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(final DialogInterface dialog, final int n) {
        final AccountBindingActivity activity = this.activity;
        Objects.requireNonNull(activity);
        dialog.dismiss();
        final AccountBindingListener target = new AccountBindingListener(activity);
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UnbindAuthListener(target));
    }
}
