/*
 * Sends vehicle control commands over BLE, resends them on a timer, and parses the replies into
 * result events. sendCommand encodes a code into a frame, resets that code's retry counter and
 * arms a handler message, due 7 seconds later, whose what is the code. onMessage turns that
 * message into a resend, re-encoding the frame each time, for up to three resends before it posts
 * the queue's next task. parseResponse answers a challenge frame by returning the code plus one,
 * or reads a result frame, cancels the pending resend, posts a CmdResultBean and calls
 * processNext. Retry counts live in static RetryCounters fields, and this must run as a
 * BleCommandQueue for its casts to succeed.
 */
package app.ble.vehicle.control;

import app.common.CommonUtils;
import android.os.Message;

import com.syvato.toc.bluetooth.service.BleService;
import com.syvato.toc.common.bean.BleStatusBean;
import com.syvato.toc.common.bean.CmdResultBean;

import app.ble.control.BleResendManager;
import app.ble.control.RetryCounters;
import ble.protocol.frame.RequestFrame;
import app.common.AppLogger;
import bluetooth.support.BleUtils;
import helper.outline.shared.util.Outlines;

import java.util.Arrays;

/**
 * Subclasses supply dispatchCommand, resetSession and processNext. handler, callback and sendFrame
 * are inherited, and several methods cast this to BleCommandQueue, so a concrete instance must be
 * one.
 */
public abstract class VehicleCommandHandler extends BaseBleHandler {
    /**
     * Codes 1–4 and 10–12. Because the array is static, it is shared by all instances and can be
     * read without one.
     */
    public static final int[] resendableCmdCodes = new int[]{
            1,
            2,
            3,
            4,
            10,
            11,
            12
    };

    /**
     * Codes 13–15, checked by isBluetoothCommand. sendCommand arms no resend timer for them and
     * advances the queue after 7 seconds instead. A successful reply for one of them drops
     * matching repeats from the head of autoCommands.
     */
    public final int[] proximityCmdCodes = new int[]{
            13, 14, 15
    };

    public abstract void dispatchCommand(int cmdCode);

    // handle message from handler
    @Override
    public void onMessage(Message msg) {
        // msg.what is the command code of a timer armed by sendCommand or by this method. Each
        // case pre-increments its static counter, which sendCommand reset to 0, so resends are
        // numbered 1, 2 and 3.
        byte[] data = null;
        int retry = -1;
        switch (msg.what) {
            case 1: // unlock
                AppLogger.logWithCaller(3, "BleService",
                        ">>> RESEND UNLOCK COMMAND : " + (RetryCounters.unlockRetries + 1));
                retry = ++RetryCounters.unlockRetries;
                // The frame is re-encoded with the current BleService.aesKey on every resend
                // rather than kept from the first send; the third argument is the same command
                // code.
                data = Outlines.encodeCommand(2, (byte) -2, (byte) 1, BleService.aesKey);
                break;
            case 2: // lock
                AppLogger.logWithCaller(3, "BleService",
                        ">>> RESEND LOCK COMMAND : " + (RetryCounters.lockRetries + 1));
                retry = ++RetryCounters.lockRetries;
                data = Outlines.encodeCommand(2, (byte) -2, (byte) 2, BleService.aesKey);
                break;
            case 3: // flash horns
                AppLogger.logWithCaller(3, "BleService",
                        ">>> RESEND FLASH_HORNS COMMAND : " + (RetryCounters.flashHornsRetries + 1));
                retry = ++RetryCounters.flashHornsRetries;
                data = Outlines.encodeCommand(2, (byte) -2, (byte) 3, BleService.aesKey);
                break;
            case 4: // sit barrels
                AppLogger.logWithCaller(3, "BleService",
                        ">>> RESEND SIT_BARRELS COMMAND : " + (RetryCounters.sitBarrelsRetries + 1));
                retry = ++RetryCounters.sitBarrelsRetries;
                data = Outlines.encodeCommand(2, (byte) -2, (byte) 4, BleService.aesKey);
                break;
            case 5: // seat heat
                // Code 5 leaves before any resend logic, just as sendCommand returns for 5 without
                // sending anything.
                return;
            case 6: // power level
                AppLogger.logWithCaller(3, "BleService",
                        ">>> RESEND POWER_LEVEL COMMAND : " + (RetryCounters.powerLevelRetries + 1));
                retry = ++RetryCounters.powerLevelRetries;
                data = Outlines.encodeCommand(2, (byte) -2, (byte) 6, BleService.aesKey);
                break;
            case 7: // change bluetooth name
                AppLogger.logWithCaller(3, "BleService",
                        ">>> RESEND CHANGE_BLUETOOTH_NAME COMMAND : " + (RetryCounters.changeNameRetries + 1));
                retry = ++RetryCounters.changeNameRetries;
                data = Outlines.encodeCommand(2, (byte) -2, (byte) 7, BleService.aesKey);
                break;
            case 8: // query lock status
                AppLogger.logWithCaller(3, "BleService",
                        ">>> RESEND QUERY_LOCK_STATUS COMMAND : " + (RetryCounters.queryLockRetries + 1));
                retry = ++RetryCounters.queryLockRetries;
                data = Outlines.encodeCommand(2, (byte) -2, (byte) 8, BleService.aesKey);
                break;
            case 9: // change aes
                AppLogger.logWithCaller(3, "BleService",
                        ">>> RESEND CHANGE_AES COMMAND : " + (RetryCounters.changeAesRetries + 1));
                retry = ++RetryCounters.changeAesRetries;
                data = Outlines.encodeCommand(2, (byte) -2, (byte) 9, BleService.aesKey);
                break;
            case 10: // close seat heat
                AppLogger.logWithCaller(3, "BleService",
                        ">>> RESEND CLOSE_SEAT_HEAT COMMAND : " + (RetryCounters.closeSeatHeatRetries + 1));
                retry = ++RetryCounters.closeSeatHeatRetries;
                data = Outlines.encodeCommand(2, (byte) -2, (byte) 10, BleService.aesKey);
                break;
            case 11: // seat heat module 1
                AppLogger.logWithCaller(3, "BleService",
                        ">>> RESEND SEAT_HEAT_MODULE1 COMMAND : " + (RetryCounters.seatHeatModule1Retries + 1));
                retry = ++RetryCounters.seatHeatModule1Retries;
                data = Outlines.encodeCommand(2, (byte) -2, (byte) 11, BleService.aesKey);
                break;
            case 12: // seat heat module 2
                AppLogger.logWithCaller(3, "BleService",
                        ">>> RESEND SEAT_HEAT_MODULE2 COMMAND : " + (RetryCounters.seatHeatModule2Retries + 1));
                retry = ++RetryCounters.seatHeatModule2Retries;
                data = Outlines.encodeCommand(2, (byte) -2, (byte) 12, BleService.aesKey);
                break;
            case 15: // query car status
                AppLogger.logWithCaller(3, "BleService",
                        ">>> RESEND CAR_STATUS COMMAND : " + (RetryCounters.carStatusRetries + 1));
                retry = ++RetryCounters.carStatusRetries;
                // The status query resends the frame from BleUtils.buildInitFrame rather than an
                // encodeCommand frame, matching what sendCommand sends for code 15.
                data = BleUtils.buildInitFrame();
                break;
            default:
                break;
        }

        int commandCode = msg.what;
        // resend up to three times, then hand over to the next queued task
        if (retry <= 3) {
            sendFrame(data);
            AppLogger.logWithCaller(3, "BleService",
                    ">>> Command-" + commandCode + "[" + retry + "] ：重试发送的: " + Arrays.toString(data));
            // Trace: after sendCommand the counter is 0. The first timer gives retry 1, resends
            // and re-arms; the second gives retry 2, resends and re-arms; the third gives retry 3,
            // resends and does not re-arm. A result frame handled in parseResponse removes the
            // pending message and ends the chain early.
            if (retry < 3 && handler != null) {
                handler.sendEmptyMessageDelayed(commandCode, 7000L);
            }
        }

        // After the third resend, the queue's next task runs 7 seconds later, so the last attempt
        // gets the same wait as the earlier ones. A retry above 3 sends nothing and schedules
        // nothing. The cast requires this to be a BleCommandQueue.
        if (retry == 3 && handler != null) {
            BleCommandQueue queue = (BleCommandQueue) this;
            handler.postDelayed(queue.nextTask, 7000L);
        }
    }

    /**
     * Linear scan of proximityCmdCodes, so only 13, 14 and 15 return true; every other value,
     * negative ones included, returns false.
     */
    public boolean isBluetoothCommand(int code) {
        for (int cmdCode : proximityCmdCodes) {
            if (cmdCode == code) return true;
        }
        return false;
    }

    public abstract void resetSession();

    /**
     * parseResponse calls this after result frames, after challenge errors and for frames of an
     * unrecognised type, so the queue moves on to its next command.
     */
    public abstract void processNext();

    /**
     * The first byte picks the branch: -3 is handled as a car status reply, -2 as a control frame,
     * and any other value only advances the queue. data needs at least one byte, and at least five
     * for -3, or the indexing throws.
     */
    public void parseResponse(byte[] data) {
        switch (data[0]) {
            case -3:
                AppLogger.logWithCaller(3, "BleService", "parser car status...");
                // Byte 3 is the status result: 0 posts an event, 1 only logs, and any other value
                // does nothing. This branch does not call processNext.
                int statusResult = data[3];
                if (statusResult == 0) {
                    AppLogger.logWithCaller(3, "BleService", "get car status success.");
                    int statusValue = data[4];
                    // bits 0-1: lock, bits 2-3: barrels, bits 4-5: heat
                    CmdResultBean obdStatus = new CmdResultBean(15);
                    // Example: statusValue 0x26 (binary 100110) gives lock 2, barrels 1 and heat
                    // 2. The byte is sign-extended to int, but each field is masked to two bits,
                    // so every value stays within 0–3.
                    obdStatus.setCarLockStatus(statusValue & 0x3);
                    obdStatus.setCarBarrelsStatus((statusValue >> 2) & 0x3);
                    obdStatus.setCarHeatStatus((statusValue >> 4) & 0x3);
                    // A heat field of 1 is reported as 2, so listeners of this event see 0, 2 or 3
                    // for heat, never 1.
                    if (obdStatus.getCarHeatStatus() == 1) {
                        obdStatus.setCarHeatStatus(2);
                    }
                    // The event is posted before the values are logged, so the heat value in the
                    // log is the one after the 1-to-2 remap.
                    CommonUtils.postEvent(obdStatus);

                    AppLogger.logWithCaller(3, "BleService", "car lock status: " + obdStatus.getCarLockStatus());
                    AppLogger.logWithCaller(3, "BleService", "car barrels status: " + obdStatus.getCarBarrelsStatus());
                    AppLogger.logWithCaller(3, "BleService", "car heat status: " + obdStatus.getCarHeatStatus());
                } else if (statusResult == 1) {
                    AppLogger.logWithCaller(3, "BleService", "get car status failed.");
                }
                break;
            case -2:
                // The frame is rebuilt from the raw bytes with the current key. Its command field
                // separates the challenge step (1) from the result step (3); any other command is
                // dropped without calling processNext.
                RequestFrame checkReq = new RequestFrame(data, BleService.aesKey);
                if (checkReq.command == 1) {
                    // A missing challenge is handled like a failed control: the result event is
                    // posted and the queue moves on.
                    if (checkReq.challengeCode == null) {
                        // regard as control fail
                        AppLogger.logWithCaller(3, "BleService",
                                checkReq.subCommand + " - Command Control Challenge ERROR!!");
                        handleControlFailure(checkReq);
                        processNext();
                    } else {
                        int challenge = -1;
                        try {
                            // The challenge bytes are read as decimal text in the platform default
                            // charset; text that is not a number is handled the same way as a
                            // missing challenge.
                            challenge = Integer.parseInt(new String(checkReq.challengeCode));
                        } catch (NumberFormatException e) {
                            AppLogger.logWithCaller(3, "BleService",
                                    checkReq.subCommand + " - Command Control Challenge ERROR!!");
                            handleControlFailure(checkReq);
                            processNext();
                            break;
                        }
                        // Example: challenge text "41" is answered with "42" in a frame built from
                        // the same request object, with its command changed to 4. processNext is
                        // not called here, so the queue waits for the result frame or for the
                        // resend timer that is still pending.
                        challenge += 1;
                        AppLogger.logWithCaller(3, "BleService",
                                "Vehicle Control Cmd = " + checkReq.subCommand +
                                        ", Return Challenge Code: " + challenge);
                        checkReq.challengeCode = Integer.toString(challenge).getBytes();
                        checkReq.command = 4;
                        byte[] reqData = checkReq.buildFrame(BleService.aesKey);
                        sendFrame(reqData);
                    }
                } else if (checkReq.command == 3) {
                    AppLogger.logWithCaller(0, "BleService",
                            "Ble Parser Vehicle Control Return Data[" + BleUtils.toHexString(data)
                                    + "]: Cmd = " + checkReq.subCommand
                                    + ", Result = " + checkReq.option);
                    byte reqCmd = checkReq.subCommand;
                    if (handler != null) {
                        // Removes the pending resend timer, whose what equals the subcommand, so
                        // no more resends follow this reply. A nextTask that was already posted is
                        // not removed here.
                        handler.removeMessages(reqCmd);
                    }
                    // Only option 1 counts as success; every other value, 7 included, goes to
                    // handleControlFailure.
                    if (checkReq.option != 1) {
                        handleControlFailure(checkReq);
                    } else {
                        byte controlCmd = checkReq.subCommand;
                        // 优化逻辑，如果连续多个相同命令，成功一个，其他的就不需要发送了
                        BleCommandQueue queue = (BleCommandQueue) this;
                        // Example: with autoCommands [13, 13, 14] and a success for 13, both
                        // leading 13s are removed and [14] remains. Only the run at the head is
                        // removed, so a later 13 further down stays.
                        if (queue.isBluetoothCommand(controlCmd)) {
                            int removeControlCount = 0;
                            while (queue.autoCommands.size() > 0 && queue.autoCommands.get(0) == controlCmd) {
                                queue.autoCommands.remove(0);
                                ++removeControlCount;
                            }
                            AppLogger.logWithCaller(0, "BleService",
                                    "parserSuccessMsgOptimize remove same controlCmd : " + controlCmd
                                            + " , remove count = " + removeControlCount);
                        }
                        // Codes 1–4 and 10–12 post a result event carrying the option, 5–9 only
                        // log, 13 and 14 cancel the BleResendManager resend, and 15 posts its
                        // event under code 16.
                        switch (checkReq.subCommand) {
                            case 1: // unlock
                                CommonUtils.postEvent(buildResult(1, checkReq.option));
                                AppLogger.logWithCaller(0, "BleService", "unlock control result success.");
                                break;
                            case 2: // lock
                                CommonUtils.postEvent(buildResult(2, checkReq.option));
                                AppLogger.logWithCaller(0, "BleService", "lock control result success.");
                                break;
                            case 3: // flash horns
                                CommonUtils.postEvent(buildResult(3, checkReq.option));
                                AppLogger.logWithCaller(0, "BleService", "flash horns result success");
                                break;
                            case 4: // open sit barrels
                                CommonUtils.postEvent(buildResult(4, checkReq.option));
                                AppLogger.logWithCaller(0, "BleService", "sit barrels result success");
                                break;
                            case 5: // open seat heat
                                AppLogger.logWithCaller(0, "BleService", "result success");
                                break;
                            case 6: // get power level
                                AppLogger.logWithCaller(0, "BleService", "power level result success");
                                break;
                            case 7: // change bluetooth name
                                AppLogger.logWithCaller(0, "BleService", "change bluetooth name result success");
                                break;
                            case 8: // query bluetooth lock status
                                AppLogger.logWithCaller(0, "BleService", "query lock status result success");
                                break;
                            case 9: // change aes
                                AppLogger.logWithCaller(0, "BleService", "change AES result success");
                                break;
                            case 10: // close seat heat
                                CommonUtils.postEvent(buildResult(10, checkReq.option));
                                AppLogger.logWithCaller(0, "BleService", "close seat heat result success");
                                break;
                            case 11: // seat heat module 1
                                CommonUtils.postEvent(buildResult(11, checkReq.option));
                                AppLogger.logWithCaller(0, "BleService", "seat heat module1 result success");
                                break;
                            case 12: // seat heat module 2
                                CommonUtils.postEvent(buildResult(12, checkReq.option));
                                AppLogger.logWithCaller(0, "BleService", "seat heat module2 result success");
                                break;
                            case 13: // bluetooth near
                                AppLogger.logWithCaller(0, "BleService", ">>> bluetooth near result success");
                                BleResendManager.getInstance().cancelResend();
                                break;
                            case 14: // bluetooth away
                                AppLogger.logWithCaller(0, "BleService", ">>> bluetooth away result success");
                                BleResendManager.getInstance().cancelResend();
                                break;
                            case 15: // 切换近场锁车，特殊处理
                                AppLogger.logWithCaller(0, "BleService", ">>> bluetooth change status to lock success");
                                CommonUtils.postEvent(buildResult(16, checkReq.option));
                                break;
                            default:
                                AppLogger.logWithCaller(0, "BleService", "control result success.");
                                break;
                        }
                    }
                    // Reached after both success and failure, so the queue advances once for each
                    // result frame.
                    processNext();
                }
                break;
            default:
                processNext();
                break;
        }
    }

    /**
     * Posts a failure event for codes 1–4 and 10–12, using the frame's option as the result, and
     * only logs the other codes; it then checks for re-authentication. parseResponse also calls it
     * for challenge errors.
     */
    public final void handleControlFailure(RequestFrame checkReq) {
        switch (checkReq.subCommand) {
            case 1: // unlock
                CommonUtils.postEvent(buildResult(1, checkReq.option));
                AppLogger.logWithCaller(0, "BleService", "unlock control result fail.");
                break;
            case 2: // lock
                CommonUtils.postEvent(buildResult(2, checkReq.option));
                AppLogger.logWithCaller(0, "BleService", "lock control result fail.");
                break;
            case 3: // flash horns
                CommonUtils.postEvent(buildResult(3, checkReq.option));
                AppLogger.logWithCaller(0, "BleService", "flash horns control result fail.");
                break;
            case 4: // open sit barrels
                CommonUtils.postEvent(buildResult(4, checkReq.option));
                AppLogger.logWithCaller(0, "BleService", "sit barrels control result fail.");
                break;
            case 5: // open seat heat
                AppLogger.logWithCaller(0, "BleService", "seat heat control result fail.");
                break;
            case 6: // get power level
                AppLogger.logWithCaller(0, "BleService", "power level control result fail.");
                break;
            case 7: // change bluetooth name
                AppLogger.logWithCaller(0, "BleService", "change bluetooth name result fail");
                break;
            case 8: // query bluetooth lock status
                AppLogger.logWithCaller(0, "BleService", "query lock status result fail");
                break;
            case 9: // change aes
                AppLogger.logWithCaller(0, "BleService", "change AES result fail");
                break;
            case 10: // close seat heat
                CommonUtils.postEvent(buildResult(10, checkReq.option));
                AppLogger.logWithCaller(0, "BleService", "close seat heat result fail");
                break;
            case 11: // seat heat module 1
                CommonUtils.postEvent(buildResult(11, checkReq.option));
                AppLogger.logWithCaller(0, "BleService", "seat heat module1 result fail");
                break;
            case 12: // seat heat module 2
                CommonUtils.postEvent(buildResult(12, checkReq.option));
                AppLogger.logWithCaller(0, "BleService", "seat heat module2 result fail");
                break;
            default:
                AppLogger.logWithCaller(0, "BleService", "control result fail.");
                break;
        }

        // Re-authentication happens only when a result of 7 arrives while the service state is 10;
        // in any other state it is only reported. The callback must be a
        // BleService.ServiceNotifyHandler, or the cast fails.
        if (checkReq.option == 7) { // result 7 triggers re-authentication
            if (callback != null) {
                byte requestCode = checkReq.subCommand;
                BleService.ServiceNotifyHandler service = (BleService.ServiceNotifyHandler) callback;
                int currentState = service.service.state;
                if (currentState == 10) {
                    BleStatusBean ble = new BleStatusBean("", 24);
                    CommonUtils.postEvent(ble);
                    // The status event with code 24 is posted first, then the service state is
                    // reset, then authentication restarts through bleHandlerHolder. If that holder
                    // is null, the state is still reset but no authentication starts.
                    BleService.resetState(service.service);
                    BleAuthHandler taskDispatcher = service.service.bleHandlerHolder;
                    if (taskDispatcher != null)
                        taskDispatcher.startAuth();
                    AppLogger.logWithCaller(3, service.service.tag, "Vehicle control command [" + requestCode + "] triggers re-authentication.");
                }
            }
        }
    }

    /**
     * Encodes the frame for the code, sets its retry counter to 0 so onMessage numbers resends
     * from 1, sends it and arms a follow-up 7 seconds later. Codes 13 and 14 keep no retry
     * counter, and code 5 returns without sending.
     */
    public void sendCommand(int cmdCode) {
        byte[] data = null;
        switch (cmdCode) {
            case 1: // unlock
                AppLogger.logWithCaller(3, "BleService", "begin send unlock command");
                data = Outlines.encodeCommand(2, (byte) -2, (byte) 1, BleService.aesKey);
                RetryCounters.unlockRetries = 0;
                break;
            case 2: // lock
                AppLogger.logWithCaller(3, "BleService", "begin send lock command");
                data = Outlines.encodeCommand(2, (byte) -2, (byte) 2, BleService.aesKey);
                RetryCounters.lockRetries = 0;
                break;
            case 3: // flash horns
                AppLogger.logWithCaller(3, "BleService", "begin send flash horns command");
                data = Outlines.encodeCommand(2, (byte) -2, (byte) 3, BleService.aesKey);
                RetryCounters.flashHornsRetries = 0;
                break;
            case 4: // open sit barrels
                AppLogger.logWithCaller(3, "BleService", "begin send open sit barrels command");
                data = Outlines.encodeCommand(2, (byte) -2, (byte) 4, BleService.aesKey);
                RetryCounters.sitBarrelsRetries = 0;
                break;
            case 5: // open seat heat
                return;
            case 6: // get power level
                AppLogger.logWithCaller(3, "BleService", "begin send power level command");
                data = Outlines.encodeCommand(2, (byte) -2, (byte) 6, BleService.aesKey);
                RetryCounters.powerLevelRetries = 0;
                break;
            case 7: // change bluetooth name
                AppLogger.logWithCaller(3, "BleService", "begin send change bluetooth name command");
                data = Outlines.encodeCommand(2, (byte) -2, (byte) 7, BleService.aesKey);
                RetryCounters.changeNameRetries = 0;
                break;
            case 8: // query lock status
                AppLogger.logWithCaller(3, "BleService", "begin send query lock status command");
                data = Outlines.encodeCommand(2, (byte) -2, (byte) 8, BleService.aesKey);
                RetryCounters.queryLockRetries = 0;
                break;
            case 9: // change aes
                AppLogger.logWithCaller(3, "BleService", "begin send change aes command");
                data = Outlines.encodeCommand(2, (byte) -2, (byte) 9, BleService.aesKey);
                RetryCounters.changeAesRetries = 0;
                break;
            case 10: // close seat heat
                AppLogger.logWithCaller(3, "BleService", "begin send close seat heat command");
                data = Outlines.encodeCommand(2, (byte) -2, (byte) 10, BleService.aesKey);
                RetryCounters.closeSeatHeatRetries = 0;
                break;
            case 11: // seat heat module 1
                AppLogger.logWithCaller(3, "BleService", "begin send seat heat module1 command");
                data = Outlines.encodeCommand(2, (byte) -2, (byte) 11, BleService.aesKey);
                RetryCounters.seatHeatModule1Retries = 0;
                break;
            case 12: // seat heat module 2
                AppLogger.logWithCaller(3, "BleService", "begin send seat heat module2 command");
                data = Outlines.encodeCommand(2, (byte) -2, (byte) 12, BleService.aesKey);
                RetryCounters.seatHeatModule2Retries = 0;
                break;
            case 13: // bluetooth near
                AppLogger.logWithCaller(3, "BleService", "begin send near command");
                data = Outlines.encodeCommand(2, (byte) -2, (byte) 13, BleService.aesKey);
                break;
            case 14: // bluetooth away
                AppLogger.logWithCaller(3, "BleService", "begin send away command");
                data = Outlines.encodeCommand(2, (byte) -2, (byte) 14, BleService.aesKey);
                break;
            case 15: // get car status
                AppLogger.logWithCaller(3, "BleService", "begin send car status command");
                data = BleUtils.buildInitFrame();
                RetryCounters.carStatusRetries = 0;
                break;
            default:
                break;
        }

        sendFrame(data);

        // Non-proximity codes get a timer message with what set to cmdCode, which onMessage turns
        // into a resend unless a result frame removes it first. Proximity codes, 15 included, get
        // no resend timer; the queue advances after 7 seconds whether or not a reply arrives.
        if (!isBluetoothCommand(cmdCode)) {
            if (handler != null) {
                handler.sendEmptyMessageDelayed(cmdCode, 7000L);
            }
        } else {
            BleCommandQueue queue = (BleCommandQueue) this;
            handler.postDelayed(queue.nextTask, 7000L);
        }
    }

    /**
     * Wraps a command code and an execution result in a new CmdResultBean that is posted as an
     * event. Callers pass the frame's option byte, widened to int.
     */
    public final CmdResultBean buildResult(int cmdCode, int execResult) {
        CmdResultBean bean = new CmdResultBean(cmdCode);
        bean.setExecuteResult(execResult);
        return bean;
    }
}
