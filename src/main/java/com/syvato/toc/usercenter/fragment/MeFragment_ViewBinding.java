package com.syvato.toc.usercenter.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvato.toc.usercenter.R;

public class MeFragment_ViewBinding implements Unbinder {
    public MeFragment target;
    public View msgView;
    public View feedbackView;
    public View settingView;

    public MeFragment_ViewBinding(final MeFragment fragment, View source) {
        this.target = fragment;
        fragment.mIvUserImage = Utils.castView(Utils.findRequiredView(source, R.id.iv_user_image, "field 'mIvUserImage'"), R.id.iv_user_image, "field 'mIvUserImage'", ImageView.class);
        fragment.mTvUserInfo = Utils.castView(Utils.findRequiredView(source, R.id.tv_user_info, "field 'mTvUserInfo'"), R.id.tv_user_info, "field 'mTvUserInfo'", TextView.class);
        fragment.mTvCarTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_car_title, "field 'mTvCarTitle'"), R.id.tv_car_title, "field 'mTvCarTitle'", TextView.class);
        fragment.mTvCarDesc = Utils.castView(Utils.findRequiredView(source, R.id.tv_car_desc, "field 'mTvCarDesc'"), R.id.tv_car_desc, "field 'mTvCarDesc'", TextView.class);
        fragment.mTvCarClick = Utils.castView(Utils.findRequiredView(source, R.id.tv_car_click, "field 'mTvCarClick'"), R.id.tv_car_click, "field 'mTvCarClick'", TextView.class);
        fragment.mIvMsgUnread = Utils.castView(Utils.findRequiredView(source, R.id.iv_me_msg_unread, "field 'mIvMsgUnread'"), R.id.iv_me_msg_unread, "field 'mIvMsgUnread'", ImageView.class);
        fragment.mIvScan = Utils.castView(Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan'"), R.id.iv_scan, "field 'mIvScan'", ImageView.class);

        msgView = Utils.findRequiredView(source, R.id.rl_user_message, "method 'onMessage'");
        msgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onMessage();
            }
        });

        feedbackView = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onFeedback'");
        feedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onFeedback();
            }
        });

        settingView = Utils.findRequiredView(source, R.id.rl_system_setting, "method 'onSystemSetting'");
        settingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onSystemSetting();
            }
        });
    }

    @Override
    public void unbind() {
        MeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mIvUserImage = null;
            target.mTvUserInfo = null;
            target.mTvCarTitle = null;
            target.mTvCarDesc = null;
            target.mTvCarClick = null;
            target.mIvMsgUnread = null;
            target.mIvScan = null;

            msgView.setOnClickListener(null);
            msgView = null;
            feedbackView.setOnClickListener(null);
            feedbackView = null;
            settingView.setOnClickListener(null);
            settingView = null;
        }
    }
}
