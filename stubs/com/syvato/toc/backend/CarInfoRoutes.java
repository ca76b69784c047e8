package com.syvato.toc.backend;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The backend stand-in's car details area: a car's name, plate and activation (on the users' cars
 * in {@link Garage}), the relatives an owner shares the car with (at most {@link #MAX_RELATIVES},
 * each for a period), the user's emergency contact, the sensitive-word check, and the car's
 * mobile-data traffic, which the carrier reports with {@link #recordTraffic}, and the check of a
 * car's SIM (its ICCID) against the SIMs whose owner the carrier has proven ({@link #proveSim}).
 */
public class CarInfoRoutes {

    public static final int MAX_RELATIVES = 10;

    /** status_code values of refused requests. */
    public static final int NO_SUCH_CAR = 2001;
    public static final int BAD_NAME = 2002;
    public static final int SENSITIVE_WORD = 2003;
    public static final int BAD_PLATE = 2004;
    public static final int NOT_REGISTERED = 100013;
    public static final int SELF = 2005;
    public static final int RELATIVES_FULL = 2006;
    public static final int ALREADY_RELATIVE = 2007;
    public static final int NO_SUCH_RELATIVE = 2008;
    public static final int BAD_PERIOD = 2009;
    public static final int BAD_CONTACT = 2010;
    public static final int NOT_YOURS = 2011;

    /** Longest car name, counted as the app's name field counts it: 1 per ASCII char, else 2. */
    public static final int MAX_NAME_UNITS = 16;
    public static final int MAX_PLATE_LENGTH = 8;

    /** The words the sensitive-word check refuses (lower case; a text holding one is refused). */
    public final Set<String> sensitiveWords = new LinkedHashSet<>(Arrays.asList("傻逼", "操你", "fuck", "shit", "法轮"));

    /** A relative of a car, in the shape the app's RelativesAccountBean reads. */
    public static class Relative {
        @SerializedName("userid") public String userid;
        @SerializedName("phone") public String phone;
        @SerializedName("name") public String name;
        @SerializedName("vin") public String vin;
        @SerializedName("fence") public String fence;
        @SerializedName("mainUserid") public String mainUserid;
        @SerializedName("vehicleCondition") public String vehicleCondition;
        @SerializedName("remoteControl") public String remoteControl;
        @SerializedName("startDayStr") public String startDayStr;
        @SerializedName("endDayStr") public String endDayStr;
        @SerializedName("nickname") public String nickname;
        @SerializedName("headicon") public String headicon;
        @SerializedName("authValid") public Boolean authValid;
    }

    private final BackendStandIn standIn;
    private final Map<String, List<Relative>> relativesByVin = new LinkedHashMap<>();
    /** Megabytes used per day ("yyyy-MM-dd"), per car. */
    private final Map<String, TreeMap<String, Double>> trafficByVin = new LinkedHashMap<>();
    /** The ICCIDs of the SIMs whose owner's real name the carrier has proven. */
    private final Set<String> provenSims = new LinkedHashSet<>();

    CarInfoRoutes(BackendStandIn standIn) {
        this.standIn = standIn;
        standIn.route("POST", "sensitivity/checkSensitiveWord", this::checkSensitiveWord);
        standIn.routeForUser("POST", "prod/api/user/editVehicleName", this::editVehicleName);
        standIn.routeForUser("POST", "prod/api/user/updatePlateNum", this::updatePlateNum);
        standIn.routeForUser("POST", "prod/api/user/vehicleActivation", this::vehicleActivation);
        standIn.routeForUser("POST", "prod/api/user/getRelatives", this::getRelatives);
        standIn.routeForUser("POST", "prod/api/user/isRegistered", this::isRegistered);
        standIn.routeForUser("POST", "prod/api/user/addRelatives", this::addRelatives);
        standIn.routeForUser("POST", "prod/api/user/editRelatives", this::editRelatives);
        standIn.routeForUser("POST", "prod/api/user/deleteRelatives", this::deleteRelatives);
        standIn.routeForUser("POST", "prod/api/user/addEmergencyCall", this::addEmergencyCall);
        standIn.routeForUser("POST", "prod/api/user/getEmergency", this::getEmergency);
        standIn.routeForUser("POST", "prod/api/user/delEmergency", this::delEmergency);
        standIn.routeForUser("POST", "prod/api/device/getUserFlowByMonth", this::getUserFlowByMonth);
        standIn.routeForUser("POST", "prod/api/location/getTravelYear", this::getTravelYear);
        standIn.route("POST", "prod/api/public/iccid/check", this::checkIccid);
    }

    /** The carrier's record: the owner of the SIM of this ICCID proved their real name. */
    public synchronized void proveSim(String iccid) {
        provenSims.add(iccid);
    }

    /**
     * The carrier's report of the car's SIM: megabytes used on a day ("yyyy-MM-dd"), added up; the
     * car's answers carry the month's total (by the stand-in's clock) as its useFlow.
     */
    public synchronized void recordTraffic(String vin, String day, double megabytes) {
        TreeMap<String, Double> days = trafficByVin.get(vin);
        if (days == null) {
            trafficByVin.put(vin, days = new TreeMap<>());
        }
        Double used = days.get(day);
        days.put(day, (used == null ? 0 : used) + megabytes);
        String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date(standIn.now()));
        double total = 0;
        for (double monthDay : days.subMap(month + "-00", month + "-99").values()) {
            total += monthDay;
        }
        synchronized (standIn.garage) {
            standIn.garage.car(vin).useFlow = megabytes(total);
        }
    }

    /** The relatives the car is shared with (a copy). */
    public synchronized List<Relative> relativesOf(String vin) {
        return new ArrayList<>(relatives(vin));
    }

    // ---- sensitive words, name, plate, activation

    /** The word passes (result true) when it holds none of the sensitive words. */
    public synchronized BackendStandIn.Answer checkSensitiveWord(BackendStandIn.Call call) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("result", !holdsSensitiveWord(call.param("word")));
        return new BackendStandIn.Answer(200, BackendStandIn.GSON.toJson(body));
    }

    public synchronized BackendStandIn.Answer editVehicleName(BackendStandIn.Call call, Accounts.User user) {
        Garage.Car car = standIn.garage.find(user.userid, call.param("vin"));
        String name = call.param("vinName");
        if (!user.userid.equals(call.param("userId"))) {
            return BackendStandIn.fail(NOT_YOURS, "not your account");
        }
        if (car == null) {
            return BackendStandIn.fail(NO_SUCH_CAR, "no such car");
        }
        if (name == null || name.trim().isEmpty() || nameUnits(name) > MAX_NAME_UNITS) {
            return BackendStandIn.fail(BAD_NAME, "the name must have 1 to " + MAX_NAME_UNITS + " characters");
        }
        if (holdsSensitiveWord(name)) {
            return BackendStandIn.fail(SENSITIVE_WORD, "the name holds a sensitive word");
        }
        car.nickname = name.trim();
        return BackendStandIn.ok("", standIn.garage.carsOf(user.userid));
    }

    public synchronized BackendStandIn.Answer updatePlateNum(BackendStandIn.Call call, Accounts.User user) {
        String vin = call.param("vin");
        String plate = call.param("plateNum");
        if (!user.userid.equals(call.param("userid"))) {
            return BackendStandIn.fail(NOT_YOURS, "not your account");
        }
        if (standIn.garage.find(user.userid, vin) == null || !user.userid.equals(standIn.garage.ownerOf(vin))) {
            return BackendStandIn.fail(NO_SUCH_CAR, "no such car of yours");
        }
        if (plate == null || plate.trim().isEmpty() || plate.trim().length() > MAX_PLATE_LENGTH) {
            return BackendStandIn.fail(BAD_PLATE, "the plate number must have 1 to " + MAX_PLATE_LENGTH + " characters");
        }
        // the plate belongs to the car: every user's entry of it shows the new one
        for (Garage.Car entry : standIn.garage.entriesOf(vin)) {
            entry.plate_number = plate.trim();
        }
        return BackendStandIn.ok("", standIn.garage.carsOf(user.userid));
    }

    /** Makes the car the user's default one; the answer lists the user's cars, that one first. */
    public synchronized BackendStandIn.Answer vehicleActivation(BackendStandIn.Call call, Accounts.User user) {
        String vin = call.param("vin");
        if (!user.userid.equals(call.param("userid"))) {
            return BackendStandIn.fail(NOT_YOURS, "not your account");
        }
        if (!standIn.garage.setDefault(user.userid, vin)) {
            return BackendStandIn.fail(NO_SUCH_CAR, "no such car");
        }
        List<Garage.Car> cars = standIn.garage.carsOf(user.userid);
        Garage.Car active = standIn.garage.find(user.userid, vin);
        cars.remove(active);
        cars.add(0, active);
        return BackendStandIn.ok("", cars);
    }

    // ---- relatives

    public synchronized BackendStandIn.Answer getRelatives(BackendStandIn.Call call, Accounts.User user) {
        String vin = call.param("vin");
        if (!user.userid.equals(call.param("userId"))) {
            return BackendStandIn.fail(NOT_YOURS, "not your account");
        }
        if (!user.userid.equals(standIn.garage.ownerOf(vin))) {
            return BackendStandIn.fail(NO_SUCH_CAR, "no such car of yours");
        }
        return BackendStandIn.ok("", withValidity(vin));
    }

    /** The registered user's id, or status 100013 when no user has the phone. */
    public synchronized BackendStandIn.Answer isRegistered(BackendStandIn.Call call, Accounts.User user) {
        Accounts.User other = standIn.accounts.usersByPhone.get(call.param("phone"));
        if (other == null) {
            return BackendStandIn.fail(NOT_REGISTERED, "the phone number is not registered");
        }
        if (other == user) {
            return BackendStandIn.fail(SELF, "this is your own phone number");
        }
        return BackendStandIn.ok("", other.userid);
    }

    public synchronized BackendStandIn.Answer addRelatives(BackendStandIn.Call call, Accounts.User user) {
        String vin = call.param("vin");
        BackendStandIn.Answer refused = checkRelative(call, user, vin);
        if (refused != null) {
            return refused;
        }
        Accounts.User other = userById(call.param("userid"));
        if (other == null) {
            return BackendStandIn.fail(NOT_REGISTERED, "no such user");
        }
        if (other == user) {
            return BackendStandIn.fail(SELF, "the car is yours already");
        }
        List<Relative> relatives = relatives(vin);
        if (find(relatives, other.userid) != null) {
            return BackendStandIn.fail(ALREADY_RELATIVE, "the car is shared with this user already");
        }
        if (relatives.size() >= MAX_RELATIVES) {
            return BackendStandIn.fail(RELATIVES_FULL, "a car is shared with at most " + MAX_RELATIVES + " relatives");
        }
        Relative relative = new Relative();
        relative.userid = other.userid;
        relative.phone = other.phone;
        relative.nickname = other.nickname;
        relative.headicon = other.headicon;
        relative.vin = vin;
        relative.mainUserid = user.userid;
        fill(relative, call);
        relatives.add(relative);
        Garage.Car shared = standIn.garage.find(user.userid, vin).copy();
        shared.isRelative = "1";
        shared.ownerNick = user.nickname;
        shared.ownerPhone = user.phone;
        standIn.garage.add(other.userid, shared);
        share(relative, shared);
        return BackendStandIn.ok("", withValidity(vin));
    }

    public synchronized BackendStandIn.Answer editRelatives(BackendStandIn.Call call, Accounts.User user) {
        String vin = call.param("vin");
        BackendStandIn.Answer refused = checkRelative(call, user, vin);
        if (refused != null) {
            return refused;
        }
        Relative relative = find(relatives(vin), call.param("userid"));
        if (relative == null) {
            return BackendStandIn.fail(NO_SUCH_RELATIVE, "the car is not shared with this user");
        }
        fill(relative, call);
        Garage.Car shared = standIn.garage.find(relative.userid, vin);
        if (shared != null) {
            share(relative, shared);
        }
        return BackendStandIn.ok("", withValidity(vin));
    }

    public synchronized BackendStandIn.Answer deleteRelatives(BackendStandIn.Call call, Accounts.User user) {
        String vin = call.param("vin");
        if (!user.userid.equals(call.param("userid"))) {
            return BackendStandIn.fail(NOT_YOURS, "not your account");
        }
        if (!user.userid.equals(standIn.garage.ownerOf(vin))) {
            return BackendStandIn.fail(NO_SUCH_CAR, "no such car of yours");
        }
        Relative relative = find(relatives(vin), call.param("relativeId"));
        if (relative == null) {
            return BackendStandIn.fail(NO_SUCH_RELATIVE, "the car is not shared with this user");
        }
        relatives(vin).remove(relative);
        standIn.garage.remove(relative.userid, vin);
        return BackendStandIn.ok("", withValidity(vin));
    }

    /** The owner, car, name and period checks of adding and editing a relative; null when they pass. */
    private BackendStandIn.Answer checkRelative(BackendStandIn.Call call, Accounts.User user, String vin) {
        if (!user.userid.equals(call.param("mainUserid"))) {
            return BackendStandIn.fail(NOT_YOURS, "not your account");
        }
        if (!user.userid.equals(standIn.garage.ownerOf(vin))) {
            return BackendStandIn.fail(NO_SUCH_CAR, "no such car of yours");
        }
        String name = call.param("name");
        if (name == null || name.trim().isEmpty()) {
            return BackendStandIn.fail(BAD_NAME, "the relative needs a name");
        }
        if (holdsSensitiveWord(name)) {
            return BackendStandIn.fail(SENSITIVE_WORD, "the name holds a sensitive word");
        }
        Date start = day(call.param("startDayStr"));
        Date end = day(call.param("endDayStr"));
        if (start == null || end == null || end.before(start)) {
            return BackendStandIn.fail(BAD_PERIOD, "the period must end on or after its start");
        }
        return null;
    }

    private static void fill(Relative relative, BackendStandIn.Call call) {
        relative.name = call.param("name").trim();
        relative.startDayStr = call.param("startDayStr");
        relative.endDayStr = call.param("endDayStr");
        relative.vehicleCondition = call.param("vehicleCondition");
        relative.remoteControl = call.param("remoteControl");
        relative.fence = call.param("fence");
    }

    /** The relative's entry of the car carries the rights and the period it is shared for. */
    private void share(Relative relative, Garage.Car shared) {
        shared.start_day = relative.startDayStr;
        shared.end_day = relative.endDayStr;
        shared.vehicle_condition = relative.vehicleCondition;
        shared.remote_control = relative.remoteControl;
        shared.fence = relative.fence;
        shared.authValid = valid(relative);
    }

    private List<Relative> withValidity(String vin) {
        List<Relative> relatives = relatives(vin);
        for (Relative relative : relatives) {
            relative.authValid = valid(relative);
        }
        return relatives;
    }

    /** Whether today lies in the relative's period. */
    private boolean valid(Relative relative) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(standIn.now()));
        return today.compareTo(relative.startDayStr) >= 0 && today.compareTo(relative.endDayStr) <= 0;
    }

    private List<Relative> relatives(String vin) {
        List<Relative> relatives = relativesByVin.get(vin);
        if (relatives == null) {
            relativesByVin.put(vin, relatives = new ArrayList<>());
        }
        return relatives;
    }

    private static Relative find(List<Relative> relatives, String userid) {
        for (Relative relative : relatives) {
            if (relative.userid.equals(userid)) {
                return relative;
            }
        }
        return null;
    }

    private Accounts.User userById(String userid) {
        for (Accounts.User user : standIn.accounts.usersByPhone.values()) {
            if (user.userid.equals(userid)) {
                return user;
            }
        }
        return null;
    }

    // ---- emergency contact

    public synchronized BackendStandIn.Answer addEmergencyCall(BackendStandIn.Call call, Accounts.User user) {
        String name = call.param("egcName");
        String phone = call.param("egcCall");
        if (!user.userid.equals(call.param("userId"))) {
            return BackendStandIn.fail(NOT_YOURS, "not your account");
        }
        if (name == null || name.trim().isEmpty() || phone == null || !phone.matches("1\\d{10}")) {
            return BackendStandIn.fail(BAD_CONTACT, "the contact needs a name and an 11-digit mobile number");
        }
        if (phone.equals(user.phone)) {
            return BackendStandIn.fail(BAD_CONTACT, "the emergency contact cannot be yourself");
        }
        user.emergencyName = name.trim();
        user.emergencyPhone = phone;
        return BackendStandIn.ok("emergency contact saved", phone);
    }

    public synchronized BackendStandIn.Answer getEmergency(BackendStandIn.Call call, Accounts.User user) {
        if (!user.userid.equals(call.param("userId"))) {
            return BackendStandIn.fail(NOT_YOURS, "not your account");
        }
        Map<String, String> contact = new LinkedHashMap<>();
        contact.put("emergencyName", user.emergencyName == null ? "" : user.emergencyName);
        contact.put("emergencyPhone", user.emergencyPhone == null ? "" : user.emergencyPhone);
        return BackendStandIn.ok("", contact);
    }

    public synchronized BackendStandIn.Answer delEmergency(BackendStandIn.Call call, Accounts.User user) {
        if (!user.userid.equals(call.param("userId"))) {
            return BackendStandIn.fail(NOT_YOURS, "not your account");
        }
        user.emergencyName = null;
        user.emergencyPhone = null;
        return BackendStandIn.ok("emergency contact cleared", null);
    }

    // ---- traffic

    /** The car's traffic in a month ("yyyy-MM"): the total and each day with usage, in MB. */
    public synchronized BackendStandIn.Answer getUserFlowByMonth(BackendStandIn.Call call, Accounts.User user) {
        String vin = call.param("vin");
        String month = call.param("monthDate");
        if (standIn.garage.find(user.userid, vin) == null) {
            return BackendStandIn.fail(NO_SUCH_CAR, "no such car");
        }
        if (month == null || !month.matches("\\d{4}-\\d{2}")) {
            return BackendStandIn.fail(BAD_PERIOD, "the month must read yyyy-MM");
        }
        double total = 0;
        List<Map<String, String>> days = new ArrayList<>();
        TreeMap<String, Double> traffic = trafficByVin.get(vin);
        if (traffic != null) {
            for (Map.Entry<String, Double> day : traffic.subMap(month + "-00", month + "-99").entrySet()) {
                total += day.getValue();
                Map<String, String> entry = new LinkedHashMap<>();
                entry.put("dayDate", day.getKey());
                entry.put("dayUseFlow", megabytes(day.getValue()));
                days.add(entry);
            }
        }
        Map<String, Object> flow = new LinkedHashMap<>();
        flow.put("useFlow", megabytes(total));
        flow.put("dayFlow", days);
        return BackendStandIn.ok("", flow);
    }

    // ---- SIM real name

    /** Whether the owner of the SIM (iccid) is proven: data "1", else "0". */
    public synchronized BackendStandIn.Answer checkIccid(BackendStandIn.Call call) {
        return BackendStandIn.ok("", provenSims.contains(call.param("iccid")) ? "1" : "0");
    }

    /** The first year the car has records in, or this year when it has none yet. */
    public synchronized BackendStandIn.Answer getTravelYear(BackendStandIn.Call call, Accounts.User user) {
        String vin = call.param("vin");
        if (standIn.garage.find(user.userid, vin) == null) {
            return BackendStandIn.fail(NO_SUCH_CAR, "no such car");
        }
        TreeMap<String, Double> traffic = trafficByVin.get(vin);
        String year = traffic == null || traffic.isEmpty()
                ? new SimpleDateFormat("yyyy", Locale.US).format(new Date(standIn.now()))
                : traffic.firstKey().substring(0, 4);
        for (Garage.Trip trip : standIn.garage.car(vin).trips) {
            year = trip.day.compareTo(year) < 0 ? trip.day.substring(0, 4) : year;
        }
        return BackendStandIn.ok("", year);
    }

    // ---- helpers

    private boolean holdsSensitiveWord(String text) {
        if (text == null) {
            return false;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : sensitiveWords) {
            if (lower.contains(word)) {
                return true;
            }
        }
        return false;
    }

    private static int nameUnits(String name) {
        int units = 0;
        for (char c : name.toCharArray()) {
            units += c <= 0x80 ? 1 : 2;
        }
        return units;
    }

    private static Date day(String text) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String megabytes(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
