/*
 * Wraps another dialog listener: it dismisses the dialog, then passes the same dialog and button
 * index to the wrapped listener.
 */
package car.fragment.action;

import android.content.DialogInterface;

/**
 * 对话框点击监听委托：先关闭对话框，再转发点击事件
 */
public final class DismissAndDelegateListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnClickListener delegate;

    public DismissAndDelegateListener(DialogInterface.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogInterface.OnClickListener d = delegate;
        dialog.dismiss();
        // This runs after dismiss, so the delegate sees an already dismissed dialog. A null
        // delegate throws here, after the dismissal.
        d.onClick(dialog, which);
    }
}
