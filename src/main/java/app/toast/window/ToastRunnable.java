/*
 * Runs once a CustomToast's duration has passed; if the toast is still showing, it cancels any
 * pending hideTask post and queues a single new one.
 */
package app.toast.window;

public final class ToastRunnable implements Runnable {

    public final CustomToast owner;

    public ToastRunnable(CustomToast owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.showing) {
            CustomToast.mainHandler.removeCallbacks(owner.hideTask);
            CustomToast.mainHandler.post(owner.hideTask);
        }
    }
}
