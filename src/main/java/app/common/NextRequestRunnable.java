package app.common;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Posted by PermissionObserver after a group's result: goes on with the next permission group.
 */
public final class NextRequestRunnable implements Runnable {

    public final PermissionObserver observer;
    public final RxPermissions rxPermissions;
    public final String[][] permissionGroups;
    public final String[] permissionNames;
    public final int index;

    public NextRequestRunnable(PermissionObserver observer, RxPermissions rxPermissions,
                               String[][] permissionGroups, String[] permissionNames, int index) {
        this.observer = observer;
        this.rxPermissions = rxPermissions;
        this.permissionGroups = permissionGroups;
        this.permissionNames = permissionNames;
        this.index = index;
    }

    @Override
    public void run() {
        observer.owner.requestFrom(rxPermissions, permissionGroups, permissionNames, index + 1);
    }
}
