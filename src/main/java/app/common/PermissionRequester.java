/*
 * Asks for Android runtime permissions through RxPermissions in two ways. requestPermissions asks
 * for the whole array set by with() at once, then calls grantedListener or shows a tip dialog that
 * leads to the settings. requestFrom walks an array of permission groups in order and skips each
 * group that is already granted or recorded in MMKV as asked before. It requests the first group
 * left and shows a float window describing it, and PermissionObserver receives the answer. When no
 * group is left and some group was refused or skipped, the tip dialog appears. with() must run
 * first, because requestPermissions and showTipDialog both use activity.
 */
package app.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.overlay.FloatWindow;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mmkv.MMKV;
import com.syvato.toc.MainActivity;
import com.syvato.toc.MainActivityCallback;
import com.syvato.toc.R;
import com.syvato.toc.common.dialog.TipNoteDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import androidx.fragment.app.FragmentActivity;

public class PermissionRequester {

    public static final String TAG = PermissionRequester.class.getSimpleName();
    public Activity activity;
    public TipNoteDialog tipDialog;
    public String appName;
    public String[] permissions;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * -1 means no group was refused. Otherwise it holds the index of the last group that was
     * denied or skipped as already asked.
     */
    public int lastDeniedIndex = -1;

    public PermissionRequester() {
        super();
    }

    public PermissionRequester with(Activity act, String[] permArr, String app) {
        this.permissions = permArr;
        this.activity = act;
        this.appName = app;
        return this;
    }

    /**
     * Holds at most one open subscription; dispose cancels it and sets it to null, so calling it
     * twice is harmless.
     */
    public Disposable disposable;

    public static void dispose(PermissionRequester owner) {
        if (owner.disposable != null) {
            owner.disposable.dispose();
            owner.disposable = null;
        }
    }

    /**
     * index is the group to start from. The method returns right after starting one request, so at
     * most one group request is open at a time.
     */
    public final void requestFrom(RxPermissions rxPermissions, String[][] permissionGroups, String[] permissionNames, int index) {
        if (permissionGroups == null) {
            return;
        }
        for (; index < permissionGroups.length; index++) {
            String[] group = permissionGroups[index];
            if (group == null) {
                continue;
            }
            boolean allGranted = true;
            for (String permission : group) {
                if (!rxPermissions.isGranted(permission)) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                continue;
            }
            // Groups that were asked for before are not requested again
            if (permissionNames != null && index < permissionNames.length) {
                // permissionNames[index] is the MMKV key for the group. A group asked for before
                // counts as denied here, so it can still lead to the tip dialog at the end.
                if (MMKV.defaultMMKV().decodeBool(permissionNames[index], false)) {
                    lastDeniedIndex = index;
                    continue;
                }
            }
            rxPermissions.request(permissionGroups[index]).subscribe(new PermissionObserver(this, index, rxPermissions, permissionGroups, permissionNames));
            if (permissionNames != null && index < permissionNames.length) {
                // The flag is written whatever the user answers, so this group is never requested
                // again on later passes.
                MMKV.defaultMMKV().encode(permissionNames[index], true);
            }
            // permissionTips and permissionIcons are read with the same index as permissionGroups,
            // and each non-empty tip must hold at least a title and a content entry.
            if (callback != null) {
                MainActivity mainActivity = ((MainActivityCallback) callback).activity;
                String[] tip = mainActivity.permissionTips[index];
                FloatWindow floatWindow = mainActivity.floatWindow;
                if (tip != null && tip.length > 0 && floatWindow != null) {
                    int icon = mainActivity.permissionIcons[index];
                    String title = tip[0];
                    String content = tip[1];
                    // Without a view no tip is shown, and the request already started still runs.
                    if (floatWindow.view == null) {
                        return;
                    }
                    floatWindow.showing = true;
                    ((ImageView) floatWindow.view.findViewById(2131297138)).setImageResource(icon);
                    ((TextView) floatWindow.view.findViewById(2131297139)).setText(title);
                    ((TextView) floatWindow.view.findViewById(2131297137)).setText(content);
                    try {
                        if (floatWindow.windowManager != null) {
                            View contentView = floatWindow.view;
                            if (contentView == null) {
                                return;
                            }
                            // A view that already has a parent is hidden first, so addView is not
                            // handed a view that is already attached.
                            if (contentView.getParent() != null) {
                                floatWindow.hide();
                            }
                            floatWindow.windowManager.addView(floatWindow.view, floatWindow.params);
                        }
                    } catch (Exception e) {
                        AppLogger.logWithCaller(Log.DEBUG, FloatWindow.TAG, e.getMessage());
                    }
                    return;
                }
                // This group has no tip text, so any float window left from an earlier group is
                // hidden.
                if (floatWindow != null) {
                    floatWindow.hide();
                    floatWindow.showing = false;
                }
            }
            return;
        }
        // Reached only when the loop ends without starting a request.
        if (lastDeniedIndex > -1) {
            showTipDialog();
        }
    }

    public void dismissDialog() {
        if (tipDialog != null && tipDialog.isDialogShowing()) {
            tipDialog.dismissDialog();
        }
    }

    /**
     * Show permission denied tip dialog
     */
    public final void showTipDialog() {
        // The dialog is built once and reused. The string resource is formatted with appName for
        // both of its slots.
        if (tipDialog == null) {
            TipNoteDialog dialog = new TipNoteDialog(activity);
            dialog.setNotCancellable();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            String str = activity.getResources().getString(R.string.permission_revoke_tip);
            dialog.setContent(String.format(str, appName, appName));
            tipDialog = dialog;
            dialog.confirmListener = OpenSettingsListener.INSTANCE;
        }
        if (!tipDialog.isDialogShowing()) {
            tipDialog.showDialog();
        }
    }

    /**
     * activity must be a FragmentActivity, or the cast throws. The request is subscribed on the io
     * scheduler and its result is delivered on the main thread.
     */
    public void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
        Observable<Boolean> requestObservable = rxPermissions.request(permissions);

        requestObservable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Boolean grant) {
                        AppLogger.logWithCaller(Log.DEBUG, TAG, "goToPermissionOpen onNext: ");
                        // The subscription is dropped before any listener runs, so a listener can
                        // start a new request.
                        dispose(PermissionRequester.this);
                        if (grant) {
                            if (PermissionRequester.this.grantedListener != null) {
                                PermissionRequester.this.grantedListener.onGranted();
                            }
                        } else {
                            if (PermissionRequester.this.deniedListener != null) {
                                throw new NullPointerException();
                            }
                            PermissionRequester.this.showTipDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logWithCaller(Log.DEBUG, TAG, "goToPermissionOpen onError: " + e.getMessage());
                        // An error only disposes the subscription; neither listener is called and
                        // no dialog is shown.
                        PermissionRequester.dispose(PermissionRequester.this);
                    }

                    @Override
                    public void onComplete() {
                    }

                });


    }

    public interface GrantedListener {

        public void onGranted();
    }

    public GrantedListener grantedListener;

    public interface DeniedListener {
    }

    public DeniedListener deniedListener;

    public interface RationaleCallback {
    }

    public RationaleCallback callback;

}
