/*
 * Handles the add-relatives back button by calling onBackPressed on the activity given to the
 * Lombok-generated constructor, so the activity's own back handling decides what happens.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.AddRelativesAccountActivity;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

/** 添加亲友界面 返回按钮 点击事件 */
@RequiredArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PUBLIC)
public final class AddRelativesBackListener implements View.OnClickListener {

    final AddRelativesAccountActivity activity;

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
