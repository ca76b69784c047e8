package com.syvato.toc.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The community's endpoints on the backend stand-in, answering in the community services' shape
 * ({"code": "200", "message": ..., "data": ...}): the feed of news, topics and posts (paged, or of
 * one tag), likes (one per user and item), a topic and its posts, publishing a post and sending
 * feedback (each image must be a file uploaded to {@link UploadRoutes}). It starts with a few
 * tags, a news article, a topic and two posts.
 */
public class CommunityRoutes {

    public static final int NEWS = 0;
    public static final int TOPIC = 4;
    public static final int POST = 5;

    /** A news article, topic or post; which fields are used depends on the type. */
    public static class Item {
        public String id;
        public int type;
        public String title;
        public String resume;
        public String headImage;
        public String content;
        public String releaseTime;
        public String topicId;
        public String address;
        public String lat;
        public String lon;
        public Accounts.User author;
        public int pv;
        public final List<String> images = new ArrayList<>();
        public final List<String> tagIds = new ArrayList<>();
    }

    public static class Like {
        public String id;
        public String userId;
        public String fromId;
        public int type;
    }

    public static class Feedback {
        public String userId;
        public String content;
        public String address;
        public final List<String> images = new ArrayList<>();
    }

    public final UploadRoutes uploads;
    private final BackendStandIn standIn;
    /** Tag names and how often each tag's page was opened, by tag id. */
    public final Map<String, String> tags = new LinkedHashMap<>();
    public final Map<String, Integer> tagViews = new LinkedHashMap<>();
    /** News, topics and posts, newest last. */
    public final List<Item> items = new ArrayList<>();
    public final Map<String, Like> likes = new LinkedHashMap<>();
    public final List<Feedback> feedback = new ArrayList<>();
    private int lastId;

    public CommunityRoutes(BackendStandIn standIn, UploadRoutes uploads) {
        this.standIn = standIn;
        this.uploads = uploads;
        standIn.route("GET", "content/app/recommend", this::recommend);
        standIn.routeForUser("POST", "enjoy/point", this::like);
        standIn.routeForUser("POST", "enjoy/off", this::unlike);
        standIn.route("GET", "topic/detail", this::topicDetail);
        standIn.route("GET", "post/app/listByTopic", this::postsByTopic);
        standIn.routeForUser("POST", "post/app/add", this::addPost);
        standIn.routeForUser("POST", "feedback/app/add", this::addFeedback);

        tags.put("TG1", "用车心得");
        tags.put("TG2", "充电");
        Accounts.User editor = new Accounts.User();
        editor.userid = "1";
        editor.nickname = "社区小编";
        Item news = add(NEWS, editor, "冬季用车，续航保持指南", null, Arrays.asList("TG1", "TG2"));
        news.resume = "低温下电池的化学活性下降，出行前预热和合理充电能留住续航。";
        Item topic = add(TOPIC, editor, "晒晒你的充电日常", null, Collections.singletonList("TG2"));
        topic.resume = "家充、快充还是换电？分享你的补能方式。";
        add(POST, editor, null, "小区装好了家充桩，晚上插上早上满电。", Collections.singletonList("TG2")).topicId = topic.id;
        add(POST, editor, null, "周末跑了一趟山路，能耗比预想的低。", Collections.singletonList("TG1")).topicId = topic.id;
    }

    /** Adds a news article (title), topic (title) or post (content) released now. */
    public synchronized Item add(int type, Accounts.User author, String title, String content, List<String> tagIds) {
        Item item = new Item();
        item.id = (type == NEWS ? "NW" : type == TOPIC ? "TP" : "PS") + (++lastId);
        item.type = type;
        item.author = author;
        item.title = title;
        item.content = content;
        item.releaseTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(standIn.now()));
        item.tagIds.addAll(tagIds);
        items.add(item);
        return item;
    }

    public static BackendStandIn.Answer ok(Object data) {
        return answer("200", "success", data);
    }

    public static BackendStandIn.Answer fail(String code, String message) {
        return answer(code, message, null);
    }

    private static BackendStandIn.Answer answer(String code, String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        body.put("data", data);
        return new BackendStandIn.Answer(200, BackendStandIn.GSON.toJson(body));
    }

    Item find(String id, int type) {
        for (Item item : items) {
            if (item.id.equals(id) && item.type == type) {
                return item;
            }
        }
        return null;
    }

    Like likeOf(Accounts.User user, String fromId, int type) {
        for (Like like : likes.values()) {
            if (user != null && like.userId.equals(user.userid) && like.fromId.equals(fromId) && like.type == type) {
                return like;
            }
        }
        return null;
    }

    int likeCount(String fromId, int type) {
        int count = 0;
        for (Like like : likes.values()) {
            if (like.fromId.equals(fromId) && like.type == type) {
                count++;
            }
        }
        return count;
    }

    private List<Item> postsOf(String topicId) {
        List<Item> posts = new ArrayList<>();
        for (Item item : items) {
            if (item.type == POST && topicId.equals(item.topicId)) {
                posts.add(item);
            }
        }
        return posts;
    }

    private static int number(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String nameOf(Accounts.User user) {
        return user.nickname != null ? user.nickname : "用户" + user.userid;
    }

    private List<Map<String, Object>> tagsOf(Item item) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String tagId : item.tagIds) {
            Map<String, Object> tag = new LinkedHashMap<>();
            tag.put("id", tagId);
            tag.put("name", tags.get(tagId));
            list.add(tag);
        }
        return list;
    }

    private static List<Map<String, Object>> imagesOf(Item item) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String url : item.images) {
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("annexUrl", url);
            list.add(image);
        }
        return list;
    }

    private List<String> avatarsOf(List<Item> posts) {
        Set<String> avatars = new LinkedHashSet<>();
        for (Item post : posts) {
            avatars.add(post.author.headicon == null ? "" : post.author.headicon);
        }
        return new ArrayList<>(avatars);
    }

    /** A post as the topic's list and post/app/add return it (PostsByTopic, PostDetailsBean). */
    Map<String, Object> post(Item post, Accounts.User user) {
        Map<String, Object> map = new LinkedHashMap<>();
        Like like = likeOf(user, post.id, 0);
        Item topic = post.topicId == null ? null : find(post.topicId, TOPIC);
        map.put("id", post.id);
        map.put("type", POST);
        map.put("authorId", post.author.userid);
        map.put("authorName", nameOf(post.author));
        map.put("authorAvatar", post.author.headicon);
        map.put("postContent", post.content);
        map.put("imageList", imagesOf(post));
        map.put("postImageList", imagesOf(post));
        map.put("tags", tagsOf(post));
        map.put("releaseTime", post.releaseTime);
        map.put("postAddress", post.address);
        map.put("lat", post.lat);
        map.put("lon", post.lon);
        map.put("topicId", post.topicId);
        map.put("topicTitle", topic == null ? null : topic.title);
        map.put("talkCount", 0);
        map.put("enjoyCount", likeCount(post.id, 0));
        map.put("enjoyId", like == null ? null : like.id);
        map.put("isSelf", user != null && user.userid.equals(post.author.userid) ? 1 : 0);
        return map;
    }

    /** A feed entry (HomeRecommend) as the user sees it. */
    private Map<String, Object> record(Item item, Accounts.User user) {
        Map<String, Object> map = new LinkedHashMap<>();
        Like like = likeOf(user, item.id, 0);
        map.put("id", item.id);
        map.put("type", item.type);
        map.put("releaseTime", item.releaseTime);
        map.put("tags", tagsOf(item));
        if (item.type == POST) {
            map.put("authorAvatar", item.author.headicon);
            map.put("authorName", nameOf(item.author));
            map.put("postContent", item.content);
            map.put("postImageList", imagesOf(item));
            map.put("postCommentCount", 0);
            map.put("postEnjoyCount", likeCount(item.id, 0));
        } else {
            map.put("contentTitle", item.title);
            map.put("headImage", item.headImage);
            if (item.type == TOPIC) {
                List<Item> posts = postsOf(item.id);
                map.put("topicResume", item.resume);
                map.put("topicTalkCount", posts.size());
                map.put("joinUserAvatar", avatarsOf(posts));
            }
        }
        map.put("enjoyId", like == null ? null : like.id);
        map.put("isUserEnjoy", like != null);
        return map;
    }

    /** The newest entries first, of one tag when tagId is given, news only for viewType 1; page pageNum of pageSize. */
    public synchronized BackendStandIn.Answer recommend(BackendStandIn.Call call) {
        Accounts.User user = call.user();
        String tagId = call.param("tagId");
        boolean newsOnly = "1".equals(call.param("viewType"));
        if (tagId != null && !tags.containsKey(tagId)) {
            return fail("404", "no such tag");
        }
        int pageNum = Math.max(1, number(call.param("pageNum"), 1));
        int pageSize = Math.max(1, number(call.param("pageSize"), 10));
        List<Item> matching = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            if ((tagId == null || items.get(i).tagIds.contains(tagId)) && (!newsOnly || items.get(i).type == NEWS)) {
                matching.add(items.get(i));
            }
        }
        List<Map<String, Object>> records = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(matching.size(), pageNum * pageSize); i++) {
            records.add(record(matching.get(i), user));
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", records);
        page.put("total", matching.size());
        page.put("current", pageNum);
        page.put("size", pageSize);
        if (tagId != null) {
            int views = tagViews.containsKey(tagId) ? tagViews.get(tagId) : 0;
            if (pageNum == 1) {
                tagViews.put(tagId, ++views);
            }
            int posts = 0;
            for (Item item : matching) {
                posts += item.type == POST ? 1 : 0;
            }
            Map<String, Object> tag = new LinkedHashMap<>();
            tag.put("id", tagId);
            tag.put("name", tags.get(tagId));
            page.put("tag", tag);
            page.put("pv", views);
            page.put("tagPostCount", posts);
        }
        return ok(page);
    }

    /** Likes an item (type 0: news, topic or post); a user likes an item once. */
    public synchronized BackendStandIn.Answer like(BackendStandIn.Call call, Accounts.User user) {
        String fromId = call.param("fromId");
        int type = number(call.param("type"), -1);
        if (fromId == null || fromId.isEmpty() || type < 0
                || (type == 0 && find(fromId, NEWS) == null && find(fromId, TOPIC) == null && find(fromId, POST) == null)) {
            return fail("404", "nothing to like");
        }
        if (likeOf(user, fromId, type) != null) {
            return fail("409", "已经点过赞了");
        }
        Like like = new Like();
        like.id = "EJ" + (++lastId);
        like.userId = user.userid;
        like.fromId = fromId;
        like.type = type;
        likes.put(like.id, like);
        return ok(Collections.singletonMap("enjoyId", like.id));
    }

    /** Takes back one of the user's own likes. */
    public synchronized BackendStandIn.Answer unlike(BackendStandIn.Call call, Accounts.User user) {
        Like like = likes.get(String.valueOf(call.param("enjoyId")));
        if (like == null || !like.userId.equals(user.userid) || !like.fromId.equals(call.param("fromId"))) {
            return fail("404", "no such like");
        }
        likes.remove(like.id);
        return ok(Collections.singletonMap("enjoyId", like.id));
    }

    public synchronized BackendStandIn.Answer topicDetail(BackendStandIn.Call call) {
        Item topic = find(call.param("topicId"), TOPIC);
        if (topic == null) {
            return fail("404", "no such topic");
        }
        Accounts.User user = call.user();
        List<Item> posts = postsOf(topic.id);
        boolean joined = false;
        for (Item post : posts) {
            joined |= user != null && user.userid.equals(post.author.userid);
        }
        topic.pv++;
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", topic.id);
        map.put("title", topic.title);
        map.put("topicTitle", topic.title);
        map.put("topicResume", topic.resume);
        map.put("headImage", topic.headImage);
        map.put("authorId", topic.author.userid);
        map.put("authorName", nameOf(topic.author));
        map.put("releaseTime", topic.releaseTime);
        map.put("pv", topic.pv);
        map.put("postCount", posts.size());
        map.put("joinUserAvatar", avatarsOf(posts));
        map.put("isUserTopic", joined);
        map.put("tagList", tagsOf(topic));
        return ok(map);
    }

    /** A topic's posts, newest first, page pageNum of pageSize, with their total. */
    public synchronized BackendStandIn.Answer postsByTopic(BackendStandIn.Call call) {
        String topicId = call.param("topicId");
        if (topicId == null || find(topicId, TOPIC) == null) {
            return fail("404", "no such topic");
        }
        List<Item> posts = postsOf(topicId);
        Collections.reverse(posts);
        int pageNum = Math.max(1, number(call.param("pageNum"), 1));
        int pageSize = Math.max(1, number(call.param("pageSize"), 10));
        List<Map<String, Object>> records = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(posts.size(), pageNum * pageSize); i++) {
            records.add(post(posts.get(i), call.user()));
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", records);
        page.put("total", posts.size());
        return ok(page);
    }

    /** The urls of a body's imageList, or null when one is not a file uploaded here. */
    private List<String> uploadedImages(JsonObject body) {
        List<String> urls = new ArrayList<>();
        JsonArray images = body.has("imageList") && body.get("imageList").isJsonArray() ? body.getAsJsonArray("imageList") : new JsonArray();
        for (JsonElement image : images) {
            JsonElement url = image.getAsJsonObject().get("annexUrl");
            if (url == null || url.isJsonNull() || !uploads.isStored(url.getAsString())) {
                return null;
            }
            urls.add(url.getAsString());
        }
        return urls;
    }

    static JsonObject json(BackendStandIn.Call call) {
        JsonObject body = BackendStandIn.GSON.fromJson(new String(call.body, StandardCharsets.UTF_8), JsonObject.class);
        return body == null ? new JsonObject() : body;
    }

    static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** Publishes a post with text or images (each uploaded here), a place and optionally a topic. */
    public synchronized BackendStandIn.Answer addPost(BackendStandIn.Call call, Accounts.User user) {
        JsonObject body = json(call);
        String content = text(body, "postContent");
        List<String> images = uploadedImages(body);
        if (images == null) {
            return fail("400", "an image was not uploaded");
        }
        if ((content == null || content.trim().isEmpty()) && images.isEmpty()) {
            return fail("400", "the post is empty");
        }
        String topicId = text(body, "topicId");
        if (topicId != null && find(topicId, TOPIC) == null) {
            return fail("404", "no such topic");
        }
        Item post = add(POST, user, null, content, new ArrayList<String>());
        post.images.addAll(images);
        post.topicId = topicId;
        post.address = text(body, "postAddress");
        post.lat = text(body, "lat");
        post.lon = text(body, "lon");
        return ok(post(post, user));
    }

    /** Keeps a feedback: its text (required), images (each uploaded here) and place. */
    public synchronized BackendStandIn.Answer addFeedback(BackendStandIn.Call call, Accounts.User user) {
        JsonObject body = json(call);
        String content = text(body, "content");
        if (content == null || content.trim().isEmpty()) {
            return fail("400", "the feedback is empty");
        }
        List<String> images = uploadedImages(body);
        if (images == null) {
            return fail("400", "an image was not uploaded");
        }
        Feedback entry = new Feedback();
        entry.userId = user.userid;
        entry.content = content;
        entry.address = text(body, "address");
        entry.images.addAll(images);
        feedback.add(entry);
        return ok("FB" + feedback.size());
    }
}
