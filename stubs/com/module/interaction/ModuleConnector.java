// Stand-in for the UHF (R2000-style) reader SDK's connector interface, com.module.interaction.ModuleConnector.
package com.module.interaction;

import android.content.Context;

public interface ModuleConnector {

    boolean connectCom(String port, int baud, Context context);

    boolean isConnected();

    void disConnect(Context context);
}
