/*
 * Lists the signed-in user's messages and shows a banner while the app's notifications are
 * switched off. initData asks the presenter for the first page, and the presenter's answers come
 * back through the view callbacks. showMessageDetail replaces the contents of the messages list
 * that the adapter draws, and showCodeError removes the entry at selectedPosition once the server
 * reports status 0. Both callbacks touch adapter, which initView creates, so they rely on initView
 * having run first.
 */
package com.syvato.toc.usercenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.MessageInfoBean;
import com.syvato.toc.usercenter.R;
import com.syvato.toc.usercenter.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

import app.log.callback.MessageListPresenter;
import app.log.view.ExtendedMessageView;
import app.usercenter.callback.HideSystemNotificationListener;
import app.usercenter.callback.MessageActivityCallback;
import app.usercenter.callback.MessageAdapter;
import app.usercenter.callback.MessageItemListener;
import app.usercenter.callback.OpenNotificationSettingsListener;

/**
 * 消息中心: the user's messages (a tap opens one, a long press deletes it), and a banner that
 * offers the system's notification settings while the app's notifications are off.
 */
public class MessageActivity extends BaseActivity<MessageListPresenter> implements ExtendedMessageView {

    public static final String TAG = MessageActivity.class.getSimpleName();
    /**
     * initData asks only for page 1, with this many records.
     */
    public static final int PAGE_SIZE = 50;

    public LinearLayout mLlSystemNotification;
    /**
     * Passed to the adapter when it is built; each change made to it here is followed by a notify
     * call on the adapter.
     */
    public final List<MessageInfoBean> messages = new ArrayList<>();
    public MessageAdapter adapter;
    /** The message whose deletion is waiting for the server. */
    public int selectedPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void parseIntent(Bundle bundle) {
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.message_center);
        mLlSystemNotification = findViewById(R.id.ll_system_notification);
        findViewById(R.id.tv_open_notification).setOnClickListener(new OpenNotificationSettingsListener(this));
        findViewById(R.id.iv_close_notification).setOnClickListener(new HideSystemNotificationListener(this));
        // The banner's visibility rests on this one check: shown when notifications are off, gone
        // when they are on.
        boolean notificationsOn = NotificationManagerCompat.from(this).areNotificationsEnabled();
        mLlSystemNotification.setVisibility(notificationsOn ? View.GONE : View.VISIBLE);
        adapter = new MessageAdapter(this, messages, R.layout.item_message);
        adapter.setOnItemClickListener(new MessageActivityCallback(this));
        adapter.setOnItemLongClickListener(new MessageItemListener(this));
        RecyclerView recyclerView = findViewById(R.id.rv_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The request needs the access token and the user id, so without a stored log-in or user
        // no request is built and the screen closes instead.
        if (getLoginReturnBean() == null || getUserInfo() == null) {
            finish();
            return;
        }
        showLoading("加载中...");
        presenter.loadMessages(getLoginReturnBean().mAccessToken, getUserInfo().mUserId, 1, PAGE_SIZE);
    }

    @Override
    public MessageListPresenter createPresenter() {
        return new MessageListPresenter();
    }

    @Override
    public void onSingleClick(View view) {
    }

    @Override
    public void showMessageDetail(int code, String msg, MessageBean messageBean) {
        // The answer replaces the list rather than adding to it; a null bean or null records leave
        // it empty, so the screen shows no messages.
        messages.clear();
        if (messageBean != null && messageBean.records != null) {
            messages.addAll(messageBean.records);
        }
        // The whole content may have changed, so the adapter is told to redraw everything rather
        // than single rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessageFailure(int code, String msg) {
        showToast2(msg);
    }

    /** The deletion's answer: status 0 when the message at selectedPosition is deleted. */
    @Override
    public void showCodeError(int code, String msg) {
        // Example: with three messages and selectedPosition 1, status 0 removes the second entry
        // and animates its removal; status 0 with selectedPosition -1 or 3 changes nothing and
        // shows no toast.
        if (code == 0 && selectedPosition >= 0 && selectedPosition < messages.size()) {
            messages.remove(selectedPosition);
            adapter.notifyItemRemoved(selectedPosition);
            showToastById(R.string.message_delete_success);
        } else if (code != 0) {
            showToast2(msg);
        }
        // Reset after every answer so that a later answer cannot remove a row by a stale index.
        selectedPosition = -1;
    }

    @Override
    public void showDetailError(int code, String msg) {
        showToast2(msg);
    }
}
