package com.syvato.toc.carstandin;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import app.ble.control.ByteCrc;
import ble.protocol.frame.ReceivedFrame;
import ble.protocol.frame.RequestFrame;
import bluetooth.support.BleUtils;
import com.syvato.toc.backend.BackendStandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for the car's BLE key module (a device, not rebuilt). It offers one GATT service with
 * a write and a notify characteristic and answers the app's frames in the app's own format
 * (head, type, AES block, CRC16), using the app's frame classes for the encoding: the
 * authentication challenge, the control challenge and result of each vehicle command, the car
 * status and the navigation acknowledgements. Frames with a bad CRC get no answer. It is joined
 * to a GATT connection by connect(), which wraps the app's GATT callback: a characteristic write
 * reaches the car, and the car's answers reach the app as notifications. The state a command
 * changes goes to the backend's record of the car ({@link #backend}), as the car's telematics unit
 * reports it.
 */
public class StandInCar {
    public final byte[] key;
    public final BluetoothGattService service = new BluetoothGattService(
            java.util.UUID.fromString("0000fffe-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
    public final BluetoothGattCharacteristic writeChar = new BluetoothGattCharacteristic(
            java.util.UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"),
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
    public final BluetoothGattCharacteristic notifyChar = new BluetoothGattCharacteristic(
            java.util.UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"),
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);

    public boolean locked = true;
    public boolean seatBucketOpen;
    public int seatHeat;
    /** Vehicle commands (sub-command codes) carried out, in order. */
    public final List<Integer> executed = Collections.synchronizedList(new ArrayList<Integer>());
    /** Control requests received (sub-command codes), answered or not. */
    public final List<Integer> requests = Collections.synchronizedList(new ArrayList<Integer>());
    /** Navigation frames received: {type, first value, second value}. */
    public final List<int[]> navigation = Collections.synchronizedList(new ArrayList<int[]>());
    /** The next answer the car sends goes out with a broken CRC when set. */
    public volatile boolean corruptNextAnswer;
    /** That many control requests are left unanswered, as if they were lost on the air. */
    public volatile int loseRequests;
    /** The backend the car's telematics unit reports its state to, as the car of vin (none while null). */
    public BackendStandIn backend;
    public String vin;

    private final Random random = new Random();
    private int authChallenge = -1;
    private int controlChallenge = -1;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;

    public StandInCar(byte[] key) {
        this.key = key;
        notifyChar.addDescriptor(new BluetoothGattDescriptor(
                java.util.UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(writeChar);
        service.addCharacteristic(notifyChar);
    }

    /**
     * Joins the car to a GATT connection: returns the callback to install in place of the app's.
     */
    public BluetoothGattCallback connect(BluetoothGatt connection, final BluetoothGattCallback appCallback) {
        gatt = connection;
        app = appCallback;
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                appCallback.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                appCallback.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                appCallback.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
                appCallback.onReadRemoteRssi(g, rssi, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                appCallback.onCharacteristicWrite(g, c, status);
                // Only writes to the write characteristic reach the car. It notifies whether or
                // not the app has written the 0x2902 descriptor, whereas a GATT server under the
                // Bluetooth spec notifies only once the client has enabled notifications there.
                if (c.getUuid().equals(writeChar.getUuid())) {
                    receive(c.getValue().clone());
                }
            }
        };
    }

    synchronized void receive(byte[] f) {
        if (f.length < 20 || !crcOk(f)) {
            return;
        }
        if (f[0] == (byte) 0xFE && f[1] == 2) {
            // hello: the app asks to authenticate
            authChallenge = 10000 + random.nextInt(90000);
            byte[] digits = Integer.toString(authChallenge).getBytes();
            byte[] plain = new byte[digits.length + 2];
            plain[0] = (byte) (digits.length + 1);
            plain[1] = 1;
            System.arraycopy(digits, 0, plain, 2, digits.length);
            byte[] frame = new byte[20];
            frame[0] = (byte) 0xFE;
            frame[1] = 1;
            System.arraycopy(encrypt(plain), 0, frame, 2, 16);
            send(frame);
        } else if (f[0] == (byte) 0xFE && f[1] == 1) {
            ReceivedFrame answer = new ReceivedFrame(f, key);
            boolean ok = answer.payload != null && authChallenge >= 0
                    && new String(answer.payload).equals(Integer.toString(authChallenge + 1));
            authChallenge = -1;
            send(new byte[]{(byte) 0xFD, 1, 1, (byte) (ok ? 1 : 5)});
        } else if (f[0] == (byte) 0xFE && f[1] == 23) {
            RequestFrame request = new RequestFrame(f, key);
            if (request.command == (byte) 0xFE) {
                requests.add((int) request.subCommand);
                if (loseRequests > 0) {
                    loseRequests--;
                    return;
                }
                controlChallenge = 10000 + random.nextInt(90000);
                answerControl(1, request.subCommand, Integer.toString(controlChallenge).getBytes());
            } else if (request.command == 4) {
                boolean ok = request.challengeCode != null && controlChallenge >= 0
                        && new String(request.challengeCode).equals(Integer.toString(controlChallenge + 1));
                controlChallenge = -1;
                answerControl(3, request.subCommand, new byte[]{(byte) (ok && execute(request.subCommand) ? 1 : 2)});
            }
        } else if (f[0] == (byte) 0xFD && f[1] == 20) {
            int status = (locked ? 1 : 2) | (seatBucketOpen ? 1 : 0) << 2 | seatHeat << 4;
            send(new byte[]{(byte) 0xFD, 20, 2, 0, (byte) status});
        } else if (f[0] == (byte) 0xFD && (f[1] == 100 || f[1] == 101)) {
            int second = f[1] == 100 ? f[5] & 0xFF : (f[5] & 0xFF) << 8 | (f[6] & 0xFF);
            navigation.add(new int[]{f[1], f[4], second});
            send(new byte[]{(byte) 0xFD, f[1], 1, 1});
        }
    }

    boolean execute(int sub) {
        switch (sub) {
            case 1: case 13: locked = false; report("6005", "0"); break;
            case 2: case 14: locked = true; report("6005", "1"); break;
            case 4: seatBucketOpen = true; report("6006", "1"); break;
            case 10: seatHeat = 0; report("6007", "0"); break;
            case 11: seatHeat = 1; report("6007", "1"); break;
            case 12: seatHeat = 2; report("6007", "2"); break;
            default: break;
        }
        executed.add(sub);
        return true;
    }

    /** The car's telematics unit reports the status item a command changed to the backend, if it has one. */
    void report(String code, String value) {
        if (backend != null) {
            backend.garage.report(vin, code, value);
        }
    }

    void answerControl(int command, byte sub, byte[] content) {
        RequestFrame answer = new RequestFrame(content.length + 2, (byte) command, sub);
        answer.challengeCode = content;
        send(answer.buildFrame(key));
    }

    /** Notifies a frame: the body padded to 18 bytes, then its CRC16 high byte first. */
    void send(byte[] body) {
        byte[] frame = Arrays.copyOf(body, 20);
        int crc = ByteCrc.crc16(Arrays.copyOf(frame, 18));
        frame[18] = (byte) (crc >> 8);
        frame[19] = (byte) (corruptNextAnswer ? ~crc : crc);
        corruptNextAnswer = false;
        notifyChar.setValue(frame);
        // The answer reaches the app on the calling thread, still inside the write callback that
        // carried the request. On Android, a notification from the device comes in its own later
        // onCharacteristicChanged call.
        app.onCharacteristicChanged(gatt, notifyChar);
    }

    byte[] encrypt(byte[] plain) {
        try {
            return BleUtils.aesEncrypt(key, plain);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's navigation frames carry their CRC right after their length; all others at 18. */
    static boolean crcOk(byte[] f) {
        int at = f[0] == (byte) 0xFD && f[1] != 20 ? 3 + f[2] : 18;
        return at + 1 < f.length
                && ByteCrc.crc16(Arrays.copyOf(f, at)) == ((f[at] & 0xFF) << 8 | (f[at + 1] & 0xFF));
    }
}
