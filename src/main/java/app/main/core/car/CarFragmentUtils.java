/*
 * Static helpers for CarFragment. Several turn status into UI: icon visibility from the main car's
 * state, toasts chosen by status type, and TipDialog building and dismissal. Others start BLE work
 * by starting BleService, posting StartBleBean events and saving the car's BLE address and key to
 * MMKV. The rest search setting items, request camera and storage permissions, and report
 * seat-level analytics.
 */
package app.main.core.car;

import app.common.CommonUtils;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import car.fragment.action.DismissAndDelegateListener;
import car.fragment.action.DismissAndForwardListener;
import car.fragment.action.ScanNavigationCallback;
import app.common.AppLogger;
import app.common.PermissionRequester;
import app.common.PhoneNumberRules;
import app.car.favorite.CarSettingItem;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.bluetooth.service.BleService;
import com.syvato.toc.car.fragment.CarFragment;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.StartBleBean;
import com.syvato.toc.common.bean.TodoInfo;
import com.syvato.toc.common.dialog.TipDialog;

import java.util.ArrayList;

/**
 * {@link CarFragment}的一些辅助类
 */
public final class CarFragmentUtils {

    /**
     * 根据条件设置车辆类型的可见性
     *
     * @param vehicleTypeIcon 车辆类型图标
     * @param mainCar 主要车辆
     */
    public static void setVehicleIconVisibility(ImageView vehicleTypeIcon, CarInfo mainCar) {
        // A missing, inactive or relative car hides the icon with INVISIBLE, which keeps its
        // layout space.
        if (null == mainCar || !mainCar.IsIsActive() || mainCar.IsRelative()) {
            vehicleTypeIcon.setVisibility(View.INVISIBLE);
        } else {
            // Otherwise the icon shows only when the car has a vehicleType and
            // PhoneNumberRules.isBlocked(vehicleType, 11) returns true.
            if (mainCar.vehicleType != null && PhoneNumberRules.getInstance().isBlocked(mainCar.vehicleType, 11)) {
                vehicleTypeIcon.setVisibility(View.VISIBLE);
            } else {
                vehicleTypeIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 根据状态显示不同的提示信息
     *
     * @param carFragment CarFragment实例
     * @param type 状态类型
     * @param isSuccess 是否成功
     * @param message 提示信息
     * @param isFirstTime 是否是第一次
     */
    public static void showStatusToast(CarFragment carFragment, int type, boolean isSuccess, String message, boolean isFirstTime) {
        // Types 0, 5 and 10 pick a success or failure text; 2 always shows one text; 3 shows text
        // only on success; 4 fills message into a format string; any other type shows nothing.
        if (type == 0) {
            if (isSuccess) {
                // On success, the first-time text needs isFirstTime and the vehicle type stored in
                // MMKV under extra_car_vehicle_type to pass isAllowed(..., 13).
                if (isFirstTime && PhoneNumberRules.getInstance().isAllowed(MMKV.defaultMMKV().decodeString("extra_car_vehicle_type"), 13)) {
                    carFragment.showToastRes(2131821212);
                } else {
                    carFragment.showToastRes(2131821211);
                }
            } else {
                carFragment.showToastRes(2131821210);
            }
        } else if (type == 5) {
            if (isSuccess) {
                carFragment.showToastRes(2131821217);
            } else {
                carFragment.showToastRes(2131821216);
            }
        } else if (type == 10) {
            if (isSuccess) {
                carFragment.showToastRes(2131821209);
            } else {
                carFragment.showToastRes(2131821208);
            }
        } else if (type == 2) {
            carFragment.showToastRes(2131821218);
        } else if (type == 3) {
            if (isSuccess) {
                carFragment.showToastRes(2131821213);
            }
        } else if (type == 4) {
            // message is inserted by String.format into the resource string.
            carFragment.showToast(String.format(carFragment.getResources().getString(2131821215), message));
        }
    }

    /**
     * 如果对话框正在显示，则将其隐藏
     *
     * @param dialog 要处理的对话框
     */
    public static void dismissIfShowing(TipDialog dialog) {
        // Null-safe; a dialog that is not showing is left alone.
        if (dialog != null && dialog.isDialogShowing()) {
            dialog.dismissDialog();
        }
    }

    /**
     * 处理Disposable对象
     *
     * @param disposable 要处理的Disposable对象
     */
    public static void disposeQuietly(io.reactivex.disposables.Disposable disposable) {
        // Null-safe and does nothing for an already disposed Disposable.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 启动蓝牙服务
     *
     * @param car 车辆信息
     * @param isBackground 是否在后台
     */
    public static void startBleService(CarInfo car, boolean isBackground) {
        // Legacy Android and background callers return before the service is started or any event
        // is posted.
        if (CommonUtils.isLegacyAndroid()) return;
        if (isBackground) {
            AppLogger.logWithCaller(0, "CarFragmentAuxiliaryUtils", "mIsBackground = true,check start ble return.");
            return;
        }
        // Any exception, such as the IllegalStateException newer Android versions raise for
        // startService from the background, is logged instead of thrown.
        try {
            //开启Ble蓝牙服务
            BaseApplication.getInstance().startService(new Intent(BaseApplication.context, BleService.class));

            if (null == car) {
                // 如果传递的车辆对象为null，发布一个空的启动BLE蓝牙事件
                CommonUtils.postStickyEvent(new StartBleBean("", ""));
                return;
            }
            // 发布启动BLE蓝牙事件
            if (!TextUtils.isEmpty(car.btnMac) && !TextUtils.isEmpty(car.btKey)) {
                CommonUtils.postStickyEvent(new StartBleBean(car.btnMac, car.btKey));
                MMKV.defaultMMKV().encode("extra_car_mac", car.btnMac);
                MMKV.defaultMMKV().encode("extra_car_bt_key", car.btKey);
            }
        } catch (Exception e) {
            String className = "CarFragmentAuxiliaryUtils";
            AppLogger.logWithCaller(3, className, e.getMessage());
        }
    }

    /**
     * 构建提示对话框
     *
     * @param activity 提示对话框所在的Activity
     * @param todoInfo 需要展示的信息
     * @param leftTextId 确认按钮的文本资源ID
     * @param rightTextId 取消按钮的文本资源ID
     * @param confirmListener 当点击确认按钮时执行的回调
     * @param cancelListener 当点击取消按钮时执行的回调
     *
     * @return 对应的提示对话框
     */
    public static TipDialog buildTipDialog(Activity activity, TodoInfo todoInfo, int leftTextId, int rightTextId, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        TipDialog dialog = new TipDialog(activity);
        dialog.setCancelable(false);

        // 设置标题和详细内容
        dialog.setTitle(todoInfo.title);
        dialog.setContent(todoInfo.details);

        // 设置确认和取消按钮的监听器
        dialog.confirmListener = new DismissAndForwardListener(confirmListener);
        dialog.cancelListener = new DismissAndDelegateListener(cancelListener);

        // 如果传入了文本资源ID，则设置按钮的文本
        if (leftTextId != 0) {
            dialog.mBtnTipConfirm.setText(leftTextId);
        }
        if (rightTextId != 0) {
            dialog.mBtnTipCancel.setText(rightTextId);
        }

        return dialog;
    }

    /**
     * 发布开始蓝牙检查的事件
     *
     * @param vehicle 车辆信息，如果传入null，默认提供两个空字符串作为蓝牙的MAC地址和密钥
     */
    public static void startBleCheck(CarInfo vehicle) {
        if (CommonUtils.isLegacyAndroid()) return;
        // A null vehicle gives empty strings; a non-null vehicle passes its btnMac and btKey as
        // they are, null included.
        StartBleBean startBleBean = new StartBleBean(vehicle == null ? "" : vehicle.btnMac, vehicle == null ? "" : vehicle.btKey);
        // The check flag sets this event apart from the plain start event startBleService posts.
        startBleBean.setCheckBleStart(true);
        CommonUtils.postStickyEvent(startBleBean);
    }

    /**
     * 根据索引查找车辆设置项
     *
     * @param sortIndex 要查找的索引值
     * @param vehicleList  包含所有车辆设置项的列表
     *
     * @return 如果找到匹配的车辆设置项，则返回该对象；否则返回null。
     * */
    public static CarSettingItem findItemByType(int sortIndex, ArrayList<CarSettingItem> vehicleList) {
        // Linear scan: the first item whose sortIndex matches wins, and null means no match; a
        // null list throws.
        for (int i = 0; i < vehicleList.size(); i++) {
            if (sortIndex == vehicleList.get(i).sortIndex) {
                return vehicleList.get(i);
            }
        }
        return null;
    }

    /**
     * 请求相机和存储权限。
     *
     * @param context 应用上下文
     * @param activity Activity实例用于启动权限请求
     */
    public static void requestCameraPermissions(Context context, FragmentActivity activity) {
        // Builds a fresh requester per call; ScanNavigationCallback runs on grant, and the app
        // name string is passed to it.
        PermissionRequester mPermissionRequester = new PermissionRequester();
        String[] permissionList = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        String appName = context.getString(2131821515);
        mPermissionRequester.permissions = permissionList;
        mPermissionRequester.activity = activity;
        mPermissionRequester.appName = appName;
        mPermissionRequester.grantedListener = new ScanNavigationCallback(context, activity);
        mPermissionRequester.requestPermissions();
    }

    /**
     * 发送座椅等级状态
     * @param seatLevel 座椅等级
     */
    public static void sendSeatLevelCommand(Context context, int seatLevel) {
        // Only levels 10, 11 and 12 report an event, as OFF, LEVEL-1 and LEVEL-2; any other level
        // does nothing, and no command is sent here.
        switch (seatLevel) {
            case 10:
                CommonUtils.reportEvent(context, "VehicleControl", "VehicleControl_Seat", "OFF");
                break;
            case 11:
                CommonUtils.reportEvent(context, "VehicleControl", "VehicleControl_Seat", "LEVEL-1");
                break;
            case 12:
                CommonUtils.reportEvent(context, "VehicleControl", "VehicleControl_Seat", "LEVEL-2");
                break;
        }
    }
}
