/*
 * Runnable that repeats a permission request through target.owner, passing the same RxPermissions,
 * groups and items with depth raised by one, so each retry runs one level deeper.
 */
package app.common;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 重试的task, 以下一层级再次发起请求
 */
public final class ShareRetryTask implements Runnable {
    public final PermissionObserver target;
    public final RxPermissions dialog;
    public final String[][] groups;
    public final String[] items;
    public final int depth;

    public ShareRetryTask(PermissionObserver target, RxPermissions dialog, String[][] groups, String[] items, int depth) {
        this.target = target;
        this.dialog = dialog;
        this.groups = groups;
        this.items = items;
        this.depth = depth;
    }

    @Override
    public final void run() {
        target.owner.requestFrom(dialog, groups, items, depth + 1);
    }
}
