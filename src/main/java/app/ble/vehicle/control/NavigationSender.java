/*
 * Sends navigation updates to the device one at a time. Commands wait in a FIFO queue, and a
 * runnable that reposts itself on the handler thread takes one per tick: every 1 s in fast mode,
 * every 2 s otherwise. Each command becomes a 20-byte frame ending in a CRC16. startQueue starts
 * this loop, and only once.
 */
package app.ble.vehicle.control;

import app.ble.control.ByteCrc;
import app.common.AppLogger;

import java.util.LinkedList;

public class NavigationSender extends BaseBleHandler {
    public final LinkedList<NavigationCommand> queue = new LinkedList<>();
    /**
     * Guards startQueue so the processor is posted only once.
     */
    public volatile boolean running;
    public boolean fastMode;

    public final Runnable processor = new Runnable() {
        @Override
        public void run() {
            if (!queue.isEmpty()) {
                NavigationCommand cmd = queue.poll();
                if (cmd != null) {
                    // Type 1 builds a status and progress frame, type 2 a direction and distance
                    // frame; any other type is dropped.
                    if (cmd.type == 1) {
                        sendStatusPlan(cmd);
                    } else if (cmd.type == 2) {
                        sendDirectionDistance(cmd);
                    }
                }
                AppLogger.logWithCaller(1, "BleService", "Navigation Msg Queue Size:" + queue.size());
            }
            if (handler != null) {
                // Reposts even when the queue was empty, so polling continues.
                handler.postDelayed(this, fastMode ? 1000L : 2000L);
            }
        }
    };

    public final void startQueue() {
        if (handler == null) return;
        if (!running) {
            running = true;
            // Removing the runnable first keeps two copies of the loop from running.
            handler.removeCallbacks(processor);
            handler.post(processor);
        }
    }

    public final void sendStatusPlan(NavigationCommand cmd) {
        try {
            AppLogger.logWithCaller(3, "BleService", ">>> begin send onNavigationStatusPlan command: status=" + cmd.arg + ",progress=" + cmd.value);
            byte status = cmd.arg;
            // Only the low byte of value is sent, so 200 goes out as 0xC8.
            byte progress = (byte) cmd.value;
            byte[] frame = new byte[20];
            frame[0] = -3;
            frame[1] = 100;
            frame[2] = 3;
            frame[3] = -2;
            frame[4] = status;
            frame[5] = progress;
            // CRC16 over the first six bytes, appended high byte first
            byte[] crcInput = new byte[6];
            System.arraycopy(frame, 0, crcInput, 0, 6);
            int crc = ByteCrc.crc16(crcInput);
            frame[6] = (byte) ((0xff00 & crc) >> 8);
            frame[7] = (byte) (crc & 0xff);
            sendFrame(frame);
        } catch (Exception e) {
            AppLogger.logWithCaller(3, "BleService", e.getMessage());
        }
    }

    private void sendDirectionDistance(NavigationCommand cmd) {
        try {
            AppLogger.logWithCaller(3, "BleService", ">>> begin send onNavigationDirectionDistance command: direction=" + cmd.arg + " ,distance=" + cmd.value);
            byte direction = cmd.arg;
            int distance = cmd.value;
            byte[] frame = new byte[20];
            frame[0] = -3;
            frame[1] = 101;
            frame[2] = 4;
            frame[3] = -2;
            frame[4] = direction;
            // The distance goes out high byte first in two bytes: 1000 becomes 0x03, 0xE8. Bits
            // above the lowest 16 are dropped.
            frame[5] = (byte) ((distance & 0xff00) >> 8);
            frame[6] = (byte) (distance & 0xff);
            // CRC16 over the first seven bytes, appended high byte first
            byte[] crcInput = new byte[7];
            System.arraycopy(frame, 0, crcInput, 0, 7);
            int crc = ByteCrc.crc16(crcInput);
            frame[7] = (byte) ((0xff00 & crc) >> 8);
            frame[8] = (byte) (crc & 0xff);
            sendFrame(frame);
        } catch (Exception e) {
            AppLogger.logWithCaller(3, "BleService", e.getMessage());
        }
    }

    /**
     * One queued update: type selects the frame, arg fills the first payload byte and value the
     * rest.
     */
    public static class NavigationCommand {
        public final int type;
        public final byte arg;
        public final int value;

        public NavigationCommand(int type, byte arg, int value) {
            this.type = type;
            this.arg = arg;
            this.value = value;
        }
    }
}
