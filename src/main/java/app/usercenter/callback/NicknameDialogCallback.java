/*
 * Shows the exceed_input_number toast each time the input dialog reports that its length limit was
 * passed; it leaves the text unchanged.
 */
package app.usercenter.callback;

import com.syvato.toc.R;
import com.syvato.toc.common.dialog.InPutDialog;
import com.syvato.toc.usercenter.activity.UserInfoActivity;

public final class NicknameDialogCallback implements InPutDialog.OnLimitExceededListener {
    public final UserInfoActivity activity;

    public NicknameDialogCallback(final UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLimitExceeded() {
        this.activity.showToastById(R.string.exceed_input_number);
    }
}
