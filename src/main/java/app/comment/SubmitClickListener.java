/*
 * Sends the typed text when the submit button is tapped. It copies the input into the fragment's
 * CommentResult, shows the loading box, builds a field map from that object and posts it as a JSON
 * body through MainClient. The fragment's reply flag picks addReply with ReplySubmitCallback, or
 * addComment with CommentSubmitCallback.
 */
package app.comment;

import android.view.View;

import app.network.ApiManager;
import app.network.client.MainClient;
import com.syvato.toc.community.bean.CommentResult;
import app.util.JsonUtil;

import java.util.HashMap;

// 提交按钮
public class SubmitClickListener implements View.OnClickListener {

    public final CommentDialogFragment dialog;
    public SubmitClickListener(CommentDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The text is stored into comment before either map is built, so the content field carries
        // what the user typed.
        dialog.comment.setContent(dialog.input.getText().toString());
        if (dialog.reply) {
            CommentResult comment = dialog.comment;
            dialog.hideDialogView();
            ReplySubmitCallback callback = new ReplySubmitCallback(dialog);
            MainClient client = ApiManager.getMainClient();
            HashMap<String, Object> map = new HashMap<>();
            // A reply sends parentId, toReplyId and toUserId on top of the four fields a top-level
            // comment sends.
            map.put("authotId", comment.getAuthotId());
            map.put("content", comment.getContent());
            map.put("fromId", comment.getFromId());
            map.put("parentId", comment.getParentId());
            map.put("toReplyId", comment.getToReplyId());
            map.put("toUserId", comment.getToUserId());
            map.put("type", comment.getType());
            // The callback keeps the fragment so it can close the loading box and notify the
            // listener when the response arrives.
            client.subscribe(client.communityService.addReply(JsonUtil.toRequestBody(map)), callback);
        } else {
            CommentResult comment = dialog.comment;
            dialog.hideDialogView();
            CommentSubmitCallback callback = new CommentSubmitCallback(dialog);
            MainClient client = ApiManager.getMainClient();
            // A top-level comment sends only author, content, sender and type.
            HashMap<String, Object> map = new HashMap<>();
            map.put("authotId", comment.getAuthotId());
            map.put("content", comment.getContent());
            map.put("fromId", comment.getFromId());
            map.put("type", comment.getType());
            client.subscribe(client.communityService.addComment(JsonUtil.toRequestBody(map)), callback);
        }
        dialog.dismiss();
    }
}
