/*
 * Runs when deleting a comment is confirmed on the post details screen. It puts the presenter's
 * view into loading and subscribes a delete request for the comment's commentId on the main API
 * client. The response is handled by a DeletePostCommentObserver. That observer is given the
 * presenter's repository and a CommentReplyCallback holding the presenter, the id and the
 * comment's status.
 */
package community.callback;

import app.core.client.community.model.DeletePostCommentObserver;
import app.community.callback.ListSource;
import app.network.ApiManager;
import app.network.client.MainClient;
import app.community.presenter.CommentReplyCallback;
import app.community.presenter.PostCommentsPresenter;
import app.ui.widget.ContactDialog;

import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.community.activity.PostDetailsActivity;
import com.syvato.toc.community.bean.BestComment;

public class PostDetailsDeleteCallback implements ContactDialog.Callback {
    public final PostDetailsActivity activity;
    public final BestComment comment;

    public PostDetailsDeleteCallback(PostDetailsActivity activity, BestComment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onConfirm() {
        BaseActivity baseActivity = this.activity;
        int value = PostDetailsActivity.NO_ID;
        // The activity's presenter must be a PostCommentsPresenter or this cast throws.
        PostCommentsPresenter presenter = (PostCommentsPresenter) baseActivity.presenter;
        // commentId, not id, keys the request; status is passed with it to the callback for
        // handling the response.
        String commentId = comment.getCommentId();
        String status = comment.getStatus();
        presenter.getView().showLoading("");
        ListSource model = presenter.repository;
        CommentReplyCallback callback = new CommentReplyCallback(presenter, commentId, status);
        MainClient client = ApiManager.getMainClient();
        DeletePostCommentObserver observer = new DeletePostCommentObserver(model, callback);
        client.subscribe(client.communityService.deleteComment(commentId), observer);
    }
}
