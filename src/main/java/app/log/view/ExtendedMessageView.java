/*
 * Adds message callbacks: a detail callback with code, message and MessageBean, and a failure
 * callback.
 */
package app.log.view;

import com.syvato.toc.usercenter.bean.MessageBean;

public interface ExtendedMessageView extends ErrorReportView {

    void showMessageDetail(int code, String msg, MessageBean messageBean);

    void showMessageFailure(int code, String msg);
}
