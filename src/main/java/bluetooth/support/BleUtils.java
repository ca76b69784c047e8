/*
 * Stateless static helpers for the Bluetooth link. Two AES routines do the encryption and
 * decryption. Two builders produce fixed 20-byte frames whose CRC, computed by ByteCrc over the
 * header and payload, is appended high byte first. Further checks report BLE support, adapter
 * state, location permission and Android level, and one helper promotes a Service to the
 * foreground; toHexString formats bytes for the debug logs.
 */
package bluetooth.support;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.syvato.toc.R;
import com.syvato.toc.common.BaseApplication;

import app.ble.control.ByteCrc;
import app.common.AppLogger;
import app.log.util.Log;

import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class BleUtils
{
    /**
     * 解密
     *
     * @param key    密钥
     * @param cipher 待解密数据
     * @return 明文
     * @throws Exception 异常
     */
    public static byte[] aesDecrypt(byte[] key, byte[] cipher) throws Exception
    {
        Log.debug("AES DECRYPT key.length --->" + key.length);
        // The key must be 16, 24 or 32 bytes or init throws InvalidKeyException; the IV is one
        // block of zero bytes, 16 for AES.
        SecretKeySpec keysSpec = new SecretKeySpec(key, "AES");

        // With NoPadding the input length must be a multiple of 16, otherwise doFinal throws
        // IllegalBlockSizeException; any padding bytes in the input come back as part of the
        // plaintext.
        javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/CBC/NoPadding");
        c.init(javax.crypto.Cipher.DECRYPT_MODE, keysSpec, new IvParameterSpec(new byte[c.getBlockSize()]));
        return c.doFinal(cipher);
    }

    /**
     * 加密算法
     *
     * @param key   AES KEY
     * @param clear 待加密数据
     * @return 加密后的数据
     * @throws Exception 异常
     */
    public static byte[] aesEncrypt(byte[] key, byte[] clear) throws Exception
    {
        Log.debug("AES ENCRYPT key.length (byte)--->" + key.length);
        Log.debug("AES ENCRYPT clear.length --->" + clear.length);
        SecretKeySpec keysSpec = new SecretKeySpec(key, "AES");

        // PKCS5 padding always adds 1 to 16 bytes, so the result is the clear length rounded up to
        // the next multiple of 16: 10 bytes give 16, and 16 bytes give 32.
        javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(javax.crypto.Cipher.ENCRYPT_MODE, keysSpec, new IvParameterSpec(new byte[c.getBlockSize()]));
        byte[] encrypted = c.doFinal(clear);
        Log.debug("AES ENCRYPT encrypted.length --->" + encrypted.length);
        Log.debug("AES ENCRYPT encrypted --->" + toHexString(encrypted));
        return encrypted;
    }

    /**
     * 构建蓝牙连接后下发的初始帧(20个字节，末两个字节为CRC)
     *
     * @return 初始帧
     */
    public static byte[] buildInitFrame()
    {
        // Bytes 0 to 3 form the header, with byte 1 holding the frame length 20; bytes 4 to 17
        // stay zero.
        byte[] bytes = new byte[20];
        bytes[0] = (byte) (0xFD & 0x000000FF);
        bytes[1] = (byte) (20 & 0x000000FF);
        bytes[2] = (byte) (0x01 & 0x000000FF);
        bytes[3] = (byte) (0xFE & 0x000000FF);

        //对前18个字节计算CRC
        byte[] crcBytes = new byte[18];
        System.arraycopy(bytes, 0, crcBytes, 0, 18);

        // The CRC is taken over bytes 0 to 17 only, so the two trailer bytes are never part of
        // their own checksum.
        int crcCalc = ByteCrc.calculate(crcBytes);

        //[18~19] 校验和，高字节在前
        bytes[18] = (byte) ((crcCalc & 0x0000FF00) >> 8);
        bytes[19] = (byte) (crcCalc & 0x000000FF);
        return bytes;
    }

    /**
     * 将密文按照规定格式封装为20个字节的加密包
     *
     * @param cipher 密文（最多16个字节）
     * @return 20字节的加密包
     */
    public static byte[] buildEncryptFrame(byte[] cipher)
    {
        // The frame holds two header bytes, then the cipher, then a two-byte CRC. A 16-byte cipher
        // fills it exactly, with the CRC at bytes 18 and 19, and shorter input leaves zero bytes
        // after the CRC. Input over 16 bytes throws ArrayIndexOutOfBoundsException, either in
        // arraycopy or when the CRC bytes are written.
        byte[] encryptFrame = new byte[20];

        encryptFrame[0] = (byte) (0xFE & 0x000000FF);

        encryptFrame[1] = (byte) (2 & 0x000000FF);

        System.arraycopy(cipher, 0, encryptFrame, 2, cipher.length);

        //对帧头和密文计算CRC
        byte[] crcBytes = new byte[2 + cipher.length];
        System.arraycopy(encryptFrame, 0, crcBytes, 0, 2 + cipher.length);
        AppLogger.logWithCaller(0,"getEncryptFrame"," crc string ----->" + toHexString(crcBytes));
        AppLogger.logWithCaller(0,"getEncryptFrame"," crc length ----->" + (2 + cipher.length));
        // Unlike the init frame, the CRC covers only the header and cipher, 2 + cipher.length
        // bytes, and not any trailing zeros.
        int crcCalc = ByteCrc.calculate(crcBytes);

        AppLogger.logWithCaller(0,"package CRC"," crcCalc ----->" + crcCalc);

        //密文之后的两个字节为校验和
        encryptFrame[2 + cipher.length] = (byte) ((crcCalc & 0x0000FF00) >> 8);
        encryptFrame[2 + cipher.length + 1] = (byte) (crcCalc & 0x000000FF);

        AppLogger.logWithCaller(0,"getEncryptFrame"," frame length :"+encryptFrame.length);
        AppLogger.logWithCaller(0,"getEncryptFrame"," fra:me hex:"+toHexString(encryptFrame));
        return encryptFrame;
    }

    /**
     * 判断蓝牙是否已开启
     *
     * @return
     */
    public static boolean isBluetoothEnabled(Context context)
    {
        // The support check returns false for a null context or a missing adapter, which is what
        // lets getAdapter below be used without a null check.
        if (!isBluetoothLeSupported(context))
        {
            return false;
        }


        BluetoothManager bleService
                = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

        BluetoothAdapter adapter = bleService.getAdapter();

        return adapter.isEnabled();
    }

    /**
     * 判断BleService是否作为前台服务运行
     *
     * @return
     */
    public static boolean isBleServiceForeground()
    {
        boolean inService = false;
        ActivityManager mActivityManager = (ActivityManager) BaseApplication.appContext.getSystemService(Context
                .ACTIVITY_SERVICE);
        // Up to 200 running services are listed. On Android 8 and later the platform returns only
        // this app's own services, and those still include BleService.
        java.util.List<ActivityManager.RunningServiceInfo> runningServiceList = mActivityManager.getRunningServices(200);

        for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServiceList)
        {
            if (runningServiceInfo == null)
            {
                continue;
            }

            String serviceName = runningServiceInfo.service.getClassName();
            // Services are matched by fully qualified class name and the first match decides;
            // false is returned when BleService is not running or runs in the background.
            if ("com.syvato.toc.bluetooth.service.BleService".equals(serviceName))
            {
                inService = runningServiceInfo.foreground;
                break;
            }
        }
        return inService;
    }

    public static boolean hasLocationPermission(Context context)
    {
        // Below Android 10 both coarse and fine location must be granted; from Android 10 only
        // background location is checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
        {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
        else
        {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Custom scanning (no platform scan filters) is used before Android 9.
     */
    public static boolean isCustomScanEnabled()
    {
        return isPreAndroidPie();
    }

    public static boolean isPreAndroidPie()
    {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }

    public static boolean isBluetoothLeSupported(Context context)
    {
        if (context == null)
        {
            return false;
        }
        //判断是否支持低功耗蓝牙
        if (context.getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))
        {
            final BluetoothManager bluetoothManager =
                    (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
            return mBluetoothAdapter != null;
        }
        return false;
    }

    public static void startForegroundNotification(Service service)
    {
        try
        {
            /** 设置服务为前台服务 */
            String id = service.getString(R.string.notification_channel_id);
            String name = service.getString(R.string.notification_channel_name);

            // The launch activity is loaded by name; a ClassNotFoundException here, like any other
            // failure in this block, ends in the catch.
            Intent intent = new Intent(service, Class.forName("com.syvato.toc.MainActivity"));
            PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_IMMUTABLE);

            NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

            // Notification channels exist only from Android 8, and there a notification posted
            // without a registered channel is not shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setShowBadge(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(service, id);
            notifyBuilder.setContentTitle(service.getString(R.string.notification_title));
            notifyBuilder.setContentText(service.getString(R.string.notification_description));
            notifyBuilder.setWhen(System.currentTimeMillis());
            notifyBuilder.setSmallIcon(R.drawable.app_icon);
            notifyBuilder.setLargeIcon(BitmapFactory.decodeResource(service.getResources(), R.drawable.app_icon));
            notifyBuilder.setContentIntent(pendingIntent);
            notifyBuilder.build();
            Notification notification = notifyBuilder.build();

            service.startForeground(100, notification); //设置前台服务
        }
        catch (Exception e)
        {
            // Failures are only logged with the exception message, so the caller is not told that
            // the service did not become foreground.
            AppLogger.logWithCaller(0,"BleService",e.getMessage());
        }
    }

    //将字节数组转换为大写十六进制字符串
    public static String toHexString(byte[] b)
    {
        // A null array gives an empty string rather than an exception.
        if (b == null)
        {
            return "";
        }
        StringBuffer sb = new StringBuffer(b.length * 2);
        for (int i = 0; i < b.length; i++)
        {
            // Each byte becomes two hex digits. The shift sign-extends negative bytes, so both
            // halves are masked with 0x0f: byte 0xAF (-81) gives -81 >> 4 = -6, which masks to
            // 0xA, and -81 & 0x0f = 0xF, which produces "AF".
            sb.append("0123456789ABCDEF".charAt(b[i] >> 4 & 0x0f)).append("0123456789ABCDEF".charAt(b[i] & 0x0f));
        }
        return sb.toString();
    }
}
