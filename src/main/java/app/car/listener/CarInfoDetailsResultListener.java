/*
 * On an OK result from a launched screen, forwards its data as an event and closes the car-details
 * screen; other result codes leave it open.
 */
package app.car.listener;

import app.common.CommonUtils;
import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;


import com.syvato.toc.car.activity.CarInfoDetailsActivity;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

/** 车辆详情界面 页面返回结果 监听 */
@RequiredArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PUBLIC)
public final class CarInfoDetailsResultListener implements ActivityResultCallback<ActivityResult> {

    final CarInfoDetailsActivity activity;

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            // A null data Intent becomes an empty one so subscribers always get an Intent.
            if (null == intent) intent = new Intent();
            CommonUtils.postEvent(intent);
            // Finishes only after the event is posted.
            activity.finish();
        }
    }

}
