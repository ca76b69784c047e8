package vehicle.account;

import com.syvato.toc.common.BaseApplication;

import app.ui.widget.ToastUtils;

/**
 * Codes must be exactly six characters, the length the safety-code dialog takes; any other length shows a toast and returns false.
 */
public class CodeLengthChecker {
    public final boolean check(String code) {
        if (code.length() == 6) {
            return true;
        }
        ToastUtils.showToastText(BaseApplication.instance.getResources().getString(2131820813));
        return false;
    }
}
