/*
 * Closes the dialog, then opens CarSettingCodeSafetyActivity, using the fragment's activity as the
 * Intent context.
 */
package car.fragment.action;

import android.content.DialogInterface;
import android.content.Intent;

import app.base.BaseFragment;
import com.syvato.toc.car.activity.CarSettingCodeSafetyActivity;
import com.syvato.toc.car.fragment.CarFragment;

/**
 * 安全码弹窗点击监听
 */
public final class CodeSafetyDialogListener implements DialogInterface.OnClickListener {
    public final CarFragment fragment;

    public CodeSafetyDialogListener(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        BaseFragment f = fragment;
        // Dismissing first means the dialog is already closed when the new screen starts.
        dialogInterface.dismiss();
        f.startActivity(new Intent(f.activity, CarSettingCodeSafetyActivity.class));
    }
}
