package app.comment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the submit button only while the input holds more than blanks, so an empty comment
 * cannot be sent.
 */
public class CommentTextWatcher implements TextWatcher {
    public final CommentDialogFragment dialog;

    public CommentTextWatcher(CommentDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed first, so input of only spaces or line breaks keeps the button
        // disabled, and any other character enables it.
        dialog.submitButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
