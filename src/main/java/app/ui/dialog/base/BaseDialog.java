/*
 * Base class for dialogs built around a DismissibleDialog. The constructor picks a theme, inflates
 * the subclass's layout and binds it with ButterKnife, installs a shared dismiss listener, and
 * then hands the dialog to bindDialog. These abstract methods run from the constructor, so
 * subclass fields are not yet initialized when they are called.
 */
package app.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.common.AppLogger;
import app.ui.dialog.DismissibleDialog;

public abstract class BaseDialog {

  public static final String TAG = "b";
  public Unbinder unbinder;

  public DismissibleDialog dialog;

  public DialogListener listener;

  public final Context context;

  public abstract int getLayoutResId();

  public abstract int getThemeResId();

  public abstract void bindDialog(Dialog dialog);

  public BaseDialog(Context context) {
    this.context = context;
    // Any theme id of zero or below falls back to 2131886320.
    int themeResId = getThemeResId() > 0 ? getThemeResId() : 2131886320;

    dialog = new DismissibleDialog(context, themeResId);
    // A layout id of 0 skips inflation and binding, which leaves unbinder null and gives the
    // dialog no content view here.
    if (getLayoutResId() != 0) {
      View inflate = LayoutInflater.from(context).inflate(getLayoutResId(), null);
      unbinder = ButterKnife.bind(this, inflate);
      dialog.setContentView(inflate);
    }
    // The shared listener is set before bindDialog, so a subclass can replace it there.
    dialog.setOnDismissListener(BaseDialogDismissListener.instance);
    bindDialog(dialog);
  }

  public void showDialog() {
    // Calling show on a dialog that is already showing is skipped, so repeated calls are harmless.
    if (!isDialogShowing()) {
      dialog.show();
    }
  }

  public boolean isDialogShowing() {
    Dialog bDialog = dialog;
    return bDialog != null && bDialog.isShowing();
  }

  public void dismissDialog() {
    if (isDialogShowing()) {
      // Failures from dismiss are printed and logged under TAG instead of being rethrown.
      try {
        dialog.dismiss();
      } catch (Exception e2) {
        e2.printStackTrace();
        AppLogger.log(3, TAG, "dismiss_e : " + e2);
      }
    }
  }

  public interface DialogListener {
  }
}
