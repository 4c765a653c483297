package com.fenrofen.baseutils;

import com.google.gson.Gson;

/**
 * Copies between model classes.
 */
public class ObjectUtils {

    private static final Gson GSON = new Gson();

    private ObjectUtils() {
    }

    /**
     * A new instance of classB carrying the values of a's fields of the same names (through
     * JSON); null gives null.
     */
    public static <B> B modelA2B(Object a, Class<B> classB) {
        if (a == null) {
            return null;
        }
        return GSON.fromJson(GSON.toJson(a), classB);
    }
}
