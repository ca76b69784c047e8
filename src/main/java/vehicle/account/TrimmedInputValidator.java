/*
 * Validates a phone-number entry and returns it trimmed and stripped of all spaces, or null after
 * the first failed check.
 */
package vehicle.account;

import app.common.CommonUtils;
import com.syvato.toc.common.BaseApplication;

import app.ui.widget.ToastUtils;

public class TrimmedInputValidator {
    public final String validatePhone(String input) {
        String hint = BaseApplication.instance.getResources().getString(2131820815);
        if (CommonUtils.checkEmpty(input, hint)) {
            return null;
        }
        // Trimming before the second check catches entries made only of whitespace.
        String trimmed = input.trim();
        if (CommonUtils.checkEmpty(trimmed, hint)) {
            return null;
        }
        // Inner spaces are removed too, so "12 34 56" is tested and returned as "123456".
        String compact = trimmed.replace(" ", "");
        if (!CommonUtils.isPhoneNumber(compact)) {
            ToastUtils.showToastText(hint);
            return null;
        }
        return compact;
    }
}
