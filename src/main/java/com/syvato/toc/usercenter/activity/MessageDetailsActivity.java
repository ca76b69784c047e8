/*
 * Shows one message: the copy passed in the intent is drawn as soon as the views exist, then
 * initData asks the server for the same record by id and redraws the screen with the answer
 * through showMessageInfo. The message field holds whichever copy was drawn last. Without an
 * intent copy or a stored log-in no request is made, and without an intent copy nothing is drawn.
 */
package com.syvato.toc.usercenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.MessageInfoBean;
import com.syvato.toc.usercenter.R;

import app.base.BasePresenter;
import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import app.http.api.HttpManager;
import app.log.view.MessageView;
import okhttp3.ResponseBody;

/**
 * 消息详情, opened from the message list or a notification with the message ("intent_info_data"):
 * shows it at once, then the full record from the server (getYdPushRecordById), which reads it.
 */
public class MessageDetailsActivity extends BaseActivity<BasePresenter<MessageView>> implements MessageView {

    public MessageInfoBean message;
    public TextView mTvTitle;
    public TextView mTvTime;
    public TextView mTvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_details;
    }

    @Override
    public void parseIntent(Bundle bundle) {
        // Null when the extra is missing; initView and initData both check for that before using
        // it.
        message = (MessageInfoBean) getIntent().getSerializableExtra("intent_info_data");
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.message_details);
        mTvTitle = findViewById(R.id.tv_msg_title);
        mTvTime = findViewById(R.id.tv_msg_time);
        mTvContent = findViewById(R.id.tv_msg_content);
        if (message != null) {
            showMessage(message);
        }
    }

    @Override
    public void initData() {
        if (message == null || getLoginReturnBean() == null) {
            return;
        }
        // The id is sent as text, and the access token comes from the stored log-in checked just
        // above.
        presenter.subscribe(HttpManager.createApiService().getYdPushRecordById(getLoginReturnBean().mAccessToken,
                String.valueOf(message.id)), new ResultObserver<ResponseBody>() {
            @Override
            public void onStringSuccess(String json) {
                // The TypeToken carries the generic type ResponseBean<MessageInfoBean> at run
                // time, which a plain class literal cannot express.
                ResponseBean<MessageInfoBean> bean = JsonUtils.fromJsonType(json,
                        new TypeToken<ResponseBean<MessageInfoBean>>() {
                        }.getType());
                // The view is null once it has gone from the presenter, and an answer without data
                // is ignored, so the screen keeps what it already shows.
                if (presenter.getView2() != null && bean.getData() != null) {
                    presenter.getView2().showMessageInfo(bean.getData().unReadCount, bean.getError_msg(), bean.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (presenter.getView2() != null) {
                    // Passes the failure to the view only while it is still attached, where it
                    // becomes a toast with the server's message.
                    presenter.getView2().showMessageError(code, msg);
                }
            }
        });
    }

    @Override
    public BasePresenter<MessageView> createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public void onSingleClick(View view) {
    }

    @Override
    public void showMessageInfo(int msgCount, String msg, MessageInfoBean messageInfoBean) {
        message = messageInfoBean;
        showMessage(messageInfoBean);
    }

    @Override
    public void showMessageError(int code, String msg) {
        showToast2(msg);
    }

    public final void showMessage(MessageInfoBean bean) {
        mTvTitle.setText(bean.msgTitle);
        mTvContent.setText(bean.msgContent);
        // Uses the server's createAt, formatted through getCreateTime, when present; an empty or
        // null createAt falls back to the time field.
        mTvTime.setText(TextUtils.isEmpty(bean.createAt) ? bean.time : bean.getCreateTime());
    }
}
