/*
 * On click, makes the password layout focusable, including in touch mode, requests focus for it
 * and asks the input method manager to show the soft keyboard for it. Focusability is set first
 * because requestFocus does nothing on a view that cannot take focus.
 */
package app.ui.passwordfocus;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syvato.toc.common.widget.passwordedit.PassWordLayout;

public final class FocusClickListener implements View.OnClickListener {

    public final PassWordLayout layout;

    public FocusClickListener(PassWordLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View it) {
        PassWordLayout parentView = this.layout;
        parentView.setFocusable(true);
        parentView.setFocusableInTouchMode(true);
        parentView.requestFocus();
        Context context = parentView.getContext();
        InputMethodManager manager = (InputMethodManager) context.getSystemService("input_method");
        manager.showSoftInput(parentView, 1);
    }
}
