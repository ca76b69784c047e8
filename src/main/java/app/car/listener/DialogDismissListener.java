package app.car.listener;

import android.view.View;

// 功能: 对话框点击关闭.
public final class DialogDismissListener implements View.OnClickListener {
    /**
     * Dialog closed by any click on the bound view.
     */
    public final i.g.a.a.g.d dialog;
    public DialogDismissListener(i.g.a.a.g.d d) { dialog = d; }

    @Override
    public void onClick(View v) { dialog.dismiss(); }
}
