package com.syneren.physicalinventory.util;

/**
 * Names the symbology of a barcode read by the built-in scan engine. The engine reports a one-byte
 * symbology code with each decode; output parameter 7 tells which code scheme it uses.
 */
public class OEMSymbologyId {

    private OEMSymbologyId() {
    }

    /** The code scheme set in the engine's output parameter 7 (0 = the engine's own codes). */
    public static int getSymbologyId(int outputParameter) {
        return outputParameter < 0 ? 0 : outputParameter;
    }

    /**
     * A readable name for the reported code: the code character itself when it is printable
     * (AIM-style identifiers), otherwise its number.
     */
    public static String stringFromSymbologyType(int symbologyId, byte type) {
        int code = type & 0xFF;
        if (code >= 0x21 && code <= 0x7E) {
            return String.valueOf((char) code);
        }
        return String.valueOf(code);
    }
}
