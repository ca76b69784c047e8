/*
 * Static helpers used across the app: input filtering and phone-style formatting for EditText,
 * validators that toast on failure, time, duration, distance and decimal formatting, screen and
 * keyboard measures, EventBus registration, the MMKV-stored user salt and the client SSL factory.
 * Validators such as checkEmpty and checkLength report failure by returning true after showing a
 * toast through showToastText. The singleton from getInstance carries the only mutable instance
 * state. startCountdown stores its subscription in timer and reports each second to whatever
 * countdownListener holds at that moment. The host fields copy hostUrl once, when the class is
 * initialized.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.R;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * 业务级别的工具类
 */
public class CommonUtils {

    /**
     * Log tag used by deleteRecursively and by the SSL factory's fallback message.
     */
    public static final String TAG = "m";

    /**
     * The backend's address, a setting: the "app.host" system property, by default the backend
     * stand-in on this machine. Every service of the app is reached there.
     */
    public static String hostUrl = System.getProperty("app.host", "http://localhost:18080/");
    /**
     * Each host below takes hostUrl's value when the class is initialized; assigning hostUrl later
     * does not change them, so each must be set on its own.
     */
    public static String apiHost = hostUrl;
    public static String BASE_URL = hostUrl;
    public static String imageHost = hostUrl;
    public static String imageDomain = hostUrl;
    public static String webHost = hostUrl;
    public static String uploadHost = hostUrl;
    public static String socketHost = hostUrl;
    public static String cdnHost = hostUrl;

    /** Debug builds log more and use the debug keystores; this build is a release one. */
    public static boolean debugMode = false;
    public static boolean isDebug = false;

    public static CommonUtils instance;

    /**
     * Created on first call under the class lock; the same object then carries countdownListener
     * and timer for every caller of getInstance.
     */
    public static synchronized CommonUtils getInstance() {
        if (instance == null) {
            instance = new CommonUtils();
        }
        return instance;
    }


    /**
     * 倒数计时回调
     */
    public interface CountdownListener {
        void onTick(Long aLong);

        void onFinish();

        void onError2();
    }

    /**
     * Read on every tick, so setting or clearing it while a countdown runs takes effect at the
     * next second; when null, ticks and the finish are dropped.
     */
    public CountdownListener countdownListener;

    /**
     * Null when no countdown runs; set by startCountdown's subscriber and cleared when the count
     * reaches zero or fails.
     */
    public Disposable timer; // 倒数计时器

    /**
     * 过滤输入
     *
     * @param editText 输入框实例
     * @param source   输入框当前的内容
     */
    public static String filterInput(EditText editText, final CharSequence source) {
        // Everything outside ASCII letters, digits and the CJK range U+4E00 to U+9FA5 is stripped,
        // spaces and punctuation included, and the result is also trimmed.
        Pattern pretender = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5]");
        String filteredSource = pretender.matcher(source).replaceAll("").trim();

        // setText runs only when something was removed, so clean input causes no rewrite and no
        // cursor jump.
        if (!TextUtils.equals(source, filteredSource)) {
            int diffCount = source.length() - filteredSource.length();
            // Moves the cursor back by the number of removed characters, as if all of them sat
            // before it, and clamps at 0: "ab!c" with the cursor at 4 becomes "abc" with the
            // cursor at 3.
            int selectionIndex = editText.getSelectionEnd() - diffCount;
            if (selectionIndex < 0) {
                selectionIndex = 0;
            }
            editText.setText(filteredSource);
            editText.setSelection(selectionIndex);
        }

        return filteredSource;
    }

    /**
     * 空检查
     */
    public static boolean checkEmpty(String str, String msg) {
        // Null and "" count as empty and show msg; a string of spaces is not empty here.
        if (TextUtils.isEmpty(str)) {
            showToastText(msg);
            return true;
        } else {
            return false;
        }
    }


    /**
     * 不满足有效的使用车牌长度
     */
    public static boolean checkLength(String plateNumber, String toastText) {
        // Lengths 8 to 16 inclusive pass; true means the check failed and the toast was shown. A
        // null plateNumber throws.
        if (plateNumber.length() >= 8 && plateNumber.length() <= 16) {
            return false;
        } else {
            showToastText(toastText);
            return true;
        }
    }

    public static String formatClock(long timestamp) {
        // 24-hour clock in the default time zone and locale, so a timestamp at half past two in
        // the afternoon gives "14:30".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(timestamp));
    }

    /**
     * 判断是否是手机号
     */
    public static boolean isPhoneNumber(String source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }

        // Spaces are removed first, so "138 1234 5678" matches; the pattern wants exactly 11
        // digits starting with 1, so dashes or a country prefix fail.
        source = source.replace(" ", "");

        Pattern pattern = Pattern.compile("^[1]\\d{10}$");
        Matcher matcher = pattern.matcher(source);

        return matcher.matches();
    }


    /**
     * 是否含有非数字字符
     */
    public static boolean containsNonDigit(final String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            // Character.isDigit also accepts non-ASCII digits, so only letters, spaces, signs and
            // the like count as non-digit; null and "" return false.
            for (int i = 0; i < str.length(); ++i) {
                if (!Character.isDigit(str.charAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Editable 转换为字符串
     */
    public static String trimEditable(Editable editable) {
        if (editable == null) {
            return "";
        }

        String result = editable.toString();

        // Removes every space, not only those at the ends: " 138 1234 " gives "1381234".
        return result != null ? result.trim().replaceAll(" ", "") : "";
    }


    /**
     * 输入框输入手机号风格(中间自动加空格)
     *
     * @param editText 输入框实例
     * @param source   输入框当前的内容
     * @param start    输入完成一个字符以后的开始位置
     * @param count    输入完成后改变的字符数量
     */
    public void formatPhoneNumberInput(EditText editText, final CharSequence source, int start, int count) {
        // Called with the new content of the field; empty content is left alone.
        if (source == null || source.length() == 0) {
            return;
        }

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < source.length(); i++) {
            // A space is kept only at source index 3 or 8, where the 3-4-4 separators belong; any
            // other space is dropped and every other character kept.
            if (i == 3 || i == 8 || source.charAt(i) != ' ') {
                sb.append(source.charAt(i));
                // When the built text reaches length 4 or 9 and its last character is not a space,
                // a space is inserted before it: typing "1381" builds "138", then "1381", which
                // becomes "138 1".
                if (sb.length() == 4 || sb.length() == 9) {
                    if (sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
            }
        }

        // Text already in 3-4-4 form rebuilds to itself, so when the setText below leads back
        // here, nothing is rewritten again.
        if (!sb.toString().equals(source.toString())) {
            int index = start + 1;
            // When the cursor lands on a separator, backspace (count 0) skips past it and typing
            // steps back; sb is read at start only when start is inside sb.
            if (start < sb.length() && sb.charAt(start) == ' ') {
                if (count == 0) {  // backspace
                    index++;
                } else {
                    index--;
                }
            } else if (count == 1) {
                index--;
            }

            editText.setText(sb.toString());
            // Clamped to the new length so setSelection gets a valid position after characters
            // were dropped.
            editText.setSelection(Math.min(index, sb.length()));
        }
    }


    /**
     * 富文本
     *
     * @param textView   文本控件
     * @param firstText  第一段文本
     * @param secondText 第二段文本
     */
    public void setStyledText(@NonNull TextView textView, @NonNull String firstText, @NonNull String secondText) {
        // Colors come from the application's resources; TextAppearanceSpan takes sizes in pixels,
        // so 16dp and 12dp are converted first.
        @ColorInt int firstColor = BaseApplication.instance.getResources().getColor(R.color.font_black_3);
        @ColorInt int secondColor = BaseApplication.instance.getResources().getColor(R.color.font_brown);
        int firstTextSize = dpToPx(BaseApplication.instance, 16F); // 16dp
        int secondTextSize = dpToPx(BaseApplication.instance, 12F); // 12dp

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(firstText);
        // The first span covers indexes 0 to firstText.length() in bold, and the second starts
        // where the first ends, in normal weight. Exclusive spans do not grow when text is
        // inserted at their edges.
        spannableStringBuilder.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, firstTextSize, ColorStateList.valueOf(firstColor), null), 0, firstText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(secondText);
        spannableStringBuilder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, secondTextSize, ColorStateList.valueOf(secondColor), null), firstText.length(), firstText.length() + secondText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
    }

    /**
     * 开始倒数计时(60S)
     *
     * @return 返回一个订阅关系
     */
    public Disposable startCountdown() {
        //参数说明,依次为:初始延迟，跳动间隔，时间单位
        Observable.interval(0, 1, TimeUnit.SECONDS)
                // 共取 60 次
                .take(60)
                .map(new Function<Long, Long>() {
                    // t runs from 0 to 59 and maps to 59 down to 0: the first emission, sent at
                    // once, is 59, and the last, about 59 seconds later, is 0.
                    @Override
                    public Long apply(Long t) throws Exception {
                        // 从0开始计数, 转换为剩余秒数
                        return 60 - (t + 1);
                    }
                })
                // 在IO线程订阅和取消订阅
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                //View的绘制再放在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // RxJava calls this during subscribe, so timer holds the new subscription when
                    // startCountdown returns it.
                    @Override
                    public void onSubscribe(Disposable d) {
                        //保存disposable对象,倒数计时结束时终止
                        timer = d;
                    }

                    // Zero is the final value, and values 59 to 1 go to onTick. timer is disposed
                    // and cleared before onFinish, so a listener that starts a new countdown from
                    // onFinish keeps the new subscription in timer.
                    @Override
                    public void onNext(Long aLong) {
                        if (aLong == 0) {
                            if (null != timer) {
                                timer.dispose();
                                timer = null;
                            }

                            if (null != countdownListener) {
                                countdownListener.onFinish();
                            }

                        } else {
                            if (null != countdownListener) {
                                countdownListener.onTick(aLong);
                            }
                        }
                    }

                    // Errors clear timer the same way and report through onError2; onComplete does
                    // nothing, since the zero value already ended the count.
                    @Override
                    public void onError(Throwable e) {
                        if (null != timer) {
                            timer.dispose();
                            timer = null;
                        }

                        if (null != countdownListener) {
                            countdownListener.onError2();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Disposing the returned subscription stops the count without calling onFinish or
        // onError2.
        return timer;
    }


    /**
     * 删除文件
     */
    public static void deleteRecursively(File folder) {
        // For a directory only its contents are deleted, not the directory itself; a plain file
        // passed in is deleted, and a missing path does nothing.
        if (!folder.exists()) {
            return;
        }

        if (folder.isFile()) {
            boolean isDel = folder.delete();
            Log.i(TAG, "dir is file, delete : " + isDel);
            return;
        }

        // listFiles gives null on an I/O error, and then nothing is deleted.
        File[] innerFiles = folder.listFiles();
        if (innerFiles == null) {
            return;
        }

        for (File file : innerFiles) {
            if (file.isFile()) {
                boolean isDel1 = file.delete();
                Log.i(TAG, "file delete : " + isDel1);
            } else if (file.isDirectory()) {
                // A subdirectory is emptied first, because File.delete fails on a non-empty
                // directory; failures are only logged.
                deleteRecursively(file);
                boolean isDel2 = file.delete();
                Log.i(TAG, "dir delete : " + isDel2);
            }
        }
    }

    /**
     * 保留两位小数点
     *
     * @param source 输入
     * @return 保留两位小数点 的字符串
     */
    public static String formatDecimal(float source) {
        // The ".00" pattern prints no integer digit below 1, so 0.5f gives ".50", which the next
        // step turns into "0.50"; 3.14159f gives "3.14".
        DecimalFormat decimalFormat = new DecimalFormat(".00"); // 类型
        String decimal = decimalFormat.format(source);

        if (decimal.startsWith(".")) {
            decimal = "0".concat(decimal);
        }

        return decimal;
    }

    /**
     * 是否是7.0之前的版本
     */
    public static boolean isLegacyAndroid() {
        // True below API 24, which is Android 7.0.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }


    public static String formatDuration(long duration) {
        // 只处理 24 小时以内的时长
        if (duration <= 0 || duration >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }

        // Only whole seconds count: 3,725,000 ms is 3725 s, giving seconds 5, totalM 62, minutes 2
        // and hours 1, so "1:02:05"; 65,000 ms gives "01:05", and anything under 1,000 ms gives
        // "00:00".
        duration /= 1000; // 转化为秒

        long seconds = duration % 60;
        long totalM = duration / 60;
        long minutes = totalM % 60; // 分钟
        long hours = totalM / 60; // 小时

        StringBuilder stringBuilder = new StringBuilder();
        Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());
        String time;
        if (hours > 0) {
            time = formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            time = formatter.format("%02d:%02d", minutes, seconds).toString();
        }

        formatter.close();

        return time;
    }

    public static String minutesBetween(long past, long now) {
        long spanTime = 0;
        // Formatting to minutes and parsing back drops seconds and milliseconds, so the result
        // counts minute boundaries crossed in the default time zone: 10:00:59 to 10:01:01 gives 1.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String pastStr = simpleDateFormat.format(new Date(past));
        String nowStr = simpleDateFormat.format(new Date(now));
        try {
            long beginTimeS = simpleDateFormat.parse(pastStr).getTime();
            long endTimeS = simpleDateFormat.parse(nowStr).getTime();
            spanTime = endTimeS - beginTimeS;
        } catch (ParseException e) {
            e.printStackTrace();
            spanTime = 0;
        }

        spanTime = spanTime / (1000 * 60);

        // Zero, a negative span (now before past) and a parse failure all become 1, so the result
        // is never below "1"; 10:00:01 to 10:00:59 also gives 1.
        if (spanTime <= 0) {
            spanTime = 1;
        }

        return String.valueOf(spanTime);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void showToastText(String text) {
        // Null or empty text shows nothing; every toast uses the application context.
        if (!TextUtils.isEmpty(text)) {
            ToastCompat.makeText(BaseApplication.appContext, text, 0).show2();
        }
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
        // density 1.75 is 17.5, which gives 18.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name and gives 0 when the resource is not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Sets the font scale back to 1 so the system font size does not change the layouts; returns
     * the configuration in force.
     */
    public static Configuration fixFontScaleAndDensity(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        // Changes the Configuration object read from resources and pushes it back only when the
        // scale is not already 1.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return configuration;
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing input service is ignored.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The user's safety-code salt, kept under "extra_user_salt" until log-out. */
    public static String getUserSalt() {
        // Gives an empty string when no salt was saved; the key matches saveUserSalt.
        return MMKV.defaultMMKV().decodeString("extra_user_salt", "");
    }

    /**
     * Size of a file in the given unit: 1 bytes, 2 KB, 3 MB, 4 GB; 0 when it does not exist.
     */
    public static double getFileSizeInUnit(String path, int unit) {
        // File.length gives 0 for a missing file. The size is divided by 1024 unit - 1 times:
        // 5,242,880 bytes with unit 3 gives 5.0, and a unit of 1 or less returns bytes.
        double size = new File(path).length();
        for (int i = 1; i < unit; i++) {
            size /= 1024;
        }
        return size;
    }

    /** Reports an analytics event; the analytics service is not part of this build, so it is logged. */
    public static void reportEvent(Context context, String category, String event, String value) {
        // Logged at level 1 under "Analytics" as category/event=value; context is not used.
        AppLogger.logWithCaller(1, "Analytics", category + "/" + event + "=" + value);
    }

    public static void showToast(int resId) {
        // The id is resolved through the application context, and the string is shown only when it
        // is not empty.
        showToastText(BaseApplication.appContext.getString(resId));
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // The view takes focus first so the keyboard has a target for its input.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No service, or no active network, counts as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being on is enough.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Opens the system's location settings, as a new task when the context is not a screen. */
    public static void openLocationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void saveUserSalt(String salt) {
        // Replaces any earlier salt under the same key that getUserSalt reads.
        MMKV.defaultMMKV().encode("extra_user_salt", salt);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** A distance in metres as shown to the user: metres under 1 km, else km with one decimal. */
    public static String formatDistance(double metres) {
        if (metres < 1000) {
            // Under 1 km the metres are cut to whole ones, so 999.9 gives "999m".
            return (int) metres + "m";
        }
        // One decimal in the default locale: 1500 gives "1.5km".
        return new DecimalFormat("0.0").format(metres / 1000) + "km";
    }

    /** The URL of an image's thumbnail, which the image server makes on request. */
    public static String toThumbnailUrl(String url) {
        // Empty URLs and URLs that already carry a query are returned unchanged; "a.jpg" becomes
        // "a.jpg?thumbnail=true".
        if (TextUtils.isEmpty(url) || url.contains("?")) {
            return url;
        }
        return url + "?thumbnail=true";
    }

    public static boolean isEqual(String a, String b) {
        // Null-safe: two nulls are equal, and a null and a string are not.
        return TextUtils.equals(a, b);
    }

    /**
     * A GPS fix moved onto AMap's coordinates, which the server takes.
     */
    public static com.amap.api.maps.model.LatLng convertLatLng(com.amap.api.maps.model.LatLng gps) {
        return app.common.http.LocationUtils.toAmapLatLng(gps);
    }

    public static void registerIfAbsent(Object subscriber) {
        // EventBus rejects a second register of the same subscriber, so this check lets the method
        // be called repeatedly.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregisterEvent(Object subscriber) {
        // Likewise skips subscribers that are not registered.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void postStickyEvent(Object event) {
        // EventBus keeps the latest sticky event of each class and hands it to subscribers that
        // register later.
        EventBus.getDefault().postSticky(event);
    }

    /**
     * An SSL socket factory that presents the client certificate of the BKS keystore asset
     * clientBks and trusts the certificates of the BKS keystore asset trustBks, each opened with
     * its password. The keystores are not part of this build: when either asset is absent the
     * platform's default factory is returned, so the secure client can still be built (and trusts
     * what the platform trusts).
     */
    public static SSLSocketFactory createSslSocketFactory(Context context, String clientBks, String clientPwd,
                                                          String trustBks, String trustPwd) {
        try {
            KeyStore clientStore;
            KeyStore trustStore;
            // Both assets are opened in one try-with-resources and closed after loading; if either
            // one is missing, the fallback is used.
            try (InputStream clientIn = context.getAssets().open(clientBks);
                 InputStream trustIn = context.getAssets().open(trustBks)) {
                clientStore = KeyStore.getInstance("BKS");
                clientStore.load(clientIn, clientPwd.toCharArray());
                trustStore = KeyStore.getInstance("BKS");
                trustStore.load(trustIn, trustPwd.toCharArray());
            } catch (java.io.FileNotFoundException e) {
                AppLogger.log(2, TAG, "no keystore asset " + e.getMessage() + ", using the default SSL factory");
                return (SSLSocketFactory) SSLSocketFactory.getDefault();
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // The client password unlocks both the keystore and its private key.
            keyManagers.init(clientStore, clientPwd.toCharArray());
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(trustStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null SecureRandom lets the platform choose its default.
            sslContext.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException("cannot build the SSL factory from " + clientBks + " and " + trustBks, e);
        }
    }
}
