// Stand-in for the GeTui push SDK's bind alias result, com.igexin.sdk.message.BindAliasCmdMessage.
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends GTCmdMessage {

    private final String sn;
    private final String code;

    public BindAliasCmdMessage(String sn, String code) {
        super(10010);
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
