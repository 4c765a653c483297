// Stand-in for the GeTui push SDK's pass-through message, com.igexin.sdk.message.GTTransmitMessage.
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    /** The bytes the sender pushed, unchanged. */
    public byte[] getPayload() {
        return payload;
    }
}
