/*
 * Checks the text confirmed in the name input dialog and stores the outcome in nameRef. Empty
 * text, or text equal to the current nickname, shows a toast and stores ""; any other text is
 * stored as is. UserNameSaveListener skips the save when nameRef is empty, so those two cases send
 * nothing.
 */
package app.usercenter.callback;

import android.text.TextUtils;

import com.syvato.toc.R;
import com.syvato.toc.common.dialog.InPutDialog;
import com.syvato.toc.usercenter.activity.UserInfoActivity;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class NameInputCallback implements InPutDialog.OnTextConfirmListener {
    public final UserInfoActivity activity;
    public final AtomicReference nameRef;

    public NameInputCallback(final UserInfoActivity activity, final AtomicReference nameRef) {
        this.activity = activity;
        this.nameRef = nameRef;
    }

    @Override
    public final void onTextConfirmed(final String s) {
        final UserInfoActivity activity = this.activity;
        final AtomicReference nameRef = this.nameRef;
        Objects.requireNonNull(activity);
        if (TextUtils.isEmpty((CharSequence)s)) {
            activity.showToastById(R.string.license_plate_not_input);
            // Storing "" also clears a name left over from an earlier confirm.
            nameRef.set("");
        }
        else if (TextUtils.equals((CharSequence)s, (CharSequence)activity.nickname)) {
            activity.showToastById(R.string.license_plate_not_change);
            nameRef.set("");
        }
        else {
            nameRef.set(s);
        }
    }
}
