/*
 * Sends vehicle commands one at a time. When idle, dispatchCommand sends a command at once;
 * otherwise it files it in one of two FIFO lists according to isBluetoothCommand. processNext
 * sends the next command, favouring the list the last command did not come from, and clears busy
 * once both lists are empty.
 */
package app.ble.vehicle.control;

import app.common.AppLogger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BleCommandQueue extends VehicleCommandHandler {
    public final LinkedList<Integer> pendingCommands = new LinkedList<>();
    public final List<Integer> autoCommands = new ArrayList<>();
    public final Runnable nextTask = this::processNext;
    /**
     * True while a command is in flight; processNext and resetSession clear it.
     */
    public boolean busy;
    /**
     * Records which list the last sent command came from, so processNext tries the other list
     * first.
     */
    public boolean currentIsAuto;

    @Override
    public void resetSession() {
        // Cancels any queued handler message for each resendable code, so none fires after the
        // reset.
        for (int code : resendableCmdCodes) {
            if (handler != null) handler.removeMessages(code);
        }
        pendingCommands.clear();
        autoCommands.clear();
        busy = false;
    }

    @Override
    public void dispatchCommand(int cmd) {
        boolean isAuto = isBluetoothCommand(cmd);
        if (busy) {
            AppLogger.logWithCaller(3, "BleService", "Send Ble Cmd = " + cmd + ", mIsBusy = true , add to taskQueue...");
            if (isAuto) autoCommands.add(cmd);
            else pendingCommands.add(cmd);
        } else {
            busy = true;
            currentIsAuto = isAuto;
            sendCommand(cmd);
        }
    }

    public final void processNext() {
        // Removes any other posted copy of nextTask, so this call is not followed by a duplicate.
        if (handler != null) handler.removeCallbacks(nextTask);

        boolean sentA = false;
        boolean sentB = false;

        // Example: the last command sent was auto, pending=[5] and auto=[7]. Command 5 goes next
        // and sets currentIsAuto false, so 7 follows on the next call.
        if (currentIsAuto) {
            sentA = sendPendingCommand();
            if (!sentA) sentB = sendAutoCommand();
        } else {
            sentB = sendAutoCommand();
            if (!sentB) sentA = sendPendingCommand();
        }
        if (!sentA && !sentB) {
            AppLogger.logWithCaller(3, "BleService", "Handle Next , taskQueue is Empty, set mIsBusy = false ");
            busy = false;
        }
    }

    public final boolean sendAutoCommand() {
        if (!autoCommands.isEmpty()) {
            int cmd = autoCommands.get(0);
            autoCommands.remove(0);
            AppLogger.logWithCaller(3, "BleService", "Handle Next , Send Ble Auto Cmd = " + cmd);
            currentIsAuto = true;
            sendCommand(cmd);
            return true;
        }
        return false;
    }

    public final boolean sendPendingCommand() {
        if (!pendingCommands.isEmpty()) {
            Integer cmdInt = pendingCommands.poll();
            int cmd = cmdInt;
            AppLogger.logWithCaller(3, "BleService", "Handle Next , Send Ble Cmd = " + cmd);
            currentIsAuto = false;
            sendCommand(cmd);
            return true;
        }
        return false;
    }
}
