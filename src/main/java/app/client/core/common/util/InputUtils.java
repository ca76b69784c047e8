package app.client.core.common.util;

import android.widget.EditText;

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
        String cleaned = NOT_ALLOWED.matcher(input).replaceAll("");
        if (!cleaned.equals(input)) {
            editText.setText(cleaned);
            editText.setSelection(cleaned.length());
        }
    }
}
