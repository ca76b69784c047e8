/*
 * Confirm action of the delete dialog opened by MessageItemListener. It records the row as the
 * activity's selectedPosition. It then asks the API to delete that message by id, using the access
 * token, and shows a loading view while ViewStatusCallback waits for the reply.
 */
package app.usercenter.callback;

import android.content.DialogInterface;

import com.syvato.toc.usercenter.activity.MessageActivity;

import app.log.callback.MessageListPresenter;
import app.log.callback.ViewStatusCallback;
import app.http.api.HttpManager;

import java.util.Objects;

public final class MessageDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final MessageAdapter adapterHolder;
    /**
     * Row index captured at long-press time; it is used as is, even if the list changed while the
     * dialog was open.
     */
    public final int position;

    public MessageDeleteConfirmListener(final MessageAdapter adapterHolder, final int position) {
        this.adapterHolder = adapterHolder;
        this.position = position;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(final DialogInterface dialog, final int n) {
        final MessageAdapter adapter = this.adapterHolder;
        final int position = this.position;
        Objects.requireNonNull(adapter);
        dialog.dismiss();
        // Stored before the request starts, so it is already set when the reply is handled.
        adapter.activity.selectedPosition = position;
        final MessageListPresenter presenter = (MessageListPresenter) adapter.activity.presenter;
        final String accessToken = adapter.activity.getLoginReturnBean().mAccessToken;
        // A single id, turned into a string, is sent as the ids argument.
        final String valueOf = String.valueOf(adapter.activity.messages.get(position).id);
        presenter.getView2().showLoading("加载中...");
        presenter.subscribe(HttpManager.createApiService().deleteByIds(accessToken, valueOf), new ViewStatusCallback(presenter));
    }
}
