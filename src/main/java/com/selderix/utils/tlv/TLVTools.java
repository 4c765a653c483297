package com.selderix.utils.tlv;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the TLV items of a module reply given as hex text: tag (1 byte), length (2 bytes,
 * big-endian), value. "D0000150D2000101" holds D0 = "50" and D2 = "01".
 */
public class TLVTools {

    /** All items in order; parsing stops at an item that runs past the end. */
    public List<TLV> unpack(String hex) {
        List<TLV> items = new ArrayList<>();
        String s = hex == null ? "" : hex.replace(" ", "").toUpperCase();
        int pos = 0;
        while (pos + 6 <= s.length()) {
            String tag = s.substring(pos, pos + 2);
            int length = Integer.parseInt(s.substring(pos + 2, pos + 6), 16);
            int end = pos + 6 + length * 2;
            if (end > s.length()) {
                break;
            }
            items.add(new TLV(tag, length, s.substring(pos + 6, end)));
            pos = end;
        }
        return items;
    }

    /** The value (hex) of the first item with this tag, or null. */
    public String TLV_Find(String tag, String hex) {
        for (TLV tlv : unpack(hex)) {
            if (tlv.tag.equalsIgnoreCase(tag)) {
                return tlv.value;
            }
        }
        return null;
    }
}
