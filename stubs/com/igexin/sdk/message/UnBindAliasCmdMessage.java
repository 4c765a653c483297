// Stand-in for the GeTui push SDK's unbind alias result, com.igexin.sdk.message.UnBindAliasCmdMessage.
package com.igexin.sdk.message;

public class UnBindAliasCmdMessage extends GTCmdMessage {

    private final String sn;
    private final String code;

    public UnBindAliasCmdMessage(String sn, String code) {
        super(10011);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    /** "0" on success, otherwise the SDK's error code. */
    public String getCode() {
        return code;
    }
}
