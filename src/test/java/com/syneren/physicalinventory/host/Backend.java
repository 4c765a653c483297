package com.syneren.physicalinventory.host;

import com.google.gson.JsonObject;

import java.util.List;

import server.StubServer;

/** Starts the backend stand-in once for the test JVM and reads what it keeps. */
public final class Backend {

    private Backend() {
    }

    public static void start() {
        try {
            StubServer.start();
        } catch (Exception e) {
            throw new IllegalStateException("the backend stand-in did not start", e);
        }
    }

    /** Adds a record the test sets up (an asset of its own, say) to what the stand-in keeps. */
    public static JsonObject add(String collection, JsonObject record) {
        return StubServer.add(collection, record);
    }

    /** The record of the collection whose field has the value, or null. */
    public static JsonObject find(String collection, String field, String value) {
        for (JsonObject o : records(collection)) {
            if (o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        return null;
    }

    public static List<JsonObject> records(String collection) {
        return StubServer.records(collection);
    }
}
