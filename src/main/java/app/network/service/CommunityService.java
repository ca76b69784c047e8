/*
 * Declares the community endpoints as a Retrofit interface; each relative path resolves against
 * the base URL given to createService. Every method returns an RxJava2 Observable of an HttpResult
 * wrapper. Through the call adapter and Gson converter that BaseClient registers, nothing is sent
 * until subscription, and the JSON reply is decoded into the declared type. @Query arguments go
 * into the URL query string. @FormUrlEncoded methods send their @Field values as a form body,
 * which TokenAuthenticator can rewrite on a 401. @Body methods send the caller's RequestBody as it
 * is given. The three recommend methods share one path but differ in their query parameters and
 * decoded type.
 */
package app.network.service;

import app.data.model.EnjoyResult;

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

import com.google.gson.JsonElement;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * main interface includes default services
 */
public interface CommunityService {

    /**
     * 社区推荐接口
     */
    @GET("content/app/recommend")
    Observable<HttpResult<CommunityBean>> getRecommendCommunity(@Query("pageNum") int pageNum,
                                                       @Query("pageSize") int pageSize,
                                                       @Query("viewType") String viewType);

    /**
     * 社区推荐接口[按照标签进行推荐]
     */
    @GET("content/app/recommend")
    Observable<HttpResult<CommunityBean>> getRecommendByTag(@Query("pageNum") int pageNum,
                                                   @Query("pageSize") int pageSize,
                                                   @Query("tagId") String tagId);

    /**
     * 社区推荐接口[按照tagId进行推荐]
     */
    @GET("content/app/recommend")
    Observable<HttpResult<TableDetailsBean>> getRecommendTableByTag(@Query("pageNum") int pageNum,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("tagId") String tagId);

    /**
     * 获取最佳的回复评论列表
     */
    @GET("comment/app/bestComment")
    Observable<HttpResult<List<BestComment>>> getBestComments(@Query("infoId") String infoId);

    /**
     * 获取新的评论列表
     */
    @GET("comment/app/newComment")
    Observable<HttpResult<BestCommentBean>> getNewComments(@Query("fromId") String fromId,
                                                  @Query("pageNum") int pageNum,
                                                  @Query("pageSize") int pageSize);

    /**
     * 评论点赞
     */
    @FormUrlEncoded
    @POST("enjoy/point")
    Observable<HttpResult<EnjoyResult>> addEnjoy(@Field("fromId") String fromId, @Field("type") int type);

    /**
     * 取消点赞
     */
    @FormUrlEncoded
    @POST("enjoy/off")
    Observable<HttpResult<EnjoyResult>> cancelEnjoy(@Field("enjoyId") String enjoyId,
                                   @Field("fromId") String fromId,
                                   @Field("type") int type);

    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("comment/delComment")
    Observable<HttpResult<JsonElement>> deleteComment(@Field("commentId") String commentId);

    /**
     * 获取话题详情
     */
    @GET("topic/detail")
    Observable<HttpResult<TopicDetailsBean>> getTopicDetail(@Query("topicId") String topicId);

    /**
     * 获取帖子列表
     */
    @GET("post/app/listByTopic")
    Observable<HttpResult<PostsByTopicBean>> getPostsByTopic(@Query("pageNum") int pageNum,
                                                    @Query("pageSize") int pageSize,
                                                    @Query("topicId") String topicId);

    /**
     * 添加feedback
     */
    @POST("feedback/app/add")
    Observable<HttpResult<JsonElement>> addFeedback(@Body RequestBody body);

    /**
     * 获取最新的评论信息
     */
    @GET("comment/app/viewCommentDetail")
    Observable<HttpResult<BestComment>> getCommentDetail(@Query("commentId") String commentId);

    /**
     * 添加评论
     */
    @POST("comment/toComment")
    Observable<HttpResult<CommentResult>> addComment(@Body RequestBody body);

    /**
     * 添加回复
     */
    @POST("comment/toReply")
    Observable<HttpResult<CommentResult>> addReply(@Body RequestBody body);

    /**
     * 查看全部的回复列表
     */
    @GET("comment/app/viewAllReply")
    Observable<HttpResult<BestCommentBean>> getAllReplies(@Query("commentId") String commentId,
                                                 @Query("pageNum") int pageNum,
                                                 @Query("pageSize") int pageSize);

    /**
     * 获取新闻详情信息
     */
    @FormUrlEncoded
    @POST("inforArticle/app/detail")
    Observable<HttpResult<NewsDetailsBean>> getNewsDetail(@Field("id") String id);

    /**
     * A GET with the id as a query parameter; an id of "42" requests post/detail?id=42 relative to
     * the base URL. The HTTP call runs only when the Observable is subscribed.
     */
    @GET("post/detail")
    Observable<HttpResult<PostDetailsBean>> getPostDetail(@Query("id") String id);

    /**
     * The caller builds the RequestBody, so its content type comes from that body. On a 401 retry,
     * TokenAuthenticator rewrites the access_token field only if the caller passed a FormBody; any
     * other body is re-sent unchanged.
     */
    @POST("post/app/add")
    Observable<HttpResult<PostDetailsBean>> addPost(@Body RequestBody body);

}
