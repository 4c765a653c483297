// Stand-in for the GeTui push SDK's set tag result, com.igexin.sdk.message.SetTagCmdMessage.
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {

    private final String sn;
    private final String code;

    public SetTagCmdMessage(String sn, String code) {
        super(10009);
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
