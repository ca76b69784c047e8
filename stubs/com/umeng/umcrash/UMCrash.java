package com.umeng.umcrash;

import android.util.Log;

import com.tencent.mmkv.MMKV;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Umeng's crash-report SDK (an analytics service, not rebuilt): as the SDK does, a
 * crash log is written to the device log and kept, with the registered callback's text, and the
 * kept logs are sent when the SDK starts again (the app's next start, where it registers its
 * callback), to "umcrash/report" on the app's backend host (the "app.host" setting).
 */
public class UMCrash {
    private static final String STORE = "umcrash";
    private static final String KEY = "pending";
    private static UMCrashCallback callback;

    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
        callback = crashCallback;
        final Set<String> pending = MMKV.mmkvWithID(STORE).decodeStringSet(KEY, new HashSet<String>());
        if (!pending.isEmpty()) {
            new Thread(() -> send(pending), "umcrash-send").start();
        }
    }

    public static void generateCustomLog(Throwable e, String type) {
        String user = callback == null ? "" : callback.onCallback();
        Log.e("UMCrash", type + " " + user, e);
        StringWriter stack = new StringWriter();
        e.printStackTrace(new PrintWriter(stack));
        String report = "type=" + encode(type) + "&user=" + encode(user) + "&time=" + System.currentTimeMillis()
                + "&stack=" + encode(stack.toString());
        synchronized (UMCrash.class) {
            MMKV store = MMKV.mmkvWithID(STORE);
            Set<String> pending = new HashSet<>(store.decodeStringSet(KEY, new HashSet<String>()));
            pending.add(report);
            store.encode(KEY, pending);
        }
    }

    /** Sends each kept report; those the service took are dropped from the store. */
    private static void send(Set<String> reports) {
        Set<String> sent = new HashSet<>();
        for (String report : reports) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(
                        System.getProperty("app.host", "http://localhost:18080/") + "umcrash/report").openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(report.getBytes(StandardCharsets.UTF_8));
                }
                if (connection.getResponseCode() == 200) {
                    sent.add(report);
                }
                connection.disconnect();
            } catch (Exception e) {
                Log.w("UMCrash", "report not sent: " + e);
            }
        }
        synchronized (UMCrash.class) {
            MMKV store = MMKV.mmkvWithID(STORE);
            Set<String> pending = new HashSet<>(store.decodeStringSet(KEY, new HashSet<String>()));
            pending.removeAll(sent);
            store.encode(KEY, pending);
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
