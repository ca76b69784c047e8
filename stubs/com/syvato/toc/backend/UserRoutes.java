package com.syvato.toc.backend;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend stand-in's user centre: profile edits and the nickname check (kept on the
 * {@link Accounts.User}), the sensitive-word check, the region dictionary,  the
 * WeChat link and each user's messages (listed by page, read, deleted).
 */
public class UserRoutes {

    /** status_code values of refused requests. */
    public static final int NICKNAME_EMPTY = 8900001;
    public static final int NICKNAME_TAKEN = 8900003;
    public static final int WECHAT_BOUND_ELSEWHERE = 8900004;
    public static final int WECHAT_NOT_BOUND = 8900005;
    public static final int NO_SUCH_MESSAGE = 8900006;
    public static final int BAD_REQUEST = 8900007;

    /** Words the sensitive-word check finds in a text. */

    /** A message to a user, as the app's MessageInfoBean reads it. */
    public static class Message {
        public long id;
        public String userId;
        public String businessType;
        public String msgTitle;
        public String msgContent;
        public String createAt;
        public String time;
        public String extras;
        public int isRead;
        public int unReadCount;
    }

    private final BackendStandIn standIn;
    private final Map<String, List<Message>> messagesByUser = new HashMap<>();
    /** Uploaded files by the name their URL carries. */
    private long lastMessageId = 100;

    UserRoutes(BackendStandIn standIn) {
        this.standIn = standIn;
        standIn.routeForUser("POST", "user/editUserInfo", this::editUserInfo);
        standIn.routeForUser("POST", "user/checkNickName", this::checkNickName);
        standIn.route("POST", "prod/api/app/dictLocationAll", call -> BackendStandIn.ok("", regions()));
        standIn.route("GET", "prod/api/app/dictLocationAll", call -> BackendStandIn.ok("", regions()));
        standIn.routeForUser("POST", "user/bindOpenIdToUser", this::bindOpenId);
        standIn.routeForUser("POST", "user/unBindOpenIdToUser", this::unbindOpenId);
        standIn.routeForUser("POST", "prod/api/app/selectPageListByBusinessType", this::messagePage);
        standIn.routeForUser("POST", "prod/api/app/deleteByIds", this::deleteMessages);
        standIn.routeForUser("POST", "prod/api/app/getYdPushRecordById", this::readMessage);
    }

    /** Sends the user a message, as a push would, and returns it. */
    public synchronized Message addMessage(Accounts.User user, String businessType, String title, String content) {
        Message message = new Message();
        message.id = ++lastMessageId;
        message.userId = user.userid;
        message.businessType = businessType;
        message.msgTitle = title;
        message.msgContent = content;
        message.createAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(standIn.now()));
        message.time = message.createAt;
        messagesOf(user).add(0, message);
        return message;
    }

    public synchronized List<Message> messagesOf(Accounts.User user) {
        List<Message> messages = messagesByUser.get(user.userid);
        if (messages == null) {
            messagesByUser.put(user.userid, messages = new ArrayList<>());
        }
        return messages;
    }

    private BackendStandIn.Answer editUserInfo(BackendStandIn.Call call, Accounts.User user) {
        synchronized (standIn.accounts) {
            String nickname = call.param("nickname");
            if (nickname != null) {
                BackendStandIn.Answer refused = refuseNickname(nickname, user);
                if (refused != null) {
                    return refused;
                }
                user.nickname = nickname;
            }
            if (call.param("headicon") != null) {
                user.headicon = call.param("headicon");
            }
            if (call.param("sex") != null) {
                user.sex = call.param("sex");
            }
            if (call.param("birthday") != null) {
                user.birthday = call.param("birthday");
            }
            if (call.param("province") != null) {
                user.province = call.param("province");
            }
            if (call.param("city") != null) {
                user.city = call.param("city");
            }
            return BackendStandIn.ok("user info saved", user);
        }
    }

    private BackendStandIn.Answer checkNickName(BackendStandIn.Call call, Accounts.User user) {
        synchronized (standIn.accounts) {
            BackendStandIn.Answer refused = refuseNickname(call.param("nickname"), user);
            return refused != null ? refused : BackendStandIn.ok("nickname available", null);
        }
    }

    /** Refuses an empty nickname or one another user has; null when the user may take it. */
    private BackendStandIn.Answer refuseNickname(String nickname, Accounts.User user) {
        if (nickname == null || nickname.trim().isEmpty()) {
            return BackendStandIn.fail(NICKNAME_EMPTY, "昵称不能为空");
        }
        for (Accounts.User other : standIn.accounts.usersByPhone.values()) {
            if (other != user && nickname.equals(other.nickname)) {
                return BackendStandIn.fail(NICKNAME_TAKEN, "昵称已被使用");
            }
        }
        return null;
    }

    /** Provinces with their cities, in the dictionary's shape (id, name, pid, type, nextList). */
    private static List<Map<String, Object>> regions() {
        String[][] table = {
                {"北京市", "北京市"},
                {"上海市", "上海市"},
                {"广东省", "广州市", "深圳市", "珠海市"},
                {"浙江省", "杭州市", "宁波市", "温州市"},
                {"江苏省", "南京市", "苏州市", "无锡市"},
        };
        List<Map<String, Object>> provinces = new ArrayList<>();
        for (int p = 0; p < table.length; p++) {
            String provinceId = String.valueOf(110000 + p * 10000);
            List<Map<String, Object>> cities = new ArrayList<>();
            for (int c = 1; c < table[p].length; c++) {
                cities.add(region(String.valueOf(Integer.parseInt(provinceId) + c * 100), table[p][c], provinceId, 2, null));
            }
            provinces.add(region(provinceId, table[p][0], "0", 1, cities));
        }
        return provinces;
    }

    private static Map<String, Object> region(String id, String name, String pid, int type, List<Map<String, Object>> next) {
        Map<String, Object> region = new LinkedHashMap<>();
        region.put("id", id);
        region.put("name", name);
        region.put("pid", pid);
        region.put("type", type);
        region.put("nextList", next);
        return region;
    }

    private BackendStandIn.Answer bindOpenId(BackendStandIn.Call call, Accounts.User user) {
        synchronized (standIn.accounts) {
            String openId = call.param("openId");
            if (openId == null || openId.isEmpty()) {
                return BackendStandIn.fail(BAD_REQUEST, "openId missing");
            }
            for (Accounts.User other : standIn.accounts.usersByPhone.values()) {
                if (other != user && openId.equals(other.openId)) {
                    return BackendStandIn.fail(WECHAT_BOUND_ELSEWHERE, "该微信已绑定其他账号");
                }
            }
            user.openId = openId;
            return BackendStandIn.ok("WeChat bound", user);
        }
    }

    private BackendStandIn.Answer unbindOpenId(BackendStandIn.Call call, Accounts.User user) {
        synchronized (standIn.accounts) {
            if (user.openId == null) {
                return BackendStandIn.fail(WECHAT_NOT_BOUND, "未绑定微信");
            }
            user.openId = null;
            return BackendStandIn.ok("WeChat unbound", user);
        }
    }

    /** A page of the user's messages, newest first, of one business type or of all ("" or none). */
    private synchronized BackendStandIn.Answer messagePage(BackendStandIn.Call call, Accounts.User user) {
        String businessType = call.param("businessType");
        int pageNo = Math.max(1, parseInt(call.param("pageNo"), 1));
        int pageSize = Math.max(1, parseInt(call.param("pageSize"), 10));
        List<Message> matching = new ArrayList<>();
        int unread = 0;
        for (Message message : messagesOf(user)) {
            if (businessType == null || businessType.isEmpty() || businessType.equals(message.businessType)) {
                matching.add(message);
                unread += message.isRead == 0 ? 1 : 0;
            }
        }
        int from = Math.min((pageNo - 1) * pageSize, matching.size());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("current", pageNo);
        page.put("pages", (matching.size() + pageSize - 1) / pageSize);
        page.put("size", pageSize);
        page.put("unreadCount", unread);
        page.put("records", new ArrayList<>(matching.subList(from, Math.min(from + pageSize, matching.size()))));
        return BackendStandIn.ok("", page);
    }

    /** Deletes the user's messages whose ids ("1,2,3") are given; refused when none is the user's. */
    private synchronized BackendStandIn.Answer deleteMessages(BackendStandIn.Call call, Accounts.User user) {
        Set<String> ids = new HashSet<>(Arrays.asList(String.valueOf(call.param("ids")).split(",")));
        List<Message> messages = messagesOf(user);
        int before = messages.size();
        messages.removeIf(message -> ids.contains(String.valueOf(message.id)));
        if (messages.size() == before) {
            return BackendStandIn.fail(NO_SUCH_MESSAGE, "消息不存在");
        }
        return BackendStandIn.ok("deleted", before - messages.size());
    }

    /** One of the user's messages, which is read from then on; it carries the unread count left. */
    private synchronized BackendStandIn.Answer readMessage(BackendStandIn.Call call, Accounts.User user) {
        String id = call.param("id");
        int unread = 0;
        Message found = null;
        for (Message message : messagesOf(user)) {
            if (String.valueOf(message.id).equals(id)) {
                message.isRead = 1;
                found = message;
            }
            unread += message.isRead == 0 ? 1 : 0;
        }
        if (found == null) {
            return BackendStandIn.fail(NO_SUCH_MESSAGE, "消息不存在");
        }
        found.unReadCount = unread;
        return BackendStandIn.ok("", found);
    }

    private static int parseInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
