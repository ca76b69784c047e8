/*
 * Separate callbacks for timeout, network, server and unknown errors, each receiving a code and
 * message.
 */
package app.log.view;

import app.base.IBaseView;

public interface LogUploadView extends IBaseView {


    void showTimeout(int code, String msg);

    void showNetworkError(int code, String msg);

    void showServerError(int code, String msg);

    void showUnknownError(int code, String msg);
}
