package com.selderix.utils.tlv;

/**
 * One tag-length-value item of a module reply: a one-byte tag, a two-byte big-endian length and
 * the value, kept as hex text.
 */
public class TLV {

    public final String tag;
    public final int length;
    public final String value;

    public TLV(String tag, int length, String value) {
        this.tag = tag;
        this.length = length;
        this.value = value;
    }
}
