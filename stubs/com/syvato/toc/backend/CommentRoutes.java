package com.syvato.toc.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the community's article and post details and their comments and replies: who wrote
 * what, on which article or post, over CommunityRoutes' items and likes (a comment's likes have
 * type 1).
 */
public class CommentRoutes {

    public static class Comment {
        public String id;
        /** The top-level comment's id; a top-level comment carries its own. */
        public String commentId;
        public String fromId;
        public String toReplyId;
        public Accounts.User user;
        public Accounts.User toUser;
        public String content;
        public String createDate;
    }

    private final BackendStandIn standIn;
    private final CommunityRoutes community;
    public final List<Comment> comments = new ArrayList<>();
    private int lastId;

    public CommentRoutes(BackendStandIn standIn, CommunityRoutes community) {
        this.standIn = standIn;
        this.community = community;
        standIn.route("POST", "inforArticle/app/detail", this::newsDetail);
        standIn.route("GET", "post/detail", this::postDetail);
        standIn.route("GET", "comment/app/bestComment", this::best);
        standIn.route("GET", "comment/app/newComment", this::newest);
        standIn.route("GET", "comment/app/viewCommentDetail", this::detail);
        standIn.route("GET", "comment/app/viewAllReply", this::replies);
        standIn.routeForUser("POST", "comment/toComment", (call, user) -> add(call, user, false));
        standIn.routeForUser("POST", "comment/toReply", (call, user) -> add(call, user, true));
        standIn.routeForUser("POST", "comment/delComment", this::delete);
    }

    private Comment find(String id) {
        for (Comment comment : comments) {
            if (comment.id.equals(id)) {
                return comment;
            }
        }
        return null;
    }

    private List<Comment> topLevel(String fromId) {
        List<Comment> list = new ArrayList<>();
        for (Comment comment : comments) {
            if (comment.fromId.equals(fromId) && comment.id.equals(comment.commentId)) {
                list.add(0, comment);
            }
        }
        return list;
    }

    private List<Comment> repliesOf(String commentId) {
        List<Comment> list = new ArrayList<>();
        for (Comment comment : comments) {
            if (comment.commentId.equals(commentId) && !comment.id.equals(commentId)) {
                list.add(0, comment);
            }
        }
        return list;
    }

    private int countOn(String fromId) {
        int count = 0;
        for (Comment comment : comments) {
            count += comment.fromId.equals(fromId) ? 1 : 0;
        }
        return count;
    }

    /** A comment or reply as BestComment reads it, for the user asking. */
    private Map<String, Object> bean(Comment comment, Accounts.User user, boolean withReplies) {
        Map<String, Object> map = new LinkedHashMap<>();
        CommunityRoutes.Like like = community.likeOf(user, comment.id, 1);
        map.put("id", comment.id);
        map.put("commentId", comment.commentId);
        map.put("fromId", comment.fromId);
        map.put("content", comment.content);
        map.put("userId", comment.user.userid);
        map.put("userName", CommunityRoutes.nameOf(comment.user));
        map.put("userAvatar", comment.user.headicon);
        map.put("toUserId", comment.toUser == null ? null : comment.toUser.userid);
        map.put("toUserName", comment.toUser == null ? null : CommunityRoutes.nameOf(comment.toUser));
        map.put("createDate", comment.createDate);
        map.put("enjoyCount", community.likeCount(comment.id, 1));
        map.put("enjoyId", like == null ? null : like.id);
        map.put("isSelf", user != null && user.userid.equals(comment.user.userid) ? 1 : 0);
        if (withReplies) {
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Comment reply : repliesOf(comment.id)) {
                replies.add(bean(reply, user, false));
            }
            map.put("commentReplyCount", replies.size());
            map.put("replyList", replies);
        }
        return map;
    }

    private Map<String, Object> page(List<Comment> list, BackendStandIn.Call call, boolean withReplies) {
        int pageNum = Math.max(1, number(call.param("pageNum"), 1));
        int pageSize = Math.max(1, number(call.param("pageSize"), 10));
        List<Map<String, Object>> records = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i < list.size() && i < pageNum * pageSize; i++) {
            records.add(bean(list.get(i), call.user(), withReplies));
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", records);
        page.put("total", list.size());
        return page;
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public synchronized BackendStandIn.Answer newsDetail(BackendStandIn.Call call) {
        CommunityRoutes.Item news = community.find(call.param("id"), CommunityRoutes.NEWS);
        if (news == null) {
            return CommunityRoutes.fail("404", "no such article");
        }
        Accounts.User user = call.user();
        CommunityRoutes.Like like = community.likeOf(user, news.id, 0);
        news.pv++;
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("contentId", news.id);
        map.put("title", news.title);
        map.put("description", news.resume);
        map.put("headImage", news.headImage);
        map.put("authorId", news.author.userid);
        map.put("authorName", CommunityRoutes.nameOf(news.author));
        map.put("authorAvatar", news.author.headicon);
        map.put("releaseTime", news.releaseTime);
        map.put("pv", news.pv);
        map.put("commentCount", countOn(news.id));
        map.put("enjoyCount", community.likeCount(news.id, 0));
        map.put("enjoyId", like == null ? null : like.id);
        map.put("content", news.content != null ? news.content : blocks(news));
        return CommunityRoutes.ok(map);
    }

    /** An article written as a title only gets its summary as one block of plain text. */
    private static String blocks(CommunityRoutes.Item news) {
        JsonArray list = new JsonArray();
        JsonObject block = new JsonObject();
        JsonObject options = new JsonObject();
        options.addProperty("defaultValue", news.resume == null ? "" : news.resume);
        block.addProperty("type", "puretext");
        block.add("options", options);
        list.add(block);
        return list.toString();
    }

    public synchronized BackendStandIn.Answer postDetail(BackendStandIn.Call call) {
        CommunityRoutes.Item post = community.find(call.param("id"), CommunityRoutes.POST);
        if (post == null) {
            return CommunityRoutes.fail("404", "no such post");
        }
        post.pv++;
        Map<String, Object> map = community.post(post, call.user());
        map.put("userId", post.author.userid);
        map.put("userName", CommunityRoutes.nameOf(post.author));
        map.put("userAvatar", post.author.headicon);
        map.put("talkCount", countOn(post.id));
        map.put("pv", post.pv);
        return CommunityRoutes.ok(map);
    }

    /** Up to three top-level comments that have likes, the most liked first. */
    public synchronized BackendStandIn.Answer best(BackendStandIn.Call call) {
        List<Comment> liked = new ArrayList<>();
        for (Comment comment : topLevel(String.valueOf(call.param("infoId")))) {
            if (community.likeCount(comment.id, 1) > 0) {
                liked.add(comment);
            }
        }
        liked.sort((a, b) -> community.likeCount(b.id, 1) - community.likeCount(a.id, 1));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < liked.size() && i < 3; i++) {
            list.add(bean(liked.get(i), call.user(), true));
        }
        return CommunityRoutes.ok(list);
    }

    public synchronized BackendStandIn.Answer newest(BackendStandIn.Call call) {
        return CommunityRoutes.ok(page(topLevel(String.valueOf(call.param("fromId"))), call, true));
    }

    public synchronized BackendStandIn.Answer detail(BackendStandIn.Call call) {
        Comment comment = find(String.valueOf(call.param("commentId")));
        if (comment == null) {
            return CommunityRoutes.fail("404", "no such comment");
        }
        return CommunityRoutes.ok(bean(comment, call.user(), true));
    }

    public synchronized BackendStandIn.Answer replies(BackendStandIn.Call call) {
        return CommunityRoutes.ok(page(repliesOf(String.valueOf(call.param("commentId"))), call, false));
    }

    /** A comment on an article or post, or (reply) an answer under a top-level comment. */
    public synchronized BackendStandIn.Answer add(BackendStandIn.Call call, Accounts.User user, boolean reply) {
        JsonObject body = CommunityRoutes.json(call);
        String content = CommunityRoutes.text(body, "content");
        String fromId = CommunityRoutes.text(body, "fromId");
        if (content == null || content.trim().isEmpty()) {
            return CommunityRoutes.fail("400", "评论内容不能为空");
        }
        if (fromId == null || (community.find(fromId, CommunityRoutes.NEWS) == null
                && community.find(fromId, CommunityRoutes.POST) == null)) {
            return CommunityRoutes.fail("404", "nothing to comment on");
        }
        Comment comment = new Comment();
        comment.id = "CM" + (++lastId);
        comment.commentId = comment.id;
        comment.fromId = fromId;
        comment.user = user;
        comment.content = content;
        comment.createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(standIn.now()));
        if (reply) {
            Comment parent = find(String.valueOf(CommunityRoutes.text(body, "parentId")));
            Comment target = find(String.valueOf(CommunityRoutes.text(body, "toReplyId")));
            if (parent == null || target == null || !parent.id.equals(parent.commentId)) {
                return CommunityRoutes.fail("404", "no such comment");
            }
            comment.commentId = parent.id;
            comment.toReplyId = target.id;
            comment.toUser = target.user;
        }
        comments.add(comment);
        Map<String, Object> map = bean(comment, user, false);
        map.put("authotId", CommunityRoutes.text(body, "authotId"));
        map.put("parentId", reply ? comment.commentId : null);
        map.put("toReplyId", comment.toReplyId);
        return CommunityRoutes.ok(map);
    }

    /** Deletes one of the user's own comments, with its replies; another user's is refused. */
    public synchronized BackendStandIn.Answer delete(BackendStandIn.Call call, Accounts.User user) {
        Comment comment = find(String.valueOf(call.param("commentId")));
        if (comment == null) {
            return CommunityRoutes.fail("404", "no such comment");
        }
        if (!comment.user.userid.equals(user.userid)) {
            return CommunityRoutes.fail("403", "只能删除自己的评论");
        }
        comments.removeIf(c -> c == comment || (comment.id.equals(comment.commentId) && c.commentId.equals(comment.id)));
        return CommunityRoutes.ok(comment.id);
    }
}
