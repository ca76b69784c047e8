/*
 * Receives the answer to one RxPermissions request that PermissionRequester.requestFrom started
 * for the permission group at index. Every outcome disposes the owner's subscription and hides the
 * float window shown as a tip for that request. A result of false stores index as the owner's
 * lastDeniedIndex, and any result then posts a ShareRetryTask on the owner's main-thread handler
 * after 300 ms. An error instead continues requestFrom at once from the next group.
 */
package app.common;

import app.ui.overlay.FloatWindow;

import com.syvato.toc.MainActivityCallback;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class  PermissionObserver implements Observer<Boolean> {

    public final PermissionRequester owner;
    public final int index;
    public final RxPermissions rxPermissions;
    public final String[][] permissionGroups;
    public final String[] permissionNames;

    public PermissionObserver(PermissionRequester caller, int style, RxPermissions rxPerm, String[][] permGroups, String[] permNames) {
        this.owner = caller;
        this.index = style;
        this.rxPermissions = rxPerm;
        this.permissionGroups = permGroups;
        this.permissionNames = permNames;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored on the owner so PermissionRequester.dispose can cancel this request from any
        // later step.
        owner.disposable = d;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        PermissionRequester.dispose(owner);
        // Resumes at index + 1, so the group whose request failed is not asked for again in this
        // pass.
        owner.requestFrom(rxPermissions, permissionGroups, permissionNames, index + 1);
        if (owner.callback != null) {
            // owner.callback must be a MainActivityCallback here, or the cast throws.
            FloatWindow floatWindow = ((MainActivityCallback) owner.callback).activity.floatWindow;
            if (floatWindow != null) {
                floatWindow.hide();
                floatWindow.showing = false;
            }
        }
    }

    @Override
    public void onNext(Boolean t) {
        PermissionRequester.dispose(owner);
        if (owner.callback != null) {
            FloatWindow floatWindow = ((MainActivityCallback) owner.callback).activity.floatWindow;
            if (floatWindow != null) {
                floatWindow.hide();
                floatWindow.showing = false;
            }
        }
        if (!t) {
            owner.lastDeniedIndex = index;
        }
        owner.handler.postDelayed(new ShareRetryTask(this, rxPermissions, permissionGroups, permissionNames, index), 300L);
    }
}
