/*
 * Applies a successful topic unlike: lowers the like count by one, clears the enjoy id and
 * refreshes the PostListAdapter.
 */
package app.community.comment;

import com.syvato.toc.community.bean.PostsByTopic;

import app.network.ApiCallback;
import app.data.model.EnjoyResult;

public class TopicUnlikeCallback extends ApiCallback {
    public final PostListAdapter adapter;
    public final PostsByTopic topic;

    public TopicUnlikeCallback(PostListAdapter adapter, PostsByTopic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onSuccess(Object data) {
        EnjoyResult result = (EnjoyResult) data;

        // 当前点赞数量
        int enjoyCount = topic.getEnjoyCount();
        topic.setEnjoyCount(enjoyCount - 1);
        // With the id null, TextUtils.isEmpty is true and the next click adds a like again.
        topic.setEnjoyId(null);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String code, String message) {
    }
}
