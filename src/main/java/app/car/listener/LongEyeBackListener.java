/*
 * Back button on the LongEyeFullActivity player screen; a click routes through the activity's
 * onBackPressed.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.LongEyeFullActivity;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

/** 长眼全屏播放界面 返回按钮 点击事件 */
@RequiredArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PUBLIC)
public final class LongEyeBackListener implements View.OnClickListener {

    final LongEyeFullActivity activity;

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
