package app.ble.vehicle.control;

import android.os.Message;

import com.syvato.toc.bluetooth.service.BleService;
import com.syvato.toc.common.bean.BleStatusBean;

import app.ble.control.BleStateHolder;
import app.ble.control.ByteCrc;
import ble.protocol.frame.ReceivedFrame;
import ble.service.task.BleScanCallback;
import app.module.base.ble.task.ScanController;
import app.module.base.ble.task.TaskQueue;
import app.common.CommonUtils;
import app.common.AppLogger;
import bluetooth.support.BleUtils;

import java.util.Arrays;

/**
 * Drives the authentication exchange: message 10 is the reply timeout, message 11 a resend after
 * failure.
 */
public class BleAuthHandler extends BaseBleHandler {
    public boolean failureNotified;
    public int retryCount;
    public int attempts;
    public ScanController listener;
    public boolean isAuthenticating;

    public BleAuthHandler() {
        reset();
    }

    @Override
    public void onMessage(Message msg) {
        int code = msg.what;
        if (code == 10) {
            // At most three resends after the first frame, each 3.5 s apart, so about 14 s pass
            // before giving up.
            if (retryCount < 3) {
                retryCount++;
                byte[] frame = BleUtils.buildEncryptFrame(BleService.emptyKey);
                sendFrame(frame);
                AppLogger.logWithCaller(3, "BleService", retryCount + " ：认证超时-重试发送的认证数据: " + Arrays.toString(frame));
                handler.sendEmptyMessageDelayed(10, 3500L);
                return;
            }
            // failureNotified makes sure the listener hears about a failure at most once per
            // session until success or reset clears it.
            if (!failureNotified) {
                failureNotified = true;
                // Error code 16 reports the timeout; the other failure path passes the device's
                // own result byte.
                if (listener != null) listener.onAuthError(16);
            }
            isAuthenticating = false;
            AppLogger.logWithCaller(3, "BleService", "认证超时-次数大于3次，停止认证");
        } else if (code == 11) {
            // Unlike the timeout path, this path has no cap and schedules no new timeout.
            attempts++;
            byte[] frame = BleUtils.buildEncryptFrame(BleService.emptyKey);
            sendFrame(frame);
            AppLogger.logWithCaller(3, "BleService", attempts + " ：认证失败-重试发送的认证数据: " + Arrays.toString(frame));
        }
    }

    public void onAuthFrame(byte[] data) {
        ReceivedFrame receivedFrame;
        // Byte 0 picks the frame kind: -2 carries the device challenge, -3 the final auth result.
        switch (data[0]) {
            case -2:
                if (data[1] == 0x01) {
                    receivedFrame = new ReceivedFrame(data, BleService.aesKey);
                    int challengeRes;
                    try {
                        // The answer is the decimal challenge plus one, for example payload "41"
                        // gives "42". A payload that is not a number falls back to 0.
                        challengeRes = Integer.parseInt(new String(receivedFrame.payload)) + 1;
                    } catch (Exception e) {
                        AppLogger.logWithCaller(1, "BleService", e.getMessage());
                        challengeRes = 0;
                    }
                    AppLogger.logWithCaller(3, "BleService", "challengeRes:" + challengeRes);
                    byte[] responseContent = Integer.toString(challengeRes).getBytes();
                    receivedFrame.payload = responseContent;
                    // The length counts the command byte plus the digits, so "42" gives length 3.
                    receivedFrame.length = responseContent.length + 1;
                    receivedFrame.command = 0x01;

                    byte[] aesKey = BleService.aesKey;
                    // Outgoing frames are always 20 bytes. Header, ciphertext and two CRC bytes
                    // must fit, so the ciphertext may be at most 16 bytes.
                    byte[] frame = new byte[20];
                    frame[0] = -2;
                    frame[1] = receivedFrame.frameType;
                    int frameLength = 2;
                    // Plain block: length, command, then the response digits
                    byte[] plain = new byte[responseContent.length + 2];
                    plain[1] = 1;
                    System.arraycopy(responseContent, 0, plain, 2, responseContent.length);
                    plain[0] = (byte) receivedFrame.length;
                    long startTime = System.currentTimeMillis();
                    byte[] encrypted = null;
                    try {
                        encrypted = BleUtils.aesEncrypt(aesKey, plain);
                    } catch (Exception e) {
                        AppLogger.logWithCaller(0, "getEncryptFrame", e.getMessage());
                    }
                    // If encryption fails, the frame still goes out with only the two header bytes
                    // plus CRC.
                    if (encrypted != null) {
                        String hex = BleUtils.toHex(encrypted);
                        long endTime = System.currentTimeMillis();
                        AppLogger.logWithCaller(0, "getEncryptFrame", "AES加密耗时 cost time------>" + (endTime - startTime));
                        AppLogger.logWithCaller(0, "getEncryptFrame", "AES加密后数据 ------>" + hex);
                        AppLogger.logWithCaller(0, "getEncryptFrame", "AES加密后数据长度 ----->" + encrypted.length);
                        System.arraycopy(encrypted, 0, frame, 2, encrypted.length);
                        frameLength = 2 + encrypted.length;
                    }
                    // The CRC covers the header and ciphertext only, and is written big-endian
                    // right after them.
                    byte[] crcInput = new byte[frameLength];
                    System.arraycopy(frame, 0, crcInput, 0, frameLength);
                    AppLogger.logWithCaller(0, "getEncryptFrame", "crc string------>" + BleUtils.toHex(crcInput));
                    AppLogger.logWithCaller(0, "getEncryptFrame", "crc length----->" + frameLength);
                    int crc = ByteCrc.crc16(crcInput);
                    AppLogger.logWithCaller(0, "package CRC", " CRC16Util:" + crc);
                    frame[frameLength] = (byte) ((0xff00 & crc) >> 8);
                    frame[frameLength + 1] = (byte) (crc & 0xff);
                    AppLogger.logWithCaller(0, "getEncryptFrame", "frame length------>20");
                    AppLogger.logWithCaller(0, "getEncryptFrame", "frame hex------>" + BleUtils.toHex(frame));
                    sendFrame(frame);
                }
                break;

            case -3:
                // A result byte of 0x01 at index 3 means success; any other value is handed to
                // onAuthError as the error code.
                if (data[3] == 0x01) {
                    failureNotified = false;
                    AppLogger.logWithCaller(3, "BleService", "认证结果：认证成功");
                    // Cancels the pending timeout so a late message 10 cannot trigger retries
                    // after success.
                    if (handler != null) handler.removeMessages(10);
                    if (listener != null) {
                        // The cast assumes listener is a BleService.AuthResultListener.
                        BleService.AuthResultListener authListener = (BleService.AuthResultListener) listener;
                        BleService service = authListener.service;
                        service.authHandler.removeCallbacks(service.authTimeoutTask);
                        BleStateHolder.getInstance().failCount = 0;
                        service.connectState = 10;
                        BleScanCallback stateCallback = service.stateCallback;
                        if (stateCallback != null) {
                            stateCallback.onStateChanged(true);
                        }
                        service.refreshState();
                        // The old task queue is stopped before the new one is made, so only one
                        // worker runs per authenticated session.
                        TaskQueue oldQueue = service.taskQueue;
                        if (oldQueue != null) {
                            oldQueue.running = false;
                            service.taskQueue = null;
                        }
                        TaskQueue newQueue = new TaskQueue();
                        service.taskQueue = newQueue;
                        if (!newQueue.running) {
                            newQueue.prepare();
                            newQueue.running = true;
                            TaskQueue.EXECUTOR.execute(newQueue.worker);
                        }
                        CommonUtils.postEvent(new BleStatusBean(service.getString(2131821151), 20));
                        service.onAuthenticated();
                    }

                    isAuthenticating = false;
                } else {
                    AppLogger.logWithCaller(3, "BleService", "认证 :数据解析失败 : " + data[3]);
                    if (handler != null) handler.removeMessages(10);

                    if (!failureNotified) {
                        failureNotified = true;
                        if (listener != null) listener.onAuthError(data[3]);
                    }
                    isAuthenticating = false;
                }
                break;
        }
    }

    /**
     * Clears all counters and flags so a new session starts with fresh retry limits.
     */
    public void reset() {
        retryCount = 0;
        attempts = 0;
        failureNotified = false;
        isAuthenticating = false;
    }

    public void startAuth() {
        // Guards against overlapping handshakes; the flag is cleared on success, on failure and on
        // the final timeout.
        if (isAuthenticating) {
            AppLogger.logWithCaller(3, "BleService", "Is Authenticating, Return.");
            return;
        }
        isAuthenticating = true;
        byte[] frame = BleUtils.buildEncryptFrame(BleService.emptyKey);
        AppLogger.logWithCaller(3, "BleService", "发送的认证数据: " + Arrays.toString(frame));
        sendFrame(frame);

        if (handler != null) {
            // Drop any earlier timeout so only one 3.5 s timer is ever pending.
            handler.removeMessages(10);
            handler.sendEmptyMessageDelayed(10, 3500L);
        }
    }
}
