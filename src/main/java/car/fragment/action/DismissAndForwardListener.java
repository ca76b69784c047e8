/*
 * Behaves like DismissAndDelegateListener: it dismisses first, then forwards the unchanged dialog
 * and which to the wrapped listener.
 */
package car.fragment.action;

import android.content.DialogInterface;

//先关闭对话框再委托回调
public final class DismissAndForwardListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnClickListener delegate;

    public DismissAndForwardListener(DialogInterface.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogInterface.OnClickListener real = delegate;
        dialog.dismiss();
        // A null delegate fails here, after the dialog has already been dismissed.
        real.onClick(dialog, which);
    }
}
