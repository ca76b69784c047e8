/*
 * Carries the comment fragment to KeyboardVisibilityListener, which casts its callback to this
 * type to reach the fragment.
 */
package app.comment;

public class DialogKeyboardCallback implements KeyboardCallback {

    public final CommentDialogFragment dialog;

    public DialogKeyboardCallback(CommentDialogFragment dialog) {
        this.dialog = dialog;
    }

}
