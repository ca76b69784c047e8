package app.util;

import android.text.TextUtils;

import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.bean.MessageBean;
import com.tencent.mmkv.MMKV;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import app.common.JsonUtils;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Shared helpers: RxJava's global hooks, collection copying, and the store of the push messages
 * kept for the logged-in phone number (a set of JSON strings in MMKV).
 */
public class CollectionUtils {

    /**
     * Replaces any handler set before; RxJava sends errors it cannot deliver to it.
     */
    public static void setErrorHandler(Consumer<? super Throwable> handler) {
        RxJavaPlugins.setErrorHandler(handler);
    }

    /** Hands a newly built Observable to RxJava's assembly hook. */
    public static <T> Observable<T> wrap(Observable<T> source) {
        // Runs any assembly hook set on RxJavaPlugins; with none, source comes back as it is.
        return RxJavaPlugins.onAssembly(source);
    }

    /**
     * True only when target changed.
     */
    public static <T> boolean addAll(Collection<T> target, Collection<? extends T> source) {
        return target.addAll(source);
    }

    /** The MMKV key of the push messages kept for a phone number. */
    public static String getMessageKey(String phone) {
        // Phone "123" gives "push_messages_123", so each number keeps its own set.
        return "push_messages_" + phone;
    }

    private static String currentPhone() {
        // Null when no login result is stored or it holds no user info.
        LoginReturnBean bean = MMKV.defaultMMKV().decodeParcelable("LoginReturnBean", LoginReturnBean.class);
        return bean == null || bean.mUserInfo == null ? null : bean.mUserInfo.mPhone;
    }

    /** The messages kept for the logged-in phone number; empty when nobody is logged in. */
    public static Set<MessageBean> getMessageSet() {
        Set<MessageBean> messages = new HashSet<>();
        String phone = currentPhone();
        if (TextUtils.isEmpty(phone)) {
            return messages;
        }
        // Null when nothing has been saved for this number yet.
        Set<String> saved = MMKV.defaultMMKV().decodeStringSet(getMessageKey(phone));
        if (saved != null) {
            for (String json : saved) {
                // Entries that parse to null are skipped; they stay in the store until the next
                // save.
                MessageBean bean = JsonUtils.fromJsonBean(json, MessageBean.class);
                if (bean != null) {
                    messages.add(bean);
                }
            }
        }
        return messages;
    }

    /** Replaces the messages kept for the logged-in phone number. */
    public static void saveMessageSet(Set<MessageBean> messages) {
        String phone = currentPhone();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // Each message becomes one JSON string, and equal strings collapse into one entry.
        Set<String> saved = new HashSet<>();
        for (MessageBean bean : messages) {
            saved.add(JsonUtils.toJson(bean));
        }
        // Overwrites the whole set under this number's key; an empty input saves an empty set.
        MMKV.defaultMMKV().encode(getMessageKey(phone), saved);
    }

    /**
     * Keeps just the messages still shown (PushNotifier calls it once its floating views are all
     * laid out, so a closed or opened message is not shown again).
     */
    public static void syncMessages(Collection<MessageBean> shown) {
        // The copy turns any collection into the Set that saveMessageSet takes; repeated messages
        // are kept once.
        saveMessageSet(new HashSet<>(shown));
    }
}
