/*
 * Back button on the unbind-car screen; a click goes through the activity's onBackPressed.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.UnbindCarActivity;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

/** 解绑车辆界面 返回按钮 点击事件 */
@RequiredArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PUBLIC)
public final class UnbindCarBackListener implements View.OnClickListener {

    final UnbindCarActivity activity;

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
