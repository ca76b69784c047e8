/*
 * Runs when the permission requester reports a grant. It dismisses the dialog it holds and opens
 * WebActivity on a page address whose query carries the stored iccid. The fragment's activity
 * field is the intent context.
 */
package car.fragment.action;

import android.content.DialogInterface;
import android.content.Intent;

import app.base.BaseFragment;
import app.common.PermissionRequester;

import com.syvato.toc.car.fragment.CarFragment;
import com.syvato.toc.common.activity.WebActivity;

public final class PersonageWebJumpCallback implements PermissionRequester.GrantedListener {
    public final CarFragment fragment;
    public final DialogInterface dialog;
    public final String iccid;
    public PersonageWebJumpCallback(CarFragment fragment, DialogInterface dialog, String iccid) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.iccid = iccid;
    }
    @Override public final void onGranted() {
        BaseFragment fragment = this.fragment;
        dialog.dismiss();
        // The iccid is appended to the address as is, so the full address passed in the
        // "intent_params" extra depends on its exact text.
        Intent intent = new Intent(fragment.activity, WebActivity.class);
        intent.putExtra("intent_params", "https://rna.lenovoconnect.com/personage?iccid=" + iccid);
        fragment.startActivity(intent);
    }
}
