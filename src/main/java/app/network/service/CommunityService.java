package app.network.service;

import com.syvato.framework.network.model.HttpResult;
import com.syvato.toc.community.bean.BestComment;
import com.syvato.toc.community.bean.BestCommentBean;
import com.syvato.toc.community.bean.CommentResult;
import com.syvato.toc.community.bean.CommunityBean;
import com.syvato.toc.community.bean.NewsDetailsBean;
import com.syvato.toc.community.bean.PostDetailsBean;
import com.syvato.toc.community.bean.PostsByTopicBean;
import com.syvato.toc.community.bean.TableDetailsBean;
import com.syvato.toc.community.bean.TopicDetailsBean;

import i.g.c.n_2;

import j.a.d;

import java.util.List;

import m.k0;

import p.i0.e_2;
import p.i0.f_2;
import p.i0.o_2;
import p.i0.t;

/**
 * main interface includes default services
 */
public interface CommunityService {

    /**
     * 社区推荐接口
     */
    @f_2("content/app/recommend")
    d<HttpResult<CommunityBean>> getRecommendCommunity(@t("pageNum") int pageNum,
                                                       @t("pageSize") int pageSize,
                                                       @t("viewType") String viewType);

    /**
     * 社区推荐接口[按照标签进行推荐]
     */
    @f_2("content/app/recommend")
    d<HttpResult<CommunityBean>> getRecommendByTag(@t("pageNum") int pageNum,
                                                   @t("pageSize") int pageSize,
                                                   @t("tagId") String tagId);

    /**
     * 社区推荐接口[按照tagId进行推荐]
     */
    @f_2("content/app/recommend")
    d<HttpResult<TableDetailsBean>> getRecommendTableByTag(@t("pageNum") int pageNum,
                                                           @t("pageSize") int pageSize,
                                                           @t("tagId") String tagId);

    /**
     * 获取最佳的回复评论列表
     */
    @f_2("comment/app/bestComment")
    d<HttpResult<List<BestComment>>> getBestComments(@t("infoId") String infoId);

    /**
     * 获取新的评论列表
     */
    @f_2("comment/app/newComment")
    d<HttpResult<BestCommentBean>> getNewComments(@t("fromId") String fromId,
                                                  @t("pageNum") int pageNum,
                                                  @t("pageSize") int pageSize);

    /**
     * 评论点赞
     */
    @e_2
    @o_2("enjoy/point")
    d<HttpResult<n_2>> addEnjoy(@p.i0.c("fromId") String fromId, @p.i0.c("type") int type);

    /**
     * 取消点赞
     */
    @e_2
    @o_2("enjoy/off")
    d<HttpResult<n_2>> cancelEnjoy(@p.i0.c("enjoyId") String enjoyId,
                                   @p.i0.c("fromId") String fromId,
                                   @p.i0.c("type") int type);

    /**
     * 删除评论
     */
    @e_2
    @o_2("comment/delComment")
    d<HttpResult<n_2>> deleteComment(@p.i0.c("commentId") String commentId);

    /**
     * 获取话题详情
     */
    @f_2("topic/detail")
    d<HttpResult<TopicDetailsBean>> getTopicDetail(@t("topicId") String topicId);

    /**
     * 获取帖子列表
     */
    @f_2("post/app/listByTopic")
    d<HttpResult<PostsByTopicBean>> getPostsByTopic(@t("pageNum") int pageNum,
                                                    @t("pageSize") int pageSize,
                                                    @t("topicId") String topicId);

    /**
     * 添加feedback
     */
    @o_2("feedback/app/add")
    d<HttpResult<n_2>> addFeedback(@p.i0.a k0 body);

    /**
     * 获取最新的评论信息
     */
    @f_2("comment/app/viewCommentDetail")
    d<HttpResult<BestComment>> getCommentDetail(@t("commentId") String commentId);

    /**
     * 添加评论
     */
    @o_2("comment/toComment")
    d<HttpResult<CommentResult>> addComment(@p.i0.a k0 body);

    /**
     * 添加回复
     */
    @o_2("comment/toReply")
    d<HttpResult<CommentResult>> addReply(@p.i0.a k0 body);

    /**
     * 查看全部的回复列表
     */
    @f_2("comment/app/viewAllReply")
    d<HttpResult<BestCommentBean>> getAllReplies(@t("commentId") String commentId,
                                                 @t("pageNum") int pageNum,
                                                 @t("pageSize") int pageSize);

    /**
     * 获取新闻详情信息
     */
    @e_2
    @o_2("inforArticle/app/detail")
    d<HttpResult<NewsDetailsBean>> getNewsDetail(@p.i0.c("id") String id);

    @f_2("post/detail")
    d<HttpResult<PostDetailsBean>> getPostDetail(@t("id") String id);

    @o_2("post/app/add")
    d<HttpResult<PostDetailsBean>> addPost(@p.i0.a k0 body);

}
