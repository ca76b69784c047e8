/*
 * View callbacks for a topic screen: topic details and one page of the topic's posts with its page
 * number.
 */
package app.community;

import com.syvato.toc.community.bean.PostsByTopic;
import com.syvato.toc.community.bean.TopicDetailsBean;

import app.base.IBaseView;

import java.util.List;

public interface TopicDetailsView extends IBaseView {

    void showTopicDetails(TopicDetailsBean topicDetailsBean);

    void showTopicPosts(List<PostsByTopic> postsByListTopic,int page);
}
