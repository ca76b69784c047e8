/*
 * Unbind button: for a logged-in user, opens a confirmation TipDialog whose body text depends on
 * whether the car is a relative's and is shown in red. Confirm hands off to
 * UnbindSafetyCodeClickListener.
 */
package app.car.listener;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.syvato.toc.R;
import com.syvato.toc.car.activity.UnbindCarActivity;
import com.syvato.toc.common.dialog.TipDialog;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

/** 解绑车辆界面 解绑按钮 点击事件 */
@RequiredArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PUBLIC)
public final class UnbindCarClickListener implements View.OnClickListener {

    final UnbindCarActivity activity;

    @Override
    public void onClick(View v) {

        if (!activity.isLoggedIn()) return;

        // 解绑确认弹窗
        TipDialog tipDialog = new TipDialog(activity);
        // Turns off cancelling by back press and by outside touch.
        tipDialog.setCancelable(false);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.mTvTipTitleCommon.setText(2131820655);
        tipDialog.mBtnTipConfirm.setText(activity.getString(2131820676));
        tipDialog.mBtnTipCancel.setText(activity.getString(2131821638));
        tipDialog.confirmListener = new UnbindSafetyCodeClickListener(activity);
        if (activity.carInfo.IsRelative()) {
            tipDialog.mTvTipContent.setText(2131820954);
        } else {
            tipDialog.mTvTipContent.setText(2131820953);
        }
        // Colour is set on the content view fetched from the dialog by id, after its text is
        // chosen.
        TextView tvTipContent = (TextView) tipDialog.dialog.findViewById(R.id.tv_tip_content);
        tvTipContent.setTextColor(Color.RED);
        tipDialog.showDialog();
    }

}
