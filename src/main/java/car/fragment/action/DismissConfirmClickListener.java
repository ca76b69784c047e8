/*
 * A shared dialog button listener that dismisses the clicked dialog on any button, without any
 * other action.
 */
package car.fragment.action;

import android.content.DialogInterface;

import com.syvato.toc.car.fragment.CarFragment;

@SuppressWarnings("ALL")
public final class DismissConfirmClickListener implements DialogInterface.OnClickListener {
    public static final DismissConfirmClickListener INSTANCE = new DismissConfirmClickListener();
    @Override public final void onClick(DialogInterface arg1, int arg2) {
        String tag = CarFragment.TAG;
        arg1.dismiss();
    }
}
