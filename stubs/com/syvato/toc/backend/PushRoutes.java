package com.syvato.toc.backend;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.PushServer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's push endpoints: the push registration id of a user's device is bound on
 * log-in and unbound on log-out, and {@link #pushToUser} sends a message to the bound device
 * through the push service stand-in ({@link PushServer}), with the extra the app reads.
 */
public class PushRoutes {

    public static final int WRONG_USER = 2301;
    public static final int NO_REGISTRATION_ID = 2302;

    private final BackendStandIn standIn;
    /** The bound registration id of each user id. */
    public final Map<String, String> registrations = new ConcurrentHashMap<>();
    private long lastMessageId;

    public PushRoutes(BackendStandIn standIn) {
        this.standIn = standIn;
    }

    public void register() {
        standIn.routeForUser("POST", "user/bindRegistionIdToUser", (call, user) -> {
            if (!user.userid.equals(call.param("userId"))) {
                return BackendStandIn.fail(WRONG_USER, "userId is not the logged-in user");
            }
            String registrationId = call.param("registionId");
            if (registrationId == null || registrationId.isEmpty()) {
                return BackendStandIn.fail(NO_REGISTRATION_ID, "registionId missing");
            }
            registrations.put(user.userid, registrationId);
            return BackendStandIn.ok("bound", registrationId);
        });
        standIn.routeForUser("POST", "user/unBindRegistionIdToUser", (call, user) -> {
            if (!user.userid.equals(call.param("userId"))) {
                return BackendStandIn.fail(WRONG_USER, "userId is not the logged-in user");
            }
            return BackendStandIn.ok("unbound", registrations.remove(user.userid));
        });
    }

    /**
     * Pushes a message to the user's bound device; false when the user has none bound or the
     * device is not registered with the push service.
     */
    public boolean pushToUser(String userId, String title, String message, int jumpType, String vin, String url) {
        CustomMessage custom = new CustomMessage();
        Map<String, Object> extra = new LinkedHashMap<>();
        synchronized (this) {
            extra.put("messageid", String.valueOf(++lastMessageId));
        }
        extra.put("jumpType", String.valueOf(jumpType));
        extra.put("vin", vin);
        extra.put("url", url);
        extra.put("time", String.valueOf(standIn.now()));
        custom.messageId = "msg" + extra.get("messageid");
        custom.title = title;
        custom.message = message;
        custom.contentType = "text";
        custom.extra = BackendStandIn.GSON.toJson(extra);
        return PushServer.push(registrations.get(userId), custom);
    }
}
