package com.syvato.toc.backend;

import io.agora.rtc.RtcChannels;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The car's camera and NFC keys in the backend stand-in. Each car keeps its recorded guard and
 * emergency clips ({@code prod/api/app/getGuardList}, behind the safety code; a clip's file at
 * {@code prod/api/app/guardVideo?id=}) and its NFC keys (vehicle status item 10065, a key deleted by
 * the control setting 6081 with its num). The control setting 6053 opens the car's live camera
 * (value 1 or 2: which camera) into an RTC channel of the Agora stand-in and answers the channel, or
 * switches the open stream (with its app_token; the value is the camera shown) to the other camera,
 * or closes it (value 0);
 * {@code prod/api/device/queryRtcResult} tells whether the stream of an app_token still runs.
 */
public class CameraRoutes {
    public static final String APP_ID = "stand-in-rtc-app";
    public static final int CAR_UID = 1;
    public static final String GUARD = "6053";
    public static final String NFC_KEYS = "10065";
    public static final String NFC_DELETE = "6081";

    /** A recorded clip; file is null for a clip whose video was never uploaded. */
    public static class Clip {
        public String eventId;
        public String eventType;
        public String fileload;
        public String imgLoad;
        public String address;
        public String fileTime;
        public String timeKey;
        transient byte[] file;
    }

    /** A car's live camera stream. */
    public static class Stream {
        public final String vin;
        public final String channelId;
        public final String appToken;
        public final int appUid;
        public String camera;

        Stream(String vin, String channelId, String appToken, int appUid, String camera) {
            this.vin = vin;
            this.channelId = channelId;
            this.appToken = appToken;
            this.appUid = appUid;
            this.camera = camera;
        }
    }

    private final BackendStandIn standIn;
    private final Map<String, List<Clip>> clipsByVin = new LinkedHashMap<>();
    private final Map<String, Clip> clipsById = new LinkedHashMap<>();
    private final Map<String, Stream> streamsByVin = new LinkedHashMap<>();
    private final Map<String, Stream> endedByToken = new LinkedHashMap<>();
    private int lastId;

    public CameraRoutes(BackendStandIn standIn) {
        this.standIn = standIn;
        standIn.routeForUser("POST", "prod/api/app/getGuardList", this::guardList);
        standIn.route("GET", "prod/api/app/guardVideo", this::clipFile);
        standIn.routeForUser("POST", "prod/api/device/queryRtcResult", this::rtcResult);
    }

    /** The car recorded a clip (file null: its video is missing). */
    public synchronized Clip addClip(String vin, String eventType, String address, String fileTime, byte[] file) {
        Clip clip = new Clip();
        clip.eventId = String.valueOf(++lastId);
        clip.eventType = eventType;
        clip.address = address;
        clip.fileTime = fileTime;
        clip.timeKey = fileTime;
        clip.file = file;
        clip.fileload = "prod/api/app/guardVideo?id=" + clip.eventId;
        clipsById.put(clip.eventId, clip);
        List<Clip> clips = clipsByVin.get(vin);
        if (clips == null) {
            clipsByVin.put(vin, clips = new ArrayList<>());
        }
        clips.add(0, clip);
        return clip;
    }

    /** An NFC card was paired with the car as key number num. */
    public void addNfcKey(String vin, int num, String uid, long time) {
        Garage.Car car = standIn.garage.car(vin);
        synchronized (standIn.garage) {
            List<Map<String, String>> keys = nfcKeys(car);
            Map<String, String> key = new LinkedHashMap<>();
            key.put("num", String.valueOf(num));
            key.put("uid", uid);
            key.put("time", String.valueOf(time));
            keys.add(key);
            car.status.put(NFC_KEYS, BackendStandIn.GSON.toJson(keys));
        }
    }

    /** The car's NFC keys as its status reports them. */
    public List<Map<String, String>> nfcKeys(Garage.Car car) {
        synchronized (standIn.garage) {
            String json = car.status.get(NFC_KEYS);
            List<Map<String, String>> keys = json == null ? null : BackendStandIn.GSON.<List<Map<String, String>>>fromJson(json,
                    new com.google.gson.reflect.TypeToken<List<Map<String, String>>>() {
                    }.getType());
            return keys == null ? new ArrayList<Map<String, String>>() : keys;
        }
    }

    /** The car's open stream, or null. */
    public synchronized Stream stream(String vin) {
        return streamsByVin.get(vin);
    }

    /** The car stops sending (it went to sleep or lost its network): the channel ends. */
    public void stopStream(String vin, String reason) {
        Stream stream;
        synchronized (this) {
            stream = streamsByVin.remove(vin);
            if (stream == null) {
                return;
            }
            endedByToken.put(stream.appToken, stream);
            stream.camera = reason;
        }
        RtcChannels.close(stream.channelId);
    }

    /**
     * Called by the control endpoint once a command was accepted for the car: applies the camera
     * and NFC settings; the answer's data (the stream's channel for an open or switch), else null.
     */
    public Object applied(Garage.Car car, List<Map<String, String>> settings, String appToken) {
        Object answer = null;
        for (Map<String, String> setting : settings == null ? new ArrayList<Map<String, String>>() : settings) {
            if (NFC_DELETE.equals(setting.get("type"))) {
                synchronized (standIn.garage) {
                    List<Map<String, String>> keys = nfcKeys(car);
                    keys.removeIf(key -> String.valueOf(setting.get("value")).equals(key.get("num")));
                    car.status.put(NFC_KEYS, BackendStandIn.GSON.toJson(keys));
                }
            } else if (GUARD.equals(setting.get("type"))) {
                answer = guard(car.vin, setting.get("value"), appToken);
            }
        }
        return answer;
    }

    private Object guard(String vin, String camera, String appToken) {
        if ("0".equals(camera)) {
            stopStream(vin, "已关闭远程视频");
            return null;
        }
        Stream stream;
        synchronized (this) {
            stream = streamsByVin.get(vin);
            if (stream != null && appToken != null && appToken.equals(stream.appToken)) {
                stream.camera = "1".equals(camera) ? "2" : "1";
                return channelOf(stream);
            }
        }
        if (stream != null) {
            stopStream(vin, "已在新的连接中打开");
        }
        synchronized (this) {
            int n = ++lastId;
            stream = new Stream(vin, "guard_" + vin + "_" + n, UUID.randomUUID().toString(), 10000 + n, camera);
            streamsByVin.put(vin, stream);
        }
        RtcChannels.open(APP_ID, stream.channelId, stream.appToken, CAR_UID);
        return channelOf(stream);
    }

    private static Map<String, String> channelOf(Stream stream) {
        Map<String, String> channel = new LinkedHashMap<>();
        channel.put("channel_id", stream.channelId);
        channel.put("app_id", APP_ID);
        channel.put("app_uid", String.valueOf(stream.appUid));
        channel.put("app_token", stream.appToken);
        return channel;
    }

    private BackendStandIn.Answer guardList(BackendStandIn.Call call, Accounts.User user) {
        String vin = call.param("vin");
        if (!standIn.garage.hasCar(user.userid, vin)) {
            return BackendStandIn.fail(CarRoutes.NOT_YOUR_CAR, "没有这辆车");
        }
        String code = standIn.garage.controlCode(user.userid);
        if (code == null) {
            return BackendStandIn.fail(CarRoutes.NO_CONTROL_CODE, "请先设置安全码");
        }
        if (!code.equals(call.param("controlCode"))) {
            return BackendStandIn.fail(CarRoutes.WRONG_CONTROL_CODE, "安全码错误");
        }
        List<Clip> answer = new ArrayList<>();
        synchronized (this) {
            List<Clip> clips = clipsByVin.get(vin);
            for (Clip clip : clips == null ? new ArrayList<Clip>() : clips) {
                Clip shown = new Clip();
                shown.eventId = clip.eventId;
                shown.eventType = clip.eventType;
                shown.fileload = standIn.url() + clip.fileload;
                shown.address = clip.address;
                shown.fileTime = clip.fileTime;
                shown.timeKey = clip.timeKey;
                answer.add(shown);
            }
        }
        return BackendStandIn.ok("", answer);
    }

    private synchronized BackendStandIn.Answer clipFile(BackendStandIn.Call call) {
        Clip clip = clipsById.get(call.param("id"));
        if (clip == null || clip.file == null) {
            return new BackendStandIn.Answer(404, "no such video".getBytes(StandardCharsets.UTF_8), "text/plain");
        }
        return new BackendStandIn.Answer(200, clip.file, "video/mp4");
    }

    private synchronized BackendStandIn.Answer rtcResult(BackendStandIn.Call call, Accounts.User user) {
        String token = call.param("app_token");
        Map<String, String> result = new LinkedHashMap<>();
        for (Stream stream : streamsByVin.values()) {
            if (stream.appToken.equals(token) && standIn.garage.hasCar(user.userid, stream.vin) && RtcChannels.isOpen(stream.channelId)) {
                result.put("action", "1");
                return BackendStandIn.ok("", result);
            }
        }
        Stream ended = endedByToken.get(token);
        result.put("action", "0");
        result.put("end_code", ended == null ? "404" : "1");
        result.put("end_desc", ended == null ? "远程视频连接不存在" : ended.camera);
        return BackendStandIn.ok("", result);
    }
}
