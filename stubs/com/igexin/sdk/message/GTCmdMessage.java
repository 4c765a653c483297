// Stand-in for the GeTui push SDK's command result, com.igexin.sdk.message.GTCmdMessage.
package com.igexin.sdk.message;

public class GTCmdMessage {

    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    /** 10009 set tag, 10010 bind alias, 10011 unbind alias, 10006 feedback. */
    public int getAction() {
        return action;
    }
}
