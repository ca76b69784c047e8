package com.syvato.toc.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's app-maintenance endpoints: the newest app version (published with
 * {@link #publish}, kept with its package) answered to the release and the dev version checks and
 * served for download (the packages published before stay downloadable), the log files the app
 * uploads, kept in {@link #logs}, and the crash reports of the crash-report SDK's stand-in, kept in
 * {@link #crashes}.
 */
public class UpdateRoutes {

    /** A published version with its package. */
    public static class Release {
        public String versionName;
        public String versionCode;
        public String content;
        public boolean force;
        public String fileName;
        public byte[] apk;
    }

    /** An uploaded log file with the fields sent with it. */
    public static class UploadedLog {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public String fileName;
        public byte[] content;
    }

    private final BackendStandIn standIn;
    private Release newest;
    public final List<UploadedLog> logs = Collections.synchronizedList(new ArrayList<UploadedLog>());
    public final List<Map<String, String>> crashes = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public UpdateRoutes(BackendStandIn standIn) {
        this.standIn = standIn;
    }

    public void register() {
        standIn.route("GET", "appRelease/app/getNewVersion", call -> {
            Release release = newest();
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("result", release != null);
            body.put("message", release != null ? "" : "no version published");
            if (release != null) {
                Map<String, Object> android = new LinkedHashMap<>();
                android.put("releaseName", release.versionName);
                android.put("releaseCode", release.versionCode);
                android.put("releaseContent", release.content);
                android.put("downloadUrl", downloadUrl(release));
                android.put("forceUpdate", release.force ? 1 : 0);
                body.put("object", Collections.singletonMap("Android", android));
            }
            return new BackendStandIn.Answer(200, BackendStandIn.GSON.toJson(body));
        });
        standIn.route("POST", "alps/toc/appversion.json", call -> {
            Release release = newest();
            if (release == null) {
                return new BackendStandIn.Answer(404, "{}");
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("apkPath", downloadUrl(release));
            info.put("forceOnline", release.force);
            info.put("serverVersion", release.versionName);
            info.put("serviceUpdateMsg", release.content);
            info.put("versionCode", release.versionCode);
            return new BackendStandIn.Answer(200, BackendStandIn.GSON.toJson(Collections.singletonMap("androidAppInfo", info)));
        });
        standIn.route("POST", "api/logan/upload.json", this::uploadLog);
        standIn.route("POST", "umcrash/report", call -> {
            Map<String, String> report = new LinkedHashMap<>();
            for (String name : new String[]{"type", "user", "time", "stack"}) {
                report.put(name, call.param(name));
            }
            crashes.add(report);
            return BackendStandIn.ok("", null);
        });
    }

    /** Publishes a version, which becomes the newest (the one the version checks answer). */
    public synchronized void publish(String versionName, String versionCode, String content, boolean force, byte[] apk) {
        Release release = new Release();
        release.versionName = versionName;
        release.versionCode = versionCode;
        release.content = content;
        release.force = force;
        release.fileName = "toc-" + versionName + ".apk";
        release.apk = apk;
        newest = release;
        standIn.route("GET", "appRelease/download/" + release.fileName,
                call -> new BackendStandIn.Answer(200, release.apk, "application/vnd.android.package-archive"));
    }

    public synchronized Release newest() {
        return newest;
    }

    private String downloadUrl(Release release) {
        return standIn.url() + "appRelease/download/" + release.fileName;
    }

    /** Keeps a multipart upload's "file" part, with the request's headers as its fields. */
    private BackendStandIn.Answer uploadLog(BackendStandIn.Call call) {
        String type = call.headers.getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return BackendStandIn.answer(400, 400, "not a multipart upload", null);
        }
        UploadedLog log = new UploadedLog();
        for (String name : new String[]{"fileDate", "appId", "unionId", "deviceId", "buildVersion", "appVersion", "platform"}) {
            log.fields.put(name, call.headers.getFirst(name));
        }
        // ISO-8859-1 keeps one char per byte, so indexes in the text are indexes in the body.
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(at + 9);
        for (int start = body.indexOf(boundary); start >= 0; ) {
            int next = body.indexOf(boundary, start + boundary.length());
            if (next < 0) {
                break;
            }
            String part = body.substring(start + boundary.length(), next);
            int headerEnd = part.indexOf("\r\n\r\n");
            String headers = part.substring(0, Math.max(headerEnd, 0));
            if (headerEnd >= 0 && headers.contains("name=\"file\"")) {
                int nameAt = headers.indexOf("filename=\"");
                log.fileName = nameAt < 0 ? null : headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10));
                log.content = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
            start = next;
        }
        if (log.content == null) {
            return new BackendStandIn.Answer(200, "{\"code\":400,\"msg\":\"no file part\"}");
        }
        logs.add(log);
        return new BackendStandIn.Answer(200, "{\"code\":200,\"msg\":\"ok\"}");
    }
}
