package com.syvato.toc.backend;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

/**
 * The backend stand-in's accounts: the users (by phone), the verification codes it "sends" by SMS
 * (an SMS gateway is not rebuilt: the code is read with {@link #verifyCodeSentTo}) and the OAuth
 * tokens it issues, checks and refreshes. Serves POST user/sendVerifyCode and POST oauth/token.
 */
public class Accounts {

    public static final long CODE_LIFETIME = TimeUnit.MINUTES.toMillis(5);
    public static final long ACCESS_TOKEN_LIFETIME = TimeUnit.HOURS.toMillis(2);
    public static final long REFRESH_TOKEN_LIFETIME = TimeUnit.DAYS.toMillis(30);

    /** status_code values of refused requests. */
    public static final int BAD_PHONE = 1001;
    public static final int WRONG_CODE = 1002;
    public static final int WRONG_PASSWORD = 1003;
    public static final int BAD_REFRESH_TOKEN = 1004;
    public static final int BAD_GRANT = 1005;
    /** The WeChat account (open id) is not linked to a phone yet: the app then binds one. */
    public static final int WX_NOT_LINKED = 8100013;

    /** A user as the app's login bean reads it (its "userinfo"). */
    public static class User {
        public String userid;
        public String phone;
        public String nickname;
        public String headicon;
        public String sex;
        public String birthday;
        public String province;
        public String city;
        public String emergencyName;
        public String emergencyPhone;
        /** The WeChat account linked to the user (user/registByWx), or null. */
        public String openId;
        public int isNewUser;
        /** Set by a password reset; until then the password grant refuses the user. */
        public transient String password;
    }

    private static class Expiring {
        final String value;
        final User user;
        final long expiresAt;

        Expiring(String value, User user, long expiresAt) {
            this.value = value;
            this.user = user;
            this.expiresAt = expiresAt;
        }
    }

    private final BackendStandIn standIn;
    private final SecureRandom random = new SecureRandom();
    public final Map<String, User> usersByPhone = new LinkedHashMap<>();
    private final Map<String, Expiring> codesByPhone = new HashMap<>();
    private final Map<String, Expiring> accessTokens = new HashMap<>();
    private final Map<String, Expiring> refreshTokens = new HashMap<>();
    private int lastUserId = 10000;

    Accounts(BackendStandIn standIn) {
        this.standIn = standIn;
    }

    void register() {
        standIn.route("POST", "user/sendVerifyCode", this::sendVerifyCode);
        standIn.route("POST", "oauth/token", this::token);
    }

    /** The code last sent by SMS to the phone and not used yet, or null. */
    public synchronized String verifyCodeSentTo(String phone) {
        Expiring code = codesByPhone.get(phone);
        return code == null ? null : code.value;
    }

    /** The phones each user (by id) proved by SMS code while logged in. */
    public final Map<String, Set<String>> phonesProvenByUser = new HashMap<>();

    /** Sends a fresh code by SMS to the phone (read back with {@link #verifyCodeSentTo}); returns it. */
    public synchronized String sendCodeTo(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codesByPhone.put(phone, new Expiring(code, null, standIn.now() + CODE_LIFETIME));
        return code;
    }

    /** True when the code is the unexpired one last sent to the phone; the code is then used up. */
    public synchronized boolean useVerifyCode(String phone, String code) {
        Expiring sent = phone == null ? null : codesByPhone.get(phone);
        if (sent == null || sent.expiresAt <= standIn.now() || !sent.value.equals(code)) {
            return false;
        }
        codesByPhone.remove(phone);
        return true;
    }

    /** The user of an unexpired access token, or null. */
    public synchronized User userOfAccessToken(String token) {
        Expiring grant = token == null ? null : accessTokens.get(token);
        return grant == null || grant.expiresAt <= standIn.now() ? null : grant.user;
    }

    public synchronized BackendStandIn.Answer sendVerifyCode(BackendStandIn.Call call) {
        String phone = call.param("username");
        if (phone == null || !phone.matches("\\d{5,15}")) {
            return BackendStandIn.fail(BAD_PHONE, "invalid phone number");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codesByPhone.put(phone, new Expiring(code, null, standIn.now() + CODE_LIFETIME));
        Map<String, Object> sent = new LinkedHashMap<>();
        sent.put("msgid", Long.toHexString(random.nextLong()));
        sent.put("status", "sent");
        return BackendStandIn.ok("verification code sent", sent);
    }

    public synchronized BackendStandIn.Answer token(BackendStandIn.Call call) {
        String grantType = call.param("grant_type");
        if (isEmpty(call.param("client_id")) || isEmpty(call.param("client_secret"))) {
            return BackendStandIn.answer(401, 401, "client not authenticated", null);
        }
        if ("authorization_code".equals(grantType)) {
            String phone = call.param("username");
            if (!useVerifyCode(phone, call.param("password"))) {
                return BackendStandIn.fail(WRONG_CODE, "wrong or expired verification code");
            }
            return issueTokens(userOfPhone(phone));
        }
        if ("password".equals(grantType)) {
            User user = usersByPhone.get(call.param("username"));
            if (user == null || user.password == null || !user.password.equals(call.param("password"))) {
                return BackendStandIn.fail(WRONG_PASSWORD, "wrong phone number or password");
            }
            user.isNewUser = 0;
            return issueTokens(user);
        }
        if ("wx".equals(grantType)) {
            User user = userOfOpenId(call.param("username"));
            if (user == null) {
                return BackendStandIn.fail(WX_NOT_LINKED, "WeChat account not linked to a phone number");
            }
            user.isNewUser = 0;
            return issueTokens(user);
        }
        if ("refresh_token".equals(grantType)) {
            // a refresh token stays usable until it expires (the server reuses refresh tokens), and
            // earlier access tokens until theirs do: two requests refreshing at once both go on
            Expiring refresh = refreshTokens.get(String.valueOf(call.param("refresh_token")));
            if (refresh == null || refresh.expiresAt <= standIn.now()) {
                // HTTP 400 (OAuth invalid_grant), as a refused grant is answered: a 401 would send
                // the app's authenticator into refreshing the refresh call itself
                return BackendStandIn.answer(400, BAD_REFRESH_TOKEN, "invalid or expired refresh token", null);
            }
            return issueTokens(refresh.user);
        }
        return BackendStandIn.fail(BAD_GRANT, "unsupported grant type: " + grantType);
    }

    /** The user the WeChat account is linked to, or null. */
    public synchronized User userOfOpenId(String openId) {
        for (User user : usersByPhone.values()) {
            if (openId != null && openId.equals(user.openId)) {
                return user;
            }
        }
        return null;
    }

    /** The user of the phone, made (as a new user) when there is none yet. */
    public synchronized User userOfPhone(String phone) {
        User user = usersByPhone.get(phone);
        if (user == null) {
            user = new User();
            user.userid = String.valueOf(++lastUserId);
            user.phone = phone;
            usersByPhone.put(phone, user);
            user.isNewUser = 1;
        } else {
            user.isNewUser = 0;
        }
        return user;
    }

    public synchronized BackendStandIn.Answer issueTokens(User user) {
        long now = standIn.now();
        String access = newToken();
        String refresh = newToken();
        accessTokens.put(access, new Expiring(access, user, now + ACCESS_TOKEN_LIFETIME));
        refreshTokens.put(refresh, new Expiring(refresh, user, now + REFRESH_TOKEN_LIFETIME));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("access_token", access);
        data.put("token_type", "bearer");
        data.put("refresh_token", refresh);
        data.put("expires_in", TimeUnit.MILLISECONDS.toSeconds(ACCESS_TOKEN_LIFETIME));
        data.put("scope", "all");
        data.put("userinfo", user);
        return BackendStandIn.ok("", data);
    }

    private String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
