/*
 * Validates a password typed twice and returns it only when both entries are present, equal and
 * exactly four characters long. Otherwise it returns null at the first failing check; the mismatch
 * and length failures show a toast.
 */
package vehicle.account;

import app.common.CommonUtils;
import com.syvato.toc.common.BaseApplication;

import app.ui.widget.ToastUtils;

public class PasswordConfirmChecker {
    public final String getValidPassword(String password, String confirmation, boolean isNewPassword) {
        String newPasswordEmptyHint = BaseApplication.instance.getResources().getString(2131821028);
        String oldPasswordEmptyHint = BaseApplication.instance.getResources().getString(2131821029);
        String confirmationEmptyHint = BaseApplication.instance.getResources().getString(2131821026);
        String mismatchHint = BaseApplication.instance.getResources().getString(2131821033);
        // isNewPassword only chooses which empty-field hint goes to checkEmpty; a true result from
        // checkEmpty ends validation.
        if (CommonUtils.checkEmpty(password, isNewPassword ? newPasswordEmptyHint : oldPasswordEmptyHint)) {
            return null;
        }
        if (CommonUtils.checkEmpty(confirmation, confirmationEmptyHint)) {
            return null;
        }
        // Comparison is exact and case-sensitive, so "1234" against "1234 " is a mismatch.
        if (!password.equals(confirmation)) {
            ToastUtils.showToastText(mismatchHint);
            return null;
        }
        // lengthValid acts as a 0/1 flag: "1234" gives 1 and is returned, while "12345" gives 0
        // and null.
        int lengthValid;
        if (password.length() != 4) {
            ToastUtils.showToastText(BaseApplication.instance.getResources().getString(2131820880));
            lengthValid = 0;
        } else {
            lengthValid = 1;
        }
        if (lengthValid == 0) {
            return null;
        }
        return password;
    }
}
