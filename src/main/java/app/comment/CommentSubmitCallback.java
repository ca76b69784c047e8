/*
 * Handles the result of a new top-level comment sent by SubmitClickListener: both outcomes close
 * the fragment's loading box, and a success also casts the result to CommentResult and passes it
 * to the fragment's listener when one is set.
 */
package app.comment;

import app.network.ApiCallback;
import com.syvato.toc.community.bean.CommentResult;

public class CommentSubmitCallback extends ApiCallback {

    public final CommentDialogFragment dialog;
    public CommentSubmitCallback(CommentDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(String resultCode, String resultDesc) {
        dialog.loadingDialog.dismissDialog();
    }

    @Override
    public void onSuccess(Object result) {
        CommentResult data = (CommentResult) result;
        dialog.loadingDialog.dismissDialog();
        if (dialog.listener != null) {
            dialog.listener.onCommentSubmitted(data);
        }
    }
}
