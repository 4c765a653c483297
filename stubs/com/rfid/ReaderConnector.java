// Stand-in for the UHF (R2000-style) reader SDK's serial connector, com.rfid.ReaderConnector. There is no
// serial port here: "connecting" attaches the stand-in reader (RFIDReaderHelper) to the named port.
package com.rfid;

import android.content.Context;
import android.text.TextUtils;

import com.module.interaction.ModuleConnector;

public class ReaderConnector implements ModuleConnector {

    /** The link is one per process, as the module sits on one serial port. */
    private static volatile String connectedPort;

    @Override
    public boolean connectCom(String port, int baud, Context context) {
        if (TextUtils.isEmpty(port) || baud <= 0) {
            return false;
        }
        connectedPort = port;
        return true;
    }

    @Override
    public boolean isConnected() {
        return connectedPort != null;
    }

    @Override
    public void disConnect(Context context) {
        connectedPort = null;
    }
}
