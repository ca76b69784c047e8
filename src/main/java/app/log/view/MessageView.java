/*
 * BaseView that receives a message count, text and MessageInfoBean, or an error code and message.
 */
package app.log.view;

import com.syvato.toc.common.bean.MessageInfoBean;

public interface MessageView extends BaseView{

    void showMessageInfo(int msgCount, String message, MessageInfoBean messageInfoBean);

    void showMessageError(int code, String msg);
}
