/*
 * Wires UserSettingActivity's views and click handlers in the butterknife pattern. The constructor
 * finds each required view in the inflated source and casts it into the matching activity field.
 * For each clickable view it attaches a DebouncingOnClickListener that calls the matching handler,
 * and keeps the view in a field so unbind can later detach that listener. unbind clears every
 * field the constructor set and may run only once; a second call throws IllegalStateException.
 */
package com.syvato.toc.usercenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvato.toc.usercenter.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Unbinder so that unbind can reverse everything the constructor attached.
 */
public class UserSettingActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and a null value is how a repeated unbind is
     * detected.
     */
    public UserSettingActivity target;

    /**
     * Each view field holds one clicked view so its listener can be removed. view2131297833 holds
     * tv_back, view2131296472 ll_exit_login, view2131296965 ll_emergency_contact, view2131296868
     * iv_contact_phone, view2131296950 tv_account_binding, view2131296960 ll_clean_cache,
     * view2131296972 ll_new_version_found, view2131296476 btn_logout, view2131296481
     * tv_service_terms and view2131296971 ll_upload_log.
     */
    public View view2131297833;
    public View view2131296472;
    public View view2131296965;
    public View view2131296868;
    public View view2131296950;
    public View view2131296960;
    public View view2131296972;
    public View view2131296476;
    public View view2131296481;
    public View view2131296971;

    /**
     * Every lookup uses findRequiredView, which throws IllegalStateException naming the field or
     * method from its description when the id is missing from source. castView likewise fails if
     * the view has a different type.
     */
    public UserSettingActivity_ViewBinding(UserSettingActivity target, View source) {
        this.target = target;

        View view;
        // The nine @BindView fields are filled first, in declaration order.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_contact_name, "field 'mTvContactName'");
        target.mTvContactName = Utils.castView(view, R.id.tv_contact_name, "field 'mTvContactName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_contact_phone, "field 'mTvContactPhone'");
        target.mTvContactPhone = Utils.castView(view, R.id.tv_contact_phone, "field 'mTvContactPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_contact, "field 'mLLContact'");
        target.mLLContact = Utils.castView(view, R.id.ll_contact, "field 'mLLContact'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_clean_cache, "field 'mTvCleanCache'");
        target.mTvCleanCache = Utils.castView(view, R.id.tv_clean_cache, "field 'mTvCleanCache'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_new_version_found, "field 'mTvNewVersionFound'");
        target.mTvNewVersionFound = Utils.castView(view, R.id.tv_new_version_found, "field 'mTvNewVersionFound'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_emergency_contact, "field 'mTvEmergencyContact'");
        target.mTvEmergencyContact = Utils.castView(view, R.id.tv_emergency_contact, "field 'mTvEmergencyContact'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_new_version_found_title, "field 'tv_new_version_found_title'");
        target.tv_new_version_found_title = Utils.castView(view, R.id.tv_new_version_found_title, "field 'tv_new_version_found_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.we_chat_image, "field 'mWeChatImage'");
        target.mWeChatImage = Utils.castView(view, R.id.we_chat_image, "field 'mWeChatImage'", ImageView.class);

        // Then the ten @OnClick handlers are wired: each view is stored in its field and given a
        // listener whose doClick passes the clicked view to the activity method.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onBack'");
        view2131297833 = view;
        // DebouncingOnClickListener calls doClick; butterknife uses it to drop a click that
        // arrives before the previous click's reset.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_exit_login, "method 'onExitLogin'");
        view2131296472 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExitLogin(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_emergency_contact, "method 'onEmergencyContact'");
        view2131296965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEmergencyContact(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_contact_phone, "method 'onContactPhone'");
        view2131296868 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContactPhone(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_binding, "method 'onAccountBinding'");
        view2131296950 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAccountBinding(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clean_cache, "method 'onCleanCache'");
        view2131296960 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCleanCache(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_new_version_found, "method 'onNewVersionFound'");
        view2131296972 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNewVersionFound(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onBtnLogoutClick'");
        view2131296476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnLogoutClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service_terms, "method 'onServiceTerms'");
        view2131296481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onServiceTerms(p0);
            }
        });
        // Unlike onEmergencyContact, onClickUploadLog has no RateLimiter check of its own.
        view = Utils.findRequiredView(source, R.id.ll_upload_log, "method 'onClickUploadLog'");
        view2131296971 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUploadLog(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Target is copied to a local before the null check, so its fields can still be cleared
        // after this.target is set to null.
        UserSettingActivity target = this.target;
        {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting target to null first makes any later unbind hit the exception above.
        this.target = null;

        // Drops the activity's references to the bound views.
        target.mTvTitle = null;
        target.mTvContactName = null;
        target.mTvContactPhone = null;
        target.mLLContact = null;
        target.mTvCleanCache = null;
        target.mTvNewVersionFound = null;
        target.mTvEmergencyContact = null;
        target.tv_new_version_found_title = null;
        target.mWeChatImage = null;
        // Each clicked view loses its listener before its field is cleared, so those views stop
        // calling into the activity.
        view2131297833.setOnClickListener(null);
        view2131297833 = null;
        view2131296472.setOnClickListener(null);
        view2131296472 = null;
        view2131296965.setOnClickListener(null);
        view2131296965 = null;
        view2131296868.setOnClickListener(null);
        view2131296868 = null;
        view2131296950.setOnClickListener(null);
        view2131296950 = null;
        view2131296960.setOnClickListener(null);
        view2131296960 = null;
        view2131296972.setOnClickListener(null);
        view2131296972 = null;
        view2131296476.setOnClickListener(null);
        view2131296476 = null;
        view2131296481.setOnClickListener(null);
        view2131296481 = null;
        view2131296971.setOnClickListener(null);
        view2131296971 = null;
    }
}
