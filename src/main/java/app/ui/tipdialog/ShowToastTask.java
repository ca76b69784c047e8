/*
 * Shared stateless Runnable that shows the BLE-not-supported toast; checkNetworkAndShow posts it
 * to the main handler.
 */
package app.ui.tipdialog;

import app.common.CommonUtils;
import com.syvato.toc.R;


public final class ShowToastTask implements Runnable {
    public static final ShowToastTask INSTANCE = new ShowToastTask();

    @Override
    public final void run() {
        CommonUtils.showToast(R.string.not_support_ble);
    }
}
