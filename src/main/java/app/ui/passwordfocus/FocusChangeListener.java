/*
 * Updates the password cell at the layout's current input index. On gaining focus, it applies the
 * layout's remind-line setting and refreshes the cell's focus state. On losing focus, it hides the
 * line and unfocuses the cell. A null child, such as an index past the last cell, is ignored.
 */
package app.ui.passwordfocus;

import android.view.View;

import com.syvato.toc.common.widget.passwordedit.PassWordLayout;

public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final PassWordLayout layout;

    public FocusChangeListener(PassWordLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        PassWordLayout parentView = this.layout;
        PassWordItem currentItem = (PassWordItem) parentView.getChildAt(parentView.inputIndex);
        if (hasFocus && currentItem != null) {
            currentItem.setIsShowRemindLine(parentView.showRemindLine);
            currentItem.refreshFocusState();
        } else if (currentItem != null) {
            currentItem.setIsShowRemindLine(false);
            currentItem.setFocused(false);
        }
    }
}
