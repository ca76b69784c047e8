package app.common;

import app.ui.overlay.FloatWindow;

import com.syvato.toc.MainActivityCallback;

/**
 * Handles the result of one group request and advances the walk that
 * PermissionRequester.requestFrom started.
 */
public class  PermissionObserver implements j.a.i_2<Boolean> {

    public final PermissionRequester owner;
    public final int index;
    public final i.n.a.d rxPermissions;
    public final String[][] permissionGroups;
    public final String[] permissionNames;

    public PermissionObserver(PermissionRequester caller, int style, i.n.a.d rxPerm, String[][] permGroups, String[] permNames) {
        this.owner = caller;
        this.index = style;
        this.rxPermissions = rxPerm;
        this.permissionGroups = permGroups;
        this.permissionNames = permNames;
    }

    @Override
    public void c(j.a.m.b d) {
        owner.disposable = d;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // An error moves on to the next group at once, without the delay used after a normal
        // result.
        PermissionRequester.dispose(owner);
        owner.requestFrom(rxPermissions, permissionGroups, permissionNames, index + 1);
        if (owner.callback != null) {
            FloatWindow floatWindow = ((MainActivityCallback) owner.callback).activity.floatWindow;
            if (floatWindow != null) {
                floatWindow.removeView();
                floatWindow.isShowing = false;
            }
        }
    }

    @Override
    public void d(Boolean t) {
        PermissionRequester.dispose(owner);
        if (owner.callback != null) {
            FloatWindow floatWindow = ((MainActivityCallback) owner.callback).activity.floatWindow;
            if (floatWindow != null) {
                floatWindow.removeView();
                floatWindow.isShowing = false;
            }
        }
        // A granted result leaves lastDeniedIndex unchanged, so an earlier denial still brings up
        // the tip at the end.
        if (!t) {
            owner.lastDeniedIndex = index;
        }
        // The next group is requested 300 ms later, after the overlay for this one has been
        // removed and the system prompt has closed.
        owner.handler.postDelayed(new NextRequestRunnable(this, rxPermissions, permissionGroups, permissionNames, index), 300L);
    }
}
