package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * The dialog behind BaseDialog: it is only dismissed while its window can still be, so a dialog
 * left open by a finishing screen does not fail on dismiss.
 */
public class DismissibleDialog extends Dialog {

    public DismissibleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        Context context = getContext();
        // Unwraps context wrappers until an Activity or the innermost context is reached.
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        // Dismissing on a destroyed Activity's window can throw; the dismissal is skipped because
        // the window is gone.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        super.dismiss();
    }
}
