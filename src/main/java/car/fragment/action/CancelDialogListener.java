/*
 * Replays the fragment's deferred function click, then dismisses the dialog. It passes
 * pendingPosition and pendingType with false as the last argument, where the click listeners in
 * this package pass true.
 */
package car.fragment.action;

import android.content.DialogInterface;

import com.syvato.toc.car.fragment.CarFragment;

/**
 * 弹窗按钮点击监听
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final CarFragment fragment;

    public CancelDialogListener(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CarFragment f = fragment;
        f.onFunctionClick(f.pendingPosition, f.pendingType, false);
        dialog.dismiss();
    }
}
