/*
 * Handles Bluetooth connection messages that connection threads post to it, and runs them on the
 * looper of the thread that created it. connect cancels discovery and starts a ConnectThread that
 * reports back through this handler. handleMessage then shows a toast and broadcasts
 * CONNECT_BLUETOOTH_SUCCESS or CONNECT_BLUETOOTH_NO_SUCCESS. On success it starts a
 * ConnectedThread on the socket of whichever side connected. The client and server thread fields
 * are shared state: a success on one side interrupts the other side's thread.
 */
package com.syneren.physicalinventory.ui.handler;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fenrofen.baseutils.ScreenUtils;
import com.fenrofen.baseutils.T;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.bluetooth.AcceptThread;
import com.syneren.physicalinventory.bluetooth.ConnectThread;
import com.syneren.physicalinventory.bluetooth.ConnectedThread;
import com.syneren.physicalinventory.ui.dialog.DialogBluetoothShow;

/**
 * 处理蓝牙连接状态消息的 Handler
 */
public class MyHandler extends Handler {

    // 当前上下文
    private Context context;

    private BluetoothAdapter bluetoothAdapter;

    // 蓝牙连接的dialog
    private DialogBluetoothShow dialog;

    // 客户端
    private ConnectThread connectThread;

    // 服务端
    private AcceptThread acceptThread;

    /**
     * This value is passed to each ConnectThread, and in handleMessage it decides whether the
     * dialog closes when a message is sent or received.
     */
    private boolean isChat;

    // ------------------ 枚举式
    private static final int STOP_CONTENT = -1; // 断开连接
    /**
     * Codes 1 to 3 have no case in handleMessage and reach the default branch, which does nothing.
     */
    private static final int FOUND_DEVICE = 1; // 发现蓝牙设备
    private static final int START_DISCOVERY = 2; // 开始搜索蓝牙
    private static final int FINISH_DISCOVERY = 3; // 停止搜索蓝牙
    private static final int CONNECT_FAIL = 4; // 连接蓝牙失败
    private static final int CONNECT_SUCCEED_P = 5; // 连接蓝牙成功，P
    private static final int CONNECT_SUCCEED_N = 6; // 连接蓝牙成功，N
    private static final int RECEIVE_MSG = 7; // 接收到消息
    private static final int SEND_MSG = 8; // 发送消息
    // ------------------ end

    public MyHandler(BluetoothAdapter bluetoothAdapter, Context context,
                     DialogBluetoothShow dlog, boolean theChat) {
        // The no-argument Handler constructor binds to the looper of the calling thread, so this
        // must be built on a thread that has a looper, normally the main thread.
        super();
        this.bluetoothAdapter = bluetoothAdapter;
        this.context = context;
        this.dialog = dlog;
        this.isChat = theChat;
    }

    /**
     * 连接指定的蓝牙设备
     *
     * @param device 要连接的设备
     */
    public void connect(BluetoothDevice device) {
        // Discovery is stopped first because an active scan slows a connection attempt.
        bluetoothAdapter.cancelDiscovery();
        // 开启客户端连接线程
        connectThread = new ConnectThread(device, this, isChat);
        connectThread.start();
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            // A disconnect reuses the failure broadcast, so receivers treat it the same as a
            // failed connection.
            case STOP_CONTENT:
                T.showShort(context, context.getString(R.string.toast_disconnect_link));
                Intent intent = new Intent("CONNECT_BLUETOOTH_NO_SUCCESS");
                // 启动广播
                context.sendBroadcast(intent);
                bluetoothAdapter.cancelDiscovery();
                break;
            case RECEIVE_MSG:
            case SEND_MSG:

                // The sender must put a non-null string under "str"; otherwise trim throws.
                Bundle data = msg.getData();
                // receive data
                String str = data.getString("str");
                str = str.trim();

                String nowIs = ScreenUtils.getTopActivity((Activity) context).replace("}", "");
                int indexof = nowIs.lastIndexOf("/");
                nowIs.substring(indexof + 1, nowIs.length());

                // In chat mode, the first message sent or received closes the connection dialog.
                if (isChat) {
                    dialog.dismiss();
                }

                break;

            // P means the client side (connectThread) won and N means the server side
            // (acceptThread) won.
            case CONNECT_SUCCEED_P:
            case CONNECT_SUCCEED_N:

                intent = new Intent("CONNECT_BLUETOOTH_SUCCESS");

                // 启动广播
                context.sendBroadcast(intent);
                bluetoothAdapter.cancelDiscovery();
                // 获取socket
                if (msg.what == CONNECT_SUCCEED_P) {
                    // The server side is interrupted so that only the client's socket goes on to a
                    // ConnectedThread.
                    if (acceptThread != null) {
                        acceptThread.interrupt();
                    }
                    // The socket is stored on the application object so other components can reach
                    // the client connection.
                    BluetoothSocket connectsocket = connectThread.getSocket();

                    ((MyApplication) (context.getApplicationContext())).socket = connectsocket;
                    //开启客户端已连接线程
                    new ConnectedThread(connectsocket, this).start();
                } else {
                    // This path reads acceptThread's socket and, unlike the client path, does not
                    // store it on MyApplication.
                    if (connectThread != null) {
                        connectThread.interrupt();
                    }
                    BluetoothSocket accpetSocket = acceptThread.getSocket();
                    //开启服务端已连接线程
                    new ConnectedThread(accpetSocket, this).start();
                }
                T.showShort(context, context.getString(R.string.toast_connect_success));
                break;

            case CONNECT_FAIL:
                // After a failure, discovery is cancelled as well, leaving the adapter idle until
                // the next connect call.
                T.showShort(context, context.getString(R.string.toast_connect_fails));
                intent = new Intent("CONNECT_BLUETOOTH_NO_SUCCESS");
                // 启动广播
                context.sendBroadcast(intent);
                bluetoothAdapter.cancelDiscovery();
                break;

            default:
                break;
        }
    }
}
