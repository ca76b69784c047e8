package app.client.core.common.util;

import android.widget.EditText;

import app.common.CommonUtils;

import io.reactivex.disposables.Disposable;

import java.util.regex.Pattern;

/**
 * Input helpers for the app's text fields.
 */
public class InputUtils {

    /** Anything but letters, digits and CJK characters: spaces, symbols, emoji. */
    public static final Pattern NOT_ALLOWED = Pattern.compile("[^a-zA-Z0-9\\u4e00-\\u9fa5]");

    /**
     * Keeps only letters, digits and CJK characters in the field while it is typed in; when a
     * change dropped something, the cleaned text is set back with the cursor at its end.
     */
    public static void filterInput(EditText editText, CharSequence text) {
        String input = text.toString();
        // Drops every disallowed character wherever it sits, e.g. "ab c!" becomes "abc".
        String cleaned = NOT_ALLOWED.matcher(input).replaceAll("");
        // Sets the text only when something was dropped. setText runs the watchers again, and that
        // second pass finds nothing to drop, so the filtering does not loop.
        if (!cleaned.equals(input)) {
            editText.setText(cleaned);
            editText.setSelection(cleaned.length());
        }
    }

    public static InputUtils instance;

    public static synchronized InputUtils getInstance() {
        if (instance == null) {
            instance = new InputUtils();
        }
        return instance;
    }

    /** 倒数计时回调 */
    public interface CountdownListener {
        void onTick(Long seconds);

        void onFinish();

        void onCancel();
    }

    public CountdownListener countdownListener;

    /**
     * Starts the 60-second resend countdown (CommonUtils' countdown timer); its ticks, its end and
     * an interruption reach the countdownListener set at that time.
     */
    public Disposable startCountdown() {
        CommonUtils timer = new CommonUtils();
        // The listener is read at each event rather than when the countdown starts, so replacing
        // or clearing countdownListener takes effect at once.
        timer.countdownListener = new CommonUtils.CountdownListener() {
            @Override
            public void onTick(Long seconds) {
                if (countdownListener != null) {
                    countdownListener.onTick(seconds);
                }
            }

            @Override
            public void onFinish() {
                if (countdownListener != null) {
                    countdownListener.onFinish();
                }
            }

            @Override
            public void onError2() {
                // An interrupted countdown is reported as onCancel.
                if (countdownListener != null) {
                    countdownListener.onCancel();
                }
            }
        };
        return timer.startCountdown();
    }

    /** True, after showing msg, when the text is empty. */
    public static boolean isEmpty(String text, String msg) {
        return CommonUtils.checkEmpty(text, msg);
    }

    public static boolean isPhoneValid(String phone) {
        return CommonUtils.isPhoneNumber(phone);
    }

    /** A password has 8 to 16 characters. */
    public static boolean isPasswordValid(String password) {
        // Counts UTF-16 chars, so a character such as most emoji counts as two. A null password
        // throws.
        return password.length() >= 8 && password.length() <= 16;
    }

    /** True, after showing msg, when the password is digits only. */
    public static boolean isInvalid(String password, String msg) {
        // Any non-digit makes the password pass, and false means it passed.
        if (CommonUtils.containsNonDigit(password)) {
            return false;
        }
        CommonUtils.showToastText(msg);
        return true;
    }
}
