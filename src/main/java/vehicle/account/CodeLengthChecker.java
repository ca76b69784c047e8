package vehicle.account;

import com.syvato.toc.common.BaseApplication;

import app.ui.widget.ToastUtils;

/**
 * Codes must be exactly four characters; any other length shows a toast and returns false.
 */
public class CodeLengthChecker {
    public final boolean checkCodeLength(String code) {
        if (code.length() == 4) {
            return true;
        }
        ToastUtils.showToastText(BaseApplication.app.getResources().getString(2131820813));
        return false;
    }
}
