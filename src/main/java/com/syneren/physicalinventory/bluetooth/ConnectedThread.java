package com.syneren.physicalinventory.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads an established Bluetooth link on a worker thread. Each chunk received goes to the handler
 * as RECEIVE_MSG (7) with the text under "str"; when the link breaks, STOP_CONTENT (-1) is sent
 * and the socket closed.
 */
public class ConnectedThread extends Thread {

    private static final int STOP_CONTENT = -1;
    private static final int RECEIVE_MSG = 7;

    private final BluetoothSocket socket;
    private final Handler handler;

    public ConnectedThread(BluetoothSocket socket, Handler handler) {
        this.socket = socket;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (socket == null) {
            handler.sendEmptyMessage(STOP_CONTENT);
            return;
        }
        byte[] buffer = new byte[1024];
        try {
            InputStream in = socket.getInputStream();
            int n;
            while ((n = in.read(buffer)) != -1) {
                Message msg = handler.obtainMessage(RECEIVE_MSG);
                Bundle data = new Bundle();
                data.putString("str", new String(buffer, 0, n, Charset.forName("UTF-8")));
                msg.setData(data);
                handler.sendMessage(msg);
            }
        } catch (IOException e) {
            // the link broke
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        handler.sendEmptyMessage(STOP_CONTENT);
    }
}
