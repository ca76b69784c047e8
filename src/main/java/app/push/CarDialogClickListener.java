package app.push;

import android.content.DialogInterface;

import car.fragment.action.FragmentHolder;

import com.syvato.toc.car.fragment.CarFragment;

public final class CarDialogClickListener implements DialogInterface.OnClickListener {

    public final PushNotifier.DialogHost fragment;

    public CarDialogClickListener(PushNotifier.DialogHost fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The host must in fact be a FragmentHolder, or this cast throws ClassCastException.
        CarFragment owner = ((FragmentHolder) fragment).fragment;
        if (owner.carSelectDialog != null && owner.carSelectDialog.isShowing())
            owner.carSelectDialog.dismiss();
        owner.loadCarList();
        owner.getTodoInfo();
        dialog.dismiss();
    }
}
