/*
 * Opens MessageDetailsActivity for a tapped row of the message list, first marking the row's bean
 * as read in place so that the list redraws it.
 */
package app.usercenter.callback;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvato.toc.common.bean.MessageInfoBean;
import com.syvato.toc.usercenter.activity.MessageActivity;
import com.syvato.toc.usercenter.activity.MessageDetailsActivity;

public final class MessageActivityCallback implements OnItemClickListener {
    public final MessageActivity activity;

    public MessageActivityCallback(final MessageActivity activity) {
        this.activity = activity;
    }

    /** A tap opens the message, which reads it; it shows as read in the list from then on. */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The position indexes activity.messages, so that list has to be the one the adapter
        // shows.
        MessageInfoBean message = activity.messages.get(position);
        // The bean is changed inside the list itself, so notifyItemChanged redraws just this row
        // with the new state.
        message.isRead = 1;
        adapter.notifyItemChanged(position);
        Intent intent = new Intent(activity, MessageDetailsActivity.class);
        // For this putExtra to accept the bean, MessageInfoBean has to be Serializable or
        // Parcelable.
        intent.putExtra("intent_info_data", message);
        activity.startActivity(intent);
    }
}
