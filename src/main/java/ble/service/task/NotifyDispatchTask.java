/*
 * Routes one device notification to a handler in the service's bleController, chosen by the head
 * byte and the type byte. The data is first copied into a zero-filled 20-byte frame.
 * Authentication frames go to the auth handler, command responses go to the command queue, and two
 * navigation replies set the navigation sender's fastMode. Other heads or types, and null
 * handlers, are skipped silently.
 */
package ble.service.task;

import com.syvato.toc.bluetooth.service.BleService;

import app.ble.vehicle.control.BleAuthHandler;
import app.ble.vehicle.control.BleHandlerSet;
import app.ble.vehicle.control.NavigationSender;
import app.ble.vehicle.control.VehicleCommandHandler;
import app.common.AppLogger;
import bluetooth.support.BleUtils;

public final class NotifyDispatchTask implements Runnable {
    public final BleService.ServiceNotifyHandler owner;

    public final byte[] data;

    public NotifyDispatchTask(BleService.ServiceNotifyHandler owner, byte[] data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        BleHandlerSet handlerSet = this.owner.service.bleController;
        if (handlerSet == null || null == this.data) {
            return;
        }
        AppLogger.logWithCaller(1, "BleService", "notify success:nn" + BleUtils.toHexString(this.data));
        byte[] frame = new byte[20];
        // Shorter data leaves trailing zeros and longer data is cut at 20 bytes, so each handler
        // gets exactly 20 bytes and frame[3] is always readable.
        System.arraycopy(this.data, 0, frame, 0, Math.min(this.data.length, frame.length));
        // Head -2 sends type 1 to the auth handler and type 23 to the command queue.
        if (frame[0] == -2) {
            if (frame[1] == 1) {
                BleAuthHandler authHandler = handlerSet.auth;
                if (authHandler != null) {
                    authHandler.onAuthFrame(frame);
                }
            } else if (frame[1] == 23) {
                VehicleCommandHandler commandHandler = handlerSet.commandQueue;
                if (commandHandler != null) {
                    commandHandler.parseResponse(frame);
                }
            }
        } else if (frame[0] == -3) {
            if (frame[1] == 1) {
                BleAuthHandler authHandler = handlerSet.auth;
                if (authHandler != null) {
                    authHandler.onAuthFrame(frame);
                }
            }
            // This is not an else-if of the check above, so a type 1 frame also reaches the else
            // branch, which ignores it because it is neither 100 nor 101.
            if (frame[1] == 20) {
                VehicleCommandHandler commandHandler = handlerSet.commandQueue;
                if (commandHandler != null) {
                    commandHandler.parseResponse(frame);
                }
            } else {
                if (frame[1] == 100 || (frame[1] == 101)) {
                    NavigationSender navigationSender = handlerSet.navigation;
                    if (null != navigationSender) {
                        if (frame[0] == -3) {
                            // For type 100, a frame[3] of 1 sets fastMode true and 2 sets it
                            // false, while 0 is only logged. Example: data -3, 100, 0, 1 turns
                            // fastMode on.
                            if (frame[1] == 100) {
                                if (frame[3] == 0) {
                                    AppLogger.logWithCaller(3, "BleService", "导航状态与进度 : 无效值");
                                } else if (frame[3] == 1) {
                                    navigationSender.fastMode = true;
                                    AppLogger.logWithCaller(3, "BleService", "导航状态与进度 : 积极应答");
                                } else if (frame[3] == 2) {
                                    navigationSender.fastMode = false;
                                    AppLogger.logWithCaller(3, "BleService", "导航状态与进度 : 消极应答");
                                }
                            } else if (frame[1] == 101) {
                                if (frame[3] == 0) {
                                    AppLogger.logWithCaller(3, "BleService", "导航方向与距离 : 无效值");
                                } else if (frame[3] == 1) {
                                    navigationSender.fastMode = false;
                                    AppLogger.logWithCaller(3, "BleService", "导航方向与距离 : 积极响应");
                                } else if (frame[3] == 2) {
                                    navigationSender.fastMode = true;
                                    AppLogger.logWithCaller(3, "BleService", "导航方向与距离 : 消极响应");
                                }
                            }
                        }
                    }
                }

            }
        }
    }
}
