/*
 * Runs the same steps as the click listener from a posted task instead of a click. It makes the
 * password layout focusable in touch mode, requests focus for it and asks the input method manager
 * to show the soft keyboard for it.
 */
package app.ui.passwordfocus;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.syvato.toc.common.widget.passwordedit.PassWordLayout;

public final class ShowKeyboardTask implements Runnable {

    public final PassWordLayout layout;

    public ShowKeyboardTask(PassWordLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        PassWordLayout parentView = this.layout;
        parentView.setFocusable(true);
        parentView.setFocusableInTouchMode(true);
        parentView.requestFocus();
        Context context = parentView.getContext();
        InputMethodManager manager = (InputMethodManager) context.getSystemService("input_method");
        manager.showSoftInput(parentView, 1);
    }
}
