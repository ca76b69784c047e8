package com.syvato.toc.backend;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The backend stand-in's car home endpoints: the user's cars and default car (from the
 * {@link Garage}), the status a car reports, remote control (recorded, and the car's status follows
 * the command), the safety code check, rides by month, OTA state, and each user's to-dos with the
 * SOS alarms among them.
 */
public class CarRoutes {

    /** status_code values of refused requests. */
    public static final int NO_CAR = AccountRoutes.NO_VEHICLE;
    public static final int NOT_YOUR_CAR = 2002;
    public static final int VEHICLE_OFFLINE = 2003;
    public static final int NO_CONTROL_CODE = 2004;
    public static final int WRONG_CONTROL_CODE = 2005;
    /** System settings (factory reset, clear keys, reboot) go through only with the safety code. */
    public static final String FACTORY_RESET = "6065";
    public static final List<String> SYSTEM_SETTINGS = java.util.Arrays.asList(FACTORY_RESET, "6066", "6067");
    public static final int NO_SUCH_TODO = 2006;

    /** To-do types as the app reads them: an SOS alarm, a request to make a car the default one. */
    public static final String TODO_SOS = "1";
    public static final String TODO_DEFAULT_CAR = "2";
    /** To-do states: waiting, done (by the user), sent (an SOS alarm whose countdown ran out). */
    public static final String TODO_PENDING = "0";
    public static final String TODO_DONE = "1";
    public static final String TODO_SENT = "2";

    /** A to-do as the app's TodoInfo reads it. */
    public static class Todo {
        public long id;
        public String userid;
        public String type;
        public String title;
        public String details;
        public String extraParam;
        public String status = TODO_PENDING;
        public String createTime;
        public String updateTime;
        /** The VIN the to-do is about, and for an SOS alarm when it goes out. */
        public transient String vin;
        public transient long deadline;
    }

    private final BackendStandIn standIn;
    public final Garage garage;
    private final Map<String, List<Todo>> todosByUser = new LinkedHashMap<>();
    private long lastTodoId = 100;

    public CarRoutes(BackendStandIn standIn, Garage garage) {
        this.standIn = standIn;
        this.garage = garage;
        standIn.routeForUser("POST", "prod/api/user/getActVehicleInfo", this::activeCar);
        standIn.routeForUser("POST", "prod/api/user/getVehicleInfo", this::cars);
        standIn.routeForUser("POST", "prod/api/user/vehicleActivation", this::setDefaultCar);
        standIn.routeForUser("POST", "prod/api/device/getVehicleStatus", this::vehicleStatus);
        standIn.routeForUser("POST", "prod/api/device/control", this::control);
        standIn.routeForUser("POST", "prod/api/user/checkControlCode", this::checkControlCode);
        standIn.routeForUser("POST", "prod/api/location/getTravelByMonth", this::travelByMonth);
        standIn.routeForUser("POST", "prod/api/device/getOtaState", this::otaState);
        standIn.routeForUser("POST", "prod/api/user/getTodoInfo", this::todos);
        standIn.routeForUser("POST", "prod/api/user/editTodoInfo", this::editTodo);
        standIn.routeForUser("POST", "prod/api/device/cancelVehicleSos", this::cancelSos);
    }

    /** Sets the user's safety code (the code that guards remote control). */
    public synchronized void setControlCode(String userId, String code) {
        garage.setControlCode(userId, code);
    }

    /** Adds a waiting to-do for the user; extra holds what its type needs (vin, remainingTime). */
    public synchronized Todo addTodo(String userId, String type, String title, String details, String vin, int seconds) {
        Todo todo = new Todo();
        todo.id = ++lastTodoId;
        todo.userid = userId;
        todo.type = type;
        todo.title = title;
        todo.details = details;
        todo.vin = vin;
        todo.deadline = seconds > 0 ? standIn.now() + TimeUnit.SECONDS.toMillis(seconds) : 0;
        todo.createTime = todo.updateTime = String.valueOf(standIn.now());
        List<Todo> todos = todosByUser.get(userId);
        if (todos == null) {
            todosByUser.put(userId, todos = new ArrayList<>());
        }
        todos.add(todo);
        return todo;
    }

    /** The car's SOS alarm: it goes out to the user's contacts unless cancelled within the seconds. */
    public Todo raiseSos(String userId, String vin, int seconds) {
        return addTodo(userId, TODO_SOS, "SOS", "车辆 " + vin + " 触发了SOS报警，倒计时结束后将通知紧急联系人", vin, seconds);
    }

    private static boolean isMine(Accounts.User user, String userId) {
        return userId == null || userId.equals(user.userid);
    }

    private BackendStandIn.Answer activeCar(BackendStandIn.Call call, Accounts.User user) {
        if (!isMine(user, call.param("userid"))) {
            return BackendStandIn.fail(NOT_YOUR_CAR, "user mismatch");
        }
        Garage.Car car = garage.defaultCar(user.userid);
        return car == null ? BackendStandIn.fail(NO_CAR, "您还没有绑定车辆") : BackendStandIn.ok("", car);
    }

    private BackendStandIn.Answer cars(BackendStandIn.Call call, Accounts.User user) {
        if (!isMine(user, call.param("userid"))) {
            return BackendStandIn.fail(NOT_YOUR_CAR, "user mismatch");
        }
        return BackendStandIn.ok("", garage.carsOf(user.userid, false));
    }

    private BackendStandIn.Answer setDefaultCar(BackendStandIn.Call call, Accounts.User user) {
        if (!isMine(user, call.param("userid")) || !garage.setDefaultCar(user.userid, call.param("vin"))) {
            return BackendStandIn.fail(NOT_YOUR_CAR, "没有这辆车");
        }
        return BackendStandIn.ok("", garage.carsOf(user.userid, true));
    }

    /** The car's status items named in tlvList (comma separated codes), as the car last reported them. */
    private BackendStandIn.Answer vehicleStatus(BackendStandIn.Call call, Accounts.User user) {
        String vin = call.param("vin");
        if (!garage.hasCar(user.userid, vin)) {
            return BackendStandIn.fail(NOT_YOUR_CAR, "没有这辆车");
        }
        Garage.Car car = garage.car(vin);
        Map<String, String> items = new LinkedHashMap<>();
        synchronized (garage) {
            String codes = call.param("tlvList");
            if (codes == null || codes.trim().isEmpty()) {
                items.putAll(car.status);
            }
            for (String code : codes == null ? new String[0] : codes.split(",")) {
                String value = car.status.get(code.trim());
                if (value != null) {
                    items.put(code.trim(), value);
                }
            }
        }
        return BackendStandIn.ok("", items);
    }

    /**
     * A remote command: refused for another's car, a wrong safety code or an offline car; else
     * recorded, its settings (params: [{type, value}]) applied, and the car's status follows the
     * command (1 unlock, 2 lock, 4 seat bucket open, 10 to 12 seat heating off / level 1 / 2).
     */
    private synchronized BackendStandIn.Answer control(BackendStandIn.Call call, Accounts.User user) {
        String vin = call.param("vin");
        if (!isMine(user, call.param("userId")) || !garage.hasCar(user.userid, vin)) {
            return BackendStandIn.fail(NOT_YOUR_CAR, "没有这辆车");
        }
        String code = call.param("controlCode");
        if (code != null && !code.isEmpty() && !code.equals(garage.controlCode(user.userid))) {
            return BackendStandIn.fail(WRONG_CONTROL_CODE, "安全码错误");
        }
        Garage.Car car = garage.car(vin);
        if (!car.online) {
            return BackendStandIn.fail(VEHICLE_OFFLINE, "车辆不在线，请稍后重试");
        }
        int sid = toInt(call.param("sid"));
        int mid = toInt(call.param("mid"));
        String params = call.param("params");
        List<Map<String, String>> settings = params == null || params.isEmpty() ? null
                : BackendStandIn.GSON.<List<Map<String, String>>>fromJson(params, new TypeToken<List<Map<String, String>>>() {
                }.getType());
        for (Map<String, String> setting : settings == null ? new ArrayList<Map<String, String>>() : settings) {
            if (SYSTEM_SETTINGS.contains(setting.get("type")) && (code == null || code.isEmpty())) {
                return BackendStandIn.fail(NO_CONTROL_CODE, "请输入安全码");
            }
        }
        synchronized (garage) {
            car.commands.add(new Garage.Command(sid, mid, params));
            SafetyRoutes.settingsSent(car, settings);
            if (settings != null) {
                for (Map<String, String> setting : settings) {
                    if (FACTORY_RESET.equals(setting.get("type"))) {
                        // back to factory state: the settings the user changed are forgotten
                        car.status.keySet().removeIf(key -> key.startsWith("60"));
                    }
                    if (setting.get("type") != null) {
                        car.status.put(setting.get("type"), setting.get("value"));
                    }
                }
            }
            // a settings message (params given) changes only the settings it names
            switch (settings == null ? mid : 0) {
                case 1:
                    car.status.put("6005", "0");
                    break;
                case 2:
                    car.status.put("6005", "1");
                    break;
                case 4:
                    car.status.put("6006", "1");
                    break;
                case 10:
                case 11:
                case 12:
                    car.status.put("6007", String.valueOf(mid - 10));
                    break;
                default:
                    break;
            }
        }
        Object answer = standIn.camera == null ? null : standIn.camera.applied(car, settings, call.param("app_token"));
        return BackendStandIn.ok("指令已下发", answer);
    }

    private synchronized BackendStandIn.Answer checkControlCode(BackendStandIn.Call call, Accounts.User user) {
        if (!isMine(user, call.param("userId"))) {
            return BackendStandIn.fail(NOT_YOUR_CAR, "user mismatch");
        }
        String code = garage.controlCode(user.userid);
        if (code == null) {
            return BackendStandIn.fail(NO_CONTROL_CODE, "请先设置安全码");
        }
        return code.equals(call.param("controlCode")) ? BackendStandIn.ok("", null) : BackendStandIn.fail(WRONG_CONTROL_CODE, "安全码错误");
    }

    /** The car's rides in the month (monthStr yyyyMM): count, kilometres, seconds ridden, and per day (yyyy-MM-dd). */
    private BackendStandIn.Answer travelByMonth(BackendStandIn.Call call, Accounts.User user) {
        String vin = call.param("vin");
        String month = call.param("monthStr");
        if (!garage.hasCar(user.userid, vin)) {
            return BackendStandIn.fail(NOT_YOUR_CAR, "没有这辆车");
        }
        int counts = 0;
        int seconds = 0;
        double mileage = 0;
        Map<String, Map<String, Object>> days = new LinkedHashMap<>();
        synchronized (garage) {
            for (Garage.Trip trip : garage.car(vin).trips) {
                if (month == null || !trip.day.startsWith(month)) {
                    continue;
                }
                counts++;
                seconds += trip.minutes * 60;
                mileage += trip.mileage;
                Map<String, Object> day = days.get(trip.day);
                if (day == null) {
                    days.put(trip.day, day = new LinkedHashMap<>());
                    day.put("travelDate", trip.day.substring(0, 4) + "-" + trip.day.substring(4, 6) + "-" + trip.day.substring(6));
                    day.put("travelMile", 0.0);
                    day.put("usedTime", 0);
                }
                day.put("travelMile", (Double) day.get("travelMile") + trip.mileage);
                day.put("usedTime", (Integer) day.get("usedTime") + trip.minutes * 60);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("counts", counts);
        data.put("mileage", mileage);
        data.put("usedTime", seconds);
        data.put("items", new ArrayList<>(days.values()));
        return BackendStandIn.ok("", data);
    }

    private BackendStandIn.Answer otaState(BackendStandIn.Call call, Accounts.User user) {
        String vin = call.param("vin");
        if (!garage.hasCar(user.userid, vin)) {
            return BackendStandIn.fail(NOT_YOUR_CAR, "没有这辆车");
        }
        synchronized (garage) {
            SafetyRoutes.statePolled(garage.car(vin));
            Map<String, Object> ota = garage.car(vin).ota;
            return BackendStandIn.ok("", ota == null ? null : new LinkedHashMap<>(ota));
        }
    }

    /** The user's waiting to-dos; an SOS alarm whose countdown ran out has gone out and is no longer waiting. */
    private synchronized List<Todo> pending(String userId) {
        List<Todo> waiting = new ArrayList<>();
        List<Todo> todos = todosByUser.get(userId);
        if (todos == null) {
            return waiting;
        }
        long now = standIn.now();
        for (Todo todo : todos) {
            if (TODO_SOS.equals(todo.type) && TODO_PENDING.equals(todo.status) && todo.deadline <= now) {
                todo.status = TODO_SENT;
                todo.updateTime = String.valueOf(now);
            }
            if (!TODO_PENDING.equals(todo.status)) {
                continue;
            }
            Map<String, Object> extra = new LinkedHashMap<>();
            extra.put("vin", todo.vin);
            if (todo.deadline > 0) {
                extra.put("remainingTime", (int) TimeUnit.MILLISECONDS.toSeconds(todo.deadline - now));
            }
            todo.extraParam = BackendStandIn.GSON.toJson(extra);
            waiting.add(todo);
        }
        return waiting;
    }

    private synchronized Todo todo(String userId, String id) {
        List<Todo> todos = todosByUser.get(userId);
        if (todos != null && id != null) {
            for (Todo todo : todos) {
                if (String.valueOf(todo.id).equals(id)) {
                    return todo;
                }
            }
        }
        return null;
    }

    private BackendStandIn.Answer todos(BackendStandIn.Call call, Accounts.User user) {
        if (!isMine(user, call.param("userId"))) {
            return BackendStandIn.fail(NOT_YOUR_CAR, "user mismatch");
        }
        return BackendStandIn.ok("", pending(user.userid));
    }

    /** Sets the to-do's state (status "1": done); the answer holds the user's remaining to-dos. */
    private synchronized BackendStandIn.Answer editTodo(BackendStandIn.Call call, Accounts.User user) {
        Todo todo = todo(user.userid, call.param("todoId"));
        if (todo == null) {
            return BackendStandIn.fail(NO_SUCH_TODO, "待办不存在");
        }
        todo.status = call.param("status") == null ? TODO_DONE : call.param("status");
        todo.updateTime = String.valueOf(standIn.now());
        return BackendStandIn.ok("", pending(user.userid));
    }

    /** Cancels a waiting SOS alarm before its countdown runs out. */
    private synchronized BackendStandIn.Answer cancelSos(BackendStandIn.Call call, Accounts.User user) {
        Todo todo = todo(user.userid, call.param("todoId"));
        pending(user.userid);
        if (todo == null || !TODO_SOS.equals(todo.type) || !TODO_PENDING.equals(todo.status)) {
            return BackendStandIn.fail(NO_SUCH_TODO, "没有待取消的SOS报警");
        }
        todo.status = TODO_DONE;
        todo.updateTime = String.valueOf(standIn.now());
        return BackendStandIn.ok("SOS报警已取消", null);
    }

    private static int toInt(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
