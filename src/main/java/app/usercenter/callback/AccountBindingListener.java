/*
 * Keeps a reference to the account binding activity so that it can act as the share helper's
 * unbind callback.
 */
package app.usercenter.callback;

import app.common.ShareHelper;

import com.syvato.toc.usercenter.activity.AccountBindingActivity;

public class AccountBindingListener implements ShareHelper.UnbindCallback {
    public final AccountBindingActivity activity;

    public AccountBindingListener(AccountBindingActivity activity) {
        this.activity = activity;
    }

}
