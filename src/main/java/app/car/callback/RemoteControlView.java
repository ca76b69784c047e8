/*
 * Callback contract that reports remote-control errors and failures, each as an int/String pair.
 */
package app.car.callback;

import app.base.IBaseView;

public interface RemoteControlView extends IBaseView {
    void onRemoteError(int i, String str);

    void onRemoteFail(int i, String str);
}
