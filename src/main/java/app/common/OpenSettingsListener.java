/*
 * Dialog confirm handler that opens this app's details page in system settings, launched from the
 * activity on top of ActivityStack.
 */
package app.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.dialog.TipNoteDialog;

import app.base.ActivityStack;

/**
 * 确认后打开应用详情设置页
 */
public final class OpenSettingsListener implements TipNoteDialog.ConfirmListener {
    public static final OpenSettingsListener INSTANCE = new OpenSettingsListener();

    @Override
    public final void onConfirm() {
        // getTopActivity must return an activity here; a null one makes startActivity throw.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", CommonUtils.getPackageName(BaseApplication.instance), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }
}
