/*
 * Binds each message bean in the list to one row of the given layout, filling in the title, the
 * content and the creation time, and showing or hiding an unread marker.
 */
package app.usercenter.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvato.toc.common.bean.MessageInfoBean;
import com.syvato.toc.usercenter.R;
import com.syvato.toc.usercenter.activity.MessageActivity;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageInfoBean, BaseViewHolder> {
    public final MessageActivity activity;

    public MessageAdapter(MessageActivity activity, List<MessageInfoBean> data, int layoutId) {
        super(layoutId, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, MessageInfoBean item) {
        holder.setText(R.id.tv_msg_title, item.msgTitle);
        holder.setText(R.id.tv_msg_content, item.msgContent);
        holder.setText(R.id.tv_msg_time, item.getCreateTime());
        // Only an isRead of exactly 1 hides the dot, and any other value, 0 included, shows it.
        // INVISIBLE rather than GONE keeps the dot's space, so row text does not shift between
        // read and unread rows.
        holder.getView(R.id.iv_msg_unread).setVisibility(item.isRead == 1 ? View.INVISIBLE : View.VISIBLE);
    }
}
