package com.syneren.physicalinventory.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import java.io.IOException;
import java.util.UUID;

/**
 * Client side of a Bluetooth serial (SPP) link: connects to the device on a worker thread and
 * tells the handler CONNECT_SUCCEED_P (5) with the socket ready in getSocket(), or CONNECT_FAIL
 * (4). Interrupting the thread closes a socket still connecting.
 */
public class ConnectThread extends Thread {

    /** The Serial Port Profile service the printers and scanners offer. */
    static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    static final int CONNECT_FAIL = 4;
    static final int CONNECT_SUCCEED_P = 5;

    private final BluetoothDevice device;
    private final Handler handler;
    private volatile BluetoothSocket socket;

    /**
     * @param isChat whether the link is a chat; the connection itself is the same either way
     */
    public ConnectThread(BluetoothDevice device, Handler handler, boolean isChat) {
        this.device = device;
        this.handler = handler;
    }

    @Override
    public void run() {
        BluetoothSocket s = null;
        try {
            s = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket = s;
            s.connect();
            handler.sendEmptyMessage(CONNECT_SUCCEED_P);
        } catch (IOException | SecurityException e) {
            socket = null;
            if (s != null) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
            handler.sendEmptyMessage(CONNECT_FAIL);
        }
    }

    @Override
    public void interrupt() {
        super.interrupt();
        BluetoothSocket s = socket;
        if (s != null && !s.isConnected()) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The connected socket; null before the connection succeeds or after it failed. */
    public BluetoothSocket getSocket() {
        return socket;
    }
}
