/*
 * Normalizes a phone-number entry: it checks the entry is present, trims it, strips every space
 * and returns the compact number, or null after a failed check.
 */
package vehicle.account;

import app.common.CommonUtils;
import com.syvato.toc.common.BaseApplication;

import app.ui.widget.ToastUtils;

public class SpacelessInputValidator {
    public final String checkInput(String input) {
        String hint = BaseApplication.appContext.getResources().getString(2131820815);
        if (CommonUtils.checkEmpty(input, hint)) {
            return null;
        }
        // Trimming before the second check lets an entry made only of spaces be tested as "".
        String trimmed = input.trim();
        if (CommonUtils.checkEmpty(trimmed, hint)) {
            return null;
        }
        // For example, "12 34 56" becomes "123456" before the phone-number test.
        String compact = trimmed.replace(" ", "");
        if (!CommonUtils.isPhoneNumber(compact)) {
            ToastUtils.showToastText(hint);
            return null;
        }
        return compact;
    }
}
