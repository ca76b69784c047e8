/*
 * Dismisses the given bottom-sheet dialog on any click of the view it is attached to.
 */
package app.car.listener;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

// 功能: 对话框点击关闭.
public final class DialogDismissListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public DialogDismissListener(BottomSheetDialog d) { dialog = d; }

    @Override
    public void onClick(View v) { dialog.dismiss(); }
}
