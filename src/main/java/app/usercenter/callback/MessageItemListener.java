package app.usercenter.callback;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.syvato.toc.common.dialog.TipDialog;
import com.syvato.toc.usercenter.R;
import com.syvato.toc.usercenter.activity.MessageActivity;

/**
 * Long-press handler for the message list. It opens a TipDialog asking to delete the pressed row,
 * with MessageDeleteConfirmListener as the confirm action.
 */
public final class MessageItemListener implements OnItemLongClickListener {
    public final MessageActivity activity;

    public MessageItemListener(final MessageActivity activity) {
        this.activity = activity;
    }

    /** A long press asks whether to delete the message; the confirm button deletes it. */
    @Override
    public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        TipDialog dialog = new TipDialog(activity);
        // Touching outside does not close the dialog, so the user has to pick a button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContent(activity.getString(R.string.message_delete_confirm));
        // The adapter must be a MessageAdapter, or the cast throws ClassCastException; the
        // position is stored for the confirm step.
        dialog.confirmListener = new MessageDeleteConfirmListener((MessageAdapter) adapter, position);
        dialog.showDialog();
        // Returning true marks the long press as handled.
        return true;
    }
}
