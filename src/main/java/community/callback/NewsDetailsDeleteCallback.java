/*
 * Runs when the user confirms deleting a comment on the news details screen. It shows loading
 * through the presenter's view and sends a delete request for the comment over the main API
 * client. The response goes to a DeleteNewsCommentObserver. That observer holds the presenter's
 * repository and a KeyValueCallback carrying the presenter, the comment id and the comment's
 * status.
 */
package community.callback;

import app.core.client.community.model.DeleteNewsCommentObserver;
import app.community.callback.ResponseSource;
import app.network.ApiManager;
import app.network.client.MainClient;
import app.community.presenter.KeyValueCallback;
import app.community.presenter.NewsDetailsPresenter;
import app.ui.widget.ContactDialog;

import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.community.activity.NewsDetailsActivity;
import com.syvato.toc.community.bean.BestComment;

public class NewsDetailsDeleteCallback implements ContactDialog.Callback {
    public final NewsDetailsActivity activity;
    public final BestComment comment;

    public NewsDetailsDeleteCallback(NewsDetailsActivity activity, BestComment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onConfirm() {
        BaseActivity baseActivity = this.activity;
        int value = NewsDetailsActivity.INITIAL_VALUE;
        // Expects the activity's presenter to be a NewsDetailsPresenter; any other type makes this
        // cast throw.
        NewsDetailsPresenter presenter = (NewsDetailsPresenter) baseActivity.presenter;
        // The comment's commentId, not its id, is used both as the request key and in the callback
        // together with status.
        String commentId = comment.getCommentId();
        String status = comment.getStatus();
        presenter.getView().showLoading("");
        ResponseSource model = presenter.repository;
        KeyValueCallback callback = new KeyValueCallback(presenter, commentId, status);
        MainClient client = ApiManager.getMainClient();
        DeleteNewsCommentObserver observer = new DeleteNewsCommentObserver(model, callback);
        client.subscribe(client.communityService.deleteComment(commentId), observer);
    }
}
