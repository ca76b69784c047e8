/*
 * Turns a typed phone number into a compact form, returning null when it is empty, blank or not
 * accepted by CommonUtils.isPhoneNumber.
 */
package app.login.model;

import app.common.CommonUtils;
import android.content.res.Resources;

import com.syvato.toc.R;
import com.syvato.toc.common.BaseApplication;


public class LoginModel {


    public final String normalizeInput(String str) {
        Resources resources = BaseApplication.context.getResources();
        String null_note = resources.getString(R.string.input_number_hint);
        String validNumber = resources.getString(R.string.not_valid_number);
        if (CommonUtils.checkEmpty(str, null_note)) {
            return null;
        }
        // Trimming can turn all-whitespace input into an empty string, so the emptiness check runs
        // a second time.
        str = str.trim();
        if (CommonUtils.checkEmpty(str, null_note)) {
            return null;
        }
        // Inner spaces are dropped as well, so " 138 0000 " becomes "1380000" before validation.
        str = str.replace(" ", "");
        if (!CommonUtils.isPhoneNumber(str)) {
            CommonUtils.showToastText(validNumber);
            return null;
        } else {
            return str;
        }
    }
}
