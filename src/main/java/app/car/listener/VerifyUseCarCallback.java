/*
 * Keeps the VerifyUseCarActivity given at construction as the ShareHelper share callback; the
 * class defines no methods of its own.
 */
package app.car.listener;

import com.syvato.toc.car.activity.VerifyUseCarActivity;

import app.common.ShareHelper;

public class VerifyUseCarCallback implements ShareHelper.ShareCallback {
    public final VerifyUseCarActivity target;

    public VerifyUseCarCallback(VerifyUseCarActivity activity) {
        target = activity;
    }
}
