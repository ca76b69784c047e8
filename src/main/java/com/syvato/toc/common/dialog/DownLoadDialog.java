/*
 * Presents an app update prompt that turns into a download progress view. Confirm swaps the two
 * buttons for a progress bar, progress text and a background button, then starts
 * DownloadStartRunnable on a new thread. Cancel or close dismisses the dialog and cancels the
 * download for downloadUrl. The background button dismisses the dialog and prepares a silent
 * NotificationHelper. restart re-displays a showing dialog and resumes AppStateManager once when
 * an install is pending.
 */
package com.syvato.toc.common.dialog;

import app.common.CommonUtils;
import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.syvato.toc.R;

import app.ui.dialog.DownloadDismissListener;
import app.ui.dialog.DownloadStartRunnable;
import app.ui.dialog.base.BaseDialog;
import app.notification.NotificationHelper;
import app.common.AppStateManager;

public class DownLoadDialog extends BaseDialog implements View.OnClickListener {

    public static final String TAG2 = DownLoadDialog.class.getSimpleName();
    /**
     * These public fields are filled by callers; downloadUrl is the key passed to cancelDownload.
     */
    public String url;
    public String versionName;
    public String downloadUrl;
    /**
     * Cleared by restart after it resumes AppStateManager, so each pending install is resumed
     * once.
     */
    public boolean pendingInstall;

    @BindView(R.id.tv_versionName)
    public TextView mTvVersionName;
    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    @BindView(R.id.pb_loading)
    public ProgressBar mPbLoading;
    @BindView(R.id.tv_progress)
    public TextView mTvProgress;
    @BindView(R.id.tv_version_desc)
    public TextView mTvTipContent;
    @BindView(R.id.btn_tip_cancel)
    public Button mBtnTipCancel;

    @BindView(R.id.btn_tip_confirm)
    public Button mBtnTipConfirm;

    @BindView(R.id.btn_download_bg)
    public TextView mBtnDownLoadBg;

    /**
     * Set only when the user sends the download to the background, together with minimized.
     */
    public NotificationHelper notification;
    public boolean minimized = false;

    public DownLoadDialog(Context context) {
        super(context);
        // The description view is used right after super returns, so it must already be bound by
        // then. This line lets long update notes scroll.
        mTvTipContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public int getThemeResId() {
        return 0;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_download;
    }

    @Override
    public void bindDialog(Dialog dialog) {
        mIvClose.setOnClickListener(this);
        mBtnTipCancel.setOnClickListener(this);
        mBtnTipConfirm.setOnClickListener(this);
        mBtnDownLoadBg.setOnClickListener(this);
        DownloadDismissListener dismissListener = new DownloadDismissListener(this);
        dialog.setOnDismissListener(dismissListener);
    }

    public void restart() {
        // Dismissing and then showing again re-displays the dialog. The dismiss also triggers the
        // DownloadDismissListener set in bindDialog.
        if (isDialogShowing()) {
            dialog.dismiss();
            dialog.show();
        }

        if (pendingInstall) {
            AppStateManager.getInstance().resume();
            pendingInstall = false;
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_tip_cancel || v.getId() == R.id.iv_close) {
            if (dialog != null) {
                dismissDialog();
                // The cancel request runs only when a dialog exists.
                AppStateManager.getInstance().cancelDownload(downloadUrl);
            }

        } else if (v.getId() == R.id.btn_tip_confirm) {


            CommonUtils.reportEvent(v.getContext(), "AppSettings", "AppSettings_CheckNewVersion_Update", "ON");



            // 开始下载
            mPbLoading.setVisibility(View.VISIBLE);
            mTvProgress.setVisibility(View.VISIBLE);
            mBtnTipCancel.setVisibility(View.GONE);
            mBtnTipConfirm.setVisibility(View.GONE);
            mBtnDownLoadBg.setVisibility(View.VISIBLE);
            // The download runs off the main thread, and the runnable receives this dialog.
            new Thread(new DownloadStartRunnable(this)).start();

        } else if (v.getId() == R.id.btn_download_bg) {
            minimized = true;
            dismissDialog();

            Context context = this.context;

            String sound_name = context.getString(R.string.channel_version);
            // The helper is configured as silent, given the version channel name, and kept in the
            // notification field.
            NotificationHelper notification = new NotificationHelper(context, 111012, "101", 2131623938, "", "", 0);
            notification.channelName = sound_name;
            notification.silent = true;
            this.notification = notification;


            if (dialog != null) {
                dismissDialog();
            }


        }
    }


}
