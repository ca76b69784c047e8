/*
 * Once the dialog is confirmed, starts the scan activity by class name from the store item
 * holder's activity.
 */
package community.callback;

import android.content.Intent;

import app.ui.widget.ContactDialog;

import com.syvato.toc.community.activity.StoreListActivity;

public class StoreListScanClickListener implements ContactDialog.Callback {
    public final StoreListActivity.StoreItemHolder holder;
    public StoreListScanClickListener(StoreListActivity.StoreItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        // The target is named by a string, so a rename of that activity is not caught at compile
        // time.
        intent.setClassName(holder.activity, "com.syvato.toc.car.activity.ScanActivity");
        holder.activity.startActivity(intent);
    }
}
