/*
 * Drives the resend-code label of the authentication dialog from a countdown. Each tick shows the
 * remaining seconds in blue and makes the label unclickable. Finish or error restores the prompt
 * text and theme color and makes the label clickable again, so the user can ask for another code.
 */
package car.dialog.auth;

import app.common.CommonUtils;
import android.widget.TextView;

import com.syvato.toc.R;
import com.syvato.toc.car.dialog.AuthenticationDialog;


@SuppressWarnings("ALL")
public class CountDownCallback implements CommonUtils.CountdownListener {
    public final AuthenticationDialog dialog;

    public CountDownCallback(AuthenticationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        this.dialog.mTvCountDown.setText(this.dialog.context.getString(R.string.car_verifcation_code));
        AuthenticationDialog dialog = this.dialog;
        dialog.mTvCountDown.setTextColor(dialog.context.getResources().getColor(R.color.syvato_theme_color));
        this.dialog.mTvCountDown.setClickable(true);
    }

    @Override
    public void onError2() {
        // An error ends the countdown the same way a normal finish does, so the label never stays
        // locked.
        onFinish();
    }

    @Override
    public void onTick(Long seconds) {
        AuthenticationDialog dialog = this.dialog;
        TextView tv = dialog.mTvCountDown;
        String format = dialog.context.getResources().getString(R.string.car_get_verifcation_later_hint);
        Object[] objArr = new Object[1];
        StringBuilder sb = new StringBuilder();
        // Pads one-digit counts to two digits, e.g. 5 becomes "05" while 12 stays "12", before the
        // count fills the hint format.
        sb.append(seconds < 10 ? "0" : "");
        sb.append(seconds);
        objArr[0] = sb.toString();
        tv.setText(String.format(format, objArr));
        this.dialog.mTvCountDown.setTextColor(this.dialog.context.getResources().getColor(R.color.action_function_text_color_blue));
        // Keeping the label unclickable during the countdown blocks a new request until onFinish
        // enables it again.
        if (this.dialog.mTvCountDown.isClickable()) {
            this.dialog.mTvCountDown.setClickable(false);
        }
    }
}
