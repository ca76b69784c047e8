/*
 * Requests location permissions through RxPermissions, then checks whether the GPS provider is
 * enabled. If both hold, it calls the listener. If GPS is off, it shows a dialog whose confirm
 * opens location settings. If permission is refused, it shows a second dialog. init must run
 * before checkLocationPermission, because the request casts the stored activity to
 * FragmentActivity and the result handler calls methods on both dialogs. The subscription is kept
 * in a field and disposed on the first result or on an error.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import com.syvato.toc.common.dialog.TipNoteDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import androidx.fragment.app.FragmentActivity;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;


public class LocationPermissionHelper
{
    public static final String TAG = "a0";
    public Activity activity;
    public TipNoteDialog gpsDialog;
    public TipNoteDialog locationDialog;
    /**
     * Set in onSubscribe, then disposed and set to null on the first emission or on an error. Each
     * new call to checkLocationPermission overwrites it.
     */
    public Disposable disposable;
    /**
     * Null-checked before use, so if it is unset, a granted permission with GPS on has no visible
     * effect.
     */
    public OnLocationEnabledListener listener;

    /**
     * 检查权限
     */
    public void checkLocationPermission()
    {
        String[] ps;
        // Only API level 29 also asks for background location. Every other level requests coarse
        // and fine location alone.
        if (Build.VERSION.SDK_INT == 29)
        {
            ps = new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        }
        else
        {
            ps = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        }
        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        // RxPermissions.request emits one combined Boolean, which is true only when every listed
        // permission is granted.
        new RxPermissions((FragmentActivity) activity)
            .request(ps).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>()
        {
            @Override
            public void onSubscribe(Disposable d)
            {
                disposable = d;
            }

            @Override
            public void onNext(Boolean aBoolean)
            {
                AppLogger.logWithCaller(3, TAG, "goToLocationOpen onNext: ");
                if (disposable != null)
                {
                    // Disposing on the first emission means one result is handled per request.
                    disposable.dispose();
                    disposable = null;
                }
                if (aBoolean)
                {
                    AppLogger.logWithCaller(3, "LocationUtils", "isGpsEnabled: ");
                    if (((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER))
                    {
                        // 定位服务已开启
                        if (listener != null)
                        {
                            listener.onEnabled();
                        }
                    }
                    else
                    {
                        // 打开GPS
                        if (!gpsDialog.isDialogShowing())
                        {
                            // The showing check keeps repeated permission checks from opening the
                            // same dialog again while it is already on screen.
                            gpsDialog.showDialog();
                        }
                    }
                }
                else
                {
                    if (!locationDialog.isDialogShowing())
                    {
                        locationDialog.showDialog();
                    }
                }
            }

            @Override
            public void onError(Throwable e)
            {
                AppLogger.logWithCaller(3, TAG, "goToLocationOpen onError: " + e.getMessage());
                if (disposable != null)
                {
                    disposable.dispose();
                    disposable = null;
                }
            }

            @Override
            public void onComplete()
            {

            }
        });
    }
    /**
     * 初始化
     *
     * @param activity 上下文
     */
    public void init(Activity activity)
    {
        this.activity = activity;
        // The tip string is formatted with the same word in both slots: GPS for the first dialog
        // and 定位 for the second.
        String gpsTip = activity.getResources().getString(2131821275);
        gpsDialog = new TipNoteDialog(activity);
        gpsDialog.setNotCancellable();
        gpsDialog.setCancelable(true);
        /*设置CanceledOnTouchOutside */
        gpsDialog.setCanceledOnTouchOutside(true);
        gpsDialog.setContent(String.format(gpsTip, "GPS", "GPS"));
        // Confirming the GPS dialog sends the user to the system location settings through
        // CommonUtils.
        gpsDialog.confirmListener = () -> {
            CommonUtils.openLocationSettings(activity);
        };
        locationDialog = new TipNoteDialog(activity);
        locationDialog.setNotCancellable();
        locationDialog.setCancelable(true);
        /*设置CanceledOnTouchOutside */
        locationDialog.setCanceledOnTouchOutside(true);
        locationDialog.setContent(String.format(gpsTip, "定位", "定位"));
        locationDialog.confirmListener = OpenSettingsListener.INSTANCE;
    }
    /** 关闭相关对话框 */
    public void dismissDialogs()
    {
        // The null checks let this be called before init without a NullPointerException.
        if (locationDialog != null && locationDialog.isDialogShowing())
        {
            locationDialog.dismissDialog();
        }
        if (gpsDialog != null && gpsDialog.isDialogShowing())
        {
            gpsDialog.dismissDialog();
        }
    }

/**
 * 定位监听器
 */

    public interface OnLocationEnabledListener
    {
        /** 定位服务可用 */
        void onEnabled();
    }
}
