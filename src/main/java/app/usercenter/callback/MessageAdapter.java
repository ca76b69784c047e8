package app.usercenter.callback;

import com.syvato.toc.common.bean.MessageInfoBean;
import com.syvato.toc.usercenter.activity.MessageActivity;

import java.util.List;

/**
 * List adapter for message items; keeps the owning activity for item actions.
 */
public class MessageAdapter extends i.i.a.c<MessageInfoBean> {
    public final MessageActivity activity;

    public MessageAdapter(MessageActivity activity, List<MessageInfoBean> data, int layoutId) {
        super(data, layoutId);
        this.activity = activity;
    }

}
