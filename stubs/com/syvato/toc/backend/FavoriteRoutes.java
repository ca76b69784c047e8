package com.syvato.toc.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The backend stand-in's address collection: each user's saved places (one home "家", one company
 * "公司", any number of others "其他"), listed (prod/api/user/collectAddressList), added
 * (addAddrCollect; a new home or company replaces the old one), edited (editAddrCollect) and
 * deleted one (delAddrCollect) or several at once (delAddrCollections, all or none). Every change
 * answers with the user's whole list.
 */
public class FavoriteRoutes {

    public static final int BAD_USER = 100010;
    public static final int BAD_ADDRESS = 100040;
    public static final int NO_SUCH_ADDRESS = 100041;

    /** A saved place, as the app's CarFavoriteReturnBean reads it. */
    public static class Address {
        public String id;
        public String userId;
        public String addrType;
        public String addrName;
        public String addrDetail;
        public double lat;
        public double lon;
        public int status;
        public String updateTime;
        public String from;
    }

    private final BackendStandIn standIn;
    private final Map<String, List<Address>> addressesByUser = new HashMap<>();
    private long lastId = 500;

    FavoriteRoutes(BackendStandIn standIn) {
        this.standIn = standIn;
        standIn.routeForUser("POST", "prod/api/user/collectAddressList", (call, user) -> ownList(call, user, () -> null));
        standIn.routeForUser("POST", "prod/api/user/addAddrCollect", (call, user) -> ownList(call, user, () -> add(call, user)));
        standIn.routeForUser("POST", "prod/api/user/editAddrCollect", (call, user) -> ownList(call, user, () -> edit(call, user)));
        standIn.routeForUser("POST", "prod/api/user/delAddrCollect",
                (call, user) -> ownList(call, user, () -> delete(user, Arrays.asList(String.valueOf(call.param("addrId"))))));
        standIn.routeForUser("POST", "prod/api/user/delAddrCollections",
                (call, user) -> ownList(call, user, () -> delete(user, Arrays.asList(String.valueOf(call.param("addrIds")).split(",")))));
    }

    /** A copy of the user's saved places, oldest first. */
    public synchronized List<Address> addressesOf(String userId) {
        return new ArrayList<>(addressesByUser.getOrDefault(userId, new ArrayList<Address>()));
    }

    private interface Change {
        BackendStandIn.Answer apply();
    }

    /** Runs a change for the user the request names (it must be the logged-in one), then lists. */
    private synchronized BackendStandIn.Answer ownList(BackendStandIn.Call call, Accounts.User user, Change change) {
        if (!user.userid.equals(call.param("userId"))) {
            return BackendStandIn.fail(BAD_USER, "用户信息不一致");
        }
        BackendStandIn.Answer refused = change.apply();
        return refused != null ? refused : BackendStandIn.ok("", addressesOf(user.userid));
    }

    private BackendStandIn.Answer add(BackendStandIn.Call call, Accounts.User user) {
        Address address = new Address();
        address.id = String.valueOf(++lastId);
        address.userId = user.userid;
        BackendStandIn.Answer refused = fill(address, call);
        if (refused != null) {
            return refused;
        }
        List<Address> list = addressesByUser.computeIfAbsent(user.userid, k -> new ArrayList<Address>());
        if (address.addrType.equals("家") || address.addrType.equals("公司")) {
            list.removeIf(old -> old.addrType.equals(address.addrType));
        }
        list.add(address);
        return null;
    }

    private BackendStandIn.Answer edit(BackendStandIn.Call call, Accounts.User user) {
        Address address = find(user.userid, call.param("Id"));
        if (address == null) {
            return BackendStandIn.fail(NO_SUCH_ADDRESS, "地址不存在");
        }
        Address changed = new Address();
        BackendStandIn.Answer refused = fill(changed, call);
        if (refused != null) {
            return refused;
        }
        address.addrType = changed.addrType;
        address.addrName = changed.addrName;
        address.addrDetail = changed.addrDetail;
        address.lat = changed.lat;
        address.lon = changed.lon;
        address.status = changed.status;
        address.from = changed.from;
        address.updateTime = changed.updateTime;
        return null;
    }

    /** Deletes all the ids, or none when one of them is not the user's. */
    private BackendStandIn.Answer delete(Accounts.User user, List<String> ids) {
        for (String id : ids) {
            if (find(user.userid, id.trim()) == null) {
                return BackendStandIn.fail(NO_SUCH_ADDRESS, "地址不存在");
            }
        }
        for (String id : ids) {
            addressesByUser.get(user.userid).remove(find(user.userid, id.trim()));
        }
        return null;
    }

    private Address find(String userId, String id) {
        for (Address address : addressesByUser.getOrDefault(userId, new ArrayList<Address>())) {
            if (address.id.equals(id)) {
                return address;
            }
        }
        return null;
    }

    /** Copies the form's fields onto the address; refuses a place without name, type or position. */
    private BackendStandIn.Answer fill(Address address, BackendStandIn.Call call) {
        String type = call.param("addrType");
        String name = call.param("addrName");
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(call.param("lat"));
            lon = Double.parseDouble(call.param("lon"));
        } catch (RuntimeException e) {
            return BackendStandIn.fail(BAD_ADDRESS, "地址位置无效");
        }
        if (type == null || type.trim().isEmpty() || name == null || name.trim().isEmpty()
                || Math.abs(lat) > 90 || Math.abs(lon) > 180) {
            return BackendStandIn.fail(BAD_ADDRESS, "地址信息不完整");
        }
        address.addrType = type.trim();
        address.addrName = name.trim();
        address.addrDetail = call.param("addrDetail");
        address.lat = lat;
        address.lon = lon;
        address.status = call.param("status") == null ? 1 : Integer.parseInt(call.param("status"));
        address.from = call.param("from");
        address.updateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(standIn.now()));
        return null;
    }
}
