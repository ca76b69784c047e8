/*
 * Applies a successful topic like: raises the topic's like count by one, stores the returned enjoy
 * id, then refreshes the whole PostListAdapter so the row redraws.
 */
package app.community.comment;

import com.syvato.toc.community.bean.PostsByTopic;

import app.network.ApiCallback;
import app.data.model.EnjoyResult;

public class TopicLikeCallback extends ApiCallback {
    public final PostListAdapter adapter;
    public final PostsByTopic topic;

    public TopicLikeCallback(PostListAdapter adapter, PostsByTopic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onSuccess(Object data) {
        EnjoyResult result = (EnjoyResult) data;

        // 当前点赞数量
        int enjoyCount = topic.getEnjoyCount();
        topic.setEnjoyCount(enjoyCount + 1);
        // Storing the id is what makes the next click on this topic send a cancel instead of
        // another like.
        topic.setEnjoyId(result.getEnjoyId());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String code, String message) {
    }
}
