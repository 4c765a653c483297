package com.syneren.physicalinventory.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import java.io.IOException;

/**
 * Server side of a Bluetooth serial (SPP) link: waits on a worker thread for one peer to connect
 * and tells the handler CONNECT_SUCCEED_N (6) with the socket ready in getSocket(), or
 * CONNECT_FAIL (4). Interrupting the thread stops the wait.
 */
public class AcceptThread extends Thread {

    private static final String SERVICE_NAME = "PhysicalInventory";
    private static final int CONNECT_SUCCEED_N = 6;

    private final BluetoothAdapter adapter;
    private final Handler handler;
    private volatile BluetoothServerSocket serverSocket;
    private volatile BluetoothSocket socket;

    public AcceptThread(BluetoothAdapter adapter, Handler handler) {
        this.adapter = adapter;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            serverSocket = adapter.listenUsingRfcommWithServiceRecord(SERVICE_NAME, ConnectThread.SPP_UUID);
            socket = serverSocket.accept();
            handler.sendEmptyMessage(CONNECT_SUCCEED_N);
        } catch (IOException | SecurityException e) {
            if (!isInterrupted()) {
                handler.sendEmptyMessage(ConnectThread.CONNECT_FAIL);
            }
        } finally {
            closeServerSocket();
        }
    }

    @Override
    public void interrupt() {
        super.interrupt();
        closeServerSocket();
    }

    private void closeServerSocket() {
        BluetoothServerSocket s = serverSocket;
        serverSocket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The peer's socket; null until one has connected. */
    public BluetoothSocket getSocket() {
        return socket;
    }
}
